package in.cyvozo.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.freshchat.consumer.sdk.Freshchat;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import in.cyvozo.android.Constants;
import in.cyvozo.android.CyvozoApplication;
import in.cyvozo.android.R;
import in.cyvozo.android.account.SignIn;
import in.cyvozo.android.jtutils.CityUtils;
import in.cyvozo.android.model.BlockSeats;
import in.cyvozo.android.mvp_location.LocationActivity;
import in.cyvozo.android.network.PurchasesService;
import in.cyvozo.android.network.RetrofitClient;
import in.cyvozo.android.pushnotification.services.SharedPrefUtil;
import in.cyvozo.android.receiver.ShowReminderReceiver;
import in.cyvozo.android.ui.BaseFilterActivity;
import in.cyvozo.android.ui.ConfirmationActivity;
import in.cyvozo.android.ui.ConfirmationOldActivity;
import in.cyvozo.android.ui.ComingSoonFragment;
import in.cyvozo.android.ui.ContactUsActivity;
import in.cyvozo.android.ui.LaunchActivity;
import in.cyvozo.android.ui.SettingsActivity;
import in.cyvozo.android.ui.fragments.HomeOfferFragment;
import in.cyvozo.android.ui.fragments.YourProfileFragment;
import in.cyvozo.stubserver.PaymentGateway;

