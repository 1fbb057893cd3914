/*
 * Exercises the catalog through the app's repositories, presenters and API classes against the
 * stub server. It covers start-up config and language texts, a city's movie list with a filter and
 * its Realm store, date switching in the shows presenter, city checks and lookup, search, and
 * rating. Network answers arrive on the main looper, so each asynchronous step is followed by
 * await. The current city is shared through CityUtils, so tests that depend on it set it first,
 * and Screen records what presenters report.
 */
package in.cyvozo.android.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.annotations.SerializedName;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import retrofit2.Response;

import in.cyvozo.android.Constants;
import in.cyvozo.android.CyvozoApplication;
import in.cyvozo.android.Injection;
import in.cyvozo.android.home.BookingsOpenContract;
import in.cyvozo.android.home.BookingsOpenPresenter;
import in.cyvozo.android.home.ShowsContract;
import in.cyvozo.android.home.ShowsPresenter;
import in.cyvozo.android.jtutils.CityUtils;
import in.cyvozo.android.language.MicroCopy;
import in.cyvozo.android.model.CityState;
import in.cyvozo.android.model.DateScreenSession;
import in.cyvozo.android.model.FilterDate;
import in.cyvozo.android.model.Movie;
import in.cyvozo.android.model.MovieScheduleApi;
import in.cyvozo.android.model.MultipleFilter;
import in.cyvozo.android.model.Sessions;
import in.cyvozo.android.model.Theatre;
import in.cyvozo.android.mvp_moviebuff_rating.UpdateUserRatingContract;
import in.cyvozo.android.mvp_moviebuff_rating.UpdateUserRatingPresenter;
import in.cyvozo.android.network.MovieBuffRating;
import in.cyvozo.android.network.LocationApi;
import in.cyvozo.android.network.RetrofitClient;
import in.cyvozo.android.network.SearchService;
import in.cyvozo.android.ServerTest;
import io.realm.Realm;

/** The catalog jobs through the repositories and presenters, against the stub server. */
public class CatalogTest extends ServerTest {
    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Idles the main looper every 10 ms until done holds. After ten seconds assertTrue fails with
     * "timed out", and an interrupt during the sleep fails the test instead of being ignored.
     */
    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Stores a city whose url and name are both the given string, as the current city that
     * CityUtils reports.
     */
    private static void setCity(String url) {
        CityState city = new CityState();
        city.setCityUrl(url);
        city.setName(url);
        CityUtils.updateCity(context(), city);
    }

    /** Records what a presenter told its view. */
    static class Screen implements BookingsOpenContract.View, ShowsContract.View {
        /**
         * Names of the callbacks received, in order, with data appended for the language and movie
         * cases; tests check membership for outcomes that carry no data.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * Null until onMoviesLoaded runs; tests set it back to null before a reload so await waits
         * for the new answer.
         */
        ArrayList<Movie> movies;
        ArrayList<FilterDate> dates;
        ArrayList<DateScreenSession> cards;

        public void addFab() { }
        public boolean isActive() { return true; }
        public void updateActivityFilter(String type, ArrayList<String> values) { }
        public void onLanguageIconChange(String data) { calls.add("language:" + data); }
        public void onMoviesLoaded(ArrayList<Movie> list) { movies = list; calls.add("movies"); }
        public void onNetworkError() { calls.add("networkError"); }
        public void invalidFilterCombinations() { calls.add("invalidFilter"); }
        /**
         * Records only that there were no sessions; the city name is dropped.
         */
        public void noSessionsFound(String cityName) { calls.add("noSessions"); }
        public void onNoMoviesAvailableWithLanguage() { calls.add("noLanguage"); }
        public void showLoader() { }
        public void hideLoader() { }
        public void showMovies() { }
        public void showSelectedCity() { }
        public void takeToMovie(Movie movie, MultipleFilter filter) { calls.add("movie:" + movie.getId()); }
        public void toast(int stringResource) { }
        public void invalidFilterType() { calls.add("invalidFilter"); }
        public void takeToHome() { calls.add("home"); }
        public void setUpDateView(ArrayList<FilterDate> d) { dates = d; }
        public void showCards(ArrayList<DateScreenSession> c) { cards = c; calls.add("cards"); }
    }

