/*
 * Robolectric tests that drive the app's payment flows against a local server and then check the
 * server's records. Each test blocks seats through the purchases service and opens the payment
 * screen for that block. It then fills a payment option's sheet and follows each started intent
 * through a payment manager, the gateway redirect page and the status or confirmation screen.
 * Afterwards it reads the order, payments and block status back over the same service. The static
 * PaymentGateway.paid flag decides whether the gateway page reports success. Some tests stop the
 * inherited server and assign a fresh one from serve().
 */
package in.cyvozo.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import in.arunacinemas.android.R;
import in.cyvozo.android.AssistedBookingKotlinData;
import in.cyvozo.android.Constants;
import in.cyvozo.android.CyvozoApplication;
import in.cyvozo.android.account.SignIn;
import in.cyvozo.android.model.BlockSeats;
import in.cyvozo.android.model.Order;
import in.cyvozo.android.model.OrderBillsKt;
import in.cyvozo.android.model.OrderHistory;
import in.cyvozo.android.network.LoginHelper;
import in.cyvozo.android.network.PurchasesService;
import in.cyvozo.android.network.RetrofitClient;
import in.cyvozo.android.payment.PaymentActivity;
import in.cyvozo.android.ui.ABRechargeManagerActivity;
import in.cyvozo.android.ui.CardPaymentActivity;
import in.cyvozo.android.ui.ConfirmationOldActivity;
import in.cyvozo.android.ui.LaunchActivity;
import in.cyvozo.android.ui.NBRedirectPaymentActivity;
import in.cyvozo.android.ui.PaymentManagerActivity;
import in.cyvozo.android.ui.PaymentOffersActivity;
import in.cyvozo.android.ui.PostPaymentManagerActivity;
import in.cyvozo.android.ui.ThirdPartyPaymentManagerActivity;
import in.cyvozo.android.ui.WalletBalanceActivity;
import in.cyvozo.android.ui.ThirdPartyWallet;
import in.cyvozo.android.ui.WalletPaymentManagerActivity;
import in.cyvozo.android.ui.viewmodel.OrderViewModel;
import in.cyvozo.android.util.OfferUtil;
import in.cyvozo.stubserver.PaymentGateway;

/** Jobs C4-C8: payment offers, card, net banking, third-party wallets/UPI, the app wallet. */
public class PaymentJobsTest extends AppTest {
    /**
     * Builds a purchases client from RetrofitClient for the purchase URL on every call, so each
     * server request in a test goes through the app's own networking setup.
     */
    private static PurchasesService purchases() {
        return RetrofitClient.get(Constants.PURCHASE_URL).create(PurchasesService.class);
    }

    /**
     * Blocks the given seats for a session with a synchronous execute() on the test thread. It
     * returns the block code that the order, payment and status calls are keyed on. Two seats give
     * one code covering both.
     */
    private static String block(String session, String... seats) throws Exception {
        return purchases().blockSeats(session, new BlockSeats.Request(Arrays.asList(seats))).execute().body().getBlockCode();
    }

    /** The extras a payment sheet hands its payment manager. */
    private static Intent hostIntent(Class<?> host, String blockCode, String session, String mode, double total) {
        // Only the wallet test in c8 uses this, to start a manager directly without a sheet. The
        // extra keys must match the ones the sheets put, or the manager reads defaults.
        return new Intent(CyvozoApplication.context, host).putExtra("blockCode", blockCode).putExtra("sessionId", session)
                .putExtra("paymentMode", mode).putExtra("total", total);
    }

