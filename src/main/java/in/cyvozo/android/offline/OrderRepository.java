/*
 * A single shared instance enqueues three fetches, each with a Store callback. The callback knows
 * its Realm type, how to read a row's user id and time, and which event to wrap the rows in.
 * Statement and booking fetches pass a "year-month" prefix as the period, and kept rows are
 * matched by their time text starting with it. Assisted orders pass an empty period, which makes
 * Store upsert the page instead of replacing a month.
 */
package in.cyvozo.android.offline;

import java.util.ArrayList;
import java.util.List;

import in.cyvozo.android.Constants;
import in.cyvozo.android.model.AccountTransaction;
import in.cyvozo.android.model.AssistedOrder;
import in.cyvozo.android.model.OrderHistory;
import in.cyvozo.android.network.LoginHelper;
import in.cyvozo.android.network.ManagerService;
import in.cyvozo.android.network.RetrofitClient;
import io.realm.Realm;
import io.realm.RealmModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Statement rows, bookings and assisted orders of the signed-in user's ids. Each answer is kept in
 * the offline store, and an event on RXBus carries everything kept for the month (or every page
 * of assisted orders) so answers for several ids add up. Offline, the kept rows are posted; an
 * error answer posts null.
 */
public class OrderRepository {
    private static final OrderRepository instance = new OrderRepository();

    public static OrderRepository getInstance() {
        return instance;
    }

    /** Month is 1-12. */
    public void fetchAccountStatement(String userId, int year, int month) {
        // The year is padded to four digits and the month to two. For example, year 12 and month 3
        // give "0012-03", and rows whose time text begins with that prefix belong to the month.
        String prefix = String.format("%04d-%02d", year, month);
        LoginHelper.accountService().statement(LoginHelper.bearer(), userId, year, month)
                .enqueue(new Store<>(AccountTransaction.class, userId, prefix, AccountTransaction::getUserId, AccountTransaction::getTime,
                        rows -> new Events.AccountStatementEvent(rows)));
    }

    /** Month is 1-12. */
    public void getBookings(String userId, Integer year, Integer month) {
        // This uses the same prefix rule as the statement, so bookings are matched to a month in
        // the same way.
        String prefix = String.format("%04d-%02d", year, month);
        LoginHelper.accountService().bookings(LoginHelper.bearer(), userId, year, month)
                .enqueue(new Store<>(OrderHistory.class, userId, prefix, OrderHistory::getUserId, OrderHistory::getTime,
                        rows -> new Events.BookingOrdersEvent(rows)));
    }

    /** Offset counts pages of ten from 1, newest first. */
    public void getAssistedBookings(String userId, int offset) {
        // Assisted orders have no month. The time key always answers "", so every kept assisted
        // order passes keptForPeriod, and the event carries all pages kept so far.
        RetrofitClient.get(Constants.MANAGER_URL).create(ManagerService.class)
                .assistedOrders(LoginHelper.bearer(), userId, offset)
                .enqueue(new Store<>(AssistedOrder.class, userId, "", AssistedOrder::getUserId, o -> "",
                        rows -> new Events.AssistedOrdersEvent(rows)));
    }

    /**
     * Reads one text field of a row; it is used both for the user id and for the time that the
     * period prefix is matched against.
     */
    interface Key<T> {
        String of(T row);
    }

    /**
     * Wraps the rows, or null, in the event type that RXBus subscribers look for.
     */
    interface EventOf<T> {
        Object of(List<T> rows);
    }

    /** Replaces the kept rows of one id and period with the answer, then posts the period's rows. */
    private static class Store<T extends RealmModel> implements Callback<List<T>> {
        private final Class<T> type;
        private final String userId;
        private final String period;
        private final Key<T> user;
        private final Key<T> time;
        private final EventOf<T> event;

        Store(Class<T> type, String userId, String period, Key<T> user, Key<T> time, EventOf<T> event) {
            this.type = type;
            this.userId = userId;
            this.period = period;
            this.user = user;
            this.time = time;
            this.event = event;
        }

        @Override
        public void onResponse(Call<List<T>> call, Response<List<T>> response) {
            // A failing status or empty body posts null rather than the kept rows, so observers
            // can tell the fetch failed. onFailure instead falls back to the kept rows.
            if (!response.isSuccessful() || response.body() == null) {
                RXBus.INSTANCE.sendEvent(event.of(null));
                return;
            }
            // The Realm is shared through StorageService. executeTransaction runs synchronously
            // here, on the main thread where RetrofitClient delivers answers.
            Realm realm = StorageService.INSTANCE.realm();
            realm.executeTransaction(r -> {
                // With no period, rows are upserted by primary key, which Realm requires
                // copyToRealmOrUpdate's type to have. Nothing is deleted first, so earlier pages
                // stay.
                if (period.isEmpty()) {
                    r.copyToRealmOrUpdate(response.body());
                    return;
                }
                // Only this user's rows of this period are deleted, plus this user's rows with no
                // time. Other ids' rows stay, which is how answers for several ids add up.
                for (T row : kept(r)) {
                    if (userId.equals(user.of(row)) && (time.of(row) == null || time.of(row).startsWith(period))) {
                        ((io.realm.RealmObject) row).deleteFromRealm();
                    }
                }
                // The answer rows are inserted after the old ones are gone, so fetching a month
                // again replaces it rather than adding to it.
                for (T row : response.body()) r.copyToRealm(row);
            });
            // Posts every kept row of the period for all ids, not just this user's.
            RXBus.INSTANCE.sendEvent(event.of(keptForPeriod(realm)));
        }

        @Override
        public void onFailure(Call<List<T>> call, Throwable t) {
            // No answer (offline, unreadable, or a cancelled call) posts the rows already kept for
            // the period instead of null.
            RXBus.INSTANCE.sendEvent(event.of(keptForPeriod(StorageService.INSTANCE.realm())));
        }

        /**
         * Copies the live results into a list, so rows can be deleted while the list is iterated.
         */
        private List<T> kept(Realm realm) {
            return new ArrayList<>(realm.where(type).findAll());
        }

        /**
         * Rows with a null time are left out. With the empty period, every row that has a time
         * passes.
         */
        private List<T> keptForPeriod(Realm realm) {
            List<T> rows = new ArrayList<>();
            for (T row : kept(realm)) {
                if (time.of(row) != null && time.of(row).startsWith(period)) rows.add(row);
            }
            return rows;
        }
    }
}
