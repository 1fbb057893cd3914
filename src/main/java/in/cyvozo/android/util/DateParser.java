package in.cyvozo.android.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import in.cyvozo.android.Constants;

/**
 * Reads the server's session times ("yyyy-MM-dd'T'HH:mm:ss", theatre time) and writes dates and
 * times for display, all in the theatres' time zone.
 */
public class DateParser {
    private static final String SERVER = "yyyy-MM-dd'T'HH:mm:ss";
    private static final String DATE_TIME = "dd MMM yyyy, h:mm a";

    private static SimpleDateFormat format(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        format.setTimeZone(Constants.TIMEZONE);
        return format;
    }

    public static Date parse(String serverTime) throws ParseException {
        return format(SERVER).parse(serverTime);
    }

    /** "7:30 PM" */
    public static String getTime(Date date) {
        return format("h:mm a").format(date);
    }

    /** "17 Dec 2026, 7:30 PM"; read back by getDateFromString. */
    public static String getDateTime(Date date) {
        return format(DATE_TIME).format(date);
    }

    public static Date getDateFromString(String dateTime) throws ParseException {
        if (dateTime == null) throw new ParseException("no date", 0);
        return format(DATE_TIME).parse(dateTime);
    }

    /** "Thu, 17 Dec" */
    public static String getDateSeatLayout(Date date) {
        return format("EEE, dd MMM").format(date);
    }

    public static String getString(Date date, String pattern) {
        return format(pattern).format(date);
    }
}
