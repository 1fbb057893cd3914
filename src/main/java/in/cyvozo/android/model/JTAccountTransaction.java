/*
 * Holds a statement row's display values, each set by a caller through its setter. Debit and
 * credit are kept as numbers and turned into text only when read.
 */
package in.cyvozo.android.model;

/** A statement row as shown: texts made from an AccountTransaction. */
public class JTAccountTransaction {
    private String mode;
    private String type;
    private String dateTime;
    private String paymentMode;
    private String remarks;
    /**
     * debit and credit have setters but no plain getters; they are read only as text through
     * getDebitString() and getCreditString().
     */
    private double debit;
    private double credit;
    private String orderId;

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setDebit(double debit) {
        this.debit = debit;
    }

    public void setCredit(double credit) {
        this.credit = credit;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /** "₹ 120.00", or "-" when the row has no credit. */
    public String getCreditString() {
        return amount(credit);
    }

    /** "₹ 120.00", or "-" when the row has no debit. */
    public String getDebitString() {
        return amount(debit);
    }

    /**
     * Uses two decimals after the rupee sign and a space: 120.5 gives "₹ 120.50". Zero and
     * negative values both give "-". String.format uses the device's default locale, so the
     * decimal separator follows it.
     */
    private static String amount(double value) {
        return value > 0 ? String.format("₹ %.2f", value) : "-";
    }
}
