package `in`.cyvozo.android.model

/** A movie as a session's layout describes it. */
class MovieData {
    var language: String? = null
    var certification: String? = null
    var poster: String? = null
}
