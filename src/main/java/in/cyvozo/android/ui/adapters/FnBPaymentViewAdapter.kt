/*
 * Shows payment summary line items in a RecyclerView, one row per item with the name, description
 * lines and price text. The adapter owns its current list. setFoodList runs DiffUtil against the
 * new list, matching rows by id and comparing contents with equals. It swaps the field in before
 * dispatching, so rows that are rebound later read the new items.
 */
package `in`.cyvozo.android.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import `in`.arunacinemas.android.R
import `in`.cyvozo.android.model.PaymentSummaryLineItem

class FnBPaymentViewAdapter(private var foods: List<PaymentSummaryLineItem>) :
    RecyclerView.Adapter<FnBPaymentViewAdapter.FnBViewHolder>() {


    private lateinit var context: Context
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FnBViewHolder {
        context = parent.context
        return FnBViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.fnb_order_line_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: FnBViewHolder, position: Int) {
        val food = foods[position]
        // The bound item is kept as the row's tag, so code holding only the view can reach the
        // item.
        holder.itemView.tag = food
        holder.title.text = food.name
        // Each description entry goes on its own line, and an empty list leaves the text blank.
        holder.qtyRate.text =  food.description.joinToString("\n")
        holder.price.text = food.price
    }

    override fun getItemCount(): Int {
        return foods.size
    }

    fun setFoodList(foods: List<PaymentSummaryLineItem>) {
        val callback = object : DiffUtil.Callback() {
            override fun getOldListSize(): Int {
                return this@FnBPaymentViewAdapter.foods.size
            }

            override fun getNewListSize(): Int {
                return foods.size
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return this@FnBPaymentViewAdapter.foods[oldItemPosition].id == foods[newItemPosition].id
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // This uses ==, so items that are data-equal count as unchanged and are not
                // rebound.
                return foods[newItemPosition] == this@FnBPaymentViewAdapter.foods[oldItemPosition]
            }

        }
        // calculateDiff runs on the calling thread, and the field must hold the new list before
        // the updates are dispatched.
        DiffUtil.calculateDiff(callback).apply {
            this@FnBPaymentViewAdapter.foods = foods
            dispatchUpdatesTo(this@FnBPaymentViewAdapter)
        }
    }


    /**
     * Finds the three text views once per inflated row, so binds do no lookups.
     */
    class FnBViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal val title: TextView = view.findViewById(R.id.textViewFnBOrderName)
        internal val qtyRate: TextView = view.findViewById(R.id.textViewFnBOrderDescription)
        internal val price: TextView = view.findViewById(R.id.textViewFnBPrice)

    }


}
