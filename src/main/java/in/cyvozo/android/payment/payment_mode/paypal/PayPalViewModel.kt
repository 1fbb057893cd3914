package `in`.cyvozo.android.payment.payment_mode.paypal

import androidx.lifecycle.ViewModel

/** State holder of the PayPal sheet; the sheet keeps no state of its own beyond its form. */
class PayPalViewModel : ViewModel()
