package in.cyvozo.android.model;

/** A part of the day the shows filter offers. */
public class Time {
    private String id;
    private String label;

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }
}
