/*
 * Shows the terms of up to two experiences in one dialog. The dialog has two fixed title and text
 * slots. Slot i takes the experience at position i and is hidden when there is none, so a third
 * experience is never shown. Each title, HTML text and button label is looked up by a language key
 * built from the experience's code.
 */
package `in`.cyvozo.android.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import `in`.arunacinemas.android.R
import `in`.cyvozo.android.CyvozoApplication

/** The terms of a show's experiences (arg EXPERIENCE: "DND" and/or "SENS"), one title and text each. */
class ExperienceDialog : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_dnd, container, false)
        // With no arguments or no list, both slots are hidden.
        val experiences = arguments?.getStringArrayList("EXPERIENCE") ?: arrayListOf()
        val titles = listOf(view.findViewById<TextView>(R.id.dialog_title)!!, view.findViewById<TextView>(R.id.dialog_title2)!!)
        val texts = listOf(view.findViewById<WebView>(R.id.dialog_desc_text)!!, view.findViewById<WebView>(R.id.dialog_desc_text2)!!)
        for (i in titles.indices) {
            val experience = experiences.getOrNull(i)
            titles[i].visibility = if (experience == null) View.GONE else View.VISIBLE
            // Each text follows its title's visibility, so a slot is shown or hidden as a whole.
            texts[i].visibility = titles[i].visibility
            if (experience == null) continue
            titles[i].text = CyvozoApplication.languageString.getLangString("SESSION_${experience}_EXPERIENCE_POPUP_TITLE")
            // The message is loaded as HTML with a null base URL.
            texts[i].loadDataWithBaseURL(null, CyvozoApplication.languageString.getLangString("SESSION_${experience}_EXPERIENCE_POPUP_MESSAGE"), "text/html", "UTF-8", null)
        }
        view.findViewById<TextView>(R.id.dialog_positive_button)!!.apply {
            // The button uses the first experience's label, and DND's when the list is empty.
            text = CyvozoApplication.languageString.getLangString("SESSION_${experiences.firstOrNull() ?: "DND"}_EXPERIENCE_POPUP_CONFIRM_BUTTON")
            setOnClickListener { dismiss() }
        }
        return view
    }
}
