/*
 * Keeps the current city's catalog in Realm and answers screen queries from it. ensureCity and
 * ensureAssisted each run at most one network load at a time and queue every caller until it ends,
 * then release all of them together. Plain movie lists are read from Realm, while filtered queries
 * go through sessions, which asks the server for matching sessions and narrows them locally;
 * offers are loaded first when an offer filter needs them. refreshDataPax clears the city-loaded
 * flag and the assisted cache and starts both loads again, and later queries queue behind those
 * loads.
 */
package in.cyvozo.android.data;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import in.cyvozo.android.Constants;
import in.cyvozo.android.jtutils.CityUtils;
import in.cyvozo.android.model.AllTime;
import in.cyvozo.android.model.Day;
import in.cyvozo.android.model.FilterDate;
import in.cyvozo.android.model.Movie;
import in.cyvozo.android.model.MultipleFilter;
import in.cyvozo.android.model.Offer;
import in.cyvozo.android.model.SessionLayoutKt;
import in.cyvozo.android.model.Sessions;
import in.cyvozo.android.model.Theatre;
import in.cyvozo.android.model.Time;
import in.cyvozo.android.network.CyvozoService;
import in.cyvozo.android.network.RetrofitClient;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.Sort;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The current city's catalog from the datapax backend. The movies, theatres and dates of the
 * city, and the days and parts of the day of the assisted booking form, are kept in Realm, where
 * screens read them; Constants.loadedMovies tells whether Realm holds the current city's catalog.
 */
public class JtMovieRepository implements JtMovieDataSource, MoviesDataSource {
    /**
     * Replaced whenever getInstance sees a different application context, which drops the old
     * instance's caches and waiters.
     */
    private static JtMovieRepository INSTANCE;

    /**
     * Used only by city() to look up the current city.
     */
    private final Context context;
    private final CyvozoService service = RetrofitClient.datapax();

    /**
     * The city whose catalog the last successful loadCity wrote to Realm; it counts as ready only
     * while Constants.loadedMovies is also true.
     */
    private String loadedCity;
    /**
     * True while a loadCity chain is in flight, so later callers queue instead of starting a
     * second chain.
     */
    private boolean loadingCity;
    /**
     * Each entry is {ready, failed}; cityLoaded runs exactly one of the two and empties the list.
     */
    private final List<Runnable[]> cityWaiters = new ArrayList<>();

    private String assistedCity;
    /**
     * The whole assisted response, cached in memory for assistedCity; null means it must be
     * fetched.
     */
    private CyvozoService.AssistedData assisted;
    private boolean loadingAssisted;
    /**
     * Each entry is {Ok, Runnable}, cast back by assistedLoaded.
     */
    private final List<Object[]> assistedWaiters = new ArrayList<>();

    /**
     * Replaced as a whole by each loadOffers and valid only for offersCity.
     */
    private ArrayList<Offer> offers = new ArrayList<>();
    private String offersCity;

    /**
     * The success half of enqueue; body is the non-null response body.
     */
    interface Ok<T> {
        void on(T body);
    }

    private JtMovieRepository(Context context) {
        this.context = context;
    }

    public static synchronized JtMovieRepository getInstance(Context context) {
        // Falls back to the given context when getApplicationContext returns null.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Contexts are compared by identity, so any other context object yields a fresh
        // repository.
        if (INSTANCE == null || INSTANCE.context != app) {
            INSTANCE = new JtMovieRepository(app);
        }
        return INSTANCE;
    }

