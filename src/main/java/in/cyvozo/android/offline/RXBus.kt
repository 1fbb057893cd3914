package `in`.cyvozo.android.offline

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** The app's event bus: repositories and the sign-in return post events, screens observe them. */
object RXBus {
    private val bus = PublishSubject.create<Any>()

    fun sendEvent(event: Any) {
        bus.onNext(event)
    }

    fun toObservable(): Observable<Any> = bus
}
