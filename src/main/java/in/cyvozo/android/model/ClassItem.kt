package `in`.cyvozo.android.model

/** A bill line of the summary for one seat class: unit price and how many. */
class ClassItem(val className: String, var qty: Int, val price: Double)

/** A named bill summary line and its per-class items. */
class PaymentSummaryLineItemDeStructure(
    val seatId: String,
    val summaryName: String,
    val priceType: String,
    val classItem: ArrayList<ClassItem>
)
