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
}
