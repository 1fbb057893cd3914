/*
 * Lists the booking charge line items of a Breakup as payment summary rows. Each row shows the
 * item's name, a total and a "class count x price" description. The row count comes from the
 * Breakup's line items, while the multiplier comes from the size of the breakupResponse list. The
 * numeric and string fields are scratch values that each bind overwrites.
 */
package in.cyvozo.android.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import in.arunacinemas.android.R;
import in.cyvozo.android.model.Breakup;
import in.cyvozo.android.view.JTCustomMediumTextView;
import in.cyvozo.android.view.JTCustomTextView;

import java.util.List;

public class BreakUpSummaryAdapter extends RecyclerView.Adapter<BreakUpSummaryAdapter.BreakUpSummaryHolder> {
    private List<Breakup> breakupResponse;
    private Breakup breakup;
    private String className, bookingItemSumValue, bookingItemDesc;
    private int totalItems;
    private double singleItemPrice;
    private String itemName;

    public BreakUpSummaryAdapter(List<Breakup> breakupResponse, Breakup breakup, String className) {
        this.breakupResponse = breakupResponse;
        this.breakup = breakup;
        this.className = className;
    }

    @Override
    public BreakUpSummaryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_activity_payment, parent, false);
        return new BreakUpSummaryHolder(view);
    }

    @Override
    public void onBindViewHolder(final BreakUpSummaryHolder holder, final int position) {
        // Example: 3 entries in breakupResponse, a line price of 150.0 and class "Gold" give a
        // total of "₹ 450.00" and the description "Gold 3 x ₹ 150.0". The description uses plain
        // double concatenation, so it is not formatted to two decimals.
        totalItems = breakupResponse.size();
        singleItemPrice = breakup.getBookingChargeLineItems().get(position).getPrice();
        bookingItemSumValue = String.format("₹ %.2f", singleItemPrice * totalItems);
        bookingItemDesc = className + " " + totalItems + " x ₹ " + singleItemPrice;
        itemName = breakup.getBookingChargeLineItems().get(position).getName();
        if (breakup.getBookingChargeLineItems().size() > 0) {
            holder.bookingItemTextView.setText(itemName);
            holder.bookingItemValueTextView.setText(bookingItemSumValue);
            holder.bookingItemDescText.setText(bookingItemDesc);
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the number of line items; breakupResponse only supplies the multiplier
        // used in each row.
        return breakup.getBookingChargeLineItems().size();
    }

    public class BreakUpSummaryHolder extends RecyclerView.ViewHolder {
        private JTCustomMediumTextView bookingItemTextView;
        private JTCustomMediumTextView bookingItemValueTextView;
        private JTCustomTextView bookingItemDescText;

        /**
         * Views are looked up once per inflated row, with ids from in.cyvozo.android.R.
         */
        public BreakUpSummaryHolder(View itemView) {
            super(itemView);
            bookingItemTextView = itemView.findViewById(in.cyvozo.android.R.id.lineItemLabel);
            bookingItemValueTextView = itemView.findViewById(in.cyvozo.android.R.id.lineItemLabelValue);
            bookingItemDescText = itemView.findViewById(in.cyvozo.android.R.id.lineItemsLabel);
        }
    }
}
