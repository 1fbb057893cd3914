package in.cyvozo.android.network;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A Retrofit callback that hands a successful body to one function and anything else (an error
 * status, or no answer: response null) to another.
 */
public class ResultCallback<T> implements Callback<T> {
    public interface Success<T> {
        void on(T body);
    }

    public interface Failure<T> {
        void on(Response<T> response);
    }

    private final Success<T> success;
    private final Failure<T> failure;

    public ResultCallback(Success<T> success, Failure<T> failure) {
        this.success = success;
        this.failure = failure;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful() && response.body() != null) {
            success.on(response.body());
        } else {
            failure.on(response);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (!call.isCanceled()) failure.on(null);
    }
}
