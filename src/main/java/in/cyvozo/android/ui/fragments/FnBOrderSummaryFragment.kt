/*
 * Shows one tab of the bill from the activity's shared OrderViewModel. The FNB_SUMMARY tab
 * observes the food list; every other type observes the order data. Both feed show, which updates
 * the adapter, the empty text and the total. shouldOpen controls whether the lines are visible.
 * The total row toggles it itself, or asks a parent PaymentSummaryListener to decide.
 */
package `in`.cyvozo.android.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.arunacinemas.android.R
import `in`.cyvozo.android.CyvozoApplication
import `in`.cyvozo.android.model.ClassItem
import `in`.cyvozo.android.model.FoodDisplay
import `in`.cyvozo.android.model.Order
import `in`.cyvozo.android.model.PaymentSummaryLineItem
import `in`.cyvozo.android.model.PaymentSummaryLineItemDeStructure
import `in`.cyvozo.android.model.addData
import `in`.cyvozo.android.model.toLabel
import `in`.cyvozo.android.model.totalPrice
import `in`.cyvozo.android.ui.adapters.FnBPaymentViewAdapter
import `in`.cyvozo.android.ui.viewmodel.OrderViewModel

/**
 * One tab of the bill: the order's ticket lines grouped by name (TICKET_SUMMARY) or the food chosen
 * (FNB_SUMMARY), with the total; tapping the total opens or closes the lines of both tabs.
 */
class FnBOrderSummaryFragment : Fragment() {

    /**
     * Can be set before the view exists: the view is then null, only the field is stored, and
     * onViewCreated applies it later.
     */
    var shouldOpen: Boolean = true
        set(value) {
            field = value
            view?.findViewById<View>(R.id.summaryLines)?.visibility = if (value) View.VISIBLE else View.GONE
        }

    /**
     * One adapter is kept for the fragment's whole life, and show swaps its list.
     */
    private val linesAdapter = FnBPaymentViewAdapter(emptyList())

    companion object {
        fun newInstance(type: String, blockCode: String): FnBOrderSummaryFragment {
            val fragment = FnBOrderSummaryFragment()
            fragment.arguments = Bundle().apply {
                putString("type", type)
                putString("blockCode", blockCode)
            }
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_fnb_order_summary, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<RecyclerView>(R.id.summaryLines)!!.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = linesAdapter
        }
        // Assigning the value to itself runs the setter once the view exists, applying a value
        // that was set earlier.
        shouldOpen = shouldOpen
        view.findViewById<TextView>(R.id.summaryTotalLabel)!!.text = CyvozoApplication.languageString.getLangString("TOTAL_LABEL")
        view.findViewById<View>(R.id.summaryTotalRow)!!.setOnClickListener {
            val listener = parentFragment as? PaymentSummaryListener
            // With no listening parent the tab toggles itself. With a parent, the parent is told
            // to close when the tab is open, or to open when it is closed.
            if (listener == null) shouldOpen = !shouldOpen
            else if (shouldOpen) listener.isClosed() else listener.isOpen()
        }
        // Scoped to the activity, so the two tabs and the host share one OrderViewModel.
        val viewModel = ViewModelProviders.of(requireActivity()).get(OrderViewModel::class.java)
        if (arguments?.getString("type") == "FNB_SUMMARY") {
            viewModel.foods.observe(viewLifecycleOwner, Observer { foods -> show(foodLines(foods), "FNB_ORDER_NO_ITEMS") })
            // Shows the empty text and a 0.00 total until the first food list arrives.
            if (viewModel.foods.value == null) show(emptyList(), "FNB_ORDER_NO_ITEMS")
        } else {
            // Unlike the food tab, this tab shows nothing until order data arrives, and it uses
            // the bill's own total.
            viewModel.orderData.observe(viewLifecycleOwner, Observer { order -> show(ticketLines(order), "BILL_NO_ITEMS", order.bill.total) })
        }
    }

    private fun show(lines: List<PaymentSummaryLineItem>, emptyKey: String, total: Double? = null) {
        val view = view ?: return
        linesAdapter.setFoodList(lines)
        view.findViewById<TextView>(R.id.summaryEmpty)!!.apply {
            text = CyvozoApplication.languageString.getLangString(emptyKey)
            visibility = if (lines.isEmpty()) View.VISIBLE else View.GONE
        }
        // The ticket tab passes the bill total. The food tab passes nothing and falls back to
        // lineTotal, which foodLines sets before show reads it.
        view.findViewById<TextView>(R.id.summaryTotalValue)!!.text = String.format("₹ %.2f", total ?: lineTotal)
    }

    private var lineTotal = 0.0

    private fun foodLines(foods: List<FoodDisplay>): List<PaymentSummaryLineItem> {
        // Items with a quantity of zero are left out.
        val chosen = foods.filter { it.qty > 0 }
        // Prices are held in paise. Quantity 3 at 15000 paise gives 45000 / 100 = 450.00.
        lineTotal = chosen.sumOf { it.qty * it.food.totalAmountInPaise } / 100.0
        return chosen.map {
            val rate = it.food.totalAmountInPaise / 100.0
            // For that item the line reads "3 x ₹ 150.00" with a value of "₹ 450.00".
            PaymentSummaryLineItem(it.food.id, it.food.name, listOf(String.format("%d x ₹ %.2f", it.qty, rate)),
                String.format("₹ %.2f", it.qty * rate))
        }
    }

    /** Price card, booking charge and offer lines of every seat, grouped by line name and seat class. */
    private fun ticketLines(order: Order): List<PaymentSummaryLineItem> {
        val data = ArrayList<PaymentSummaryLineItemDeStructure>()
        order.bill.breakups?.forEach { breakup ->
            breakup.priceCardLineItems?.forEach {
                // Each seat adds one line with count 1 and its price, tagged PRICE, CHARGE or
                // DISCOUNT so that toLabel and totalPrice can tell the kinds apart.
                data.addData(it.name, breakup.seatId, "PRICE", ClassItem(breakup.className, 1, it.price))
            }
            breakup.bookingChargeLineItems?.forEach {
                data.addData(it.name, breakup.seatId, "CHARGE", ClassItem(breakup.className, 1, it.price))
            }
            breakup.offerLineItems?.forEach {
                data.addData(it.name, breakup.seatId, "DISCOUNT", ClassItem(breakup.className, 1, it.price))
            }
        }
        // The summary name is used both as the line's id and as its title.
        return data.map { line ->
            PaymentSummaryLineItem(line.summaryName, line.summaryName, line.classItem.map { it.toLabel(line.priceType) },
                line.classItem.totalPrice(line.priceType))
        }
    }

    /**
     * Lets a parent decide how the tabs open and close, in place of each tab toggling on its own.
     */
    interface PaymentSummaryListener {
        fun isOpen()
        fun isClosed()
    }
}
