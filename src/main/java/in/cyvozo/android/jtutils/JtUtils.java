package in.cyvozo.android.jtutils;

/** Small checks shared by the presenters' users. */
public class JtUtils {

    public static <T> T checkNotNull(T reference) {
        if (reference == null) throw new NullPointerException();
        return reference;
    }
}
