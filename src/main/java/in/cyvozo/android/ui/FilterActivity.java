/*
 * Presents one filter category (offer, movie, theatre, date or time) as a searchable list,
 * starting from the selections the caller passed in as string-list extras. onCreate rebuilds a
 * MultipleFilter from the seven incoming lists, then setUpView loads the category's valid values
 * and setUpSingleView binds them to FiltersRecyclerAdapter, which shares that MultipleFilter. A
 * row tap (through the adapter's onItemClick) or the "any" row returns all seven lists with
 * RESULT_OK. Back or the close icon re-applies the snapshots that setUpView took and returns
 * RESULT_CANCELED. Typing in the search box filters the adapter, which reports its match count to
 * numberItemsFound.
 */
package in.cyvozo.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.arunacinemas.android.R;
import in.cyvozo.android.Constants;
import in.cyvozo.android.CyvozoApplication;
import in.cyvozo.android.adapters.FiltersRecyclerAdapter;
import in.cyvozo.android.data.JtMovieDataSource;
import in.cyvozo.android.model.FilterDate;
import in.cyvozo.android.model.Movie;
import in.cyvozo.android.model.MultipleFilter;
import in.cyvozo.android.model.Offer;
import in.cyvozo.android.model.Theatre;
import in.cyvozo.android.model.Time;
import in.cyvozo.android.util.UIUtils;
import in.cyvozo.android.view.JTCustomSFTextView;

import java.util.ArrayList;

/**
 * Hosts the list for one category and is also the adapter's listener for taps and search-match
 * counts.
 */
