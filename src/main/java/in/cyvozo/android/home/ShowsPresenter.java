/*
 * Filters one already-fetched schedule entirely in memory. The repository is called only to
 * resolve a different selected movie and to fetch day parts once when a part-of-day filter is set.
 * start validates and gathers; filter rebuilds the sessions and dates and picks selectedDate;
 * render marks the chosen date and groups its sessions per screen. dateChanged renders again
 * without filtering. selectedDate survives later start calls, so a reload stays on the same date
 * while that date still has sessions.
 */
package in.cyvozo.android.home;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import in.cyvozo.android.data.JtMovieDataSource;
import in.cyvozo.android.data.JtMovieRepository;
import in.cyvozo.android.model.DateScreenSession;
import in.cyvozo.android.model.FilterDate;
import in.cyvozo.android.model.Movie;
import in.cyvozo.android.model.MovieScheduleApi;
import in.cyvozo.android.model.MultipleFilter;
import in.cyvozo.android.model.Sessions;
import in.cyvozo.android.model.Time;

/**
 * Shows a movie's schedule under the current filter (theatre, screen, part of the day, show
 * time): the dates with a matching session, one of them selected (the filter's date, else the
 * first), and that date's sessions grouped per screen. When the filter's movie is no longer this
 * one, it hands over to that movie, or to the home screen when no movie is chosen.
 */
public class ShowsPresenter implements ShowsContract.Presenter {
    private final JtMovieRepository repository;
    private final ShowsContract.View view;
    private final MovieScheduleApi schedule;
    private MultipleFilter currentFilter;
    /**
     * Null until the first fetch, then kept for the life of the presenter.
     */
    private ArrayList<Time> dayParts;
    private ArrayList<FilterDate> dates = new ArrayList<>();
    private ArrayList<Sessions> sessions = new ArrayList<>();
    /**
     * A date id that prefixes the time of the sessions shown.
     */
    private String selectedDate;

    public ShowsPresenter(JtMovieRepository repository, MultipleFilter currentFilter, ShowsContract.View view,
                          MovieScheduleApi schedule) {
        this.repository = repository;
        this.currentFilter = currentFilter;
        this.view = view;
        this.schedule = schedule;
    }

    @Override
    public MultipleFilter getCurrentFilter() {
        return currentFilter;
    }

    @Override
    public void start() {
        view.showLoader();
        if (schedule == null || schedule.getMovie() == null) {
            view.invalidFilterType();
            return;
        }
        ArrayList<String> movieIds = currentFilter.getMovieInstance().getSelectedFilters();
        if (movieIds.isEmpty()) {
            view.hideLoader();
            view.takeToHome();
            return;
        }
        // The schedule is for another movie, so the first selected movie is looked up and handed
        // over.
        if (!movieIds.contains(schedule.getMovie().getId())) {
            repository.getMovie(movieIds.get(0), new JtMovieDataSource.LoadMovieCallback() {
                @Override
                public void onMovieLoaded(Movie movie) {
                    view.hideLoader();
                    if (view.isActive()) view.takeToMovie(movie, currentFilter);
                }

                @Override
                public void onMovieNotFound() {
                    if (view.isActive()) view.invalidFilterType();
                }
            });
            return;
        }
        // Day parts are fetched only when a part filter is set and none are cached; filter then
        // runs from the callback.
        if (!currentFilter.getTimeInstance().getSelectedFilters().isEmpty() && dayParts == null) {
            repository.getDayParts(new JtMovieDataSource.LoadTimesCallback() {
                @Override
                public void onTimesLoaded(ArrayList<Time> times) {
                    dayParts = times;
                    if (view.isActive()) filter();
                }

                @Override
                public void onTimesNotAvailable() {
                    if (view.isActive()) view.invalidFilterType();
                }
            });
            return;
        }
        filter();
    }

