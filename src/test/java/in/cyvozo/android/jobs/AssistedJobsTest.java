/*
 * Drives the app under Robolectric against the stub server through four groups of journeys: the
 * coming-soon grid with its language filter and offline retry, notify-me registration after a
 * browser sign-in, the assisted booking form through wallet or UPI payment, and the profile's
 * assisted-orders list. Each test relies on AppTest for a fresh process and server, then opens
 * screens by taking the intent a screen started and building the next activity from it by hand.
 * Helpers bind list rows by scrolling each position into place and idling the main looper, and
 * they find showing dialog fragments by tag through nested fragment managers. The server's own
 * record of orders is read through ManagerService or a raw HTTP call and compared with what the
 * screens show.
 */
package in.cyvozo.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import in.cyvozo.android.AssistedBookingKotlinData;
import in.cyvozo.android.Constants;
import in.cyvozo.android.R;
import in.cyvozo.android.account.SignIn;
import in.cyvozo.android.model.AssistedOrder;
import in.cyvozo.android.network.ISwipeRefreshLayoutCallback;
import in.cyvozo.android.network.LoginHelper;
import in.cyvozo.android.network.ManagerService;
import in.cyvozo.android.network.RetrofitClient;
import in.cyvozo.android.pushnotification.services.SharedPrefUtil;
import in.cyvozo.android.ui.ABRechargeManagerActivity;
import in.cyvozo.android.ui.ABWalletManagerActivity;
import in.cyvozo.android.ui.AssistedBookingActivity;
import in.cyvozo.android.ui.BaseFilterActivity;
import in.cyvozo.android.ui.ChooseTheatreActivityNew;
import in.cyvozo.android.ui.ConfirmationOldActivity;
import in.cyvozo.android.ui.MovieInfoActivity;
import in.cyvozo.android.ui.LaunchActivity;
import in.cyvozo.android.ui.MovieSearchActivity;
import in.cyvozo.android.ui.WalletBalanceActivity;
import in.cyvozo.stubserver.PaymentGateway;

