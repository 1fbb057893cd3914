package in.cyvozo.android.util.Exception;

/** An unexpected missing or unknown item in the app's own data (unchecked). */
public class JTNullPointerException extends RuntimeException {
    public JTNullPointerException(String message) {
        super(message);
    }
}
