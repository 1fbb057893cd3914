package in.cyvozo.android.mvp_profile.bointerfaces;

import in.cyvozo.android.model.AssistedOrder;

/** An assisted-order card's cancel or view-ticket button was tapped. */
public interface ICancelBAItemClickedCallback {
    void onOrderClicked(String orderId);

    default void onCancelBAItemClicked(AssistedOrder order, int position) {
        onOrderClicked(order.getId());
    }

    void onViewTicketClicked(AssistedOrder order);
}