    /** The manager starts the payment; the gateway page's link back to the merchant ends on the app's status screen. */
    private PostPaymentManagerActivity throughGateway(Intent managerIntent, Class<? extends PaymentManagerActivity> manager) throws Exception {
        // Opening the manager makes it start the redirect screen, and next() takes that started
        // intent so it can be opened as the gateway page.
        Intent redirect = next(open(manager, managerIntent));
        NBRedirectPaymentActivity page = open(NBRedirectPaymentActivity.class, redirect);
        WebView web = page.findViewById(in.cyvozo.android.R.id.redirect);
        // The shadow WebView only records which URL it was asked to load, so the test fetches that
        // page itself over the network below.
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(redirect.getStringExtra("RedirectURL"), url);
        String html;
        try (InputStream in = new URL(url).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The gateway's page wording depends on the static paid flag at fetch time, so a test must
        // set the flag before reaching this point.
        assertTrue(html, html.contains(PaymentGateway.paid ? "Payment done." : "Payment declined."));
        // The first href in the page is taken as the link back to the merchant; if the page has
        // none, the assertion after it fails.
        Matcher back = Pattern.compile("href=\"([^\"]+)\"").matcher(html);
        assertTrue(back.find());
        // Calling the client's shouldOverrideUrlLoading is how a tap on the link reaches the app.
        // The page is expected to react by starting the status screen, which the next line opens.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, back.group(1));
        return open(PostPaymentManagerActivity.class, next(page));
    }

    /**
     * Checks a declined payment from both ends. The status screen must show the translated failure
     * text, and the server must show the order unpaid with a failed latest payment. The block must
     * still be ACTIVE, so the seats are not released.
     */
    private static void assertFailedAndSeatsStillHeld(PostPaymentManagerActivity post, String blockCode, String session) throws Exception {
        String failed = lang("PAYMENT_FAILED");
        await(() -> text(post, in.cyvozo.android.R.id.transition_text_content).equals(failed));
        Order order = purchases().getOrder(blockCode).execute().body();
        assertFalse(order.isPaid());
        // The latest attempt is the last element, at size() - 1. A retried payment therefore
        // checks only the newest attempt.
        assertFalse(order.getPayments().get(order.getPayments().size() - 1).isSuccessful());
        assertEquals("ACTIVE", purchases().getBlockStatus(session, blockCode).execute().body().getBlockStatus());
    }

    /** A person can press only an enabled button: waits until it is. */
    private static void click(View button) {
        // Polls until the button is both enabled and clickable, because validation and loading can
        // enable it only after asynchronous work. performClick on a disabled view would otherwise
        // test nothing.
        await(() -> button.isEnabled() && button.isClickable());
        button.performClick();
    }

    /**
     * Sets the text directly; text watchers on the field still fire, so validation runs as it
     * would on typing.
     */
    private static void type(View root, int id, String value) {
        ((TextView) root.findViewById(id)).setText(value);
    }

    @Test
    public void c5CardPaymentIsDeclinedAndEndsOnTheFailedScreen() throws Exception {
        String code = block("S002", "C1", "C2");
        // A controller rather than a plain open, so the test can later drive pause, stop, restart
        // and resume on the same screen.
        ActivityController<PaymentActivity> screen = controller(PaymentActivity.class, PaymentActivity.Companion.startActivityIntent(app(), code));
        DialogFragment card = sheet(screen.get(), "CC");
        Activity host = card.requireActivity();
        View form = card.requireView();
        // This number differs from the accepted one in its last digit. With it the button stays
        // disabled and its label becomes the card-details validation message.
        fillCard(form, "4111111111111112");
        TextView pay = form.findViewById(R.id.btn_submit);
        assertFalse(pay.isEnabled());
        assertEquals(lang("VALIDATION_MESSAGE_CARD_DETAILS"), pay.getText().toString());

        type(form, R.id.card_number, "4111111111111111");
        // an expiry whose year is cleared again is no expiry
        type(form, R.id.year, "");
        assertFalse(pay.isEnabled());
        assertEquals(lang("VALIDATION_MESSAGE_CARD_EXPIRY"), pay.getText().toString());
        type(form, R.id.year, "30");
        click(pay);
        // The first submit's started intent is consumed and dropped; the test then simulates
        // coming back to the form.
        next(host);
        // back on the form from the payment screen, the same card is sent again
        screen.pause().stop().restart().resume();
        click(pay);
        Intent manager = next(host);
        assertEquals("CC", manager.getStringExtra("paymentMode"));
        // The total handed to the manager must equal the server's bill total, within 0.001.
        assertEquals(purchases().getOrder(code).execute().body().getBill().getTotal(), manager.getDoubleExtra("total", 0), 0.001);
        assertEquals("S002", manager.getStringExtra("sessionId"));
        PostPaymentManagerActivity post = throughGateway(manager, PaymentManagerActivity.class);
        assertFailedAndSeatsStillHeld(post, code, "S002");
        // back asks before leaving the payment, and stays
        post.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        post.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertFalse(post.isFinishing());
        // The confirmation dialog is found by its translated title text anywhere in its window.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(lang("CANCEL_BOOKING_FLOW_POPUP_TITLE")));
        ShadowDialog.getLatestDialog().dismiss();
        // try again returns once to the payment screen of the same block
        click(post.findViewById(in.cyvozo.android.R.id.transition_button));
        Intent again = shadowOf(post).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(code, again.getStringExtra("blockCode"));
        assertNull(shadowOf(post).getNextStartedActivity());
    }

    /** A person picks a spinner's entry. */
    private static void pick(Spinner spinner, int position) {
        // setSelection alone does not run the selection listener in Robolectric until the main
        // looper is idled, so idle() follows.
        spinner.setSelection(position);
        idle();
    }

    @Test
    public void c5ASavedCardLeftForATypedOneOrDeletedIsNotPaidWith() throws Exception {
        // Saved cards are listed only for a signed-in user, so the test signs in first.
        assertTrue(SignIn.run("code").done);
        DialogFragment card = sheet(block("S002", "C3"), "CC");
        View form = card.requireView();
        Spinner saved = form.findViewById(R.id.saved_card_spinner);
        // Waits for two spinner entries. Entry 0 is the typed-card choice and entry 1 a saved
        // card, as shown by the delete button appearing only for entry 1.
        await(() -> saved.isShown() && saved.getCount() == 2);
        pick(saved, 1);
        assertTrue(form.findViewById(R.id.delete_card_button).isShown());
        pick(saved, 0);
        typeCardDetails(form, "4111111111111111");
        click(form.findViewById(R.id.btn_submit));
        Intent typed = next(card.requireActivity());
        // The default of true makes the assertion fail if the extra is missing, not just if it is
        // true.
        assertFalse(typed.getBooleanExtra("savedCard", true));
        assertNull(typed.getStringExtra("savedCardToken"));

        DialogFragment again = sheet(block("S002", "C4"), "CC");
        View other = again.requireView();
        Spinner cards = other.findViewById(R.id.saved_card_spinner);
        await(() -> cards.isShown() && cards.getCount() == 2);
        pick(cards, 1);
        // Deleting the selected saved card asks for confirmation; the dialog's confirm button is
        // found by its translated label.
        other.findViewById(R.id.delete_card_button).performClick();
        idle();
        dialogButton(lang("SAVED_CARD_DELETE_CONFIRMATION_POPUP_CONFIRM_BUTTON")).performClick();
        // After the only saved card is deleted, the spinner hides and the typed-card fields show,
        // so the next submit can only use a typed card.
        await(() -> !cards.isShown() && other.findViewById(R.id.card_number).isShown());
        typeCardDetails(other, "4111111111111111");
        click(other.findViewById(R.id.btn_submit));
        Intent afterDelete = next(again.requireActivity());
        assertFalse(afterDelete.getBooleanExtra("savedCard", true));
        assertNull(afterDelete.getStringExtra("savedCardToken"));
    }

    /** The button of the shown dialog that reads this. */
    private static View dialogButton(String label) {
        // Looks only at touchable views of the latest dialog and returns the first TextView whose
        // text equals the label exactly. It fails the test if none matches.
        for (View v : ShadowDialog.getLatestDialog().getWindow().getDecorView().getTouchables()) {
            if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) return v;
        }
        throw new AssertionError("no " + label);
    }

