/*
 * Shows a movie's critic and user reviews in one list, or an empty-state panel with a button that
 * opens the movie's review page. When its view is created, the fragment registers itself as the
 * activity's ReviewCallback. The activity then calls setupMainViews with fetched reviews, which
 * flattens both review lists into typed rows for MovieReviewsAdapter. Tapping a review logs an
 * analytics event and opens its URL with an ACTION_VIEW intent.
 */
package in.cyvozo.android.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.arunacinemas.android.R;
import in.cyvozo.android.CyvozoApplication;
import in.cyvozo.android.adapters.MovieReviewsAdapter;
import in.cyvozo.android.model.MovieReviewsData;
import in.cyvozo.android.model.MoviebuffObject;
import in.cyvozo.android.model.Review;
import in.cyvozo.android.util.AnalyticsManager;
import in.cyvozo.android.util.UIUtils;
import in.cyvozo.android.view.JTCustomSFTextView;

import java.util.ArrayList;

public class MovieReviewsFragment extends Fragment implements
        MovieInfoActivity.ReviewCallback {

    private JTCustomSFTextView noReviews;
    private ConstraintLayout transitionViewsContainer;
    private Button transitionButton;
    private ImageView transitionImage;
    private Context mContext;
    private RecyclerView movieReviewRecyclerView;
    private LinearLayout validViews;

    public MovieReviewsFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        return inflater.inflate(R.layout.fragment_movie_reviews_new, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast requires the host to be MovieInfoActivity; registering here means reviews
        // delivered before this view exists never reach this page.
        MovieInfoActivity movieInfoActivity = (MovieInfoActivity) getActivity();
        if (movieInfoActivity != null)
            movieInfoActivity.setReviewCallback(this);
        initViewReferences(view);
    }

    private void initViewReferences(View view) {
        validViews = view.findViewById(in.cyvozo.android.R.id.validViews);
        noReviews = view.findViewById(in.cyvozo.android.R.id.transition_text_content);
        transitionViewsContainer = view.findViewById(in.cyvozo.android.R.id.transition_views_container);
        transitionButton = view.findViewById(in.cyvozo.android.R.id.transition_button);
        transitionImage = view.findViewById(in.cyvozo.android.R.id.transition_image);
        // mContext is the activity's base context, handed to the review adapter.
        mContext = getActivity().getBaseContext();
        movieReviewRecyclerView = view.findViewById(in.cyvozo.android.R.id.movie_reviews_rv);
        movieReviewRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void setupReviews(MoviebuffObject moviebuffObject) {
        // The list is shown when there are critic or user reviews. If both lists are empty, the
        // no-reviews view appears instead.
        if (UIUtils.isListNotEmpty(moviebuffObject.getCriticReviews()) || UIUtils
                .isListNotEmpty(moviebuffObject.getUserReviews())) {
            // Each row click passes its URL to startWebView.
            MovieReviewsAdapter movieReviewsAdapter = new MovieReviewsAdapter(getMovieReviewData
                    (moviebuffObject), mContext, presentedUrl -> {
                        startWebView(presentedUrl);
                    });
            movieReviewRecyclerView.setAdapter(movieReviewsAdapter);
        }
        else {
            setupNoReviewView(moviebuffObject);
        }
    }


    /**
     * Rows are typed for the adapter: 100 is the critic header, 101 a critic review, 102 the user
     * header and 103 a user review. Both headers are added even when their list is empty, so 2
     * critic and 0 user reviews give four rows: 100, 101, 101, 102.
     */
    private ArrayList<MovieReviewsData> getMovieReviewData(MoviebuffObject moviebuffObject) {
        ArrayList<MovieReviewsData> movieReviewsDataArrayList = new ArrayList<>();

        // Critic reviews header
        MovieReviewsData criticsReview = new MovieReviewsData();
        criticsReview.setType(100);
        movieReviewsDataArrayList.add(criticsReview);

        for (Review review : moviebuffObject.getCriticReviews()) {
            criticsReview = new MovieReviewsData();
            criticsReview.setType(101);
            criticsReview.setReview(review);
            movieReviewsDataArrayList.add(criticsReview);
        }

        // User reviews header
        MovieReviewsData userReview = new MovieReviewsData();
        userReview.setType(102);
        movieReviewsDataArrayList.add(userReview);

        for (Review review : moviebuffObject.getUserReviews()) {
            userReview = new MovieReviewsData();
            userReview.setType(103);
            userReview.setReview(review);
            movieReviewsDataArrayList.add(userReview);
        }

        return movieReviewsDataArrayList;
    }

    public static MovieReviewsFragment newInstance() {
        MovieReviewsFragment movieReviewsFragment = new MovieReviewsFragment();
        Bundle bundle = new Bundle();
        movieReviewsFragment.setArguments(bundle);
        return movieReviewsFragment;
    }

    public void setupNoReviewView(MoviebuffObject moviebuffObject) {
        // Hides the list container and shows the empty-state panel with localized button text and
        // message.
        validViews.setVisibility(View.GONE);
        transitionViewsContainer.setVisibility(View.VISIBLE);
        transitionButton.setVisibility(View.VISIBLE);
        transitionButton.setText(CyvozoApplication.languageString.getLangString("ADD_REVIEW_BUTTON"));
        transitionImage.setBackgroundResource(R.drawable.reviews_illustration);
        noReviews.setText(CyvozoApplication.languageString.getLangString("NO_MOVIE_REVIEWS"));
        transitionButton.setOnClickListener(view -> {
            // The button opens the movie's review URL with an ACTION_VIEW intent.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(moviebuffObject.getReviewUrl())));
        });
    }
    private void startWebView(String presentedUrl) {
        // The analytics event is sent before the view intent starts, with the URL as its last
        // argument.
        AnalyticsManager.Companion.getInstance(requireContext()).sendEvent("review", "selected", presentedUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(presentedUrl));
        startActivity(intent);
    }

    @Override
    public void setupMainViews(MoviebuffObject moviebuffObject) {
        // Skips a null object and a fragment not attached to its activity, because setupReviews
        // touches views and starts activities.
        if (null != moviebuffObject && isAdded()) {
            setupReviews(moviebuffObject);
        }
    }

    @Override
    public void hideMainViews(MoviebuffObject moviebuffObject) {

    }
}
