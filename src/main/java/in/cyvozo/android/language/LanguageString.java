package in.cyvozo.android.language;

import android.content.Context;
import android.content.SharedPreferences;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's copy in every language the language file names. A key's text is the entry of its
 * MicroCopy list at the user's language; the user's choice is kept in the "Cyvozo" preferences.
 */
public class LanguageString {
    private static final String PREFS = "Cyvozo";
    private static final String KEY_LANGUAGE = "language";

    private final MicroCopy microCopy;
    private final List<Language> languages = new ArrayList<>();
    private final Map<String, Field> fields = new HashMap<>();
    private final SharedPreferences preferences;

    /**
     * @param json the language file: "LANGUAGES" lists the language names, every other key holds
     *             one text per language in that order
     */
    public LanguageString(Context context, JsonObject json) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        microCopy = new Gson().fromJson(json, MicroCopy.class);
        JsonElement names = json.get("LANGUAGES");
        if (names != null && names.isJsonArray()) {
            for (JsonElement name : names.getAsJsonArray()) {
                languages.add(new Language(name.getAsString(), languages.size()));
            }
        }
        if (languages.isEmpty()) {
            languages.add(new Language("English", 0));
        }
        for (Field field : MicroCopy.class.getDeclaredFields()) {
            field.setAccessible(true);
            fields.put(field.getName(), field);
            SerializedName serializedName = field.getAnnotation(SerializedName.class);
            if (serializedName != null) {
                fields.put(serializedName.value(), field);
            }
        }
    }

    public List<Language> getLanguages() {
        return languages;
    }

    public Language getUserLanguage() {
        String name = preferences.getString(KEY_LANGUAGE, null);
        for (Language language : languages) {
            if (language.getName().equals(name)) {
                return language;
            }
        }
        return languages.get(0);
    }

    public void setUserLanguage(String name) {
        preferences.edit().putString(KEY_LANGUAGE, name).apply();
    }

    /** The text of a key in the user's language, the first language's when that one is missing. */
    @SuppressWarnings("unchecked")
    public String getLangString(String key) {
        Field field = fields.get(key);
        if (field == null) {
            return "";
        }
        List<String> texts;
        try {
            texts = (List<String>) field.get(microCopy);
        } catch (IllegalAccessException e) {
            return "";
        }
        if (texts == null || texts.isEmpty()) {
            return "";
        }
        int index = getUserLanguage().getIndex();
        String text = index < texts.size() ? texts.get(index) : null;
        return text != null ? text : texts.get(0);
    }

    /** The text of a key with each {name} replaced by its value. */
    public String getLangString(String key, ArrayMap<String, String> values) {
        String text = getLangString(key);
        for (Map.Entry<String, String> entry : values.entrySet()) {
            text = text.replace("{" + entry.getKey() + "}", String.valueOf(entry.getValue()));
        }
        return text;
    }
}
