/*
 * Shows a two-tab pager for one movie: an assisted-booking tab and a movie-info tab. It is driven
 * by the id, name, language and coming-soon flag from the launching intent. A progress view stays
 * up while the movie repository looks the movie up by id. After the lookup the pages and tabs are
 * built whether or not the movie is found, and only a found movie reaches the info tab's
 * presenter. A new intent with data rebuilds the pages with a login flag for the booking tab, and
 * leaving by back or home clears the shared AssistedBookingKotlinData.
 */
package in.cyvozo.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import in.arunacinemas.android.R;
import in.cyvozo.android.AssistedBookingKotlinData;
import in.cyvozo.android.Constants;
import in.cyvozo.android.Injection;
import in.cyvozo.android.CyvozoApplication;
import in.cyvozo.android.data.JtMovieDataSource;
import in.cyvozo.android.model.Movie;
import in.cyvozo.android.mvp_movie_info.MovieInfoPresenter;
import in.cyvozo.android.ui.fragments.AssistedBookingFragment;
import in.cyvozo.android.util.AndroidUtils;
import in.cyvozo.android.util.JTPagerBuilder;

public class AssistedBookingActivity extends BaseActivity {

    private MovieDetailFragment movieDetailFragment;
    private String movieID;
    private boolean isComingSoon;
    private String movieName;
    private String movieLang;
    private LinearLayout progress;
    /**
     * Replaced on each setupPages call. The adapter reads its size and titles, so setupPages must
     * run before setupTabs.
     */
    private JTPagerBuilder jtPagerBuilder;
    /**
     * Null until onFoundMovie runs, and it stays null when the movie is not found; that null is
     * what MovieInfoPresenter then receives.
     */
    private Movie mMovie;
    private AssistedBookingFragment assistedBookingFragment;
    /**
     * Set only by onNewIntent when the intent has data, and passed to the booking fragment as its
     * "login" argument.
     */
    private boolean shouldDoLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assisted_booking_new);

        // Without extras the movie fields stay null, and findPrimaryUrl is called with a null id.
        if (getIntent().getExtras() != null) {
            Bundle intentData = getIntent().getExtras();

            movieID = intentData.getString("movie_id");
            isComingSoon = intentData.getBoolean("isComingSoon");
            movieName = intentData.getString("movieName");
            movieLang = intentData.getString("movieLang");
        }

        setupActionBar();

        progress = findViewById(in.cyvozo.android.R.id.progress);

        progress.setVisibility(View.VISIBLE);

        // Both callbacks hide the progress view and build the pages and tabs. Only the found path
        // stores the movie first, so the info tab can get it.
        Injection.provideMoviesRepository(this).findPrimaryUrl(movieID, new JtMovieDataSource.LoadMovieUrlCallBack() {
            @Override
            public void onFoundMovie(Movie movie) {
                progress.setVisibility(View.GONE);
                mMovie = movie;
                setupActionBar();
                setupPages();
                setupTabs();
            }

            @Override
            public void movieNotFound() {
                progress.setVisibility(View.GONE);
                setupPages();
                setupTabs();
            }
        });

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AndroidUtils.handleOnNewIntent(intent);
        // Intents without a data string only go through AndroidUtils.handleOnNewIntent and leave
        // the pages as they are.
        if(intent.getDataString() != null) {
            shouldDoLogin = true;
            // A fresh builder and a new adapter make getItem create new fragments, so the booking
            // tab now receives login=true.
            setupPages();
            setupTabs();
        }
    }

    @Override
    protected void setupActionBar() {
        super.setupActionBar();
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setElevation(0f);
        actionBar.setTitle(movieName);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    private void setupTabs() {

        // Skips wiring the tabs if the activity is already finishing, since the repository
        // callback can arrive after that has started.
        if(!isFinishing()){
            TabLayout tabLayout = findViewById(in.cyvozo.android.R.id.ab_tabs);
            tabLayout.setVisibility(View.VISIBLE);
            ViewPager viewPager = findViewById(in.cyvozo.android.R.id.ab_viewpager);

            // The adapter takes only the count and titles from the builder; getItem creates its
            // own fragments.
            viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), jtPagerBuilder));

            tabLayout.setBackgroundColor(Constants.config.getColors().getPrimaryColor());
            tabLayout.setSelectedTabIndicatorColor(Constants.config.getColors().getAccentColor());
            tabLayout.setupWithViewPager(viewPager);
        }

    }

    private void setupPages() {
        // The fragments created here only fill the builder's page entries. The fragments actually
        // shown are the ones built in ViewPagerAdapter.getItem.
        jtPagerBuilder = new JTPagerBuilder(2);
        jtPagerBuilder.add(new JTPagerBuilder.Page(R.drawable.jt_assistant, CyvozoApplication.languageString.getLangString("HOME_PAGE_ASSISTED_TAB"), AssistedBookingFragment.newInstance()));
        jtPagerBuilder.add(new JTPagerBuilder.Page(R.drawable.intheatres_svg, CyvozoApplication.languageString.getLangString("APPS_INFO_TAB"), MovieDetailFragment.newInstance()));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The shared booking data is cleared after the base back handling has run.
        AssistedBookingKotlinData.Companion.getInstance().clearAll();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            // Home clears the shared booking data and then falls through to the base handling.
            AssistedBookingKotlinData.Companion.getInstance().clearAll();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * getItem handles positions 0 and 1 and returns null for any other, matching the two pages
     * that setupPages adds.
     */
    private class ViewPagerAdapter extends FragmentStatePagerAdapter {

        private final JTPagerBuilder jtPagerBuilder;


        public ViewPagerAdapter(FragmentManager fm, JTPagerBuilder jtPagerBuilder) {
            super(fm);
            this.jtPagerBuilder = jtPagerBuilder;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return jtPagerBuilder.get(position).title;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:{
                    // The booking fragment gets the intent values and the login flag as arguments,
                    // under keys that differ from the intent's, such as "movieId" instead of
                    // "movie_id".
                    Bundle bundle = new Bundle();
                    bundle.putString("movieId", movieID);
                    bundle.putBoolean("isComingSoon", isComingSoon);
                    bundle.putString("movieLang", movieLang);
                    bundle.putString("movieName", movieName);
                    bundle.putBoolean("login", shouldDoLogin);
                    // Only the most recently created fragment of each tab is kept in the
                    // activity's fields.
                    assistedBookingFragment = AssistedBookingFragment.newInstance();
                    assistedBookingFragment.setArguments(bundle);
                    return assistedBookingFragment;
                }
                case 1:{
                    movieDetailFragment = MovieDetailFragment.newInstance();
                    // mMovie is read when the item is created, so the presenter gets null if the
                    // lookup has not found the movie.
                    movieDetailFragment.setPresenter(new MovieInfoPresenter(movieDetailFragment, mMovie));
                    return movieDetailFragment;
                }
            }

            return null;
        }

        @Override
        public int getCount() {
            return jtPagerBuilder.size();
        }
    }
}
