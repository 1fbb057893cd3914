/*
 * Binds a list of JTAccountTransaction to account statement rows. Each row shows the transaction
 * time. The transaction type then picks one of three layouts: recharge and award kinds as a
 * credit; payment, greeting and fborder as a debit, sometimes with a second credit amount; and any
 * other type as a single credit or debit amount. Every layout also fills the remarks and a
 * localized "via" payment-mode line from CyvozoApplication.languageString. The view holder looks
 * up its views once, when the row is inflated, and every bind after that reuses them.
 */
package in.cyvozo.android.adapters;

import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.arunacinemas.android.R;
import in.cyvozo.android.CyvozoApplication;
import in.cyvozo.android.model.JTAccountTransaction;

import java.util.List;

public class AccountStatementAdapterNew extends RecyclerView.Adapter<AccountStatementAdapterNew.AccountStatmentViewHolder> {
    /**
     * Kept as the reference passed to the constructor; getItemCount treats null as an empty
     * statement.
     */
    private List<JTAccountTransaction> jtAccountTransactions;

    public AccountStatementAdapterNew(List<JTAccountTransaction> accountTransactionList) {
        this.jtAccountTransactions = accountTransactionList;
    }

    @Override
    public AccountStatmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_account_statement_new, parent, false);
        return new AccountStatmentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AccountStatmentViewHolder holder, int position) {
        JTAccountTransaction currentTransaction = jtAccountTransactions.get(position);
        // A null entry returns before any view is touched, so the reused holder keeps everything
        // from its previous bind.
        if (currentTransaction == null) return;
        holder.time.setText(currentTransaction.getDateTime());
        // Holders are reused, so the order id and the indicator are reset to visible and the second
        // amount to hidden here before the branches below change them for some row kinds.
        holder.orderId.setVisibility(View.VISIBLE);
        holder.indicator.setVisibility(View.VISIBLE);
        holder.amountTwo.setVisibility(View.GONE);
        // Past this point both mode and type are dereferenced; without them, only the time and the
        // visibility resets above apply.
        if (currentTransaction.getMode() == null || currentTransaction.getType() == null)
            return;
        // The three types are matched case-insensitively and always take the credit indicator,
        // full opacity and no order id. The remarks go in the label line.
        if (currentTransaction.getType().equalsIgnoreCase("recharge") || currentTransaction.getType().equalsIgnoreCase("award_purchase") || currentTransaction.getType().equalsIgnoreCase("award_recharge")) {
            holder.parent.setAlpha(1);
            holder.amount.setText(currentTransaction.getCreditString());
            holder.indicator.setBackgroundResource(R.drawable.jt_credit);
            holder.orderIDLabel.setText(currentTransaction.getRemarks());
            ArrayMap<String, String> langRequests = new ArrayMap<>();
            langRequests.put("paymentMode", currentTransaction.getPaymentMode());
            holder.paymentType.setText(CyvozoApplication.languageString.getLangString("ACCOUNT_STATEMENT_VIA", langRequests));
            holder.orderId.setVisibility(View.GONE);
        } else {
            if (currentTransaction.getType().equalsIgnoreCase("payment") || currentTransaction.getType().equalsIgnoreCase("greeting") || currentTransaction.getType().equalsIgnoreCase("fborder")) {
                if (currentTransaction.getType().equalsIgnoreCase("payment"))
                    holder.orderId.setText(currentTransaction.getOrderId());
                // Mode is compared case-sensitively: "WL" rows are fully opaque, and any other
                // mode, such as "wl", is dimmed to 0.8.
                if (currentTransaction.getMode().equals("WL"))
                    holder.parent.setAlpha(1);
                else
                    holder.parent.setAlpha(0.8f);
                // A side equal to "-" has no amount. With one side missing, a single amount shows,
                // and only payment rows keep the order id set above. With both sides present, the
                // credit moves to amountTwo and the indicator is hidden.
                if (currentTransaction.getDebitString().equals("-") || currentTransaction.getCreditString().equals("-")) {
                    if (!currentTransaction.getType().equalsIgnoreCase("payment"))
                        holder.orderId.setVisibility(View.GONE);
                    holder.amountTwo.setVisibility(View.GONE);
                    holder.orderIDLabel.setText(currentTransaction.getRemarks());
                } else {
                    holder.amountTwo.setVisibility(View.VISIBLE);
                    holder.orderId.setVisibility(View.GONE);
                    holder.indicator.setVisibility(View.GONE);
                    holder.amountTwo.setText(currentTransaction.getCreditString());
                    holder.orderIDLabel.setText(currentTransaction.getRemarks());
                }
                // In this branch, the main amount always receives the debit string and the
                // indicator the debit drawable, whichever sub-branch ran.
                holder.amount.setText(currentTransaction.getDebitString());
                holder.indicator.setBackgroundResource(R.drawable.jt_debit);
                ArrayMap<String, String> langRequests = new ArrayMap<>();
                langRequests.put("paymentMode", currentTransaction.getPaymentMode());
                holder.paymentType.setText(CyvozoApplication.languageString.getLangString("ACCOUNT_STATEMENT_VIA", langRequests));
            } else {
                // Any other type (gift card, award, assisted order) shows payment mode, remarks and
                // its one amount, the indicator marking it credit or debit.
                boolean credit = currentTransaction.getDebitString().equals("-");
                // Example: a debit of "-" and a credit of "+100" give amount "+100" with the
                // credit indicator. Any other debit string is shown with the debit indicator.
                holder.amount.setText(credit ? currentTransaction.getCreditString() : currentTransaction.getDebitString());
                holder.indicator.setBackgroundResource(credit ? R.drawable.jt_credit : R.drawable.jt_debit);
                ArrayMap<String, String> langRequests = new ArrayMap<>();
                langRequests.put("paymentMode", currentTransaction.getPaymentMode());
                holder.paymentType.setText(CyvozoApplication.languageString.getLangString("ACCOUNT_STATEMENT_VIA", langRequests));
                holder.orderIDLabel.setText(currentTransaction.getRemarks());
                holder.orderId.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so RecyclerView never calls onBindViewHolder in that case.
        return jtAccountTransactions != null ? jtAccountTransactions.size() : 0;
    }

    public class AccountStatmentViewHolder extends RecyclerView.ViewHolder {
        /**
         * These fields are cached from the inflated row and read by every bind that reuses the
         * holder.
         */
        TextView time, orderId, amount, amountTwo, paymentType, orderIDLabel;
        LinearLayout parent;
        View indicator;

        public AccountStatmentViewHolder(View viewHolder) {
            super(viewHolder);
            // Ids are read from in.cyvozo.android.R while the layout is inflated from
            // in.arunacinemas.android.R.
            orderIDLabel = viewHolder.findViewById(in.cyvozo.android.R.id.order_id_label);
            orderId = viewHolder.findViewById(in.cyvozo.android.R.id.order_id);
            paymentType = viewHolder.findViewById(in.cyvozo.android.R.id.payment_type);
            time = viewHolder.findViewById(in.cyvozo.android.R.id.time);
            amount = viewHolder.findViewById(in.cyvozo.android.R.id.amount_text_account_statement);
            amountTwo = viewHolder.findViewById(in.cyvozo.android.R.id.amount_text_account_statement_two);
            indicator = viewHolder.findViewById(in.cyvozo.android.R.id.increase_view);
            parent = viewHolder.findViewById(in.cyvozo.android.R.id.parent);
        }
    }
}
