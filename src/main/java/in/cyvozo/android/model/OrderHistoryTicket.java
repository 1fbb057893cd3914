/*
 * Realm-stored ticket part of an OrderHistory, with getters only. The movie and seat answer are
 * kept as JSON text that readers must parse, while session, user and bill are held as objects.
 */
package in.cyvozo.android.model;

import io.realm.RealmObject;

/** The ticket part of a past booking; movie and seats come serialized as JSON. */
public class OrderHistoryTicket extends RealmObject {
    private String serializedMovie;
    private String serializedSeatResponse;
    private OrderSession session;
    private String code;
    private User user;
    private OrderBill bill;

    public String getSerializedMovie() {
        return serializedMovie;
    }

    public String getSerializedSeatResponse() {
        return serializedSeatResponse;
    }

    public OrderSession getSession() {
        return session;
    }

    public String getCode() {
        return code;
    }

    public User getUser() {
        return user;
    }

    public OrderBill getBill() {
        return bill;
    }

}
