package `in`.cyvozo.android.payment.payment_mode.paypal

import java.io.Serializable

/** What the PayPal sheet hands to PaymentManagerActivity for paying a booking. */
data class MoviePaymentDetails(
    val name: String,
    val email: String,
    val mobile: String,
    val paymentGateway: String,
    val isGuestBooked: Boolean,
    val blockCode: String,
    val sessionId: String,
    val total: Double
) : Serializable
