package in.cyvozo.android.offline;

import io.realm.RealmObject;

/** A stored string in a RealmList (experiences, days, times). */
public class RealmString extends RealmObject {
    private String value;

    public String getValue() {
        return value;
    }
}
