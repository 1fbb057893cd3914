/*
 * Holds one served city. Every field except popular has a setter, so popular keeps the value the
 * object was filled with, or false on a new instance.
 */
package in.cyvozo.android.model;

/** A city the app serves, its state, and whether it is listed among the popular cities. */
public class CityState {
    private String name;
    private String state;
    private String cityUrl;
    /**
     * cityId and cityUrl are set independently; neither is derived from name or from the other
     * here.
     */
    private String cityId;
    private boolean popular;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCityUrl() {
        return cityUrl;
    }

    public void setCityUrl(String cityUrl) {
        this.cityUrl = cityUrl;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public boolean isPopular() {
        return popular;
    }
}
