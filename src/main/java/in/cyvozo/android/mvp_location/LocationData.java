package in.cyvozo.android.mvp_location;

import in.cyvozo.android.model.CityState;

/** A row of the city picker: a section title (no city) or a city. */
public class LocationData {
    public static final int POPULAR_LABEL = 100;
    public static final int ALL_CITIES_LABEL = 101;
    public static final int POPULAR_CITY = 102;
    public static final int CITY = 103;

    private final int type;
    private final CityState cityState;

    LocationData(int type, CityState cityState) {
        this.type = type;
        this.cityState = cityState;
    }

    public int getType() {
        return type;
    }

    public CityState getCityState() {
        return cityState;
    }
}
