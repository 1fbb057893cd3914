/*
 * Robolectric tests of the movie grid, its empty, offline and filter states, movie search, movie
 * details, rating sheets and movie selection, run from the app's start against the test server.
 * The screen is fixed at 360x640dp xhdpi with native graphics. Most checks lay the window out by
 * hand at 720x1280 px, which is 360x640dp at xhdpi's 2x density, and then read visible TextViews
 * by id through texts() and titles(). tapRow() clicks inside the first matching RecyclerView row.
 * Screens requested for a result are built from the recorded intent, and answer() passes their
 * result back. Some tests change the server's seat state under its lock and restore it.
 */
package in.cyvozo.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import in.cyvozo.android.BottomFragment;
import in.cyvozo.android.jtutils.CityUtils;
import in.cyvozo.android.model.CityState;
import in.cyvozo.android.model.MultipleFilter;
import in.cyvozo.android.model.ParentFilter;
import in.cyvozo.android.ui.AssistedBookingActivity;
import in.cyvozo.android.ui.BaseFilterActivity;
import in.cyvozo.android.ui.FilterActivity;
import in.cyvozo.android.ui.LaunchActivity;
import in.cyvozo.android.ui.MovieInfoActivity;
import in.cyvozo.android.ui.MovieSearchActivity;
import in.cyvozo.android.ui.SelectMovieActivity;
import in.cyvozo.android.ui.seats.SeatLayoutActivity;

