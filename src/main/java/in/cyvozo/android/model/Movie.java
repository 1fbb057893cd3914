/*
 * Carries a movie's catalog details as a Realm record keyed by id. Only id, names and language
 * have setters; every other field keeps the value it was filled with. Trailer is a nested holder
 * for the trailer link. cast and crew are lists of Person, and tags maps date ids to show counts.
 */
package in.cyvozo.android.model;

import java.util.ArrayList;
import java.util.HashMap;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A movie of the city's catalog, now showing or coming soon. Kept in Realm by the movie
 * repository. tags maps each date id the movie has shows on to its number of shows.
 */
public class Movie extends RealmObject {
    /**
     * Realm primary key; a movie is identified by id alone.
     */
    @PrimaryKey
    private String id;
    private String names;
    private String url;
    private String language;
    private String certification;
    private String poster;
    /**
     * Getter names keep the underscores of coming_poster and moviebuff_url, as getComing_poster()
     * and getMoviebuff_url().
     */
    private String coming_poster;
    private String synopsis;
    private String moviebuff_url;
    /**
     * A float that reads 0 when nothing set it; bookingOpen likewise reads false.
     */
    private float rating;
    private boolean bookingOpen;
    private Trailer trailer;
    private ArrayList<Person> cast;
    private ArrayList<Person> crew;
    private HashMap<String, Integer> tags;

    /** A movie's trailer link. */
    public static class Trailer {
        private String link;

        public String getLink() {
            return link;
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNames() {
        return names;
    }

    public void setNames(String names) {
        this.names = names;
    }

    public String getUrl() {
        return url;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getCertification() {
        return certification;
    }

    public String getPoster() {
        return poster;
    }

    public String getComing_poster() {
        return coming_poster;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public String getMoviebuff_url() {
        return moviebuff_url;
    }

    public float getRating() {
        return rating;
    }

    public boolean isBookingOpen() {
        return bookingOpen;
    }

    public Trailer getTrailer() {
        return trailer;
    }

    public ArrayList<Person> getCast() {
        return cast;
    }

    public ArrayList<Person> getCrew() {
        return crew;
    }

    public HashMap<String, Integer> getTags() {
        // Returns a new empty map when tags is null, so callers can look up a date id without a
        // null check. For example, get on any id then yields null rather than throwing. Writes to
        // that empty map are lost, because it is never stored in the field.
        return tags == null ? new HashMap<>() : tags;
    }
}
