package in.cyvozo.android.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/** A day an assisted booking may ask for: a release day (isPartOfFirsts) or a week day. */
public class Day extends RealmObject {
    @PrimaryKey
    private String objectID;
    private String label;
    private boolean isPartOfFirsts;

    public String getObjectID() {
        return objectID;
    }

    public String getLabel() {
        return label;
    }
}
