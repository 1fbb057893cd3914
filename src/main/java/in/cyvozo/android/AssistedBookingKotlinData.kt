package `in`.cyvozo.android

import `in`.cyvozo.android.model.MovieResult
import `in`.cyvozo.android.ui.AssistedBookingFormItem

/**
 * What an assisted booking carries between its screens: the movie, the request to submit, its
 * estimate, the VPAs, and where to go once it is placed.
 */
class AssistedBookingKotlinData private constructor() {
    var movieID: String? = null
    var paramToSubmit: Map<AssistedBookingFormItem, ArrayList<String>>? = null
    /** Estimated cost in paise. */
    var estimate: String? = null
    var savedVPA: ArrayList<String> = ArrayList()
    var vpa: String? = null
    var upiVpa: String? = null
    var isVPAChecked: Boolean = false
    var shouldRedirect: Boolean = false
    var fromMultipleFilter: Boolean = false
    var searchResult: ArrayList<MovieResult> = ArrayList()

    fun clearAll() {
        movieID = null
        paramToSubmit = null
        estimate = null
        savedVPA = ArrayList()
        vpa = null
        upiVpa = null
        isVPAChecked = false
        shouldRedirect = false
        fromMultipleFilter = false
        searchResult = ArrayList()
    }

    companion object {
        private val instance = AssistedBookingKotlinData()

        fun getInstance(): AssistedBookingKotlinData = instance
    }
}
