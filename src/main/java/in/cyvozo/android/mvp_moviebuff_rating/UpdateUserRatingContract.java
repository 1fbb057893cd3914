package in.cyvozo.android.mvp_moviebuff_rating;

import in.cyvozo.android.network.MovieBuffRating;
import retrofit2.Response;

/** Sending the user's rating of a movie. */
public interface UpdateUserRatingContract {

    interface UpdateUserRatingView {
        void onRatingUpdated(MovieBuffRating movieBuffRating);

        /** response is null when the server could not be reached. */
        void onRatingUpdateFailed(Response<MovieBuffRating> response);
    }
}
