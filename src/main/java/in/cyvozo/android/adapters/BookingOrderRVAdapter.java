/*
 * Shows order history in two kinds of rows: booking cards, and, for orders that have both tickets
 * and cheers, a tabbed ViewPager filled by CheersAdapter. Booking cards fill poster, session,
 * seat, food, greeting and cancellation details, and at most one card is expanded at a time.
 * mExpandedPosition holds the expanded position, and a tap on a card's expand area changes it and
 * rebinds every row. For cheers rows, onViewRecycled stores the pager's selected page in
 * mViewPageStates, keyed by position, and setupCheersBindView restores it on the next bind. The
 * notify button passes the order id to OrderHistoryListener, and the add-food and refund buttons
 * open PaymentActivity or ConfirmationActivity for that order.
 */
package in.cyvozo.android.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import in.arunacinemas.android.R;
import in.cyvozo.android.DateUtilsKt;
import in.cyvozo.android.ImageViewUtilKt;
import in.cyvozo.android.CyvozoApplication;
import in.cyvozo.android.model.JTOrderHistory;
import in.cyvozo.android.model.OrderBillsKt;
import in.cyvozo.android.payment.PaymentActivity;
import in.cyvozo.android.ui.ConfirmationActivity;
import in.cyvozo.android.view.JTCustomTextView;

import java.util.ArrayList;
import java.util.HashMap;

