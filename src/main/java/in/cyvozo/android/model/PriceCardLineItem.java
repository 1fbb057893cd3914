package in.cyvozo.android.model;

/** One bill line: a name and its price in rupees. */
public class PriceCardLineItem {
    private String name;
    private double price;

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

}
