/*
 * Lays out a flat list of DateScreenSession entries as a mix of date headers and theatre-screen
 * cards. getItemViewType marks an entry with an empty date as a card (201) and any other entry as
 * a header (202); onCreateViewHolder inflates the matching layout and onBindViewHolder fills it.
 * Each card builds a nested SessionChildTimeAdapter for its session times. A tapped session id is
 * forwarded to the OnSessionItemClickListener given to the constructor.
 */
package in.cyvozo.android.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;

import in.arunacinemas.android.R;
import in.cyvozo.android.Constants;
import in.cyvozo.android.jtutils.SessionUtilsKt;
import in.cyvozo.android.model.DateScreenSession;
import in.cyvozo.android.model.Sessions;
import in.cyvozo.android.util.Exception.JTNullPointerException;
import in.cyvozo.android.util.RVItemDecoration;
import in.cyvozo.android.util.UIUtils;
import in.cyvozo.android.view.JTCustomMediumTextView;
import in.cyvozo.android.view.JTCustomTextView;

import java.util.ArrayList;

public class SessionCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    private final OnSessionItemClickListener onSessionItemClickListener;
    /**
     * Entries are read by position both for the view type and for binding, so the type and the
     * bound data come from the same entry.
     */
    private ArrayList<DateScreenSession> dateScreenSessions;

    public SessionCardAdapter(ArrayList<DateScreenSession> dateScreenSessions, Context context, OnSessionItemClickListener onSessionItemClickListener) {
        this.dateScreenSessions = dateScreenSessions;
        this.mContext = context;
        this.onSessionItemClickListener = onSessionItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // 201 and 202 are the only values getItemViewType returns; any other type reaches the
        // throw below.
        switch (viewType) {
            case 201:
                View sessionCardView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_shows_card, parent, false);
                return new SessionCardViewHolder(sessionCardView);
            case 202:
                View sessionDateCardView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_date_card, parent, false);
                return new SessionDateCardViewHolder(sessionDateCardView);
        }
        throw new JTNullPointerException("SessionCardAdapter");
    }

    @Override
    public int getItemViewType(int position) {
        // TextUtils.isEmpty treats a null date the same as an empty one, so either makes the entry
        // a session card.
        if (TextUtils.isEmpty(dateScreenSessions.get(position).getDate())) return 201;
        return 202;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == 201) {

            SessionCardViewHolder sessionCardViewHolder = (SessionCardViewHolder) holder;

            ArrayList<Sessions> sessionsList = dateScreenSessions.get(position).getSessions();
            // A null or empty session list ends binding here, since the card text below is read
            // from the first session.
            if (sessionsList == null || sessionsList.size() <= 0) {
                return;
            }

            Sessions session;
            // Theatre name, area and screen name come from the first session only, so all sessions
            // in one entry are shown under that one screen.
            session = sessionsList.get(0);

            StringBuilder stringBuilder = new StringBuilder();
            // With an area the label reads "Name, Area"; without one it is just the name.
            if (session.getScreen().getTheatre().getArea() != null) {
                stringBuilder.append(session.getScreen().getTheatre().getName());
                stringBuilder.append(", ");
                stringBuilder.append(session.getScreen().getTheatre().getArea());
            } else {
                stringBuilder.append(session.getScreen().getTheatre().getName());
            }
            sessionCardViewHolder.theatre.setText(stringBuilder);
            sessionCardViewHolder.screen.setText(session.getScreen().getName());

            // Clearing first stops chips from an earlier bind of this recycled holder from piling
            // up with the new ones.
            sessionCardViewHolder.expLayout.removeAllViews();
            // 8 dp converted to pixels, used for each chip's side padding and for its right and
            // bottom margins.
            int dp8 = UIUtils.convertDpToPixel(8, mContext);
            // One chip is added per experience string returned for this entry's sessions.
            for (String item : SessionUtilsKt.getExperiences(sessionsList)) {
                TextView textView = new TextView(mContext);
                textView.setTextSize(12);
                textView.setGravity(Gravity.CENTER);
                textView.setText(item);
                // The experiences drawable is cast to GradientDrawable, so that resource must
                // resolve to one; its stroke and fill both take the configured primary alpha
                // colour.
                Drawable drawable = AppCompatResources.getDrawable(mContext, R.drawable.experiences).getCurrent();
                GradientDrawable gDrawable = (GradientDrawable) drawable;
                gDrawable.setStroke(1, Constants.config.getColors().getPrimaryAlphaColor());
                gDrawable.setColor(Constants.config.getColors().getPrimaryAlphaColor());
                textView.setBackground(gDrawable);
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.title_black));
                textView.setPadding(dp8, 0, dp8, 0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.rightMargin = dp8;
                params.bottomMargin = dp8;
                sessionCardViewHolder.expLayout.addView(textView, params);
            }

            // A new child adapter is made on every bind, and its callback passes the session id up
            // only when a listener was supplied.
            SessionChildTimeAdapter sessionChildTimeAdapter = new SessionChildTimeAdapter(sessionsList, mContext, sessionId -> {
                if (onSessionItemClickListener != null) {
                    onSessionItemClickListener.onSessionClicked(sessionId);
                }
            });
            sessionCardViewHolder.sessionTimeRV.setAdapter(sessionChildTimeAdapter);

        } else if (holder.getItemViewType() == 202) {
            ((SessionDateCardViewHolder) holder).sessionDateLabel.setText(dateScreenSessions.get(position).getDate());
        }
    }

    @Override
    public int getItemCount() {
        return dateScreenSessions.size();
    }

    /**
     * Holds only the date label used by header rows.
     */
    private class SessionDateCardViewHolder extends RecyclerView.ViewHolder {

        private final JTCustomMediumTextView sessionDateLabel;

        SessionDateCardViewHolder(View itemView) {
            super(itemView);
            sessionDateLabel = itemView.findViewById(in.cyvozo.android.R.id.session_date_label);
        }
    }

    /**
     * Holds the card views; the time grid gets its layout manager and spacing once here rather
     * than on every bind.
     */
    private class SessionCardViewHolder extends RecyclerView.ViewHolder {

        private final JTCustomTextView theatre, screen;
        private final FlexboxLayout expLayout;
        private final RecyclerView sessionTimeRV;

        SessionCardViewHolder(@NonNull View itemView) {
            super(itemView);
            theatre = itemView.findViewById(in.cyvozo.android.R.id.shows_theatre_text);
            screen = itemView.findViewById(in.cyvozo.android.R.id.shows_screen_text);
            expLayout = itemView.findViewById(in.cyvozo.android.R.id.shows_experience_layout);
            sessionTimeRV = itemView.findViewById(in.cyvozo.android.R.id.shows_dates_rv);

            // span count and item spacing come from app resources
            sessionTimeRV.setLayoutManager(new GridLayoutManager(mContext, mContext.getResources().getInteger(R.integer.session_time_columns)));
            // RVItemDecoration receives 4 and the card margin dimension in pixels.
            sessionTimeRV.addItemDecoration(new RVItemDecoration(4, mContext.getResources().getDimensionPixelSize(R.dimen.margin_between_cards)));
        }
    }

    /**
     * Receives the id of the session time the user tapped inside any card.
     */
    public interface OnSessionItemClickListener {
        void onSessionClicked(String sessionId);
    }
}
