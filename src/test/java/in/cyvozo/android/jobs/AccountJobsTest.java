/*
 * Robolectric tests that drive the app's profile and offers tabs from the launch screen against a
 * local test server, checking screens, intents and balances rather than internals. Each test
 * starts from a fresh home screen and often goes through signIn, which follows the browser round
 * trip and waits for the profile hub to grow from one page to five. Helpers then find the hub's
 * pages, pick a month or year, and lay out lists so their rows can be read and clicked. Payment
 * flows are followed by reading each next started intent and opening that screen with it. Tests
 * that change the server's data or flags, or stop the server, do so before the step that reads the
 * data.
 */
package in.cyvozo.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.io.FileOutputStream;

import in.arunacinemas.android.R;
import in.cyvozo.android.Constants;
import in.cyvozo.android.model.BlockSeats;
import in.cyvozo.android.network.LoginHelper;
import in.cyvozo.android.network.PurchasesService;
import in.cyvozo.android.network.RetrofitClient;
import in.cyvozo.android.payment.PaymentActivity;
import in.cyvozo.android.ui.BaseFilterActivity;
import in.cyvozo.android.ui.BookingsOpenFragment;
import in.cyvozo.android.ui.CardPaymentActivity;
import in.cyvozo.android.ui.ConfirmationOldActivity;
import in.cyvozo.android.ui.LaunchActivity;
import in.cyvozo.android.ui.OfferDetailActivity;
import in.cyvozo.android.ui.PaymentManagerActivity;
import in.cyvozo.android.ui.PostPaymentManagerActivity;
import in.cyvozo.android.ui.WalletBalanceActivity;
import in.cyvozo.android.account.SignIn;
import in.cyvozo.android.ui.fragments.AccountStatementFragment;
import in.cyvozo.android.ui.fragments.BookingOrderFragment;
import in.cyvozo.android.ui.fragments.HomeOfferFragment;
import in.cyvozo.android.ui.fragments.UserProfileFragment;
import in.cyvozo.android.ui.fragments.WalletFragment;
import in.cyvozo.android.ui.fragments.YourProfileFragment;
import in.cyvozo.stubserver.PaymentGateway;
import in.cyvozo.stubserver.StubServer;

