/*
 * Couples the bookable-movies screen with its presenter, which is driven through start,
 * cityChanged and fabCleared and switches the View between its states.
 */
package in.cyvozo.android.home;

import java.util.ArrayList;

import in.cyvozo.android.model.Movie;
import in.cyvozo.android.model.MultipleFilter;

/** The grid of movies open for booking in the current city. */
public interface BookingsOpenContract {

    interface View {
        void addFab();

        /**
         * Checked by the presenter before it acts on any asynchronous result.
         */
        boolean isActive();

        void updateActivityFilter(String type, ArrayList<String> filterValues);

        /** "language_filter_applied", "hide", or anything else for shown but not applied. */
        void onLanguageIconChange(String data);

        void onMoviesLoaded(ArrayList<Movie> list);

        void onNetworkError();

        void invalidFilterCombinations();

        void noSessionsFound(String cityName);

        void onNoMoviesAvailableWithLanguage();

        void showLoader();

        void hideLoader();

        void showMovies();

        void showSelectedCity();

        void takeToMovie(Movie selectedMovie, MultipleFilter filter);

        void toast(int stringResource);
    }

    /**
     * start and getCurrentFilter come from FabContract.
     */
    interface Presenter extends FabContract.Presenter {
        void cityChanged();

        void fabCleared();

        void selectedMovie(String movieId);

        /**
         * forceUpdate clears the repository caches and reloads before listing; showLoader shows
         * the loader while loading.
         */
        void getMoviesList(boolean forceUpdate, boolean showLoader);
    }
}
