package in.cyvozo.android.util;

import java.util.Locale;

/** Formats a count-down. */
public class DateUtils {

    /** Whole seconds as "m:ss", e.g. 125 gives "2:05". */
    public static String secondsToString(int seconds) {
        return String.format(Locale.ENGLISH, "%d:%02d", seconds / 60, seconds % 60);
    }
}
