package `in`.cyvozo.android.payment.payment_mode.paypal

import java.io.Serializable

/** What the PayPal sheet hands to PaymentManagerActivity for a wallet recharge (amount in paise). */
data class WalletPaymentDetails(
    val name: String,
    val email: String,
    val mobile: String,
    val isRechargeForAB: Boolean,
    val blockCode: String,
    val amountForWallet: Int,
    val totalPrice: Double,
    val promoCode: String,
    val movieId: String
) : Serializable