/** Jobs F1-F4: coming soon, notify me, the assisted booking form, assisted orders. */
@Config(qualifiers = "w360dp-h1400dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AssistedJobsTest extends AppTest {
    /** The app from its launcher, on the pre-book tab, once the coming-soon grid is filled. */
    private ActivityController<? extends Activity> prebookTab() {
        // Starts from the launcher intent with no extras; selecting the tab id on the bottom bar
        // runs the same selection listener a tap would.
        ActivityController<? extends Activity> home = launch(null);
        ((BottomNavigationView) home.get().findViewById(R.id.bottomBar)).setSelectedItemId(R.id.prebook_tab);
        // Each check guards the next against null, because the grid, then its adapter, may not
        // exist yet when polling starts; await fails the test after 20 seconds of real time.
        await(() -> grid(home.get()) != null && grid(home.get()).getAdapter() != null && grid(home.get()).getAdapter().getItemCount() > 0);
        // Lets the grid lay out and bind its item views, so tests can read cards straight after
        // this returns.
        settle();
        return home;
    }

    /**
     * Returns null while the pre-book tab's fragment is not in the view tree, which the polling in
     * prebookTab depends on.
     */
    private static RecyclerView grid(Activity home) {
        return home.findViewById(R.id.recycler_grid_view_coming);
    }

    /** The grid's card of a movie, by its title. */
    private static View card(Activity home, String title) {
        // Searches the coming-soon grid; the three-argument form below also serves the now-booking
        // grid.
        return card(home, R.id.recycler_grid_view_coming, title);
    }

    private static View card(Activity home, int gridId, String title) {
        RecyclerView grid = home.findViewById(gridId);
        // Walks adapter positions one by one: a RecyclerView has view holders only for laid-out
        // positions, so each position is scrolled to and the main looper idled before its holder
        // is asked for; without the idle the holder would be null and reading itemView would
        // throw. The first card whose title text equals the given title wins.
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            grid.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View item = grid.findViewHolderForAdapterPosition(i).itemView;
            if (title.equals(((TextView) item.findViewById(R.id.title)).getText().toString())) return item;
        }
        // Reached only when no position matched, naming the missing title in the failure.
        throw new AssertionError("no card " + title);
    }

    /**
     * Uses the same scroll-and-idle walk as card, so the list follows adapter order and covers
     * items that were off screen, not just the visible ones.
     */
    private static List<String> titles(Activity home) {
        List<String> titles = new ArrayList<>();
        RecyclerView grid = grid(home);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            grid.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            titles.add(((TextView) grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    /** The showing dialog fragment of that tag, in the activity or in any of its fragments. */
    private static Dialog dialog(FragmentActivity activity, String tag) {
        // The supplier's result is not kept, so the search runs once more after the wait succeeds.
        await(() -> find(activity.getSupportFragmentManager(), tag) != null);
        return find(activity.getSupportFragmentManager(), tag);
    }

    /**
     * Depth-first search. The tagged fragment in this manager counts only if it is a
     * DialogFragment whose dialog exists and is showing; otherwise each added fragment's child
     * manager is searched in turn, since a dialog shown by a fragment is registered there. Returns
     * null when nothing matches at any depth.
     */
    private static Dialog find(androidx.fragment.app.FragmentManager fm, String tag) {
        androidx.fragment.app.Fragment f = fm.findFragmentByTag(tag);
        if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
            return ((DialogFragment) f).getDialog();
        }
        for (androidx.fragment.app.Fragment child : fm.getFragments()) {
            // Fragments that are not added are skipped rather than asked for a child manager.
            Dialog d = child.isAdded() ? find(child.getChildFragmentManager(), tag) : null;
            if (d != null) return d;
        }
        return null;
    }

    /** The confirm button: the app's common dialogs have their own, others are AlertDialogs. */
    private static void positive(Dialog dialog) {
        // The app's own dialog layout carries dialog_positive_button; when that view is absent the
        // dialog is cast to AlertDialog, so a dialog of neither kind fails with a
        // ClassCastException.
        View own = dialog.findViewById(R.id.dialog_positive_button);
        (own != null ? own : ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE)).performClick();
        // Runs the work the click posted, such as dismissing the dialog or starting the next
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ManagerService manager() {
        // Builds the service from RetrofitClient for the manager URL, so the test's direct calls
        // reach the same stub server as the app's calls.
        return RetrofitClient.get(Constants.MANAGER_URL).create(ManagerService.class);
    }

    // F1 ------------------------------------------------------------------------------------

    @Test
    public void f1ComingSoonGridFiltersByLanguageAndLeadsToSearch() throws Exception {
        ActivityController<? extends Activity> home = prebookTab();
        // The three coming-soon movies of the stub data, in the adapter's order.
        assertEquals(Arrays.asList("Sky Harbour", "Nela Ticket", "Raat Rani"), titles(home.get()));

        shadowOf(home.get()).clickMenuItem(R.id.languageFilter);
        // Robolectric records started activities instead of launching them, so the filter screen's
        // intent is taken from the shadow and opened by hand.
        Intent filterIntent = shadowOf(home.get()).getNextStartedActivityForResult().intent;
        BaseFilterActivity filter = open(BaseFilterActivity.class, filterIntent);
        RecyclerView languages = filter.findViewById(R.id.base_filter_list);
        // Waits for exactly three language rows, then lets their holders bind.
        await(() -> languages.getAdapter() != null && languages.getAdapter().getItemCount() == 3);
        settle();
        for (int i = 0; i < 3; i++) {
            View row = languages.findViewHolderForAdapterPosition(i).itemView;
            // Clicks every row whose joined texts contain the word, so any row with a longer label
            // that includes it would be clicked as well.
            if (textsOf(row).contains("Hindi")) row.performClick();
        }
        filter.onBackPressed();
        // The home screen is paused and resumed to replay the user's return to it, which lets it
        // pick up the chosen language.
        home.pause().resume();
        settle();
        // With the one language chosen, only the movie in that language is left.
        assertEquals(Arrays.asList("Raat Rani"), titles(home.get()));

        shadowOf(home.get()).clickMenuItem(R.id.search);
        // Only the target class of the search intent is checked; the search screen itself is not
        // opened here.
        assertEquals(MovieSearchActivity.class.getName(), next(home.get()).getComponent().getClassName());
    }

    @Test
    public void f1TheTabOpenedOfflineRetriesAndAFailedLoadStopsLoading() throws Exception {
        ActivityController<? extends Activity> home = launch(null);
        // Waits for the home screen to lay out before the network is taken away.
        await(() -> home.get().findViewById(R.id.bottomBar).isShown());
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the same network info can be restored once the test goes back online.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network makes the connectivity manager report that the device is offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        ((BottomNavigationView) home.get().findViewById(R.id.bottomBar)).setSelectedItemId(R.id.prebook_tab);
        settle();
        View tab = home.get().findViewById(R.id.fragment_container);
        View retry = tab.findViewById(R.id.transition_button);
        // Offline, the tab shows its retry button and does not load the grid.
        assertTrue(retry.isShown());

        // still offline: the retry stays on screen
        retry.performClick();
        settle();
        // Tapping retry while still offline shows the no-network toast, and the button stays
        // shown.
        assertEquals(lang("NO_NETWORK"), ShadowToast.getTextOfLatestToast());
        assertTrue(retry.isShown());
        screenshot(home.get(), "prebook-offline");

        // back online: the retry fills the grid
        shadowOf(cm).setActiveNetworkInfo(online);
        retry.performClick();
        // With the network restored, the same retry button loads all three movies.
        await(() -> grid(home.get()).getAdapter() != null && grid(home.get()).getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("Sky Harbour", "Nela Ticket", "Raat Rani"), titles(home.get()));

        // a refresh that cannot load says so and stops loading
        server.stop();
        try {
            ((ISwipeRefreshLayoutCallback) ((FragmentActivity) home.get()).getSupportFragmentManager().findFragmentById(R.id.fragment_container)).onRefreshCalled();
            await(() -> lang("GENERAL_MISC_ERROR_POPUP_MESSAGE").equals(ShadowToast.getTextOfLatestToast()));
            // After the failure toast, the progress view must be hidden again rather than left
            // spinning.
            assertFalse(tab.findViewById(R.id.progress).isShown());
        } finally {
            // Runs even when an assertion fails, so the teardown stops a live server and not the
            // one stopped above.
            server = serve();
        }
    }

    /**
     * Joins every TextView's text depth first, each child's text followed by a space; for a group
     * holding texts "A" and "B" the result is "A B ". Unlike texts, this ignores visibility, and
     * views that are neither TextView nor ViewGroup add nothing.
     */
    private static String textsOf(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder s = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) s.append(textsOf(((android.view.ViewGroup) view).getChildAt(i))).append(' ');
        }
        return s.toString();
    }

    // F2 ------------------------------------------------------------------------------------

    @Test
    public void f2SignedOutUserSignsInThenIsNotifiedAndSeesTheInfoDialogAfter() throws Exception {
        // The fresh process starts signed out, so the bell first asks the user to sign in.
        ActivityController<? extends Activity> home = prebookTab();
        FragmentActivity activity = (FragmentActivity) home.get();
        card(activity, "Sky Harbour").findViewById(R.id.notify).performClick();
        // Confirming the sign-in prompt makes the app start the browser.
        positive(dialog(activity, "dialog"));

        Intent browser = next(activity);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The sign-in URL must carry the redirect that returns the browser to the home screen.
        assertTrue(browser.getDataString(), browser.getDataString().contains("redirect_uri=app://home"));
        // The sign-in page sends the browser back to the app with a code.
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse("app://home?code=c-f2&expires=3600"))
                .putExtra("com.android.browser.application_id", "browser");
        // Delivers the redirect to the running home screen as Android would: paused, given the new
        // intent, then resumed.
        home.pause().newIntent(back).resume();

        // Polls until the code from the redirect has been exchanged and the user counts as signed
        // in.
        await(() -> LoginHelper.isLoggedIn(activity));
        Dialog notify = dialog(activity, "dialog");
        // getButton returns null until the dialog has built its views, so the wait covers both
        // showing and the button.
        await(() -> notify.isShowing() && ((AlertDialog) notify).getButton(AlertDialog.BUTTON_POSITIVE) != null);
        positive(notify);
        // The stub server records each registration under the user id and the movie id joined by a
        // slash.
        await(() -> server.state.notifyRegistrations.containsKey("u-1001/M5"));
        assertEquals("meera@mail.local", server.state.notifyRegistrations.get("u-1001/M5").get("email").getAsString());
        // The app marks the movie as registered in its own preferences file, keyed by movie id,
        // with the string true.
        await(() -> "true".equals(activity.getSharedPreferences("AssistedBookingMovieInfo", Context.MODE_PRIVATE).getString("M5", null)));

        // Already registered: the bell now opens the info dialog.
        settle();
        card(activity, "Sky Harbour").findViewById(R.id.notify).performClick();
        // The info dialog has its own tag, separate from the notify prompt's.
        Dialog info = dialog(activity, "notifyTag");
        assertTrue(textsOf(info.getWindow().getDecorView()).contains(lang("NOTIFY_ALREADY_REGISTERED_POPUP_TITLE")));
    }

    /** Searches for a movie and taps the notify bell of its result. */
    private static void notifyFromSearch(Activity search, String query, String title) {
        ((SearchView) search.findViewById(R.id.search)).setQuery(query, false);
        // Moves the main looper's clock on by 800 ms so any work the query posted with a delay
        // becomes due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        // A one-element array lets the lambda hand the matching view out, since captured locals
        // must be effectively final.
        View[] result = new View[1];
        await(() -> {
            RecyclerView results = search.findViewById(R.id.grid_view);
            // Only attached children are checked, that is the laid-out results; if several match,
            // the last one is kept.
            for (int i = 0; i < results.getChildCount(); i++) {
                if (title.equals(text(results.getChildAt(i), R.id.title))) result[0] = results.getChildAt(i);
            }
            return result[0] != null;
        });
        result[0].findViewById(R.id.notify).performClick();
    }

    private static String message(Dialog dialog) {
        // android.R.id.message is the message view of a platform-styled AlertDialog.
        return text(dialog.getWindow().getDecorView(), android.R.id.message);
    }

    @Test
    public void f2FromSearchTheNotifyDialogIsForTheMovieTappedAfterASignIn() throws Exception {
        Activity home = prebookTab().get();
        shadowOf(home).clickMenuItem(R.id.search);
        // Uses controller rather than open so the test keeps the ActivityController needed to
        // deliver the redirect intent later.
        ActivityController<MovieSearchActivity> search = controller(MovieSearchActivity.class, next(home));
        notifyFromSearch(search.get(), "nela", "Nela Ticket");
        positive(dialog(search.get(), "dialog"));
        // From search, the redirect has to lead back to the search screen, not to home.
        assertTrue(next(search.get()).getDataString().contains("redirect_uri=app://search"));
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse("app://search?code=c-ms&expires=3600"))
                .putExtra("com.android.browser.application_id", "browser");
        search.pause().newIntent(back).resume();
        await(() -> LoginHelper.isLoggedIn(home));
        Dialog first = dialog(search.get(), "dialog");
        // The dialog shown after sign-in must name the movie tapped before the sign-in, so its
        // message is polled until it starts with that title.
        await(() -> message(first).startsWith("Nela Ticket"));
        ((AlertDialog) first).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();

        notifyFromSearch(search.get(), "sky", "Sky Harbour");
        Dialog second = dialog(search.get(), "dialog");
        // A second bell tap, on another movie, must name that movie and not the one from the first
        // prompt.
        assertTrue(message(second), message(second).startsWith("Sky Harbour"));
    }

    // F3 ------------------------------------------------------------------------------------

    /** Signed in, from the grid's poster to the assisted booking form of the movie, loaded. */
    private AssistedBookingActivity form(String title) throws Exception {
        // Signs in with the given code through the stub server before the app starts; done must be
        // true.
        assertTrue(SignIn.run("c-f3").done);
        ActivityController<? extends Activity> home = prebookTab();
        card(home.get(), title).findViewById(R.id.poster).performClick();
        // The poster tap starts the assisted booking form, which is then opened and waited on
        // until it has loaded.
        return loaded(open(AssistedBookingActivity.class, next(home.get())));
    }

    /** The form once it has loaded. */
    private static AssistedBookingActivity loaded(AssistedBookingActivity form) {
        await(() -> form.findViewById(R.id.confirm_button) != null && form.findViewById(R.id.scroll_view).isShown()
                && !form.findViewById(R.id.progress).isShown());
        settle();
        // Checked again after settling, because the progress view can show once more while posted
        // work runs.
        await(() -> !form.findViewById(R.id.progress).isShown());
        TextView email = form.findViewById(R.id.email);
        if (email.getText().length() == 0) {
            AdapterView<?> choice = form.findViewById(R.id.spinner);
            // When the email is still empty, the spinner's item-selected listener is called
            // directly for the first entry, the same call a selection would make.
            choice.getOnItemSelectedListener().onItemSelected(choice, null, 0, 0);
        }
        return form;
    }

    private static String cost(Activity form) {
        // Tests check only how the cost label ends, for example "400" for two seats on the first
        // day at the theatre picked.
        return ((TextView) form.findViewById(R.id.cost_label)).getText().toString();
    }

    private void pickTheatre(AssistedBookingActivity form, String name) {
        // The theatres field starts the chooser for a result; its intent is taken from the shadow
        // and opened by hand.
        form.findViewById(R.id.theatres).performClick();
        Intent request = shadowOf(form).getNextStartedActivityForResult().intent;
        ChooseTheatreActivityNew chooser = open(ChooseTheatreActivityNew.class, request);
        RecyclerView list = chooser.findViewById(R.id.theatre_rv);
        settle();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // Each row is itself a TextView, so a row whose text equals the name is clicked; a row
            // of another view type would fail the cast.
            if (((TextView) row).getText().toString().equals(name)) row.performClick();
        }
        shadowOf(chooser).clickMenuItem(R.id.menu_done_button);
        // Feeds the chooser's result back to the form with the request intent, which Robolectric
        // matches to the original request code; the result code is always RESULT_OK here.
        shadowOf(form).receiveResult(request, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        settle();
    }

    private static void pickFirstDay(Activity form) {
        GridView days = form.findViewById(R.id.preferred_day).findViewById(R.id.gridview);
        // Child zero is the first laid-out cell, which is position zero while the grid shows its
        // start.
        days.performItemClick(days.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void accept(Activity form) {
        ((CheckBox) form.findViewById(R.id.terms_checkbox)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<AssistedOrder> orders(String userId, int page) throws Exception {
        // A synchronous call with the test's bearer token; page numbers start at 1.
        return manager().assistedOrders(LoginHelper.bearer(), userId, page).execute().body();
    }

    /** The filled form's confirm opens the payment screen; its wallet sheet's button, once the balance is in. */
    private ABWalletManagerActivity payScreen(AssistedBookingActivity form, double total) {
        form.findViewById(R.id.confirm_button).performClick();
        Intent pay = next(form);
        // The intent's total must equal the form's cost, within 0.001.
        assertEquals(total, pay.getDoubleExtra("total", 0), 0.001);
        ABWalletManagerActivity wallet = open(ABWalletManagerActivity.class, pay);
        // Waits until the label shows 450.00, the wallet balance this user has in the stub data,
        // before any payment choice is made.
        await(() -> wallet.findViewById(R.id.balance_label) != null && text(wallet, R.id.balance_label).contains("450.00"));
        return wallet;
    }

    /** Waits for the pre-order the server has next, and answers the request it was placed with. */
    private static JsonObject placed(int before) throws Exception {
        // Polls until page 1 has more orders than before; the checked exception is wrapped because
        // BooleanSupplier cannot throw one.
        await(() -> {
            try {
                return orders("u-1001", 1).size() > before;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // Reads the same list as raw JSON to reach the stored request fields, which AssistedOrder
        // does not expose; offset=1 asks for page 1.
        HttpURLConnection list = (HttpURLConnection) new URL(Constants.MANAGER_URL + "assisted-orders?userId=u-1001&offset=1").openConnection();
        list.setRequestProperty("Authorization", LoginHelper.bearer());
        try (InputStream in = list.getInputStream()) {
            // The first element is taken as the order just placed, matching how the tests read
            // orders(...).get(0).
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonArray().get(0).getAsJsonObject().getAsJsonObject("request");
        }
    }

    /** The form of "Nela Ticket" on its first day at Aruna Talkies. */
    private AssistedBookingActivity firstDayAtAruna() throws Exception {
        AssistedBookingActivity form = form("Nela Ticket");
        // The first day is picked before the theatre, the same order a user follows in the form.
        pickFirstDay(form);
        pickTheatre(form, "Aruna Talkies");
        return form;
    }

    @Test
    public void f3FormPlacesAPreOrderPaidFromTheWallet() throws Exception {
        AssistedBookingActivity form = firstDayAtAruna();
        accept(form);
        Button confirm = form.findViewById(R.id.confirm_button);
        // With the terms accepted, the confirm button asks the user to choose a payment mode.
        assertEquals(lang("ASSISTED_BOOKING_CHOOSE_PAYMENT_MODE_BUTTON"), confirm.getText().toString());
        assertTrue(cost(form), cost(form).endsWith("400"));
        screenshot(form, "assisted-form");

        ABWalletManagerActivity wallet = payScreen(form, 400);
        Button place = wallet.findViewById(R.id.btn_submit);
        // The button is enabled and reads place order only because the balance of 450 covers the
        // total of 400.
        await(() -> place.isEnabled() && lang("ASSISTED_BOOKING_VALIDATION_PLACE_ORDER").equals(place.getText().toString()));
        int before = orders("u-1001", 1).size();
        place.performClick();
        // The server stores each request field as a JSON array; paying from the wallet gives the
        // mode WL.
        assertEquals("[\"WL\"]", placed(before).get("PAYMENT_MODE").toString());
        AssistedOrder order = orders("u-1001", 1).get(0);
        // Exactly one order was added by the tap.
        assertEquals(before + 1, orders("u-1001", 1).size());
        assertEquals("Open", order.getStatus());
        assertEquals(2, order.getCount());
        assertEquals("Aruna Talkies", order.getTheatres().get(0).getName());
        assertTrue(order.getSerializedMovieResponse().contains("Nela Ticket"));
        // After placing, the app sets the shared booking data's redirect flag; the fresh process
        // clears it before each test.
        await(() -> AssistedBookingKotlinData.Companion.getInstance().getShouldRedirect());
    }

    @Test
    public void f3TheSeatsAndCostFollowTheTheatresTheBestClassAsksFirstAndTheChanceFollowsAFailedAsk() throws Exception {
        AssistedBookingActivity form = firstDayAtAruna();
        // The seat-count options are read as the texts shown in this grid.
        RecyclerView seats = form.findViewById(R.id.number_of_seats).findViewById(R.id.recycler_gridview);
        List<String> upTo6 = Arrays.asList("1", "2", "3", "4", "5", "6");
        // no theatre left: the city's prices and the smallest limit of its theatres
        form.findViewById(R.id.theatre_cross).performClick();
        idle();
        // With no theatre chosen, the cost uses the city's prices, ending in 500 here.
        assertTrue(cost(form), cost(form).endsWith("500"));
        assertEquals(upTo6, texts(seats));
        // Aruna Talkies takes up to 10 tickets an order, Aruna Grand 6
        pickTheatre(form, "Aruna Grand");
        // Choosing Aruna Grand keeps the options at six, its own limit per order.
        assertEquals(upTo6, texts(seats));

        RecyclerView classes = form.findViewById(R.id.preferred_class).findViewById(R.id.recycler_gridview);
        // Position one of the class grid is a class above the default, and choosing it opens a
        // confirmation dialog.
        classes.findViewHolderForAdapterPosition(1).itemView.performClick();
        Dialog ask = dialog(form, "dialog");
        // The cost stays at the old class's price until the user confirms.
        assertTrue(cost(form), cost(form).endsWith("500"));
        positive(ask);
        // Confirming applies the better class, and the cost now ends in 800.
        assertTrue(cost(form), cost(form).endsWith("800"));

        TextView chance = form.findViewById(R.id.estimator).findViewById(R.id.label);
        String loading = lang("GENERAL_LOADING_INDICATOR");
        // The estimator label reads the loading text while its request runs; the wait also
        // requires no calls in flight, so the next step starts from a finished request.
        await(() -> !loading.equals(chance.getText().toString()) && busyCalls() == 0);
        server.stop();
        // Three seats with the server down: the chance request made for this change fails.
        seats.findViewHolderForAdapterPosition(2).itemView.performClick();
        await(() -> busyCalls() == 0);
        // Delivers the failure's main-looper work before the server comes back.
        idle();
        server = serve();
        seats.findViewHolderForAdapterPosition(3).itemView.performClick();
        // After the failed request, a new seat choice must again replace the loading text with an
        // answer.
        await(() -> !loading.equals(chance.getText().toString()));
    }

    @Test
    public void f3AReleasedMovieFromItsInfoScreenListsEachDateOnce() throws Exception {
        assertTrue(SignIn.run("c-f3").done);
        Activity home = launch(null).get();
        await(() -> {
            RecyclerView grid = home.findViewById(R.id.recycler_grid_view_book);
            // Waits on the now-booking grid, which holds released movies, not the coming-soon
            // grid.
            return grid != null && grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0;
        });
        settle();
        card(home, R.id.recycler_grid_view_book, "Dil Ki Baat").findViewById(R.id.poster).performClick();
        MovieInfoActivity info = open(MovieInfoActivity.class, next(home));
        // The info screen sets its action bar title once the movie has loaded, and the menu item
        // is tapped only then.
        await(() -> "Dil Ki Baat".equals(String.valueOf(info.getSupportActionBar().getTitle())));
        shadowOf(info).clickMenuItem(R.id.action_settings);
        AssistedBookingActivity form = loaded(open(AssistedBookingActivity.class, next(info)));
        GridView dates = form.findViewById(R.id.preferred_date).findViewById(R.id.gridview);
        // More than one child means the dates have been laid out, not only a single placeholder.
        await(() -> dates.getAdapter() != null && dates.getChildCount() > 1);
        List<String> shown = texts(dates);
        // A set of the shown texts is as large as the list only when no text repeats; the failure
        // message prints the whole list.
        assertEquals(shown.toString(), new HashSet<>(shown).size(), shown.size());
    }

    @Test
    public void f3ARefusedSignInRenewalLeavesNoLoaderOverTheForm() throws Exception {
        assertTrue(SignIn.run("c-f3").done);
        ActivityController<? extends Activity> home = prebookTab();
        // Overwrites the stored refresh value, so the form's renewal of the sign-in is refused.
        SharedPrefUtil.getInstance(app(), "Cyvozo").putString("refresh", "refused");
        card(home.get(), "Nela Ticket").findViewById(R.id.poster).performClick();
        AssistedBookingActivity form = open(AssistedBookingActivity.class, next(home.get()));
        // The refused renewal signs the user out.
        await(() -> !LoginHelper.isLoggedIn(form));
        settle();
        screenshot(form, "assisted-form-renewal-refused");
        // Once signed out, no progress view may remain over the form.
        assertFalse(form.findViewById(R.id.progress).isShown());
    }

    @Test
    public void f3APreOrderByUpiWithANewVpaIsPlacedOnceTheVpaIsVerified() throws Exception {
        AssistedBookingActivity form = firstDayAtAruna();
        accept(form);
        ABWalletManagerActivity wallet = payScreen(form, 400);
        ((android.widget.Switch) wallet.findViewById(R.id.upiSwitch)).setChecked(true);
        ((TextView) wallet.findViewById(R.id.vpaField)).setText("meera.new@okbank");
        Button place = wallet.findViewById(R.id.btn_submit);
        await(place::isEnabled);
        int before = orders("u-1001", 1).size();
        place.performClick();
        // Placing with the new VPA first asks for confirmation; confirming starts the verification
        // screen.
        positive(dialog(wallet, "dialog"));
        Intent verify = next(wallet);
        assertEquals(ABRechargeManagerActivity.class.getName(), verify.getComponent().getClassName());
        // Up to verification, no order exists on the server.
        assertEquals(before, orders("u-1001", 1).size());

        PaymentGateway.paid = true;   // only a test may: the collect request to the VPA is answered
        ABRechargeManagerActivity check = open(ABRechargeManagerActivity.class, verify);
        // The verification screen finishes itself once the collect request is answered.
        await(check::isFinishing);
        // The verification screen's result code is handed back to the payment screen against the
        // same intent, which places the order.
        shadowOf(wallet).receiveResult(verify, shadowOf(check).getResultCode(), null);
        JsonObject request = placed(before);
        // The verified VPA is stored with the order, as a one-element array.
        assertEquals("[\"meera.new@okbank\"]", request.get("VPA").toString());
        assertEquals("[\"WL\"]", request.get("PAYMENT_MODE").toString());
    }

    @Test
    public void f3AShortfallOfTheWalletSendsTheUserToRecharge() throws Exception {
        AssistedBookingActivity form = firstDayAtAruna();
        RecyclerView seats = form.findViewById(R.id.number_of_seats).findViewById(R.id.recycler_gridview);
        // Position two of the seat grid is three seats.
        seats.findViewHolderForAdapterPosition(2).itemView.performClick();   // 3 seats
        accept(form);
        // Three seats at 200 each cost 600.
        assertTrue(cost(form), cost(form).endsWith("600"));

        ABWalletManagerActivity wallet = payScreen(form, 600);
        Button recharge = wallet.findViewById(R.id.btn_submit);
        // A balance of 450 does not cover 600, so the same button turns into recharge.
        await(() -> lang("ASSISTED_BOOKING_VALIDATION_RECHARGE").equals(recharge.getText().toString()));
        // The label shows the shortfall, 600 minus 450, that is 150.00.
        assertTrue(text(wallet, R.id.balance_label), text(wallet, R.id.balance_label).contains("150.00"));
        int before = orders("u-1001", 1).size();
        recharge.performClick();
        Intent topUp = next(wallet);
        assertEquals(WalletBalanceActivity.class.getName(), topUp.getComponent().getClassName());
        // The recharge screen gets the total, the current balance and the flag marking it as a
        // recharge for assisted booking.
        assertEquals(600.0, topUp.getDoubleExtra("total", 0), 0.001);
        assertEquals(450.0, topUp.getDoubleExtra("balance", 0), 0.001);
        assertTrue(topUp.getBooleanExtra("isRechargeForAB", false));
        // Sending the user to recharge places no order.
        assertEquals(before, orders("u-1001", 1).size());
    }

    // F4 ------------------------------------------------------------------------------------

    private ActivityController<LaunchActivity> app;

    /** Signed in, the profile tab's assisted orders page, once its list is filled. */
    private RecyclerView assistedOrders(Activity[] holder) throws Exception {
        // Signs in again even when a test already has, so every caller starts the same way.
        assertTrue(SignIn.run("c-f4").done);
        // Kept in a field so a test can later stop and restart the same screen.
        app = launch(null);
        Activity home = app.get();
        // The array works as an out parameter: the caller gets the home activity as well as the
        // returned list.
        holder[0] = home;
        ((BottomNavigationView) home.findViewById(R.id.bottomBar)).setSelectedItemId(R.id.profile_tab);
        settle();
        // The profile tab's pages sit in the first ViewPager found in the window.
        androidx.viewpager.widget.ViewPager pager = findPager(home.getWindow().getDecorView());
        // Page index two holds the assisted orders list.
        pager.setCurrentItem(2);
        settle();
        // list is called again on each poll, since the pager may build the page's views after the
        // switch.
        await(() -> list(home) != null && list(home).getAdapter() != null && list(home).getAdapter().getItemCount() > 0);
        settle();
        // Looked up again, so the caller gets the list that is shown now.
        return list(home);
    }

    /**
     * Depth-first search returning the first ViewPager in the tree; null when there is none, and
     * the caller then throws on it.
     */
    private static androidx.viewpager.widget.ViewPager findPager(View view) {
        if (view instanceof androidx.viewpager.widget.ViewPager) return (androidx.viewpager.widget.ViewPager) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                androidx.viewpager.widget.ViewPager p = findPager(((android.view.ViewGroup) view).getChildAt(i));
                if (p != null) return p;
            }
        }
        return null;
    }

    /** The shown assisted orders list (the pager keeps other pages' lists too). */
    private static RecyclerView list(Activity home) {
        List<View> found = new ArrayList<>();
        // Several lists share the booking_order_rv id, so all are gathered first.
        collect(home.getWindow().getDecorView(), found);
        for (View v : found) {
            // The cast is valid because collect adds only RecyclerViews.
            RecyclerView rv = (RecyclerView) v;
            if (rv.getAdapter() instanceof in.cyvozo.android.adapters.AssistedOrderHistoryAdapter) return rv;
        }
        return null;
    }

    private static void collect(View view, List<View> found) {
        // Adds views by both type and id, and keeps descending into children after a match.
        if (view instanceof RecyclerView && view.getId() == R.id.booking_order_rv) found.add(view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) collect(((android.view.ViewGroup) view).getChildAt(i), found);
        }
    }

    private static View row(RecyclerView list, String orderNumberText) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View item = list.findViewHolderForAdapterPosition(i).itemView;
            // The booking-id text is the order-number label followed by the order's serial, so
            // callers build the expected text the same way.
            if (((TextView) item.findViewById(R.id.textview_a_booking_Id)).getText().toString().equals(orderNumberText)) return item;
        }
        throw new AssertionError("no order " + orderNumberText);
    }

    private static void placeOrders(int n) throws Exception {
        // Every order placed here is the same: two seats of one movie at one theatre.
        Map<String, List<String>> request = new HashMap<>();
        request.put("MOVIE", Arrays.asList("M6"));
        request.put("NUMBER_OF_SEATS", Arrays.asList("2"));
        request.put("THEATRE", Arrays.asList("T2"));
        // Each call must succeed, so a refused order fails the test at once.
        for (int i = 0; i < n; i++) assertTrue(manager().placeAssistedOrder(LoginHelper.bearer(), request).execute().isSuccessful());
    }

    @Test
    public void f4OrdersListAndABookedOrderShowsItsTicket() throws Exception {
        Activity[] home = new Activity[1];
        // The array receives the home activity, which the test needs to read the next started
        // intent.
        RecyclerView list = assistedOrders(home);
        // Page 1 of each of the user's ids: u-1001's orders and u-2002's.
        assertTrue(list.getAdapter().getItemCount() >= 3);
        // Order 3 of the stub data has expired.
        assertEquals("Expired", ((TextView) row(list, lang("ASSISTED_BOOKING_ORDER_NUMBER") + "3").findViewById(R.id.textview_status_ab)).getText().toString());
        View booked = row(list, lang("ASSISTED_BOOKING_ORDER_NUMBER") + "1");
        assertEquals("Booked", ((TextView) booked.findViewById(R.id.textview_status_ab)).getText().toString());
        // On a booked order, this view opens the ticket instead of cancelling it.
        booked.findViewById(R.id.cancel_ab_order).performClick();
        Intent ticket = next(home[0]);
        assertEquals(ConfirmationOldActivity.class.getName(), ticket.getComponent().getClassName());
        // The ticket screen receives the booking's block code from the order.
        assertEquals("ARU4411", ticket.getStringExtra("blockCode"));
        ConfirmationOldActivity confirmation = open(ConfirmationOldActivity.class, ticket);
        // Waits for the ticket to load before reading it: two seats, their class and seat numbers,
        // and the amount.
        await(() -> "2".equals(text(confirmation, R.id.seats_count)));
        assertEquals("Kaveri Express", text(confirmation, R.id.movie_title));
        assertEquals("Gold -  C7, C8", text(confirmation, R.id.seats_text));
        assertEquals("647.2", text(confirmation, R.id.amount_text));
    }

    @Test
    public void f4TheNextPageOfOrdersLoadsAtTheEndOfTheList() throws Exception {
        assertTrue(SignIn.run("c-f4").done);
        // Twelve more orders make page 2 non-empty, which the next lines assert.
        placeOrders(12);
        Activity[] home = new Activity[1];
        RecyclerView list = assistedOrders(home);
        int firstPage = list.getAdapter().getItemCount();
        // Page 2 of each of the user's two ids is what the list should add at its end.
        int more = orders("u-1001", 2).size() + orders("u-2002", 2).size();
        assertTrue(more > 0);
        // Scrolling a million pixels reaches the end of any list this size, which triggers the
        // next page.
        list.scrollBy(0, 1_000_000);
        // An exact count means each id's page 2 was added once, with no duplicates.
        await(() -> list.getAdapter().getItemCount() == firstPage + more);
    }

    private static int dot(View card) {
        // The dot's colour is the default colour of its GradientDrawable background; any other
        // drawable type fails the cast.
        return ((GradientDrawable) card.findViewById(R.id.status_indicator).getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void f4EachCardShowsItsOwnOrderAndStatusColour() throws Exception {
        assertTrue(SignIn.run("c-f4").done);
        Map<String, List<String>> anyMovie = new HashMap<>();
        // No MOVIE field: an order for any movie.
        anyMovie.put("NUMBER_OF_SEATS", Arrays.asList("2"));
        // The serial the server returns is how the card is found below.
        int serial = manager().placeAssistedOrder(LoginHelper.bearer(), anyMovie).execute().body().getSerial();
        Activity[] home = new Activity[1];
        RecyclerView list = assistedOrders(home);
        // an order for any movie: its own number and status, and no other order's movie
        View open = row(list, lang("ASSISTED_BOOKING_ORDER_NUMBER") + serial);
        assertEquals("Open", ((TextView) open.findViewById(R.id.textview_status_ab)).getText().toString());
        // Such an order shows an empty movie title, never one borrowed from another order.
        assertEquals("", ((TextView) open.findViewById(R.id.ab_movie_title)).getText().toString());
        // Open shows amber, booked (order 1) green and expired (order 3) grey.
        assertEquals(Color.parseColor("#F5A623"), dot(open));
        assertEquals(Color.parseColor("#27AE60"), dot(row(list, lang("ASSISTED_BOOKING_ORDER_NUMBER") + "1")));
        assertEquals(Color.parseColor("#CCCCCC"), dot(row(list, lang("ASSISTED_BOOKING_ORDER_NUMBER") + "3")));
    }

    @Test
    public void f4APullAfterPagingAndAReturnToTheAppBringsANewOrder() throws Exception {
        assertTrue(SignIn.run("c-f4").done);
        placeOrders(12);
        RecyclerView list = assistedOrders(new Activity[1]);
        int firstPage = list.getAdapter().getItemCount();
        list.scrollBy(0, 1_000_000);
        // Waits until paging has added at least one item, then records the count.
        await(() -> list.getAdapter().getItemCount() > firstPage);
        int shown = list.getAdapter().getItemCount();
        // the user leaves the app and comes back; meanwhile an order is placed, which is on page 1
        app.pause().stop();
        placeOrders(1);
        app.restart().resume();
        // The list's direct parent is taken to be the SwipeRefreshLayout; any other parent would
        // fail the cast.
        SwipeRefreshLayout layout = (SwipeRefreshLayout) list.getParent();
        // The refresh listener is a private field, so it is read by reflection and called just as
        // a pull would call it.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        // After the refresh, the list holds the paged items plus the one new order, not page 1
        // alone.
        await(() -> list.getAdapter().getItemCount() == shown + 1);
        // The newest order, first on page 1, must have a card.
        row(list, lang("ASSISTED_BOOKING_ORDER_NUMBER") + orders("u-1001", 1).get(0).getSerial());
    }

    @Test
    public void anOpenOrderIsCancelledFromItsCardAndOnlyOnce() throws Exception {
        assertTrue(SignIn.run("c-f4").done);
        placeOrders(1);
        // The order just placed is first on page 1; its id and serial are kept to check it after
        // cancelling.
        String id = orders("u-1001", 1).get(0).getId();
        int serial = orders("u-1001", 1).get(0).getSerial();
        Activity[] home = new Activity[1];
        RecyclerView list = assistedOrders(home);
        FragmentActivity activity = (FragmentActivity) home[0];
        View open = row(list, lang("ASSISTED_BOOKING_ORDER_NUMBER") + serial);
        open.findViewById(R.id.cancel_ab_order).performClick();
        // Cancelling asks for confirmation in a dialog tagged "dialog".
        positive(dialog(activity, "dialog"));
        await(() -> {
            try {
                // Polls the server until the order's status becomes Cancelled.
                return "Cancelled".equals(orders("u-1001", 1).get(0).getStatus());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // The cancelled order is still first on page 1, with the same id.
        assertEquals(id, orders("u-1001", 1).get(0).getId());
        // A second cancel of the same order is refused by the server.
        assertEquals(409, manager().cancel(LoginHelper.bearer(), id).execute().code());
    }
}
