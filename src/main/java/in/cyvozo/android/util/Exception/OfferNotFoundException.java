package in.cyvozo.android.util.Exception;

/** No stored offer matches the looked-up id. */
public class OfferNotFoundException extends Exception {
    public OfferNotFoundException(String message) {
        super(message);
    }
}
