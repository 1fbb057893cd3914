/*
 * Holds one Realm instance, opened lazily from the default configuration and opened again once it
 * is closed. Every clear and read goes through realm(), and closeRealm drops the instance so the
 * next call opens a fresh one.
 */
package `in`.cyvozo.android.offline

import `in`.cyvozo.android.model.AccountTransaction
import `in`.cyvozo.android.model.AssistedOrder
import `in`.cyvozo.android.model.Card
import `in`.cyvozo.android.model.OrderHistory
import io.realm.Realm

/** The app's offline store (Realm): statement rows, bookings, assisted orders and saved cards. */
object StorageService {
    private var realm: Realm? = null

    fun realm(): Realm {
        val current = realm
        // A closed instance is replaced rather than returned, so calls made after closeRealm still
        // get an open Realm.
        if (current != null && !current.isClosed) return current
        return Realm.getDefaultInstance().also { realm = it }
    }

    fun clearOnlyAccountStatement() {
        // Deletes every statement row, of all users and months, in one transaction; bookings are
        // untouched.
        realm().executeTransaction { it.delete(AccountTransaction::class.java) }
    }

    fun clearOnlyBookings() {
        realm().executeTransaction { it.delete(OrderHistory::class.java) }
    }

    /** Everything kept for the signed-in user goes. */
    fun clearAllOnLogout() {
        // All four types go in a single transaction, so either all are cleared or none are.
        realm().executeTransaction {
            it.delete(AccountTransaction::class.java)
            it.delete(OrderHistory::class.java)
            it.delete(AssistedOrder::class.java)
            it.delete(Card::class.java)
        }
    }

    /**
     * Copies the query results into a plain list; the elements are still managed objects of this
     * Realm.
     */
    fun getSavedCardsFromDB(): List<Card> = ArrayList(realm().where(Card::class.java).findAll())

    fun closeRealm() {
        realm?.close()
        realm = null
    }
}
