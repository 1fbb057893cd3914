package in.cyvozo.android.model;

/** One row of the reviews list: a section label or a review, told apart by its type code. */
public class MovieReviewsData {
    private int type;
    private Review review;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Review getReview() {
        return review;
    }

    public void setReview(Review review) {
        this.review = review;
    }
}
