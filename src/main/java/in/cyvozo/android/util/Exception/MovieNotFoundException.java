package in.cyvozo.android.util.Exception;

/** No stored movie matches the looked-up id or URL. */
public class MovieNotFoundException extends Exception {
    public MovieNotFoundException(String message) {
        super(message);
    }
}
