/*
 * Carries one seat's bill as three separate PriceCardLineItem lists: price card, booking charges
 * and offers. The class has only getters, so the lists are filled from outside it.
 */
package in.cyvozo.android.model;

/** The bill lines of one seat: price card, booking charges and offers. */
public class Breakup {
    private String seatId;
    private String className;
    /**
     * None of the three lists is initialised here, so any of them may be null when nothing filled
     * it.
     */
    private java.util.ArrayList<PriceCardLineItem> priceCardLineItems;
    private java.util.ArrayList<PriceCardLineItem> bookingChargeLineItems;
    private java.util.ArrayList<PriceCardLineItem> offerLineItems;

    public String getClassName() {
        return className;
    }

    public String getSeatId() {
        return seatId;
    }

    public java.util.ArrayList<PriceCardLineItem> getPriceCardLineItems() {
        return priceCardLineItems;
    }

    public java.util.ArrayList<PriceCardLineItem> getBookingChargeLineItems() {
        return bookingChargeLineItems;
    }

    public java.util.ArrayList<PriceCardLineItem> getOfferLineItems() {
        return offerLineItems;
    }

}