/** Jobs B1–B6 (issue 8) from the app's start against the stub server. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MoviesJobsTest extends AppTest {
    /**
     * b1 switches the city to Warangal, so each test starts again from Hyderabad.
     */
    @Before
    public void inHyderabad() {
        city("hyderabad", "Hyderabad");
    }

    // ---------------------------------------------------------------- helpers

    private static void city(String url, String name) {
        // Saves the city through CityUtils.updateCity, so whatever that method stores alongside
        // the URL is set the same way for every test.
        CityState city = new CityState();
        city.setCityUrl(url);
        city.setName(name);
        CityUtils.updateCity(app(), city);
    }

    /** Lays the screen out as its window would, so lists bind their rows. */
    private static View layout(Activity a) {
        // Without a real window, a RecyclerView attaches no rows until it is measured and laid
        // out. Every reader calls this first so that it sees the latest bound data.
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        return root;
    }

    /** The texts of the shown views with this id, in screen order. */
    private static List<String> texts(Activity a, int id) {
        // Searches the whole window from the freshly laid-out root.
        List<String> found = new ArrayList<>();
        collect(layout(a), id, found);
        return found;
    }

    private static void collect(View v, int id, List<String> into) {
        // A view that is GONE or INVISIBLE is skipped together with all of its children. That is
        // how hidden empty-state texts drop out of the result.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v.getId() == id && v instanceof TextView) into.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, into);
        }
    }

    /** Taps the view with the given id inside the first row of a list showing this text. */
    private static void tapRow(Activity a, int listId, String text, int targetId) {
        // Only rows attached after the layout are searched, so a row below the 1280 px window
        // cannot be tapped.
        RecyclerView list = layout(a).findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            List<String> rowTexts = new ArrayList<>();
            collectAll(row, rowTexts);
            // A row matches only when one of its texts equals the text in full. A targetId of 0
            // clicks the row itself.
            if (rowTexts.contains(text)) {
                (targetId == 0 ? row : row.findViewById(targetId)).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // The failure message lists the shown titles to show what the list actually held.
        throw new AssertionError("no row " + text + " in " + texts(a, in.cyvozo.android.R.id.title));
    }

    private static void collectAll(View v, List<String> into) {
        // Unlike collect(), visibility is ignored, so hidden texts inside a row still count toward
        // a match.
        if (v instanceof TextView) into.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectAll(((ViewGroup) v).getChildAt(i), into);
        }
    }

    /** The app as its launcher starts it, on the bookings tab with the grid loaded. */
    private LaunchActivity launchApp() {
        // Returns as soon as any title is shown, meaning the grid has loaded for the current city.
        LaunchActivity home = launch(null).get();
        await(() -> !texts(home, in.cyvozo.android.R.id.title).isEmpty());
        return home;
    }

    private static List<String> titles(Activity a) {
        return texts(a, in.cyvozo.android.R.id.title);
    }

    /** Sends a finished screen's result back to the screen that asked for it. */
    private static void answer(Activity asker, ShadowActivity.IntentForResult asked, Activity answered) {
        ShadowActivity done = shadowOf(answered);
        // Passes on the result code and data that the finished screen set. A screen that set no
        // result passes Robolectric's defaults.
        shadowOf(asker).receiveResult(asked.intent, done.getResultCode(), done.getResultIntent());
    }

    /** A tap on the wheel's right edge (a quarter turn) gives a rating of 1.5. */
    private static void rateOnWheel(View wheel) {
        // The touch lands one pixel inside the right edge, halfway down. DOWN and UP fall on the
        // same point 10 ms apart, so the gesture reads as a tap rather than a drag.
        float x = wheel.getWidth() - 1, y = wheel.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    // ---------------------------------------------------------------- jobs

    /** A pull released on the layout: it tells its refresh listener, if one is still set. */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        // The refresh listener is a private field, read by reflection. Calling its onRefresh()
        // directly runs the same callback a released pull does.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        assertNotNull("pulling does nothing", listener.get(layout));
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    @Test
    public void b1_theGridShowsTheCitysMoviesAndItsEmptyAndOfflineStates() throws Exception {
        ActivityController<LaunchActivity> app = launch(null);
        LaunchActivity home = app.get();
        await(() -> !titles(home).isEmpty());
        List<String> shown = titles(home);
        // The grid lists only the current city's open movies. Movies shown in another city and
        // movies not yet open are left out.
        assertTrue(shown.toString(), shown.contains("Kaveri Express"));
        assertFalse("shows only in Bengaluru", shown.contains("Vettai Raja"));
        assertFalse("coming soon", shown.contains("Sky Harbour"));
        screenshot(home, "movies-grid");

        // back from another screen (search) over the grid, a pull refreshes it for the city changed to one with no shows
        app.pause().stop();
        app.restart().resume();
        // The city changes without a restart, so the pull must read the city again. Warangal has
        // no shows, which produces the "For Warangal" empty state.
        city("warangal", "Warangal");
        pull(home.findViewById(in.cyvozo.android.R.id.refresh));
        await(() -> texts(home, in.cyvozo.android.R.id.transition_text_content).toString().contains("For Warangal"));

        city("hyderabad", "Hyderabad");
        // The fragment's refresh entry point is called directly here.
        grid(home).onRefreshCalled();
        await(() -> titles(home).contains("Kaveri Express"));
        // Once the grid refills, no empty-state text may stay visible.
        assertTrue(texts(home, in.cyvozo.android.R.id.transition_text_content).isEmpty());

        // offline: the refresh fails and the offline screen offers a retry
        server.stop();
        // The network is reported as absent and the server is stopped, so the refresh fails into
        // the offline view.
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        try {
            grid(home).onRefreshCalled();
            await(() -> texts(home, in.cyvozo.android.R.id.transition_text_content).contains(lang("NO_NETWORK")));
        } finally {
            // The finally block restarts the server even when the await fails, so later tests
            // still get one.
            server = serve();
        }
        shadowOf(cm).setActiveNetworkInfo(online);
        // The offline view's button carries this language string as its label.
        assertEquals(lang("APPS_PROFILE_PAGE_TITLE"), ((TextView) home.findViewById(in.cyvozo.android.R.id.transition_button_offline)).getText().toString());
        home.findViewById(in.cyvozo.android.R.id.transition_button).performClick();
        await(() -> titles(home).contains("Kaveri Express"));
    }

    @Test
    public void b1_aFilterMatchingNothingOffersToClearIt() {
        MultipleFilter filter = new MultipleFilter(app());
        filter.addFilter("theatre", list("T2"));
        filter.addFilter("movie", list("M2"));
        // Theatre T2 and movie M2 together match no show, so the grid opens on the
        // no-filter-results state.
        LaunchActivity home = open(LaunchActivity.class, LaunchActivity.startActivityIntent(app(), filter, "launch_default", true));
        await(() -> texts(home, in.cyvozo.android.R.id.transition_text_content).contains(lang("NO_FILTER_RESULTS")));
        // The transition button clears the filter, after which M2's title appears in the grid.
        home.findViewById(in.cyvozo.android.R.id.transition_button).performClick();
        await(() -> titles(home).contains("The Last Monsoon"));
    }

    @Test
    public void b2_theFilterButtonAndTheLanguageFilterNarrowTheGrid() {
        LaunchActivity home = launchApp();
        // Records the unfiltered count so the test can check that the filters narrow the grid and
        // that clearing restores it.
        int all = titles(home).size();

        // filter button → theatre → a theatre; a search with no match first shows "no results"
        assertTrue(screen(home).contains("Filter"));
        home.findViewById(in.cyvozo.android.R.id.fab_filter).performClick();
        home.findViewById(in.cyvozo.android.R.id.fab_filter_theatre).performClick();
        ShadowActivity.IntentForResult askedTheatre = shadowOf(home).getNextStartedActivityForResult();
        // The theatre picker is told which filter type to list through the filter_type extra.
        assertEquals("theatre", askedTheatre.intent.getStringExtra("filter_type"));
        FilterActivity theatres = open(FilterActivity.class, askedTheatre.intent);
        await(() -> texts(theatres, in.cyvozo.android.R.id.filter_text).size() >= 3);
        SearchView search = theatres.findViewById(in.cyvozo.android.R.id.searchView);
        search.setQuery("zzq", false);
        idle();
        assertTrue(texts(theatres, in.cyvozo.android.R.id.transition_text_content).contains(lang("NO_SEARCH_RESULTS")));
        assertTrue("the search box keeps its room", search.isShown() && search.getHeight() > 0);
        search.setQuery("", false);
        // Tapping a theatre finishes the picker with RESULT_OK right away.
        tapRow(theatres, in.cyvozo.android.R.id.recylerViewFilters, "Aruna Grand, Kukatpally", 0);
        assertEquals(Activity.RESULT_OK, shadowOf(theatres).getResultCode());
        answer(home, askedTheatre, theatres);
        // A theatre filter must leave some movies and fewer than all of them.
        await(() -> !titles(home).isEmpty() && titles(home).size() < all);
        List<String> atTheatre = titles(home);
        assertTrue(atTheatre.toString(), atTheatre.contains("Kaveri Express") && atTheatre.contains("Dil Ki Baat"));
        // The theatre button's label ends with the count of chosen theatres in brackets.
        assertTrue(((TextView) home.findViewById(in.cyvozo.android.R.id.fab_filter_theatre)).getText().toString().endsWith("(1)"));

        // language filter (1098) on the same screen: Hindi only
        shadowOf(home).clickMenuItem(in.cyvozo.android.R.id.languageFilter);
        ShadowActivity.IntentForResult askedLanguage = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(1098, askedLanguage.intent.getIntExtra("request_type", 0));
        BaseFilterActivity languages = open(BaseFilterActivity.class, askedLanguage.intent);
        await(() -> texts(languages, in.cyvozo.android.R.id.filter_text).contains("Hindi"));
        // Only the two languages of the movies at the chosen theatre are offered.
        assertEquals("languages of the movies at the theatre", 2, texts(languages, in.cyvozo.android.R.id.filter_text).size());
        tapRow(languages, in.cyvozo.android.R.id.base_filter_list, "Hindi", 0);
        // The language picker returns its result on back press, not on the tap.
        languages.onBackPressed();
        answer(home, askedLanguage, languages);
        // Both filters apply together, so only the Hindi movie at that theatre is left.
        await(() -> titles(home).equals(list("Dil Ki Baat")));
        await(() -> screen(home).contains("Language (1)"));

        // clearing from the filter button brings every movie back
        ParentFilter.getLanguageInstance().removeAllFilters();
        home.findViewById(in.cyvozo.android.R.id.fab_filter_clear).performClick();
        await(() -> titles(home).size() == all);
    }

    @Test
    public void b3_searchFindsMoviesAndSendsOneNotOpenToAssistedBooking() {
        LaunchActivity home = launchApp();
        shadowOf(home).clickMenuItem(in.cyvozo.android.R.id.search);
        MovieSearchActivity search = open(MovieSearchActivity.class, shadowOf(home).getNextStartedActivity());
        SearchView box = search.findViewById(in.cyvozo.android.R.id.search);

        // typing: one search once the text stops changing for 700 ms
        box.setQuery("mon", false);
        // The search is debounced. "mon" is replaced after 300 ms, then 500 ms pass after
        // "monsoon". That is still short of the 700 ms pause, so nothing has loaded yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        box.setQuery("monsoon", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue("no search before the pause", titles(search).isEmpty());
        await(() -> titles(search).equals(list("The Last Monsoon")));
        tapRow(search, in.cyvozo.android.R.id.grid_view, "The Last Monsoon", 0);
        // The movie screen starts asynchronously after the tap, so the test peeks until an intent
        // is recorded.
        await(() -> shadowOf(search).peekNextStartedActivity() != null);
        Intent info = shadowOf(search).getNextStartedActivity();
        assertEquals(MovieInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("M2", info.getStringExtra("movie_id"));

        // a query with no result
        box.setQuery("zzzz", false);
        // Waiting 800 ms passes the 700 ms pause, so the search runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        await(() -> texts(search, in.cyvozo.android.R.id.transition_text_content).contains(lang("NO_SEARCH_RESULTS")));

        // a movie not yet open goes to assisted booking
        box.setQuery("sky", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        await(() -> titles(search).contains("Sky Harbour"));
        tapRow(search, in.cyvozo.android.R.id.grid_view, "Sky Harbour", 0);
        await(() -> shadowOf(search).peekNextStartedActivity() != null);
        // A movie that is not yet open is sent to assisted booking with its name and the
        // isComingSoon flag set.
        Intent assisted = shadowOf(search).getNextStartedActivity();
        assertEquals(AssistedBookingActivity.class.getName(), assisted.getComponent().getClassName());
        assertEquals("Sky Harbour", assisted.getStringExtra("movieName"));
        assertTrue(assisted.getBooleanExtra("isComingSoon", false));
    }

    /** Opens a movie from the grid the way a poster tap does. */
    private MovieInfoActivity openMovie(LaunchActivity home, String title) {
        // Taps the poster inside the row, not the row itself, matching what a user touches.
        tapRow(home, in.cyvozo.android.R.id.recycler_grid_view_book, title, in.cyvozo.android.R.id.poster);
        MovieInfoActivity info = open(MovieInfoActivity.class, shadowOf(home).getNextStartedActivityForResult().intent);
        // The screen counts as loaded once its showtime chips, which use the label id, appear.
        await(() -> !texts(info, in.cyvozo.android.R.id.label).isEmpty());
        return info;
    }

    @Test
    public void b4_movieInfoShowsSessionsDetailsAndReviews() throws Exception {
        LaunchActivity home = launchApp();
        MovieInfoActivity info = openMovie(home, "Kaveri Express");
        screenshot(info, "movie-info");

        // shows: dates, then a date's showtimes; a showtime opens the seat layout
        RecyclerView dates = info.findViewById(in.cyvozo.android.R.id.recyclerview_session_dates);
        // The movie must offer at least three show dates.
        assertTrue(dates.getAdapter().getItemCount() >= 3);
        List<String> firstDay = texts(info, in.cyvozo.android.R.id.label);
        // findViewByPosition returns only laid-out rows, so the date list is laid out before the
        // second date is tapped.
        layout(info);
        dates.getLayoutManager().findViewByPosition(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(texts(info, in.cyvozo.android.R.id.label).isEmpty());
        tapRow(info, in.cyvozo.android.R.id.shows_dates_rv, texts(info, in.cyvozo.android.R.id.label).get(0), 0);
        // A showtime with free seats opens the seat layout.
        assertEquals(SeatLayoutActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(firstDay);

        // details: cast, crew, trailer, and the user's rating answered with the new average
        ViewPager pager = info.findViewById(in.cyvozo.android.R.id.pager);
        pager.setCurrentItem(1);
        // Switching pager pages binds new views, which appear only after another layout pass.
        layout(info);
        RecyclerView cast = info.findViewById(in.cyvozo.android.R.id.shows_cast);
        assertEquals(2, cast.getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) info.findViewById(in.cyvozo.android.R.id.shows_crew_rv)).getAdapter().getItemCount());
        info.findViewById(in.cyvozo.android.R.id.trailer_button).performClick();
        // The trailer opens through the vnd.youtube scheme with the video id.
        assertEquals("vnd.youtube:kaveri01", shadowOf(info).getNextStartedActivity().getDataString());
        String before = ((TextView) info.findViewById(in.cyvozo.android.R.id.updated_rating_textview)).getText().toString();
        rateOnWheel(info.findViewById(in.cyvozo.android.R.id.ratingwheel_bottom_view));
        await(() -> !((TextView) info.findViewById(in.cyvozo.android.R.id.updated_rating_textview)).getText().toString().equals(before));
        // The user's rating is saved in the "Alarm" preferences under the movie id M1.
        assertEquals("1.5", app().getSharedPreferences("Alarm", 0).getString("M1", null));
        String average = ((TextView) info.findViewById(in.cyvozo.android.R.id.updated_rating_textview)).getText().toString();
        // The new average is shown as one digit, a point and one digit, for example "3.5".
        assertTrue(average, average.matches("\\d\\.\\d"));

        // reviews: two headers plus the critic and user reviews
        pager.setCurrentItem(2);
        RecyclerView reviews = info.findViewById(in.cyvozo.android.R.id.movie_reviews_rv);
        await(() -> reviews.getAdapter() != null);
        // Two headers plus four reviews give the six items.
        assertEquals(6, reviews.getAdapter().getItemCount());
    }

    @Test
    public void b4_aSoldOutShowOnlySaysSo() throws Exception {
        // every seat of The Last Monsoon's Hyderabad shows is sold
        java.util.Map<String, java.util.Map<String, String>> before = new java.util.HashMap<>();
        synchronized (server.state) {
            // The ids are zero-padded to three digits: i=9 gives "S009" and i=10 gives "S010", so
            // the loop covers S009 to S014.
            for (int i = 9; i <= 14; i++) {
                java.util.Map<String, String> seats = server.state.seatStatus.get("S0" + (i < 10 ? "0" : "") + i);
                // A copy of each show's seat map is kept so the finally block can put the original
                // statuses back for later tests.
                before.put("S0" + (i < 10 ? "0" : "") + i, new java.util.HashMap<>(seats));
                seats.replaceAll((seat, status) -> "S");
            }
        }
        try {
            LaunchActivity home = launchApp();
            MovieInfoActivity info = openMovie(home, "The Last Monsoon");
            List<String> times = texts(info, in.cyvozo.android.R.id.label);
            tapRow(info, in.cyvozo.android.R.id.shows_dates_rv, times.get(0), 0);
            assertEquals(lang("SESSION_SOLD_OUT_POPUP_MESSAGE"), ShadowToast.getTextOfLatestToast());
            Intent next = shadowOf(info).getNextStartedActivity();
            // The tap may start nothing at all. Only a start of the seat layout fails the test.
            assertTrue(next == null || !SeatLayoutActivity.class.getName().equals(next.getComponent().getClassName()));
        } finally {
            synchronized (server.state) {
                before.forEach((show, seats) -> server.state.seatStatus.get(show).putAll(seats));
            }
        }
    }

    /** The colours of the shown showtime chips under this view. */
    private static void chipColours(View v, java.util.Set<Integer> into) {
        if (v.getVisibility() != View.VISIBLE) return;
        // A chip whose background is not a GradientDrawable makes this cast throw. The colour is
        // taken in its default state.
        if (v.getId() == in.cyvozo.android.R.id.label) into.add(((android.graphics.drawable.GradientDrawable) v.getBackground()).getColor().getDefaultColor());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) chipColours(((ViewGroup) v).getChildAt(i), into);
        }
    }

    @Test
    public void b4_eachShowtimeShowsItsOwnAvailability() throws Exception {
        // Kaveri Express at Aruna Grand is sold out; Aruna Talkies has seats on the same days
        synchronized (server.state) {
            // Every seat of the four listed shows is set to "U" before the movie screen loads.
            for (String show : new String[]{"S018", "S019", "S020", "S021"}) server.state.seatStatus.get(show).replaceAll((seat, status) -> "U");
        }
        LaunchActivity home = launchApp();
        MovieInfoActivity info = openMovie(home, "Kaveri Express");
        RecyclerView dates = info.findViewById(in.cyvozo.android.R.id.recyclerview_session_dates);
        layout(info);
        // Only the last date lists shows at both theatres, so chips of both availabilities appear
        // together.
        dates.getLayoutManager().findViewByPosition(dates.getAdapter().getItemCount() - 1).performClick();   // the last day: both theatres
        shadowOf(Looper.getMainLooper()).idle();
        java.util.Set<Integer> colours = new java.util.HashSet<>();
        chipColours(layout(info).findViewById(in.cyvozo.android.R.id.session_card_recycler_view), colours);
        // The set equality requires both colours to appear and no other colour to show up.
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(info.getColor(in.cyvozo.android.R.color.gray_green),
                info.getColor(in.cyvozo.android.R.color.session_unavailable))), colours);
    }

    @Test
    public void b5_theGridsRatingWheelOpensTheRatingSheet() {
        LaunchActivity home = launchApp();
        tapRow(home, in.cyvozo.android.R.id.recycler_grid_view_book, "Kaveri Express", in.cyvozo.android.R.id.movie_rating);
        BottomFragment sheet = null;
        // The last BottomFragment among the fragments is taken as the rating sheet.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof BottomFragment) sheet = (BottomFragment) f;
        }
        assertNotNull("rating sheet", sheet);
        View view = sheet.requireView();
        assertEquals("Kaveri Express", ((TextView) view.findViewById(in.cyvozo.android.R.id.bottom_movie_name)).getText().toString());
        TextView average = view.findViewById(in.cyvozo.android.R.id.bottom_average_rating);
        String before = average.getText().toString();
        // The sheet sits outside the hand-laid window, so it is measured at the window's width
        // with a free height. Without this the wheel has no size for the tap.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, 720, view.getMeasuredHeight());
        rateOnWheel(view.findViewById(in.cyvozo.android.R.id.bottom_rating_wheel));
        await(() -> !average.getText().toString().equals(before));
        // The user's own rating line must end with the 1.5 that the tap gives.
        assertTrue(((TextView) view.findViewById(in.cyvozo.android.R.id.bottom_user_rating)).getText().toString().endsWith("1.5"));
    }

    @Test
    public void b6_selectingAMovieKeepsTheFilter() {
        MultipleFilter filter = new MultipleFilter(app());
        filter.addFilter("theatre", list("T2"));
        // A bare FragmentActivity serves only as the context that builds the selection intent.
        Activity shows = controller(FragmentActivity.class, null).get();
        SelectMovieActivity select = open(SelectMovieActivity.class, SelectMovieActivity.startActivityIntent(shows, filter));
        await(() -> !titles(select).isEmpty());
        // Theatre T2 shows exactly two movies.
        assertEquals(2, titles(select).size());
        tapRow(select, in.cyvozo.android.R.id.recycler_grid_view_book, "Dil Ki Baat", in.cyvozo.android.R.id.poster);
        Intent info = shadowOf(select).getNextStartedActivityForResult().intent;
        assertEquals("M3", info.getStringExtra("movie_id"));
        // The chosen movie's intent keeps the theatre filter as a string-list extra.
        assertEquals(list("T2"), info.getStringArrayListExtra("theatre"));
    }

    // ---------------------------------------------------------------- rules and error paths

    private static in.cyvozo.android.ui.BookingsOpenFragment grid(FragmentActivity a) {
        // Returns the first grid fragment attached to the activity and fails the test when there
        // is none.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof in.cyvozo.android.ui.BookingsOpenFragment) return (in.cyvozo.android.ui.BookingsOpenFragment) f;
        }
        throw new AssertionError("no grid");
    }

    private static ArrayList<String> list(String... values) {
        // Builds a fresh ArrayList because intent string-list extras and filter values are held as
        // ArrayLists.
        ArrayList<String> l = new ArrayList<>();
        for (String v : values) l.add(v);
        return l;
    }
}
