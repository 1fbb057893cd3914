package in.cyvozo.android.mvp_seat_layout;

import in.cyvozo.android.model.BlockSeats;
import in.cyvozo.android.network.CyvozoService;
import retrofit2.Response;

/** Views of the seat layout: the session with its seat map, and seats blocked or refused. */
public interface SeatLayoutContract {

    interface ISessionPaxView {
        void onSessionDataPaxFetched(CyvozoService.LayoutResponse layoutResponse);

        void onSessionDataPaxNotFetched(Response<CyvozoService.LayoutResponse> error);
    }

    interface IBlockSeatsView {
        void onSeatsBlocked(BlockSeats blockSeats);

        /** A taken seat answers 409; response null when the server did not answer. */
        void onSeatsNotBlocked(Response<BlockSeats> response);
    }
}
