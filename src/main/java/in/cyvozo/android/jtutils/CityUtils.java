/*
 * Keeps the user's chosen city in a private preferences file and in shared static fields, and
 * switches it on request. changeCity loads the full city list and picks the entry whose URL equals
 * the requested one. It writes that entry through updateCity only when no city URL is stored yet
 * or the stored URL differs, and after a write it asks the movies repository to refresh.
 * updateCity also clears three saved filter groups, logs an analytics event and starts a city
 * reload whose results are ignored. getCurrentCity rebuilds a CityState from the same four
 * preference keys that updateCity writes, so those key strings must stay in step.
 */
package in.cyvozo.android.jtutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import in.arunacinemas.android.R;
import in.cyvozo.android.Constants;
import in.cyvozo.android.Injection;
import in.cyvozo.android.data.JtCitiesDataSource;
import in.cyvozo.android.model.CityState;
import in.cyvozo.android.model.ParentFilter;
import in.cyvozo.android.util.AnalyticsManager;

import java.util.ArrayList;

public class CityUtils {

    /* This call will load all the cities that we have. */
    public static void getCityList(Context context, final JtCitiesDataSource.LoadCitiesCallback loadCitiesCallback) {
        // Passes the application context to the repository rather than the caller's own context;
        // the callback receives either the list or a not-available signal.
        Injection.provideCitiesRepository(context.getApplicationContext()).getCities(loadCitiesCallback);
    }

    /* This call will update all the values in preferences corresponding to current city */
    public static void updateCity(Context context, CityState cityState) {

        String cityName = cityState.getName();
        String stateName = cityState.getState();
        String cityUrl = cityState.getCityUrl();
        String cityId = cityState.getCityId();

        // Each key written here is read back by getCurrentCity; "City" holds the city URL, which
        // the rest of this code compares to tell cities apart.
        SharedPreferences.Editor prefs = context.getSharedPreferences(context.getString(R.string.city_prefs), Context.MODE_PRIVATE).edit();
        prefs.putString("CityName", cityName);
        prefs.putString("City", cityUrl);
        prefs.putString("CityID", cityId);
        prefs.putString("StateName", stateName);

        Constants.stateName = stateName;

        // commit writes synchronously, so a getCurrentCity call made right after this method
        // already sees the new values.
        prefs.commit();

        // Mirrors the new city into the static fields and sets loadedMovies back to false now that
        // the city has changed.
        Constants.cityID = cityId;
        Constants.stateName = cityState.getState();
        Constants.loadedMovies = false;

        // Remove all the saved filters
        ParentFilter.getABLanguageInstance().removeAllFilters();
        ParentFilter.getLanguageInstance().removeAllFilters();
        ParentFilter.getPaymentModeInstance().removeAllFilters();

        AnalyticsManager.Companion.getInstance(context).sendEvent("city", "selected", cityName);
        // Both callback methods are empty, so this reload is started only for what the repository
        // does while loading; its result is discarded.
        reloadCities(context, new JtCitiesDataSource.LoadCitiesCallback() {
            @Override
            public void onCitiesLoaded(ArrayList<CityState> cityStates) {

            }

            @Override
            public void onCitiesNotAvailable() {

            }
        });
    }

    private static void reloadCities(Context context, final JtCitiesDataSource.LoadCitiesCallback loadCitiesCallback) {
        Injection.provideCitiesRepository(context).getCities(loadCitiesCallback);
    }

    public static CityState getCurrentCity(Context context) {
        if (context != null) {
            SharedPreferences cityDetails = context.getSharedPreferences(context.getString(R.string.city_prefs),
                    Context.MODE_PRIVATE);
            // Missing keys come back as null, so before any city is saved this returns a CityState
            // with all-null fields rather than null; only a null context gives null.
            String cityName = cityDetails.getString("CityName", null);
            String cityUrl = cityDetails.getString("City", null);
            String cityId = cityDetails.getString("CityID", null);
            String stateName = cityDetails.getString("StateName", null);
            CityState cityState = new CityState();
            cityState.setCityId(cityId);
            cityState.setName(cityName);
            cityState.setState(stateName);
            cityState.setCityUrl(cityUrl);
            return cityState;
        }
        return null;
    }

    public static void changeCity(final Context context, final String cityUrl, final ChangeCity changeCity) {

        getCityState(context, cityUrl, new LoadCityState() {
            @Override
            public void onCityStateFound(CityState cityState) {

                boolean cityChanged = false;

                // Two cases lead to a write: nothing stored yet (URL null or empty), or a stored
                // URL different from the requested one. Choosing the already stored city again
                // changes nothing and reports false.
                if (getCurrentCity(context) == null || TextUtils.isEmpty(getCurrentCity(context).getCityUrl())) {
                    if (cityState != null) {
                        updateCity(context, cityState);
                        cityChanged = true;
                    }
                } else if (getCurrentCity(context) != null && !TextUtils.isEmpty(getCurrentCity(context).getCityUrl())) {

                    if (!getCurrentCity(context).getCityUrl().equals(cityUrl)) {
                        if (cityState != null) {
                            updateCity(context, cityState);
                            cityChanged = true;
                        }
                    }
                }

                // The movies refresh runs only after a real change, never when the same city is
                // picked again or no match was found.
                if (cityChanged) {
                    //Response when new city selected from Select City.
                    Injection.provideMoviesRepository(context).refreshDataPax();
                }

                // On this path the caller is told exactly once, with true only when updateCity
                // ran.
                changeCity.onChangedCity(cityChanged);
            }

            @Override
            public void onCityStateNotFound() {
                // The list was unavailable or no URL matched: nothing is stored and the caller
                // hears false.
                changeCity.onChangedCity(false);
            }
        });
    }

    public static boolean isCitySelected(Context context) {
        // True only when a non-empty city URL is stored; each getCurrentCity call here reads the
        // preferences again.
        return getCurrentCity(context) != null && !TextUtils.isEmpty(getCurrentCity(context).getCityUrl());
    }

    interface LoadCityState {
        void onCityStateFound(CityState cityState);

        void onCityStateNotFound();
    }

    /**
     * Matches on exact city URL. The callback fires for the first matching entry. If the list loads
     * but nothing matches, the city is reported as not found.
     */
    private static void getCityState(final Context context, final String cityUrl, final LoadCityState loadCityState) {
        getCityList(context, new JtCitiesDataSource.LoadCitiesCallback() {
            @Override
            public void onCitiesLoaded(ArrayList<CityState> cityStates) {
                for (CityState cityState : cityStates) {
                    // Exact, case-sensitive comparison of each entry's URL with the requested one.
                    if (cityState.getCityUrl().equals(cityUrl)) {
                        loadCityState.onCityStateFound(cityState);
                        return;
                    }
                }
                loadCityState.onCityStateNotFound();
            }

            @Override
            public void onCitiesNotAvailable() {
                loadCityState.onCityStateNotFound();
            }
        });
    }

    /**
     * Called with true only when the stored city was replaced.
     */
    public interface ChangeCity {
        void onChangedCity(boolean cityChanged);
    }

}
