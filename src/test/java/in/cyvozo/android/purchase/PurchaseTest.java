/*
 * Drives the seat-block, wallet-payment and gateway-payment flows through the app's presenters
 * against the ServerTest server, with the test itself as the presenters' view. Each helper clears
 * answer, starts one presenter call, waits until a callback sets answered, then returns answer
 * cast to the expected type. Failure callbacks fill refusal and leave answer null, so a null
 * result means the server refused and refusal holds its status. Calls must run one at a time
 * because they share these fields, and the @After hook sets the gateway back to declining for the
 * next test.
 */
package in.cyvozo.android.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import in.cyvozo.android.Constants;
import in.cyvozo.android.account.Await;
import in.cyvozo.android.account.SignIn;
import in.cyvozo.android.model.BlockSeats;
import in.cyvozo.android.model.Order;
import in.cyvozo.android.model.Wallet;
import in.cyvozo.android.mvp_payment_activity.PaymentOrderContract;
import in.cyvozo.android.mvp_payment_activity.PaymentOrderPresenter;
import in.cyvozo.android.mvp_profile.login.walletinterfaces.IWalletView;
import in.cyvozo.android.mvp_profile.login.walletinterfaces.WalletBalancePresenter;
import in.cyvozo.android.mvp_seat_layout.SeatLayoutContract;
import in.cyvozo.android.mvp_seat_layout.SessionDataPaxPresenter;
import in.cyvozo.android.network.PurchasesService;
import in.cyvozo.android.network.RetrofitClient;
import in.cyvozo.stubserver.PaymentGateway;
import in.cyvozo.android.ServerTest;
import retrofit2.Response;

public class PurchaseTest extends ServerTest implements SeatLayoutContract.IBlockSeatsView, PaymentOrderContract.CreateOrderView {
    private Object answer;
    /**
     * Never cleared, so its code means something only right after a helper has returned null.
     */
    private Response<?> refusal;
    private boolean answered;

    @After
    public void gatewayDeclinesAgain() {
        PaymentGateway.paid = false;
    }

    private void await() {
        Await.until(() -> answered);
        // Reset so that the next await blocks until a fresh callback arrives, instead of passing
        // at once on the previous one.
        answered = false;
    }

    private BlockSeats block(String session, String... seats) {
        answer = null;
        new SessionDataPaxPresenter(null, null).blockSeats(session, Arrays.asList(seats), this);
        await();
        return (BlockSeats) answer;
    }

    private Order order(java.util.function.Consumer<PaymentOrderPresenter> call) {
        answer = null;
        call.accept(new PaymentOrderPresenter(null, this, null));
        await();
        return (Order) answer;
    }

    private int balance() {
        // A one-element array lets the anonymous view store the wallet. The failure callback
        // stores nothing, so a failed fetch never satisfies the wait below.
        Wallet[] wallet = new Wallet[1];
        new WalletBalancePresenter(new IWalletView() {
            @Override
            public void onWalletBalanceSuccess(Wallet w) {
                wallet[0] = w;
            }

            @Override
            public void onWalletBalanceFailure(Response<Wallet> response) {
            }
        }, null).attemptFetchWalletBalance(Constants.accessToken);
        Await.until(() -> wallet[0] != null);
        return wallet[0].balance;
    }

    @Test
    public void aTakenSeatCannotBeBlockedUntilReleased() {
        BlockSeats first = block("S002", "A1", "A2");
        assertEquals("ACTIVE", first.getBlockStatus());
        assertTrue(first.getRemainingTime() > 0);
        // This block overlaps the first one on A2, so the server refuses it with 409 Conflict.
        assertNull(block("S002", "A2", "A3"));
        assertEquals(409, refusal.code());
        // B4 shares no seat with the first block, yet the test expects 409 here too while that
        // block is active.
        assertNull(block("S002", "B4"));
        assertEquals(409, refusal.code());

        new SessionDataPaxPresenter(null, null).releaseSeats("S002", first.getBlockCode(), this);
        await();
        assertEquals("RELEASED", ((BlockSeats) answer).getBlockStatus());
        assertNotNull(block("S002", "A2", "A3"));
    }

    @Test
    public void aWalletPaymentShortOfBalanceIsRefusedAndOneWithinItCompletesTheOrder() {
        assertTrue(SignIn.run("code").done);
        int before = balance();

        BlockSeats dear = block("S001", "A1", "A2");
        Order order = order(p -> p.createOrder(dear.getBlockCode(), "Meera", "meera@mail.local", "9876543210", null));
        // The balance is kept in hundredths of the bill's unit, so a total of 150.5 counts as
        // 15050. This guard makes sure the wallet cannot cover the first order.
        assertTrue(order.getBill().getTotal() * 100 > before);
        assertNull(order(p -> p.payOrder(dear.getBlockCode(), "WL")));
        assertEquals(402, refusal.code());
        // A refused payment must leave the balance untouched.
        assertEquals(before, balance());

        BlockSeats cheap = block("S001", "D1");
        Order small = order(p -> p.createOrder(cheap.getBlockCode(), "Meera", "meera@mail.local", "9876543210", null));
        Order paid = order(p -> p.payOrder(cheap.getBlockCode(), "WL"));
        assertTrue(paid.isPaid() && paid.isConfirmed());
        // Math.round absorbs floating-point error: 1.15 * 100 is 114.99999999999999 as a double,
        // which rounds to 115.
        assertEquals(before - Math.round(small.getBill().getTotal() * 100), balance());
        // D1 is now sold, so blocking it again is refused.
        assertNull(block("S001", "D1"));
    }

    @Test
    public void aGatewayPaymentIsSettledByResetOnlyWhenTheGatewayPays() throws Exception {
        BlockSeats seats = block("S001", "C1");
        order(p -> p.createOrder(seats.getBlockCode(), "Guest", "guest@mail.local", "9000000000", "CARD20"));
        // PaymentGateway.paid is false at this point, so this charge is declined, as the first
        // reset below shows.
        order(p -> p.payOrder(seats.getBlockCode(), "CC"));
        PurchasesService service = RetrofitClient.get(Constants.PURCHASE_URL).create(PurchasesService.class);

        Order declined = service.hitReset(seats.getBlockCode(), null, "ARUNA-ANDROID", "ANDROID").execute().body();
        assertFalse(declined.isPaid());
        assertFalse(declined.getPayments().get(0).isSuccessful());

        PaymentGateway.paid = true;
        order(p -> p.payOrder(seats.getBlockCode(), "CC"));
        Order settled = service.hitReset(seats.getBlockCode(), null, "ARUNA-ANDROID", "ANDROID").execute().body();
        assertTrue(settled.isPaid() && settled.isConfirmed());
        // The two payments are the declined attempt and the paid one.
        assertEquals(2, settled.getPayments().size());
        assertNull(block("S001", "C1"));
    }

    private static void assertNull(Object o) {
        org.junit.Assert.assertNull(o);
    }

    @Override
    public void onSeatsBlocked(BlockSeats blockSeats) {
        answer = blockSeats;
        answered = true;
    }

    @Override
    public void onSeatsNotBlocked(Response<BlockSeats> response) {
        refusal = response;
        answered = true;
    }

    /**
     * This also receives payOrder's result, because the order helper uses this callback for both
     * createOrder and payOrder.
     */
    @Override
    public void onOrderCreated(Order order) {
        answer = order;
        answered = true;
    }

    @Override
    public void onOrderCreationFailed(Response<Order> response) {
        refusal = response;
        answered = true;
    }
}
