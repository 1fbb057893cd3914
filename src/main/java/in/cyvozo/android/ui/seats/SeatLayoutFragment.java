/*
 * Loads a session's seat map, lets the user pick seats up to the theatre's maximum, blocks them on
 * the server and opens PaymentActivity with the block code. The presenter answers through the
 * ISessionPaxView and IBlockSeatsView callbacks. onSessionDataPaxFetched rebuilds the grid and
 * clears the selection, onSeatSelected toggles seats, and updateSelection recomputes the total for
 * the header and proceed button. A successful block keeps blockCode so that the next onResume,
 * after returning from payment, releases it.
 */
package in.cyvozo.android.ui.seats;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import in.arunacinemas.android.R;
import in.cyvozo.android.CyvozoApplication;
import in.cyvozo.android.model.BlockSeats;
import in.cyvozo.android.model.Seat;
import in.cyvozo.android.model.Sessions;
import in.cyvozo.android.mvp_seat_layout.SeatLayoutContract;
import in.cyvozo.android.mvp_seat_layout.SessionDataPaxPresenter;
import in.cyvozo.android.network.CyvozoService;
import in.cyvozo.android.payment.PaymentActivity;
import in.cyvozo.android.util.JtUtilKt;
import retrofit2.Response;

/**
 * The seat map of a session: seats picked up to the theatre's limit per order, blocked together on
 * the server when the user proceeds, then paid on PaymentActivity. Coming back releases the block.
 */
