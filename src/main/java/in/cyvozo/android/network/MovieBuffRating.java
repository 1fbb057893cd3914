package in.cyvozo.android.network;

/** A movie's average rating after the user's rating was added, as text. */
public class MovieBuffRating {
    private String average;

    public String getAverage() {
        return average;
    }
}
