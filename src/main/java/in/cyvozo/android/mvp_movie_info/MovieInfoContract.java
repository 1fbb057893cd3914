/*
 * Pairs the movie details tab's view, which is handed a Movie to redraw, with the presenter's
 * movieInfoFetched call.
 */
package in.cyvozo.android.mvp_movie_info;

import in.cyvozo.android.model.Movie;

/** The movie details tab. */
public interface MovieInfoContract {

    interface MovieInfoView {
        void updateViews(Movie movie);
    }

    interface MovieInfoPresenter {
        void movieInfoFetched();
    }
}
