/*
 * Binds PaymentOptionDisplay items to rows showing each option's title and icon, and marks the
 * expanded option's row as selected. Taps are reported to the listener by payment code, and
 * setOptions swaps in a whole new list.
 */
package `in`.cyvozo.android.ui.payment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.arunacinemas.android.R
import `in`.cyvozo.android.model.PaymentOptionDisplay

/** The payment options, one row each (icon and name); a tap tells the listener the option's payment code. */
class PaymentLineOptionsAdapter(
    private var options: List<PaymentOptionDisplay>,
    private val listener: PaymentHeaderClickListener
) : RecyclerView.Adapter<PaymentLineOptionsAdapter.OptionHolder>() {

    fun setOptions(options: List<PaymentOptionDisplay>) {
        this.options = options
        // Any row's expanded flag may have changed, so every row is rebound rather than a single
        // one.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        OptionHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_payment_option, parent, false))

    override fun onBindViewHolder(holder: OptionHolder, position: Int) {
        val option = options[position].paymentLineOption
        holder.title.text = option.title
        holder.icon.setImageDrawable(option.icon)
        holder.itemView.isSelected = options[position].isExpanded
        // The listener is set on each bind so that a recycled row reports the code of the option
        // it now shows.
        holder.itemView.setOnClickListener { listener.onPaymentClick(option.paymentCode) }
    }

    override fun getItemCount() = options.size

    class OptionHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! turns a row layout that lacks these ids into an exception when the holder is
         * made.
         */
        val icon: ImageView = view.findViewById(R.id.paymentOptionIcon)!!
        val title: TextView = view.findViewById(R.id.paymentOptionTitle)!!
    }

    interface PaymentHeaderClickListener {
        fun onPaymentClick(paymentCode: String)
    }
}