public class BookingOrderRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<JTOrderHistory> jtOrderHistoryList;
    private Context context;
    private OrderHistoryListener orderHistoryListener;
    /**
     * NO_POSITION means every card is collapsed; a single int allows only one expanded card.
     */
    private int mExpandedPosition = RecyclerView.NO_POSITION;
    /**
     * Maps an adapter position to the ViewPager page that was showing when that cheers row was
     * recycled.
     */
    public HashMap<Integer, Integer> mViewPageStates = new HashMap<>();

    /**
     * The listener is called from the notify button with the order id and is used without a null
     * check.
     */
    public BookingOrderRVAdapter(Context context, ArrayList<JTOrderHistory> jtOrderHistoryList, final OrderHistoryListener listener) {
        this.jtOrderHistoryList = jtOrderHistoryList;
        this.context = context;
        orderHistoryListener = listener;
    }

    // 0: booking order row, 2: row with both tickets and cheers
    @Override
    public int getItemViewType(int position) {
        // This runs only for positions below getItemCount, so a null list, which counts as zero
        // rows, never reaches it.
        if (jtOrderHistoryList.get(position).isHasBothTicketAndCheers())
            return 2;
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType only returns 0 or 2, so one of the two cases always assigns the holder.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_booking_order, parent, false);
                holder = new BookingOrderRVHolder(view);
                break;
            case 2:
                View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_order_cheers, parent, false);
                holder = new CheersHolder(view2);
                break;
        }

        return holder;
    }

    /**
     * Each bind builds a new CheersAdapter for the order. setupWithViewPager then creates the tabs
     * from that adapter's pages, so it has to follow setAdapter. Tabs get a dark background, white
     * unselected text and the accent color when selected.
     */
    private void setupCheersBindView(@NonNull CheersHolder holder, int position) {
        CheersAdapter cheersAdapter = new CheersAdapter(jtOrderHistoryList.get(position), context);
        holder.viewPager.setAdapter(cheersAdapter);
        holder.tabLayout.setupWithViewPager(holder.viewPager);
        holder.tabLayout.setBackgroundColor(Color.parseColor("#212121"));
        holder.tabLayout.setTabTextColors(Color.WHITE, ContextCompat.getColor(context, R.color.accent_color));

        // The saved page is applied only after the new adapter is set, so the page index exists
        // when setCurrentItem runs.
        if (mViewPageStates.containsKey(position)) {
            holder.viewPager.setCurrentItem(mViewPageStates.get(position));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The dispatch uses the holder's own view type, which is the one onCreateViewHolder built
        // it for, so each cast matches its holder class.
        switch (holder.getItemViewType()) {
            case 0:
                setupBookingOrderBindView((BookingOrderRVHolder) holder, position);
                break;
            case 2:
                setupCheersBindView((CheersHolder) holder, position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return jtOrderHistoryList != null ? jtOrderHistoryList.size() : 0;
    }

    private void setupBookingOrderBindView(BookingOrderRVHolder holder, int position) {
        JTOrderHistory orderHistory = jtOrderHistoryList.get(position);
        // The stored poster URL has no scheme, so "https:" is prefixed. Two sizes are requested: a
        // 150-wide blurred copy for the background and a 50-wide copy for the poster.
        String posterUrl = "https:" + orderHistory.getMoviePosterUrl() + "?w=150&blur=90";
        String mainPosterUrl = "https:" + orderHistory.getMoviePosterUrl() + "?w=50";
        ImageViewUtilKt.renderImage(holder.blurView, posterUrl);
        ImageViewUtilKt.renderImage(holder.poster, mainPosterUrl);
        // The notify button stays while the session has not passed. INVISIBLE, unlike GONE, keeps
        // its space in the layout.
        if (!DateUtilsKt.isPassed(orderHistory.getOrderSession())) {
            holder.notifyButton.setText(CyvozoApplication.languageString.getLangString("SEND_NOTIFICATION_BUTTON"));
            holder.notifyButton.setVisibility(View.VISIBLE);
            holder.notifyButton.setOnClickListener(v -> orderHistoryListener.notify(orderHistory.getId()));
        } else {
            holder.notifyButton.setVisibility(View.INVISIBLE);
        }

        // DateUtilsKt.canBookFB decides from the session whether food can still be added; the
        // button opens payment for this order id.
        if (DateUtilsKt.canBookFB(orderHistory.getOrderSession())) {
            holder.addFoodTextView.setVisibility(View.VISIBLE);
            holder.addFoodTextView.setOnClickListener(v -> context.startActivity(PaymentActivity.Companion.startActivityIntent(context, orderHistory.getId())));
        } else {
            holder.addFoodTextView.setVisibility(View.GONE);
        }
        // The icons are the same for every row and are set again on each bind.
        holder.time.setCompoundDrawablesWithIntrinsicBounds(R.drawable.jt_time, 0, 0, 0);
        holder.theatreInfo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.jt_theatre, 0, 0, 0);
        holder.cityInfo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.jt_location, 0, 0, 0);
        holder.date.setCompoundDrawablesWithIntrinsicBounds(R.drawable.jt_date, 0, 0, 0);
        holder.seatsConfirmed.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_cyvozo_seats_b, 0, 0, 0);
        holder.foodTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.fnb, 0, 0, 0);
        holder.experience.setCompoundDrawablesWithIntrinsicBounds(R.drawable.jt_experience, 0, 0, 0);
        holder.offerInfo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.jt_bo_offers, 0, 0, 0);
        holder.amount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.jt_amount, 0, 0, 0);
        holder.cheersMessage.setCompoundDrawablesWithIntrinsicBounds(R.drawable.jt_profile, 0, 0, 0);
        holder.phone.setCompoundDrawablesWithIntrinsicBounds(R.drawable.jt_phone, 0, 0, 0);
        holder.email.setCompoundDrawablesWithIntrinsicBounds(R.drawable.jt_email, 0, 0, 0);

        holder.time.setText(orderHistory.getTime());
        // TextUtils.isEmpty is true for both null and "", so the offer line hides in either case.
        holder.offerInfo.setVisibility(TextUtils.isEmpty(orderHistory.getOfferInfoText()) ? View.GONE : View.VISIBLE);
        holder.offerInfo.setText(orderHistory.getOfferInfoText());
        holder.movieInfo.setText(orderHistory.getMovieName());
        holder.theatreInfo.setText(orderHistory.getTheatreText());
        holder.phone.setText(orderHistory.getUser().getNumber());
        holder.amount.setText(orderHistory.getAmountText());
        holder.bookingId.setText(orderHistory.getBookingIdText());
        holder.cityInfo.setText(orderHistory.getCityText());
        // Example: free seating with class "Gold" and 3 seats shows "Gold - 3 Seats ". With 1 seat
        // it shows "Gold - 1 Seat  ", with two trailing spaces. Assigned seating shows the order's
        // seat string instead.
        if (orderHistory.isFreeSeating()) {
            int seatsCount = orderHistory.getNumberOfSeats();
            String seatsString = seatsCount > 1 ? seatsCount + " Seats " : seatsCount + " Seat  ";
            holder.seatsConfirmed.setText(String.format("%s - %s", orderHistory.getClassName(), seatsString));
        } else {
            holder.seatsConfirmed.setText(orderHistory.getSeatString());
        }
        holder.detailsContainer.setVisibility(View.GONE);
        holder.experience.setText(orderHistory.getExperienceText());
        holder.date.setText(orderHistory.getDate());
        holder.email.setText(orderHistory.getUser().getEmail());
        holder.numberOfSeats.setText(String.valueOf(orderHistory.getNumberOfSeats()));
        holder.languageInfo.setText(orderHistory.getLanguageText());
        // isExpanded is captured here and read later by the expand click listener, so a tap
        // toggles from the state this bind drew.
        final boolean isExpanded = holder.getAdapterPosition() == mExpandedPosition;
        holder.detailsContainer.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        // The icon follows the visibility just set. rotationBy(360) is a full turn that ends at
        // the starting angle, so only the icon swap remains afterwards.
        if (holder.detailsContainer.getVisibility() == View.VISIBLE) {
            holder.expandView.setImageResource(R.drawable.ic_expand_less_black_24dp);
            holder.expandView.animate().rotationBy(360);
        } else {
            holder.expandView.animate().rotationBy(360);
            holder.expandView.setImageResource(R.drawable.ic_expand_more_black_24dp);
        }

        // Greeting orders reuse the booking card: seat fields and poster are hidden, the cheers
        // lines shown, and the template name replaces the movie title. The phone comes from
        // getMobile instead of getNumber. Other orders show the seat fields and poster again, as
        // holders are reused.
        if (orderHistory.getGreetingsData() != null && orderHistory.getGreetingsData().getTemplate() != null) {
            holder.seatsConfirmed.setVisibility(View.GONE);
            holder.experience.setVisibility(View.GONE);
            holder.numberOfSeats.setVisibility(View.GONE);
            holder.movieInfo.setText(orderHistory.getGreetingsData().getTemplate().getName());
            holder.seats.setVisibility(View.GONE);
            holder.phone.setText(orderHistory.getUser().getMobile());
            holder.seatCountContainer.setVisibility(View.GONE);
            holder.poster.setVisibility(View.GONE);
            holder.amount.setText(orderHistory.getGreetingsAmountText());
            holder.cheersMessage.setText(String.format("%s:%s", orderHistory.getGreetingsData().getTemplate().getTemplateMessageData().getTo(), orderHistory.getGreetingsData().getTemplate().getTemplateMessageData().getMessage()));
            holder.cheersMovieText.setText(orderHistory.getMovieName());
            holder.cheersMessage.setVisibility(View.VISIBLE);
            holder.cheersMovieText.setVisibility(View.VISIBLE);
        } else {
            holder.cheersMovieText.setVisibility(View.GONE);
            holder.cheersMessage.setVisibility(View.GONE);
            holder.seatsConfirmed.setVisibility(View.VISIBLE);
            holder.experience.setVisibility(View.VISIBLE);
            holder.numberOfSeats.setVisibility(View.VISIBLE);
            holder.seats.setVisibility(View.VISIBLE);
            holder.seatCountContainer.setVisibility(View.VISIBLE);
            holder.poster.setVisibility(View.VISIBLE);
        }

        // getFoodOrder and getConfirmedOrders are dereferenced without a null check. When
        // confirmed orders exist, foodLabel builds the text from them.
        if (!orderHistory.getFoodOrder().getConfirmedOrders().isEmpty()) {
            holder.foodTextView.setVisibility(View.VISIBLE);
            holder.foodTextView.setText(OrderBillsKt.foodLabel(orderHistory.getFoodOrder().getConfirmedOrders()));
        } else {
            holder.foodTextView.setVisibility(View.GONE);
        }

        // Example: card 2 is expanded and card 5 is tapped. mExpandedPosition becomes 5, and the
        // full rebind draws card 2 collapsed and card 5 expanded. Tapping card 5 again sets
        // NO_POSITION and collapses it.
        holder.expandLayout.setOnClickListener(view -> {
            mExpandedPosition = isExpanded ? RecyclerView.NO_POSITION : holder.getAdapterPosition();
            notifyDataSetChanged();
        });

        // The label reads "Seat" for zero or one seat and "Seats" for more.
        if (orderHistory.getNumberOfSeats() > 1)
            holder.seats.setText("Seats");
        else
            holder.seats.setText("Seat");

        // Cancelled orders show both cancellation markers and a refund-status button that opens
        // ConfirmationActivity for this order. Other orders hide all three views, because holders
        // are reused.
        if (orderHistory.isCancelled()) {
            holder.cancelled.setVisibility(View.VISIBLE);
            holder.cancelledIV.setVisibility(View.VISIBLE);
            holder.checkRefundStatus.setVisibility(View.VISIBLE);
            holder.checkRefundStatus.setOnClickListener(view -> context.startActivity(ConfirmationActivity.Companion.startActivityIntent(context, orderHistory.getId())));
        } else {
            holder.cancelled.setVisibility(View.GONE);
            holder.cancelledIV.setVisibility(View.GONE);
            holder.checkRefundStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Only cheers rows save anything: the pager's current page is stored under the holder's
     * adapter position at recycle time, for setupCheersBindView to read back.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof CheersHolder) {
            CheersHolder cheersHolder = (CheersHolder) holder;
            mViewPageStates.put(holder.getAdapterPosition(), cheersHolder.viewPager.getCurrentItem());
            super.onViewRecycled(holder);
        }
    }

    /**
     * Holds the pager and its tab strip; both ids come from in.cyvozo.android.R.
     */
    private class CheersHolder extends RecyclerView.ViewHolder {

        private ViewPager viewPager;
        private TabLayout tabLayout;

        CheersHolder(View itemView) {
            super(itemView);
            viewPager = itemView.findViewById(in.cyvozo.android.R.id.viepager);
            tabLayout = itemView.findViewById(in.cyvozo.android.R.id.tabLayout);
        }
    }

    /**
     * Looks up its views once, with ids from both R classes. The notify and add-food icons and the
     * add-food text are the same for every row, so they are set here instead of on each bind.
     */
    public class BookingOrderRVHolder extends RecyclerView.ViewHolder {

        private JTCustomTextView movieInfo;
        private final TextView notifyButton, addFoodTextView, time, theatreInfo, cityInfo, date, seatsConfirmed, foodTextView, experience, bookingId, amount, cheersMessage, languageInfo, email, phone, offerInfo, cancelled, checkRefundStatus, numberOfSeats, seats, cheersMovieText;
        private ImageView poster, blurView, expandView, cancelledIV;
        private LinearLayout detailsContainer;
        private RelativeLayout expandLayout;
        private FrameLayout seatCountContainer;

        BookingOrderRVHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.time_text);
            addFoodTextView = itemView.findViewById(in.cyvozo.android.R.id.addFoodTextView);
            movieInfo = itemView.findViewById(R.id.movie_title);
            seatsConfirmed = itemView.findViewById(R.id.seats_text);
            amount = itemView.findViewById(R.id.amount_text);
            theatreInfo = itemView.findViewById(R.id.theatre_text);
            notifyButton = itemView.findViewById(in.cyvozo.android.R.id.notifyTextView);
            notifyButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.notify_sms, 0, 0, 0);
            addFoodTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.fnb, 0, 0, 0);
            addFoodTextView.setText(CyvozoApplication.languageString.getLangString("ADD_FOOD_BUTTON"));
            cityInfo = itemView.findViewById(R.id.area_text);
            date = itemView.findViewById(R.id.date_text);
            bookingId = itemView.findViewById(R.id.booking_code_label);
            languageInfo = itemView.findViewById(R.id.movie_details);
            email = itemView.findViewById(R.id.email_text);
            experience = itemView.findViewById(R.id.experiences_text);
            foodTextView = itemView.findViewById(in.cyvozo.android.R.id.fandb);
            phone = itemView.findViewById(R.id.phone_number_text);
            offerInfo = itemView.findViewById(in.cyvozo.android.R.id.offer_text);
            blurView = itemView.findViewById(R.id.background_blur_imageview);
            poster = itemView.findViewById(R.id.poster);
            expandLayout = itemView.findViewById(R.id.expand_container);
            detailsContainer = itemView.findViewById(R.id.expand_text_container);
            expandView = itemView.findViewById(in.cyvozo.android.R.id.expand_view);
            numberOfSeats = itemView.findViewById(R.id.seats_count);
            seats = itemView.findViewById(R.id.seats);
            cheersMessage = itemView.findViewById(R.id.cheersMessage);
            cheersMovieText = itemView.findViewById(R.id.cheers_movie_text);
            seatCountContainer = itemView.findViewById(R.id.seatsCountContainer);
            checkRefundStatus = itemView.findViewById(in.cyvozo.android.R.id.check_refund_status);
            cancelled = itemView.findViewById(in.cyvozo.android.R.id.cancelled_booking);
            cancelledIV = itemView.findViewById(in.cyvozo.android.R.id.cancelled_image_view);
        }
    }

    /**
     * Receives the order id when a card's notify button is tapped.
     */
    public interface OrderHistoryListener {
        void notify(final String id);
    }
}
