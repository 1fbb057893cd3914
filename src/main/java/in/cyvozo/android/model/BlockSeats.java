package in.cyvozo.android.model;

/** Seats held for a session while the order is paid: status and seconds left. */
public class BlockSeats {
    private String blockCode;
    private String sessionId;
    private java.util.List<String> seats;
    private String blockStatus;
    private float remainingTime;

    public String getBlockCode() {
        return blockCode;
    }

    public String getSessionId() {
        return sessionId;
    }

    public java.util.List<String> getSeats() {
        return seats;
    }

    public String getBlockStatus() {
        return blockStatus;
    }

    public float getRemainingTime() {
        return remainingTime;
    }


    /** The seats asked for. */
    public static class Request {
        private final java.util.List<String> seats;

        public Request(java.util.List<String> seats) {
            this.seats = seats;
        }
    }
}
