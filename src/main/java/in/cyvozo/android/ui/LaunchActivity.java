/*
 * Runs the app's main screen: a bottom navigation bar whose tabs (bookings, assisted, offers,
 * profile) swap fragments into one container, plus a transition panel shown while a city is
 * resolved. onCreate binds views, reads filters and launch extras from the intent through
 * checkDeepLink, then setUpViews asks LocationApi to find or check the city. Its callbacks show
 * the maintenance panel, the no-location panel, or call setViewsForRender, which installs the tab
 * listener and then render() to title the tabs and load the selected one. The launch intent,
 * currentFilter, userProfileBundle and the lazily built bookings fragment are shared by several
 * tabs. Fragment callbacks switch screens by selecting a bar item, which re-enters the tab
 * listener.
 */
package in.cyvozo.android.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;

import in.arunacinemas.android.R;
import in.cyvozo.android.AssistedBookingKotlinData;
import in.cyvozo.android.Constants;
import in.cyvozo.android.Injection;
import in.cyvozo.android.CyvozoApplication;
import in.cyvozo.android.callbacks.IHomeOfferSelectedCallback;
import in.cyvozo.android.home.BookingsOpenPresenter;
import in.cyvozo.android.jtutils.CityUtils;
import in.cyvozo.android.model.MultipleFilter;
import in.cyvozo.android.mvp_location.LocationActivity;
import in.cyvozo.android.mvp_profile.login.LoginInitUtil;
import in.cyvozo.android.network.LocationApi;
import in.cyvozo.android.pushnotification.services.SharedPrefUtil;
import in.cyvozo.android.ui.fragments.AccountStatementFragment;
import in.cyvozo.android.ui.fragments.AssistedOrderHistoryFragment;
import in.cyvozo.android.ui.fragments.BookingOrderFragment;
import in.cyvozo.android.ui.fragments.HomeOfferFragment;
import in.cyvozo.android.ui.fragments.YourProfileFragment;
import in.cyvozo.android.util.AndroidUtils;
import in.cyvozo.android.util.IntentBundleUtils;
import in.cyvozo.android.util.NotificationHelper;
import in.cyvozo.android.util.UIUtils;
import in.cyvozo.android.view.JTCustomSFTextView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Implements the hosted fragments' callback interfaces, so each fragment can ask this activity to
 * change tabs or filters.
 */
