package in.cyvozo.android.mvp_movie_info;

import in.cyvozo.android.model.Movie;

/** Hands the movie of the schedule (or of the assisted booking) to the details tab. */
public class MovieInfoPresenter implements MovieInfoContract.MovieInfoPresenter {
    private final MovieInfoContract.MovieInfoView view;
    private final Movie movie;

    public MovieInfoPresenter(MovieInfoContract.MovieInfoView view, Movie movie) {
        this.view = view;
        this.movie = movie;
    }

    /** A movie not found leaves the view as it is. */
    @Override
    public void movieInfoFetched() {
        if (movie != null) view.updateViews(movie);
    }
}
