/*
 * Shows one entry's sessions as tappable time chips, coloured by seat availability. Each bind
 * formats the session time, picks a background colour and sets a click action. That action either
 * reports the session id to the OnChildItemClickListener or shows a sold-out toast.
 */
package in.cyvozo.android.adapters;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.arunacinemas.android.R;
import in.cyvozo.android.CyvozoApplication;
import in.cyvozo.android.model.Sessions;
import in.cyvozo.android.util.AndroidUtils;
import in.cyvozo.android.util.DateParser;

import java.text.ParseException;
import java.util.ArrayList;

public class SessionChildTimeAdapter extends RecyclerView.Adapter<SessionChildTimeAdapter.SessionChildTimeViewHolder> {

    private final Context mContext;
    private final ArrayList<Sessions> sessionsArrayList;
    private final OnChildItemClickListener onChildItemClickListener;
    /**
     * Scratch value shared by all binds; it is set again at the start of each onBindViewHolder.
     */
    private String timeString;

    public SessionChildTimeAdapter(ArrayList<Sessions> sessionsArrayList, Context mContext, OnChildItemClickListener onChildItemClickListener) {
        this.sessionsArrayList = sessionsArrayList;
        this.mContext = mContext;
        this.onChildItemClickListener = onChildItemClickListener;
    }

    @NonNull
    @Override
    public SessionChildTimeAdapter.SessionChildTimeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_sessions, parent, false);
        return new SessionChildTimeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SessionChildTimeAdapter.SessionChildTimeViewHolder holder, int position) {

        Sessions sessions = sessionsArrayList.get(position);
        timeString = sessions.getTime();
        try {

            // A ParseException is only printed, not rethrown; the raw time is shown then.
            timeString = DateParser.getTime(DateParser.parse(sessions.getTime()));

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Availability arrives as a string, and a non-numeric value makes parseInt throw
        // NumberFormatException. More than 6 gives gray_green, 1 to 6 gives invision_accent and 0
        // gives session_unavailable; for example 4 is not above 6 but is above 0, so it takes the
        // accent colour. A negative value matches no branch and leaves the background colour
        // unchanged.
        int avail = Integer.parseInt(sessions.getAvailability());
        if (avail > 6) {
            // The label background must be a GradientDrawable. It is mutated before its colour is
            // set, so each chip keeps its own colour instead of the state all chips share.
            GradientDrawable gradientDrawable = (GradientDrawable) holder.timeLabel.getBackground().mutate();
            gradientDrawable.setColor(mContext.getResources().getColor(R.color.gray_green));
        } else if (avail > 0) {
            GradientDrawable gradientDrawable = (GradientDrawable) holder.timeLabel.getBackground().mutate();
            gradientDrawable.setColor(mContext.getResources().getColor(R.color.invision_accent));
        } else if (avail == 0) {
            GradientDrawable gradientDrawable = (GradientDrawable) holder.timeLabel.getBackground().mutate();
            gradientDrawable.setColor(mContext.getResources().getColor(R.color.session_unavailable));
        }

        holder.timeLabel.setText(timeString);

        holder.itemView.setOnClickListener(v -> {
            // The id is forwarded only when a listener exists and availability is non-zero, which
            // includes negative values. A sold-out session, or a missing listener, shows the
            // sold-out toast instead.
            if (onChildItemClickListener != null && avail != 0) {
                onChildItemClickListener.onChildClicked(sessions.getId());
            } else {
                AndroidUtils.createToast(mContext, CyvozoApplication.languageString.getLangString("SESSION_SOLD_OUT_POPUP_MESSAGE"));
            }
        });

    }

    @Override
    public int getItemCount() {
        return sessionsArrayList.size();
    }

    public interface OnChildItemClickListener {
        void onChildClicked(String id);
    }

    /**
     * Wraps the time label that binding colours and fills.
     */
    public class SessionChildTimeViewHolder extends RecyclerView.ViewHolder {

        private final TextView timeLabel;

        public SessionChildTimeViewHolder(View itemView) {
            super(itemView);
            timeLabel = itemView.findViewById(in.cyvozo.android.R.id.label);
        }
    }
}
