package in.cyvozo.android.model;

/** Who asks to be told when a movie's bookings open, and the movie. */
public class NotifyData {
    private final User user;
    private final Movie movie;

    public NotifyData(User user, Movie movie) {
        this.user = user;
        this.movie = movie;
    }

    public User getUser() {
        return user;
    }

    public Movie getMovie() {
        return movie;
    }
}
