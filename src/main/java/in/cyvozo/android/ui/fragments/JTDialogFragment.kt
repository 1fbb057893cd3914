/*
 * Builds and shows a two-button AlertDialog from a custom layout, with the title, description and
 * button labels all supplied by the caller. The negative button closes the dialog itself. The
 * positive button only passes the click to the given listener and does not dismiss the dialog.
 */
package `in`.cyvozo.android.ui.fragments

import android.app.Activity
import android.app.AlertDialog
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import `in`.arunacinemas.android.R

fun showYesNoDialog(
        activity: Activity,
        titleText: String,
        descriptionText: String,
        positiveButtonText: String,
        negativeButtonText: String,
        onDialogFragmentClickListener: JTCommonDialogFragmentTwo.OnDialogFragmentClickListener
) {
    val builder = AlertDialog.Builder(activity)
    val dialogView = activity.layoutInflater.inflate(R.layout.yes_no_dialog_fragment, null)

    builder.setView(dialogView)
    val alert = builder.create()

    // Each !! makes a layout that lacks one of these ids fail at once with a NullPointerException.
    val dialogTitle = dialogView.findViewById<TextView>(R.id.textViewTitle)!!
    val dialogDescriptionTxt = dialogView.findViewById<TextView>(R.id.textViewDescription)!!

    val positiveButton = dialogView.findViewById<Button>(R.id.button_positive)!!
    positiveButton.text = positiveButtonText

    val negativeButton = dialogView.findViewById<Button>(R.id.button_negative)!!
    negativeButton.text = negativeButtonText

    dialogDescriptionTxt.text = descriptionText
    dialogTitle.text = titleText


    positiveButton.setOnClickListener {

        onDialogFragmentClickListener.onPositiveButtonClicked()
    }
    negativeButton.setOnClickListener { alert.dismiss() }

    // Asks for the soft keyboard to be shown when the dialog window takes focus.
    alert?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    alert.show()


}
