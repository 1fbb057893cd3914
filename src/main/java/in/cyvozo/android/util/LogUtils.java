/*
 * Sends error messages to Android's log under the caller's tag.
 */
package in.cyvozo.android.util;

import android.util.Log;

/** The app's log calls. */
public class LogUtils {

    private LogUtils() {
    }

    public static void LOGE(String tag, String message) {
        Log.e(tag, message);
    }
}
