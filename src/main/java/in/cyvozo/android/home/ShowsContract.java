/*
 * Couples the per-movie schedule screen with its presenter; the view reports date taps by their
 * position in the list last passed to setUpDateView.
 */
package in.cyvozo.android.home;

import java.util.ArrayList;

import in.cyvozo.android.model.DateScreenSession;
import in.cyvozo.android.model.FilterDate;
import in.cyvozo.android.model.Movie;
import in.cyvozo.android.model.MultipleFilter;

/** A movie's show dates and, for the chosen date, its sessions per screen. */
public interface ShowsContract {

    interface View {
        void showLoader();

        void hideLoader();

        void invalidFilterType();

        void takeToHome();

        boolean isActive();

        /**
         * Used when the filter's movie is not the movie of the shown schedule.
         */
        void takeToMovie(Movie movie, MultipleFilter filter);

        void addFab();

        void setUpDateView(ArrayList<FilterDate> dates);

        void showCards(ArrayList<DateScreenSession> screenSessions);
    }

    interface Presenter extends FabContract.Presenter {
        void clearFiltersExceptMovie();

        /**
         * position indexes the list last given to setUpDateView; an out-of-range value is ignored.
         */
        void dateChanged(int position);
    }
}
