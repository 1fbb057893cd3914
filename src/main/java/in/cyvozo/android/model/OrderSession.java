/*
 * Realm-stored show of a past booking, nested as OrderSession, then Screen, then Theatre, then
 * City. Screen, theatre, area and city names can be read from the stored record itself, through
 * getters only.
 */
package in.cyvozo.android.model;

import in.cyvozo.android.offline.RealmString;
import io.realm.RealmList;
import io.realm.RealmObject;

/** The show of a past booking: time, screen and theatre, experiences and status. */
public class OrderSession extends RealmObject {
    private String time;
    private Screen screen;
    /**
     * Each experience is held as a RealmString object, not a plain String, so readers unwrap each
     * item.
     */
    private RealmList<RealmString> experiences;
    private String status;
    private boolean has_free_seating;

    public String getTime() {
        return time;
    }

    public Screen getScreen() {
        return screen;
    }

    public RealmList<RealmString> getExperiences() {
        return experiences;
    }

    public String getStatus() {
        return status;
    }

    public boolean isHas_free_seating() {
        return has_free_seating;
    }

    /** The screen and its theatre. */
    public static class Screen extends RealmObject {
        private String name;
        private Theatre theatre;

        public String getName() {
            return name;
        }

        public Theatre getTheatre() {
            return theatre;
        }
    }

    /** The theatre, its area and city. */
    public static class Theatre extends RealmObject {
        private String name;
        private String area;
        private City city;

        public String getName() {
            return name;
        }

        public String getArea() {
            return area;
        }

        public City getCity() {
            return city;
        }
    }

    /**
     * Holds only the city's name.
     */
    public static class City extends RealmObject {
        private String name;

        public String getName() {
            return name;
        }
    }

}
