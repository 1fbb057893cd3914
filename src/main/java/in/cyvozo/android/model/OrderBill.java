package in.cyvozo.android.model;

/** A bill: its total (rupees for tickets, paise for greetings) and one breakup per seat. */
public class OrderBill {
    private double total;
    private java.util.ArrayList<Breakup> breakups;

    public double getTotal() {
        return total;
    }

    public java.util.ArrayList<Breakup> getBreakups() {
        return breakups;
    }

}