public class LaunchActivity extends BaseActivity implements IHomeOfferSelectedCallback, BookingsOpenFragment.IBookingOpenInterface,
        AccountStatementFragment.AccountStatementCallback, AssistedOrderHistoryFragment.BookingAssistantCallback, BookingOrderFragment.BookingOrderCallback {
    /**
     * Selecting an item in code runs the listener installed by setupBottomBar, if one is set;
     * before that, it only marks the item.
     */
    BottomNavigationView bottomBar;
    private YourProfileFragment newProfileFragment;
    /**
     * Bookings filters, first read from the launch intent, saved under "filters" with the instance
     * state and changed by fragment callbacks; several methods check it for null before use.
     */
    private MultipleFilter currentFilter;
    /**
     * One Bundle is reused as the arguments of every YourProfileFragment built here, so keys put
     * into it stay set across tab switches.
     */
    private Bundle userProfileBundle;
    /**
     * Language name at the last render(); it stays empty until the first render, so onResume does
     * nothing before the views are set up.
     */
    private String currentLanguage = "";
    private long lastBackPressTime;
    BookingsOpenPresenter bookingsOpenPresenter;
    ConstraintLayout transitionViewsContainer;
    private ImageView transitionImage;
    private JTCustomSFTextView transitionTextView;
    private FrameLayout fragmentContainer;
    private Toolbar toolbar;
    /**
     * Built once, on the first visit to the bookings tab, and reused on later visits.
     */
    private BookingsOpenFragment bookingsOpenFragment;
    /**
     * Passed to BookingsOpenFragment.newInstance, so it only affects the fragment when that
     * fragment is first built.
     */
    private boolean shouldOpenFab;
    private Button transitionButton;


    @Override
    protected void onResume() {
        super.onResume();
        // Re-renders only when a city is set, a render has already happened, and the user's
        // language has changed since then, for example after it was changed on another screen.
        if (CityUtils.isCitySelected(this)) {
            if (!currentLanguage.isEmpty()) {
                if (!currentLanguage.equals(CyvozoApplication.languageString.getUserLanguage().getName())) {
                    render();
                }
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        fragmentContainer = findViewById(in.cyvozo.android.R.id.fragment_container);
        transitionImage = findViewById(in.cyvozo.android.R.id.transition_image);
        transitionViewsContainer = findViewById(in.cyvozo.android.R.id.transition_views_container);
        transitionButton = findViewById(in.cyvozo.android.R.id.transition_button);
        transitionTextView = findViewById(in.cyvozo.android.R.id.transition_text_content);
        // The button text uses the bundled font from assets.
        transitionButton.setTypeface(UIUtils.returnCustomTypeFace(this, "fonts/sf.ttf"));
        toolbar = findViewById(in.cyvozo.android.R.id.actionBar);
        toolbar.setLogo(R.drawable.loger_short);
        // Read before any tab is built, because the bookings presenter receives currentFilter when
        // it is created.
        currentFilter = IntentBundleUtils.getIntentToFilters(this, getIntent());
        setupActionBar();
        // Must exist before checkDeepLink, setupBottomBar or the tab listener put keys into it.
        userProfileBundle = new Bundle();
        bottomBar = findViewById(in.cyvozo.android.R.id.bottomBar);
        // Bar colours come from the app config, not from the layout.
        bottomBar.setBackgroundColor(Constants.config.getColors().getPrimaryColor());
        bottomBar.setItemIconTintList(Constants.config.getColors().getOnPrimaryColors());
        bottomBar.setItemTextColor(Constants.config.getColors().getOnPrimaryColors());
        // Runs before setUpViews installs the tab listener, so a tab chosen here is only marked as
        // selected; render() later loads whichever item is selected.
        checkDeepLink(getIntent());
        setUpViews();
        // Tried here and again after a city is found, since the preference flag stays set until
        // the city subscription succeeds.
        enablePushNotifications();
        // Whenever a direct child fragment resumes, the bar slides back to translationY 0, so a
        // bar moved away by scrolling comes back on a tab switch.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentResumed(FragmentManager fm, Fragment f) {
                super.onFragmentResumed(fm, f);
                bottomBar.clearAnimation();
                bottomBar.animate().translationY(0);

            }
        }, false);


    }

    private void enablePushNotifications() {
        // The "enablePushNotification" preference defaults to true; it is cleared only when
        // subscribeToCityTopic returns true, so a failed city subscription is retried on a later
        // call.
        if (SharedPrefUtil.getInstance(this, "Cyvozo").getBoolean("enablePushNotification", true)) {
            AndroidUtils.subscribeToGlobalTopic();
            if (AndroidUtils.subscribeToCityTopic(this)) {
                SharedPrefUtil.getInstance(this, "Cyvozo").putBoolean("enablePushNotification", false);

            }
        }
    }

    private void render() {
        // The language is recorded first, so onResume can tell when it changes later.
        currentLanguage = CyvozoApplication.languageString.getUserLanguage().getName();
        bottomBar.getMenu().findItem(in.cyvozo.android.R.id.booking_open_tab).setTitle(CyvozoApplication.languageString.getLangString("HOME_PAGE_BOOKINGS_TAB"));
        bottomBar.getMenu().findItem(in.cyvozo.android.R.id.prebook_tab).setTitle(CyvozoApplication.languageString.getLangString("HOME_PAGE_ASSISTED_TAB"));
        bottomBar.getMenu().findItem(in.cyvozo.android.R.id.offer_tab).setTitle(CyvozoApplication.languageString.getLangString("HOME_PAGE_OFFERS_TAB"));
        bottomBar.getMenu().findItem(in.cyvozo.android.R.id.profile_tab).setTitle(CyvozoApplication.languageString.getLangString("APPS_PROFILE_PAGE_TITLE"));
        // The selection is read directly, so a tab chosen before the listener existed is loaded
        // here.
        int selectedID = bottomBar.getSelectedItemId();
        if (selectedID == in.cyvozo.android.R.id.booking_open_tab) {
            setUpBookingFragment();
        } else if (selectedID == in.cyvozo.android.R.id.prebook_tab) {
            startFragment(ComingSoonFragment.newInstance());
            setupToolbar(CyvozoApplication.languageString.getLangString("HOME_PAGE_ASSISTED_TAB"));
        } else if (selectedID == in.cyvozo.android.R.id.offer_tab) {
            // Launched on the offers tab, it has no fragment yet: the listener builds it.
            if (getSupportFragmentManager().findFragmentById(in.cyvozo.android.R.id.fragment_container) == null) bottomBar.setSelectedItemId(in.cyvozo.android.R.id.offer_tab);
            setupToolbar(CyvozoApplication.languageString.getLangString("HOME_PAGE_OFFERS_TAB"));
        } else if (selectedID == in.cyvozo.android.R.id.profile_tab) {
            // A new profile fragment is built on each render and takes whatever userProfileBundle
            // holds, such as redirectToWallet put there by setupBottomBar.
            newProfileFragment = YourProfileFragment.newInstance();
            newProfileFragment.setArguments(userProfileBundle);
            startFragment(newProfileFragment);
            setupToolbar(CyvozoApplication.languageString.getLangString("APPS_PROFILE_PAGE_TITLE"));
        } else {
            // No known tab is selected, so only the title and the bar are set and no fragment is
            // loaded.
            setupToolbar(CyvozoApplication.languageString.getLangString("HOME_PAGE_BOOKINGS_TAB"));
            showBottomBar(true);
        }
    }


    private void setUpViews() {
        // With no city stored, LocationApi finds and stores one; with one stored, it checks
        // whether the current location still matches it. Each path ends in the maintenance panel,
        // the no-location panel, or setViewsForRender.
        if (!CityUtils.isCitySelected(this)) {
            // no city is selected
            new LocationApi().findCityAndSet(this, new LocationApi.LocationListener() {
                @Override
                public void maintenanceMode() {
                    // Maintenance hides both the transition panel and the bar and shows only the
                    // maintenance container.
                    transitionViewsContainer.setVisibility(View.GONE);
                    bottomBar.setVisibility(View.GONE);
                    findViewById(in.cyvozo.android.R.id.maintenance_views_container).setVisibility(View.VISIBLE);
                }

                @Override
                public void success() {
                    setViewsForRender();
                    // A city now exists, so the push subscription is tried again, including the
                    // city topic.
                    enablePushNotifications();
                }

                @Override
                public void error() {
                    // Shows the no-location panel, whose button opens LocationActivity with
                    // request 111; that result calls setUpViews again.
                    setupNoLocationViews();
                }
            });
        } else {


            new LocationApi().checkCity(this, new LocationApi.LocationCheckListener() {
                @Override
                public void maintenanceMode() {
                    transitionViewsContainer.setVisibility(View.GONE);
                    bottomBar.setVisibility(View.GONE);
                    findViewById(in.cyvozo.android.R.id.maintenance_views_container).setVisibility(View.VISIBLE);
                }

                @Override
                public void same() {
                    // The stored city still matches, so the screen is built at once.
                    setViewsForRender();
                }

                @Override
                public void changed(String city) {
                    // Once the static flag is set, later changed() calls skip the prompt, for
                    // example when this activity is recreated.
                    if (!CyvozoApplication.isCityCheckShown) {
                        CyvozoApplication.isCityCheckShown = true;
                        Snackbar snackbar = Snackbar
                                .make(findViewById(in.cyvozo.android.R.id.roott),
                                        CyvozoApplication.languageString.getLangString("LOCATION_UPDATE_MESSAGE"),
                                        9000).setActionTextColor(ContextCompat.getColor(LaunchActivity.this, R.color.accent_color)).
                                        setAction(CyvozoApplication.languageString.getLangString("LOCATION_UPDATE_CONFIRM_BUTTON"), v -> {
                                            // Confirming switches to the detected city, and once
                                            // that completes the bookings presenter restarts to
                                            // reload for it.
                                            CityUtils.changeCity(LaunchActivity.this, city, movieList -> {
                                                // the bookings tab has a presenter only once it was shown
                                                if (bookingsOpenPresenter != null) bookingsOpenPresenter.start();
                                            });
                                        });
                        // Lift the snackbar by the bar's height so it sits above the bottom
                        // navigation (a margin set here would be reset on show). It stays for
                        // 9000 ms unless dismissed.
                        snackbar.setAnchorView(bottomBar);
                        snackbar.show();
                    }
                    // The screen is built with the stored city whether or not the user acts on the
                    // prompt.
                    setViewsForRender();

                }


                @Override
                public void error() {
                    // A failed check does not block the screen; the stored city is used.
                    setViewsForRender();
                }
            });
        }
    }

    /**
     * this sets up the final views and does the rendering
     */
    final void setViewsForRender() {
        transitionViewsContainer.setVisibility(View.GONE);
        bottomBar.setVisibility(View.VISIBLE);
        // Order matters: setupBottomBar installs the listener, and may first select the profile
        // tab, before render() loads the selected tab. onNewIntent calls this again for a new
        // intent.
        setupBottomBar(getIntent());
        enableFeatures();
        render();
    }

    /**
     * this enables new features of different android versions
     */
    private void enableFeatures() {

        // Notification channels exist only from API 26 (O) on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationHelper.createNotificationChannels(this);
        }

        // ShortcutManager is available from API 25 (N_MR1) on, which is why createShortcut
        // requires that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            createShortcut();
        }
    }


    /**
     * checks for deep links
     */
    private void checkDeepLink(Intent resetIntent) {
        // Routes the intent: a URI consults one-shot flags in LoginInitUtil, clearing each flag
        // once it is used; a launch_tab extra picks a tab; an offer extra reads should_show_fab.
        AndroidUtils.handleOnNewIntent(resetIntent);
        String dataString = resetIntent.getDataString();
        if (dataString != null) {
            if (LoginInitUtil.getInstance().isShouldOpenComingSoon()) {
                LoginInitUtil.getInstance().setShouldOpenComingSoon(false);
                if (bottomBar != null) {
                    bottomBar.setSelectedItemId(in.cyvozo.android.R.id.prebook_tab);
                }
            } else if (LoginInitUtil.getInstance().isShouldOpenProfile()) {
                LoginInitUtil.getInstance().setShouldOpenProfile(false);
                // No tab is changed here; the intent gets redirectToWallet, which setupBottomBar
                // later turns into the profile tab opened on the wallet page.
                resetIntent.putExtra("redirectToWallet", true);
            }
        }
        if (resetIntent.hasExtra("launch_tab")) {
            switch (resetIntent.getStringExtra("launch_tab")) {
                case "launch_prebook":
                    bottomBar.setSelectedItemId(in.cyvozo.android.R.id.prebook_tab);
                    // Removed once used, so a later setupBottomBar or render with the same intent
                    // does not force this tab again.
                    resetIntent.removeExtra("launch_tab");
                    break;
                case "launch_accounts":
                    bottomBar.setSelectedItemId(in.cyvozo.android.R.id.profile_tab);
                    resetIntent.removeExtra("launch_tab");
                    break;
                case "launch_book_now":
                    bottomBar.setSelectedItemId(in.cyvozo.android.R.id.booking_open_tab);
                    resetIntent.removeExtra("launch_tab");
                    break;
                case "launch_offer":
                    // Kept: the offer tab's listener reads it to open the launch's offer.
                    bottomBar.setSelectedItemId(in.cyvozo.android.R.id.offer_tab);
            }
        }
        if (resetIntent.hasExtra("offer")) {
            // Reads getIntent(), which is the same object as resetIntent on both call paths,
            // because onNewIntent calls setIntent first.
            shouldOpenFab = getIntent().getBooleanExtra("should_show_fab", false);
        }
    }

    private void setupNoLocationViews() {
        transitionViewsContainer.setVisibility(View.VISIBLE);
        transitionImage.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.location_illustration));
        transitionTextView.setText(CyvozoApplication.languageString.getLangString("NO_LOCATION"));
        transitionButton.setVisibility(View.VISIBLE);
        transitionButton.setText(CyvozoApplication.languageString.getLangString("SEARCH_CITY_PLACEHOLDER"));
        bottomBar.setVisibility(View.GONE);
        // Request code 111 is handled in onActivityResult by running the city lookup again.
        transitionButton.setOnClickListener(v -> startActivityForResult(new Intent(LaunchActivity.this, LocationActivity.class), 111));
    }

    private void startFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(in.cyvozo.android.R.id.fragment_container, fragment);
        // Allowing state loss lets the swap happen even after the state is saved, for example from
        // a late location callback, at the cost of losing the change if the activity is restored.
        transaction.commitAllowingStateLoss();
    }


    private void setupBottomBar(Intent intent) {
        // Skips all view work when the activity is already closing, for example when a location
        // callback arrives late.
        if (isFinishing()) return;
        fragmentContainer.setVisibility(View.VISIBLE);
        // For a wallet or order redirect the toolbar is titled for the profile and its logo
        // removed before any fragment is shown.
        if (intent.hasExtra("redirectToWallet") || intent.hasExtra("shouldOpenOrder")) {
            toolbar.setTitle(CyvozoApplication.languageString.getLangString("APPS_PROFILE_PAGE_TITLE"));
            toolbar.setTitleTextAppearance(this, R.style.Theme_Toolbar_Title);
            toolbar.setLogo(null);
            // Only a true redirectToWallet sends the recharge broadcast; every other case in this
            // branch sends the order one.
            if (intent.hasExtra("redirectToWallet") && intent.getBooleanExtra("redirectToWallet", false)) {
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("android.cyvozo.recharge.completed.ACTION"));
                // render() builds the profile from this bundle, which then opens on the wallet page.
                userProfileBundle.putBoolean("redirectToWallet", true);
            } else {
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("android.cyvozo.orderCompleted.ACTION"));
            }
            // The listener is detached, so selecting the profile tab here builds no fragment;
            // render() builds it afterwards from userProfileBundle.
            bottomBar.setOnNavigationItemSelectedListener(null);
            bottomBar.setSelectedItemId(in.cyvozo.android.R.id.profile_tab);
        }
        // Returning true makes the bar show the item as selected.
        bottomBar.setOnNavigationItemSelectedListener(item -> {
            int itemId = item.getItemId();
            if (itemId == in.cyvozo.android.R.id.booking_open_tab) {
                //load booking open fragment
                setUpBookingFragment();
            } else if (itemId == in.cyvozo.android.R.id.prebook_tab) {
                startFragment(ComingSoonFragment.newInstance());
                setupToolbar(CyvozoApplication.languageString.getLangString("HOME_PAGE_ASSISTED_TAB"));
            } else if (itemId == in.cyvozo.android.R.id.offer_tab) {
                // Only a launch_offer launch opens a given offer, the first entry of the offer
                // extra that startActivityIntent fills from the filter's selected offers;
                // checkDeepLink keeps launch_tab for this case.
                if (getIntent().hasExtra("launch_tab")) {
                    if (getIntent().getStringExtra("launch_tab").equals("launch_offer")) {
                        startFragment(HomeOfferFragment.newInstance(true, getIntent().getStringArrayListExtra("offer").get(0)));
                    } else {
                        startFragment(HomeOfferFragment.newInstance(false, ""));
                    }
                } else {
                    startFragment(HomeOfferFragment.newInstance(false, ""));
                }
                setupToolbar(CyvozoApplication.languageString.getLangString("HOME_PAGE_OFFERS_TAB"));
            } else if (itemId == in.cyvozo.android.R.id.profile_tab) {
                // Here intent is the one given when the listener was installed, and its extras are
                // copied into the shared profile bundle.
                if (intent.hasExtra("booking_code")) {
                    userProfileBundle.putString("booking_code", intent.getStringExtra("booking_code"));
                }
                if (intent.hasExtra("mobile_email")) {
                    userProfileBundle.putString("mobile_email", intent.getStringExtra("mobile_email"));
                }
                if (intent.hasExtra("unpaid")) {
                    userProfileBundle.putBoolean("unpaid", intent.getBooleanExtra("unpaid", false));
                }
                if (intent.hasExtra("shouldOpenOrder")) {
                    userProfileBundle.putBoolean("order", intent.getBooleanExtra("shouldOpenOrder", false));
                }
                if (intent.hasExtra("redirectToWallet")) {
                    userProfileBundle.putBoolean("redirectToWallet", intent.getBooleanExtra("redirectToWallet", false));
                }
                // Removing these from the activity's intent stops a later setupBottomBar from
                // redirecting again; the values already copied stay in userProfileBundle.
                getIntent().removeExtra("redirectToWallet");
                getIntent().removeExtra("shouldOpenOrder");
                newProfileFragment = YourProfileFragment.newInstance();
                newProfileFragment.setArguments(userProfileBundle);
                startFragment(newProfileFragment);
                setupToolbar(CyvozoApplication.languageString.getLangString("APPS_PROFILE_PAGE_TITLE"));
            } else {
                // load home page
                if (bookingsOpenFragment == null) {
                    // Any other item falls back to the bookings fragment, built here only if no
                    // earlier visit built it.
                    bookingsOpenFragment = BookingsOpenFragment.newInstance(true, shouldOpenFab);
                    BookingsOpenPresenter bookingsOpenPresenter = new BookingsOpenPresenter(Injection.provideMoviesRepository(getApplicationContext()),
                            Injection.provideCitiesRepository(getApplicationContext()), currentFilter,
                            LaunchActivity.this, bookingsOpenFragment);
                    bookingsOpenFragment.setPresenter(bookingsOpenPresenter);
                }
                startFragment(bookingsOpenFragment);
                setupToolbar(CyvozoApplication.languageString.getLangString("HOME_PAGE_BOOKINGS_TAB"));
                showBottomBar(true);
            }
            return true;
        });
    }

    private void setUpBookingFragment() {
        // When AssistedBookingKotlinData's fromMultipleFilter flag is set, this call only clears
        // it and skips the fragment swap; the title and bar still update.
        if (!AssistedBookingKotlinData.Companion.getInstance().getFromMultipleFilter()) {
            if (bookingsOpenFragment == null) {
                bookingsOpenFragment = BookingsOpenFragment.newInstance(true, shouldOpenFab);
                bookingsOpenPresenter = new BookingsOpenPresenter(Injection.provideMoviesRepository(getApplicationContext()),
                        Injection.provideCitiesRepository(getApplicationContext()), currentFilter,
                        LaunchActivity.this, bookingsOpenFragment);
                bookingsOpenFragment.setPresenter(bookingsOpenPresenter);
            } else {
                // On later visits the existing presenter just receives the current filter, which
                // may have changed through the filter callbacks.
                bookingsOpenPresenter.setCurrentFilter(currentFilter);
            }
            startFragment(bookingsOpenFragment);
        } else {
            AssistedBookingKotlinData.Companion.getInstance().setFromMultipleFilter(false);
        }
        setupToolbar(CyvozoApplication.languageString.getLangString("HOME_PAGE_BOOKINGS_TAB"));
        showBottomBar(true);
    }

    private void setupToolbar(String title) {
        // Drops the logo shown at launch and rebuilds the options menu for the new screen.
        toolbar.setTitle(title);
        invalidateOptionsMenu();
        toolbar.setLogo(null);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The sign-in page returns to this singleTask activity: app://home?code=...
        AndroidUtils.handleOnNewIntent(intent);
        // Other screens come back with the start's extras (a paid recharge's redirectToWallet,
        // launch_tab, shouldOpenOrder, ...), which are handled as at the start.
        if (intent.getData() == null && intent.getExtras() != null) {
            // setIntent comes first, so getIntent() in checkDeepLink, setupBottomBar and the tab
            // listener sees the new extras.
            setIntent(intent);
            checkDeepLink(intent);
            // While the bar is hidden by the transition, no-location or maintenance panel, nothing
            // is rebuilt now; a later setViewsForRender reads the stored intent.
            if (bottomBar.getVisibility() == View.VISIBLE) setViewsForRender();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Any returning result hides the transition panel.
        if (transitionViewsContainer != null) {
            transitionViewsContainer.setVisibility(View.GONE);
        }
        switch (requestCode) {
            case 111:
                // Coming back from LocationActivity runs the city lookup again, which picks up a
                // city chosen there.
                setUpViews();
                break;
            case 103:
                // A cancelled result sets shouldOpenFab, reinstalls the listener for the current
                // intent and opens the profile tab.
                if (resultCode == RESULT_CANCELED) {
                    // transaction unsuccessful
                    shouldOpenFab = true;
                    setupBottomBar(getIntent());
                    bottomBar.setSelectedItemId(in.cyvozo.android.R.id.profile_tab);
                }
                break;

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the filter is saved; onRestoreInstanceState runs after onCreate has read filters
        // from the intent, so the saved filter replaces those.
        if (currentFilter != null) {
            Bundle bundle = IntentBundleUtils.filterToBundle(currentFilter);
            outState.putBundle("filters", bundle);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        currentFilter = IntentBundleUtils.getArgumentsToFilters(this, savedInstanceState.getBundle("filters"));
    }

    @Override
    public void updateFilters(String key, ArrayList<String> values) {
        // With a filter present, the values are merged in under key; with none, a new
        // MultipleFilter(this) becomes currentFilter.
        if (currentFilter != null) {
            currentFilter.addFilter(key, values);
        } else {
            currentFilter = new MultipleFilter(this);
        }
    }

    @Override
    public void updateFilters(MultipleFilter filter) {
        // Only the reference changes; setUpBookingFragment hands it to the presenter on the next
        // bookings visit.
        currentFilter = filter;
    }

    @Override
    public void updateTab(int menuId) {
        if (menuId == in.cyvozo.android.R.id.profile_tab) {
            // A fragment that opens the profile marks order in the shared bundle, so the profile
            // is built with order true.
            userProfileBundle.putBoolean("order", true);
        }
        bottomBar.setSelectedItemId(menuId);
    }

    @Override
    public void onBackPressed() {
        // Exit only when the previous back press came less than 2000 ms ago. lastBackPressTime starts at
        // 0, so the first press always just shows the toast. For example, presses at 10000 and
        // 11500 exit because 10000 + 2000 > 11500, while presses at 10000 and 12500 only show the
        // toast again.
        if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();
            // finishAffinity also finishes the activities below this one in the task that share
            // its affinity.
            finishAffinity();
        } else {
            Toast.makeText(this, CyvozoApplication.languageString.getLangString("PRESS_BACK_TO_EXIT"), Toast.LENGTH_SHORT).show();
        }
        // Updated on every press, so the 2000 ms window is measured from the latest press.
        lastBackPressTime = System.currentTimeMillis();
    }

    @Override
    protected void setupActionBar() {
        super.setupActionBar();
        ActionBar actionBar = getSupportActionBar();
        // The home-as-up arrow is off and the default title is hidden, leaving the toolbar's icon
        // shown with no elevation.
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setElevation(0);
        actionBar.setDisplayShowTitleEnabled(false);
    }


    @Override
    public void removeOffer() {

    }

    @Override
    public void onUpdateTab(String key) {
        // The picked offer key becomes a one-item list under the "offer" filter; a missing filter
        // is rebuilt from the launch intent first.
        ArrayList<String> offers = new ArrayList<>();
        offers.add(key);
        if (currentFilter == null) {
            currentFilter = IntentBundleUtils.getIntentToFilters(this, getIntent());
        }
        currentFilter.addFilter("offer", offers);
        // The bookings fragment gets the updated filter, then selecting the item runs the tab
        // listener as well.
        setUpBookingFragment();
        bottomBar.setSelectedItemId(in.cyvozo.android.R.id.booking_open_tab);
    }

    /**
     * Builds the intent this activity reads at launch: launch_tab for checkDeepLink, each filter
     * dimension's selected values as its own extra, and should_show_fab. A null filter is replaced
     * by new MultipleFilter(context).
     */
    public static Intent startActivityIntent(Context context, MultipleFilter filter, String launchTab, boolean shouldShowFab) {
        Intent intent = new Intent(context, LaunchActivity.class);
        if (filter == null) {
            filter = new MultipleFilter(context);
        }
        intent.putExtra("launch_tab", launchTab);
        intent.putExtra("movie", filter.getMovieInstance().getSelectedFilters());
        intent.putExtra("offer", filter.getOfferInstance().getSelectedFilters());
        intent.putExtra("theatre", filter.getTheatreInstance().getSelectedFilters());
        intent.putExtra("screen", filter.getScreenInstance().getSelectedFilters());
        intent.putExtra("date", filter.getDateInstance().getSelectedFilters());
        intent.putExtra("time", filter.getTimeInstance().getSelectedFilters());
        intent.putExtra("should_show_fab", shouldShowFab);
        intent.putExtra("showtime", filter.getShowTimeInstance().getSelectedFilters());
        // NEW_TASK lets a non-activity context start it; CLEAR_TOP closes activities above a
        // running instance so the intent reaches that instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    public void showBottomBar(boolean show) {
        // The cast requires the bar to sit directly in a CoordinatorLayout.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomBar.getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        CoordinatorLayout layout = findViewById(in.cyvozo.android.R.id.roott);
        if (behavior != null) {
            // Fakes a fast vertical fling on the bar's behavior, with velocity -10000 when show is
            // true and 10000 otherwise; the behavior decides how to react, and with no behavior
            // attached nothing happens.
            behavior.onNestedFling(layout, bottomBar, null, 0, show ? -10000 : 10000, true);
        }
    }

    @Override
    public void onNoPrebookOrdersUpdateTab() {
        // Fragment callbacks switch screens only by selecting an item, which lets the tab listener
        // build the fragment.
        bottomBar.setSelectedItemId(in.cyvozo.android.R.id.prebook_tab);
    }

    @Override
    public void onNoTransactionFound() {
        // No transactions sends the user back to the bookings tab.
        bottomBar.setSelectedItemId(in.cyvozo.android.R.id.booking_open_tab);
    }

    @Override
    public void onNoBookingHistoryFound() {
        // Empty booking history also falls back to the bookings tab.
        bottomBar.setSelectedItemId(in.cyvozo.android.R.id.booking_open_tab);
    }

    @RequiresApi(api = Build.VERSION_CODES.N_MR1)
    private void createShortcut() {
        // Publishes launcher shortcuts. Three reopen this activity with a launch_tab extra that
        // checkDeepLink maps to a tab, and one opens MovieSearchActivity.
        ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);

        Intent bookNowIntent = new Intent(getApplicationContext(), LaunchActivity.class);
        // Shortcut intents must carry an action, otherwise the builder rejects them.
        bookNowIntent.setAction(Intent.ACTION_VIEW);
        bookNowIntent.putExtra("launch_tab", "launch_book_now");

        ShortcutInfo bookNowShortcut = new ShortcutInfo.Builder(this, "book_now")
                .setIntent(bookNowIntent)
                .setShortLabel(getString(R.string.book_now))
                .setLongLabel(getString(R.string.book_now))
                .setIcon(Icon.createWithResource(this, R.drawable.jt_now_showing_launcher_icon))
                .build();

        Intent orderNowIntent = new Intent(getApplicationContext(), LaunchActivity.class);
        orderNowIntent.setAction(Intent.ACTION_VIEW);
        orderNowIntent.putExtra("launch_tab", "launch_prebook");

        ShortcutInfo orderNowShortcut = new ShortcutInfo.Builder(this, "order_now")
                .setIntent(orderNowIntent)
                .setShortLabel(getString(R.string.order_now))
                .setLongLabel(getString(R.string.order_now))
                .setIcon(Icon.createWithResource(this, R.drawable.jt_assistant_launcher_icon))
                .build();

        Intent searchIntent = new Intent(getApplicationContext(), MovieSearchActivity.class);
        searchIntent.setAction(Intent.ACTION_VIEW);

        ShortcutInfo searchShortcut = new ShortcutInfo.Builder(this, "search")
                .setIntent(searchIntent)
                .setShortLabel(getString(R.string.search_movie))
                .setLongLabel(getString(R.string.search_movie))
                .setIcon(Icon.createWithResource(this, R.drawable.jt_search_launcher_icon))
                .build();

        Intent profileIntent = new Intent(getApplicationContext(), LaunchActivity.class);
        profileIntent.setAction(Intent.ACTION_VIEW);
        profileIntent.putExtra("launch_tab", "launch_accounts");

        ShortcutInfo profileShortcut = new ShortcutInfo.Builder(this, "view_profile")
                .setIntent(profileIntent)
                .setShortLabel(getString(R.string.view_profile))
                .setLongLabel(getString(R.string.view_profile))
                .setIcon(Icon.createWithResource(this, R.drawable.jt_profile_launcher_icon))
                .build();

        // getSystemService can return null; setDynamicShortcuts replaces any earlier dynamic set,
        // and this runs again on each setViewsForRender.
        if (shortcutManager != null) {
            shortcutManager.setDynamicShortcuts(Arrays.asList(bookNowShortcut, orderNowShortcut, searchShortcut, profileShortcut));
        }
    }

}
