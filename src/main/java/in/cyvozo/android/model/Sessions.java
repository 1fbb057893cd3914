/*
 * One show with getters only. Its nested Screen carries the screen id and name and the top-level
 * Theatre class of this package. Other fields give the start time, availability and status text,
 * the offered experiences, and the free-seating, printout and advance-token flags.
 */
package in.cyvozo.android.model;

import java.util.ArrayList;

/** One show: its screen (and theatre), start time, free seats and what the show offers. */
public class Sessions {
    private String id;
    /**
     * Holds the movie's id, not a Movie object, which is why the getter is getMovieId.
     */
    private String movie;
    private String time;
    private String availability;
    private String status;
    private Screen screen;
    /**
     * Starts as an empty list, so a show with no experiences gives an empty list unless something
     * sets the field to null.
     */
    private ArrayList<String> experiences = new ArrayList<>();
    private boolean free_seating;
    private boolean has_mandatory_printout;
    private boolean has_advance_token;
    /**
     * Only the text is kept here; nothing in this class ties it to has_advance_token.
     */
    private String advance_token_pickup_time;

    /** The screen a show plays on. */
    public static class Screen {
        private String id;
        private String name;
        private Theatre theatre;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public Theatre getTheatre() {
            return theatre;
        }
    }

    public String getId() {
        return id;
    }

    public String getMovieId() {
        return movie;
    }

    public String getTime() {
        return time;
    }

    public String getAvailability() {
        return availability;
    }

    public String getStatus() {
        return status;
    }

    public Screen getScreen() {
        return screen;
    }

    public ArrayList<String> getExperiences() {
        return experiences;
    }

    public boolean isFree_seating() {
        return free_seating;
    }

    public boolean isHas_mandatory_printout() {
        return has_mandatory_printout;
    }

    public boolean isHas_advance_token() {
        return has_advance_token;
    }

    public String getAdvance_token_pickup_time() {
        return advance_token_pickup_time;
    }
}
