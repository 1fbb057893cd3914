/*
 * Shows one order-history record as a two-page pager: page 0 is the ticket and page 1 is the
 * greeting ("Cheers"). Both pages inflate the same booking layout. instantiateItem fills the
 * fields both pages share, then a branch on position shows, hides or overwrites the views that
 * differ. The inflated view is added to the container and returned as the page key.
 * isViewFromObject matches that key by identity, and destroyItem removes it. The page count and
 * titles come from the items list, so its order must match the branches on position.
 */
package `in`.cyvozo.android.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import `in`.arunacinemas.android.R
import `in`.cyvozo.android.renderImage
import `in`.cyvozo.android.model.JTOrderHistory
import `in`.cyvozo.android.view.JTCustomTextView

class CheersAdapter(
    private var jtOrderHistory: JTOrderHistory,
    private val mContext: Context
) : PagerAdapter() {
    /**
     * Set once in init from the context's layout inflater service. Every page inflates its own
     * fresh copy of the layout with it.
     */
    private val mInflater: LayoutInflater

    /**
     * Each index is a page position: "Ticket" is position 0 and "Cheers" is position 1. getCount
     * returns this list's size, which is 2, so the two branches in instantiateItem cover every
     * page.
     */
    private val items = arrayListOf("Ticket", "Cheers")

    init {
        mInflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    /**
     * Indexes the items list directly, so a position outside 0..1 throws
     * IndexOutOfBoundsException.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return items[position]
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The container is passed only so the root gets its layout params. attachToRoot is false
        // because the view is attached later by container.addView. With true, inflate would return
        // the container instead of the page view.
        val view = mInflater.inflate(R.layout.list_item_booking_order, container, false)

        // moviePosterUrl has "https:" put in front of it, so it is expected to start with "//". The
        // background gets the w=150&blur=90 query and the poster gets the smaller w=50 one.
        val blurPosterUrl = "https:" + jtOrderHistory.moviePosterUrl + "?w=150&blur=90"
        val posterUrl = "https:" + jtOrderHistory.moviePosterUrl + "?w=50"

        // The background takes the blurred, wider poster URL built above, while only page 0 loads
        // the small one into the poster view.
        val backgroundImage: ImageView = view.findViewById(`in`.cyvozo.android.R.id.background_blur_imageview)
        backgroundImage.renderImage(blurPosterUrl)
        val theatreIcon: TextView = view.findViewById(`in`.cyvozo.android.R.id.theatre_text)
        // Each call puts a left-side icon on a row; 0 for the other sides means no drawable there.
        // These are the same views whose texts are set further down.
        theatreIcon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.jt_theatre, 0, 0, 0)
        val phoneIcon: TextView = view.findViewById(`in`.cyvozo.android.R.id.phone_number_text)
        phoneIcon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.jt_phone, 0, 0, 0)
        val locationIcon: TextView = view.findViewById(`in`.cyvozo.android.R.id.area_text)
        locationIcon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.jt_location, 0, 0, 0)
        val dateIcon: TextView = view.findViewById(`in`.cyvozo.android.R.id.date_text)
        dateIcon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.jt_date, 0, 0, 0)
        val emailIcon: TextView = view.findViewById(`in`.cyvozo.android.R.id.email_text)
        emailIcon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.jt_email, 0, 0, 0)
        val messageIcon: TextView = view.findViewById(`in`.cyvozo.android.R.id.cheersMessage)
        messageIcon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.jt_profile, 0, 0, 0)
        val amountIcon: TextView = view.findViewById(`in`.cyvozo.android.R.id.amount_text)
        amountIcon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.jt_amount, 0, 0, 0)
        val timeIcon: TextView = view.findViewById(`in`.cyvozo.android.R.id.time_text)
        timeIcon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.jt_time, 0, 0, 0)
        val seatIcon: TextView = view.findViewById(`in`.cyvozo.android.R.id.seats_text)
        seatIcon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_cyvozo_seats_b, 0, 0, 0)
        val experienceIcon: TextView = view.findViewById(`in`.cyvozo.android.R.id.experiences_text)
        experienceIcon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.jt_experience, 0, 0, 0)
        val movieIcon: TextView = view.findViewById(`in`.cyvozo.android.R.id.cheers_movie_text)
        movieIcon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.jt_movie, 0, 0, 0)

        val movieName: JTCustomTextView = view.findViewById(`in`.cyvozo.android.R.id.movie_title)
        // Page 1 later overwrites this title with the greeting template's name.
        movieName.text = jtOrderHistory.movieName

        val venueText: TextView = view.findViewById(`in`.cyvozo.android.R.id.theatre_text)
        venueText.text = jtOrderHistory.theatreText

        val phoneText: TextView = view.findViewById(`in`.cyvozo.android.R.id.phone_number_text)
        // The phone number and email come from the order's user, not from the theatre.
        phoneText.text = jtOrderHistory.user.number

        val invoiceNumberLabel: TextView = view.findViewById(`in`.cyvozo.android.R.id.booking_code_label)
        invoiceNumberLabel.text = jtOrderHistory.bookingIdText

        val areaText: TextView = view.findViewById(`in`.cyvozo.android.R.id.area_text)
        areaText.text = jtOrderHistory.cityText

        val dateText: TextView = view.findViewById(`in`.cyvozo.android.R.id.date_text)
        dateText.text = jtOrderHistory.date

        val emailText: TextView = view.findViewById(`in`.cyvozo.android.R.id.email_text)
        emailText.text = jtOrderHistory.user.email

        val seatsCountText: TextView = view.findViewById(`in`.cyvozo.android.R.id.seats_count)
        // numberOfSeats is shown as a plain decimal string; page 1 hides this view.
        seatsCountText.text = jtOrderHistory.numberOfSeats.toString()

        val formatText: TextView = view.findViewById(`in`.cyvozo.android.R.id.movie_details)
        // movie_details shows the language here; page 1 replaces it with the template category.
        formatText.text = jtOrderHistory.languageText

        val movieNameText: TextView = view.findViewById(`in`.cyvozo.android.R.id.cheers_movie_text)
        movieNameText.text = jtOrderHistory.movieName

        // The safe-call chain yields "" when greetingsData, template, templateMessageData or from
        // is null. Otherwise it yields the sender followed by a bullet separator.
        val fromPart: String = jtOrderHistory.greetingsData?.template?.templateMessageData?.from?.let {
            "$it \u2022 "
        } ?: ""

        val cheersMessage: TextView = view.findViewById(`in`.cyvozo.android.R.id.cheersMessage)
        // Builds "to • from • message". For example, to "A", from "B" and message "M" give "A • B
        // • M", and a null from gives "A • M". This line reads greetingsData without safe calls.
        cheersMessage.text =
            jtOrderHistory.greetingsData.template.templateMessageData.to + " \u2022 " + fromPart +
                    jtOrderHistory.greetingsData.template.templateMessageData.message

        val timeText: TextView = view.findViewById(`in`.cyvozo.android.R.id.time_text)
        timeText.text = jtOrderHistory.time

        val expandLayout: LinearLayout = view.findViewById(`in`.cyvozo.android.R.id.expand_text_container)
        // The expandable text container is shown on both pages, while the expand_container toggle
        // is hidden in both branches.
        expandLayout.visibility = View.VISIBLE

        // Only counts above 1 get the plural label: 2 gives "Seats", while 1 and 0 give "Seat".
        if (jtOrderHistory.numberOfSeats > 1) {
            val seatsText: TextView = view.findViewById(`in`.cyvozo.android.R.id.seats)
            seatsText.text = "Seats"
        } else {
            val seatsText: TextView = view.findViewById(`in`.cyvozo.android.R.id.seats)
            seatsText.text = "Seat"
        }
        // Anything not set in a branch keeps the shared values filled in above. Each branch only
        // changes the views where the pages differ.
        when (position) {
            0 -> {
                val posterImage: ImageView = view.findViewById(`in`.cyvozo.android.R.id.poster)
                // Only the ticket page loads the small w=50 poster URL.
                posterImage.renderImage(posterUrl)

                val amountText: TextView = view.findViewById(`in`.cyvozo.android.R.id.amount_text)
                amountText.text = jtOrderHistory.amountText

                val experienceText: TextView = view.findViewById(`in`.cyvozo.android.R.id.experiences_text)
                experienceText.text = jtOrderHistory.experienceText

                val seatsText: TextView = view.findViewById(`in`.cyvozo.android.R.id.seats_text)
                // The ticket page shows the seat, seat-count and experience views and hides the
                // greeting views. Page 1 reverses this.
                seatsText.visibility = View.VISIBLE

                val experiencesText: TextView = view.findViewById(`in`.cyvozo.android.R.id.experiences_text)
                experiencesText.visibility = View.VISIBLE

                val seatsCount: TextView = view.findViewById(`in`.cyvozo.android.R.id.seats_count)
                seatsCount.visibility = View.VISIBLE

                val seats: TextView = view.findViewById(`in`.cyvozo.android.R.id.seats)
                seats.visibility = View.VISIBLE

                val movieText: TextView = view.findViewById(`in`.cyvozo.android.R.id.cheers_movie_text)
                movieText.visibility = View.GONE

                val message: TextView = view.findViewById(`in`.cyvozo.android.R.id.cheersMessage)
                message.visibility = View.GONE

                amountText.text = jtOrderHistory.amountText
                // For free seating the row shows class and count: className "Gold" with 3 seats
                // gives "Gold - 3". Otherwise it shows seatString as stored on the order.
                if (jtOrderHistory.isFreeSeating) {
                    val numberOfSeats: Int = jtOrderHistory.numberOfSeats
                    val seatClassNameAndCount: TextView = view.findViewById(`in`.cyvozo.android.R.id.seats_text)
                    seatClassNameAndCount.text = jtOrderHistory.className + " - " + numberOfSeats
                } else {
                    val seatString: TextView = view.findViewById(`in`.cyvozo.android.R.id.seats_text)
                    seatString.text = jtOrderHistory.seatString
                }

                val expandButton: RelativeLayout = view.findViewById(`in`.cyvozo.android.R.id.expand_container)
                expandButton.visibility = View.GONE
            }
            1 -> {
                val posterImage: ImageView = view.findViewById(`in`.cyvozo.android.R.id.poster)
                posterImage.renderImage(jtOrderHistory.greetingsData.template.thumbnail)

                val image: ImageView = view.findViewById(`in`.cyvozo.android.R.id.poster)
                image.visibility = View.GONE

                val seatsCountContainer: FrameLayout = view.findViewById(`in`.cyvozo.android.R.id.seatsCountContainer)
                // The greeting page hides every seat- and experience-related view, so only the
                // greeting details, amount and shared booking rows remain.
                seatsCountContainer.visibility = View.GONE

                val seatsText: TextView = view.findViewById(`in`.cyvozo.android.R.id.seats_text)
                seatsText.visibility = View.GONE

                val experiencesText: TextView = view.findViewById(`in`.cyvozo.android.R.id.experiences_text)
                experiencesText.visibility = View.GONE

                val seatsCount: TextView = view.findViewById(`in`.cyvozo.android.R.id.seats_count)
                seatsCount.visibility = View.GONE

                val seats: TextView = view.findViewById(`in`.cyvozo.android.R.id.seats)
                seats.visibility = View.GONE

                val amountText: TextView = view.findViewById(`in`.cyvozo.android.R.id.amount_text)
                // The amount row shows the greeting's amount text instead of the ticket amount set
                // for page 0.
                amountText.text = jtOrderHistory.greetingsAmountText

                val movieName: JTCustomTextView = view.findViewById(`in`.cyvozo.android.R.id.movie_title)
                // The title and details are overwritten with the template's name and category,
                // replacing the movie name and language set before the branch.
                movieName.text = jtOrderHistory.greetingsData.template.name

                val formatText: TextView = view.findViewById(`in`.cyvozo.android.R.id.movie_details)
                formatText.text = jtOrderHistory.greetingsData.template.category

                val movieText: TextView = view.findViewById(`in`.cyvozo.android.R.id.cheers_movie_text)
                movieText.visibility = View.VISIBLE

                val message: TextView = view.findViewById(`in`.cyvozo.android.R.id.cheersMessage)
                message.visibility = View.VISIBLE

                val expandButton: RelativeLayout = view.findViewById(`in`.cyvozo.android.R.id.expand_container)
                expandButton.visibility = View.GONE
            }
        }

        // PagerAdapter leaves attaching the page to the adapter. The returned view is the key that
        // ViewPager later passes to isViewFromObject and destroyItem.
        container.addView(view)

        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The cast holds because instantiateItem returns the page view itself as its key.
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Uses reference equality, since each key is the exact view instance added to the
        // container.
        return view === `object`
    }
}
