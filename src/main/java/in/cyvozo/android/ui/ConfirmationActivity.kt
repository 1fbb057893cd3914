package `in`.cyvozo.android.ui

import android.content.Context
import android.content.Intent

/** The confirmation screen's entry points; the screen itself is ConfirmationOldActivity. */
class ConfirmationActivity {
    companion object {
        fun startActivityIntent(context: Context, orderId: String?): Intent =
            Intent(context, ConfirmationOldActivity::class.java).putExtra("blockCode", orderId)

        /** Opens the confirmation of an order just paid; showNotification posts the booking notification. */
        fun startActivityIntentAfterTicketBooked(context: Context, blockCode: String?, showNotification: Boolean) {
            context.startActivity(startActivityIntent(context, blockCode).putExtra("SHOW_NOTIFICATION", showNotification))
        }
    }
}
