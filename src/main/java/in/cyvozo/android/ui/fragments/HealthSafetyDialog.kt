/*
 * Shows a dialog with a localized title, an HTML message and a confirm button, all looked up
 * through the app's language strings. The layout is inflated, the WebViews are set up for
 * rendering, and then the text is filled in. Both the confirm button and a touch outside the
 * dialog close it. Every view lookup is a safe call, so a layout without one of these ids just
 * skips that step.
 */
package `in`.cyvozo.android.ui.fragments

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import `in`.arunacinemas.android.R
import `in`.cyvozo.android.CyvozoApplication

class HealthSafetyDialog : DialogFragment() {
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        arguments?.getStringArrayList("EXPERIENCE")
        val view = inflater.inflate(R.layout.fragment_dnd, container)
        val dialogDescTxt2 = view?.findViewById<WebView>(R.id.dialog_desc_text2)
        val dialogDescTxt = view?.findViewById<WebView>(R.id.dialog_desc_text)
        val dialogTitle = view?.findViewById<TextView>(R.id.dialog_title)
        val dialogTitle2 = view?.findViewById<TextView>(R.id.dialog_title2)
        // On API 19 and above both WebViews render with a hardware layer, and below that only the
        // second one gets a software layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            dialogDescTxt?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            dialogDescTxt2?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        } else {
            dialogDescTxt2?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }

        // A default font size of 12 applies to any HTML text that does not set its own size.
        dialogDescTxt?.settings?.defaultFontSize = 12
        dialogDescTxt2?.settings?.defaultFontSize = 12
        val positiveBtn = view?.findViewById<TextView>(R.id.dialog_positive_button)
        positiveBtn?.setOnClickListener { dismiss() }
        // The safe call skips this when the fragment has no dialog.
        dialog?.setCanceledOnTouchOutside(true)


        dialogTitle?.text = CyvozoApplication.languageString.getLangString("SESSION_HEALTH_SAFETY_POPUP_TITLE")
        // Only the first WebView and title get content here. The localized message is rendered as
        // HTML, read as UTF-8 text as it stands (loadData would take it as URL-encoded).
        dialogDescTxt?.loadDataWithBaseURL(null, CyvozoApplication.languageString.getLangString("SESSION_HEALTH_SAFETY_POPUP_MESSAGE"),"text/html","UTF-8", null)
        positiveBtn?.text = CyvozoApplication.languageString.getLangString("SESSION_DND_EXPERIENCE_POPUP_CONFIRM_BUTTON")
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
