/*
 * Drives the bookable-movies screen from JtMovieRepository. Each load asks the repository for
 * movies under the current filter and then applies the language selection held by ParentFilter
 * locally. Only after that does it pick the view state. The movies last shown are kept so
 * selectedMovie can resolve an id without a new lookup. A city change or clearing the filter
 * button resets the filter and reloads.
 */
package in.cyvozo.android.home;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import in.cyvozo.android.data.JtCitiesRepository;
import in.cyvozo.android.data.JtMovieDataSource;
import in.cyvozo.android.data.JtMovieRepository;
import in.cyvozo.android.jtutils.CityUtils;
import in.cyvozo.android.model.Movie;
import in.cyvozo.android.model.MultipleFilter;
import in.cyvozo.android.model.ParentFilter;

/**
 * Loads the current city's movies open for booking under the current filter and the chosen
 * languages, and tells the view which state to show: the grid, no shows in the city, no match
 * for the filter, none in the language, or a network error.
 */
public class BookingsOpenPresenter implements BookingsOpenContract.Presenter {
    private final JtMovieRepository moviesRepository;
    private final Context context;
    private final BookingsOpenContract.View view;
    private MultipleFilter currentFilter;
    /**
     * The last list passed to the view after language filtering; selectedMovie searches only this
     * list.
     */
    private ArrayList<Movie> movies = new ArrayList<>();

    public BookingsOpenPresenter(JtMovieRepository moviesRepository, JtCitiesRepository citiesRepository,
                                 MultipleFilter currentFilter, Context context, BookingsOpenContract.View view) {
        this.moviesRepository = moviesRepository;
        this.context = context;
        this.view = view;
        // A null filter becomes an empty one, so later code never checks for null.
        this.currentFilter = currentFilter != null ? currentFilter : new MultipleFilter(context);
    }

    @Override
    public void start() {
        getMoviesList(false, true);
    }

    @Override
    public MultipleFilter getCurrentFilter() {
        return currentFilter;
    }

    public void setCurrentFilter(MultipleFilter filter) {
        currentFilter = filter != null ? filter : new MultipleFilter(context);
    }

    /** A new city starts with no filter. */
    @Override
    public void cityChanged() {
        currentFilter = new MultipleFilter(context);
        start();
    }

    @Override
    public void fabCleared() {
        currentFilter = new MultipleFilter(context);
        view.updateActivityFilter(null, null);
        start();
    }

    @Override
    public void selectedMovie(String movieId) {
        // An id that is not among the shown movies does nothing.
        for (Movie movie : movies) {
            if (movie.getId().equals(movieId)) {
                view.takeToMovie(movie, currentFilter);
                return;
            }
        }
    }

    @Override
    public void getMoviesList(boolean forceUpdate, boolean showLoader) {
        if (showLoader && view.isActive()) view.showLoader();
        // getMovies then queues behind the reload started here, so its list comes from the fresh
        // catalog.
        if (forceUpdate) moviesRepository.refreshDataPax();
        moviesRepository.getMovies(currentFilter, new JtMovieDataSource.LoadMoviesCallback() {
            @Override
            public void onMoviesLoaded(ArrayList<Movie> loaded) {
                // Results that arrive after the view has gone are dropped, and the loader is left
                // as it was.
                if (view.isActive()) show(loaded);
            }

            @Override
            public void onMoviesNotAvailable() {
                if (!view.isActive()) return;
                view.hideLoader();
                view.onNetworkError();
            }
        });
    }

    private void show(ArrayList<Movie> loaded) {
        view.hideLoader();
        view.showSelectedCity();
        // The empty-result message depends on whether a filter is set, and the filter button is
        // still added so the filter can be changed.
        if (loaded.isEmpty()) {
            if (currentFilter.isFilterEmpty()) view.noSessionsFound(CityUtils.getCurrentCity(context).getName());
            else view.invalidFilterCombinations();
            view.addFab();
            return;
        }
        // The distinct languages, in first-seen order, decide whether the language icon is shown.
        Set<String> languages = new LinkedHashSet<>();
        for (Movie movie : loaded) languages.add(movie.getLanguage());
        ArrayList<String> chosen = ParentFilter.getLanguageInstance().getSelectedFilters();
        ArrayList<Movie> shown = new ArrayList<>();
        for (Movie movie : loaded) {
            if (chosen.isEmpty() || chosen.contains(movie.getLanguage())) shown.add(movie);
        }
        // Example: two languages with none chosen give "language_filter_shown". A single language
        // gives "hide" whatever is chosen.
        view.onLanguageIconChange(languages.size() <= 1 ? "hide" : chosen.isEmpty() ? "language_filter_shown" : "language_filter_applied");
        // Replaced even when empty, so selectedMovie then finds nothing.
        movies = shown;
        view.addFab();
        if (shown.isEmpty()) {
            view.onNoMoviesAvailableWithLanguage();
            return;
        }
        view.onMoviesLoaded(shown);
        view.showMovies();
    }
}
