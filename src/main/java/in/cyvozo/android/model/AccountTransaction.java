/*
 * Holds one statement row read-only: there are no setters and no constructor, so every value comes
 * from the object as loaded. JTAccountTransaction turns these values into display text.
 * TransactionOrder is a RealmObject as well, so the booking link is stored as a linked record of
 * the row.
 */
package in.cyvozo.android.model;

import io.realm.RealmObject;

/** One wallet movement of the account statement, as served and as kept for offline use. */
public class AccountTransaction extends RealmObject {
    private String userId;
    private String time;
    /**
     * Credit and debit are two separate amounts, not one signed value; JTAccountTransaction shows
     * each as "-" when it is not above zero.
     */
    private double credit;
    private double debit;
    private String mode;
    private String type;
    private String code;
    private String serial;
    /**
     * Nothing here sets order, so it may be null; check it before calling getBookingCode().
     */
    private TransactionOrder order;

    /** The booking a payment row belongs to. */
    public static class TransactionOrder extends RealmObject {
        private String bookingCode;

        public String getBookingCode() {
            return bookingCode;
        }
    }

    public String getUserId() {
        return userId;
    }

    public String getTime() {
        return time;
    }

    public double getCredit() {
        return credit;
    }

    public double getDebit() {
        return debit;
    }

    public String getMode() {
        return mode;
    }

    public String getType() {
        return type;
    }

    public String getCode() {
        return code;
    }

    public String getSerial() {
        return serial;
    }

    public TransactionOrder getOrder() {
        return order;
    }
}
