package `in`.cyvozo.android.model

/** A food and beverage order with its lines, total (paise) and payment attempts. */
class FbBill(
    val id: String?,
    val items: List<FoodLine>?,
    val total: Double,
    val payments: Array<Order.Payment>?
)

/** One food line of an F&B order. */
class FoodLine(val name: String, val qty: Int)

/** Finalised when the last payment attempt has settled successfully. */
fun FbBill.isOrderFinalised(): Boolean {
    val last = payments?.lastOrNull() ?: return false
    return last.isFinalized && last.isSuccessful
}
