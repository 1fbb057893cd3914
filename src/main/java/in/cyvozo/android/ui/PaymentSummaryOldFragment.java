/*
 * Builds the bill view from the breakups held in OfferUtil. The breakups are grouped by seat
 * class, keeping the order in which each class first appears. Each group adds up to two lists,
 * price card lines and booking charge lines, built by addList inside one LinearLayout. The final
 * bill total closes the view. With no breakups only the total is shown.
 */
package in.cyvozo.android.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import in.arunacinemas.android.R;
import in.cyvozo.android.adapters.BreakUpSummaryAdapter;
import in.cyvozo.android.adapters.PriceSummaryAdapter;
import in.cyvozo.android.model.Breakup;
import in.cyvozo.android.util.OfferUtil;

/**
 * The bill of a confirmed order (the breakups the confirmation stored in OfferUtil): per seat class
 * its price card and booking charge lines, then the total. Arg seatClass names breakups without a class.
 */
public class PaymentSummaryOldFragment extends Fragment {

    public static PaymentSummaryOldFragment newInstance() {
        return new PaymentSummaryOldFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment_summary_old, container, false);
        LinearLayout lines = view.findViewById(R.id.paymentOldLines);
        // Used only as the key for breakups whose class name is null; with no arguments such
        // breakups are grouped under a null key.
        String seatClass = getArguments() != null ? getArguments().getString("seatClass") : null;
        // LinkedHashMap keeps the classes in the order they first appear. Breakups Gold A1, Gold
        // A2, Silver B1 give Gold (2) and then Silver (1).
        Map<String, List<Breakup>> byClass = new LinkedHashMap<>();
        List<Breakup> breakups = OfferUtil.getInstance().getBreakups();
        if (breakups != null) {
            for (Breakup breakup : breakups) {
                String className = breakup.getClassName() != null ? breakup.getClassName() : seatClass;
                if (!byClass.containsKey(className)) byClass.put(className, new ArrayList<>());
                byClass.get(className).add(breakup);
            }
        }
        for (Map.Entry<String, List<Breakup>> entry : byClass.entrySet()) {
            // The first breakup of each class decides whether that class gets a price list, a
            // charge list, both or neither.
            Breakup first = entry.getValue().get(0);
            if (first.getPriceCardLineItems() != null) {
                addList(lines, new PriceSummaryAdapter(entry.getValue(), first, entry.getKey()));
            }
            if (first.getBookingChargeLineItems() != null) {
                addList(lines, new BreakUpSummaryAdapter(entry.getValue(), first, entry.getKey()));
            }
        }
        ((TextView) view.findViewById(R.id.paymentOldTotal)).setText(
                String.format(Locale.getDefault(), "₹ %.2f", OfferUtil.getInstance().getFinalBillTotal()));
        return view;
    }

    /**
     * Each call adds a new RecyclerView sized to its content, one per list.
     */
    private void addList(LinearLayout lines, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Nested scrolling is turned off so each list scrolls along with the outer page and does
        // not scroll on its own.
        list.setNestedScrollingEnabled(false);
        list.setAdapter(adapter);
        lines.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
