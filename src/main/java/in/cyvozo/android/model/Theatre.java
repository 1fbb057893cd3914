package in.cyvozo.android.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/** A theatre of the city; maxTickets is the most seats one order may take (null: no limit). */
public class Theatre extends RealmObject {
    @PrimaryKey
    private String objectID;
    private String name;
    private String area;
    private Integer maxTickets;

    public String getObjectID() {
        return objectID;
    }

    public String getName() {
        return name;
    }

    public String getArea() {
        return area;
    }

    public Integer getMaxTickets() {
        return maxTickets;
    }
}
