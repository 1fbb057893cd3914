/*
 * Stores one show date as a Realm record keyed by id. Its display parts (day, shortMonth,
 * shortWeekDay) are held as separate strings. Only selected can change through this class.
 */
package in.cyvozo.android.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/** A show date (id and date are "yyyy-MM-dd"); isFuture is false for dates already past. */
public class FilterDate extends RealmObject {
    @PrimaryKey
    private String id;
    private String date;
    private String day;
    private String shortMonth;
    private String shortWeekDay;
    private boolean isFuture;
    /**
     * selected is UI state saved with the record. On a managed object, setSelected must run inside
     * a Realm write transaction.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getDay() {
        return day;
    }

    public String getShortMonth() {
        return shortMonth;
    }

    public String getShortWeekDay() {
        return shortWeekDay;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
