package in.cyvozo.android;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import in.cyvozo.android.ui.SeatClass;

/**
 * App-wide settings and the state that several screens share.
 */
public class Constants {

    /**
     * The one setting that points the app at its backend. Every Retrofit client and every web
     * address the app builds starts from it. A run may point it elsewhere on this machine with the
     * system property server.url.
     */
    public static String SERVER_URL = System.getProperty("server.url", "http://127.0.0.1:18080/");

    public static final String DATAPAX_URL = SERVER_URL + "datapax/";
    public static final String PURCHASE_URL = SERVER_URL + "purchase/";
    public static final String MANAGER_URL = SERVER_URL + "manager/";
    public static final String MOVIEPASS_API_URL = SERVER_URL + "moviepass";

    public static final TimeZone TIMEZONE = TimeZone.getTimeZone("Asia/Kolkata");
    /** Minutes a show is assumed to run when the review reminder is set. */
    public static final int SHOW_RUNNING_TIME = 150;

    /** Index of each seat class in the price lists the server sends per theatre or city. */
    public static final Map<SeatClass, Integer> kPriceIndices = new HashMap<>();

    static {
        kPriceIndices.put(SeatClass.ANY_CLASS, 0);
        kPriceIndices.put(SeatClass.BEST_CLASS, 1);
        kPriceIndices.put(SeatClass.MIDRANGE, 2);
        kPriceIndices.put(SeatClass.CHEAPEST, 3);
    }

    public static Config config;

    public static String cityID;
    public static String stateName;
    public static boolean loadedMovies;
    public static boolean bookingMovieFetched;

    /** OAuth code from the sign-in return, and the access token it was traded for. */
    public static String code;
    public static String accessToken;
}
