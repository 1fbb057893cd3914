/*
 * Shows the grid of movies open for booking in the current city and acts as the view half of a
 * BookingsOpenContract presenter, which loads movies and calls back into the show/hide and
 * empty-state methods here. The presenter is injected through setPresenter or built in
 * onActivityCreated from a saved filter bundle or a fresh filter, and it is started there;
 * onCreateView starts it again when it already exists. The host activity must implement
 * IBookingOpenInterface, checked in onAttach, and receives filter changes and tab switches. Child
 * screens are opened with request codes 110 (city selector), 1098 (language filter) and 103 (movie
 * info), and onActivityResult restarts the presenter or reports a city change depending on the
 * code.
 */
package in.cyvozo.android.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.arunacinemas.android.R;
import in.cyvozo.android.Constants;
import in.cyvozo.android.Injection;
import in.cyvozo.android.CyvozoApplication;
import in.cyvozo.android.adapters.RecyclerMoviesGridAdapter;
import in.cyvozo.android.home.BookingsOpenContract;
import in.cyvozo.android.home.BookingsOpenPresenter;
import in.cyvozo.android.jtutils.CityUtils;
import in.cyvozo.android.jtutils.JtUtils;
import in.cyvozo.android.model.Movie;
import in.cyvozo.android.model.MultipleFilter;
import in.cyvozo.android.model.ParentFilter;
import in.cyvozo.android.mvp_location.LocationActivity;
import in.cyvozo.android.network.IItemClickedCallback;
import in.cyvozo.android.network.ISwipeRefreshLayoutCallback;
import in.cyvozo.android.util.AnalyticsManager;
import in.cyvozo.android.util.AndroidUtils;
import in.cyvozo.android.util.IntentBundleUtils;
import in.cyvozo.android.util.RVItemDecoration;
import in.cyvozo.android.util.SwipeRefreshLayoutUtil;
import in.cyvozo.android.util.UIUtils;
import in.cyvozo.android.view.JTCustomMediumTextView;
import in.cyvozo.android.view.JTCustomSFTextView;

import java.util.ArrayList;

/**
 * Implements the adapter's rating-wheel callback, the presenter's view contract, item clicks and
 * pull-to-refresh, so the same instance is handed to the adapter, the presenter and
 * SwipeRefreshLayoutUtil.
 */
