/*
 * Shows one movie as three tabs (shows, details, reviews) and chains the loads that fill them.
 * onCreate reads the movie id from the launch intent and loads the movie record. The movie's url
 * is then used to fetch its schedule for the current city. The pager adapter is built only after
 * the schedule arrives, because its Shows and Info pages are constructed from it, and reviews are
 * requested only after that. Reviews reach the Reviews page through the ReviewCallback that page
 * registers, while the schedule goes to the shows and details callbacks when they are set.
 */
package in.cyvozo.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.appindexing.Action;
import com.google.firebase.appindexing.FirebaseAppIndex;
import com.google.firebase.appindexing.FirebaseUserActions;
import com.google.firebase.appindexing.Indexable;
import com.google.firebase.appindexing.builders.Actions;

import in.arunacinemas.android.R;
import in.cyvozo.android.Constants;
import in.cyvozo.android.Injection;
import in.cyvozo.android.CyvozoApplication;
import in.cyvozo.android.data.GetData;
import in.cyvozo.android.data.JtMovieDataSource;
import in.cyvozo.android.data.MoviesDataSource;
import in.cyvozo.android.home.ShowsPresenter;
import in.cyvozo.android.jtutils.CityUtils;
import in.cyvozo.android.model.Movie;
import in.cyvozo.android.model.MovieScheduleApi;
import in.cyvozo.android.model.MoviebuffObject;
import in.cyvozo.android.model.MultipleFilter;
import in.cyvozo.android.mvp_movie_info.IShowsContract;
import in.cyvozo.android.mvp_movie_info.MovieInfoPresenter;
import in.cyvozo.android.mvp_movie_info.MovieReviewPresenter;
import in.cyvozo.android.pushnotification.services.SharedPrefUtil;
import in.cyvozo.android.util.ErrorUtils;
import in.cyvozo.android.util.IntentBundleUtils;
import in.cyvozo.android.util.LogUtils;
import in.cyvozo.android.util.OfferUtil;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

import retrofit2.Response;

