/*
 * Holds one search hit read-only: id, name, url, poster and a nested Info with its language.
 * Everything is filled from outside the class.
 */
package in.cyvozo.android.model;

/** A movie found by search. */
public class MovieResult {
    private String objectID;
    private String name;
    private String url;
    private String posterUrl;
    /**
     * Nothing here initialises info, so it may be null; check it before calling getLanguage().
     */
    private Info info;

    /** Details shown with a search result. */
    public static class Info {
        private String language;

        public String getLanguage() {
            return language;
        }
    }

    public String getObjectID() {
        return objectID;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public Info getInfo() {
        return info;
    }
}
