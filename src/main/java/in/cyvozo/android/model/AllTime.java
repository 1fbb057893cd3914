package in.cyvozo.android.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/** A part of the day an assisted booking may ask for (MORNING, AFTERNOON, EVENING, NIGHT). */
public class AllTime extends RealmObject {
    @PrimaryKey
    private String id;
    private String label;

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }
}
