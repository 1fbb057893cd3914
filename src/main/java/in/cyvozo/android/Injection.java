/*
 * Both methods only delegate to the repository's getInstance, so callers get whatever instance
 * that factory returns for the context.
 */
package in.cyvozo.android;

import android.content.Context;

import in.cyvozo.android.data.JtCitiesRepository;
import in.cyvozo.android.data.JtMovieRepository;

/** Hands out the catalog repositories. */
public class Injection {

    public static JtMovieRepository provideMoviesRepository(Context context) {
        return JtMovieRepository.getInstance(context);
    }

    public static JtCitiesRepository provideCitiesRepository(Context context) {
        return JtCitiesRepository.getInstance(context);
    }
}