public class SeatLayoutFragment extends Fragment implements SeatLayoutContract.ISessionPaxView,
        SeatLayoutContract.IBlockSeatsView {

    public interface SeatSelect {
        void onSeatSelected(Seat seat, int position);
    }

    private String sessionId;
    /**
     * Non-null only between an ACTIVE block and the following resume.
     */
    private String blockCode;
    private SessionDataPaxPresenter presenter;
    private SeatLayoutHeaderFragment header;
    private RecyclerView seatRecyclerView;
    private Button proceedButton;
    private ProgressBar progress;
    private SeatsAdapter adapter;
    private final ArrayList<Seat> selected = new ArrayList<>();
    /**
     * Maps a seat class name to its price and is filled while the grid is built; each seat is
     * priced through its class name.
     */
    private final Map<String, Double> prices = new HashMap<>();
    /**
     * No cap applies until a layout arrives, and none applies when the theatre sets no maximum.
     */
    private int limit = Integer.MAX_VALUE;

    static SeatLayoutFragment newInstance(String sessionId) {
        SeatLayoutFragment fragment = new SeatLayoutFragment();
        Bundle args = new Bundle();
        args.putString("sessionId", sessionId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_seat_layout, container, false);
        sessionId = getArguments().getString("sessionId");
        seatRecyclerView = view.findViewById(R.id.seatRecyclerView);
        proceedButton = view.findViewById(R.id.seatProceedButton);
        progress = view.findViewById(R.id.seatProgress);
        proceedButton.setOnClickListener(v -> blockSelected());
        header = new SeatLayoutHeaderFragment();
        // The commit is asynchronous, so callers check header.isActive before writing to it.
        getChildFragmentManager().beginTransaction().replace(R.id.seat_header_container, header).commit();
        presenter = new SessionDataPaxPresenter(getContext(), this);
        return view;
    }

    /**
     * There are three cases. Back from payment with a block, the block is released and forgotten
     * so a later resume does not release it twice. On the first resume the map is loaded. Any
     * other resume keeps the map as it is.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (blockCode != null) {
            presenter.releaseSeats(sessionId, blockCode, this);
            blockCode = null;
        } else if (adapter == null) {
            presenter.fetchSessionDataPax(sessionId);
        }
    }

    @Override
    public void onSessionDataPaxFetched(CyvozoService.LayoutResponse layoutResponse) {
        if (!isAdded()) return;
        progress.setVisibility(View.GONE);
        Sessions session = layoutResponse.session;
        Integer maxTickets = session.getScreen().getTheatre().getMaxTickets();
        limit = maxTickets == null ? Integer.MAX_VALUE : maxTickets;
        // A reload after a failed block rebuilds from fresh seat objects, so the old selection is
        // dropped.
        selected.clear();

        Map<String, Seat> byPlace = new HashMap<>();
        int columns = 1;
        for (Seat seat : layoutResponse.seats.values()) {
            // Places are keyed "row:column", so row B column 7 gives "B:7". The highest column
            // number sets the grid width, which is at least 1.
            byPlace.put(seat.getRow() + ":" + seat.getColumn(), seat);
            columns = Math.max(columns, seat.getColumn());
        }
        ArrayList<SeatViewType> items = new ArrayList<>();
        for (CyvozoService.SeatClassRows seatClass : layoutResponse.classes) {
            prices.put(seatClass.className, seatClass.price);
            items.add(new SeatViewType(401, null, new SeatViewType.Layout(seatClass.className, seatClass.price)));
            // Each row of a class is padded to the full width. With 10 columns and seats only at 1
            // to 8, the row gets eight seat cells and two empty (403) cells.
            for (String row : seatClass.rows) {
                for (int column = 1; column <= columns; column++) {
                    Seat seat = byPlace.get(row + ":" + column);
                    items.add(new SeatViewType(seat == null ? 403 : 402, seat, null));
                }
            }
        }
        final int span = columns;
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), span);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = items.get(position).getType();
                // Class headers fill a whole grid line, and types 404 and up take type minus 402
                // cells (404 takes two, 406 takes four). Everything else takes one cell.
                return type == 401 ? span : type >= 404 ? type - 402 : 1;
            }
        });
        seatRecyclerView.setLayoutManager(layoutManager);
        adapter = new SeatsAdapter(getContext(), this::onSeatSelected, items, true);
        seatRecyclerView.setAdapter(adapter);
        if (header.isActive()) header.setExperience(TextUtils.join(", ", session.getExperiences()));
        // With the selection cleared, this hides the proceed button and resets the header to no
        // seats.
        updateSelection();
    }

    @Override
    public void onSessionDataPaxNotFetched(Response<CyvozoService.LayoutResponse> error) {
        if (!isAdded()) return;
        progress.setVisibility(View.GONE);
        JtUtilKt.genericErrorToast(this);
    }

    private void onSeatSelected(Seat seat, int position) {
        // An available (A) seat becomes selected (S); a tapped seat with any other status is set
        // back to A and dropped from the selection.
        if (seat.getStatus().equalsIgnoreCase("A")) {
            if (selected.size() >= limit) {
                Toast.makeText(getContext(), getString(R.string.seat_limit, limit), Toast.LENGTH_SHORT).show();
                // The status is left unchanged, and the cell is rebound so it shows that status.
                adapter.notifyItemChanged(position);
                return;
            }
            seat.setStatus("S");
            selected.add(seat);
        } else {
            seat.setStatus("A");
            selected.remove(seat);
        }
        updateSelection();
    }

    private void updateSelection() {
        double total = 0;
        ArrayList<String> labels = new ArrayList<>();
        for (Seat seat : selected) {
            Double price = prices.get(seat.getClassName());
            // A seat whose class has no price adds 0; two seats of a class priced 150.0 give "₹
            // 300.00".
            total += price == null ? 0 : price;
            labels.add(seat.getLabel());
        }
        String amount = String.format(Locale.getDefault(), "₹ %.2f", total);
        if (header.isActive()) {
            header.updatePrice(amount);
            header.updateSeat(labels.isEmpty() ? "-" : TextUtils.join(", ", labels));
        }
        proceedButton.setVisibility(selected.isEmpty() ? View.GONE : View.VISIBLE);
        // Re-enabled here because blockSelected disables it, and a reload after a failed block
        // ends here.
        proceedButton.setEnabled(true);
        proceedButton.setText(getString(R.string.seat_proceed, selected.size(), amount));
    }

    private void blockSelected() {
        ArrayList<String> ids = new ArrayList<>();
        for (Seat seat : selected) ids.add(seat.getId());
        // Stays disabled until the block answer arrives, so repeated taps send no extra block
        // requests.
        proceedButton.setEnabled(false);
        presenter.blockSeats(sessionId, ids, this);
    }

    @Override
    public void onSeatsBlocked(BlockSeats blockSeats) {
        if (!isAdded()) return;
        // Only an ACTIVE block leads to payment; any other status reloads the map, which also
        // clears the selection.
        if ("ACTIVE".equals(blockSeats.getBlockStatus())) {
            blockCode = blockSeats.getBlockCode();
            startActivity(PaymentActivity.Companion.startActivityIntent(requireContext(), blockCode));
        } else {
            presenter.fetchSessionDataPax(sessionId);
        }
    }

    @Override
    public void onSeatsNotBlocked(Response<BlockSeats> response) {
        if (!isAdded()) return;
        proceedButton.setEnabled(true);
        // A 409 reloads the map to show current seat states. Other failures, or no response at
        // all, only show a toast and keep the selection for another try.
        if (response != null && response.code() == 409) {
            Toast.makeText(getContext(), CyvozoApplication.languageString.getLangString("BLOCK_FAILED_POPUP_MESSAGE"), Toast.LENGTH_LONG).show();
            presenter.fetchSessionDataPax(sessionId);
        } else {
            JtUtilKt.genericErrorToast(this);
        }
    }
}
