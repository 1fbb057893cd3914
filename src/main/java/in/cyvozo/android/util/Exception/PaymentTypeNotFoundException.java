package in.cyvozo.android.util.Exception;

/** A payment mode code the app has no option for. */
public class PaymentTypeNotFoundException extends Exception {
    public PaymentTypeNotFoundException(String code) {
        super("Unknown payment type: " + code);
    }
}