    private void filter() {
        ArrayList<String> theatres = currentFilter.getTheatreInstance().getSelectedFilters();
        ArrayList<String> screens = currentFilter.getScreenInstance().getSelectedFilters();
        ArrayList<String> parts = currentFilter.getTimeInstance().getSelectedFilters();
        ArrayList<String> showTimes = currentFilter.getShowTimeInstance().getSelectedFilters();
        sessions = new ArrayList<>();
        for (Sessions s : schedule.getSessions()) {
            // The same five characters from index 11 that the repository compares with show-time
            // values.
            String hhmm = s.getTime().substring(11, 16);
            if (!theatres.isEmpty() && !theatres.contains(s.getScreen().getTheatre().getObjectID())) continue;
            if (!screens.isEmpty() && !screens.contains(s.getScreen().getId())) continue;
            if (!showTimes.isEmpty() && !showTimes.contains(hhmm)) continue;
            // dayParts is loaded at this point, because start fetches it before calling filter
            // whenever parts is non-empty.
            if (!parts.isEmpty() && !inParts(parts, hhmm)) continue;
            sessions.add(s);
        }
        dates = new ArrayList<>();
        for (FilterDate date : schedule.getDates()) {
            // Only dates that still have at least one matching session are offered.
            if (!sessionsOn(date.getId()).isEmpty()) dates.add(date);
        }
        if (dates.isEmpty()) {
            view.invalidFilterType();
            return;
        }
        // A previous date that still has sessions is kept. Otherwise the first filter date with
        // sessions is used, or else the first date. Example: dates [D1, D2] and filter dates [D3,
        // D2], where D3 has none, select D2.
        if (selectedDate == null || sessionsOn(selectedDate).isEmpty()) {
            selectedDate = dates.get(0).getId();
            for (String date : currentFilter.getDateInstance().getSelectedFilters()) {
                if (!sessionsOn(date).isEmpty()) {
                    selectedDate = date;
                    break;
                }
            }
        }
        render();
        view.addFab();
    }

    private boolean inParts(ArrayList<String> parts, String hhmm) {
        // A session passes when any selected part contains its clock time.
        for (Time part : dayParts) {
            if (parts.contains(part.getId()) && part.contains(hhmm)) return true;
        }
        return false;
    }

    private ArrayList<Sessions> sessionsOn(String date) {
        ArrayList<Sessions> on = new ArrayList<>();
        // Matching by prefix requires a date id to be the start of the session time string.
        for (Sessions s : sessions) if (s.getTime().startsWith(date)) on.add(s);
        return on;
    }

    private void render() {
        // Marks the FilterDate objects taken from the schedule itself.
        for (FilterDate date : dates) date.setSelected(date.getId().equals(selectedDate));
        // LinkedHashMap keeps screens in the order their first session appears, which is the order
        // of the cards.
        Map<String, ArrayList<Sessions>> perScreen = new LinkedHashMap<>();
        for (Sessions s : sessionsOn(selectedDate)) {
            String screen = s.getScreen().getId();
            if (!perScreen.containsKey(screen)) perScreen.put(screen, new ArrayList<>());
            perScreen.get(screen).add(s);
        }
        ArrayList<DateScreenSession> cards = new ArrayList<>();
        for (ArrayList<Sessions> screenSessions : perScreen.values()) cards.add(new DateScreenSession("", screenSessions));
        view.hideLoader();
        view.setUpDateView(dates);
        view.showCards(cards);
    }

    @Override
    public void dateChanged(int position) {
        // Guards against a position from a date list longer than the current one.
        if (position < 0 || position >= dates.size()) return;
        selectedDate = dates.get(position).getId();
        render();
    }

    @Override
    public void clearFiltersExceptMovie() {
        for (String type : MultipleFilter.TYPES) {
            // Every type except "movie" is cleared; start then filters again and keeps
            // selectedDate if it still has sessions.
            if (!type.equals("movie")) currentFilter.addFilter(type, null);
        }
        start();
    }
}
