package in.cyvozo.android.model;

/** A part of the day the shows filter offers, from one "HH:mm" to another (past midnight when to is earlier). */
public class Time {
    private String id;
    private String label;
    private String from;
    private String to;

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    /** Whether a show starting at this "HH:mm" falls in this part of the day. */
    public boolean contains(String hhmm) {
        int time = minutes(hhmm);
        int start = minutes(from);
        int end = minutes(to);
        return start < end ? time >= start && time < end : time >= start || time < end;
    }

    private static int minutes(String hhmm) {
        String[] parts = hhmm.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }
}
