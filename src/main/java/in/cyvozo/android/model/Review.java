package in.cyvozo.android.model;

/** A critic's or a user's review of a movie; rating is a number as text. */
public class Review {
    private String rating;
    private String author;
    private String source;
    private String userName;
    private String headline;
    private String summary;
    private String url;

    public String getRating() {
        return rating;
    }

    public String getAuthor() {
        return author;
    }

    public String getSource() {
        return source;
    }

    public String getUserName() {
        return userName;
    }

    public String getHeadline() {
        return headline;
    }

    public String getSummary() {
        return summary;
    }

    public String getUrl() {
        return url;
    }
}
