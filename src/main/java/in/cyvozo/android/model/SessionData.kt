package `in`.cyvozo.android.model

/** A session as its layout describes it: the experiences it offers ("DND", "SENS", ...). */
class SessionData {
    var experiences: List<String> = emptyList()
}
