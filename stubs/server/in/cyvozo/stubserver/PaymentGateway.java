package in.cyvozo.stubserver;

/**
 * Stand-in for the payment gateways (card, net banking, UPI, Google Pay, wallets, PayPal, Simpl).
 * Every payment it is asked for comes back declined, unless a test under src/test sets paid.
 */
public class PaymentGateway {
    /** Only tests set this. */
    public static boolean paid = false;

    static boolean charge(String mode, double amount) {
        return paid;
    }

    /** The gateway's page: it answers the payment's outcome and links back to the merchant. */
    static String page(String bank, String returnUrl) {
        return "<html><body><h3>" + (bank == null ? "Gateway" : bank) + "</h3><p>" + (paid ? "Payment done." : "Payment declined.")
                + "</p><a id=\"return\" href=\"" + returnUrl + "\">Return to merchant</a></body></html>";
    }
}
