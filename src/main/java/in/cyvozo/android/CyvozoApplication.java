package in.cyvozo.android;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import in.cyvozo.android.language.LanguageString;
import in.cyvozo.android.network.CyvozoService;
import in.cyvozo.android.network.DaggerJtSearchNetComponent;
import in.cyvozo.android.network.JtSearchNetComponent;
import in.cyvozo.android.network.RetrofitClient;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Loads the config (colours, hosts, payment codes) and the language file before the first
 * screen, from the server when it answers and else from the copy kept by the last start.
 */
public class CyvozoApplication extends Application {
    private static final String PREFS = "CyvozoConfig";

    public static Context context;
    public static LanguageString languageString;
    /** The city-change Snackbar is shown once per process. */
    public static boolean isCityCheckShown;
    private JtSearchNetComponent jtSearchNetComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        loadConfigAndLanguage();
    }

    /** The purchase server's Retrofit client for screens that inject it. */
    public PurchaseNetComponent getPurchaseNetComponent() {
        return DaggerPurchaseNetComponent.builder().purchaseNetModule(new PurchaseNetModule(false)).build();
    }

    /** As getPurchaseNetComponent, with the app's headers on every request. */
    public PurchaseNetComponent getPurchaseHeaderNetComponent() {
        return DaggerPurchaseNetComponent.builder().purchaseNetModule(new PurchaseNetModule(true)).build();
    }

    /** The search screen's Retrofit client, made once. */
    public JtSearchNetComponent getJtSearchNetComponent() {
        if (jtSearchNetComponent == null) jtSearchNetComponent = DaggerJtSearchNetComponent.create();
        return jtSearchNetComponent;
    }

    /** Reads the config and language file into Constants.config and languageString. */
    public void loadConfigAndLanguage() {
        SharedPreferences preferences = getSharedPreferences(PREFS, MODE_PRIVATE);
        String[] fetched = fetchFromServer();
        if (fetched != null) {
            preferences.edit().putString("config", fetched[0]).putString("language", fetched[1]).apply();
        }
        String configJson = fetched != null ? fetched[0] : preferences.getString("config", "{}");
        String languageJson = fetched != null ? fetched[1] : preferences.getString("language", "{}");
        Config config = new Gson().fromJson(configJson, Config.class);
        config.setColors(new ConfigColor(config));
        Constants.config = config;
        JsonObject language = JsonParser.parseString(languageJson).getAsJsonObject();
        languageString = new LanguageString(this, language);
    }

    /** Config and language JSON from the server, or null when it does not answer in time. */
    private static String[] fetchFromServer() {
        String[] result = new String[2];
        Thread worker = new Thread(() -> {
            try {
                CyvozoService service = RetrofitClient.datapax();
                Response<ResponseBody> config = service.getConfig().execute();
                Response<ResponseBody> language = service.getLanguage().execute();
                if (config.isSuccessful() && language.isSuccessful()) {
                    result[0] = config.body().string();
                    result[1] = language.body().string();
                }
            } catch (IOException e) {
                Log.w("CyvozoApplication", "config not loaded: " + e.getMessage());
            }
        });
        worker.start();
        try {
            worker.join(10000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return result[0] != null && result[1] != null ? result : null;
    }
}
