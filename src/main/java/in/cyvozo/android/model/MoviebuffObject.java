package in.cyvozo.android.model;

import java.util.ArrayList;

/** A movie's reviews: critics', users', and the page where a review can be added. */
public class MoviebuffObject {
    private ArrayList<Review> criticReviews = new ArrayList<>();
    private ArrayList<Review> userReviews = new ArrayList<>();
    private String reviewUrl;

    public ArrayList<Review> getCriticReviews() {
        return criticReviews;
    }

    public ArrayList<Review> getUserReviews() {
        return userReviews;
    }

    public String getReviewUrl() {
        return reviewUrl;
    }
}