public class BookingsOpenFragment extends FabFragment
        implements RecyclerMoviesGridAdapter.IRatingWheelCallback,
        BookingsOpenContract.View, IItemClickedCallback,
        ISwipeRefreshLayoutCallback {

    private RecyclerView mRecyclerGridView;
    /**
     * Null until setPresenter runs, normally from onActivityCreated; onItemClicked,
     * onRefreshCalled, addFab and onSaveInstanceState dereference it without a check, so they
     * assume that call has already happened.
     */
    private BookingsOpenContract.Presenter mPresenter;
    private LinearLayout mProgressLayout;
    private NestedScrollView moviesContainer;
    private TextView noMovieText;
    private JTCustomMediumTextView selectedCityTextView;
    /**
     * Copied from the "should_show_menu" argument in onCreateView; when false, neither menu
     * callback adds or changes anything.
     */
    private boolean shouldShowCity;
    /**
     * Set only by onLanguageIconChange and read by both menu callbacks to decide whether the
     * language item is visible.
     */
    private boolean shouldShowLanguageFilter;
    /**
     * Chooses between the plain title and the title carrying the selected-language count; "hide"
     * leaves it at its previous value.
     */
    private boolean isLanguageFilterApplied;
    private SwipeRefreshLayout swipeRefreshLayout;
    private SwipeRefreshLayoutUtil swipeRefreshLayoutUtil;
    /**
     * The host activity, cast in onAttach and cleared in onDetach.
     */
    private IBookingOpenInterface iBookingOpenInterface;
    /**
     * Kept so addFab can find the FAB container after onCreateView has returned.
     */
    private View rootView;
    /**
     * The transition views below are shared by invalidFilterCombinations, noSessionsFound and
     * setupTransitionalViews, and each rewrites the image, texts and click listeners, so whichever
     * ran last decides what the buttons do.
     */
    private ImageView transitionImage;
    private ConstraintLayout transitionViewsContainer;
    private JTCustomSFTextView transitionTextView;
    private Button transitionButton;
    private Button offlineButton;

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them;
     * arguments travel through newInstance instead.
     */
    public BookingsOpenFragment() {

    }

    /**
     * Create a new instance of the fragment
     *
     * @param shouldShowMenu set to show menu to select the city
     * @return this fragment
     */
    public static BookingsOpenFragment newInstance(boolean shouldShowMenu, boolean shouldShowFab) {
        // The flags go into the arguments Bundle so they survive re-creation; the keys must match
        // the ones read in onCreateView and addFab.
        BookingsOpenFragment bookingsFragment = new BookingsOpenFragment();
        Bundle args = new Bundle();
        args.putBoolean("should_show_menu", shouldShowMenu);
        args.putBoolean("should_show_fab", shouldShowFab);
        bookingsFragment.setArguments(args);
        return bookingsFragment;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The util is created in onCreateView, so this relies on the view having been created
        // before the first pause.
        swipeRefreshLayoutUtil.clearSwipeRefreshLayoutResources();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_bookings_open, container, false);

        transitionImage = rootView.findViewById(in.cyvozo.android.R.id.transition_image);
        transitionViewsContainer = rootView.findViewById(in.cyvozo.android.R.id.transition_views_container);
        transitionButton = rootView.findViewById(in.cyvozo.android.R.id.transition_button);
        transitionTextView = rootView.findViewById(in.cyvozo.android.R.id.transition_text_content);
        mRecyclerGridView = rootView.findViewById(in.cyvozo.android.R.id.recycler_grid_view_book);
        moviesContainer = rootView.findViewById(in.cyvozo.android.R.id.moviesContainer);
        noMovieText = rootView.findViewById(in.cyvozo.android.R.id.no_movies_text);

        // All views used to show progress bar

        mProgressLayout = rootView.findViewById(in.cyvozo.android.R.id.progress);

        swipeRefreshLayout = rootView.findViewById(in.cyvozo.android.R.id.refresh);

        selectedCityTextView = rootView.findViewById(in.cyvozo.android.R.id.selected_city);

        /* Setting color of text*/
        selectedCityTextView.setTextColor(Color.parseColor(Constants.config.getPrimaryColour()));

        // This class handles all cases of swiperefresh layout
        swipeRefreshLayoutUtil = new SwipeRefreshLayoutUtil(swipeRefreshLayout, this);


        offlineButton = rootView.findViewById(in.cyvozo.android.R.id.transition_button_offline);

        // The same colour resource is passed three times, so the refresh spinner stays one colour
        // instead of cycling.
        int color = R.color.theme_primary_light;

        swipeRefreshLayout.setColorSchemeResources(color, color, color);

        //Setting typeface
        transitionButton.setTypeface(UIUtils.returnCustomTypeFace(getActivity(), "fonts/sf.ttf"));


        // Two columns on phones, four when the isTablet resource flag is true; isAdded guards the
        // getResources call.
        int columns = 2;
        if (isAdded()) {
            if (getResources().getBoolean(R.bool.isTablet)) {
                columns = 4;
            }
        }
        mRecyclerGridView.setLayoutManager(new GridLayoutManager(getActivity(), columns));
        // The decoration gets the same column count so card spacing matches the grid.
        mRecyclerGridView.addItemDecoration(new RVItemDecoration(columns, getResources().getDimensionPixelSize(R.dimen.margin_between_cards)));
        shouldShowCity = getArguments().getBoolean("should_show_menu");
        // The options menu is only enabled when the device is online at view creation, so offline
        // the search and language items are never added.
        if (AndroidUtils.isNetworkConnected(getActivity())) {
            setHasOptionsMenu(true);
        } else {
            setHasOptionsMenu(false);
        }

        // On first creation the presenter is still null here and onActivityCreated starts it; when
        // only the view is rebuilt the presenter survives and this reloads the data.
        if (mPresenter != null) {
            mPresenter.start();
        }
        selectedCityTextView.setOnClickListener(view -> onTakeToCitySelector());
        return rootView;
    }

    /* Show Fab Functions */
    @Override
    public void addFab() {
        // The FAB is only added once a city is selected; it receives the presenter's current
        // filter and the frameLayout container.
        if (CityUtils.isCitySelected(getActivity())) {
            boolean shouldShowFab = getArguments().getBoolean("should_show_fab");
            addFabLayout(mPresenter.getCurrentFilter(), rootView.findViewById(in.cyvozo.android.R.id.frameLayout), shouldShowFab, false);
        }

    }

    @Override
    public boolean isActive() {
        // Lets the presenter skip view updates once the fragment is no longer added.
        return isAdded();
    }

    /* Show Fab Functions */

    /* Check filter availability for update filters and clear filter*/

    @Override
    public void updateActivityFilter(String type, ArrayList<String> filterValues) {
        // An empty or null type sends null through the single-argument updateFilters, which
        // resolves to the MultipleFilter overload.
        if (iBookingOpenInterface != null) {
            if (!TextUtils.isEmpty(type)) {
                iBookingOpenInterface.updateFilters(type, filterValues);
            } else {
                iBookingOpenInterface.updateFilters(null);
            }
        }
    }

    public void setPresenter(BookingsOpenContract.Presenter presenter) {
        // The same presenter is also registered with FabFragment so the FAB and the list share one
        // filter state.
        mPresenter = JtUtils.checkNotNull(presenter);
        setFabPresenter(presenter);
    }

    public void onTakeToCitySelector() {
        if (getContext() != null) {
            Intent intent = new Intent(getContext(), LocationActivity.class);
            // Request code 110 is matched in onActivityResult, which hides the transition views
            // and reports the city change.
            startActivityForResult(intent, 110);
        }
    }

    /**
     * Change title of language filter in menu
     *
     * @param data Data if the update title is suppose to change
     */
    @Override
    public void onLanguageIconChange(String data) {

        // "language_filter_applied" makes the item visible and marked applied, "hide" only hides
        // it, and any other value shows it unapplied; data must not be null, because a switch on a
        // null String throws NullPointerException.
        switch (data) {
            case "language_filter_applied":
                shouldShowLanguageFilter = true;
                isLanguageFilterApplied = true;
                break;
            case "hide":
                shouldShowLanguageFilter = false;
                break;
            default:
                shouldShowLanguageFilter = true;
                isLanguageFilterApplied = false;
                break;
        }
        if (getActivity() != null) {
            // Invalidating the menu makes the framework call onPrepareOptionsMenu again, which
            // applies the flags set above.
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public void onMoviesLoaded(ArrayList<Movie> list) {
        // A new adapter replaces the previous one on every load instead of updating its list in
        // place.
        RecyclerMoviesGridAdapter adapter = new RecyclerMoviesGridAdapter(getActivity(),
                this,
                this,
                list, null);
        mRecyclerGridView.setAdapter(adapter);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // When the city menu is off nothing is inflated, so onPrepareOptionsMenu finds no language
        // item.
        if (shouldShowCity) {
            inflater.inflate(R.menu.menu_launch, menu);
            menu.findItem(in.cyvozo.android.R.id.languageFilter).setVisible(shouldShowLanguageFilter);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Runs after each invalidateOptionsMenu. The title shows the empty or filled filter state
        // only while the item is visible.
        if (shouldShowCity && menu != null) {
            // Show the language filter title matching whether a filter is applied
            MenuItem filterLanguage = menu.findItem(in.cyvozo.android.R.id.languageFilter);
            if (filterLanguage != null) {
                filterLanguage.setVisible(shouldShowLanguageFilter);
            }
            if (shouldShowLanguageFilter && filterLanguage != null) {
                if (!isLanguageFilterApplied) {
                    filterLanguage.setTitle(R.string.menu_language);
                } else {
                    // The title is formatted with the number of selected language filters, so with
                    // two languages selected the menu_language_chosen string receives 2.
                    filterLanguage.setTitle(getString(R.string.menu_language_chosen, ParentFilter.getLanguageInstance().getSelectedFilters().size()));
                }
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Search opens without expecting a result; the language filter opens with code 1098 and
        // the presenter's current filter, and its result restarts the presenter.
        if (itemId == in.cyvozo.android.R.id.search) {
            startActivity(new Intent(getActivity(), MovieSearchActivity.class));
            return true;
        } else if (itemId == in.cyvozo.android.R.id.languageFilter) {
            startActivityForResult(BaseFilterActivity.startActivityIntent(getActivity(),
                    1098, false, mPresenter.getCurrentFilter()),
                    1098);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request codes here must match those used in onTakeToCitySelector, onOptionsItemSelected
        // and takeToMovie.
        switch (requestCode) {
            case 1098:
                if (mPresenter != null) {
                    mPresenter.start();
                }
                break;
            case 103:
                if (resultCode == Activity.RESULT_CANCELED) {
                    // When the movie screen is cancelled, the FAB is reopened if filters are set
                    // before the list reloads.
                    openFabIfFilters(true);
                    if (mPresenter != null)
                        mPresenter.start();

                }
                if (mPresenter != null) {
                    mPresenter.start();
                }
                break;
            case 110:
                // Hides any empty-state screen, then cityChanged lets the presenter switch city
                // and the resulting filter is pushed to the host.
                transitionViewsContainer.setVisibility(View.GONE);
                if (mPresenter != null) {
                    mPresenter.cityChanged();
                    iBookingOpenInterface.updateFilters(mPresenter.getCurrentFilter());
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Save the current filter
        if (mPresenter.getCurrentFilter() != null) {
            outState.putBundle("filters", IntentBundleUtils.filterToBundle(mPresenter.getCurrentFilter()));
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Only builds a presenter when none was injected; after re-creation the filter comes from
        // the saved "filters" bundle, otherwise a fresh MultipleFilter is used.
        if (mPresenter == null) {
            MultipleFilter filter = new MultipleFilter(getActivity());
            filter = savedInstanceState != null ?
                    IntentBundleUtils.getArgumentsToFilters(getActivity(), savedInstanceState.getBundle("filters")) :
                    filter;

            BookingsOpenContract.Presenter presenter = new BookingsOpenPresenter(Injection.provideMoviesRepository(getActivity()),
                    Injection.provideCitiesRepository(getActivity()), filter, getActivity(), this);

            setPresenter(presenter);

            // Starting here covers the first creation, when onCreateView ran before any presenter
            // existed.
            presenter.start();
        }
    }

    @Override
    public void onNetworkError() {

        // If the device is online the error is shown as "no shows" for the current city; if
        // offline, the no-network screen is shown instead.
        if (AndroidUtils.isNetworkConnected(requireContext())) {
            noSessionsFound(CityUtils.getCurrentCity(requireContext()).getName());
        } else {
            setupTransitionalViews();
        }

    }

    @Override
    public void invalidFilterCombinations() {
        // Shows the no-results screen for the current filters; its button clears them through
        // fabCleared and brings the grid back.
        swipeRefreshLayout.setRefreshing(false);
        moviesContainer.setVisibility(View.GONE);
        noMovieText.setText(R.string.no_movies_in_city);
        noMovieText.setVisibility(View.GONE);

        transitionViewsContainer.setVisibility(View.VISIBLE);
        transitionButton.setVisibility(View.VISIBLE);
        transitionImage.setBackgroundResource(R.drawable.no_shows_illustration);
        transitionTextView.setText(CyvozoApplication.languageString.getLangString("NO_FILTER_RESULTS"));
        transitionButton.setText(CyvozoApplication.languageString.getLangString("CLEAR_ALL_FILTERS_BUTTON"));
        transitionButton.setOnClickListener(view -> {
            mPresenter.fabCleared();
            moviesContainer.setVisibility(View.VISIBLE);
            transitionViewsContainer.setVisibility(View.GONE);
            transitionButton.setVisibility(View.GONE);
        });
    }

    @Override
    public void noSessionsFound(String cityName) {
        swipeRefreshLayout.setRefreshing(false);
        moviesContainer.setVisibility(View.GONE);
        // The city name is prefixed to the localized message, so for a city named Pune the text
        // starts with "For Pune, ".
        String transitionText = "For " + cityName + ", " + CyvozoApplication.languageString.getLangString("NO_SHOWS_SCHEDULED");

        noMovieText.setText(transitionText);
        noMovieText.setVisibility(View.GONE);

        transitionViewsContainer.setVisibility(View.VISIBLE);
        transitionButton.setVisibility(View.VISIBLE);
        transitionImage.setBackgroundResource(R.drawable.no_shows_illustration);
        transitionTextView.setText(transitionText);
        transitionButton.setText(CyvozoApplication.languageString.getLangString("PLACE_ASSISTED_BUTTON"));
        // The main button switches the host to the prebook tab and the second button opens the
        // city selector; both listeners replace whatever an earlier empty state set.
        transitionButton.setOnClickListener(view -> {
            if (iBookingOpenInterface != null) {
                iBookingOpenInterface.updateTab(in.cyvozo.android.R.id.prebook_tab);
            }

        });
        offlineButton.setText(CyvozoApplication.languageString.getLangString("CHOOSE_LOCATION"));
        offlineButton.setVisibility(View.VISIBLE);
        offlineButton.setOnClickListener(view -> onTakeToCitySelector());

    }

    /**
     * No-network screen: "try again" hides it and restarts the presenter, while the second button
     * sends the host to the profile tab.
     */
    private void setupTransitionalViews() {
        swipeRefreshLayout.setRefreshing(false);
        moviesContainer.setVisibility(View.GONE);
        noMovieText.setVisibility(View.GONE);

        transitionViewsContainer.setVisibility(View.VISIBLE);
        transitionButton.setVisibility(View.VISIBLE);
        transitionImage.setBackgroundResource(R.drawable.no_internet_illustration);
        transitionTextView.setText(CyvozoApplication.languageString.getLangString("NO_NETWORK"));
        transitionButton.setText(CyvozoApplication.languageString.getLangString("GENERAL_TRY_AGAIN_BUTTON"));
        offlineButton.setText(CyvozoApplication.languageString.getLangString("APPS_PROFILE_PAGE_TITLE"));
        offlineButton.setVisibility(View.VISIBLE);
        offlineButton.setOnClickListener(view -> {
            if (iBookingOpenInterface != null) {
                iBookingOpenInterface.updateTab(in.cyvozo.android.R.id.profile_tab);
            }
        });
        transitionButton.setOnClickListener(view -> {
            transitionViewsContainer.setVisibility(View.GONE);
            mPresenter.start();
        });
    }

    @Override
    public void onNoMoviesAvailableWithLanguage() {
        // This empty state uses the plain text view, not the transition screen, and leaves the
        // grid hidden.
        swipeRefreshLayout.setRefreshing(false);
        moviesContainer.setVisibility(View.GONE);
        noMovieText.setText(CyvozoApplication.languageString.getLangString("NO_MOVIES_FOR_SELECTED_LANUAGE"));
        noMovieText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoader() {
        // The grid stays hidden after hideLoader until showMovies makes it visible again.
        moviesContainer.setVisibility(View.GONE);
        mProgressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoader() {
        mProgressLayout.setVisibility(View.GONE);
        // Also stops the pull-to-refresh spinner, so both the full-screen loader and a swipe
        // refresh end here.
        swipeRefreshLayout.setRefreshing(false);
    }


    @Override
    public void showMovies() {
        noMovieText.setVisibility(View.GONE);
        transitionViewsContainer.setVisibility(View.GONE);
        moviesContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSelectedCity() {
        // The pin icon is tinted with the configured primary colour; explicit bounds are required
        // because setCompoundDrawables draws at the drawable's own bounds.
        Drawable drawable = DrawableCompat.wrap(
                AppCompatResources.getDrawable(requireContext(), R.drawable.jt_location_selected));
        DrawableCompat.setTint(drawable, Color.parseColor(Constants.config.getPrimaryColour()));
        drawable.setBounds(0, 0, 60, 60);
        selectedCityTextView.setCompoundDrawables(drawable, null, null, null);
        selectedCityTextView.setText(CityUtils.getCurrentCity(getContext()).getName());
    }

    @Override
    public void onItemClicked(Movie m, int position) {
        // The presenter resolves the id and answers through takeToMovie with the movie and its
        // filter.
        mPresenter.selectedMovie(m.getId());
    }

    @Override
    public void takeToMovie(Movie selectedMovie, MultipleFilter filter) {
        // Invalid movies, missing title or URL, or a detached fragment end the click silently,
        // with no event and no navigation.
        if (selectedMovie == null || !selectedMovie.isValid()) {
            // Movie data is not valid, can't show Movie info.
            return;
        }

        String movieTitle = selectedMovie.getNames();
        String movieUrl = selectedMovie.getUrl();
        String movieID = selectedMovie.getId();
        if (movieTitle == null || movieUrl == null || getActivity() == null) {
            // Movie data is not valid, can't show Movie info.
            return;
        }


        // Fire analytics event indicating user has selected a Movie.
        AnalyticsManager.Companion.getInstance(requireContext()).sendEvent(
                "movie",
                "selected",
                movieUrl
        );

        // Start the  activity to show details for the selected Movie.
        startActivityForResult(MovieInfoActivity.startActivityIntent(
                getActivity(), filter, movieID, false),
                103);

    }


    /**
     * The adapter callback variant with a view and offset has no effect in this fragment.
     */
    @Override
    public void onItemClicked(int id, View v, double y) {

    }

    @Override
    public void toast(int stringResource) {
        Toast.makeText(getActivity(), stringResource, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRefreshCalled() {

        if (getActivity() != null) {
            // The menu is invalidated so the language title is rebuilt, then the presenter
            // refetches the list.
            getActivity().invalidateOptionsMenu();
        }
        mPresenter.getMoviesList(true, false);
    }

    @Override
    public void onRatingWheelClicked(String movieRating, boolean isDark) {
        // Shows the rating detail in a bottom dialog through the fragment manager.
        AndroidUtils.setupBottomDialogData(getContext(), movieRating, getFragmentManager(), isDark);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must implement IBookingOpenInterface; otherwise attaching fails with a
            // ClassCastException carrying the context's string.
            iBookingOpenInterface = (IBookingOpenInterface) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString());
        }
    }

    @Override
    public void onDetach() {
        // Cleared on detach so the null-checked host calls in this class skip a detached activity.
        if (iBookingOpenInterface != null) {
            iBookingOpenInterface = null;
        }
        super.onDetach();
    }

    /**
     * Contract the hosting activity implements to receive filter changes and tab switches from
     * this fragment.
     */
    public interface IBookingOpenInterface {
        void updateFilters(String type, ArrayList<String> filterItems);

        void updateFilters(MultipleFilter filter);

        void updateTab(int tabID);
    }

}
