/*
 * Formats seat-class prices for the bill summary and groups classes into named summary sections. A
 * label shows one class's unit price, a total sums qty times price, and a DISCOUNT price type
 * makes both negative. addData merges a class into the section with a matching name.
 */
package `in`.cyvozo.android.model

/** A line of the bill summary: a name, its detail lines and the price as shown. */
data class PaymentSummaryLineItem(val id: String, val name: String, val description: List<String>, val price: String)

/**
 * Shows the unit price, not qty times price; e.g. className Gold, qty 2, price 150.0 with DISCOUNT
 * gives "Gold - 2 x ₹ -150.00".
 */
fun ClassItem.toLabel(priceType: String): String {
    val str: String = String.format("%.2f", price)
    return className + " - " + qty + " x ₹ " + (if (priceType == "DISCOUNT") "-$str" else str)
}

/**
 * E.g. qty 2 at 150.0 plus qty 1 at 80.0 gives "₹ 380.00", or "₹ -380.00" under DISCOUNT; an empty
 * list gives "₹ 0.00".
 */
fun java.util.ArrayList<ClassItem>.totalPrice(priceType: String): String {
    var total: Double = 0.0
    forEach {
        total += it.qty * (if (priceType == "DISCOUNT") -it.price else it.price)
    }
    return "₹ ${String.format("%.2f", total)}"
}

/**
 * Sections match on summaryName alone, so seatId and priceType keep the first call's values.
 */
fun java.util.ArrayList<PaymentSummaryLineItemDeStructure>.addData(summaryName: String, seatId: String, priceType:String, classObj: ClassItem) {
    val summaryObj =
        firstOrNull { it.summaryName == summaryName }
    if (summaryObj != null) {
        val existingItem =
            summaryObj.classItem.firstOrNull { it.className == classObj.className && it.price == classObj.price }
        if (existingItem != null) {
            // A matching class gets one more seat, whatever classObj.qty holds.
            existingItem.qty++
        } else {
            summaryObj.classItem.add(classObj)
        }
    } else {
        add(
            PaymentSummaryLineItemDeStructure(
                seatId = seatId,
                summaryName = summaryName,
                priceType = priceType,
                classItem = arrayListOf(classObj)
            )
        )
    }
}
