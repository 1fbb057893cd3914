/*
 * Declares an asynchronous schedule lookup by city and movie URL keys, answered through
 * MovieInfoCallback as loaded or not found.
 */
package in.cyvozo.android.data;

import androidx.annotation.NonNull;

import in.cyvozo.android.model.MovieScheduleApi;

/** A movie's schedule in a city. */
public interface MoviesDataSource {

    interface MovieInfoCallback {
        void onMovieInfoLoaded(@NonNull MovieScheduleApi movieScheduleApi);

        void onMovieNotFound();
    }

    void getMovieInfo(String cityUrl, String movieUrl, MovieInfoCallback callback);
}
