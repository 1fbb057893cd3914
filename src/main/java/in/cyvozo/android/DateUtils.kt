package `in`.cyvozo.android

import `in`.cyvozo.android.model.OrderSession
import `in`.cyvozo.android.model.Sessions
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Food can be ordered for a booked show until this many minutes before it starts. */
private const val FB_CUTOFF_MINUTES = 30

private fun showTime(time: String?): Date? {
    if (time == null) return null
    for (pattern in arrayOf("yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss.SSSXXX")) {
        try {
            return SimpleDateFormat(pattern, Locale.ENGLISH).parse(time)
        } catch (e: ParseException) {
        }
    }
    return null
}

private fun passed(time: String?): Boolean = showTime(time)?.before(Date()) ?: false

/** The show has started. */
fun isPassed(session: OrderSession): Boolean = passed(session.time)

fun isPassed(session: Sessions): Boolean = passed(session.time)

/** Food can still be added: the show is not cancelled and starts more than the cut-off from now. */
fun canBookFB(session: OrderSession): Boolean {
    if (session.status == "cancelled") return false
    val time = showTime(session.time) ?: return false
    return time.time - System.currentTimeMillis() > FB_CUTOFF_MINUTES * 60_000L
}
