/*
 * View calls that LocationPresenter makes: the full list of rows through showCities and
 * clearSearchResults, the matches through searchResults, and a failed load through showError.
 */
package in.cyvozo.android.mvp_location;

import java.util.ArrayList;

/** The city picker. */
public interface LocationContract {

    interface ILocationView {
        void showCities(ArrayList<LocationData> locationDataArrayList);

        void hideCities();

        void showError();

        void searchResults(ArrayList<LocationData> searchResults);

        void clearSearchResults(ArrayList<LocationData> locationDataArrayList);
    }
}
