package in.cyvozo.android;

import dagger.Module;
import dagger.Provides;
import in.cyvozo.android.network.RetrofitClient;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Dagger module: the purchase server's Retrofit client; with headers, every request also says it
 * comes from the Android app and asks for JSON.
 */
@Module
public class PurchaseNetModule {
    private final boolean withHeaders;

    public PurchaseNetModule(boolean withHeaders) {
        this.withHeaders = withHeaders;
    }

    @Provides
    Retrofit provideRetrofit() {
        if (!withHeaders) return RetrofitClient.get(Constants.PURCHASE_URL);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .header("Accept", "application/json").header("X-Platform", "ANDROID").build())).build();
        // the plain client's settings, answers on the main thread included, with this client
        return RetrofitClient.get(Constants.PURCHASE_URL).newBuilder().client(client).build();
    }
}
