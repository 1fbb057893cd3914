package `in`.cyvozo.android.jtutils

import `in`.cyvozo.android.model.Sessions

/** Every experience the sessions offer, once each, in the order first met. */
fun getExperiences(sessions: ArrayList<Sessions>): LinkedHashSet<String> {
    val experiences = LinkedHashSet<String>()
    sessions.forEach { session -> session.experiences?.let { experiences.addAll(it) } }
    return experiences
}