    @Test
    public void c9APaidCardPaymentEndsOnTheConfirmation() throws Exception {
        // With paid set, the gateway page reads "Payment done." and the status screen is expected
        // to start the confirmation.
        PaymentGateway.paid = true;   // only a test may: the stand-in declines every payment of a run
        String code = block("S002", "C1", "C2");
        DialogFragment card = sheet(code, "CC");
        fillCard(card.requireView(), "4111111111111111");
        click(card.requireView().findViewById(R.id.btn_submit));
        PostPaymentManagerActivity post = throughGateway(next(card.requireActivity()), PaymentManagerActivity.class);
        Intent shown = next(post);
        ConfirmationOldActivity confirmation = open(ConfirmationOldActivity.class, shown);
        // Two blocked seats show as a count of "2", and the booking label ends with the block
        // code.
        await(() -> "2".equals(text(confirmation, R.id.seats_count)));
        assertTrue(text(confirmation, R.id.booking_code_label).endsWith(code));
        assertTrue(purchases().getOrder(code).execute().body().isPaid());

        // opened again while the server cannot be reached: the loader goes and the user is told
        server.stop();
        try {
            ConfirmationOldActivity unreachable = open(ConfirmationOldActivity.class, shown);
            await(() -> !screen(unreachable).contains(lang("PAYMENT_SUCCESS")));
            assertEquals(lang("GENERAL_MISC_ERROR_POPUP_MESSAGE"), ShadowToast.getTextOfLatestToast());
        } finally {
            server = serve();
        }
    }

