/*
 * Asks the catalog backend for a movie's reviews and hands the view either the parsed body or the
 * failed response. The call runs asynchronously, so fetchReviews returns before either view method
 * is called.
 */
package in.cyvozo.android.mvp_movie_info;

import android.content.Context;

import in.cyvozo.android.model.MoviebuffObject;
import in.cyvozo.android.network.RetrofitClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Loads a movie's critic and user reviews. */
public class MovieReviewPresenter {
    private final IShowsContract.IReviewsContract.IReviewsView view;

    public MovieReviewPresenter(IShowsContract.IReviewsContract.IReviewsView view) {
        this.view = view;
    }

    public void fetchReviews(Context context, String movieUrl) {
        RetrofitClient.datapax().getReviews(movieUrl).enqueue(new Callback<MoviebuffObject>() {
            @Override
            public void onResponse(Call<MoviebuffObject> call, Response<MoviebuffObject> response) {
                // A successful status with an empty body goes to the failure path, so
                // onReviewsAvailable is never handed null.
                if (response.isSuccessful() && response.body() != null) {
                    view.onReviewsAvailable(response.body());
                } else {
                    view.onReviewsNotAvailable(response);
                }
            }

            @Override
            public void onFailure(Call<MoviebuffObject> call, Throwable t) {
                // A transport failure has no response, so the view gets null here.
                view.onReviewsNotAvailable(null);
            }
        });
    }
}
