/*
 * Fetches a session's layout from the catalog backend for the view given at construction. It also
 * blocks or releases seats through the purchase server and reports each of those calls to the view
 * passed with it. Blocking and releasing share the same view methods, so the caller must know
 * which call it made to read onSeatsBlocked.
 */
package in.cyvozo.android.mvp_seat_layout;

import android.content.Context;

import java.util.List;

import in.cyvozo.android.Constants;
import in.cyvozo.android.model.BlockSeats;
import in.cyvozo.android.network.PurchasesService;
import in.cyvozo.android.network.ResultCallback;
import in.cyvozo.android.network.RetrofitClient;

/** Fetches a session's seat layout, and blocks or releases seats of it on the purchase server. */
public class SessionDataPaxPresenter {
    private final SeatLayoutContract.ISessionPaxView view;

    public SessionDataPaxPresenter(Context context, SeatLayoutContract.ISessionPaxView view) {
        this.view = view;
    }

    public void fetchSessionDataPax(String sessionId) {
        RetrofitClient.datapax().getSeatLayout(sessionId)
                .enqueue(new ResultCallback<>(view::onSessionDataPaxFetched, view::onSessionDataPaxNotFetched));
    }

    private static PurchasesService purchases() {
        return RetrofitClient.get(Constants.PURCHASE_URL).create(PurchasesService.class);
    }

    public void blockSeats(String sessionId, List<String> seatIds, SeatLayoutContract.IBlockSeatsView blockView) {
        purchases().blockSeats(sessionId, new BlockSeats.Request(seatIds))
                .enqueue(new ResultCallback<>(blockView::onSeatsBlocked, blockView::onSeatsNotBlocked));
    }

    /**
     * A successful release answers through onSeatsBlocked with the server's BlockSeats body. A
     * failed one answers through onSeatsNotBlocked.
     */
    public void releaseSeats(String sessionId, String blockCode, SeatLayoutContract.IBlockSeatsView blockView) {
        purchases().releaseSeats(sessionId, blockCode)
                .enqueue(new ResultCallback<>(blockView::onSeatsBlocked, blockView::onSeatsNotBlocked));
    }
}
