package in.cyvozo.android.mvp_payment_activity;

import in.cyvozo.android.model.BlockSeats;
import in.cyvozo.android.model.Order;
import retrofit2.Response;

/** Views of an order: the order itself (made, fetched or paid) and the status of its seat block. */
public interface PaymentOrderContract {

    interface CreateOrderView {
        void onOrderCreated(Order order);

        /** Response null when the server did not answer. */
        void onOrderCreationFailed(Response<Order> response);
    }

    interface GetOrderStatusView {
        void onOrderResponse(BlockSeats response);

        void onOrderFailure(Response<BlockSeats> response);
    }
}
