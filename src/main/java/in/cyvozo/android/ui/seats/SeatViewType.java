package in.cyvozo.android.ui.seats;

import java.util.Locale;

import in.cyvozo.android.model.Seat;

/** One cell of the seat map: a class header (401), a seat (402), an empty cell (403) or a couple seat (404-406). */
class SeatViewType {
    private final int type;
    private final Seat seat;
    private final Layout layout;

    SeatViewType(int type, Seat seat, Layout layout) {
        this.type = type;
        this.seat = seat;
        this.layout = layout;
    }

    int getType() {
        return type;
    }

    Seat getSeat() {
        return seat;
    }

    Layout getLayout() {
        return layout;
    }

    /** A seat class of the map, shown as its header. */
    static class Layout {
        private final String className;
        private final double price;

        Layout(String className, double price) {
            this.className = className;
            this.price = price;
        }

        String getDisplayName() {
            return String.format(Locale.getDefault(), "%s - ₹ %.2f", className, price);
        }
    }
}
