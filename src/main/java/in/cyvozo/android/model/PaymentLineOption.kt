package `in`.cyvozo.android.model

import android.graphics.drawable.Drawable

/** A payment option of the list: its id and payment code, label, place in the list and icon. */
class PaymentLineOption(
    val id: String,
    val paymentCode: String,
    val title: String,
    val sortOrder: Int,
    val icon: Drawable?
)

/** A payment option as shown, open or closed. */
class PaymentOptionDisplay(val paymentLineOption: PaymentLineOption, var isExpanded: Boolean)
