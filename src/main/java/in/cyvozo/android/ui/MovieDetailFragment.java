/*
 * Shows one movie's details: poster, title, synopsis, cast and crew lists, a trailer button and
 * ratings. It also lets the user rate the movie with a wheel, saving the value in private
 * preferences under the movie id and sending it through the rating presenter. The movie comes in
 * through updateViews, which only stores it, so the screen is filled only when onCreateView finds
 * a movie already stored. setPresenter stores the info presenter and calls movieInfoFetched on it
 * right away. Results of a rating update come back through onRatingUpdated or
 * onRatingUpdateFailed.
 */
package in.cyvozo.android.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.arunacinemas.android.R;
import in.cyvozo.android.ImageViewUtilKt;
import in.cyvozo.android.JTRatingWheel;
import in.cyvozo.android.CyvozoApplication;
import in.cyvozo.android.adapters.MovieCastRVAdapter;
import in.cyvozo.android.adapters.MovieCrewRVAdapter;
import in.cyvozo.android.model.Movie;
import in.cyvozo.android.mvp_movie_info.MovieInfoContract;
import in.cyvozo.android.mvp_moviebuff_rating.UpdateUserRatingContract;
import in.cyvozo.android.mvp_moviebuff_rating.UpdateUserRatingPresenter;
import in.cyvozo.android.network.MovieBuffRating;
import in.cyvozo.android.util.AnalyticsManager;
import in.cyvozo.android.util.ErrorUtils;
import in.cyvozo.android.util.JtUtilKt;
import in.cyvozo.android.util.MovieUtilKt;
import in.cyvozo.android.view.JTCustomMediumTextView;
import in.cyvozo.android.view.JTCustomTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Response;

public class MovieDetailFragment extends Fragment implements MovieCastRVAdapter.OnCastClickListener, MovieCrewRVAdapter.OnCrewClickListener, MovieInfoContract.MovieInfoView, UpdateUserRatingContract.UpdateUserRatingView {
    /**
     * Null until updateViews runs; setupViews, updateCastCrewList and willUpdateRating all
     * dereference it.
     */
    private Movie movieObject;

    private ImageView moviePoster;
    private JTCustomTextView moviePosterDetail;
    private JTCustomMediumTextView moviePosterTitle;
    private JTCustomTextView movieAbout;
    private RecyclerView castRecyclerView;
    private RecyclerView crewRecyclerView;
    private MovieCastRVAdapter movieCastRVAdapter;
    private MovieCrewRVAdapter movieCrewRVAdapter;
    private Button trailerCard;
    private CardView trailerCardContainer;
    private JTCustomMediumTextView movieUpdatedAverageRatingView;
    private JTCustomTextView userRating;
    private JTCustomMediumTextView remoteRatingTextView;
    private JTRatingWheel jtRatingWheel;
    private SharedPreferences sharedPreferences;

    /**
     * Starts as the movie's rating from getRating and is replaced by the user's wheel value;
     * willUpdateRating sends whatever it holds at that moment.
     */
    private String rating;

