package in.cyvozo.android.network;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import in.cyvozo.android.Constants;
import retrofit2.Retrofit;

/** The Retrofit client of movie search, on the catalog backend. */
@Module
public class SearchNetModule {

    @Provides
    @Singleton
    Retrofit provideRetrofit() {
        return RetrofitClient.get(Constants.DATAPAX_URL);
    }
}