    /**
     * Every outcome other than a 2xx response with a body runs failed, so HTTP errors, an empty
     * body and network failures all look the same to callers.
     */
    static <T> void enqueue(Call<T> call, Ok<T> ok, Runnable failed) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.isSuccessful() && response.body() != null) {
                    ok.on(response.body());
                } else {
                    failed.run();
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                failed.run();
            }
        });
    }

    /**
     * May be null; every caller in this class treats null as a failure and runs its failed path.
     */
    private String city() {
        return CityUtils.getCurrentCity(context).getCityUrl();
    }

    /** Runs ready once Realm holds the current city's catalog, loading it when needed. */
    private void ensureCity(Runnable ready, Runnable failed) {
        String city = city();
        if (city == null) {
            failed.run();
            return;
        }
        // Both checks are needed: refreshDataPax clears the flag while loadedCity still names the
        // city, so a refresh forces a reload.
        if (Constants.loadedMovies && city.equals(loadedCity)) {
            ready.run();
            return;
        }
        // The waiter is queued first; if a load is already running it is simply released by that
        // load's cityLoaded.
        cityWaiters.add(new Runnable[]{ready, failed});
        if (!loadingCity) loadCity(city);
    }

    /**
     * Requests movies, then theatres, then dates, one after another. Realm is touched only when
     * all three succeed, so a failure at any step leaves the previous catalog and loadedCity as
     * they were.
     */
    private void loadCity(String city) {
        loadingCity = true;
        Runnable failed = () -> cityLoaded(city, false);
        enqueue(service.getMovies(city, new HashMap<>()), movies ->
                enqueue(service.getTheatres(city), theatres ->
                        enqueue(service.getDates(city), dates -> {
                            Realm realm = Realm.getDefaultInstance();
                            // Deleting and copying in one transaction means readers never see a
                            // mix of two cities' rows.
                            realm.executeTransaction(r -> {
                                r.delete(Movie.class);
                                r.delete(Theatre.class);
                                r.delete(FilterDate.class);
                                r.copyToRealmOrUpdate(movies);
                                r.copyToRealmOrUpdate(theatres);
                                r.copyToRealmOrUpdate(dates);
                            });
                            realm.close();
                            // Set before releasing waiters so a ready callback that calls
                            // ensureCity again passes straight through.
                            loadedCity = city;
                            Constants.loadedMovies = true;
                            cityLoaded(city, true);
                        }, failed), failed), failed);
    }

    /**
     * A null current city counts as unchanged, so the waiters are released with this load's
     * outcome.
     */
    private void cityLoaded(String city, boolean ok) {
        loadingCity = false;
        String current = city();
        if (current != null && !current.equals(city)) {
            // the city changed while loading: load the new one for everyone waiting
            loadCity(current);
            return;
        }
        // The list is copied and cleared before running, so a waiter that queues again lands in
        // the fresh list and waits for the next load.
        List<Runnable[]> waiting = new ArrayList<>(cityWaiters);
        cityWaiters.clear();
        // Index 0 is ready and index 1 is failed, as packed by ensureCity.
        for (Runnable[] w : waiting) w[ok ? 0 : 1].run();
    }

    /** Hands over the current city's assisted-booking data, loading it (and its Realm days and times) when needed. */
    private void ensureAssisted(Ok<CyvozoService.AssistedData> ready, Runnable failed) {
        String city = city();
        if (city == null) {
            failed.run();
            return;
        }
        // Served from memory; Realm's Day and AllTime rows are not read here.
        if (assisted != null && city.equals(assistedCity)) {
            ready.on(assisted);
            return;
        }
        assistedWaiters.add(new Object[]{ready, failed});
        // Unlike cityLoaded, completion does not recheck the city, so waiters receive data for the
        // city this fetch started with.
        if (loadingAssisted) return;
        loadingAssisted = true;
        enqueue(service.getAssistedData(city), data -> {
            Realm realm = Realm.getDefaultInstance();
            // Replaces the assisted form's days and times for the new city in one transaction.
            realm.executeTransaction(r -> {
                r.delete(Day.class);
                r.delete(AllTime.class);
                r.copyToRealmOrUpdate(data.days);
                r.copyToRealmOrUpdate(data.times);
            });
            realm.close();
            assisted = data;
            assistedCity = city;
            assistedLoaded(data);
        }, () -> assistedLoaded(null));
    }

    /**
     * w[0] holds the Ok and w[1] the Runnable, as packed by ensureAssisted.
     */
    @SuppressWarnings("unchecked")
    private void assistedLoaded(CyvozoService.AssistedData data) {
        // A null data means the fetch failed, and every waiter's failed path runs.
        loadingAssisted = false;
        List<Object[]> waiting = new ArrayList<>(assistedWaiters);
        assistedWaiters.clear();
        for (Object[] w : waiting) {
            if (data != null) ((Ok<CyvozoService.AssistedData>) w[0]).on(data);
            else ((Runnable) w[1]).run();
        }
    }

    /**
     * Returns the first managed object whose string field equals value, or null when there is
     * none.
     */
    private static <E extends RealmModel> E find(Class<E> clazz, String field, String value) {
        return Realm.getDefaultInstance().where(clazz).equalTo(field, value).findFirst();
    }

    /**
     * true gives the movies open for booking, false the coming-soon ones.
     */
    private static ArrayList<Movie> movies(boolean bookingOpen) {
        return new ArrayList<>(Realm.getDefaultInstance().where(Movie.class).equalTo("bookingOpen", bookingOpen).findAll());
    }

    @Override
    public void getMovie(String movieId, LoadMovieCallback callback) {
        // Realm is checked before any load, so a stored movie is returned even when the catalog is
        // flagged stale.
        Movie movie = find(Movie.class, "id", movieId);
        if (movie != null) {
            callback.onMovieLoaded(movie);
            return;
        }
        ensureCity(() -> {
            // Looked up again after the load; a movie still missing, or a failed load, both end in
            // onMovieNotFound.
            Movie found = find(Movie.class, "id", movieId);
            if (found != null) callback.onMovieLoaded(found);
            else callback.onMovieNotFound();
        }, callback::onMovieNotFound);
    }

    @Override
    public void findPrimaryUrl(String movieId, LoadMovieUrlCallBack callback) {
        getMovie(movieId, new LoadMovieCallback() {
            @Override
            public void onMovieLoaded(Movie movie) {
                callback.onFoundMovie(movie);
            }

            @Override
            public void onMovieNotFound() {
                callback.movieNotFound();
            }
        });
    }

    @Override
    public void getMovies(LoadMoviesCallback callback) {
        ensureCity(() -> callback.onMoviesLoaded(movies(true)), callback::onMoviesNotAvailable);
    }

    @Override
    public void getMovies(MultipleFilter filter, LoadMoviesCallback callback) {
        // Without a filter no session query is made and every bookable movie is returned.
        if (filter == null || filter.isFilterEmpty()) {
            getMovies(callback);
            return;
        }
        ensureCity(() -> sessions(filter, sessions -> {
            Set<String> ids = new HashSet<>();
            for (Sessions s : sessions) ids.add(s.getMovieId());
            ArrayList<Movie> found = new ArrayList<>();
            // A movie is kept when at least one matching session names it, in Realm order.
            // Example: sessions for A, A and C with movies A, B and C give [A, C].
            for (Movie m : movies(true)) if (ids.contains(m.getId())) found.add(m);
            callback.onMoviesLoaded(found);
        }, callback::onMoviesNotAvailable), callback::onMoviesNotAvailable);
    }

    @Override
    public void getComingSoonMovies(LoadMoviesCallback callback) {
        ensureCity(() -> callback.onMoviesLoaded(movies(false)), callback::onMoviesNotAvailable);
    }

    /**
     * The city's upcoming sessions matching the filter: movie, date, theatre and part of the day
     * are asked of the server; screen, show time and offer (the offer's theatres) are checked here.
     */
    private void sessions(MultipleFilter filter, Ok<ArrayList<Sessions>> ok, Runnable failed) {
        // Movie, date, theatre and part of day go to the server in the query; screen, show time
        // and offer are applied to the reply.
        String city = city();
        if (city == null) {
            failed.run();
            return;
        }
        Map<String, String> query = new HashMap<>();
        put(query, "movie", filter.getMovieInstance().getSelectedFilters());
        put(query, "date", filter.getDateInstance().getSelectedFilters());
        put(query, "theatre", filter.getTheatreInstance().getSelectedFilters());
        put(query, "time", filter.getTimeInstance().getSelectedFilters());
        ArrayList<String> screens = filter.getScreenInstance().getSelectedFilters();
        ArrayList<String> showTimes = filter.getShowTimeInstance().getSelectedFilters();
        ArrayList<String> offerIds = filter.getOfferInstance().getSelectedFilters();
        // Wrapped in a Runnable so it can run either at once or after the offers arrive.
        Runnable fetch = () -> enqueue(service.getSessions(city, query), list -> {
            ArrayList<Sessions> kept = new ArrayList<>();
            for (Sessions s : list) {
                String theatreId = s.getScreen().getTheatre().getObjectID();
                if (!screens.isEmpty() && !screens.contains(s.getScreen().getId())) continue;
                // The five characters from index 11 of the session time must equal a selected
                // show-time value exactly.
                if (!showTimes.isEmpty() && !showTimes.contains(s.getTime().substring(11, 16))) continue;
                // A session passes when any selected offer allows its theatre.
                if (!offerIds.isEmpty() && !anyOfferAllows(offerIds, theatreId)) continue;
                kept.add(s);
            }
            ok.on(kept);
        }, failed);
        // Offers are fetched only when an offer filter is set and the cached offers belong to
        // another city; an offer-load failure fails the whole query.
        if (!offerIds.isEmpty() && !city.equals(offersCity)) {
            loadOffers(city, loaded -> fetch.run(), failed);
        } else {
            fetch.run();
        }
    }

    private static void put(Map<String, String> query, String key, ArrayList<String> values) {
        // Example: ["a", "b"] becomes "a,b". An empty selection leaves the key out of the query.
        if (!values.isEmpty()) query.put(key, android.text.TextUtils.join(",", values));
    }

    /**
     * Only offers in the loaded list count, so a selected id that is absent from it matches
     * nothing.
     */
    private boolean anyOfferAllows(List<String> offerIds, String theatreId) {
        for (Offer offer : offers) {
            if (offerIds.contains(offer.getId()) && allows(offer, theatreId)) return true;
        }
        return false;
    }

    /** An offer holds at the theatres it includes (all when none), except those it excludes. */
    private static boolean allows(Offer offer, String theatreId) {
        // Example: with inclusions [T1, T2] and exclusions [T2], T1 passes while T2 and T3 fail.
        // With null inclusions and exclusions [T2], T3 passes.
        boolean included = offer.getInclusions() == null || offer.getInclusions().isEmpty() || offer.getInclusions().contains(theatreId);
        return included && (offer.getExclusions() == null || !offer.getExclusions().contains(theatreId));
    }

    private void loadOffers(String city, Ok<ArrayList<Offer>> ok, Runnable failed) {
        // Always refetches, even when offersCity already equals city.
        enqueue(service.getOffers(city), data -> {
            offers = SessionLayoutKt.toOffers(data);
            offersCity = city;
            ok.on(offers);
        }, failed);
    }

    /** The offers of the city (or none for another), as last loaded. */
    public ArrayList<Offer> getLoadedOffers() {
        // Returns the cached list itself, not a copy.
        return city() != null && city().equals(offersCity) ? offers : new ArrayList<>();
    }

    @Override
    public void getOffers(MultipleFilter filter, LoadOffersCallback callback) {
        String city = city();
        if (city == null) {
            callback.onOffersNotAvailable();
            return;
        }
        loadOffers(city, loaded -> {
            // A null filter counts as no theatre selected.
            ArrayList<String> theatres = filter == null ? new ArrayList<>() : filter.getTheatreInstance().getSelectedFilters();
            ArrayList<Offer> valid = new ArrayList<>();
            for (Offer offer : loaded) {
                // With no theatre selected every offer is kept; otherwise an offer is kept when it
                // allows at least one selected theatre.
                boolean ok = theatres.isEmpty();
                for (String theatre : theatres) ok |= allows(offer, theatre);
                if (ok) valid.add(offer);
            }
            callback.onOffersLoaded(valid);
        }, callback::onOffersNotAvailable);
    }

    @Override
    public void getValidTheatres(MultipleFilter filter, LoadTheatresCallback callback) {
        ensureCity(() -> sessions(filter, sessions -> {
            Set<String> ids = new HashSet<>();
            for (Sessions s : sessions) ids.add(s.getScreen().getTheatre().getObjectID());
            ArrayList<Theatre> found = new ArrayList<>();
            // Keeps the stored theatres that host at least one matching session. An empty result
            // is reported the same way as a failure.
            for (Theatre t : Realm.getDefaultInstance().where(Theatre.class).findAll()) {
                if (ids.contains(t.getObjectID())) found.add(t);
            }
            if (found.isEmpty()) callback.onTheatreNotAvailable();
            else callback.onTheatresLoaded(found);
        }, callback::onTheatreNotAvailable), callback::onTheatreNotAvailable);
    }

    @Override
    public void getValidDates(MultipleFilter filter, LoadDatesCallback callback) {
        ensureCity(() -> sessions(filter, sessions -> {
            Set<String> ids = new HashSet<>();
            // The first ten characters of a session time are matched against FilterDate ids, and
            // the result is returned in ascending date order.
            for (Sessions s : sessions) ids.add(s.getTime().substring(0, 10));
            ArrayList<FilterDate> found = new ArrayList<>();
            for (FilterDate d : Realm.getDefaultInstance().where(FilterDate.class).findAll().sort("date", Sort.ASCENDING)) {
                if (ids.contains(d.getId())) found.add(d);
            }
            if (found.isEmpty()) callback.onDatesNotAvailable();
            else callback.onDatesLoaded(found);
        }, callback::onDatesNotAvailable), callback::onDatesNotAvailable);
    }

    @Override
    public void getValidTimes(MultipleFilter filter, LoadTimesCallback callback) {
        // Needs the assisted data for its day parts before querying sessions.
        ensureAssisted(data -> sessions(filter, sessions -> {
            ArrayList<Time> found = new ArrayList<>();
            for (Time part : data.dayParts) {
                for (Sessions s : sessions) {
                    // A day part is kept once, in dayParts order, when at least one session's
                    // clock time falls inside it; the break stops the check at that first match.
                    if (part.contains(s.getTime().substring(11, 16))) {
                        found.add(part);
                        break;
                    }
                }
            }
            if (found.isEmpty()) callback.onTimesNotAvailable();
            else callback.onTimesLoaded(found);
        }, callback::onTimesNotAvailable), callback::onTimesNotAvailable);
    }

    @Override
    public void getDayParts(LoadTimesCallback callback) {
        ensureAssisted(data -> callback.onTimesLoaded(data.dayParts), callback::onTimesNotAvailable);
    }

    @Override
    public void getMetroAreas(LoadMetroAreaCallback callback) {
        ensureAssisted(data -> callback.onMetroAreaLoaded(data.metroAreas), callback::onMetroAreaNotAvailable);
    }

    @Override
    public void getInclusions(LoadInclusionsCallback callback) {
        ensureAssisted(data -> callback.onInclusionsLoaded(data.inclusions), callback::onInclusionsNotAvailable);
    }

    @Override
    public void getExclusions(LoadExclusionsCallback callback) {
        ensureAssisted(data -> callback.onExclusionsLoaded(data.exclusions), callback::onExclusionsNotAvailable);
    }

    @Override
    public void getTheatrePricing(LoadTheatrePricingCallback callback) {
        // Both a failed load and a null map come back as an empty map, so this callback never
        // reports a failure.
        ensureAssisted(data -> callback.onTheatrePricingLoaded(data.theatrePricing == null ? new HashMap<>() : data.theatrePricing),
                () -> callback.onTheatrePricingLoaded(new HashMap<>()));
    }

    @Override
    public void getCityPricing(LoadCityPricingCallback callback) {
        ensureAssisted(data -> callback.onCityPricingLoaded(data.cityPricing), callback::onCityPricingNotLoaded);
    }

    @Override
    public void refreshDataPax() {
        // Realm keeps the old rows until the new load replaces them, so getMovie can still find
        // movies from the old catalog meanwhile. The offers cache is not cleared.
        Constants.loadedMovies = false;
        assisted = null;
        Runnable nothing = () -> {
        };
        // No-op callbacks just start the loads; later queries queue behind them.
        ensureCity(nothing, nothing);
        ensureAssisted(data -> {
        }, nothing);
    }

    @Override
    public void getMovieInfo(String cityUrl, String movieUrl, MovieInfoCallback callback) {
        // Goes straight to the network, with no Realm lookup and no city cache.
        if (cityUrl == null || movieUrl == null) {
            callback.onMovieNotFound();
            return;
        }
        enqueue(service.getMovieSchedule(cityUrl, movieUrl), callback::onMovieInfoLoaded, callback::onMovieNotFound);
    }
}
