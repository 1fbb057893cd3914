/*
 * Checks account statements and bookings by month through the order repository, which answers by
 * posting an event on the shared RX bus. The events helper subscribes, starts the fetch, waits for
 * the given number of events and disposes the subscription, so later fetches add nothing to its
 * list. Statement months are kept in storage, so the test clears them where a fresh server answer
 * is wanted.
 */
package in.cyvozo.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import in.cyvozo.android.model.AccountTransaction;
import in.cyvozo.android.model.OrderHistory;
import in.cyvozo.android.offline.Events;
import in.cyvozo.android.offline.OrderRepository;
import in.cyvozo.android.offline.RXBus;
import in.cyvozo.android.offline.StorageService;
import in.cyvozo.android.ServerTest;
import io.reactivex.disposables.Disposable;

public class StatementTest extends ServerTest {
    private static List<Object> events(Runnable fetch, int count) {
        List<Object> events = new ArrayList<>();
        // Subscribing before the fetch starts means an event posted during the fetch is seen.
        Disposable d = RXBus.INSTANCE.toObservable().subscribe(events::add);
        fetch.run();
        Await.until(() -> events.size() == count);
        // Disposing ends the subscription, so events from later fetches are not added to this
        // list.
        d.dispose();
        return events;
    }

    private static List<AccountTransaction> statement(String userId, int year, int month) {
        return ((Events.AccountStatementEvent) events(() -> OrderRepository.getInstance()
                .fetchAccountStatement(userId, year, month), 1).get(0)).getAccountStatementResponses();
    }

    @Test
    public void statementsAndBookingsAreListedByMonthAcrossTheUsersIds() {
        // Before sign-in the statement event carries null rather than an empty list.
        assertNull("signed out", statement("u-1001", 2026, 9));
        assertTrue(SignIn.run("code").done);

        // After sign-in, a month with no transactions gives an empty list, distinct from the
        // signed-out null.
        assertTrue(statement("u-1001", 2026, 8).isEmpty());
        StorageService.INSTANCE.clearOnlyAccountStatement();
        List<AccountTransaction> september = statement("u-1001", 2026, 9);
        assertEquals(2, september.size());
        assertEquals(647.2, september.get(1).getDebit(), 0.001);
        assertEquals("ARU4411", september.get(1).getOrder().getBookingCode());

        // the answer for the alternate id adds to the month kept for the main id
        StorageService.INSTANCE.clearOnlyAccountStatement();
        assertEquals(1, statement("u-1001", 2026, 11).size());
        // Nothing is cleared between these two calls, so the second list holds the main id's one
        // transaction plus the alternate id's one: 1 + 1 = 2.
        assertEquals(2, statement("u-2002", 2026, 11).size());

        List<OrderHistory> november = ((Events.BookingOrdersEvent) events(() -> OrderRepository.getInstance()
                .getBookings("u-1001", 2026, 11), 1).get(0)).getOrderHistoryTickets();
        assertEquals(1, november.size());
        assertEquals("cancelled", november.get(0).getTickets().getSession().getStatus());
    }
}