    @Test
    public void configAndEveryLanguageTextAreLoadedAtStart() throws Exception {
        // These read the config that the application loaded before the test ran.
        assertEquals("ARUNA", Constants.config.getSalesChannel());
        assertTrue(Constants.config.getMoviepassHost().startsWith(Constants.SERVER_URL));
        assertEquals("1", Constants.config.getShowBookingHistory());
        assertEquals(2, CyvozoApplication.languageString.getLanguages().size());
        // Each MicroCopy field annotated with @SerializedName names a text key, and every key must
        // have non-empty text in both languages, so a key without a translation fails here. Fields
        // without the annotation are skipped.
        for (Field field : MicroCopy.class.getDeclaredFields()) {
            SerializedName key = field.getAnnotation(SerializedName.class);
            if (key == null) continue;
            // Each name must be spelt as in the loaded language list for setUserLanguage to pick
            // it.
            for (String language : new String[]{"English", "हिन्दी"}) {
                CyvozoApplication.languageString.setUserLanguage(language);
                assertFalse(key.value() + " in " + language, CyvozoApplication.languageString.getLangString(key.value()).isEmpty());
            }
        }
    }

    @Test
    public void aCityListsItsOwnMoviesAndKeepsThemInRealm() {
        setCity("hyderabad");
        Screen screen = new Screen();
        BookingsOpenPresenter presenter = new BookingsOpenPresenter(Injection.provideMoviesRepository(context()),
                Injection.provideCitiesRepository(context()), new MultipleFilter(context()), context(), screen);
        // start begins the load, and the movies arrive asynchronously, so the test waits until the
        // list is set.
        presenter.start();
        await(() -> screen.movies != null);
        List<String> names = new ArrayList<>();
        for (Movie m : screen.movies) names.add(m.getNames());
        assertTrue(names.contains("Kaveri Express"));
        assertFalse("shows only in Bengaluru", names.contains("Vettai Raja"));
        assertFalse("coming soon", names.contains("Sky Harbour"));
        // The assertions read the default Realm directly: the city's two theatres are stored, and
        // the coming-soon movie is stored even though the list leaves it out.
        assertEquals(2, Realm.getDefaultInstance().where(Theatre.class).findAll().size());
        assertNotNull(Realm.getDefaultInstance().where(Movie.class).equalTo("url", "sky-harbour").findFirst());

        // a filter on a theatre keeps the movies showing there
        MultipleFilter filter = new MultipleFilter(context());
        ArrayList<String> theatre = new ArrayList<>();
        theatre.add("T2");
        // The "theatre" filter holds one id, T2; setCurrentFilter followed by start reloads the
        // list with it.
        filter.addFilter("theatre", theatre);
        presenter.setCurrentFilter(filter);
        // Clearing the list makes await wait for the filtered answer instead of passing on the old
        // one.
        screen.movies = null;
        presenter.start();
        await(() -> screen.movies != null);
        // Every movie left must be M1 or M3, the ones showing at T2.
        for (Movie m : screen.movies) assertTrue(m.getNames(), m.getId().equals("M1") || m.getId().equals("M3"));

        setCity("warangal");
        // cityChanged reloads for the newly stored city. A city without sessions reports
        // noSessions, and the previous city's theatres are gone from Realm.
        presenter.cityChanged();
        await(() -> screen.calls.contains("noSessions"));
        assertTrue(Realm.getDefaultInstance().where(Theatre.class).findAll().isEmpty());
    }

    @Test
    public void changingTheDateShowsThatDatesSessions() {
        setCity("hyderabad");
        MovieScheduleApi[] schedule = new MovieScheduleApi[1];
        // The schedule is fetched first because ShowsPresenter takes it in its constructor; the
        // callback fills the array slot.
        Injection.provideMoviesRepository(context()).getMovieInfo("hyderabad", "kaveri-express", new MoviesDataSource.MovieInfoCallback() {
            public void onMovieInfoLoaded(MovieScheduleApi s) { schedule[0] = s; }
            public void onMovieNotFound() { }
        });
        await(() -> schedule[0] != null);
        MultipleFilter filter = new MultipleFilter(context());
        ArrayList<String> movie = new ArrayList<>();
        movie.add("M1");
        filter.addFilter("movie", movie);
        Screen screen = new Screen();
        ShowsPresenter presenter = new ShowsPresenter(Injection.provideMoviesRepository(context()), filter, screen, schedule[0]);
        // With the schedule already given, start sets the dates without any network wait, so the
        // assertions follow at once.
        presenter.start();
        // At least three dates are required, which ensures index 1 exists; the first date starts
        // selected.
        assertTrue(screen.dates.size() >= 3);
        assertTrue(screen.dates.get(0).isSelected());
        // dateChanged(1) moves the selection to the second date and rebuilds the cards for it.
        presenter.dateChanged(1);
        String second = screen.dates.get(1).getId();
        assertTrue(screen.dates.get(1).isSelected());
        assertFalse(screen.dates.get(0).isSelected());
        for (DateScreenSession card : screen.cards) {
            // Every session time must begin with the selected date's id, which shows the cards
            // hold only that date's sessions.
            for (Sessions s : card.getSessions()) assertTrue(s.getTime().startsWith(second));
        }
    }