/** Jobs D1-D6 and E1 from the app's start: profile tab (sign-in, hub, wallet, gift card, statement, bookings) and offers tab. */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountJobsTest extends AppTest {
    /**
     * Lifecycle handle for the launch screen, used to pause, stop, restart and resume it and to
     * deliver deep-link intents as if the app were brought back from another app.
     */
    private ActivityController<LaunchActivity> controller;
    /**
     * The launched activity itself; every helper looks up views and fragments through it.
     */
    private LaunchActivity home;

    /**
     * Runs before each test, so each test starts from a new home screen.
     */
    @Before
    public void start() {
        controller = launch(null);
        home = controller.get();
        // the home screen is ready when its first tab has come
        await(() -> home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null);
    }

    /**
     * Selecting an item on the bottom bar runs the bar's selection listener, which swaps the
     * fragment in fragment_container; idle() then lets that transaction run before anyone reads
     * the container.
     */
    private void tab(int id) {
        ((BottomNavigationView) home.findViewById(R.id.bottomBar)).setSelectedItemId(id);
        idle();
    }

    /**
     * The profile hub's pager. It exists only while the profile tab's fragment is shown, so this
     * returns null on other tabs.
     */
    private ViewPager pager() {
        return home.findViewById(R.id.profile_view_pager);
    }

    /** The profile hub's page of this type that is on screen. */
    private <T extends Fragment> View page(Class<T> type) {
        // The cast assumes the profile tab is selected; on any other tab the container holds
        // another fragment and this throws ClassCastException.
        YourProfileFragment hub = (YourProfileFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Child fragments include pages that have been created but whose views are gone, so only a
        // page with a live view counts; the first match is returned.
        for (Fragment f : hub.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return f.getView();
        }
        // Null means the pager has not yet created this page or has destroyed its view; showPage
        // waits for it to become non-null.
        return null;
    }

    /** Profile tab, sign-in button, the browser's hand-off, then its return to app://home. */
    private void signIn() {
        // Signed out, the hub shows one page, the sign-in page, so the count check proves the user
        // starts signed out.
        tab(R.id.profile_tab);
        assertEquals(1, pager().getAdapter().getCount());
        page(UserProfileFragment.class).findViewById(R.id.user_sign_in).performClick();
        // The sign-in button hands off to the browser with an ACTION_VIEW intent, which the shadow
        // records instead of starting.
        Intent browser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString(), browser.getDataString().startsWith(
                Constants.SERVER_URL + "moviepass/dialog/authorize?redirect_uri=app://home&response_type=code&client_id=aruna-android"));
        controller.pause().stop();
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("app://home?code=c0de&expires_in=3600"))
                .putExtra("com.android.browser.application_id", "browser"));
        controller.restart().resume();
        // Five pages means the sign-in with the returned code went through and the hub rebuilt
        // itself for a signed-in user.
        await(() -> pager().getAdapter().getCount() == 5);
        assertTrue(LoginHelper.isLoggedIn(home));
    }

    private View showPage(int index, Class<? extends Fragment> type) {
        // Setting the item alone does not attach the page; idle() runs the pager's pending work
        // and the wait covers pages whose view comes later.
        pager().setCurrentItem(index);
        idle();
        await(() -> page(type) != null);
        return page(type);
    }

    /** Waits until the page's first load (this month) has shown its rows or its empty view. */
    private static void settled(View root, int listId) {
        // Done means the spinner is hidden and either the empty or error view (transition
        // container) or the list with an adapter is visible; checking the adapter avoids reading a
        // list that is visible but not yet filled.
        await(() -> root.findViewById(R.id.progress).getVisibility() != View.VISIBLE
                && (root.findViewById(R.id.transition_views_container).getVisibility() == View.VISIBLE
                || root.findViewById(listId).getVisibility() == View.VISIBLE && ((RecyclerView) root.findViewById(listId)).getAdapter() != null));
    }

    /** Opens the month or year grid by its label and taps the entry. */
    private static void pick(View root, int label, String entry) {
        // The label's click opens the year or month grid in year_month_rv.
        root.findViewById(label).performClick();
        idle();
        RecyclerView grid = root.findViewById(R.id.year_month_rv);
        // Measuring with zero specs (UNSPECIFIED) and laying out at 1000 by 2000 makes the grid
        // create child views in Robolectric; without a layout getChildCount() stays 0 and every
        // pick would fail.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        // Only laid-out children are searched, and the match is exact text, so "Sep" and
        // "September" are different entries; the first match is clicked.
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView b = grid.getChildAt(i).findViewById(R.id.year_or_month_button);
            if (b.getText().toString().equals(entry)) {
                b.performClick();
                idle();
                return;
            }
        }
        // Failing here rather than returning quietly keeps a missing entry from turning into a
        // later timeout.
        throw new AssertionError("no " + entry);
    }

    private static RecyclerView list(View root, int id, int count) {
        RecyclerView rv = root.findViewById(id);
        // Waits for the exact row count, so a test asking for 2 rows keeps waiting while an
        // earlier month's 1 row is still shown.
        await(() -> rv.getVisibility() == View.VISIBLE && rv.getAdapter() != null && rv.getAdapter().getItemCount() == count);
        // A fixed 720 width and a height of up to 20000 lay out every row of these short lists, so
        // findViewHolderForAdapterPosition finds a holder for any position.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 720, 20000);
        return rv;
    }

    private static View row(RecyclerView rv, int position) {
        // Works only after a layout such as list() does; a position that is not laid out has no
        // holder and this throws NullPointerException.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Dialog dialogTitled(String title) {
        // Polls until the latest dialog is showing and its dialog_title reads exactly the given
        // title; an older or dismissed dialog with the same title does not count.
        await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView t = d == null || !d.isShowing() ? null : d.findViewById(R.id.dialog_title);
            return t != null && title.equals(t.getText().toString());
        });
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void d1SignInFromTheProfileTabAndSignOut() {
        // signIn already asserts the five pages and the logged-in flag; this test adds the name
        // shown and the sign-out path.
        signIn();
        assertEquals("Meera Iyer", text(page(UserProfileFragment.class), R.id.user_name));

        shadowOf(home).clickMenuItem(R.id.logout);
        idle();
        // Confirming the dialog's positive button both clears the session and opens the server's
        // logout URL in the browser, checked next.
        dialogTitled("Sign out").findViewById(R.id.dialog_positive_button).performClick();
        idle();
        assertEquals(Constants.SERVER_URL + "moviepass/logout?redirect_url=app://home",
                shadowOf(home).getNextStartedActivity().getDataString());
        // Back to the single signed-out page, with the tab strip hidden and the logged-out view on
        // that page.
        await(() -> pager().getAdapter().getCount() == 1);
        assertFalse(LoginHelper.isLoggedIn(home));
        assertEquals(View.GONE, home.findViewById(R.id.profile_tabs).getVisibility());
        assertEquals(View.VISIBLE, page(UserProfileFragment.class).findViewById(R.id.user_logged_out).getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void d2ProfileHubHasFivePagesForASignedInUser() throws Exception {
        signIn();
        TabLayout tabs = home.findViewById(R.id.profile_tabs);
        assertEquals(5, tabs.getTabCount());
        assertEquals(View.VISIBLE, tabs.getVisibility());
        View profile = page(UserProfileFragment.class);
        assertTrue(text(profile, R.id.user_email).contains("meera.iyer@work.local"));
        assertEquals("Mobile: 9876543210", text(profile, R.id.user_mobile));
        // Pages 1, 3 and 4 are wallet, bookings and statement; each must attach its view once
        // selected.
        assertNotNull(showPage(1, WalletFragment.class));
        assertNotNull(showPage(3, BookingOrderFragment.class));
        assertNotNull(showPage(4, AccountStatementFragment.class));

        // Back to the first page before drawing, so the picture shows the user's profile.
        pager().setCurrentItem(0);
        idle();
        View root = home.getWindow().getDecorView().getRootView();
        // The bitmap takes the decor view's laid-out size; the file goes under target, created
        // first since FileOutputStream does not create folders.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File("target/profile.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Signed in, the profile hub's wallet page with the data file's balance shown. */
    private View walletPage() {
        signIn();
        View wallet = showPage(1, WalletFragment.class);
        // The wallet page is ready only when the balance from the server's data has loaded;
        // callers rely on this starting balance of 450.
        await(() -> "\u20B9450.00".equals(text(wallet, R.id.balance_text)));
        return wallet;
    }

    @Test
    public void d3WalletBalanceOfferAndRechargeHandOffForEachMode() throws Exception {
        View wallet = walletPage();
        RecyclerView offers = list(wallet, R.id.recharge_offers_rv, 2);
        // Each tap adds 500 to the amount, so two taps give 1000, which the intents carry in paise
        // as 100000.
        wallet.findViewById(R.id.button_500).performClick();
        wallet.findViewById(R.id.button_500).performClick();
        assertEquals("\u20B9 1000", text(wallet, R.id.edittext_amount_child));
        assertTrue(wallet.findViewById(R.id.button_justpay).isEnabled());
        // Tapping the first recharge offer fills in its promo code, checked in the intents as
        // WAL100, and hides the manual promo code field.
        row(offers, 0).performClick();
        idle();
        assertEquals(View.GONE, wallet.findViewById(R.id.edittext_promocode_child).getVisibility());

        // The four buttons and the four mode codes line up by index, and only index 2, UPI, sets
        // isUPIPayment.
        int[] buttons = {R.id.button_justpay, R.id.button_nb, R.id.button_upi, R.id.paypal_button};
        String[] modes = {"CC", "NB", "UP", "PL"};
        Intent card = null, netBanking = null;
        for (int i = 0; i < buttons.length; i++) {
            wallet.findViewById(buttons[i]).performClick();
            Intent pay = shadowOf(home).getNextStartedActivity();
            assertEquals(CardPaymentActivity.class.getName(), pay.getComponent().getClassName());
            assertEquals(modes[i], pay.getStringExtra("paymentMode"));
            assertEquals(100000, pay.getIntExtra("amountForWallet", 0));
            assertEquals("WAL100", pay.getStringExtra("promoCode"));
            assertTrue(pay.getBooleanExtra("isPaymentForWallet", false));
            assertEquals(i == 2, pay.getBooleanExtra("isUPIPayment", false));
            // The card and net banking intents are kept and opened later to follow those two flows
            // to the end.
            if (i == 0) card = pay;
            if (i == 1) netBanking = pay;
        }

        // the card recharge goes to the gateway stand-in, which declines: the status screen says so
        PostPaymentManagerActivity post = rechargeByCard(card, 100000);
        String failed = lang("PAYMENT_FAILED");
        await(() -> failed.equals(text(post.getWindow().getDecorView(), R.id.transition_text_content)));
        // and asks no more after that answer
        long asked = server.requests.stream().filter(r -> r.startsWith("GET /moviepass/api/wallet/recharges/")).count();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        settle();
        assertEquals(asked, server.requests.stream().filter(r -> r.startsWith("GET /moviepass/api/wallet/recharges/")).count());

        // paid by net banking, the offer's 100 comes on top of the 1000
        PaymentGateway.paid = true;
        // The flag is set before this screen opens, so this payment is accepted where the card
        // payment above was declined.
        CardPaymentActivity bankScreen = open(CardPaymentActivity.class, netBanking);
        ListView banks = bankScreen.findViewById(R.id.bank_list);
        await(() -> banks.getAdapter().getCount() == 3);
        // Picks the first of the three banks; the screen then starts the payment manager, whose
        // next screen is followed in turn.
        banks.performItemClick(null, 0, 0);
        next(open(PaymentManagerActivity.class, next(bankScreen)));
        // Balance in paise: 450 start, plus the 1000 recharge, plus the offer's 100, is 1550, or
        // 155000.
        assertEquals(155000, (int) LoginHelper.accountService().wallet(LoginHelper.bearer()).execute().body().balance);
    }

    /** The card screen of a recharge filled and sent, on to the recharge's status screen. */
    private PostPaymentManagerActivity rechargeByCard(Intent card, int paise) {
        // Fills the card form with a test card number and submits it; the resulting intent must
        // keep the amount and promo code it came in with.
        CardPaymentActivity cardScreen = open(CardPaymentActivity.class, card);
        idle();
        View form = cardScreen.findViewById(R.id.card_fragment_container);
        int[] fields = {R.id.card_number, R.id.month, R.id.year, R.id.cvv, R.id.name};
        String[] values = {"4111111111111111", "12", "30", "123", "Meera Iyer"};
        for (int i = 0; i < fields.length; i++) ((TextView) form.findViewById(fields[i])).setText(values[i]);
        form.findViewById(R.id.btn_submit).performClick();
        Intent manager = next(cardScreen);
        assertEquals(paise, manager.getIntExtra("amountForWallet", 0));
        assertEquals(card.getStringExtra("promoCode"), manager.getStringExtra("promoCode"));
        // Follows card screen to payment manager to status screen by opening each next intent in
        // turn.
        return open(PostPaymentManagerActivity.class, next(open(PaymentManagerActivity.class, manager)));
    }

    @Test
    public void d3APaidRechargeComesBackToTheWalletWithTheNewBalance() {
        // 450 plus a single 500 recharge gives the 950 checked once the app is back.
        View wallet = walletPage();
        wallet.findViewById(R.id.button_500).performClick();
        wallet.findViewById(R.id.button_justpay).performClick();
        PaymentGateway.paid = true;   // only a test may: the stand-in declines every payment of a run
        // The status screen's next intent is the one that returns to the app; it must ask for the
        // wallet page.
        Intent back = next(rechargeByCard(shadowOf(home).getNextStartedActivity(), 50000));
        assertTrue(back.getBooleanExtra("redirectToWallet", false));
        // Delivering that intent the way signIn delivers the browser's return brings the home
        // screen back to the wallet page by itself.
        controller.pause().stop();
        controller.newIntent(back);
        controller.restart().resume();
        // the app itself shows the wallet page, with the new balance
        await(() -> pager().getCurrentItem() == 1 && page(WalletFragment.class) != null && page(WalletFragment.class).isShown()
                && "\u20B9950.00".equals(text(page(WalletFragment.class), R.id.balance_text)));
    }

    @Test
    public void d4AGiftCardIsRedeemedAfterSigningInOnTheRechargeScreen() {
        // Opened signed out, the recharge screen first shows its sign-in prompt.
        WalletBalanceActivity recharge = open(WalletBalanceActivity.class, new Intent(app(), WalletBalanceActivity.class));
        await(() -> recharge.findViewById(R.id.profile_login).isShown());
        // Signs in without the browser; the screen must notice it and load the balance without
        // being reopened.
        assertTrue(SignIn.run("code").done);
        await(() -> "\u20B9450.00".equals(text(recharge, R.id.balance_text)) && recharge.findViewById(R.id.balance_text).isShown());
        View label = recharge.findViewById(R.id.gift_card_label);
        // The code field has no id of its own, so it is found as the first child of the view just
        // after the label in the same parent.
        ViewGroup column = (ViewGroup) label.getParent();
        ((EditText) ((ViewGroup) column.getChildAt(column.indexOfChild(label) + 1)).getChildAt(0)).setText("FESTIVE500");
        recharge.findViewById(R.id.apply_gift_card).performClick();
        // Redeeming adds 500 here: 450 becomes 950 once the dialog is closed.
        dialogTitled("Gift card redeemed").findViewById(R.id.dialog_positive_button).performClick();
        await(() -> "\u20B9950.00".equals(text(recharge, R.id.balance_text)));
    }

    @Test
    public void d3RechargeAmountLimits() {
        View wallet = walletPage();
        EditText amount = wallet.findViewById(R.id.edittext_amount_child);
        View card = wallet.findViewById(R.id.button_justpay);
        // the wallet holds at most 5000: 450 leaves room for 4550
        amount.setText("4550");
        assertTrue(card.isEnabled());
        amount.setText("4551");
        assertFalse(card.isEnabled());
        // Zero is refused as well as amounts above the room left.
        amount.setText("0");
        assertFalse(card.isEnabled());
        // An amount the button would refuse is clicked anyway: no payment screen may start, and
        // the field shows an error instead.
        amount.setText("6000");
        card.performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertNotNull(amount.getError());
    }

    @Test
    public void d4GiftCardRedeemedOnceUnknownAndShortCodesRefused() {
        View wallet = walletPage();
        // the field under the "Redeem" label, as the user finds it
        View label = wallet.findViewById(R.id.gift_card_label);
        ViewGroup column = (ViewGroup) label.getParent();
        EditText code = (EditText) ((ViewGroup) column.getChildAt(column.indexOfChild(label) + 1)).getChildAt(0);
        View apply = wallet.findViewById(R.id.apply_gift_card);
        // The 7-character code keeps apply disabled, while the 10-character one below enables it.
        code.setText("FEST500");
        assertFalse(apply.isEnabled());

        code.setText("FESTIVE500");
        assertTrue(apply.isEnabled());
        apply.performClick();
        dialogTitled("Gift card redeemed").findViewById(R.id.dialog_positive_button).performClick();
        await(() -> "\u20B9950.00".equals(text(wallet, R.id.balance_text)));

        // GIFTOCT26 was redeemed before (the statement shows it)
        for (String used : new String[]{"FESTIVE500", "GIFTOCT26", "NOSUCHCARD"}) {
            code.setText(used);
            apply.performClick();
            dialogTitled("Invalid gift card").findViewById(R.id.dialog_positive_button).performClick();
            // idle() after closing each dialog, so the next round's dialogTitled does not match
            // the dialog still closing.
            idle();
        }
        assertEquals("\u20B9950.00", text(wallet, R.id.balance_text));
    }

    @Test
    public void d5AccountStatementByMonthAndYear() {
        signIn();
        View statement = showPage(4, AccountStatementFragment.class);
        // Waits for the first load before picking, so the pick does not race the initial request.
        settled(statement, R.id.account_statement_rv);
        pick(statement, R.id.year_text, "2026");
        pick(statement, R.id.month_text, "Sep");
        RecyclerView rows = list(statement, R.id.account_statement_rv, 2);
        assertEquals("September", text(statement, R.id.month_text));
        // Both rows of September can be laid out, checked by the second position's holder.
        assertNotNull(rows.findViewHolderForAdapterPosition(1));
        // October: a redeemed gift card, named by its code, with its amount
        pick(statement, R.id.month_text, "Oct");
        // One row in October; texts collects the texts of that row, which must name the gift card
        // code and its amount.
        List<String> giftCard = texts(row(list(statement, R.id.account_statement_rv, 1), 0));
        assertTrue(giftCard.toString(), giftCard.toString().contains("Gift card GIFTOCT26 redeemed") && giftCard.contains("\u20B9 200.00"));
        // November: one row of the user's id and one of the alternate id
        pick(statement, R.id.month_text, "Nov");
        // Two rows in November: the transactions are grouped from two ids of the same user.
        list(statement, R.id.account_statement_rv, 2);
    }

    @Test
    public void d5AMonthWithoutTransactionsShowsTheEmptyViewWhoseButtonLeadsToBooking() {
        signIn();
        View statement = showPage(4, AccountStatementFragment.class);
        settled(statement, R.id.account_statement_rv);
        pick(statement, R.id.year_text, "2026");
        // Waits again after the year pick, which starts its own load.
        settled(statement, R.id.account_statement_rv);
        // offline first: the no-network view with its retry
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is saved so it can be restored after the offline check.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the next pick must show the no-network message instead of calling
        // the server.
        shadowOf(cm).setActiveNetworkInfo(null);
        pick(statement, R.id.month_text, "July");
        await(() -> lang("NO_NETWORK").equals(text(statement, R.id.transition_text_content)));
        shadowOf(cm).setActiveNetworkInfo(online);
        // A month with no transactions shows the empty view, whose button sends the user to the
        // booking tab.
        pick(statement, R.id.month_text, "Aug");
        await(() -> statement.findViewById(R.id.transition_views_container).getVisibility() == View.VISIBLE
                && "No transactions yet.".equals(text(statement, R.id.transition_text_content)));
        statement.findViewById(R.id.transition_button).performClick();
        idle();
        assertEquals(R.id.booking_open_tab, ((BottomNavigationView) home.findViewById(R.id.bottomBar)).getSelectedItemId());
    }

    /** The row of this booking code on the page's list, once the list has it. */
    private static View booking(View page, String code) {
        // The list can be rebuilt while loading, so each poll lays it out again and searches every
        // row.
        RecyclerView rv = page.findViewById(R.id.booking_order_rv);
        // A one-element array lets the lambda pass out the row, since captured locals must be
        // effectively final.
        View[] found = new View[1];
        await(() -> {
            if (rv.getVisibility() != View.VISIBLE || rv.getAdapter() == null) return false;
            rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
            rv.layout(0, 0, 720, 20000);
            for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
                TextView label = row(rv, i).findViewById(R.id.booking_code_label);
                // The label ends with the code, so endsWith matches it; if more than one row
                // matched, the last would win.
                if (label != null && label.getText().toString().endsWith(code)) found[0] = row(rv, i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** "Add food" on a booking opens the F&B menu of its order. */
    private PaymentActivity addFood(View booking) {
        booking.findViewById(R.id.addFoodTextView).performClick();
        // follow takes the activity home started; the menu is ready once it lists three items.
        PaymentActivity food = follow(home, PaymentActivity.class);
        RecyclerView menu = food.findViewById(R.id.fnbRecyclerView);
        await(() -> menu.getAdapter().getItemCount() == 3);
        return food;
    }

    @Test
    public void d6BookingHistoryByMonthWithRowActions() {
        signIn();
        View bookings = showPage(3, BookingOrderFragment.class);
        // The first load has to settle before the year and month picks, as on the statement page.
        settled(bookings, R.id.booking_order_rv);
        pick(bookings, R.id.year_text, "2026");
        pick(bookings, R.id.month_text, "Nov");
        list(bookings, R.id.booking_order_rv, 2);
        // the cancelled show's booking: the purchase backend's order, cancelled and refunded
        booking(bookings, "ARU5120").findViewById(R.id.check_refund_status).performClick();
        ConfirmationOldActivity refund = follow(home, ConfirmationOldActivity.class);
        await(() -> refund.findViewById(R.id.cancelled_booking).getVisibility() == View.VISIBLE);
        assertEquals(lang("ORDER_REFUNDED"), text(refund, R.id.check_refund_status));
        assertEquals("First Class -  C3", text(refund, R.id.seats_text));

        // December: an upcoming booking (notify, add food) and one with tickets and cheers
        pick(bookings, R.id.month_text, "Dec");
        // November's rows stay on screen, under the spinner, until December's are ready
        settled(bookings, R.id.booking_order_rv);
        // list waits for December's count of 2, so November's rows are not read by mistake.
        RecyclerView rows = list(bookings, R.id.booking_order_rv, 2);
        ViewPager cheers = null;
        // The row with the ticket and cheers pager is the one that has viepager; if neither row
        // has it, cheers stays null and the next line throws.
        for (int i = 0; i < 2; i++) {
            if (row(rows, i).findViewById(R.id.viepager) != null) cheers = row(rows, i).findViewById(R.id.viepager);
        }
        assertEquals(2, cheers.getAdapter().getCount());
        assertEquals("Cheers", cheers.getAdapter().getPageTitle(1));
        assertTrue("the ticket shows its seats", cheers.getChildAt(0).findViewById(R.id.seats_text).isShown());
        // No page of that pager may show resend or add-food buttons.
        for (int i = 0; i < cheers.getChildCount(); i++) {
            assertFalse("no empty resend or add-food button", cheers.getChildAt(i).findViewById(R.id.notifyTextView).isShown()
                    || cheers.getChildAt(i).findViewById(R.id.addFoodTextView).isShown());
        }
        View upcoming = booking(bookings, "ARU6002");
        assertFalse("no food line without food", upcoming.findViewById(R.id.fandb).isShown());
        // The resend button opens a confirmation dialog rather than starting a screen.
        upcoming.findViewById(R.id.notifyTextView).performClick();
        assertEquals("You'll get an SMS and an email from us.", text(dialogTitled("Request received").getWindow().getDecorView(), R.id.dialog_desc));
        PaymentActivity food = addFood(upcoming);
        // The food menu screen must show this amount somewhere on screen.
        await(() -> screen(food).contains("\u20B9 407.20"));
    }

    @Test
    public void d6ABookingPaidFromTheWalletIsListedThisMonthWithItsActions() throws Exception {
        signIn();
        // Makes a booking straight through the purchase backend: block two seats, create the
        // order, pay from the wallet with the signed-in user's token.
        PurchasesService purchases = RetrofitClient.get(Constants.PURCHASE_URL).create(PurchasesService.class);
        String code = purchases.blockSeats("S003", new BlockSeats.Request(Arrays.asList("E1", "E2"))).execute().body().getBlockCode();
        purchases.createOrder(code, "Meera", "meera@mail.local", "9876543210", null).execute();
        assertTrue(purchases.pay(code, LoginHelper.bearer(), "WL").execute().body().isPaid());

        // Without a month pick the bookings page shows its first load, so the new booking is found
        // there.
        View row = booking(showPage(3, BookingOrderFragment.class), code);
        assertEquals(View.VISIBLE, row.findViewById(R.id.notifyTextView).getVisibility());
        assertEquals(lang("SEND_NOTIFICATION_BUTTON"), text(row, R.id.notifyTextView));
        // Add food opens the menu for this booking, passing its block code on.
        assertEquals(code, addFood(row).getIntent().getStringExtra("blockCode"));
    }

    @Test
    public void e1OffersTabFilterDetailAndChosenOfferFiltersBookings() {
        // the web-only offer (O4) takes UPI too: choosing UPI below must still leave it out
        server.state.offers.getAsJsonArray("offers").get(3).getAsJsonObject().getAsJsonArray("paymentMethods").add("UP");
        tab(R.id.offer_tab);
        HomeOfferFragment offersTab = (HomeOfferFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // the web-only offer is not listed in the app
        RecyclerView offers = list(offersTab.getView(), R.id.homeOffersRV, 3);

        row(offers, 0).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(OfferDetailActivity.class.getName(), detail.getComponent().getClassName());
        OfferDetailActivity detailScreen = open(OfferDetailActivity.class, detail);
        // The detail screen's title must be the name shown on the first row.
        assertEquals(text(row(offers, 0), R.id.offer_name), text(detailScreen.getWindow().getDecorView(), R.id.detail_offer_title));

        // payment-mode filter (1097): UPI leaves the UPI offer only
        await(() -> screen(home).contains("Filter"));
        // The filter screen is started for a result, so the shadow's record of started-for-result
        // activities holds its intent.
        shadowOf(home).clickMenuItem(R.id.offersFilter);
        Intent filter = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(BaseFilterActivity.class.getName(), filter.getComponent().getClassName());
        BaseFilterActivity filterScreen = open(BaseFilterActivity.class, filter);
        RecyclerView modes = filterScreen.findViewById(R.id.base_filter_list);
        await(() -> modes.getAdapter() != null && modes.getAdapter().getItemCount() > 1);
        modes.measure(0, 0);
        modes.layout(0, 0, 720, 4000);
        boolean found = false;
        for (int i = 0; i < modes.getChildCount(); i++) {
            // No mode may read "Net Banking" at all; UPI is clicked where it is found.
            assertFalse("a mode of a web-only offer", findText((ViewGroup) modes.getChildAt(i), "Net Banking"));
            if (findText((ViewGroup) modes.getChildAt(i), "UPI")) {
                modes.getChildAt(i).performClick();
                found = true;
            }
        }
        assertTrue(found);
        filterScreen.onBackPressed();
        // A pause and resume of the home screen comes before the list is read again, with one
        // offer now expected.
        controller.pause().resume();
        idle();
        offers = list(offersTab.getView(), R.id.homeOffersRV, 1);
        assertEquals("UPI Tuesday", text(row(offers, 0), R.id.offer_name));
        // The menu label counts the chosen modes: one chosen gives "Filter (1)".
        await(() -> screen(home).contains("Filter (1)"));
        // the tab loads its offers again with UPI still chosen
        tab(R.id.booking_open_tab);
        tab(R.id.offer_tab);
        // Switching tabs may replace the offers fragment, so the container is looked up again
        // rather than reusing offersTab.
        offers = list(home.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView(), R.id.homeOffersRV, 1);
        assertEquals("UPI Tuesday", text(row(offers, 0), R.id.offer_name));

        // Applying an offer moves the user to the booking tab, with its fragment now in the
        // container.
        row(offers, 0).findViewById(R.id.offer_apply).performClick();
        idle();
        assertEquals(R.id.booking_open_tab, ((BottomNavigationView) home.findViewById(R.id.bottomBar)).getSelectedItemId());
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof BookingsOpenFragment);
    }

    @Test
    public void e1AFailedOffersLoadStopsTheSpinnerAndOffersARetry() throws Exception {
        // With the server down the offers load fails: the spinner must stop and the retry button
        // show.
        server.stop();
        tab(R.id.offer_tab);
        View offersTab = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
        await(() -> offersTab.findViewById(R.id.transition_button).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, offersTab.findViewById(R.id.progress).getVisibility());
        // The new server is put back in the server field, so later reads of it use the running
        // one; retry then lists three offers.
        server = StubServer.start();
        offersTab.findViewById(R.id.transition_button).performClick();
        list(offersTab, R.id.homeOffersRV, 3);
    }

    /**
     * Depth-first search for a TextView whose whole text equals the given text, at any depth;
     * partial matches do not count.
     */
    private static boolean findText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
            if (v instanceof ViewGroup && findText((ViewGroup) v, text)) return true;
        }
        return false;
    }
}
