package `in`.cyvozo.android.util

import android.app.Activity
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import `in`.cyvozo.android.CyvozoApplication
import `in`.cyvozo.android.model.AssistedOrder
import `in`.cyvozo.android.model.Sessions
import java.util.Calendar

/** List helpers: statement years, assisted orders open first, session notices, Simpl unlink. */
class KotlinListUtil {
    companion object {
        private const val FIRST_YEAR = 2016

        /** The years a statement or booking history can be asked for, this year first. */
        @JvmStatic
        fun getYearsRange(): Array<Int> {
            val thisYear = Calendar.getInstance().get(Calendar.YEAR)
            return (thisYear downTo FIRST_YEAR).toList().toTypedArray()
        }

        /** Open orders first, each group newest (highest serial) first. */
        fun sortListByOpenStatus(list: List<AssistedOrder>): List<AssistedOrder> =
            list.sortedWith(compareBy<AssistedOrder> { (it.status ?: "Open") != "Open" }.thenByDescending { it.serial })

        @JvmStatic
        fun isDndSession(session: Sessions): Boolean = session.experiences?.contains("DND") == true

        @JvmStatic
        fun isSensSession(session: Sessions): Boolean = session.experiences?.contains("SENS") == true

        /** Shows the linked Simpl identifier with an "unlink" link that runs the span. */
        @JvmStatic
        fun setupUnlinkView(span: ClickableSpan, identifier: String?, label: TextView, activity: Activity) {
            val unlink = CyvozoApplication.languageString.getLangString("SIMPL_UNLINK").ifEmpty { "Unlink" }
            val text = SpannableString("${identifier ?: ""}  $unlink")
            text.setSpan(span, text.length - unlink.length, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            label.text = text
            label.movementMethod = LinkMovementMethod.getInstance()
        }

        /** Asks to unlink Simpl; confirming forgets the link for this payment. */
        @JvmStatic
        fun showUnlinkSimplDialog(activity: Activity) {
            AlertDialog.Builder(activity)
                .setMessage(CyvozoApplication.languageString.getLangString("SIMPL_UNLINK").ifEmpty { "Unlink Simpl?" })
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    OfferUtil.getInstance().setUserLinked(false)
                    OfferUtil.getInstance().setIdentifier("")
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }
    }
}
