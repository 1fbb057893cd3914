/*
 * Loads the cities from the repository into a field, then builds fresh rows from that field on
 * each call. A search only finds anything after fetchCities has delivered. Until then a query
 * gives an empty list, and an empty query gives just the all-cities heading.
 */
package in.cyvozo.android.mvp_location;

import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

import in.cyvozo.android.data.JtCitiesDataSource;
import in.cyvozo.android.data.JtCitiesRepository;
import in.cyvozo.android.model.CityState;

/**
 * Lists the cities (popular ones first, then all) and searches them by city or state name. Every
 * list handed to the view is a new one, since the adapter empties the list it is replacing.
 */
public class LocationPresenter {
    private final JtCitiesRepository citiesRepository;
    private final LocationContract.ILocationView view;
    /**
     * Starts empty and is replaced whole by each successful load; nothing here changes it
     * otherwise.
     */
    private ArrayList<CityState> cities = new ArrayList<>();

    @Inject
    public LocationPresenter(JtCitiesRepository citiesRepository, LocationContract.ILocationView view) {
        this.citiesRepository = citiesRepository;
        this.view = view;
    }

    public void fetchCities() {
        citiesRepository.getCities(new JtCitiesDataSource.LoadCitiesCallback() {
            @Override
            public void onCitiesLoaded(ArrayList<CityState> cityStates) {
                cities = cityStates;
                view.showCities(allRows());
            }

            @Override
            public void onCitiesNotAvailable() {
                view.showError();
            }
        });
    }

    /** An empty text brings back the full list. */
    public void doCitySearch(String text) {
        // Whitespace-only or null text counts as empty. Locale.ROOT keeps lowercasing the same on
        // every device locale, avoiding cases such as the Turkish dotted i.
        String query = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
        if (query.isEmpty()) {
            view.clearSearchResults(allRows());
            return;
        }
        ArrayList<LocationData> found = new ArrayList<>();
        for (CityState city : cities) {
            // Substring match on name or state. For example, "nag" matches a city whose name or
            // state contains "Nag" in any case, and a city matching both is added once.
            if (contains(city.getName(), query) || contains(city.getState(), query)) {
                found.add(new LocationData(LocationData.CITY, city));
            }
        }
        view.searchResults(found);
    }

    /**
     * A null name or state never matches.
     */
    private static boolean contains(String value, String query) {
        return value != null && value.toLowerCase(Locale.ROOT).contains(query);
    }

    /**
     * Popular cities appear twice, as POPULAR_CITY under their heading and again as CITY in the
     * full list. For example, three cities with one popular give six rows: popular heading, that
     * city, all-cities heading, then all three. With none popular, the popular heading is left
     * out.
     */
    private ArrayList<LocationData> allRows() {
        ArrayList<LocationData> rows = new ArrayList<>();
        ArrayList<LocationData> popular = new ArrayList<>();
        for (CityState city : cities) {
            if (city.isPopular()) popular.add(new LocationData(LocationData.POPULAR_CITY, city));
        }
        if (!popular.isEmpty()) {
            rows.add(new LocationData(LocationData.POPULAR_LABEL, null));
            rows.addAll(popular);
        }
        rows.add(new LocationData(LocationData.ALL_CITIES_LABEL, null));
        for (CityState city : cities) rows.add(new LocationData(LocationData.CITY, city));
        return rows;
    }
}
