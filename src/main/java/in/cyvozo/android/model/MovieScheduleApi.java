package in.cyvozo.android.model;

import java.util.ArrayList;

/** A movie's schedule in a city: the movie, the dates it shows on and every session. */
public class MovieScheduleApi {
    private FetchStatus fetchStatus;
    private Movie movie;
    private ArrayList<FilterDate> dates = new ArrayList<>();
    private ArrayList<Sessions> sessions = new ArrayList<>();

    /** Whether the server found a schedule. */
    public static class FetchStatus {
        private boolean success;

        public boolean isSuccess() {
            return success;
        }
    }

    public FetchStatus getFetchStatus() {
        return fetchStatus;
    }

    public Movie getMovie() {
        return movie;
    }

    public ArrayList<FilterDate> getDates() {
        return dates;
    }

    public ArrayList<Sessions> getSessions() {
        return sessions;
    }
}
