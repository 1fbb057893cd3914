package `in`.cyvozo.android.model

/** The food orders of a booking, split by whether they went through. */
class FoodOrders(val confirmedOrders: List<FbBill>)

fun foodOrders(foods: List<FbBill>?): FoodOrders =
    FoodOrders(foods?.filter { it.isOrderFinalised() } ?: emptyList())

/** "2 x Popcorn, 1 x Cola" over every line of the orders. */
fun foodLabel(orders: List<FbBill>): String =
    orders.flatMap { it.items ?: emptyList() }.joinToString(", ") { "${it.qty} x ${it.name}" }
