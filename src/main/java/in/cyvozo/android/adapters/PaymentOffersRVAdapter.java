/*
 * Works in one of two modes, fixed by the constructor. Recharge mode uses the compact layout and a
 * SparseBooleanArray of selected positions. A tap there only reports the position to the recharge
 * callback, then copies the state found afterwards into the OfferUtil singleton. Offer mode shows
 * a poster, opens a detail screen on tap, and has an apply button. That button stores the offer's
 * name and id in OfferUtil and tells the home callback.
 */
package in.cyvozo.android.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import in.arunacinemas.android.R;
import in.cyvozo.android.CyvozoApplication;
import in.cyvozo.android.ImageViewUtilKt;
import in.cyvozo.android.callbacks.IHomeOfferSelectedCallback;
import in.cyvozo.android.callbacks.IRechargeOfferCallback;
import in.cyvozo.android.model.Offer;
import in.cyvozo.android.ui.OfferDetailActivity;
import in.cyvozo.android.util.OfferUtil;

/**
 * Offer cards. On the offers tab a card opens the offer's details and its button books with the
 * offer; in the wallet's recharge strip a card toggles the recharge offer (one at a time), whose
 * code then goes with the recharge.
 */
public class PaymentOffersRVAdapter extends RecyclerView.Adapter<PaymentOffersRVAdapter.OfferHolder> {
    private final List<Offer> offers;
    private final Context context;
    private final boolean isRecharge;
    private IRechargeOfferCallback rechargeOfferCallback;
    private IHomeOfferSelectedCallback homeOfferSelectedCallback;
    /**
     * Keys are adapter positions, and only selected positions are stored. toggleSelection deletes
     * a key rather than storing false.
     */
    private final SparseBooleanArray selectedItems = new SparseBooleanArray();

    /**
     * Passing isRecharge false to this constructor builds offer-tab rows with no home callback.
     * Apply taps then still update OfferUtil but tell nobody.
     */
    public PaymentOffersRVAdapter(ArrayList<Offer> offers, Context context, boolean isRecharge, IRechargeOfferCallback callback) {
        this.offers = offers;
        this.context = context;
        this.isRecharge = isRecharge;
        this.rechargeOfferCallback = callback;
    }

    public PaymentOffersRVAdapter(List<Offer> offers, Context context, IHomeOfferSelectedCallback callback) {
        this.offers = offers;
        this.context = context;
        this.isRecharge = false;
        this.homeOfferSelectedCallback = callback;
    }

    @NonNull
    @Override
    public OfferHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OfferHolder(LayoutInflater.from(context).inflate(
                isRecharge ? R.layout.list_item_recharge_offer : R.layout.list_item_offer, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OfferHolder holder, int position) {
        Offer offer = offers.get(position);
        holder.name.setText(offer.getName());
        holder.description.setText(offer.getDescription());
        if (isRecharge) {
            holder.itemView.setSelected(isSelected(position));
            holder.itemView.setActivated(isSelected(position));
            holder.itemView.setOnClickListener(v -> {
                // The position is read from the holder at click time, because the bound position
                // goes stale after items move. It is -1 (NO_POSITION) while the row is detached,
                // and isSelected(-1) is then false.
                int pos = holder.getAdapterPosition();
                // OfferUtil is updated from isSelected after this call returns. So the callback
                // has to toggle the selection synchronously, for example through toggleSelection,
                // for the stored code to match.
                rechargeOfferCallback.onUpdateSelection(pos);
                OfferUtil offerUtil = OfferUtil.getInstance();
                // Example: a tap that leaves position 2 selected stores 2 and offer 2's code. A
                // tap that leaves it unselected stores -1 and null.
                offerUtil.setPreviouslySelectedRechargeOfferPosition(isSelected(pos) ? pos : -1);
                offerUtil.setRechargePromoCode(isSelected(pos) ? offers.get(pos).getCode() : null);
            });
            // Returning here makes recharge rows skip the poster, detail screen and apply button,
            // which belong to the offer layout.
            return;
        }
        ImageViewUtilKt.renderImage(holder.poster, offer.getImage());
        // The detail screen receives the offer as four string extras, not as the Offer object.
        holder.itemView.setOnClickListener(v -> context.startActivity(new Intent(context, OfferDetailActivity.class)
                .putExtra("offerTitle", offer.getName())
                .putExtra("offerDesc", offer.getDescription())
                .putExtra("offerTerms", offer.getTerms())
                .putExtra("offerPosterUrl", offer.getImage())));
        holder.apply.setText(CyvozoApplication.languageString.getLangString("APPLY_PROMO_BUTTON"));
        holder.apply.setOnClickListener(v -> {
            OfferUtil.getInstance().setHomeOfferSelectedName(offer.getName());
            OfferUtil.getInstance().setSelectedOfferId(offer.getId());
            if (homeOfferSelectedCallback != null) {
                homeOfferSelectedCallback.onUpdateTab(offer.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    /**
     * Only this one position is flipped, and only its row redraws. Other positions are not
     * cleared, so keeping one selection at a time is up to the caller, for example by using
     * deleteSingleItem on the old position.
     */
    public void toggleSelection(int position) {
        if (isSelected(position)) {
            selectedItems.delete(position);
        } else {
            selectedItems.put(position, true);
        }
        notifyItemChanged(position);
    }

    /**
     * Returns every stored key in ascending order, since a SparseBooleanArray keeps its keys
     * sorted. All stored values are true.
     */
    public List<Integer> getSelectedItems() {
        List<Integer> items = new ArrayList<>();
        for (int i = 0; i < selectedItems.size(); i++) {
            items.add(selectedItems.keyAt(i));
        }
        return items;
    }

    /**
     * No notify call follows, so the row keeps its selected look until it is next bound.
     */
    public void deleteSingleItem(int position) {
        selectedItems.delete(position);
    }

    public boolean isSelected(int position) {
        // A position that has no entry counts as not selected.
        return selectedItems.get(position, false);
    }

    static class OfferHolder extends RecyclerView.ViewHolder {
        final TextView name, description;
        final ImageView poster;
        final Button apply;

        OfferHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.offer_name);
            description = itemView.findViewById(R.id.offer_description);
            poster = itemView.findViewById(R.id.offer_poster);
            apply = itemView.findViewById(R.id.offer_apply);
        }
    }
}
