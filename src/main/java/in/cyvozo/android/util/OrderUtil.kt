package `in`.cyvozo.android.util

import `in`.cyvozo.android.model.Order

/** The order's bill has a booking charge above zero on some seat. */
fun isBookingChargeAvailable(order: Order): Boolean =
    order.bill?.breakups?.any { b -> b.bookingChargeLineItems?.any { it.price > 0 } == true } == true