    private MovieInfoContract.MovieInfoPresenter movieInfoPresenter;
    private UpdateUserRatingPresenter updateUserRatingPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any view exists, so it is ready when the wheel listener calls
        // willUpdateRating.
        updateUserRatingPresenter = new UpdateUserRatingPresenter(this, getActivity());
    }

    /**
     * The arguments bundle stays empty; the movie is supplied later through updateViews, not
     * through arguments.
     */
    public static MovieDetailFragment newInstance(){
        MovieDetailFragment fragment = new MovieDetailFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_movie_detail, container, false);
        initViewReferences(v);
        // With no stored movie the views stay empty, since updateViews never renders on its own.
        if(movieObject != null){
            setupViews(movieObject);
        }
        return v;
    }

    /**
     * Must run before setupViews, which reads the views and sharedPreferences assigned here.
     */
    private void initViewReferences(View v) {
        moviePoster = v.findViewById(in.cyvozo.android.R.id.shows_imageview);
        trailerCard = v.findViewById(in.cyvozo.android.R.id.trailer_button);
        trailerCardContainer = v.findViewById(in.cyvozo.android.R.id.card_play_trailer);
        moviePosterDetail = v.findViewById(in.cyvozo.android.R.id.shows_movie_details);
        moviePosterTitle = v.findViewById(in.cyvozo.android.R.id.shows_movie_title);
        movieAbout = v.findViewById(in.cyvozo.android.R.id.shows_movie_about);
        castRecyclerView = v.findViewById(in.cyvozo.android.R.id.shows_cast);
        crewRecyclerView = v.findViewById(in.cyvozo.android.R.id.shows_crew_rv);
        movieUpdatedAverageRatingView = v.findViewById(in.cyvozo.android.R.id.updated_rating_textview);
        userRating = v.findViewById(in.cyvozo.android.R.id.user_rating_textview);

        //Cast & Crew Labels
        TextView castLabelView = v.findViewById(in.cyvozo.android.R.id.shows_cast_label);
        TextView crewLabelView = v.findViewById(in.cyvozo.android.R.id.shows_crew_label);

        remoteRatingTextView = v.findViewById(in.cyvozo.android.R.id.remote_rating_textview);
        jtRatingWheel = v.findViewById(in.cyvozo.android.R.id.ratingwheel_bottom_view);

        // Both lists get linear layouts with nested scrolling turned off, so they do not take part
        // in nested scrolling.
        castRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        crewRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        castRecyclerView.setNestedScrollingEnabled(false);
        crewRecyclerView.setNestedScrollingEnabled(false);
        trailerCard.setCompoundDrawablesWithIntrinsicBounds(R.drawable.jt_trailer, 0, 0, 0);
        trailerCard.setText(CyvozoApplication.languageString.getLangString("APPS_PLAY_TRAILER_BUTTON"));

        castLabelView.setText(CyvozoApplication.languageString.getLangString("CAST_LABEL"));
        crewLabelView.setText(CyvozoApplication.languageString.getLangString("CREW_LABEL"));

        // Saved ratings live in the private "Alarm" file as strings keyed by movie id.
        sharedPreferences = getActivity().getSharedPreferences("Alarm", Context.MODE_PRIVATE);

    }

    private void setupViews(final Movie movie){
        // Only the "https:" scheme is prefixed to the poster path, and a w=100 query is appended
        // after it.
        String posterURL = "https:"+movie.getPoster()+"?w=100";

        moviePosterDetail.setText(MovieUtilKt.getDetails(movie));
        movieAbout.setText(movie.getSynopsis());
        moviePosterTitle.setText(movie.getNames());
        ImageViewUtilKt.renderImage(moviePoster, posterURL);

        updateCastCrewList();

        // With no trailer, no click listener is attached and the card is hidden.
        if(movie.getTrailer()!=null){
            trailerCardContainer.setVisibility(View.VISIBLE);
            trailerCard.setOnClickListener(v -> {
                // The lookbehind keeps the characters after "watch?v=", "/videos/" or "embed/" up
                // to the first '#', '&' or '?'. For a link ending "watch?v=abc&t=5" the id is
                // "abc". If nothing matches, the click does nothing.
                Pattern pattern = Pattern.compile("(?<=watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*");
                String link = movie.getTrailer().getLink();
                Matcher matcher = pattern.matcher(link);
                if (matcher.find()) {
                    playTrailer(matcher.group());
                }
            });
        }else{
            // INVISIBLE, unlike GONE, keeps the card's space in the layout.
            trailerCardContainer.setVisibility(View.INVISIBLE);
        }

        rating = MovieUtilKt.getRating(movie);
        // The wheel is reset to 0 before the saved value is applied. With no saved rating the
        // default "0" is used.
        jtRatingWheel.setProgress(0);
        jtRatingWheel.setProgress(Float.valueOf(sharedPreferences.getString(movie.getId(), "0")));

        movieUpdatedAverageRatingView.setText(rating);
        ArrayMap<String, String> ratingFields = new ArrayMap<>();
        ratingFields.put("rating", rating);
        remoteRatingTextView.setText(CyvozoApplication.languageString.getLangString("APPS_RATING_TEXT", ratingFields));
        // Without a saved rating this shows "You rated 0".
        userRating.setText("You rated " + sharedPreferences.getString(movie.getId(), "0"));
        jtRatingWheel.setRatingWheelListener(ratingValue -> {
            // A value of 0.0 is ignored, so it is neither saved nor sent.
            if (ratingValue != 0.0) {
                rating = String.valueOf(ratingValue);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(movie.getId(),rating);
                // commit writes synchronously, so the read on the next line sees the new value.
                editor.commit();
                userRating.setText("You rated " + sharedPreferences.getString(movie.getId(), rating));
                willUpdateRating();
            }
        });
    }

    /**
     * Tries the video app's scheme first and falls back to the web watch page when no activity
     * handles it.
     */
    public void playTrailer(String id) {
        Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + id));
        Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + id));
        try {
            startActivity(appIntent);
        } catch (ActivityNotFoundException ex) {
            startActivity(webIntent);
        }
    }

    /**
     * Builds new adapters from movieObject, not from setupViews' parameter. The recycler views
     * must already be set up.
     */
    public void updateCastCrewList(){
        movieCastRVAdapter = new MovieCastRVAdapter(movieObject.getCast(), getActivity(), this);
        movieCrewRVAdapter = new MovieCrewRVAdapter(movieObject.getCrew(), getActivity(), this);

        castRecyclerView.setAdapter(movieCastRVAdapter);
        crewRecyclerView.setAdapter(movieCrewRVAdapter);
    }

    private void storeMovie(Movie movie) {
        movieObject = movie;
    }

    @Override
    public void onCastClicked(String url) {
        startWebView(url);
    }

    @Override
    public void onCrewClicked(String url) {
        startWebView(url);
    }

    /**
     * Records the selected person's url as an analytics event before opening it.
     */
    private void startWebView(String url) {
        AnalyticsManager.Companion.getInstance(requireContext()).sendEvent("person", "selected", url);
        Intent urlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(urlIntent);
    }

    @Override
    public void updateViews(Movie movie) {
        storeMovie(movie);
    }

    /**
     * movieInfoFetched is called as soon as the presenter is set.
     */
    public void setPresenter(MovieInfoContract.MovieInfoPresenter presenter) {
        this.movieInfoPresenter = presenter;
        this.movieInfoPresenter.movieInfoFetched();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Sends the movie url and the current rating string, so movieObject must be non-null.
     */
    public void willUpdateRating(){
        updateUserRatingPresenter.updateUserRating(getActivity(), movieObject.getUrl(), rating);
    }

    @Override
    public void onRatingUpdated(MovieBuffRating movieBuffRating) {
        // The view check covers a callback that arrives before onCreateView has run. A null
        // average leaves both texts unchanged.
        if(movieUpdatedAverageRatingView!=null && movieBuffRating.getAverage() != null){
            String average;
            try {
                // The average is shown with one decimal, so "3.75" is shown as "3.8".
                average = String.format("%.1f", Float.valueOf(movieBuffRating.getAverage()));
            }catch (NumberFormatException e){
                // A non-numeric average shows "--" in both texts and also triggers an error toast.
                average = "--";
                JtUtilKt.genericErrorToast(this);
            }

            movieUpdatedAverageRatingView.setText(average);
            ArrayMap<String, String> ratingFields = new ArrayMap<>();
            ratingFields.put("rating", average);
            remoteRatingTextView.setText(CyvozoApplication.languageString.getLangString("APPS_RATING_TEXT", ratingFields));
        }
    }

    @Override
    public void onRatingUpdateFailed(Response<MovieBuffRating> response) {
        // The toast shows on every failure; the error details are handled only when a response
        // exists.
        JtUtilKt.genericErrorToast(this);
        if (response != null){
            ErrorUtils.handleRetrofitError(response, "Movie Detail Fragment", "updateUserRating()");
        }
    }
}
