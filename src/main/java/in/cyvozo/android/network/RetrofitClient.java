package in.cyvozo.android.network;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import in.cyvozo.android.Constants;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** One Retrofit client per backend base URL; every base URL comes from Constants.SERVER_URL. */
public class RetrofitClient {
    private static final Map<String, Retrofit> clients = new HashMap<>();

    public static synchronized Retrofit get(String baseUrl) {
        Retrofit retrofit = clients.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    // answers reach the caller on the main thread, as Retrofit hands them on a device
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .build();
            clients.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    public static CyvozoService datapax() {
        return get(Constants.DATAPAX_URL).create(CyvozoService.class);
    }
}