    /** "Add food" on a paid booking: one of the menu's items ordered, then a payment option's sheet for the food order. */
    private DialogFragment foodSheet(String blockCode, int item, String mode) {
        PaymentActivity screen = open(PaymentActivity.class, PaymentActivity.Companion.startActivityIntent(app(), blockCode));
        androidx.recyclerview.widget.RecyclerView menu = screen.findViewById(R.id.fnbRecyclerView);
        // The menu must list three items before a row is tapped.
        await(() -> menu.getAdapter().getItemCount() == 3);
        // RecyclerView creates child views only after measure and layout. A 3000 px tall layout
        // gives every row a child, so getChildAt(item) reaches each menu item.
        menu.measure(0, 0);
        menu.layout(0, 0, 1000, 3000);
        menu.getChildAt(item).findViewById(R.id.textViewFnbPlus).performClick();
        screen.findViewById(R.id.fnbConfirmButton).performClick();
        await(() -> screen.findViewById(R.id.payment_options_container).getVisibility() == View.VISIBLE);
        PaymentActivity.PaymentPageFragment page = (PaymentActivity.PaymentPageFragment)
                screen.getSupportFragmentManager().findFragmentById(R.id.payment_container);
        page.open(mode);
        // Idling the main looper commits the fragment transaction that shows the sheet, so the
        // lookup by the "payment" tag finds it.
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) page.getChildFragmentManager().findFragmentByTag("payment");
    }

    @Test
    public void c2FoodForAPaidBookingIsPaidByCardAndFromTheWallet() throws Exception {
        assertTrue(SignIn.run("code").done);
        PaymentGateway.paid = true;   // only a test may: the stand-in declines every payment of a run
        String code = block("S003", "E1", "E2");
        // The booking is created, paid by card and reset through the service before the UI is
        // opened. The food flows therefore start from a booking the server already reports as
        // paid.
        purchases().createOrder(code, "Meera", "meera@mail.local", "9876543210", null).execute();
        purchases().pay(code, null, "CC").execute();
        assertTrue(purchases().hitReset(code, null, "ARUNA-ANDROID", "ANDROID").execute().body().isPaid());

        // Menu item 0 is paid by card here and item 1 from the wallet below. That is why the
        // history row lists two food lines.
        DialogFragment card = foodSheet(code, 0, "CC");
        fillCard(card.requireView(), "4111111111111111");
        click(card.requireView().findViewById(R.id.btn_submit));
        PostPaymentManagerActivity post = throughGateway(next(card.requireActivity()), PaymentManagerActivity.class);
        Intent confirmation = next(post);
        assertEquals(ConfirmationOldActivity.class.getName(), confirmation.getComponent().getClassName());
        assertEquals(code, confirmation.getStringExtra("blockCode"));

        DialogFragment wallet = foodSheet(code, 1, "WL");
        View form = wallet.requireView();
        await(() -> ((TextView) form.findViewById(R.id.btn_submit)).getText().toString().startsWith(lang("PAYMENT_BUTTON")));
        contact(form);
        click(form.findViewById(R.id.btn_submit));
        // The wallet manager pays without a gateway page and starts the confirmation directly.
        confirmation = next(open(WalletPaymentManagerActivity.class, next(wallet.requireActivity())));
        assertEquals(ConfirmationOldActivity.class.getName(), confirmation.getComponent().getClassName());
        // The balance arrives in hundredths, so it is divided by 100 before it is compared with
        // 360.
        assertEquals(360.0, LoginHelper.accountService().wallet(LoginHelper.bearer()).execute().body().balance / 100.0, 0.001);

        // the booking's food lines, as its history row lists them
        LocalDate today = LocalDate.now(ZoneId.of("Asia/Kolkata"));
        // Bookings are queried for the current year and month in the Asia/Kolkata zone. The loop
        // returns as soon as the block's booking is found and fails if none matches.
        for (OrderHistory booking : LoginHelper.accountService().bookings(LoginHelper.bearer(), "u-1001", today.getYear(), today.getMonthValue()).execute().body()) {
            if (booking.getId().equals(code)) {
                assertEquals("1 x Salted Popcorn, 1 x Cola", OrderBillsKt.foodLabel(OrderBillsKt.foodOrders(booking.getFoods()).getConfirmedOrders()));
                return;
            }
        }
        throw new AssertionError("no booking " + code);
    }

    @Test
    public void c6NetBankingGoesThroughTheBanksPageToTheFailedScreen() throws Exception {
        String code = block("S002", "D1");
        CardPaymentActivity host = open(CardPaymentActivity.class, next(choose(code, "NB").requireActivity()));
        ListView banks = host.findViewById(R.id.bank_list);
        // The bank list must hold three entries. The second one's display name maps to a shorter
        // bank code in the started intent.
        await(() -> banks.getAdapter().getCount() == 3);
        assertEquals("HDFC Bank", banks.getAdapter().getItem(1));
        banks.performItemClick(null, 1, 1);
        Intent pay = next(host);
        assertEquals("HDFC", pay.getStringExtra("bank"));
        PostPaymentManagerActivity post = throughGateway(pay, PaymentManagerActivity.class);
        // The status screen keeps the payment mode the net-banking flow started with.
        assertEquals("NB", post.getIntent().getStringExtra("paymentMode"));
        assertFailedAndSeatsStillHeld(post, code, "S002");
    }

    /** The payment screen of a block, its order loaded, with a payment option chosen. */
    private PaymentActivity.PaymentPageFragment choose(String blockCode, String code) {
        return choose(open(PaymentActivity.class, PaymentActivity.Companion.startActivityIntent(app(), blockCode)), code);
    }

    private PaymentActivity.PaymentPageFragment choose(PaymentActivity screen, String code) {
        // Waits until the view model holds the order, so page.open runs against a loaded order.
        OrderViewModel order = new ViewModelProvider(screen).get(OrderViewModel.class);
        await(() -> order.getOrderData().getValue() != null);
        PaymentActivity.PaymentPageFragment page = (PaymentActivity.PaymentPageFragment)
                screen.getSupportFragmentManager().findFragmentById(R.id.payment_container);
        page.open(code);
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private DialogFragment sheet(String blockCode, String code) {
        // The chosen option's sheet is a child fragment of the payment page, tagged "payment".
        return (DialogFragment) choose(blockCode, code).getChildFragmentManager().findFragmentByTag("payment");
    }

    private DialogFragment sheet(PaymentActivity screen, String code) {
        return (DialogFragment) choose(screen, code).getChildFragmentManager().findFragmentByTag("payment");
    }

    /**
     * Used for signed-out flows, where the contact fields are empty and must be filled along with
     * the card.
     */
    private static void fillCard(View form, String number) {
        typeCardDetails(form, number);
        contact(form);
    }

    /** The card's own fields; a signed-in user's contact details are filled in already. */
    private static void typeCardDetails(View form, String number) {
        type(form, R.id.card_number, number);
        type(form, R.id.month, "12");
        type(form, R.id.year, "30");
        type(form, R.id.cvv, "123");
    }

    private static void contact(View form) {
        type(form, R.id.name, "Meera Iyer");
        type(form, R.id.email, "meera@example.com");
        type(form, R.id.mobile_number, "9876543210");
    }

    @Test
    public void c7WalletUpiAndPaypalSheetsEndUnpaid() throws Exception {
        String code = block("S002", "E1");
        DialogFragment paytm = sheet(code, "PT");
        contact(paytm.requireView());
        click(paytm.requireView().findViewById(R.id.btn_submit));
        Intent pay = next(paytm.requireActivity());
        // The third-party sheet passes the chosen provider as a serializable enum extra.
        assertEquals(ThirdPartyWallet.PAYTM, pay.getSerializableExtra("walletProvider"));
        assertFailedAndSeatsStillHeld(throughGateway(pay, ThirdPartyPaymentManagerActivity.class), code, "S002");

        String upiCode = block("S002", "E2");
        DialogFragment upi = sheet(upiCode, "UP");
        View form = upi.requireView();
        contact(form);
        type(form, R.id.vpa, "meera@okbank");
        click(form.findViewById(R.id.btn_submit));
        // The UPI collect goes from its manager straight to the status screen, without the gateway
        // page.
        Intent collect = next(upi.requireActivity());
        assertEquals("meera@okbank", collect.getStringExtra("vpa"));
        PostPaymentManagerActivity post = open(PostPaymentManagerActivity.class, next(open(ThirdPartyPaymentManagerActivity.class, collect)));
        assertFailedAndSeatsStillHeld(post, upiCode, "S002");

        String paypalCode = block("S002", "E3");
        DialogFragment paypalSheet = sheet(paypalCode, "PL");
        View paypal = paypalSheet.requireView();
        type(paypal, R.id.name_text_view, "Meera Iyer");
        type(paypal, R.id.email_text_view, "meera@example.com");
        type(paypal, R.id.mobile_number_text_view, "9876543210");
        // This sheet uses its own field and button ids, and its started intent carries a boolean
        // flag that routes it through the general payment manager.
        click(paypal.findViewById(R.id.make_payment_button));
        Intent viaPaypal = next(paypalSheet.requireActivity());
        assertTrue(viaPaypal.getBooleanExtra("is_paypal", false));
        assertFailedAndSeatsStillHeld(throughGateway(viaPaypal, PaymentManagerActivity.class), paypalCode, "S002");
    }

    @Test
    public void c7ASignedInUpiSheetWithSavedVpasStillChecksTheName() throws Exception {
        assertTrue(SignIn.run("code").done);
        DialogFragment upi = sheet(block("S002", "E4"), "UP");
        View form = upi.requireView();
        Spinner saved = form.findViewById(R.id.saved_vpa_spinner);
        // Picking a saved VPA and then the first entry again must not skip name validation. The
        // cleared name keeps the button disabled with the name message until a name is typed.
        await(() -> saved.isShown() && saved.getCount() == 3);
        pick(saved, 1);
        pick(saved, 0);
        type(form, R.id.name, "");
        type(form, R.id.vpa, "meera@okbank");
        TextView pay = form.findViewById(R.id.btn_submit);
        assertFalse(pay.isEnabled());
        assertEquals(lang("VALIDATION_MESSAGE_NAME"), pay.getText().toString());
        type(form, R.id.name, "Meera Iyer");
        assertTrue(pay.isEnabled());
    }

    @Test
    public void c8WalletPaysWithEnoughBalanceAndSendsAShortfallToRecharge() throws Exception {
        assertTrue(SignIn.run("code").done);
        String dear = block("S001", "A1", "A2");
        DialogFragment wallet = sheet(dear, "WL");
        View form = wallet.requireView();
        // A balance below the bill total turns the button label into the recharge prompt. Pressing
        // it starts the balance screen rather than a payment.
        await(() -> ((TextView) form.findViewById(R.id.btn_submit)).getText().toString()
                .equals(lang("ASSISTED_BOOKING_VALIDATION_RECHARGE")));
        click(form.findViewById(R.id.btn_submit));
        Intent recharge = next(wallet.requireActivity());
        assertEquals(WalletBalanceActivity.class.getName(), recharge.getComponent().getClassName());
        double total = purchases().getOrder(dear).execute().body().getBill().getTotal();
        assertEquals(total, recharge.getDoubleExtra("total", 0), 0.001);
        // The signed-in account's balance is 450, which is below the two-seat total of this
        // session.
        assertEquals(450, recharge.getDoubleExtra("balance", 0), 0.001);

        // This intent has a total of 0. The manager is still expected to send the user to the
        // balance screen and leave the order unpaid.
        Intent pay = hostIntent(WalletPaymentManagerActivity.class, dear, "S001", "WL", 0)
                .putExtra("cardHolderName", "Meera Iyer").putExtra("email", "meera@example.com").putExtra("mobile", "9876543210");
        Intent refused = next(open(WalletPaymentManagerActivity.class, pay));
        assertEquals(WalletBalanceActivity.class.getName(), refused.getComponent().getClassName());
        assertFalse(purchases().getOrder(dear).execute().body().isPaid());

        String cheap = block("S001", "D2");
        DialogFragment enough = sheet(cheap, "WL");
        View paid = enough.requireView();
        await(() -> ((TextView) paid.findViewById(R.id.btn_submit)).getText().toString()
                .startsWith(lang("PAYMENT_BUTTON")));
        contact(paid);
        click(paid.findViewById(R.id.btn_submit));
        Intent confirmation = next(open(WalletPaymentManagerActivity.class, next(enough.requireActivity())));
        assertTrue(confirmation.getComponent().getClassName().contains("Confirmation"));
        assertEquals(cheap, confirmation.getStringExtra("blockCode"));
        assertTrue(purchases().getOrder(cheap).execute().body().isPaid());

        // the assisted booking's UPI check of a typed VPA: the collect request is not paid
        AssistedBookingKotlinData.Companion.getInstance().setVpa("meera@okbank");
        ABRechargeManagerActivity check = open(ABRechargeManagerActivity.class,
                new Intent(app(), ABRechargeManagerActivity.class).putExtra("fromWallet", true));
        // Advances the main looper's clock by two seconds so delayed tasks run. The check is then
        // expected to finish with RESULT_CANCELED, since the collect request is not paid.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        await(check::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(check).getResultCode());

        // a server that no longer knows the sign-in: the sheet asks to sign in again
        server.stop();
        // A fresh server no longer knows the earlier sign-in. The wallet sheet is therefore
        // expected to show its sign-in button with the progress view hidden.
        server = serve();
        View signedOut = sheet(block("S001", "D3"), "WL").requireView();
        await(() -> signedOut.findViewById(R.id.signin_button).isShown());
        assertFalse(signedOut.findViewById(R.id.progress).isShown());
    }

    private static void assertBill(Activity page, double total) {
        // The total line is the translated label, then "₹ " and two decimals, for example "₹
        // 527.20".
        assertEquals(String.format("%s ₹ %.2f", lang("TOTAL_LABEL"), total), text(page, R.id.paymentBillTotal));
    }

    /** Types a card number a digit at a time, as a person does. */
    private static void typeCard(View form, String number) {
        // The loop runs to length inclusive, so it sets "", then one digit, then two, up to the
        // full number. A 16-digit number makes 17 calls, and the number watchers see every prefix.
        for (int i = 0; i <= number.length(); i++) type(form, R.id.card_number, number.substring(0, i));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void c4TheOfferAppliedOnTheOffersTabComesOffTheBillForACardOfItsBins() throws Exception {
        LaunchActivity home = launch(null).get();
        await(() -> home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null);
        ((BottomNavigationView) home.findViewById(R.id.bottomBar)).setSelectedItemId(R.id.offer_tab);
        idle();
        RecyclerView offers = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container).requireView().findViewById(R.id.homeOffersRV);
        await(() -> offers.getAdapter() != null && offers.getAdapter().getItemCount() == 3);
        offers.measure(0, 0);
        // Laying out 720 by 4000 px creates child views for the three offer rows, so the first row
        // can be read and its apply button clicked.
        offers.layout(0, 0, 720, 4000);
        assertEquals("20% off with cards", text(offers.getChildAt(0), R.id.offer_name));
        offers.getChildAt(0).findViewById(R.id.offer_apply).performClick();
        idle();

        // two Gold seats (600 and booking charges): the server takes 20% of the tickets off
        String code = block("S002", "C1", "C2");
        DialogFragment card = sheet(code, "CC");
        // Two seats at 600 plus 47.20 in charges make 647.20. Taking 20% of the 600 tickets, which
        // is 120, leaves 527.20.
        assertBill(card.requireActivity(), 527.20);
        assertTrue(screen(card.requireActivity()).contains("20% off with cards"));
        screenshot(card.requireActivity(), "offer-bill");
        View form = card.requireView();
        // The card number is left empty here so that typeCard builds it up one digit at a time.
        fillCard(form, "");
        typeCard(form, "5555555555554444");
        // A number outside the offer's BINs shows the not-applicable notice and keeps submit
        // disabled. Typing an eligible number afterwards re-enables it.
        assertEquals(View.VISIBLE, form.findViewById(R.id.offerNotApplicable).getVisibility());
        assertFalse(form.findViewById(R.id.btn_submit).isEnabled());
        typeCard(form, "4111111111111111");
        click(form.findViewById(R.id.btn_submit));
        Intent manager = next(card.requireActivity());
        assertEquals("CARD20", manager.getStringExtra("promoCode"));
        next(open(PaymentManagerActivity.class, manager));
        Order order = purchases().getOrder(code).execute().body();
        // The offer is still applied and only one payment attempt is recorded for the order.
        assertEquals(527.20, order.getBill().getTotal(), 0.001);
        assertEquals(1, order.getPayments().size());
    }

    /** The offers a sheet's not-eligible panel, naming the sheet's mode, offers instead. */
    private PaymentOffersActivity otherOffers(DialogFragment sheet, String mode) {
        assertTrue(sheet.requireView().findViewById(R.id.notEligibleOfferContainer).isShown());
        // The translated message has a "{remove this offer}" placeholder that is replaced with the
        // sheet's mode name.
        assertTrue(texts(sheet.requireView()).contains(lang("INVALID_PAYMENT_MODE").replace("{remove this offer}", mode)));
        click(sheet.requireView().findViewById(R.id.chooseOffer));
        PaymentOffersActivity screen = open(PaymentOffersActivity.class, next(sheet.requireActivity()));
        ListView rows = screen.findViewById(R.id.offers_list);
        await(() -> rows.getAdapter() != null);
        return screen;
    }

    @Test
    public void c4AnEarlierUpiOfferLeavesTheUpiSheetRefusingACardOffer() throws Exception {
        String upi = block("S002", "B6", "B7");
        // The promo code goes in as the last createOrder argument. An order with a UPI offer shows
        // no not-eligible panel on the UPI sheet, while a card offer does.
        purchases().createOrder(upi, null, null, null, "UPITUE").execute();
        assertEquals(View.GONE, sheet(upi, "UP").requireView().findViewById(R.id.notEligibleOfferContainer).getVisibility());
        String card = block("S002", "B8");
        purchases().createOrder(card, null, null, null, "CARD20").execute();
        assertTrue(sheet(card, "UP").requireView().findViewById(R.id.notEligibleOfferContainer).isShown());
    }

    @Test
    public void c4AnOfferTheModeRefusesIsSwappedOnItsSheetOrRemoved() throws Exception {
        String code = block("S002", "B6", "B7", "B8", "B9");
        purchases().createOrder(code, null, null, null, "CARD20").execute();
        DialogFragment wallet = sheet(code, "WL");
        // Four seats at 300 make 1200 plus 94.40 in charges, 1294.40 in all. Twenty percent of
        // 1200 is 240, but the offer is capped at 150, so the bill is 1144.40.
        assertBill(wallet.requireActivity(), 1144.40);   // 20% of 1200 is more than the offer's 150
        PaymentOffersActivity offers = otherOffers(wallet, "Cyvozo Wallet");
        ListView rows = offers.findViewById(R.id.offers_list);
        // Only one other offer suits the wallet. Choosing it returns to the payment screen of the
        // same block.
        assertEquals(1, rows.getAdapter().getCount());
        assertTrue(((String) rows.getAdapter().getItem(0)).startsWith("Wallet bonus seat"));
        rows.performItemClick(null, 0, 0);
        assertEquals(code, next(offers).getStringExtra("blockCode"));

        // the block's payment page afresh: one seat of four free, and the wallet takes the offer
        DialogFragment swapped = sheet(code, "WL");
        // With one of four seats free, 300 comes off 1294.40, leaving 994.40.
        assertBill(swapped.requireActivity(), 994.40);
        assertEquals(View.GONE, swapped.requireView().findViewById(R.id.notEligibleOfferContainer).getVisibility());
        PaymentOffersActivity forCard = otherOffers(sheet(code, "CC"), "Credit/Debit Card");
        // Removing the offer from the card sheet brings back the full 1294.40 bill and clears the
        // offer in OfferUtil.
        click(forCard.findViewById(R.id.remove_offer));
        next(forCard);
        DialogFragment full = sheet(code, "CC");
        assertBill(full.requireActivity(), 1294.40);
        assertFalse(OfferUtil.getInstance().isOfferApplied());
    }
}
