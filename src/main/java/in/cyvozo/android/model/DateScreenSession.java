package in.cyvozo.android.model;

import java.util.ArrayList;

/** A row of the shows list: a date label (date set) or one screen's sessions (date empty). */
public class DateScreenSession {
    private final String date;
    private final ArrayList<Sessions> sessions;

    public DateScreenSession(String date, ArrayList<Sessions> sessions) {
        this.date = date;
        this.sessions = sessions;
    }

    public String getDate() {
        return date;
    }

    public ArrayList<Sessions> getSessions() {
        return sessions;
    }
}
