/*
 * Lists food items, each with an image, name, description, price, count and minus and plus
 * buttons. A button press only reports the food id to FnBClickListener. The caller then has to
 * pass a new list to setFoodList. That method diffs rows by food id and treats any new FoodDisplay
 * object as changed. getChangePayload then returns either a Bundle with the new quantity, which
 * updates only the count and minus button, or null for a full rebind.
 */
package `in`.cyvozo.android.ui.adapters

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import `in`.arunacinemas.android.R
import `in`.cyvozo.android.renderImage
import `in`.cyvozo.android.model.FoodDisplay

class FnBViewAdapter(
    private var foods: List<FoodDisplay>,
    private val fnBClickListener: FnBClickListener,
) :
    RecyclerView.Adapter<FnBViewAdapter.FnBViewHolder>() {


    /**
     * This is set when a holder is created, and the full bind reads it for the price string.
     */
    private lateinit var context: Context
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FnBViewHolder {
        context = parent.context
        return FnBViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.food_item, parent, false)
        )
    }

    /**
     * An empty payload list means a full rebind. Otherwise the latest payload holding a quantity
     * is used, as a Bundle from getChangePayload.
     */
    override fun onBindViewHolder(holder: FnBViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            // The base three-argument bind calls the two-argument version, so this is a full bind.
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Partial rebind: only the latest changed quantity is applied from the payloads
            payloads.lastOrNull { (it as Bundle).containsKey("qty") }?.let {
                // Every payload is assumed to be a Bundle, and a payload of any other type throws
                // in the cast above.
                val bundle = it as Bundle
                // An empty Bundle, or one without "qty", is not picked above; these checks would
                // leave the row as it was.
                if (bundle.size() == 0)
                    return
                val qty = bundle.getInt("qty", -1)
                if (qty == -1) {
                    return
                }
                // For example, qty 0 shows "0" with the minus button dimmed to 0.3 and not
                // clickable, while qty 2 shows it at full alpha and clickable. Click listeners are
                // not reset here, so they keep the food id from the last full bind.
                holder.count.text = qty.toString()
                if (qty > 0) {
                    holder.minus.alpha = 1f
                    holder.minus.isClickable = true
                } else {
                    holder.minus.alpha = .3f
                    holder.minus.isClickable = false
                }
            }


        }

    }

    override fun onBindViewHolder(holder: FnBViewHolder, position: Int) {

        val food = foods[position]
        holder.itemView.tag = food
        holder.image.renderImage(food.food.image, R.drawable.fnb_place_holder)
        holder.title.text = food.food.name
        holder.description.text = food.food.description
        holder.count.text = food.qty.toString()
        // Paise are turned into rupees. For example, 12550 becomes 125.5 and is formatted as
        // "125.50" in the default locale before going into the inr string.
        val rate = food.food.totalAmountInPaise / 100.0
        holder.price.text =
            context.getString(R.string.inr, String.format("%.2f", rate))
        if (food.qty > 0) {
            holder.minus.isClickable = true
            holder.minus.alpha = 1f
        } else {
            holder.minus.alpha = .3f
            holder.minus.isClickable = false
        }
        // The listeners capture this row's food id and are replaced on each full bind, so a
        // recycled holder reports the item it now shows.
        holder.minus.setOnClickListener {
            fnBClickListener.onMinusClicked(food.food.id)
        }
        holder.plus.setOnClickListener {
            fnBClickListener.onPlusClicked(food.food.id)
        }
    }


    override fun getItemCount(): Int {
        return foods.size
    }

    /**
     * In the callback, foods is the old list (the field) and foodList is the new one.
     */
    fun setFoodList(foodList: List<FoodDisplay>) {
        val callback = object : DiffUtil.Callback() {
            override fun getOldListSize(): Int {
                return foods.size
            }

            override fun getNewListSize(): Int {
                return foodList.size
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return foods[oldItemPosition].food.id == foodList[newItemPosition].food.id
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // This compares references. A new object with equal data still counts as changed,
                // and getChangePayload then decides between a partial and a full rebind.
                return foods[oldItemPosition] === foodList[newItemPosition]
            }

            // The Bundle holds only a changed "qty", which the partial bind reads. A changed food
            // (name, description, image or price) gives no payload, so the row is bound whole.
            override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
                val oldFood = foods[oldItemPosition]
                val newFood = foodList[newItemPosition]
                val bundle = Bundle()
                // For example, qty going from 1 to 2 with the same name, description, image and
                // price gives a Bundle with qty 2. The same qty gives an empty Bundle, which the
                // partial bind skips.
                if (oldFood.qty != newFood.qty) {
                    bundle.putInt("qty", newFood.qty)
                }
                if (oldFood.food.name != newFood.food.name || oldFood.food.description != newFood.food.description
                    || oldFood.food.image != newFood.food.image || oldFood.food.totalAmountInPaise != newFood.food.totalAmountInPaise) {
                    return null
                }
                return bundle
            }


        }
        // The diff is computed on the calling thread against the list held before this call.
        DiffUtil.calculateDiff(callback).apply {
            dispatchUpdatesTo(this@FnBViewAdapter)
            foods = foodList
        }
    }


    /**
     * Finds the row's seven views once per inflated item.
     */
    class FnBViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal val title: TextView = view.findViewById(R.id.textViewFnbTitle)
        internal val minus: ImageView = view.findViewById(R.id.textViewFnbMinus)
        internal val count: TextView = view.findViewById(R.id.textViewFnbOrderCount)
        internal val price: TextView = view.findViewById(R.id.textViewFnbPrice)
        internal val plus: ImageView = view.findViewById(R.id.textViewFnbPlus)
        internal val image: ImageView = view.findViewById(R.id.imageViewFnb)
        internal val description: TextView = view.findViewById(R.id.textViewFnbDescription)

    }

    /**
     * Both callbacks get only the food id, and the adapter never changes a quantity itself.
     */
    interface FnBClickListener {
        fun onMinusClicked(foodId: String)
        fun onPlusClicked(foodId: String)
    }

}
