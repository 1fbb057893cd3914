package `in`.cyvozo.android.model

/** A theatre as a session's layout describes it. */
class TheatreData {
    var area: String? = null
    var city: CityState = CityState()
}
