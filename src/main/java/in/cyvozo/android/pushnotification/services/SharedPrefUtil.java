/*
 * Keeps key-value settings in Android SharedPreferences through one process-wide instance whose
 * file name is replaced on every getInstance call, so its instance methods act on whichever file
 * was named last. The static putUser and getUser first point that instance at the "Cyvozo" file,
 * then store or rebuild a User's profile fields and pass the same details to Freshchat on Lollipop
 * and later. getEditor and getSharedPreferences resolve the file through the shared instance, so
 * getInstance must have run before any of them. clear empties the current file and resets the
 * Freshchat user.
 */
package in.cyvozo.android.pushnotification.services;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatUser;
import com.freshchat.consumer.sdk.exception.MethodNotAllowedException;

import in.cyvozo.android.model.ContactsArrayResponse;
import in.cyvozo.android.model.User;

import java.util.HashSet;
import java.util.Set;

public class SharedPrefUtil {
    /**
     * The single shared instance; every getInstance call overwrites its file field, including the
     * calls made inside putUser and getUser.
     */
    private static SharedPrefUtil sharedPrefUtil;
    private String file;
    /**
     * Set only when the instance is first created; contexts passed to later getInstance calls are
     * not used.
     */
    private Context context;

    private SharedPrefUtil() {
    }

    /**
     * Creates the instance on the first call and after that only swaps the file name. For example,
     * calling getInstance(ctx, "Alarm") after putUser makes the next getString read "Alarm"
     * instead of "Cyvozo".
     */
    public static SharedPrefUtil getInstance(Context context, String sharedPrefKey) {
        if (sharedPrefUtil == null) {
            sharedPrefUtil = new SharedPrefUtil();
            // The application context is stored rather than the caller's, so the static instance
            // does not keep an Activity reachable.
            sharedPrefUtil.context = context.getApplicationContext();
            sharedPrefUtil.file = sharedPrefKey;
        } else {
            sharedPrefUtil.file = sharedPrefKey;
        }
        return sharedPrefUtil;
    }

    public static void putUser(Context context, User user) {
        // This switches the shared instance to the "Cyvozo" file. Holders of an earlier
        // reference now read and write that file too.
        sharedPrefUtil = getInstance(context, "Cyvozo");

        SharedPreferences.Editor editor = getEditor();
        editor.putString("Username", user.getUserId());
        editor.putString("Name", user.getName());
        editor.putString("LastName", user.getLastName());
        // Contacts are split by type: "EMAIL" entries go to emailSet and "MOBILE" entries to
        // phoneSet. Any other type is dropped, and repeated values collapse because these are
        // sets.
        Set<String> emailSet = new HashSet<>(user.getContactsArrayResponses().size());
        Set<String> phoneSet = new HashSet<>(user.getContactsArrayResponses().size());
        Set<String> aids = new HashSet<>();

        for (ContactsArrayResponse contact : user.getContactsArrayResponses()) {
            if (contact.getType().equals("EMAIL")) {
                emailSet.add(contact.getContact());
            }
            else if (contact.getType().equals("MOBILE")) {
                phoneSet.add(contact.getContact());
            }
        }
        // Alternate ids are optional; when they are null, an empty set is still written under
        // "aid".
        if (user.getAlternateIds() != null) aids.addAll(user.getAlternateIds());

        editor.putStringSet("aid", aids);

        editor.putStringSet("emailnew", emailSet);
        editor.putStringSet("phonenew", phoneSet);

        editor.putString("Email", user.getEmail());
        editor.putString("Mobile", user.getMobile());
        editor.putString("country_code", user.getCountryCode());
        // commit writes synchronously, so the file holds the new profile before Freshchat is
        // updated.
        editor.commit();
        setUser(context, user);
    }

    private static void setUser(Context context, User user) {
        // Below API 21 the user is only stored locally and Freshchat is not told.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setFreshChatUser(context, user);
        }
    }

    /**
     * Passes the user's details to Freshchat and identifies the user there.
     */
    private static void setFreshChatUser(Context context, User user) {
        FreshchatUser freshchatUser = Freshchat.getInstance(context.getApplicationContext()).getUser();
        freshchatUser.setFirstName(user.getName());
        freshchatUser.setLastName(user.getLastName());
        freshchatUser.setEmail(user.getEmail());
        // The phone number always goes out with the fixed "+91" prefix; the stored country_code is
        // not used here.
        freshchatUser.setPhone("+91", user.getMobile());
        // A MethodNotAllowedException from setUser or identifyUser is only printed, so the locally
        // stored profile is unaffected.
        try {
            Freshchat.getInstance(context.getApplicationContext()).setUser(freshchatUser);
            Freshchat.getInstance(context.getApplicationContext()).identifyUser(user.getUserId(), null);
        } catch (MethodNotAllowedException e) {
            e.printStackTrace();
        }
    }

    public static User getUser(Context context) {
        // Reading also points the shared instance back at "Cyvozo", the same as putUser does.
        sharedPrefUtil = getInstance(context, "Cyvozo");

        SharedPreferences preferences = getSharedPreferences();
        User user = new User();
        user.setUserId(preferences.getString("Username", ""));
        user.setName(preferences.getString("Name", ""));
        user.setLastName(preferences.getString("LastName", ""));
        user.setEmail(preferences.getString("Email", ""));
        // The set fields come back null if they were never stored, while the string fields default
        // to "". "vpa" is read here but putUser never writes it.
        user.setEmailSet(preferences.getStringSet("emailnew", null));
        user.setPhoneSet(preferences.getStringSet("phonenew", null));
        user.setAlternateIdsSet(preferences.getStringSet("aid", null));
        user.setMobile(preferences.getString("Mobile", ""));
        user.setVpa(preferences.getString("vpa", ""));
        user.setCountryCode(preferences.getString("country_code", ""));
        // Every read also sends the user to Freshchat again (API 21 and above).
        setUser(context, user);
        return user;
    }

    /**
     * Empties whichever file was named last, which is not always "Cyvozo"; the Freshchat user is
     * reset in every case.
     */
    public void clear() {
        SharedPreferences.Editor editor = getEditor();
        editor.clear();
        editor.commit();

        Freshchat.resetUser(context.getApplicationContext());
    }

    /**
     * Each put commits at once and synchronously on the calling thread.
     */
    public void putString(String key, String value) {
        getEditor().putString(key, value).commit();
    }

    public String getString(String key, String _default) {
        return getSharedPreferences().getString(key, _default);
    }

    public void putBoolean(String key, boolean value) {
        getEditor().putBoolean(key, value).commit();
    }

    public boolean getBoolean(String key, boolean _default) {
        return getSharedPreferences().getBoolean(key, _default);
    }

    public void putInt(String key, int value) {
        getEditor().putInt(key, value).commit();
    }

    public void putLong(String key, long value) {
        getEditor().putLong(key, value).commit();
    }

    public int getInt(String key, int _default) {
        return getSharedPreferences().getInt(key, _default);
    }

    public long getLong(String key, long _default) {
        return getSharedPreferences().getLong(key, _default);
    }


    private static SharedPreferences.Editor getEditor() {
        return getSharedPreferences().edit();
    }

    /**
     * Dereferences sharedPrefUtil, so getInstance must have been called first; the file is looked
     * up by name on each call, in private mode.
     */
    private static SharedPreferences getSharedPreferences() {
        return sharedPrefUtil.context.getSharedPreferences(sharedPrefUtil.file, Context.MODE_PRIVATE);
    }
}
