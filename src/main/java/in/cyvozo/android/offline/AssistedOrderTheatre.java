package in.cyvozo.android.offline;

import io.realm.RealmObject;

/** A theatre an assisted order may be booked at, and its city. */
public class AssistedOrderTheatre extends RealmObject {
    private String name;
    private City city;

    public String getName() {
        return name;
    }

    public City getCity() {
        return city;
    }

    public static class City extends RealmObject {
        private String name;

        public String getName() {
            return name;
        }
    }
}
