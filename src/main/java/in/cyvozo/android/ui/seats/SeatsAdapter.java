/*
 * Binds a flat list of SeatViewType items to RecyclerView rows, where each item's numeric type
 * picks a header, a single seat, an empty spacer or one of three couple-seat layouts. Seat rows
 * show the seat's label and paint the card by status. Rows whose status is A or S get a click
 * listener that repaints the seat, may mark it as blocking so it blinks, and then reports it to
 * the SeatSelect callback with its adapter position. The item list is held by reference, so the
 * blocking flag set here is visible to whoever passed it in.
 */
package in.cyvozo.android.ui.seats;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import in.arunacinemas.android.R;
import in.cyvozo.android.model.Seat;

import java.util.ArrayList;

class SeatsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<SeatViewType> items;
    private Context context;
    private SeatLayoutFragment.SeatSelect seatSelect;
    /**
     * When true, clicks only repaint the seat and never set its blocking flag, so no blink
     * animation starts from here.
     */
    private boolean slowMode;

    SeatsAdapter(Context context, SeatLayoutFragment.SeatSelect seatSelect,
            ArrayList<SeatViewType> items, boolean slowMode) {
        this.items = items;
        this.context = context;
        this.seatSelect = seatSelect;
        this.slowMode = slowMode;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 402 and 404 to 406 all use SeatViewHolder, so each of those layouts must contain
        // seatText and seatCardView. Any code not listed below falls back to the header layout.
        if (viewType == 402) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_seat, parent, false);
            return new SeatViewHolder(view);
        } else if (viewType == 403) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_seat_null, parent, false);
            return new SeatNullViewHolder(view);

        } else if (viewType == 401) {

            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_header, parent, false);
            return new SeatHeaderViewHolder(view);

        } else if (viewType == 404) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_couple_seat_two, parent, false);
            return new SeatViewHolder(view);
        } else if (viewType == 405) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_couple_seat_three, parent, false);
            return new SeatViewHolder(view);
        } else if (viewType == 406) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_couple_seat_four, parent, false);
            return new SeatViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_header, parent, false);
        return new SeatHeaderViewHolder(view);

    }

    @Override
    public int getItemViewType(int position) {
        // The item's type code is returned as is, so the same codes drive both onCreateViewHolder
        // and the branches in onBindViewHolder.
        return items.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder.getItemViewType() == 402
                || viewHolder.getItemViewType() == 404
                || viewHolder.getItemViewType() == 405
                || viewHolder.getItemViewType() == 406) {
            SeatViewHolder seatViewHolder = ((SeatViewHolder) viewHolder);
            // Seat rows assume the item has a Seat with a non-null status, as the status is read
            // with equalsIgnoreCase.
            Seat seat = items.get(position).getSeat();
            seatViewHolder.seatText.setGravity(Gravity.CENTER);
            seatViewHolder.seatText.setText(seat.getDisplayLabel());
            seatViewHolder.seatText.setTextSize(10);
            changeSeatColor(seatViewHolder, seat.getStatus(), seat);


            if (canSelectSeat(seat)) {
                // The listener reads the status at click time, not bind time. Example: with status
                // A, blocking false and slowMode false, the first call paints the your_seats
                // colors, blocking is set, then the second call sees blocking and starts the blink
                // instead. With slowMode true both calls paint the same colors. The status string
                // itself is not changed here.
                seatViewHolder.itemView.setOnClickListener(v -> {
                    if (seat.getStatus().equalsIgnoreCase("A")) {
                        changeSeatColor(seatViewHolder, "S", seat);

                        if (!slowMode) {
                            seat.setBlocking(true);
                        }
                        changeSeatColor(seatViewHolder, "S", seat);
                    } else if (seat.getStatus().equalsIgnoreCase("S")) {
                        changeSeatColor(seatViewHolder, "A", seat);
                        if (!slowMode) {
                            seat.setBlocking(true);
                        }
                        changeSeatColor(seatViewHolder, "A", seat);
                    }


                    // getAdapterPosition is read at click time, so it follows moves since binding.
                    // RecyclerView returns NO_POSITION when the item is gone.
                    seatSelect.onSeatSelected(seat, viewHolder.getAdapterPosition());
                });
            } else {
                // Holders are reused, so a seat that can't be chosen drops the listener of the
                // seat the holder showed before.
                seatViewHolder.itemView.setOnClickListener(null);
            }

        } else if (viewHolder.getItemViewType() == 401) {
            ((SeatHeaderViewHolder) viewHolder).seatHeaderText
                    .setText(items.get(position).getLayout().getDisplayName());

        }
    }

    /**
     * Case-insensitive, unlike the switch in changeSeatColor, which matches only the exact
     * letters.
     */
    private boolean canSelectSeat(Seat seat) {
        String status = seat.getStatus();
        return status.equalsIgnoreCase("A") || status.equalsIgnoreCase("S");
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    private void changeSeatColor(SeatViewHolder viewHolder, String status, Seat seat) {

        // A blocking seat only blinks. Its colors are left as they were, since the switch below
        // runs only in the other branch.
        if (seat.isBlocking()) {
            Animation anim = new AlphaAnimation(1.0f, 0.0f);
            anim.setDuration(300); //You can manage the time of the blink with this parameter
            anim.setInterpolator(new LinearInterpolator());

            // 100 repeats give 101 runs of 300 ms, about 30.3 seconds. REVERSE makes every second
            // run fade back in rather than jump to full alpha.
            anim.setRepeatCount(100);
            anim.setRepeatMode(Animation.REVERSE);
            viewHolder.seatCardView.startAnimation(anim);
        } else {
            // Holders are reused, so a blink started for an earlier seat is cancelled before the
            // new colors are painted.
            if (viewHolder.seatCardView.getAnimation() != null) {
                viewHolder.seatCardView.getAnimation().cancel();
                viewHolder.seatCardView.setAnimation(null);
            }
            // Any status other than these five exact strings leaves the card and text colors the
            // holder had before.
            switch (status) {
                case "A":
                    // Best seats keep the dark gray text but get their own background.
                    if (seat.isBestSeat()) {
                        viewHolder.seatText.setTextColor(
                                ContextCompat.getColor(context, R.color.dark_gray));
                        viewHolder.seatCardView.setCardBackgroundColor(
                                ContextCompat.getColor(context, R.color.best_seats));
                    } else {
                        viewHolder.seatText.setTextColor(
                                ContextCompat.getColor(context, R.color.dark_gray));
                        viewHolder.seatCardView.setCardBackgroundColor(
                                ContextCompat.getColor(context, R.color.available));
                    }

                    break;
                case "S":
                    viewHolder.seatCardView.setCardBackgroundColor(
                            ContextCompat.getColor(context, R.color.your_seats));
                    viewHolder.seatText.setTextColor(ContextCompat
                            .getColor(context, R.color.body_text_1_inverse));
                    break;
                case "U":
                    viewHolder.seatCardView.setCardBackgroundColor(
                            ContextCompat.getColor(context, R.color.un_available));
                    viewHolder.seatText.setTextColor(ContextCompat
                            .getColor(context, R.color.gray_background));
                    break;
                case "C":
                    viewHolder.seatCardView.setCardBackgroundColor(
                            ContextCompat.getColor(context, R.color.currently_booked));
                    viewHolder.seatText.setTextColor(ContextCompat
                            .getColor(context, R.color.body_text_1_inverse));
                    break;
                case "B":
                    viewHolder.seatText.setTextColor(
                            ContextCompat.getColor(context, R.color.dark_gray));
                    viewHolder.seatCardView.setCardBackgroundColor(
                            ContextCompat.getColor(context, R.color.seat_blocked));
                    break;
            }
        }
    }

    /**
     * Holder for type 401 rows. It is also used for unknown types, whose text is never set in
     * onBindViewHolder.
     */
    private static class SeatHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView seatHeaderText;

        SeatHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            seatHeaderText = itemView.findViewById(in.cyvozo.android.R.id.seatHeaderText);
        }
    }

    /**
     * Empty spacer for type 403. onBindViewHolder binds nothing to it.
     */
    private static class SeatNullViewHolder extends RecyclerView.ViewHolder {

        SeatNullViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Shared by types 402 and 404 to 406, so the couple layouts are bound exactly like a single
     * seat.
     */
    private static class SeatViewHolder extends RecyclerView.ViewHolder {
        TextView seatText;
        CardView seatCardView;

        SeatViewHolder(@NonNull View itemView) {
            super(itemView);
            seatText = itemView.findViewById(in.cyvozo.android.R.id.seatText);
            seatCardView = itemView.findViewById(in.cyvozo.android.R.id.seatCardView);
        }
    }

}