/** Jobs A1-A8: start, city, picker, launch tabs, settings, contact, push topics, reminders. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class HomeJobsTest extends AppTest {
    /**
     * Unsubscribes every topic an earlier test left behind, so a7 can compare the subscribed list
     * exactly against "global" plus the city.
     */
    @Before
    public void noTopicsYet() {
        for (String topic : FirebaseMessaging.getInstance().getSubscribedTopics()) {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
        }
    }

    /**
     * Restores the two server values that the a2 and a3 tests change. JUnit runs this even when a
     * test fails, so a failed test cannot leave later tests in maintenance mode or with an unknown
     * default city.
     */
    @After
    public void restoreServer() {
        server.state.config.addProperty("MAINTENANCE_MODE", "0");
        server.state.cities.addProperty("defaultCity", "hyderabad");
    }

    /**
     * The intent may be null for a plain start, or it may carry launch_tab and offer extras. The
     * activity is returned once the base class's controller has built it.
     */
    private LaunchActivity start(Intent extras) {
        return launch(extras).get();
    }

    /**
     * Writes the key "City" straight into the city preferences instead of going through CityUtils.
     * commit() writes synchronously, so the next start reads the value.
     */
    private static void storeCity(String cityUrl) {
        app().getSharedPreferences(app().getString(R.string.city_prefs), 0).edit().putString("City", cityUrl).commit();
    }

    /**
     * Returns the URL part of the city that CityUtils reports. a2 expects null from it while the
     * server is in maintenance mode.
     */
    private static String storedCity() {
        return CityUtils.getCurrentCity(app()).getCityUrl();
    }

    /**
     * The home counts as shown only when the grid exists, has an adapter and has at least one
     * item. On the maintenance and no-location views there is no grid, so this returns false
     * instead of throwing.
     */
    private static boolean homeShown(LaunchActivity home) {
        RecyclerView grid = home.findViewById(R.id.recycler_grid_view_book);
        return grid != null && grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0;
    }

    /**
     * Returns the fragment that tab selections place in the shared container, which is the way
     * tests tell which tab is showing.
     */
    private static Fragment tab(LaunchActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Clicks the first row of the list whose texts contain the text. */
    private static void clickRow(RecyclerView list, String text) {
        // Only attached child views are scanned, so a row scrolled out of layout is never found.
        // Matching is by substring, so a city name matches a row that also names the state.
        for (int i = 0; i < list.getChildCount(); i++) {
            for (String t : texts(list.getChildAt(i))) {
                if (t.contains(text)) {
                    list.getChildAt(i).performClick();
                    // Runs the work that the click posted to the main looper before the caller
                    // asserts on its effects.
                    shadowOf(Looper.getMainLooper()).idle();
                    return;
                }
            }
        }
        // Reached only when no attached row contains the text.
        throw new AssertionError("no row " + text);
    }

    @Test
    public void a1_startShowsTheFourTabsInTheUsersLanguage() {
        LaunchActivity home = start(null);
        await(() -> homeShown(home));
        BottomNavigationView tabs = home.findViewById(R.id.bottomBar);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getMenu().size(); i++) titles.add(tabs.getMenu().getItem(i).getTitle().toString());
        assertEquals(Arrays.asList("Bookings open", "Pre-book", "Offers", "Profile"), titles);
        assertEquals("Bookings open", home.<androidx.appcompat.widget.Toolbar>findViewById(R.id.actionBar).getTitle());

        tabs.setSelectedItemId(R.id.prebook_tab);
        // The tab change commits its fragment transaction through the main looper, so the looper
        // is drained before tab() is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tab(home) instanceof ComingSoonFragment);
        assertEquals("Pre-book", home.<androidx.appcompat.widget.Toolbar>findViewById(R.id.actionBar).getTitle());
    }

    @Test
    public void a2_cityAtStart() {
        // no stored city: the server's city for this device is stored
        LaunchActivity first = start(null);
        // With no stored city, the first start takes the server's city for this device, which the
        // hooks keep at "hyderabad".
        await(() -> homeShown(first));
        assertEquals("hyderabad", storedCity());

        // stored city, server places the device elsewhere: the home renders, Snackbar offers the switch
        storeCity("vijayawada");
        LaunchActivity home = start(null);
        await(() -> screen(home).contains(lang("LOCATION_UPDATE_MESSAGE")) && homeShown(home));
        assertEquals("vijayawada", storedCity());
        // The Snackbar's action button replaces the stored "vijayawada" with the server's city.
        // The change is asynchronous, so the test awaits it.
        home.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        await(() -> "hyderabad".equals(storedCity()));

        // same city again: no Snackbar
        CyvozoApplication.isCityCheckShown = false;
        LaunchActivity again = start(null);
        await(() -> homeShown(again));
        assertFalse(screen(again).contains(lang("LOCATION_UPDATE_MESSAGE")));
    }

    @Test
    public void a2_theCitySnackbarOnAnotherTabChangesTheCity() {
        storeCity("vijayawada");
        // The launch_tab extra "launch_accounts" opens the profile tab. The city Snackbar must
        // appear there as well and change the city from that tab.
        LaunchActivity profile = start(new Intent().putExtra("launch_tab", "launch_accounts"));
        await(() -> screen(profile).contains(lang("LOCATION_UPDATE_MESSAGE")));
        assertTrue(tab(profile) instanceof YourProfileFragment);
        profile.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        await(() -> "hyderabad".equals(storedCity()));
        // Switching to the bookings tab loads the grid for the city the Snackbar just stored.
        profile.<BottomNavigationView>findViewById(R.id.bottomBar).setSelectedItemId(R.id.booking_open_tab);
        await(() -> homeShown(profile));
        assertTrue(screen(profile).contains("Hyderabad"));
    }

    @Test
    public void a2_maintenanceAndNoLocationViews() {
        // With maintenance mode on, the maintenance views show, the bottom bar is GONE and no city
        // is stored.
        server.state.config.addProperty("MAINTENANCE_MODE", "1");
        LaunchActivity down = start(null);
        await(() -> down.findViewById(R.id.maintenance_views_container).isShown());
        assertEquals(View.GONE, down.findViewById(R.id.bottomBar).getVisibility());
        assertNull(storedCity());

        server.state.config.addProperty("MAINTENANCE_MODE", "0");
        // When the default city is unknown to the server, the launch screen shows the no-location
        // view, and its button asks LocationActivity for a result with request code 111.
        server.state.cities.addProperty("defaultCity", "atlantis");
        LaunchActivity lost = start(null);
        await(() -> screen(lost).contains(lang("NO_LOCATION")));
        assertEquals(View.GONE, lost.findViewById(R.id.bottomBar).getVisibility());
        lost.findViewById(R.id.transition_button).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(lost).getNextStartedActivityForResult();
        assertEquals(LocationActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(111, picker.requestCode);
    }

    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void a3_cityPickerListsSearchesAndStoresTheCity() {
        server.state.cities.addProperty("defaultCity", "atlantis");
        LaunchActivity home = start(null);
        await(() -> screen(home).contains(lang("NO_LOCATION")));
        home.findViewById(R.id.transition_button).performClick();
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        // Robolectric only records the request, so the picker is built from the same intent the
        // launch screen sent.
        LocationActivity picker = open(LocationActivity.class, request.intent);
        RecyclerView list = picker.findViewById(R.id.common_city_rv);
        await(() -> list.getAdapter() != null && list.getChildCount() > 0);
        List<String> rows = texts(list);
        // The list starts with the "Popular cities" header. Warangal must sit below the "All
        // cities" header.
        assertEquals("Popular cities", rows.get(0));
        assertTrue(rows.contains("All cities"));
        assertTrue(rows.toString(), rows.indexOf("Warangal, Telangana") > rows.indexOf("All cities"));

        SearchView search = picker.findViewById(R.id.search);
        // The query filters by state as well as by city, so "andhra" leaves the single row
        // "Vijayawada, Andhra Pradesh".
        search.setQuery("andhra", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Vijayawada, Andhra Pradesh"), texts(list));
        search.setQuery("zzq", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen(picker).contains("No results found."));
        // The empty result must not collapse the search box.
        assertTrue("the search box keeps its room", search.isShown() && search.getHeight() > 0);
        search.setQuery("", false);
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing the query must restore exactly the rows captured before the search, in the same
        // order.
        assertEquals(rows, texts(list));

        // Picking a city finishes the picker with RESULT_OK and stores the city before the launch
        // screen gets the result.
        clickRow(list, "Bengaluru");
        await(picker::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("bengaluru", storedCity());

        server.state.cities.addProperty("defaultCity", "bengaluru");
        // receiveResult calls the launch screen's onActivityResult with the request code recorded
        // for this intent. That stands in for the result delivery that the two separately built
        // activities do not get on their own.
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, null);
        await(() -> homeShown(home));
        assertTrue(screen(home).contains("Bengaluru"));
    }

    @Test
    public void a3_aCityNoLongerServedClosesThePickerAndKeepsTheCity() {
        LaunchActivity home = start(null);
        await(() -> homeShown(home));
        home.findViewById(R.id.selected_city).performClick();
        LocationActivity picker = follow(home, LocationActivity.class);
        RecyclerView list = picker.findViewById(R.id.common_city_rv);
        await(() -> list.getChildCount() > 0);
        // the server stops serving Bengaluru while the picker still lists it
        server.state.cities.getAsJsonArray("cities").remove(3);
        clickRow(list, "Bengaluru");
        await(picker::isFinishing);
        // The picker closes on the stale choice and leaves the earlier stored city in place.
        assertEquals("hyderabad", storedCity());
    }

    @Test
    public void a4_launchTabsAndShortcuts() {
        storeCity("hyderabad");
        LaunchActivity home = start(null);
        await(() -> homeShown(home));
        // The launch screen publishes exactly four dynamic shortcuts. The ids are sorted so the
        // comparison does not depend on publishing order.
        List<ShortcutInfo> shortcuts = new ArrayList<>(app().getSystemService(ShortcutManager.class).getDynamicShortcuts());
        List<String> ids = new ArrayList<>();
        for (ShortcutInfo s : shortcuts) ids.add(s.getId());
        ids.sort(null);
        assertEquals(Arrays.asList("book_now", "order_now", "search", "view_profile"), ids);
        // Sorting the same way fixes the indices: 0 book_now, 1 order_now, 2 search, 3
        // view_profile. That makes get(1) the pre-book shortcut and get(3) the profile shortcut.
        shortcuts.sort((a, b) -> a.getId().compareTo(b.getId()));

        LaunchActivity prebook = open(LaunchActivity.class, shortcuts.get(1).getIntent());
        await(() -> tab(prebook) instanceof ComingSoonFragment);
        LaunchActivity profile = open(LaunchActivity.class, shortcuts.get(3).getIntent());
        await(() -> tab(profile) instanceof YourProfileFragment);
        assertEquals(R.id.profile_tab, profile.<BottomNavigationView>findViewById(R.id.bottomBar).getSelectedItemId());

        Intent offer = new Intent();
        // The offer extra is sent as a one-element list. The fragment must still receive the
        // single string "O2" as its "offer" argument.
        offer.putExtra("launch_tab", "launch_offer");
        offer.putExtra("offer", new ArrayList<>(Arrays.asList("O2")));
        LaunchActivity offers = start(offer);
        await(() -> tab(offers) instanceof HomeOfferFragment);
        assertEquals("O2", tab(offers).getArguments().getString("offer"));
        // The offer dialog appears only after its data loads, so the latest dialog is polled until
        // it shows the expected title.
        await(() -> {
            android.app.Dialog shown = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return shown != null && shown.isShowing() && "UPI Tuesday".equals(text(shown.getWindow().getDecorView(), R.id.dialog_title));
        });
    }

    @Test
    public void a5_settingsFromTheProfileMenu() {
        storeCity("hyderabad");
        // Signs in first so that the profile tab offers the settings menu item.
        SignIn.run("home-code");
        LaunchActivity home = start(null);
        await(() -> homeShown(home));
        home.<BottomNavigationView>findViewById(R.id.bottomBar).setSelectedItemId(R.id.profile_tab);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(home).clickMenuItem(R.id.info);
        SettingsActivity settings = follow(home, SettingsActivity.class);
        assertTrue(screen(settings).containsAll(Arrays.asList("Settings", "Language", "Message us")));

        settings.findViewById(R.id.push_settings).performClick();
        Intent channel = shadowOf(settings).getNextStartedActivity();
        // The push-settings row opens the system channel settings for "offer_channel".
        assertEquals("offer_channel", channel.getStringExtra(android.provider.Settings.EXTRA_CHANNEL_ID));

        settings.findViewById(R.id.share).performClick();
        // The share action starts a chooser, so the real share intent is taken from the chooser's
        // EXTRA_INTENT.
        Intent share = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + app().getPackageName()));
        settings.findViewById(R.id.rate).performClick();
        assertEquals("market://details?id=" + app().getPackageName(), shadowOf(settings).getNextStartedActivity().getDataString());
        settings.findViewById(R.id.privacy_policy).performClick();
        assertTrue(shadowOf(settings).getNextStartedActivity().getDataString().endsWith("/privacy_policy.html"));
        // Feedback opens a chat conversation, which is checked as a rise of one in the chat SDK's
        // shown count.
        int chats = Freshchat.getInstance(app()).getConversationsShown();
        settings.findViewById(R.id.feedback).performClick();
        assertEquals(chats + 1, Freshchat.getInstance(app()).getConversationsShown());

        settings.findViewById(R.id.languageButton).performClick();
        BaseFilterActivity languages = follow(settings, BaseFilterActivity.class);
        RecyclerView list = languages.findViewById(R.id.base_filter_list);
        // The language list has exactly two rows, and the test waits for both to bind.
        await(() -> list.getChildCount() == 2);
        clickRow(list, "हिन्दी");
        await(languages::isFinishing);
        // The activities are not resumed on their own here, so onResume is called by hand on the
        // settings and home screens to make them re-read the new language.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(settings);
        assertTrue(screen(settings).contains("(हिन्दी) Settings"));
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        shadowOf(Looper.getMainLooper()).idle();
        BottomNavigationView tabs = home.findViewById(R.id.bottomBar);
        assertEquals("बुकिंग खुली", tabs.getMenu().getItem(0).getTitle().toString());
    }

    @Test
    public void a6_contactShowsTheSitesAddressAndDialsOrMails() {
        // The contact screen's texts come from the site data the server returns.
        ContactUsActivity contact = open(ContactUsActivity.class, new Intent(app(), ContactUsActivity.class));
        List<String> shown = screen(contact);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Aruna Cinemas", "Contact us",
                "Aruna Cinemas,\n4th Floor, Lake View Plaza,\nAmeerpet, Hyderabad 500016", "care@arunacinemas.example")));
        contact.findViewById(R.id.phone).performClick();
        // The phone row dials with ACTION_DIAL and a tel: URI, so it does not place the call
        // itself.
        Intent dial = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+91 40 4000 1234", dial.getDataString());
        contact.findViewById(R.id.email).performClick();
        // Mail goes through a chooser. The wrapped intent carries the address as the first entry
        // of EXTRA_EMAIL and carries a fixed subject.
        Intent mail = shadowOf(contact).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("care@arunacinemas.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Feedback for Aruna Cinemas Android", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void a7_pushTopicsFollowTheCity() {
        LaunchActivity home = start(null);
        await(() -> homeShown(home));
        // The topics are compared as an ordered list. The Before hook guarantees that only this
        // start's subscriptions are present.
        assertEquals(Arrays.asList("global", "hyderabad"), new ArrayList<>(FirebaseMessaging.getInstance().getSubscribedTopics()));

        home.findViewById(R.id.selected_city).performClick();
        LocationActivity picker = follow(home, LocationActivity.class);
        RecyclerView list = picker.findViewById(R.id.common_city_rv);
        await(() -> list.getChildCount() > 0);
        clickRow(list, "Vijayawada");
        await(picker::isFinishing);
        // Picking another city must drop the old city's topic and keep "global".
        assertEquals(Arrays.asList("global", "vijayawada"), new ArrayList<>(FirebaseMessaging.getInstance().getSubscribedTopics()));
    }

    @Test
    public void a8_theConfirmationsRemindersShowTheShowTimeAndTheReviewWhichOpensTheMoviesReviews() throws Exception {
        // Books one seat over the real HTTP path: block seat A1 of show S003, create the order
        // with the block code, then pay by card.
        PurchasesService purchases = RetrofitClient.get(Constants.PURCHASE_URL).create(PurchasesService.class);
        String code = purchases.blockSeats("S003", new BlockSeats.Request(Arrays.asList("A1"))).execute().body().getBlockCode();
        purchases.createOrder(code, "Meera", "meera@mail.local", "9876543210", null).execute();
        purchases.pay(code, null, "CC").execute();
        PaymentGateway.paid = true;   // only a test may: the stand-in declines every payment of a run
        // hitReset must report the booking as paid before the confirmation screen can load it.
        assertTrue(purchases.hitReset(code, null, "ARUNA-ANDROID", "ANDROID").execute().body().isPaid());
        // SHOW_NOTIFICATION false keeps the confirmation from posting its own notification, so the
        // only notifications checked later come from the alarms.
        ConfirmationOldActivity confirmation = open(ConfirmationOldActivity.class,
                ConfirmationActivity.Companion.startActivityIntent(app(), code).putExtra("SHOW_NOTIFICATION", false));
        await(() -> "1".equals(text(confirmation, R.id.seats_count)));
        String reviews = Constants.SERVER_URL + "movies/kaveri-express/reviews";
        // The review URL stored in the "Alarm" preferences shows that the reminders were
        // scheduled.
        await(() -> reviews.equals(SharedPrefUtil.getInstance(app(), "Alarm").getString("url", "")));

        // the alarms go off: first the show time, then, after the show, the review
        NotificationManager manager = app().getSystemService(NotificationManager.class);
        List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf(app().getSystemService(AlarmManager.class)).getScheduledAlarms();
        // Exactly two alarms are expected: index 0 is the show-time reminder and index 1 is the
        // review reminder.
        assertEquals(2, alarms.size());
        alarms.get(0).operation.send();
        idle();
        // After each alarm fires, the notification under test is read from index 0 of the posted
        // notifications.
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Cyvozo " + code, shadowOf(shown).getContentTitle());
        assertTrue(shadowOf(shown).getContentText().toString(), shadowOf(shown).getContentText().toString().endsWith("at Aruna Talkies - Screen 1."));

        alarms.get(1).operation.send();
        idle();
        Notification review = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Review Kaveri Express", shadowOf(review).getContentTitle());
        // The review notification's tap intent opens the movie's reviews URL.
        assertEquals(reviews, shadowOf(review.contentIntent).getSavedIntent().getDataString());
    }

    @Test
    public void reminderWithoutAShowTimeAndBackPressRules() {
        // The broadcast carries a date but no show time. The receiver must then post no
        // notification.
        Intent alert = new Intent("cyvozo.alert.show.time.INTENT_ACTION").setClass(app(), ShowReminderReceiver.class);
        alert.putExtra("date", "tomorrow");
        app().sendBroadcast(alert);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(app().getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());

        storeCity("hyderabad");
        LaunchActivity home = start(null);
        await(() -> homeShown(home));
        // The first back press only shows the exit toast. A second press finishes the activity.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        assertEquals(lang("PRESS_BACK_TO_EXIT"), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
