/*
 * Renders FilterDate entries as date cells showing a short month and day, a short weekday and a
 * selection marker. Binding only reflects each entry's isSelected flag, and this adapter never
 * changes that flag itself. Each holder reports taps by adapter position to the
 * OnSessionDateClickListener.
 */
package in.cyvozo.android.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.arunacinemas.android.R;
import in.cyvozo.android.Constants;
import in.cyvozo.android.model.FilterDate;

import java.util.ArrayList;

public class SessionDateAdapter extends RecyclerView.Adapter<SessionDateAdapter.SessionRVHolder> {

    /**
     * May be null; getItemCount then reports 0, so nothing is bound.
     */
    private ArrayList<FilterDate> filterDates;
    private OnSessionDateClickListener onSessionDateClickListener;

    public SessionDateAdapter(ArrayList<FilterDate> filterDates, OnSessionDateClickListener onSessionDateClickListener) {
        this.filterDates = filterDates;
        this.onSessionDateClickListener = onSessionDateClickListener;
    }

    @Override
    public SessionRVHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_date, viewGroup, false);

        return new SessionRVHolder(view);
    }

    @Override
    public void onBindViewHolder(SessionRVHolder holder, int i) {

        // Reads the entry at the holder's adapter position, not at the parameter i.
        FilterDate date = filterDates.get(holder.getAdapterPosition());
        // For example a short month of "Mar" and a day of 5 give "Mar 5".
        String strDate = date.getShortMonth() + " " + date.getDay();
        holder.dateTextView.setText(strDate);
        String strDay = date.getShortWeekDay();
        holder.dayTextView.setText(strDay);

        // INVISIBLE rather than GONE keeps the marker's space, so cells stay the same size whether
        // selected or not.
        if (date.isSelected()) {
            holder.selectedDateView.setVisibility(View.VISIBLE);
        } else {
            holder.selectedDateView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {

        if (filterDates != null)
            return filterDates.size();
        else
            return 0;
    }

    public interface OnSessionDateClickListener {
        void onDateClicked(int position);
    }

    class SessionRVHolder extends RecyclerView.ViewHolder {

        private final TextView dateTextView;
        private final TextView dayTextView;
        private final ImageView selectedDateView;

        SessionRVHolder(View itemView) {
            super(itemView);

            dateTextView = itemView.findViewById(in.cyvozo.android.R.id.date);
            dayTextView = itemView.findViewById(in.cyvozo.android.R.id.day);
            selectedDateView = itemView.findViewById(in.cyvozo.android.R.id.selected_date_view);
            // The marker is tinted once per holder with the configured accent colour, which must
            // be a string Color.parseColor accepts or it throws IllegalArgumentException.
            selectedDateView.setColorFilter(Color.parseColor(Constants.config.getAccentColour()));

            // One listener is set per holder at creation; it reads the position at tap time, so it
            // still reports the right date after the holder is rebound to another one.
            itemView.setOnClickListener(view -> {
                if (onSessionDateClickListener != null) {
                    onSessionDateClickListener.onDateClicked(getAdapterPosition());
                }
            });
        }
    }
}
