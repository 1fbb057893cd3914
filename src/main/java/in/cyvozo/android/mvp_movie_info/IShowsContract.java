package in.cyvozo.android.mvp_movie_info;

import in.cyvozo.android.model.MoviebuffObject;
import retrofit2.Response;

/** The movie screen's tabs that load from the server. */
public interface IShowsContract {

    interface IReviewsContract {

        interface IReviewsView {
            void onReviewsAvailable(MoviebuffObject moviebuffObject);

            /** response is null when the server could not be reached. */
            void onReviewsNotAvailable(Response<MoviebuffObject> response);
        }
    }
}
