package in.cyvozo.android.data;

import java.util.ArrayList;

import in.cyvozo.android.model.CityState;

/** The cities the app serves, and the wallet's recharge offers. */
public interface JtCitiesDataSource {

    interface LoadCitiesCallback {
        void onCitiesLoaded(ArrayList<CityState> cityStates);

        void onCitiesNotAvailable();
    }

    void getCities(LoadCitiesCallback callback);

    void getRechargeOffers(JtMovieDataSource.LoadOffersCallback callback);
}
