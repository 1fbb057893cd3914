/*
 * Shows a mixed list of label rows and review rows for critics and for users, chosen by the type
 * number each MovieReviewsData carries. getItemViewType returns that number. onCreateViewHolder
 * inflates the label layout for 100 and 102 and the shared review layout for 101 and 103.
 * onBindViewHolder sets label text from the app's language strings or calls bindDataWithUi with a
 * critic flag. Labels and reviews appear in the order the list gives, and review taps send the
 * review URL to the listener passed in.
 */
package in.cyvozo.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pnikosis.materialishprogress.ProgressWheel;

import in.arunacinemas.android.R;
import in.cyvozo.android.CyvozoApplication;
import in.cyvozo.android.model.MovieReviewsData;
import in.cyvozo.android.model.Review;
import in.cyvozo.android.util.UIUtils;
import in.cyvozo.android.view.JTCustomMediumTextView;
import in.cyvozo.android.view.JTCustomTextView;

import java.util.ArrayList;

public class MovieReviewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ArrayList<MovieReviewsData> movieReviewsDatas;
    private final Context mContext;
    private final OnUserReviewClickListener onUserReviewClickListener;
    private View mView;

    public MovieReviewsAdapter(ArrayList<MovieReviewsData> movieReviewsDatas,
                               Context mContext,
                               OnUserReviewClickListener onUserReviewClickListener) {
        this.movieReviewsDatas = movieReviewsDatas;
        this.mContext = mContext;
        this.onUserReviewClickListener = onUserReviewClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder = null;

        // 100: critic reviews label, 101: critic review, 102: user reviews label, 103: user review
        switch (viewType) {
            case 100: {
                View labelView = inflater.inflate(R.layout.list_item_review_labels, parent, false);
                holder = new LabelViewHolder(labelView);
                break;
            }

            case 102: {
                View labelView = inflater.inflate(R.layout.list_item_review_labels, parent, false);
                holder = new LabelViewHolder(labelView);
                break;
            }

            case 101: {
                View labelView = inflater.inflate(R.layout.list_item_review_new, parent, false);
                holder = new CriticsAndUserReviewsViewHolder(labelView);
                break;
            }

            case 103: {
                View labelView = inflater.inflate(R.layout.list_item_review_new, parent, false);
                holder = new CriticsAndUserReviewsViewHolder(labelView);
                break;
            }
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // The stored type number is used directly as the view type, so that one number decides
        // both the layout inflated and the bind branch taken.
        return movieReviewsDatas.get(position).getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Switches on the holder's own view type, which RecyclerView set from getItemViewType when
        // it created the holder, so each cast below matches the class built for that type.
        switch (holder.getItemViewType()) {
            case 100: {
                LabelViewHolder labelViewHolder = (LabelViewHolder) holder;
                // Label texts are looked up by key in the shared language string table on every
                // bind rather than stored in the holder.
                labelViewHolder.labelTextView.setText(CyvozoApplication.languageString.getLangString("APPS_CRITIC_REVIEWS_TAB"));
                break;
            }

            case 102: {
                LabelViewHolder labelViewHolder = (LabelViewHolder) holder;
                labelViewHolder.labelTextView.setText(CyvozoApplication.languageString.getLangString("APPS_USER_REVIEWS_TAB"));
                break;
            }

            case 101: {
                CriticsAndUserReviewsViewHolder criticViewHolder = (CriticsAndUserReviewsViewHolder) holder;
                bindDataWithUi(criticViewHolder, true);
                break;
            }

            case 103: {
                CriticsAndUserReviewsViewHolder userViewHolder = (CriticsAndUserReviewsViewHolder) holder;
                bindDataWithUi(userViewHolder, false);
                break;
            }
        }
    }

    private void bindDataWithUi(CriticsAndUserReviewsViewHolder reviewViewHolder, boolean isCritic) {
        // Looks the item up by the holder's adapter position, since bindDataWithUi takes no
        // position argument.
        MovieReviewsData movieReviewsData = movieReviewsDatas.get(reviewViewHolder.getAdapterPosition());

        final Review review = movieReviewsData.getReview();

        String ratingVal = review.getRating();

        // A missing rating parses as 0; a rating string that is not a number makes
        // Float.parseFloat throw NumberFormatException.
        float rating = Float.parseFloat(ratingVal == null ? "0" : ratingVal);

        reviewViewHolder.ratingWheel.setProgress(0);

        // Scales a rating out of five to a fraction of one: "4" becomes 0.8 and "2.5" becomes 0.5.
        // The same scaled value picks the bar colour through UIUtils.getColor.
        rating /= 5;

        reviewViewHolder.ratingWheel.setProgress(rating);
        int color = UIUtils.getColor(rating, mContext);
        reviewViewHolder.ratingWheel.setBarColor(color);
        reviewViewHolder.ratingWheel.setRimColor(mContext.getResources().getColor(R.color.moviebuff_0));

        // A null rating shows an empty wheel with a dash; otherwise the raw rating string is
        // shown.
        reviewViewHolder.ratingText.setText(ratingVal == null ? "-" : review.getRating());

        // Critic rows take their title from author, comma and source, and show the headline below.
        // User rows show the user name and the summary.
        if (isCritic) {
            reviewViewHolder.reviewTitle.setText(review.getAuthor() + ", " + review.getSource());
        } else {
            reviewViewHolder.reviewTitle.setText(review.getUserName());
        }

        reviewViewHolder.reviewMore.setText(isCritic ? review.getHeadline() : review.getSummary());

        // A tap sends this review's URL; with no listener it does nothing.
        reviewViewHolder.itemView.setOnClickListener(v -> {
            if (onUserReviewClickListener != null) {
                onUserReviewClickListener.onUserReviewClicked(review.getUrl());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Label entries are list items too, so they are counted along with the reviews.
        return movieReviewsDatas.size();
    }

    /**
     * Receives taps on critic and user review rows alike.
     */
    public interface OnUserReviewClickListener {
        public void onUserReviewClicked(String url);
    }

    /**
     * Serves both label types; only the text set in onBindViewHolder differs between them.
     */
    private class LabelViewHolder extends RecyclerView.ViewHolder {
        private final JTCustomMediumTextView labelTextView;

        LabelViewHolder(View itemView) {
            super(itemView);
            labelTextView = itemView.findViewById(in.cyvozo.android.R.id.review_label);
        }
    }

    /**
     * Serves critic and user reviews alike; bindDataWithUi decides what fills the title and the
     * body text.
     */
    private class CriticsAndUserReviewsViewHolder extends RecyclerView.ViewHolder {
        private final JTCustomMediumTextView ratingText;
        private final JTCustomTextView reviewTitle;
        private final JTCustomTextView reviewMore;
        private final ProgressWheel ratingWheel;

        CriticsAndUserReviewsViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            ratingText = itemView.findViewById(in.cyvozo.android.R.id.ratingText);
            reviewTitle = itemView.findViewById(in.cyvozo.android.R.id.review_title);
            reviewMore = itemView.findViewById(in.cyvozo.android.R.id.review_more);
            ratingWheel = itemView.findViewById(in.cyvozo.android.R.id.reviewRating);
        }
    }
}