public class MovieInfoActivity extends BaseActivity implements IShowsContract.IReviewsContract.IReviewsView,
        ShowsFragment.ShowFragmentFilter
{
    private String movieID;
    private String movieUrl;
    private String mCity;
    String movieName;
    private boolean shouldOpenFab;

    private MultipleFilter currentFilter;
    private MultipleFilter oldFilters;

    LinearLayout progress;
    private LinearLayout mOfflineLayout;

    /**
     * The {@link ViewPager} that will host the section contents.
     */
    private ViewPager mViewPager;
    private TabLayout mTabLayout;


    private ReviewCallback reviewCallback;
    private ShowsCallback showsCallback;
    private MovieInfoFetchedCallback movieInfoFetchedCallback;

    MovieScheduleApi movieScheduleApi;
    Movie movie;
    private MovieReviewPresenter movieReviewPresenter = new MovieReviewPresenter(this);

    OfferUtil offerUtil;

    private SectionsPagerAdapter mSectionsPagerAdapter;
    private MovieDetailFragment movieDetailFragment;
    private MovieReviewsFragment movieReviewsFragment;
    private ShowsFragment showsFragment;

    /**
     * Packs the caller's selected filters into extras, one key per filter category, for
     * initViewReferences to turn into currentFilter through IntentBundleUtils. A null filter is
     * replaced by a fresh MultipleFilter, so every category key is still written, including
     * "offer", which setupData checks. The id goes in twice: as a one-element list under "movie"
     * beside the other filter lists, and as a plain string under "movie_id", which setupData
     * requires.
     */
    public static Intent startActivityIntent (Activity context, MultipleFilter filter, String
            movieId, boolean shouldShowFAB)
    {

        Intent intent = new Intent(context, MovieInfoActivity.class);

        if (filter == null){
            filter = new MultipleFilter(context);
        }

        intent.putExtra("offer", filter.getOfferInstance().getSelectedFilters());

        ArrayList<String> movieList = new ArrayList<>();
        movieList.add(movieId);

        intent.putExtra("movie", movieList);
        intent.putExtra("movie_id", movieId);

        intent.putExtra("theatre", filter.getTheatreInstance().getSelectedFilters());
        intent.putExtra("screen", filter.getScreenInstance().getSelectedFilters());
        intent.putExtra("date", filter.getDateInstance().getSelectedFilters());
        intent.putExtra("time", filter.getTimeInstance().getSelectedFilters());
        intent.putExtra("showtime", filter.getShowTimeInstance().getSelectedFilters());
        intent.putExtra("should_show_fab", shouldShowFAB);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_info);

        // Views and currentFilter must exist before setupData, because the load callbacks it
        // starts show progress, build the pager and create the Shows page from currentFilter. The
        // action bar set up next has no title yet, since movieName is still null.
        initViewReferences();
        setupData();
        // Show the Up button in the action bar.
        setupActionBar();
    }

    private void setupData() {

        // should_show_fab is read only when an "offer" extra is present; otherwise shouldOpenFab
        // stays false and the Shows page gets false.
        if (getIntent().hasExtra("offer")) {
            shouldOpenFab = getIntent().getBooleanExtra("should_show_fab", false);
        }

        if (getIntent().getExtras() != null)
            movieID = getIntent().getExtras().getString("movie_id");

        //movieId is mandatory field to load movie
        if (TextUtils.isEmpty(movieID)) {
            // Without an id no load starts, so no schedule, tabs or reviews appear on this screen.
            LogUtils.LOGE("MovieInfoActivity", "Movies id is empty");
            return;
        }

        // The movie record supplies the title and the url that the schedule, reviews, Realm lookup
        // and indexing key on, so the schedule fetch can only start from onMovieLoaded.
        GetData.getInstance(Injection.provideMoviesRepository(this))
                .getMovieFromId(movieID, new JtMovieDataSource.LoadMovieCallback() {
            @Override
            public void onMovieLoaded(Movie foundMovie) {
                movie = foundMovie;
                movieName = movie.getNames();
                movieUrl = movie.getUrl();
                // Show the Up button in the action bar.
                setupActionBar();
                willFetchSessions();
            }

            @Override
            public void onMovieNotFound() {
                // A missing movie only shows a toast and leaves the activity open without tabs,
                // while a failed schedule fetch finishes the activity.
                Toast.makeText(MovieInfoActivity.this, R.string.err_movie_not_found,
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initViewReferences()
    {
        progress = findViewById(in.cyvozo.android.R.id.progress);
        mOfflineLayout = findViewById(in.cyvozo.android.R.id.offline);
        mViewPager = findViewById(in.cyvozo.android.R.id.pager);
        mTabLayout = findViewById(in.cyvozo.android.R.id.movie_info_tabs);
        currentFilter = IntentBundleUtils.getIntentToFilters(this, getIntent());
        offerUtil = OfferUtil.getInstance();
        mCity = CityUtils.getCurrentCity(this).getCityUrl();
        // oldFilters is a fresh MultipleFilter rather than currentFilter, so up navigation opens
        // the launch screen with default filters, not the ones this screen was given.
        oldFilters = new MultipleFilter(this);
        // Removes the "cityID" entry that takeToAssistedBooking writes, so a value stored before
        // this screen was created is not carried over.
        getSharedPreferences("AssistedBookingMovieInfo", MODE_PRIVATE).edit().remove("cityID").apply();
        // Tab colours come from the app config; unselected tab text is light gray and the selected
        // tab is white.
        mTabLayout.setBackgroundColor(Constants.config.getColors().getPrimaryColor());
        mTabLayout.setSelectedTabIndicatorColor(Constants.config.getColors().getAccentColor());
        mTabLayout.setTabTextColors(Color.LTGRAY, Color.WHITE);
    }

    @Override
    public Intent getParentActivityIntent() {
        // The parent is LaunchActivity with the default oldFilters and the "launch_default"
        // argument.
        return LaunchActivity.startActivityIntent(this, oldFilters, "launch_default", true);
    }

    private void cancelAllRequests()
    {
    }

    @Override
    public void onStop()
    {
        // The action is ended only when the movie is in the local Realm store, the same case in
        // which getMovieViewAction returns a non-null action.
        if (findInMovies(movieUrl) != null) {
            FirebaseUserActions.getInstance().end(getMovieViewAction());
        }

        super.onStop();
    }

    public void onClick(View v) {
        // Retry: finishing and restarting with the same intent recreates the screen, so the whole
        // load chain from setupData runs again.
        if (v.getId() == in.cyvozo.android.R.id.action) {
            Intent intent = getIntent();
            mOfflineLayout.setVisibility(View.GONE);
            finish();
            startActivity(intent);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_movie_info, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            cancelAllRequests();
            Intent upIntent = NavUtils.getParentActivityIntent(this);
            // When the parent is not in this task, the parent stack is rebuilt and this screen
            // finishes; otherwise navigation returns to the existing parent.
            if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
                TaskStackBuilder.create(this).addNextIntentWithParentStack(upIntent).startActivities();
                finish();
            } else {
                NavUtils.navigateUpTo(this, upIntent);
            }

            return true;
        } else if (item.getItemId() == in.cyvozo.android.R.id.action_settings) {
            takeToAssistedBooking();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void takeToAssistedBooking() {
        Intent intent = new Intent(this, AssistedBookingActivity.class);
        intent.putExtra("movie_id", movieID);
        // movieName is set with movie in onMovieLoaded: null before it or when the movie was not
        // found, and assisted booking then looks the movie up by its id.
        intent.putExtra("movieName", movieName);
        intent.putExtra("isComingSoon", false);
        // Stores the current city id under the "AssistedBookingMovieInfo" name and "cityID" key,
        // which initViewReferences clears the next time this screen is created.
        SharedPrefUtil.getInstance(this, "AssistedBookingMovieInfo").putString("cityID", Constants.cityID);
        startActivity(intent);
    }

    /**
     * Null until a schedule fetch has succeeded.
     */
    public MovieScheduleApi getMovieSessionAPI(){
        return movieScheduleApi;
    }

    public void willFetchSessions()
    {
        progress.setVisibility(View.VISIBLE);
        // Uses movieUrl, so this must run after onMovieLoaded has set it; the progress view is
        // hidden again on success but not in onMovieNotFound, which finishes the activity.
        Injection.provideMoviesRepository(this).getMovieInfo(CityUtils.getCurrentCity(this).getCityUrl(), movieUrl, new MoviesDataSource.MovieInfoCallback() {
            @Override
            public void onMovieInfoLoaded(@NonNull MovieScheduleApi foundMovie) {
                progress.setVisibility(View.GONE);
                // A response that arrives but reports an unsuccessful fetch is handled like not
                // found: the activity finishes with a toast.
                if (!foundMovie.getFetchStatus().isSuccess()) {
                    onMovieNotFound();
                    return;
                }

                // The schedule is stored before setupViewPager because the adapter's Shows and
                // Info pages read movieScheduleApi when they are first created, and reviews are
                // requested only once the tabs exist.
                movieScheduleApi = foundMovie;
                setupActionBar();
                setupViewPager(movieScheduleApi);
                willFetchReviews();
            }

            @Override
            public void onMovieNotFound() {
                finish();
                Toast.makeText(MovieInfoActivity.this, R.string.err_no_shows, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void setupActionBar() {
        // Runs three times: from onCreate with a null title, then after the movie load and again
        // after the schedule load, when movieName sets the title.
        super.setupActionBar();
        ActionBar actionBar = getSupportActionBar();

        // Show the Up button in the action bar.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setElevation(0);
        actionBar.setTitle(movieName);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        cancelAllRequests();
        setResult(RESULT_CANCELED);
    }

    /**
     * Get the Screen View Action for the Calling Activity<br>
     * {@link FirebaseAppIndex} is used for indexing movie entries
     */
    final Action getMovieViewAction() {
        Movie baseMovie = findInMovies(movieUrl);

        if (baseMovie != null) {
            return Actions.newView(baseMovie.getNames(), "https://" + getString(R.string.app_url)
                    + "/" + CityUtils.getCurrentCity(this).getCityUrl() + "/" + baseMovie.getUrl());
        } else
            return null;
    }

    @Deprecated
    private Movie findInMovies(String url) {

        // Matches on the "url" field in the default Realm instance; the first match is returned,
        // and no match gives null.
        RealmResults<Movie> results = Realm.getDefaultInstance().where(Movie.class).equalTo("url", url).findAll();

        if (results.size() > 0) {
            return results.first();
        } else {
            return null;
        }
    }

    /**
     * Implemented by the Reviews page, which registers through setReviewCallback. setupMainViews
     * receives fetched reviews, and hideMainViews receives the body of an unsuccessful response.
     */
    public interface ReviewCallback {

        void setupMainViews(MoviebuffObject object);

        void hideMainViews(MoviebuffObject object);

    }

    /**
     * Receives the fetched schedule from setupViewPager when set.
     */
    public interface ShowsCallback {
        void updateShowsViews(MovieScheduleApi object);
    }

    /**
     * Receives the schedule's movie from setupViewPager when set.
     */
    public interface MovieInfoFetchedCallback{
        public void updateMovieDetailsViews(Movie movie);
    }
    /**
     * Update the Index Schema for the movie being shown
     */
    final void indexMovie(Movie foundMovie) {
        // A movie without a name is not indexed.
        if (foundMovie == null || TextUtils.isEmpty(foundMovie.getNames()))
            return;

        Indexable.Builder indexBuilder = new Indexable.Builder();
        indexBuilder
                .setName(foundMovie.getNames())
                .setUrl("https://" + getString(R.string.app_url) + "/" + CityUtils.getCurrentCity(this).getCityUrl()+ "/" + foundMovie.getUrl());

        if (!TextUtils.isEmpty(foundMovie.getPoster()))
            indexBuilder.setImage("https:" + foundMovie.getPoster() + "?w=200");

        if (!TextUtils.isEmpty(foundMovie.getSynopsis()))
            indexBuilder.setDescription(foundMovie.getSynopsis());

        // Call the update function.
        Indexable movieIndex = indexBuilder.build();
        FirebaseAppIndex.getInstance().update(movieIndex);
    }

    final void setupViewPager(MovieScheduleApi schedule) {
        // The adapter is created once and reused on later calls, so its cached pages survive a
        // repeat setup.
        if (mSectionsPagerAdapter == null)
            mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        if (mViewPager != null) {
            mViewPager.setAdapter(mSectionsPagerAdapter);
            mViewPager.setCurrentItem(0);
            // With three pages, a limit of 3 keeps every page's fragment alive, so switching tabs
            // does not destroy their views.
            mViewPager.setOffscreenPageLimit(3);
        }

        mTabLayout.setupWithViewPager(mViewPager);

        // Only callbacks already set get the data here; pages created later read the schedule
        // through the presenters built in getItem.
        if (showsCallback != null) {
            showsCallback.updateShowsViews(schedule);
        }

        if (movieInfoFetchedCallback != null) {
            movieInfoFetchedCallback.updateMovieDetailsViews(schedule.getMovie());
        }
    }
    public void willFetchReviews()
    {
        // Results come back through onReviewsAvailable or onReviewsNotAvailable.
        movieReviewPresenter.fetchReviews(this, movieUrl);
    }

    @Override
    public void onReviewsAvailable(MoviebuffObject moviebuffObject)
    {

        // Reviews are forwarded only if the Reviews page has registered by then; otherwise this
        // result is not shown.
        if (reviewCallback != null) {
            reviewCallback.setupMainViews(moviebuffObject);
        }
    }
    @Override
    public void onReviewsNotAvailable(Response<MoviebuffObject> response)
    {
        // A null response is ignored. Otherwise the error goes to ErrorUtils and the page gets the
        // response body, which Retrofit leaves null for an unsuccessful response.
        if (response != null) {
            ErrorUtils.handleRetrofitError(response, "MovieInfoActivity", "getMovieDetails()");
            if (reviewCallback != null)
                reviewCallback.hideMainViews(response.body());
        }
    }

    /**
     * Pages are cached in the activity's fields, so each fragment is built at most once and
     * getItem returns the same instance afterwards.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0: {
                    if (showsFragment == null) {
                        // The Shows page gets shouldOpenFab and a presenter built from
                        // currentFilter and the stored schedule, so movieScheduleApi must be set
                        // before the pager asks for page 0.
                        showsFragment = ShowsFragment.newInstance(shouldOpenFab);
                        showsFragment.setPresenter(new ShowsPresenter(
                                Injection.provideMoviesRepository(MovieInfoActivity.this), currentFilter,
                                showsFragment, movieScheduleApi));
                    }

                    return showsFragment;

                }
                case 1: {
                    if (movieDetailFragment == null) {
                        movieDetailFragment = MovieDetailFragment.newInstance();
                        // Reads the movie from the stored schedule, which must already be set when
                        // the pager first asks for page 1.
                        movieDetailFragment.setPresenter(new MovieInfoPresenter(movieDetailFragment, movieScheduleApi.getMovie()));
                    }
                    return movieDetailFragment;
                }
                case 2: {
                    if(movieReviewsFragment == null) {
                        movieReviewsFragment = MovieReviewsFragment.newInstance();
                    }
                    return movieReviewsFragment;
                }
            }

            // Not reached for positions 0 to 2, the only ones getCount allows.
            return null;
        }

        @Override
        public int getCount() {
            // Show 3 total pages.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    // Titles are looked up by key in the app's language-string table.
                    return CyvozoApplication.languageString.getLangString("APPS_SHOWS_TAB");
                case 1:
                    return CyvozoApplication.languageString.getLangString("APPS_INFO_TAB");
                case 2:
                    return CyvozoApplication.languageString.getLangString("APPS_REVIEWS_TAB");
            }
            return null;
        }
    }


    public void setReviewCallback(ReviewCallback reviewCallback) {
        // Called from the Reviews page's onViewCreated; a later call replaces the earlier
        // callback.
        this.reviewCallback = reviewCallback;
    }
}
