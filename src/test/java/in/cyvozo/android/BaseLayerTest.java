/*
 * Checks two data classes without a server. The language-string table is built from a JSON object
 * of per-language text arrays, switched between its languages, filled with placeholder values and
 * asked for an unknown key. The Config is read by Gson, and its guest-notification getters report
 * true only for a stored value of exactly 1.
 */
package in.cyvozo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import in.cyvozo.android.language.LanguageString;

@RunWith(RobolectricTestRunner.class)
public class BaseLayerTest {

    @Test
    public void languageStringsFollowTheUsersLanguage() {
        // The LANGUAGES array gives each language its index in every text array, so English reads
        // index 0 and Hindi index 1.
        LanguageString strings = new LanguageString(RuntimeEnvironment.getApplication(), JsonParser.parseString(
                "{\"LANGUAGES\":[\"English\",\"Hindi\"],"
                        + "\"NO_NETWORK\":[\"No internet\",\"इंटरनेट नहीं\"],"
                        + "\"SAVED_GOOGLE_PAY_PROMPT\":[\"Pick a number\"],"
                        + "\"APPS_RATING_TEXT\":[\"Rated {rating}\"]}").getAsJsonObject());
        assertEquals("No internet", strings.getLangString("NO_NETWORK"));
        strings.setUserLanguage("Hindi");
        assertEquals("Hindi", strings.getUserLanguage().getName());
        assertEquals("इंटरनेट नहीं", strings.getLangString("NO_NETWORK"));
        // a key with one text falls back to it; the field name reaches a renamed key
        assertEquals("Pick a number", strings.getLangString("GOOGLE_PAY_PROMPT"));
        android.util.ArrayMap<String, String> values = new android.util.ArrayMap<>();
        values.put("rating", "4.5");
        // The {rating} placeholder is replaced by the map's value for "rating", giving "Rated
        // 4.5".
        assertEquals("Rated 4.5", strings.getLangString("APPS_RATING_TEXT", values));
        // An unknown key answers an empty string, not null or an exception.
        assertEquals("", strings.getLangString("UNKNOWN_KEY"));
    }

    @Test
    public void onlyExactlyOneEnablesAGuestNotificationFlag() {
        Config config = new Gson().fromJson("{\"CARD_PAYMENT_GUEST_NOTIFICATIONS\":1,"
                + "\"UPI_PAYMENT_GUEST_NOTIFICATIONS\":2,\"GOOGLE_PAY_PAYMENT_CODE\":\"GP\"}", Config.class);
        assertTrue(config.isCardPaymentGuestNotification());
        // The stored value is 2, not 1, so the flag stays off.
        assertFalse(config.isUpiPaymentGuestNotification());
        // The wallet field is absent from the JSON, and that also reads as off.
        assertFalse(config.isWalletPaymentGuestNotification());
        assertEquals("GP", config.getTezByGooglePaymentCode());
    }
}
