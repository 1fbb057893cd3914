/*
 * Drives the seat map, payment and confirmation screens under Robolectric against a server reached
 * through Retrofit, and checks both what the screens show and what the server recorded. Static
 * helpers create blocks and orders on the server, open activities, and tap seat cells or payment
 * option rows. Each test opens a screen through them, acts on it, then idles the main looper or
 * waits before it asserts. Tests share the server's state and the static paid flag on
 * PaymentGateway, which order sets and c3 clears.
 */
package in.cyvozo.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import in.arunacinemas.android.R;
import in.cyvozo.android.Constants;
import in.cyvozo.android.model.BlockSeats;
import in.cyvozo.android.model.Seat;
import in.cyvozo.android.network.PurchasesService;
import in.cyvozo.android.network.RetrofitClient;
import in.cyvozo.android.payment.PaymentActivity;
import in.cyvozo.android.ui.ConfirmationActivity;
import in.cyvozo.android.ui.ConfirmationOldActivity;
import in.cyvozo.android.ui.fragments.CardPaymentFragment;
import in.cyvozo.android.ui.fragments.ExperienceDialog;
import in.cyvozo.android.ui.fragments.ThirdPartyWalletPaymentFragment;
import in.cyvozo.android.ui.seats.SeatLayoutActivity;
import in.cyvozo.stubserver.PaymentGateway;

