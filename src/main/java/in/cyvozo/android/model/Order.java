package in.cyvozo.android.model;

import com.google.gson.Gson;

/** An order made from blocked seats: its bill, payments and state; its id is the block code. */
public class Order {
    private String block_code;
    private String bookingCode;
    private String sessionId;
    private String name;
    private String email;
    private String mobile;
    private boolean paid;
    private boolean confirmed;
    private boolean cancelled;
    private boolean refunded;
    private boolean unPaidBooking;
    private OrderBill bill;
    /** The offer the server took off the bill, or null. */
    private OfferData offer;
    private java.util.List<Payment> payments;

    public String getBlock_code() {
        return block_code;
    }

    public void setBlock_code(String block_code) {
        this.block_code = block_code;
    }

    public String getBookingCode() {
        return bookingCode;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public boolean isPaid() {
        return paid;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isRefunded() {
        return refunded;
    }

    public boolean isUnPaidBooking() {
        return unPaidBooking;
    }

    public OrderBill getBill() {
        return bill;
    }

    public OfferData getOffer() {
        return offer;
    }

    /** The offer taken off the bill as OfferUtil.setSerializedOffer takes it; null for none. */
    public String getSerializedOffer() {
        return offer == null ? null : new Gson().toJson(SessionLayoutKt.toOffer(offer));
    }

    public java.util.List<Payment> getPayments() {
        return payments;
    }

    /** One payment attempt; finalized once the gateway or wallet has answered. */
    public static class Payment {
        private String mode;
        private double amount;
        private boolean finalized;
        private boolean successful;
        /** The gateway page a payment in progress is completed on. */
        private String redirectUrl;

        public String getRedirectUrl() {
            return redirectUrl;
        }

        public boolean isFinalized() {
            return finalized;
        }

        public boolean isSuccessful() {
            return successful;
        }
    }

}
