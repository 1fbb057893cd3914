package in.cyvozo.android.ui;

/** Seat classes an assisted booking can ask for. */
public enum SeatClass {
    ANY_CLASS, BEST_CLASS, MIDRANGE, CHEAPEST
}
