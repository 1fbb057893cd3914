/*
 * Builds one line from a failed Retrofit response, covering the calling method, status code,
 * message, request URL and error body. The line is written to Logcat and to the Crashlytics log.
 */
package in.cyvozo.android.util;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;

import retrofit2.Response;

/** Reports a failed server response: logged with the screen (tag) and the call (method) it came from. */
public class ErrorUtils {

    private ErrorUtils() {
    }

    public static void handleRetrofitError(Response<?> response, String tag, String method) {
        String body = null;
        if (response.errorBody() != null) {
            try {
                // The body can be read only once; a read failure puts the exception's message in
                // its place.
                body = response.errorBody().string();
            } catch (IOException e) {
                body = e.getMessage();
            }
        }
        String message = method + ": HTTP " + response.code() + " " + response.message()
                + " at " + response.raw().request().url() + (body != null ? " " + body : "");
        Log.e(tag, message);
        FirebaseCrashlytics.getInstance().log(tag + " " + message);
    }
}