    @Test
    public void cityCheckTellsSameFromChangedAndMaintenance() {
        String[] result = new String[1];
        LocationApi.LocationCheckListener listener = new LocationApi.LocationCheckListener() {
            public void maintenanceMode() { result[0] = "maintenance"; }
            public void same() { result[0] = "same"; }
            public void changed(String cityUrl) { result[0] = "changed:" + cityUrl; }
            public void error() { result[0] = "error"; }
        };
        setCity("hyderabad");
        // With hyderabad stored, the check answers same, so the server's located city is
        // hyderabad.
        new LocationApi().checkCity(context(), listener);
        await(() -> result[0] != null);
        assertEquals("same", result[0]);

        setCity("vijayawada");
        result[0] = null;
        new LocationApi().checkCity(context(), listener);
        await(() -> result[0] != null);
        // With another city stored, the check answers changed with the server's city url.
        assertEquals("changed:hyderabad", result[0]);

        // The server state is edited in place and the next request sees it. The finally block
        // switches maintenance off again so later tests sharing this server are unaffected.
        server.state.config.addProperty("MAINTENANCE_MODE", "1");
        try {
            result[0] = null;
            new LocationApi().checkCity(context(), listener);
            await(() -> result[0] != null);
            assertEquals("maintenance", result[0]);
        } finally {
            server.state.config.addProperty("MAINTENANCE_MODE", "0");
        }
    }

    @Test
    public void withNoCityTheServersCityIsStored() {
        // Clearing "city_prefs" removes the stored city, so findCityAndSet must ask the server and
        // store its answer, setting the state name as well.
        context().getSharedPreferences("city_prefs", 0).edit().clear().commit();
        boolean[] done = new boolean[1];
        new LocationApi().findCityAndSet(context(), new LocationApi.LocationListener() {
            public void maintenanceMode() { }
            public void success() { done[0] = true; }
            public void error() { }
        });
        await(() -> done[0]);
        assertEquals("hyderabad", CityUtils.getCurrentCity(context()).getCityUrl());
        assertEquals("Telangana", Constants.stateName);
    }

    @Test
    public void searchFindsByNameAndAnswersEmptyForNoMatch() throws Exception {
        // Retrofit's execute runs the call synchronously on this thread, so no looper wait is
        // needed.
        SearchService search = RetrofitClient.get(Constants.DATAPAX_URL).create(SearchService.class);
        SearchService.SearchResponse none = search.searchUsingQuery("zzzz").execute().body();
        // A query with no match still answers a body that echoes the query, with an empty results
        // list rather than an error.
        assertEquals("zzzz", none.query);
        assertTrue(none.results.isEmpty());
        SearchService.SearchResponse found = search.searchUsingQuery("monsoon").execute().body();
        assertEquals(1, found.results.size());
        assertEquals("English", found.results.get(0).getInfo().getLanguage());
    }

    @Test
    public void aPostedRatingChangesTheAverage() {
        // A plain set-up Activity serves as the presenter's context.
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        String[] average = new String[1];
        new UpdateUserRatingPresenter(new UpdateUserRatingContract.UpdateUserRatingView() {
            public void onRatingUpdated(MovieBuffRating rating) { average[0] = rating.getAverage(); }
            public void onRatingUpdateFailed(Response<MovieBuffRating> response) { average[0] = "failed"; }
        }, activity).updateUserRating(activity, "the-last-monsoon", "5");
        // Either callback fills the slot, so the wait ends on success or failure. The new average
        // is (3 + 3.5 + 4 + 5) / 4 = 15.5 / 4 = 3.875, which the server answers rounded to one
        // decimal as "3.9".
        await(() -> average[0] != null);
        // 3, 3.5 and 4 before, 5 added
        assertEquals("3.9", average[0]);
    }
}