public class FilterActivity extends BaseActivity
        implements FiltersRecyclerAdapter.OnItemClickListener {

    /**
     * Read from the "filter_type" extra. Each switch here handles only "offer", "movie",
     * "theatre", "date" and "time", and any other value falls to the empty default branch.
     */
    private String requestedFilterType;
    private RecyclerView recyclerView;
    private SearchView searchView;
    /**
     * The selection state for every category. The same instance is handed to the adapter, so a tap
     * in the list and this activity work on one object.
     */
    private MultipleFilter currentFilter;
    private View anyFilterView;
    private FiltersRecyclerAdapter filtersRecyclerAdapter;
    private TextView anyFilterText;
    private ImageView filterSelectedImage;
    private View progress;
    private View contentFilter;
    /**
     * Snapshot of the open category's selection, taken in setUpView and re-applied by
     * setOldFilters when the screen is closed without choosing.
     */
    private ArrayList<String> selectedFilters;
    /**
     * Second snapshot, assigned only for "theatre" (the screen selection) and "time" (the showtime
     * selection), which are the only cases where setOldFilters uses it.
     */
    private ArrayList<String> selectedSubFilter;

    //Search no results views
    private ImageView transitionImage;
    private ConstraintLayout transitionViewsContainer;
    private JTCustomSFTextView transitionTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        // getStringArrayListExtra returns null for a key the caller did not set, so any of these
        // seven lists may be null when passed to MultipleFilter.
        ArrayList<String> oldOfferFilter = getIntent().getStringArrayListExtra("offer");
        ArrayList<String> oldMovieFilter = getIntent().getStringArrayListExtra("movie");
        ArrayList<String> oldTheatreName = getIntent().getStringArrayListExtra("theatre");
        ArrayList<String> oldScreenType = getIntent().getStringArrayListExtra("screen");
        ArrayList<String> oldDate = getIntent().getStringArrayListExtra("date");
        ArrayList<String> oldTime = getIntent().getStringArrayListExtra("time");
        ArrayList<String> oldShowTime = getIntent().getStringArrayListExtra("showtime");

        currentFilter = new MultipleFilter(this, oldOfferFilter, oldMovieFilter, oldTheatreName, oldScreenType, oldDate, oldTime, oldShowTime);

        Toolbar toolbar = findViewById(in.cyvozo.android.R.id.actionBar);
        // Precondition: the caller must put "filter_type" in the extras. getExtras() is
        // dereferenced directly, and a null type would fail in the switch inside setUpView.
        requestedFilterType = getIntent().getExtras().getString("filter_type");

        setSupportActionBar(toolbar);
        setupActionBar();

        recyclerView = findViewById(in.cyvozo.android.R.id.recylerViewFilters);
        searchView = findViewById(in.cyvozo.android.R.id.searchView);
        anyFilterView = findViewById(in.cyvozo.android.R.id.single_filter_view);
        progress = findViewById(in.cyvozo.android.R.id.progress);
        contentFilter = findViewById(in.cyvozo.android.R.id.content_filter);
        // setUpView needs requestedFilterType and the progress and content views, so it runs only
        // after those are assigned above.
        setUpView();

        transitionImage = findViewById(in.cyvozo.android.R.id.transition_image);
        transitionViewsContainer = findViewById(in.cyvozo.android.R.id.transition_views_container);
        transitionTextView = findViewById(in.cyvozo.android.R.id.transition_text_content);

        // The "any" row is a separate view outside the RecyclerView, so it gets its own click
        // handler.
        anyFilterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                anyFilterSelected();
            }
        });

        addTextListener();
    }

    /**
     * The "any" row clears this category's selection and returns every category's selection with
     * RESULT_OK.
     */
    private void anyFilterSelected() {
        currentFilter.addFilter(requestedFilterType, null);
        switch (requestedFilterType) {
            case "offer":
                break;
            case "movie":
                break;
            case "theatre":
                break;
            case "date":
                break;
            case "time":
                break;
            default:
        }
        // The payload uses the same seven keys that onCreate reads, so the caller can feed this
        // result straight back into the next launch. For example, after "any" on "movie", the
        // "movie" extra carries that category's now-cleared list and the other six lists are
        // unchanged.
        Intent data = new Intent();
        data.putExtra("filter_type", requestedFilterType);
        data.putExtra("offer", currentFilter.getOfferInstance().getSelectedFilters());
        data.putExtra("movie", currentFilter.getMovieInstance().getSelectedFilters());
        data.putExtra("theatre", currentFilter.getTheatreInstance().getSelectedFilters());
        data.putExtra("screen", currentFilter.getScreenInstance().getSelectedFilters());
        data.putExtra("date", currentFilter.getDateInstance().getSelectedFilters());
        data.putExtra("time", currentFilter.getTimeInstance().getSelectedFilters());
        data.putExtra("showtime", currentFilter.getShowTimeInstance().getSelectedFilters());
        setResult(RESULT_OK, data);
        finish();
    }

    private void setUpView() {
        // The list stays hidden behind the progress view until the category's data callback fires.
        // Each success callback reverses these two visibilities. Each failure callback just
        // finishes, and because setResult is never called on that path, the caller receives
        // Android's default RESULT_CANCELED.
        progress.setVisibility(View.VISIBLE);
        contentFilter.setVisibility(View.GONE);
        switch (requestedFilterType) {
            case "offer":
                // The snapshot is taken before the load starts, so setOldFilters can later restore
                // the state that was in place when the screen opened.
                selectedFilters = currentFilter.getOfferInstance().getSelectedFilters();
                currentFilter.getValidOffers(new JtMovieDataSource.LoadOffersCallback() {
                    @Override
                    public void onOffersLoaded(ArrayList<Offer> offers) {
                        // Offers pass false for showSearch, so their search box is hidden. Movies
                        // and theatres pass true and keep it.
                        setUpSingleView("Select Offer",
                                "Any Offer", "Search offers",
                                false, offers, currentFilter.getOfferInstance().getSelectedFilters());
                        progress.setVisibility(View.GONE);
                        contentFilter.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onOffersNotAvailable() {
                        finish();
                    }
                });
                break;
            case "movie":
                selectedFilters = currentFilter.getMovieInstance().getSelectedFilters();
                currentFilter.getValidMovies(new JtMovieDataSource.LoadMoviesCallback() {
                    @Override
                    public void onMoviesLoaded(ArrayList<Movie> movies) {
                        setUpSingleView(CyvozoApplication.languageString.getLangString("SELECT_MOVIE"),
                                CyvozoApplication.languageString.getLangString("FILTER_ANY_MOVIE"),
                                CyvozoApplication.languageString.getLangString("SEARCH_MOVIE_PLACEHOLDER"),
                                true, movies, currentFilter.getMovieInstance().getSelectedFilters());
                        progress.setVisibility(View.GONE);
                        contentFilter.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onMoviesNotAvailable() {
                        finish();
                    }
                });
                break;
            case "theatre":
                selectedFilters = currentFilter.getTheatreInstance().getSelectedFilters();
                // Theatre is the only category that also snapshots the screen list, because
                // setOldFilters restores "theatre" and "screen" together.
                selectedSubFilter = currentFilter.getScreenInstance().getSelectedFilters();
                currentFilter.getValidTheatres(new JtMovieDataSource.LoadTheatresCallback() {
                    @Override
                    public void onTheatresLoaded(ArrayList<Theatre> theatres) {
                        setUpSingleView(CyvozoApplication.languageString.getLangString("SELECT_SCREEN"),
                                CyvozoApplication.languageString.getLangString("ORDER_CARD_ANY_THEATRE"),
                                CyvozoApplication.languageString.getLangString("SEARCH_THEATRE_PLACEHOLDER"),
                                true, theatres, currentFilter.getTheatreInstance().getSelectedFilters());
                        progress.setVisibility(View.GONE);
                        contentFilter.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onTheatreNotAvailable() {
                        finish();
                    }
                });
                break;
            case "date":
                selectedFilters = currentFilter.getDateInstance().getSelectedFilters();
                currentFilter.getValidDates(new JtMovieDataSource.LoadDatesCallback() {
                    @Override
                    public void onDatesLoaded(ArrayList<FilterDate> dates) {
                        setUpSingleView(CyvozoApplication.languageString.getLangString("SELECT_DATE"),
                                CyvozoApplication.languageString.getLangString("FILTER_ANY_DATE"),
                                CyvozoApplication.languageString.getLangString("SEARCH_DATE_PLACEHOLDER"),
                                false, dates, currentFilter.getDateInstance().getSelectedFilters());
                        progress.setVisibility(View.GONE);
                        contentFilter.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onDatesNotAvailable() {
                        finish();

                    }
                });
                break;
            case "time":
                selectedFilters = currentFilter.getTimeInstance().getSelectedFilters();
                // Time also snapshots the showtime list, which setOldFilters restores alongside
                // "time".
                selectedSubFilter = currentFilter.getShowTimeInstance().getSelectedFilters();
                currentFilter.getValidTimes(new JtMovieDataSource.LoadTimesCallback() {
                    @Override
                    public void onTimesLoaded(ArrayList<Time> times) {
                        setUpSingleView(CyvozoApplication.languageString.getLangString("SELECT_SHOWTIME"),
                                CyvozoApplication.languageString.getLangString("ORDER_CARD_ANY_TIME"),
                                "Search time",
                                false, times, currentFilter.getTimeInstance().getSelectedFilters());
                        progress.setVisibility(View.GONE);
                        contentFilter.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onTimesNotAvailable() {
                        finish();
                    }
                });
                break;
            default:
        }
    }


    /**
     * showSearch set to false hides the search box for this screen. Offers, dates and times pass
     * false. Nothing here makes the box visible again.
     */
    private void setUpSingleView(String title, String text, String hint, boolean showSearch, ArrayList list, ArrayList<String> selectedFilters) {
        // The "any" row's child views are looked up here, which is why the anyFilterText and
        // filterSelectedImage fields are null until the first load callback runs.
        anyFilterText = anyFilterView.findViewById(in.cyvozo.android.R.id.filter_text);
        filterSelectedImage = anyFilterView.findViewById(in.cyvozo.android.R.id.filter_selected_image);
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(title);
        setAdapter(list);
        anyFilterText.setText(text);
        if (!showSearch && searchView != null)
            searchView.setVisibility(View.GONE);
        if (searchView != null)
            searchView.setQueryHint(hint);
        // An empty selection means "any" is the active choice, so its check image shows and its
        // text takes the configured primary colour. INVISIBLE in the other branch hides the image
        // but keeps its space, so the row's layout does not shift.
        if (selectedFilters.isEmpty()) {
            filterSelectedImage.setVisibility(View.VISIBLE);
            anyFilterText.setTextColor(Constants.config.getColors().getPrimaryColor());
        } else {
            filterSelectedImage.setVisibility(View.INVISIBLE);

        }
    }

    /**
     * Builds a new adapter each time, passing currentFilter and requestedFilterType so that row
     * taps change the shared selection state for this category.
     */
    private void setAdapter(ArrayList<?> objects) {
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            filtersRecyclerAdapter = new FiltersRecyclerAdapter(this, objects, currentFilter, requestedFilterType, this);
            recyclerView.setAdapter(filtersRecyclerAdapter);
        }
    }

    public void addTextListener() {
        // Keeps the search field expanded instead of collapsed to an icon.
        searchView.setIconifiedByDefault(false);
        TextView textView = searchView.findViewById(in.cyvozo.android.R.id.search_src_text);
        textView.setTypeface(UIUtils.returnCustomTypeFace(getApplicationContext(), "fonts/Roboto-Regular.ttf"));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // An empty query restores the normal screen: the "any" row, the list, and no
                // empty-results illustration. Any non-empty query hides the "any" row, leaving
                // only the adapter's matches in view.
                if (TextUtils.isEmpty(query.toString())) {
                    anyFilterView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    transitionViewsContainer.setVisibility(View.GONE);

                } else {
                    anyFilterView.setVisibility(View.GONE);
                }
                // The query is lower-cased before it reaches the adapter. For example, "Ab" is
                // passed as "ab". Returning false leaves SearchView's default handling in place.
                filtersRecyclerAdapter.filter(query.toLowerCase());
                return false;
            }
        });

    }

    /**
     * Re-applies the snapshots from setUpView through addFilter for the open category, plus the
     * sub-category for "theatre" (screen) and "time" (showtime). This keeps the state handed back
     * on cancel the same as when the screen opened.
     */
    private void setOldFilters() {
        switch (requestedFilterType) {
            case "offer":
                currentFilter.addFilter("offer", selectedFilters);
                break;
            case "movie":
                currentFilter.addFilter("movie", selectedFilters);
                break;
            case "theatre":
                currentFilter.addFilter("theatre", selectedFilters);
                currentFilter.addFilter("screen", selectedSubFilter);
                break;
            case "date":
                currentFilter.addFilter("date", selectedFilters);
                break;
            case "time":
                currentFilter.addFilter("time", selectedFilters);
                currentFilter.addFilter("showtime", selectedSubFilter);
                break;
            default:

        }
    }

    @Override
    public void onBackPressed() {
        closeFilters();
    }

    @Override
    protected void setupActionBar() {
        super.setupActionBar();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            // The up affordance is drawn as a close icon, and onOptionsItemSelected handles it as
            // a cancel.
            actionBar.setHomeAsUpIndicator(R.drawable.ic_close_black_24);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // android.R.id.home is the close icon set in setupActionBar. After closeFilters, the event
        // is still passed to super.
        if (id == android.R.id.home) {
            closeFilters();
        }
        return super.onOptionsItemSelected(item);
    }

    private void closeFilters() {
        // The keyboard is dismissed before finishing, using the window token of whichever view
        // holds focus. When no view is focused, this step is skipped.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // The snapshots are restored before the RESULT_CANCELED result is set and the activity
        // finishes.
        setOldFilters();
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    @Override
    public void onItemClick(String type, MultipleFilter multipleFilter) {
        Intent data = new Intent();
        data.putExtra("filter_type", type);
        data.putExtra("offer", multipleFilter.getOfferInstance().getSelectedFilters());
        data.putExtra("movie", multipleFilter.getMovieInstance().getSelectedFilters());
        data.putExtra("theatre", multipleFilter.getTheatreInstance().getSelectedFilters());
        data.putExtra("screen", multipleFilter.getScreenInstance().getSelectedFilters());
        data.putExtra("date", multipleFilter.getDateInstance().getSelectedFilters());
        data.putExtra("time", multipleFilter.getTimeInstance().getSelectedFilters());
        data.putExtra("showtime", multipleFilter.getShowTimeInstance().getSelectedFilters());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void numberItemsFound(int number) {
        if (number > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            transitionViewsContainer.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            transitionViewsContainer.setVisibility(View.VISIBLE);
            transitionImage.setBackgroundResource(R.drawable.search_illustration);
            transitionTextView.setText(CyvozoApplication.languageString.getLangString("NO_SEARCH_RESULTS"));
        }
    }
}
