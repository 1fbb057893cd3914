/*
 * Maps two-letter payment codes to display names and trims an offer list down to the offers meant
 * for this app on Android. getPaymentMethods returns, in a fixed order, the same codes that
 * getOfferType recognises. filterOffersBySalesChannelAndSalesPlatform removes offers in place from
 * the list it is given and returns that same list object.
 */
package in.cyvozo.android.jtutils;

import in.cyvozo.android.model.Offer;

import java.util.ArrayList;

/**
 * contains logic to handle offers and its functionality
 */
public class OffersUtil {

    /**
     * Shared static list; every getPaymentMethods call clears and refills it and returns this same
     * instance, so a caller that keeps the list sees it rewritten by later calls.
     */
    private static ArrayList<String> paymentMethods = new ArrayList<>();

    public static String getOfferType(String type) {
        // Codes not listed below fall through and give this empty string; a null type throws, as
        // any switch on a String does.
        String offerString = "";
        switch (type) {
            case "CC":
                offerString = "Credit/Debit Card";
                break;
            case "NB":
                offerString = "Net Banking";
                break;
            case "PU":
                offerString = "PayUmoney";
                break;
            case "MK":
                offerString = "MobiKwik";
                break;
            case "OM":
                offerString = "Ola Money";
                break;
            case "PT":
                offerString = "Paytm";
                break;
            case "SP":
                offerString = "Simpl";
                break;
            case "UP":
                offerString = "UPI";
                break;
            case "WL":
                offerString = "Wallet";
                break;
            case "AP":
                offerString = "Amazon";
                break;
            case "PP":
                offerString = "PhonePe / BHIM UPI";
                break;
            case "GP":
                offerString = "Google Pay";
                break;
            case "PL":
                offerString = "PayPal";
                break;
        }

        return offerString;
    }

    public static ArrayList<String> getPaymentMethods() {
        paymentMethods.clear();
        paymentMethods.add("CC");
        paymentMethods.add("NB");
        paymentMethods.add("PU");
        paymentMethods.add("MK");
        paymentMethods.add("OM");
        paymentMethods.add("PT");
        paymentMethods.add("SP");
        paymentMethods.add("UP");
        paymentMethods.add("WL");
        paymentMethods.add("AP");
        paymentMethods.add("PP");
        paymentMethods.add("GP");
        paymentMethods.add("PL");
        return paymentMethods;
    }

    public static ArrayList<Offer> filterOffersBySalesChannelAndSalesPlatform(ArrayList<Offer> offers) {
        // Holds the verdict of one check at a time and is reset to false after each passing check,
        // so every check starts from false.
        boolean isLegal = false;

        for (int i = 0; i < offers.size(); i++) {
            ArrayList<String> salesChannel = offers.get(i).getSalesChannels();

            // An offer with no sales channels passes this check.
            if (salesChannel.size() == 0) isLegal = true;

            for (String channel : salesChannel) {
                // Substring test of the lowercased channel against the app package name, so a
                // channel equal to the whole name or to any piece of it, such as "android", counts
                // as a match.
                if ("in.arunacinemas.android".contains(channel.toLowerCase())) {
                    isLegal = true;
                }
            }

            // Removing at i shifts later offers down by one, so i is stepped back and the loop's
            // i++ revisits the same index. Example: with offers [A, B], if A fails it is removed,
            // i becomes -1, the platform check is skipped, and B is checked next at index 0.
            if (!isLegal) {
                offers.remove(i);
                i--;
            } else {
                isLegal = false;
            }

            // i is -1 only when the offer at index 0 was just removed. After a removal further on,
            // i names the earlier offer, which already passed both checks and passes them again.
            if (i < offers.size() && i != -1) {
                ArrayList<String> salesPlatform = offers.get(i).getSalesPlatforms();
                if (salesPlatform.size() == 0) isLegal = true;
                for (String platform : salesPlatform) {
                    // Case-sensitive: only platform names containing uppercase "ANDROID" pass, and
                    // an offer with no platforms passes.
                    if (platform.contains("ANDROID")) {
                        isLegal = true;
                    }
                }

                if (!isLegal) {
                    offers.remove(i);
                    i--;
                } else {
                    isLegal = false;
                }
            }

        }

        return offers;
    }


}
