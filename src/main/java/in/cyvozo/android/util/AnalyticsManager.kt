package `in`.cyvozo.android.util

import android.content.Context
import android.util.Log

/**
 * The app's analytics events (category, action, label and an optional value). No analytics
 * service is linked in, so each event goes to Logcat under the tag "Analytics".
 */
class AnalyticsManager private constructor() {

    fun sendEvent(category: String, action: String, label: String?) {
        Log.i("Analytics", "$category/$action/${label ?: ""}")
    }

    fun sendEvent(category: String, action: String, label: String?, value: Long) {
        Log.i("Analytics", "$category/$action/${label ?: ""}/$value")
    }

    companion object {
        private val instance = AnalyticsManager()

        fun getInstance(context: Context): AnalyticsManager = instance
    }
}
