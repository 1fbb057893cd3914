/*
 * Posts the user's rating of a movie to the catalog backend and reports the returned rating, or
 * the failure, to the view. An answer that arrives after the given activity has begun finishing is
 * not passed on.
 */
package in.cyvozo.android.mvp_moviebuff_rating;

import android.app.Activity;

import in.cyvozo.android.network.MovieBuffRating;
import in.cyvozo.android.network.RetrofitClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Sends the user's rating (0 to 5) and hands back the movie's new average. */
public class UpdateUserRatingPresenter {
    private final UpdateUserRatingContract.UpdateUserRatingView view;

    public UpdateUserRatingPresenter(UpdateUserRatingContract.UpdateUserRatingView view, Activity activity) {
        this.view = view;
    }

    /** The answer is dropped when the activity is gone by then. */
    public void updateUserRating(Activity activity, String movieUrl, String rating) {
        RetrofitClient.datapax().rateMovie(movieUrl, rating).enqueue(new Callback<MovieBuffRating>() {
            @Override
            public void onResponse(Call<MovieBuffRating> call, Response<MovieBuffRating> response) {
                // A null activity also drops the answer, so the caller must pass a live activity
                // to get any result.
                if (activity == null || activity.isFinishing()) return;
                // A 2xx answer with no body goes to the failure path with its response, so
                // onRatingUpdated is never handed null.
                if (response.isSuccessful() && response.body() != null) {
                    view.onRatingUpdated(response.body());
                } else {
                    view.onRatingUpdateFailed(response);
                }
            }

            @Override
            public void onFailure(Call<MovieBuffRating> call, Throwable t) {
                // A transport failure reports null, under the same finishing check as onResponse.
                if (activity != null && !activity.isFinishing()) view.onRatingUpdateFailed(null);
            }
        });
    }
}
