/*
 * Asks the catalog backend for this device's location and turns the answer into listener calls.
 * Both methods make the same request and check the answer in the same order: first a failed status
 * or empty body, then maintenance, then a missing city URL. After those checks, findCityAndSet
 * stores the city through CityUtils, while checkCity only compares it with the stored one. The
 * callbacks run through RetrofitClient's executor, so the listener is called on the main thread.
 */
package in.cyvozo.android.network;

import android.content.Context;

import in.cyvozo.android.jtutils.CityUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Places the device in a city. With no location service here, the city is the one the server
 * assigns to this device (its default city); the server also says when it is in maintenance.
 */
public class LocationApi {

    public interface LocationListener {
        void maintenanceMode();

        void success();

        void error();
    }

    public interface LocationCheckListener {
        void maintenanceMode();

        void same();

        void changed(String cityUrl);

        void error();
    }

    /** Stores the server's city for this device as the current city. */
    public void findCityAndSet(Context context, LocationListener listener) {
        RetrofitClient.datapax().getLocation().enqueue(new Callback<CyvozoService.LocationResponse>() {
            @Override
            public void onResponse(Call<CyvozoService.LocationResponse> call, Response<CyvozoService.LocationResponse> response) {
                CyvozoService.LocationResponse location = response.body();
                // An error status and an empty body both end in error, and maintenance is only
                // read once a body exists.
                if (!response.isSuccessful() || location == null) {
                    listener.error();
                } else if (location.maintenance) {
                    listener.maintenanceMode();
                } else if (location.city == null || location.city.getCityUrl() == null) {
                    listener.error();
                } else {
                    // The cityChanged flag passed back is ignored: success depends only on
                    // CityUtils reporting a selected city after the change.
                    CityUtils.changeCity(context, location.city.getCityUrl(), cityChanged -> {
                        if (CityUtils.isCitySelected(context)) listener.success();
                        else listener.error();
                    });
                }
            }

            @Override
            public void onFailure(Call<CyvozoService.LocationResponse> call, Throwable t) {
                // A network failure or a body Gson cannot read lands here and ends in error, like
                // an error status.
                listener.error();
            }
        });
    }

    /** Compares the stored city with the server's city for this device; changes nothing. */
    public void checkCity(Context context, LocationCheckListener listener) {
        RetrofitClient.datapax().getLocation().enqueue(new Callback<CyvozoService.LocationResponse>() {
            @Override
            public void onResponse(Call<CyvozoService.LocationResponse> call, Response<CyvozoService.LocationResponse> response) {
                CyvozoService.LocationResponse location = response.body();
                if (!response.isSuccessful() || location == null) {
                    listener.error();
                } else if (location.maintenance) {
                    listener.maintenanceMode();
                } else if (location.city == null || location.city.getCityUrl() == null) {
                    listener.error();
                } else if (location.city.getCityUrl().equals(CityUtils.getCurrentCity(context).getCityUrl())) {
                    listener.same();
                } else {
                    listener.changed(location.city.getCityUrl());
                }
            }

            @Override
            public void onFailure(Call<CyvozoService.LocationResponse> call, Throwable t) {
                // As in findCityAndSet, no answer at all is reported as an error.
                listener.error();
            }
        });
    }
}
