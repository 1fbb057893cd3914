package in.cyvozo.android.model;

import io.realm.RealmObject;

/** A past booking of a month: its tickets, greetings and food orders, kept for offline use. */
public class OrderHistory extends RealmObject {
    private String id;
    private String userId;
    private String time;
    private OrderHistoryTicket tickets;
    private java.util.List<GreetingsData> greetings;
    private java.util.List<FbBill> foods;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getTime() {
        return time;
    }

    public OrderHistoryTicket getTickets() {
        return tickets;
    }

    public java.util.List<GreetingsData> getGreetings() {
        return greetings;
    }

    public java.util.List<FbBill> getFoods() {
        return foods;
    }

}
