/*
 * Binds assisted booking orders into RecyclerView cards, one order per row. Each bind decodes the
 * order's movie JSON with Gson, joins its theatres, cities, days, times, seats and amount into
 * display text, and falls back to localized "any" labels where a field is empty. The order's
 * status sets the indicator colour and decides whether the action button shows, and that button
 * reports cancel or view-ticket clicks to the ICancelBAItemClickedCallback. setData swaps in a new
 * list and redraws every row.
 */
package `in`.cyvozo.android.adapters

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import `in`.arunacinemas.android.R
import `in`.cyvozo.android.renderImage
import `in`.cyvozo.android.CyvozoApplication
import `in`.cyvozo.android.model.AssistedOrder
import `in`.cyvozo.android.mvp_profile.bointerfaces.ICancelBAItemClickedCallback
import `in`.cyvozo.android.offline.AssistedOrderMovie
import `in`.cyvozo.android.offline.AssistedOrderTheatre
import `in`.cyvozo.android.view.JTCustomTextView

import io.realm.RealmList

/**
 * list is the only data source and can be replaced through setData; callback receives the cancel
 * and view-ticket clicks from each row's action button.
 */
class AssistedOrderHistoryAdapter(private var list: ArrayList<AssistedOrder>, var callback: ICancelBAItemClickedCallback) : RecyclerView.Adapter<AssistedOrderHistoryAdapter.Holder>() {
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: Holder, i: Int) {
        val order = list[i]
        // An order whose isValid is false returns here, so none of the views below are touched for
        // this row.
        if (!order.isValid) return
        // The leading icons are reapplied on every bind, together with the text each row sets
        // below.
        holder.itemView.findViewById<TextView>(R.id.textview_theatre_ab).setCompoundDrawablesWithIntrinsicBounds(R.drawable.jt_theatre, 0, 0, 0)
        holder.itemView.findViewById<TextView>(R.id.textview_city_ab).setCompoundDrawablesWithIntrinsicBounds(R.drawable.jt_location, 0, 0, 0)
        holder.itemView.findViewById<TextView>(R.id.textview_amount_ab).setCompoundDrawablesWithIntrinsicBounds(R.drawable.jt_amount, 0, 0, 0)
        holder.itemView.findViewById<TextView>(R.id.textview_date_ab).setCompoundDrawablesWithIntrinsicBounds(R.drawable.jt_date, 0, 0, 0)
        holder.itemView.findViewById<TextView>(R.id.textview_seats_ab).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_cyvozo_seats_b, 0, 0, 0)
        holder.itemView.findViewById<TextView>(R.id.textview_time_ab).setCompoundDrawablesWithIntrinsicBounds(R.drawable.jt_time, 0, 0, 0)
        holder.itemView.findViewById<TextView>(R.id.textview_token_ab).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_cyvozo_ticket, 0, 0, 0)
        val gson = Gson()
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // AssistedOrderMovie objects rather than plain maps.
        val movieList = gson.fromJson<ArrayList<AssistedOrderMovie>>(order.serializedMovieResponse,
                object : TypeToken<ArrayList<AssistedOrderMovie>>() {

                }.type)
        // With no movie in the list, the card shows no movie name, details or poster.
        val movie = movieList.getOrNull(0)
        val blurPosterUrl = movie?.let { "https:" + it.poster + "?w=100&blur=90" }
        val posterUrl = movie?.let { "https:" + it.poster + "?w=50" }

        val movieName = holder.itemView.findViewById<JTCustomTextView>(R.id.ab_movie_title)
        movieName.text = movie?.name
        val movieInfo = holder.itemView.findViewById<TextView>(R.id.ab_movie_info)
        movieInfo.text = movie?.languageText
        holder.itemView.findViewById<ImageView>(R.id.imageview_blur_ab).renderImage(blurPosterUrl)
        holder.itemView.findViewById<ImageView>(R.id.payment_imageview_poster).renderImage(posterUrl)
        val orderNumberView = holder.itemView.findViewById<TextView>(R.id.textview_a_booking_Id)
        orderNumberView.text = CyvozoApplication.languageString.getLangString("ASSISTED_BOOKING_ORDER_NUMBER") + order.serial
        var theatresList: RealmList<AssistedOrderTheatre> = RealmList()
        // A null theatres list is replaced by an empty one, so the name loop runs zero times and
        // the card shows ORDER_CARD_ANY_THEATRE.
        theatresList = if (order.theatres == null) theatresList else order.theatres
        val theatreNameList = ArrayList<String?>()
        for (item in theatresList) {
            theatreNameList.add(item.name)
        }
        val allTheatres = if (theatreNameList.size > 0)
            TextUtils.join(", ", theatreNameList)
        else
            CyvozoApplication.languageString.getLangString("ORDER_CARD_ANY_THEATRE")

        val uniqueCityList = ArrayList<String?>()
        // distinctBy keeps the first theatre for each city name, so theatres in X, X and Y give
        // "X, Y"; theatres whose city or name is null are dropped by the null-safe chain below.
        // With no theatres at all, the order's own cities are listed instead.
        val uniqueCity = order.theatres.distinctBy { t -> t?.city?.name }
        when {
            uniqueCity.isNotEmpty() -> {
                for (item in uniqueCity) {
                    item?.city?.name?.let { uniqueCityList.add(it) }
                }
            }
            else -> {
                order.cities.forEach { city ->
                    uniqueCityList.add(city.name)
                }
            }
        }
        val allCity = if (uniqueCityList.isNotEmpty())
            TextUtils.join(", ", uniqueCityList)
        else
            "Any City"

        val theatreName = holder.itemView.findViewById<TextView>(R.id.textview_theatre_ab)
        theatreName.text = allTheatres
        val city = holder.itemView.findViewById<TextView>(R.id.textview_city_ab)
        city.text = allCity

        // The lists are pre-sized to their sources, and each mapTo below copies the wrapped value
        // of every entry.
        val daysList = ArrayList<String?>(order.days.size)
        val firstsList = ArrayList<String?>(order.firsts.size)
        val datesList = ArrayList<String?>(order.dates.size)
        val timeList = ArrayList<String?>(order.times.size)

        order.days.mapTo(daysList) { it.value }
        order.firsts.mapTo(firstsList) { it.value }
        order.dates.mapTo(datesList) { it.value }
        order.times.mapTo(timeList) { it.value }

        // Days are preferred over firsts. If both are empty, the block below tries dates, then
        // firsts again, and finally ORDER_CARD_ANY_DAY; e.g. no days, no firsts and dates
        // ["D1","D2"] show "D1, D2".
        val days = if (order.days.size > 0)
            TextUtils.join(", ", daysList)
        else
            TextUtils.join(", ", firstsList)

        val daysView = holder.itemView.findViewById<TextView>(R.id.textview_date_ab)
        daysView.text = days

        if (TextUtils.isEmpty(days)) {
            val day = if (order.dates.size > 0)
                TextUtils.join(", ", datesList)
            else
                TextUtils.join(", ", firstsList)
            if (TextUtils.isEmpty(day)) {
                val specificDayView = holder.itemView.findViewById<TextView>(R.id.textview_date_ab)
                specificDayView.text = CyvozoApplication.languageString.getLangString("ORDER_CARD_ANY_DAY")
            } else {
                val specificDayView = holder.itemView.findViewById<TextView>(R.id.textview_date_ab)
                specificDayView.text = day
            }
        }

        // A null or empty times list shows ORDER_CARD_ANY_TIME; otherwise the times are joined,
        // e.g. "T1, T2".
        val times = if (order.times == null || order.times.size <= 0)
            CyvozoApplication.languageString.getLangString("ORDER_CARD_ANY_TIME")
        else
            TextUtils.join(", ", timeList)
        val timeView = holder.itemView.findViewById<TextView>(R.id.textview_time_ab)
        timeView.text = times

        val screenClass = if (order.className != null) order.className else
            "Any Class"
        // The same count feeds both the summary line ("Gold, 3 Seats") and the large counter,
        // whose label is singular only for a count of 1 or less.
        val seat_count = order.count.toString()
        val seat = holder.itemView.findViewById<TextView>(R.id.textview_seats_ab)
        seat.text = "$screenClass, ${seat_count} Seats"

        val seat_no = holder.itemView.findViewById<TextView>(R.id.seats_count)
        seat_no.text = seat_count

        if (order.count > 1) {
            val seats = holder.itemView.findViewById<TextView>(R.id.seats)
            seats.text = "Seats"
        } else {
            val seat = holder.itemView.findViewById<TextView>(R.id.seats)
            seat.text = "Seat"
        }

        val amountView = holder.itemView.findViewById<TextView>(R.id.textview_amount_ab)
        amountView.text = when {
            // Only a positive maxAmount is shown, e.g. 250 becomes "₹ 250"; zero or a negative
            // value shows ORDER_CARD_ANY_AMOUNT.
            order.maxAmount > 0 -> String.format("₹ %s", order.maxAmount)
            else -> CyvozoApplication.languageString.getLangString("ORDER_CARD_ANY_AMOUNT")
        }

        // A null status is treated as "Open". Only "Open" and "Booked" set the button text and
        // click listener. The other known statuses hide the button, and any unlisted status
        // throws, which ends the bind with an exception.
        when (order.status ?: "Open") {
            "Cancelled" -> updateViews(holder, "Cancelled", Color.RED, true)
            "Open" -> {
                holder.itemView.findViewById<TextView>(R.id.cancel_ab_order).text = CyvozoApplication.languageString.getLangString("ORDER_CANCEL")
                updateViews(holder, "Open", Color.parseColor("#F5A623"), false)
                holder.itemView.findViewById<TextView>(R.id.cancel_ab_order).setOnClickListener {
                    // adapterPosition is read when the click happens, so it reflects the row's
                    // position at that moment rather than at bind time.
                    callback.onCancelBAItemClicked(order, holder.adapterPosition)
                }
            }
            "Suspended" -> updateViews(holder, "Suspended", Color.RED, true)
            "Expired" -> updateViews(holder, "Expired", Color.parseColor("#CCCCCC"), true)
            "Booked" -> {
                updateViews(holder, "Booked", Color.parseColor("#27AE60"), false)
                holder.itemView.findViewById<TextView>(R.id.cancel_ab_order).text = CyvozoApplication.languageString.getLangString("VIEW_TICKET")
                holder.itemView.findViewById<TextView>(R.id.cancel_ab_order).setOnClickListener {
                    callback.onViewTicketClicked(order)
                }

            }
            else -> throw UnsupportedOperationException("unknown status found")
        }

        // The token line switches between two localized strings depending on whether the order
        // allows an advance token.
        holder.itemView.findViewById<TextView>(R.id.textview_token_ab).text = CyvozoApplication.languageString.getLangString(if (order.isAdvance) "ORDER_CARD_ALLOW_ADV_TOKEN" else "ORDER_CARD_NO_ADV_TOKEN")
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_assisted_booking_new, parent, false)
        return Holder(view)
    }

    /**
     * The adapter keeps the caller's list reference itself, and notifyDataSetChanged rebinds every
     * visible row.
     */
    fun setData(list: ArrayList<AssistedOrder>) {
        this.list = list
        notifyDataSetChanged()
    }

    /**
     * Sets the status text and dot colour. When hide is true the action button becomes GONE and
     * takes no layout space; otherwise it is made VISIBLE again, because a recycled row may have
     * hidden it earlier.
     */
    private fun updateViews(holder: Holder, status: String, color: Int, hide: Boolean) {
        holder.itemView.findViewById<TextView>(R.id.textview_status_ab).text = status
        val background = holder.itemView.findViewById<View>(R.id.status_indicator).background.mutate()
        // The status_indicator background must be a GradientDrawable; any other drawable type
        // makes this cast throw. It is mutated above, so the colour is this row's own, not the
        // state that every dot drawn from the resource shares.
        val shape = background as GradientDrawable
        shape.setColor(color)
        if (hide) {
            holder.itemView.findViewById<TextView>(R.id.cancel_ab_order).visibility = View.GONE
        } else {
            holder.itemView.findViewById<TextView>(R.id.cancel_ab_order).visibility = View.VISIBLE
        }
    }

    /**
     * Holds no view references, so every bind looks up each view again through findViewById on
     * itemView.
     */
    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
