/*
 * Stores one assisted-booking request as a Realm record keyed by id. All fields are read-only
 * through getters. The chosen theatres and cities are lists of AssistedOrderTheatre records. Days,
 * firsts, dates and times are lists of RealmString wrappers. The movie is kept as a plain string
 * rather than a linked record.
 */
package in.cyvozo.android.model;

import in.cyvozo.android.offline.AssistedOrderTheatre;
import in.cyvozo.android.offline.RealmString;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/** A request to book seats when they open (assisted booking), kept for offline use. */
public class AssistedOrder extends RealmObject {
    /**
     * Realm primary key, so ids must be unique among stored assisted orders.
     */
    @PrimaryKey
    private String id;
    private int serial;
    private String userId;
    /**
     * The movie is held as a String, not a linked Realm object, so a reader must parse it back
     * before using its fields.
     */
    private String serializedMovieResponse;
    private RealmList<AssistedOrderTheatre> theatres;
    private RealmList<AssistedOrderTheatre.City> cities;
    /**
     * Each of days, firsts, dates and times holds labels or ids as RealmString entries. None is
     * initialised here, so any of them may be null on an unmanaged object.
     */
    private RealmList<RealmString> days;
    private RealmList<RealmString> firsts;
    private RealmList<RealmString> dates;
    private RealmList<RealmString> times;
    private String className;
    private int count;
    private int maxAmount;
    private String status;
    private boolean isAdvance;
    /** The purchase order that booked it (status Booked). */
    private String bookingCode;

    public String getId() {
        return id;
    }

    public int getSerial() {
        return serial;
    }

    public String getUserId() {
        return userId;
    }

    public String getSerializedMovieResponse() {
        return serializedMovieResponse;
    }

    public RealmList<AssistedOrderTheatre> getTheatres() {
        return theatres;
    }

    public RealmList<AssistedOrderTheatre.City> getCities() {
        return cities;
    }

    public RealmList<RealmString> getDays() {
        return days;
    }

    public RealmList<RealmString> getFirsts() {
        return firsts;
    }

    public RealmList<RealmString> getDates() {
        return dates;
    }

    public RealmList<RealmString> getTimes() {
        return times;
    }

    public String getClassName() {
        return className;
    }

    public int getCount() {
        return count;
    }

    public int getMaxAmount() {
        return maxAmount;
    }

    public String getStatus() {
        return status;
    }

    public boolean isAdvance() {
        return isAdvance;
    }

    public String getBookingCode() {
        return bookingCode;
    }
}
