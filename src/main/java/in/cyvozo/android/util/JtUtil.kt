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

/* Shared helpers: the app's standard error toasts and the common dialog's layout fix-up. */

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
