/*
 * Keeps one selection list per filter type and asks the movies repository which choices of a type
 * still match the other filters. Every constructor first runs the base one, which makes an empty
 * ParentFilter for each entry of TYPES, so getInstance and the typed getters return non-null for
 * those keys. Each getValid* call first builds a copy through without(type), so the repository
 * sees every selection but the one being listed. The user's own filter is left as it was, and
 * results arrive through the given callback.
 */
package in.cyvozo.android.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import in.cyvozo.android.Injection;
import in.cyvozo.android.data.JtMovieDataSource;

/**
 * The filters the user set on the shows of the current city: offers (ids), movies (ids),
 * theatres and screens (ids), dates ("yyyy-MM-dd"), parts of the day (ids) and show times
 * ("HH:mm"). The getValid* calls list the choices that still match the other filters.
 */
public class MultipleFilter {
    /**
     * The order of this array sets the order of the map, so loops over the types and over
     * filters.values() follow it. addFilter and getInstance act only on these strings.
     */
    public static final String[] TYPES = {"offer", "movie", "theatre", "screen", "date", "time", "showtime"};

    private final Context context;
    /**
     * Entries are made once in the base constructor and are never removed; only their lists are
     * refilled.
     */
    private final Map<String, ParentFilter> filters = new LinkedHashMap<>();

    public MultipleFilter(Context context) {
        this.context = context;
        for (String type : TYPES) filters.put(type, new ParentFilter());
    }

    /**
     * addFilter copies each list, so later changes to the caller's lists do not reach this filter;
     * a null list leaves that type empty.
     */
    public MultipleFilter(Context context, ArrayList<String> offer, ArrayList<String> movie, ArrayList<String> theatre,
                          ArrayList<String> screen, ArrayList<String> date, ArrayList<String> time, ArrayList<String> showtime) {
        this(context);
        addFilter("offer", offer);
        addFilter("movie", movie);
        addFilter("theatre", theatre);
        addFilter("screen", screen);
        addFilter("date", date);
        addFilter("time", time);
        addFilter("showtime", showtime);
    }

    /**
     * Fresh ParentFilter objects receive copies, so the two filters share no lists; a null other
     * gives an empty filter.
     */
    public MultipleFilter(Context context, MultipleFilter other) {
        this(context);
        if (other != null) {
            for (String type : TYPES) addFilter(type, other.getInstance(type).getSelectedFilters());
        }
    }

    /** Replaces the selection of one type; null clears it. An unknown type is ignored. */
    public void addFilter(String type, ArrayList<String> values) {
        ParentFilter filter = filters.get(type);
        // The copy matters when values is this filter's own live list. setSelectedFilters clears
        // its list before adding, so without the copy it would add from a list it had just
        // emptied.
        if (filter != null) filter.setSelectedFilters(values == null ? null : new ArrayList<>(values));
    }

    /**
     * Returns the live ParentFilter, so edits to its list change this filter; returns null for a
     * type outside TYPES.
     */
    public ParentFilter getInstance(String type) {
        return filters.get(type);
    }

    public ParentFilter getOfferInstance() {
        return filters.get("offer");
    }

    public ParentFilter getMovieInstance() {
        return filters.get("movie");
    }

    public ParentFilter getTheatreInstance() {
        return filters.get("theatre");
    }

    public ParentFilter getScreenInstance() {
        return filters.get("screen");
    }

    public ParentFilter getDateInstance() {
        return filters.get("date");
    }

    public ParentFilter getTimeInstance() {
        return filters.get("time");
    }

    public ParentFilter getShowTimeInstance() {
        return filters.get("showtime");
    }

    public boolean isFilterEmpty() {
        for (ParentFilter filter : filters.values()) {
            if (!filter.getSelectedFilters().isEmpty()) return false;
        }
        return true;
    }

    /** This filter without the selection of one type, to list the choices of that type. */
    public MultipleFilter without(String type) {
        // For example, with movie {"m1"} and theatre {"t1"}, without("movie") keeps theatre {"t1"}
        // and has an empty movie list, while this filter still holds both.
        MultipleFilter copy = new MultipleFilter(context, this);
        copy.addFilter(type, null);
        return copy;
    }

    public void getValidOffers(JtMovieDataSource.LoadOffersCallback callback) {
        // The copy is made before the repository call, so later edits to this filter do not change
        // a request already made.
        Injection.provideMoviesRepository(context).getOffers(without("offer"), callback);
    }

    public void getValidMovies(JtMovieDataSource.LoadMoviesCallback callback) {
        Injection.provideMoviesRepository(context).getMovies(without("movie"), callback);
    }

    public void getValidTheatres(JtMovieDataSource.LoadTheatresCallback callback) {
        Injection.provideMoviesRepository(context).getValidTheatres(without("theatre"), callback);
    }

    public void getValidDates(JtMovieDataSource.LoadDatesCallback callback) {
        Injection.provideMoviesRepository(context).getValidDates(without("date"), callback);
    }

    public void getValidTimes(JtMovieDataSource.LoadTimesCallback callback) {
        Injection.provideMoviesRepository(context).getValidTimes(without("time"), callback);
    }
}
