/*
 * A singleton that calls the service from RetrofitClient.datapax() and hands results to the
 * data-source callbacks. It does this through JtMovieRepository.enqueue, which takes the call, a
 * lambda for success and a lambda for failure.
 */
package in.cyvozo.android.data;

import android.content.Context;

import in.cyvozo.android.model.SessionLayoutKt;
import in.cyvozo.android.network.CyvozoService;
import in.cyvozo.android.network.RetrofitClient;

/** The cities the app serves and the wallet's recharge offers, from the datapax backend. */
public class JtCitiesRepository implements JtCitiesDataSource {
    private static JtCitiesRepository INSTANCE;

    private final CyvozoService service = RetrofitClient.datapax();

    /**
     * The single instance is built on the first call. The method is synchronized so two threads
     * cannot each build one.
     */
    public static synchronized JtCitiesRepository getInstance(Context context) {
        if (INSTANCE == null) INSTANCE = new JtCitiesRepository();
        return INSTANCE;
    }

    @Override
    public void getCities(LoadCitiesCallback callback) {
        JtMovieRepository.enqueue(service.getCities(), cities -> {
            // An empty city list takes the same not-available path as a failed call.
            if (cities.isEmpty()) callback.onCitiesNotAvailable();
            else callback.onCitiesLoaded(cities);
        }, callback::onCitiesNotAvailable);
    }

    @Override
    public void getRechargeOffers(JtMovieDataSource.LoadOffersCallback callback) {
        // The response is converted with SessionLayoutKt.toOffers before it reaches the callback.
        JtMovieRepository.enqueue(service.getRechargeOffers(),
                offers -> callback.onOffersLoaded(SessionLayoutKt.toOffers(offers)), callback::onOffersNotAvailable);
    }
}
