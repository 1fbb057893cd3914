/*
 * Shows one price row for each price card line item of a single booking breakup, with the line's
 * name, its total and a quantity-times-price description. Every row uses the size of the
 * breakupResponse list as its quantity, and the class name passed in starts the description. The
 * fields beyond the three constructor arguments are scratch values, overwritten on every bind.
 */
package in.cyvozo.android.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import in.arunacinemas.android.R;
import in.cyvozo.android.model.Breakup;
import in.cyvozo.android.model.PriceCardLineItem;
import in.cyvozo.android.view.JTCustomMediumTextView;
import in.cyvozo.android.view.JTCustomTextView;

import java.util.List;

public class PriceSummaryAdapter extends RecyclerView.Adapter<PriceSummaryAdapter.PriceSummaryHolder> {
    private Breakup breakup;
    private List<Breakup> breakupResponse;
    private String itemName, priceItemSumValue, priceItemDesc;
    private double singleItemPrice;
    private String className;
    private int totalItems;

    public PriceSummaryAdapter(List<Breakup> breakupResponse, Breakup breakup, String className) {
        this.breakupResponse = breakupResponse;
        this.breakup = breakup;
        this.className = className;
    }

    @Override
    public PriceSummaryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View rootView = inflater.inflate(R.layout.list_item_activity_payment, parent, false);
        return new PriceSummaryHolder(rootView);
    }

    @Override
    public void onBindViewHolder(PriceSummaryHolder holder, int position) {
        totalItems = breakupResponse.size();
        // Each line item is cast to PriceCardLineItem; an element of another type throws
        // ClassCastException.
        singleItemPrice = ((PriceCardLineItem) breakup.getPriceCardLineItems().get(position)).getPrice();
        // For example, a price of 150.0 with three entries in breakupResponse gives "₹ 450.00".
        // The description becomes the class name followed by "3 x ₹ 150.0", because it
        // concatenates the raw double.
        priceItemSumValue = String.format("₹ %.2f", singleItemPrice * totalItems);

        priceItemDesc = className + " " + totalItems + " x ₹ " + singleItemPrice;
        itemName = ((PriceCardLineItem) breakup.getPriceCardLineItems().get(position)).getName();

        if (breakup.getPriceCardLineItems().size() > 0) {
            // An empty name hides all three texts for the row, though they are still set below.
            // The VISIBLE branch restores them when a reused holder was hidden for an earlier row.
            if (itemName.isEmpty()) {
                holder.bookingItemTextView.setVisibility(View.GONE);
                holder.bookingItemValueTextView.setVisibility(View.GONE);
                holder.bookingItemDescText.setVisibility(View.GONE);
            } else {
                holder.bookingItemTextView.setVisibility(View.VISIBLE);
                holder.bookingItemValueTextView.setVisibility(View.VISIBLE);
                holder.bookingItemDescText.setVisibility(View.VISIBLE);
            }

            holder.bookingItemTextView.setText(itemName);
            holder.bookingItemValueTextView.setText(priceItemSumValue);
            holder.bookingItemDescText.setText(priceItemDesc);
        }
    }

    @Override
    public int getItemCount() {
        // Rows come from the line items of the single breakup, not from breakupResponse, which
        // only supplies the quantity.
        return breakup.getPriceCardLineItems().size();
    }

    public class PriceSummaryHolder extends RecyclerView.ViewHolder {
        private JTCustomMediumTextView bookingItemTextView;
        private JTCustomTextView bookingItemDescText;
        private JTCustomMediumTextView bookingItemValueTextView;

        public PriceSummaryHolder(View itemView) {
            super(itemView);
            bookingItemTextView = itemView.findViewById(in.cyvozo.android.R.id.lineItemLabel);
            bookingItemValueTextView = itemView.findViewById(in.cyvozo.android.R.id.lineItemLabelValue);
            bookingItemDescText = itemView.findViewById(in.cyvozo.android.R.id.lineItemsLabel);
        }
    }
}
