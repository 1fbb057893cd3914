/*
 * Launches the app the way its host does, against the static stub server that ServerTest starts,
 * and checks the home screen. The launcher activity is found through the package manager, and the
 * main looper is run until the book grid has items or ten seconds pass. The test then prints the
 * shown texts and saves a PNG of the window. Finally it checks the bottom tabs' titles against the
 * language table, and the grid's titles against the movies that the server's state has with
 * upcoming shows in the default city.
 */
package in.cyvozo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import in.cyvozo.stubserver.State;

/**
 * The app's start, as its host runs it: the stub server on the app's address, then the manifest's
 * launcher activity under Robolectric. Prints the texts on the screen and writes target/start.png.
 * Run: mvn -B test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends ServerTest {
    @Test
    public void startShowsHomeWithTheDefaultCitysMovies() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Android creates the manifest's providers at start; Robolectric leaves them to the host.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
        // Taking the class from the launch intent makes the test follow whatever activity the
        // manifest declares, rather than naming one.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity home = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class), launcher).setup().get();
        RecyclerView grid = home.findViewById(R.id.recycler_grid_view_book);
        // The grid is filled by a network answer delivered on the main looper, so the loop idles
        // the looper until the grid has items. After ten seconds it stops waiting, and the later
        // assertions report the failure instead of the test hanging.
        long end = System.currentTimeMillis() + 10000;
        while ((grid == null || grid.getAdapter() == null || grid.getAdapter().getItemCount() == 0)
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            // The view is looked up again on each pass because the first lookup can answer null
            // before the home content is inflated.
            grid = home.findViewById(R.id.recycler_grid_view_book);
        }
        View root = home.getWindow().getDecorView().getRootView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("On screen:\n  " + String.join("\n  ", texts));
        // The bitmap takes the decor view's laid-out size, which follows the screen qualifiers set
        // on the class.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        // try-with-resources closes the file even if compress throws; the target directory must
        // already exist for FileOutputStream to open it.
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());

        BottomNavigationView tabs = home.findViewById(R.id.bottomBar);
        assertEquals(4, tabs.getMenu().size());
        String[] keys = {"HOME_PAGE_BOOKINGS_TAB", "HOME_PAGE_ASSISTED_TAB", "HOME_PAGE_OFFERS_TAB", "APPS_PROFILE_PAGE_TITLE"};
        for (int i = 0; i < 4; i++) {
            // Each tab's title, in menu order, must equal the language table's text for its key,
            // so a reordered menu or a changed key fails here.
            assertEquals(CyvozoApplication.languageString.getLangString(keys[i]), tabs.getMenu().getItem(i).getTitle().toString());
        }
        // The first tab's title must also be among the collected texts, which only holds if the
        // bar was shown and not merely built.
        assertTrue(texts.contains(tabs.getMenu().getItem(0).getTitle().toString()));
        // Both sides are sorted sets, so only the names matter, not their order or repeats.
        assertEquals(moviesOpenIn(server.state.cities.get("defaultCity").getAsString()), gridTitles(grid));
    }

    /**
     * Walks the view tree depth first, adding each non-empty TextView text. isShown is false when
     * the view or any ancestor is not visible, so a hidden subtree is skipped whole.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** The names of the movies with upcoming shows in the city, from the server's state. */
    private static Set<String> moviesOpenIn(String city) {
        Set<String> names = new TreeSet<>();
        for (JsonObject show : State.objects(server.state.shows)) {
            // A show counts only if the server state marks it upcoming and its city matches. Its
            // movie's "names" value is then added once, whatever the number of shows.
            if (server.state.upcoming(show) && server.state.cityOfShow(show).equals(city)) {
                names.add(server.state.movie(show.get("movie").getAsString()).get("names").getAsString());
            }
        }
        return names;
    }

    /** The grid's rows scrolled into view one by one; each row's first text is its title. */
    private static Set<String> gridTitles(RecyclerView grid) {
        Set<String> titles = new TreeSet<>();
        // The grid != null check turns a grid that never appeared into an empty set.
        for (int i = 0; grid != null && i < grid.getAdapter().getItemCount(); i++) {
            // A RecyclerView binds only rows near the viewport, so each position is scrolled to
            // and the looper idled before its view holder is read.
            grid.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            List<String> texts = new ArrayList<>();
            collectTexts(grid.findViewHolderForAdapterPosition(i).itemView, texts);
            titles.addAll(texts);
        }
        // Every text in a row is collected, so keeping only the expected movie names drops times
        // and other labels, leaving the titles.
        titles.retainAll(moviesOpenIn(server.state.cities.get("defaultCity").getAsString()));
        return titles;
    }
}
