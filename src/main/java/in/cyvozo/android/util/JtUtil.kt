package `in`.cyvozo.android.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.fragment.app.Fragment
import `in`.cyvozo.android.CyvozoApplication
import `in`.cyvozo.android.JTDialogConfig
import `in`.cyvozo.android.R
import `in`.cyvozo.android.model.Card
import io.realm.Realm

/* Shared helpers: the app's standard error toasts, the common dialog's layout fix-up, saved cards. */

private fun toast(context: Context?, key: String) {
    if (context != null) {
        Toast.makeText(context, CyvozoApplication.languageString.getLangString(key), Toast.LENGTH_SHORT).show()
    }
}

/** "Something went wrong" toast; nothing when the screen is gone. */
fun genericErrorToast(activity: Activity?) = toast(activity, "GENERAL_MISC_ERROR_POPUP_MESSAGE")

fun genericErrorToast(fragment: Fragment) = toast(fragment.activity, "GENERAL_MISC_ERROR_POPUP_MESSAGE")

/** "No network" toast. */
fun genericNetworkErrorToast(activity: Activity?) = toast(activity, "NO_NETWORK")

fun genericNetworkErrorToast(fragment: Fragment) = toast(fragment.activity, "NO_NETWORK")

/** "Try again" toast. */
fun genericTryAgainToast(fragment: Fragment) = toast(fragment.activity, "GENERAL_TRY_AGAIN_BUTTON")

/**
 * Fits a common dialog view to its config: a button or text the config leaves empty is hidden,
 * and a SIMPL dialog shows only its positive button.
 */
fun alignDialog(config: JTDialogConfig, view: View, positiveButton: Button, negativeButton: Button) {
    positiveButton.visibility = if (config.positiveButtonText.isNullOrEmpty()) View.GONE else View.VISIBLE
    negativeButton.visibility = if (config.negativeButtonText.isNullOrEmpty()
            || config.dialogType == JTDialogConfig.DialogType.SIMPL) View.GONE else View.VISIBLE
    view.findViewById<View>(R.id.dialog_title)?.visibility = if (config.title.isNullOrEmpty()) View.GONE else View.VISIBLE
    view.findViewById<View>(R.id.dialog_desc)?.visibility = if (config.descOne.isNullOrEmpty()) View.GONE else View.VISIBLE
}

/**
 * Brings the stored saved cards in step with the fetched ones (matched by card token): cards no
 * longer listed go, new ones are added. Returns the stored cards, which the card screen deletes
 * from and reads back.
 */
fun addCard(cards: List<Card>): List<Card> {
    val realm = Realm.getDefaultInstance()
    realm.executeTransaction { r ->
        val tokens = cards.map { it.cardToken }.toSet()
        r.where(Card::class.java).findAll().filter { it.cardToken !in tokens }.forEach { it.deleteFromRealm() }
        val stored = r.where(Card::class.java).findAll().map { it.cardToken }.toSet()
        cards.filter { it.cardToken !in stored }.forEach { r.copyToRealm(it) }
    }
    return ArrayList(realm.where(Card::class.java).findAll())
}
