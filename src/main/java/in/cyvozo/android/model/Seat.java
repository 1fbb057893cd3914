package in.cyvozo.android.model;

/**
 * A seat of a session's layout. status: A available, S selected, U unavailable, C couple, B
 * blocked. blocking is set while the app holds the seat.
 */
public class Seat {
    private String id;
    private String label;
    private String displayLabel;
    private String className;
    private String status;
    private String row;
    private int column;
    private boolean bestSeat;
    private transient boolean blocking;

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getDisplayLabel() {
        return displayLabel;
    }

    public String getClassName() {
        return className;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }

    public boolean isBestSeat() {
        return bestSeat;
    }

    public boolean isBlocking() {
        return blocking;
    }

    public void setBlocking(boolean blocking) {
        this.blocking = blocking;
    }
}
