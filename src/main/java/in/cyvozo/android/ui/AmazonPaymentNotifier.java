package in.cyvozo.android.ui;

/**
 * Process-wide holder for the Amazon Pay flow of the current booking; destroyInstance drops it
 * when the booking ends, so the next booking starts with a new one.
 */
public class AmazonPaymentNotifier {

    private static AmazonPaymentNotifier INSTANCE;

    private AmazonPaymentNotifier() {
    }

    public static synchronized AmazonPaymentNotifier getINSTANCE() {
        if (INSTANCE == null) {
            INSTANCE = new AmazonPaymentNotifier();
        }
        return INSTANCE;
    }

    public synchronized void destroyInstance() {
        INSTANCE = null;
    }
}
