package in.cyvozo.android.network;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;

/** The catalog backend (datapax): config, language strings, cities, movies and sessions. */
public interface CyvozoService {

    @GET("config")
    Call<ResponseBody> getConfig();

    @GET("language")
    Call<ResponseBody> getLanguage();
}