/** Jobs C1, C2, C3, C9: seats, F&B, payment options and bill, confirmation. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SeatsJobsTest extends AppTest {
    /**
     * A new service proxy is built on each call. Every caller uses execute(), so requests run
     * synchronously on the test thread.
     */
    private static PurchasesService purchases() {
        return RetrofitClient.get(Constants.PURCHASE_URL).create(PurchasesService.class);
    }

    /** A block and its order made on the server, paid through the gateway stand-in when asked. */
    private static String order(String session, boolean paid, String... seats) throws Exception {
        // The block code returned here names the order in every later call. body() is used
        // directly, so a refused block ends the test with an exception here.
        BlockSeats block = purchases().blockSeats(session, new BlockSeats.Request(Arrays.asList(seats))).execute().body();
        String code = block.getBlockCode();
        // The order is created without reading the response; the contact details are fixed test
        // values.
        purchases().createOrder(code, "Meera", "meera@mail.local", "9876543210", null).execute();
        if (paid) {
            // For a paid order, it pays by "CC" and sets the static PaymentGateway flag, then
            // asserts that the reset call reports the order paid. The flag stays set for later
            // tests until one clears it.
            purchases().pay(code, null, "CC").execute();
            PaymentGateway.paid = true;
            assertTrue(purchases().hitReset(code, null, "ARUNA-ANDROID", "ANDROID").execute().body().isPaid());
        }
        return code;
    }

    /**
     * Reads the layout fresh from the server and looks the seat up by id. The tests expect "B" for
     * a blocked seat and "A" for one still free.
     */
    private static Seat seatOnServer(String session, String id) throws Exception {
        return RetrofitClient.datapax().getSeatLayout(session).execute().body().seats.get(id);
    }

    /** Adapter position of a seat of layout L1 (10 columns; class headers before rows A, B and D). */
    private static int pos(String seat) {
        // Only the first character is the row, and the rest is the column number. For example,
        // pos("A2") = 1 + 0 + 2 - 1 = 2, pos("C1") = 2 + 20 + 1 - 1 = 22, and pos("D1") = 3 + 30 +
        // 0 = 33. Every row after D also counts three headers.
        int row = seat.charAt(0) - 'A';
        int headers = row == 0 ? 1 : row < 3 ? 2 : 3;
        return headers + row * 10 + Integer.parseInt(seat.substring(1)) - 1;
    }

    private SeatLayoutActivity seatScreen(String session) {
        // The plain FragmentActivity only serves as the context that builds the start intent.
        Activity shows = controller(FragmentActivity.class, null).get();
        SeatLayoutActivity activity = open(SeatLayoutActivity.class, SeatLayoutActivity.startActivityIntent(shows, null, session));
        RecyclerView seats = activity.findViewById(R.id.seatRecyclerView);
        // The adapter appears once the layout has loaded, so later taps find bound seats.
        await(() -> seats.getAdapter() != null);
        return activity;
    }

    private static void tap(Activity activity, String... seatIds) {
        RecyclerView seats = activity.findViewById(R.id.seatRecyclerView);
        for (String id : seatIds) {
            // findViewHolderForAdapterPosition returns null for a position that has not been laid
            // out. Scrolling first and idling binds the cell, and without that the click would
            // throw.
            seats.scrollToPosition(pos(id));
            shadowOf(Looper.getMainLooper()).idle();
            seats.findViewHolderForAdapterPosition(pos(id)).itemView.performClick();
            // Idling after each click lets posted UI updates run before the next seat is tapped.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private PaymentActivity paymentScreen(String blockCode) {
        PaymentActivity activity = open(PaymentActivity.class, PaymentActivity.Companion.startActivityIntent(app(), blockCode));
        // A non-empty bill total is the sign that the order and bill have loaded.
        await(() -> text(activity, R.id.paymentBillTotal).length() > 0);
        return activity;
    }

    private static Fragment sheet(PaymentActivity activity) {
        // The sheet lives in the child fragment manager of the fragment in payment_container,
        // under tag "payment". Idling lets the transaction started by the click commit before the
        // lookup.
        FragmentManager page = activity.getSupportFragmentManager().findFragmentById(R.id.payment_container).getChildFragmentManager();
        shadowOf(Looper.getMainLooper()).idle();
        return page.findFragmentByTag("payment");
    }

    private static void chooseOption(PaymentActivity activity, String title) {
        RecyclerView options = activity.findViewById(R.id.recylerViewPaymentOptions);
        // With no window the list has no size. Measuring it and laying it out in a 1000×3000 box
        // creates its rows as children. Only rows laid out in that box are searched, and the first
        // title match is clicked.
        options.measure(0, 0);
        options.layout(0, 0, 1000, 3000);
        for (int i = 0; i < options.getChildCount(); i++) {
            View row = options.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.paymentOptionTitle)).getText().toString())) {
                row.performClick();
                return;
            }
        }
        // Fails the test when no laid-out row carries that title.
        throw new AssertionError("no option " + title);
    }

    @Test
    public void c1PickSeatsFromAShowtimeAndBlockThem() throws Exception {
        SeatLayoutActivity activity = seatScreen("S003");
        tap(activity, "A2", "A3", "C1", "B4");   // B4 is sold: not selectable
        // Three selectable seats were taken, because the tap on sold B4 changed nothing.
        assertEquals(activity.getString(R.string.seat_proceed, 3, "₹ 1100.00"), text(activity, R.id.seatProceedButton));
        tap(activity, "A3");                      // a second tap gives a seat back
        assertEquals(activity.getString(R.string.seat_proceed, 2, "₹ 700.00"), text(activity, R.id.seatProceedButton));
        assertTrue(screen(activity).contains("A2, C1"));
        screenshot(activity, "seats");

        activity.findViewById(R.id.seatProceedButton).performClick();
        // peek leaves the started intent queued so that getNextStartedActivity can take it below.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertNotNull(pay.getStringExtra("blockCode"));
        // On the server, the two chosen seats are now blocked, while A3, which was given back, is
        // still free.
        assertEquals("B", seatOnServer("S003", "A2").getStatus());
        assertEquals("B", seatOnServer("S003", "C1").getStatus());
        assertEquals("A", seatOnServer("S003", "A3").getStatus());
    }

    @Test
    public void aSeatTakenMeanwhileIsRefusedAndTheMapReloads() throws Exception {
        SeatLayoutActivity activity = seatScreen("S004");
        tap(activity, "D1", "D2");
        order("S004", false, "D2");               // someone else takes D2 first
        activity.findViewById(R.id.seatProceedButton).performClick();
        // After the refusal toast, the proceed button hides as the map reloads. No payment screen
        // starts, and D1 is not left blocked.
        await(() -> lang("BLOCK_FAILED_POPUP_MESSAGE").equals(ShadowToast.getTextOfLatestToast()));
        await(() -> activity.findViewById(R.id.seatProceedButton).getVisibility() == View.GONE);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("A", seatOnServer("S004", "D1").getStatus());
    }

    @Test
    public void theHeaderFollowsTheSeatsAfterTheScreenTurns() {
        Activity shows = controller(FragmentActivity.class, null).get();
        ActivityController<SeatLayoutActivity> screen = controller(SeatLayoutActivity.class, SeatLayoutActivity.startActivityIntent(shows, null, "S005"));
        await(() -> ((RecyclerView) screen.get().findViewById(R.id.seatRecyclerView)).getAdapter() != null);
        // recreate() rebuilds the activity as a rotation would, so the new instance must load its
        // adapter again before any taps.
        SeatLayoutActivity activity = screen.recreate().get();
        await(() -> ((RecyclerView) activity.findViewById(R.id.seatRecyclerView)).getAdapter() != null);
        tap(activity, "A2", "C1");
        // The header must show the seats and price chosen after the rebuild.
        assertTrue(screen(activity).toString(), screen(activity).containsAll(Arrays.asList("A2, C1", "₹ 700.00")));
    }

    @Test
    public void noMoreSeatsThanTheTheatreAllowsPerOrder() {
        SeatLayoutActivity activity = seatScreen("S015");   // Aruna Grand: at most 6 seats
        // The seventh tap is refused with the limit toast, and the button still counts six seats.
        tap(activity, "D1", "D2", "D3", "D4", "D5", "D6", "D7");
        assertEquals(activity.getString(R.string.seat_limit, 6), ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.seat_proceed, 6, "₹ 1080.00"), text(activity, R.id.seatProceedButton));
    }

    @Test
    public void c3PaymentOptionsAndTheBill() throws Exception {
        String code = order("S005", false, "A1", "D1");
        // Clears the flag that a paid order from another test may have left set, so this order
        // counts as unpaid.
        PaymentGateway.paid = false;
        PaymentActivity activity = paymentScreen(code);
        // The expected total is read from the server's bill rather than written into the test.
        double total = purchases().getOrder(code).execute().body().getBill().getTotal();
        assertEquals(String.format("%s ₹ %.2f", lang("TOTAL_LABEL"), total), text(activity, R.id.paymentBillTotal));
        List<String> shown = screen(activity);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Ticket", "Recliner - 1 x ₹ 328.00\nSilver - 1 x ₹ 147.60", "₹ 475.60",
                "Booking fee", "₹ 40.00", "₹ 627.20", lang("FNB_TICKET_UNCONFIRMED"))));
        // The option list is read from the adapter, so rows that are not laid out still count.
        RecyclerView options = activity.findViewById(R.id.recylerViewPaymentOptions);
        assertEquals(12, options.getAdapter().getItemCount());   // Simpl declines: not listed

        chooseOption(activity, activity.getString(R.string.payment_card));
        Fragment card = sheet(activity);
        assertTrue(card instanceof CardPaymentFragment);
        // The card sheet receives the bill total and the session id as arguments.
        assertEquals(total, card.getArguments().getDouble("total"), 0.001);
        assertEquals("S005", card.getArguments().getString("sessionId"));
        ((androidx.fragment.app.DialogFragment) card).dismiss();

        chooseOption(activity, activity.getString(R.string.payment_paytm));
        Fragment wallet = sheet(activity);
        assertTrue(wallet instanceof ThirdPartyWalletPaymentFragment);
        // The wallet sheet gets its provider and the same total, under different argument keys.
        assertEquals(in.cyvozo.android.ui.ThirdPartyWallet.PAYTM, wallet.getArguments().get("walletProvider"));
        assertEquals(total, wallet.getArguments().getDouble("billTotal"), 0.001);
    }

    @Test
    public void c2FoodForAConfirmedOrderAndItsSummary() throws Exception {
        String code = order("S006", true, "E1");
        PaymentActivity activity = paymentScreen(code);
        RecyclerView menu = activity.findViewById(R.id.fnbRecyclerView);
        // Three menu items are the sign that the food menu has loaded for this paid order.
        await(() -> menu.getAdapter().getItemCount() == 3);
        // Payment options stay hidden while food is chosen for an order that is already paid.
        assertEquals(View.GONE, activity.findViewById(R.id.payment_options_container).getVisibility());
        // The menu is given a size for the same reason as the option list, so its rows exist as
        // children.
        menu.measure(0, 0);
        menu.layout(0, 0, 1000, 3000);
        menu.getChildAt(0).findViewById(R.id.textViewFnbPlus).performClick();
        menu.getChildAt(0).findViewById(R.id.textViewFnbPlus).performClick();
        menu.getChildAt(1).findViewById(R.id.textViewFnbPlus).performClick();
        menu.getChildAt(2).findViewById(R.id.textViewFnbMinus).performClick();   // nothing to take away
        // Idling applies the posted count updates before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("both taps counted", "2", text(menu.getChildAt(0), R.id.textViewFnbOrderCount));
        activity.findViewById(R.id.fnb_view).performClick();                    // the bill's F&B tab
        shadowOf(Looper.getMainLooper()).idle();
        List<String> shown = screen(activity);
        // Two popcorns at ₹ 180.00 make ₹ 360.00, and one Cola brings the food total to ₹ 450.00.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Salted Popcorn", "2 x ₹ 180.00", "₹ 360.00", "Cola", "₹ 450.00")));

        activity.findViewById(R.id.fnbConfirmButton).performClick();
        // Confirming the food brings the payment options back, now for the food order.
        await(() -> activity.findViewById(R.id.payment_options_container).getVisibility() == View.VISIBLE);
        chooseOption(activity, activity.getString(R.string.payment_card));
        Fragment card = sheet(activity);
        // The card sheet is told that this is a food payment. It gets the food id, and its total
        // is the food bill of 450, not the ticket bill.
        assertTrue(card.getArguments().getBoolean("IS_FNB"));
        assertNotNull(card.getArguments().getString("FNB_ID"));
        assertEquals(450.0, card.getArguments().getDouble("total"), 0.001);
    }

    @Test
    public void c9ConfirmationAfterAPaidOrder() throws Exception {
        String code = order("S007", true, "A1", "A2", "C1");
        FragmentActivity payment = controller(FragmentActivity.class, null).get();
        // This call starts the next activity from the given one, so its intent is read back from
        // that activity's shadow.
        ConfirmationActivity.Companion.startActivityIntentAfterTicketBooked(payment, code, true);
        Intent next = shadowOf(payment).getNextStartedActivity();
        assertEquals(ConfirmationOldActivity.class.getName(), next.getComponent().getClassName());
        ConfirmationOldActivity activity = open(ConfirmationOldActivity.class, next);
        // Polls for up to 10 seconds of wall time. Each round advances the looper clock by 200 ms
        // and sleeps briefly so background loading can finish.
        long end = System.currentTimeMillis() + 10000;
        while (text(activity, R.id.seats_count).isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));   // the success picture shows 3 s
            Thread.sleep(10);
        }
        assertEquals("3", text(activity, R.id.seats_count));
        assertTrue(text(activity, R.id.seats_text).contains("Recliner -  A1, A2"));
        assertTrue(text(activity, R.id.seats_text).contains("Gold -  C1"));
        assertTrue(text(activity, R.id.booking_code_label).endsWith(code));
        // the bill's lines carry the amounts as the server sent them
        activity.findViewById(R.id.payment_summary_expand_less).performClick();
        settle();
        assertTrue(screen(activity).toString(), screen(activity).containsAll(Arrays.asList("Recliner 2 x ₹ 3.6", "Gold 1 x ₹ 3.6")));

        List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf(activity.getSystemService(AlarmManager.class)).getScheduledAlarms();
        // One alarm is set before the show and one after it. Their trigger times lie (60 +
        // SHOW_RUNNING_TIME + 180) minutes apart. For example, a running time of 150 gives 390
        // minutes, or 23,400,000 ms.
        assertEquals(2, alarms.size());
        long apart = Math.abs(alarms.get(0).getTriggerAtMs() - alarms.get(1).getTriggerAtMs());
        assertEquals((60 + Constants.SHOW_RUNNING_TIME + 180) * 60_000L, apart);   // pre 60, post 180 minutes

        activity.findViewById(R.id.dnd_show_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The experience dialog is shown under tag "dialog".
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("dialog") instanceof ExperienceDialog);

        activity.findViewById(R.id.notifyTextView).performClick();
        // The notify tap adds its dialog asynchronously, so the test waits until one is among the
        // fragments.
        await(() -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof in.cyvozo.android.ui.fragments.JTCommonDialogFragmentTwo));
    }

}
