package `in`.cyvozo.android.offline

import `in`.cyvozo.android.model.AccountTransaction
import `in`.cyvozo.android.model.AssistedOrder
import `in`.cyvozo.android.model.OrderHistory

/** Events posted on RXBus. A null list means the fetch failed or no one is signed in. */
class Events {
    class LoginEvent(val isLoggedIn: Boolean)

    class AccountStatementEvent(val accountStatementResponses: List<AccountTransaction>?)

    class BookingOrdersEvent(val orderHistoryTickets: List<OrderHistory>?)

    class AssistedOrdersEvent(val assistedOrders: List<AssistedOrder>?)
}
