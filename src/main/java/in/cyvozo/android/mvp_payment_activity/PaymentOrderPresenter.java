package in.cyvozo.android.mvp_payment_activity;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import in.cyvozo.android.Constants;
import in.cyvozo.android.model.BlockSeats;
import in.cyvozo.android.model.FbBill;
import in.cyvozo.android.model.Order;
import in.cyvozo.android.network.LoginHelper;
import in.cyvozo.android.network.PurchasesService;
import in.cyvozo.android.network.ResultCallback;
import in.cyvozo.android.network.RetrofitClient;
import retrofit2.Call;

/**
 * An order's life on the purchase server: made from a seat block, fetched, paid, and the status
 * of its block. Answers go to the views given; cancelCalls drops the calls still running.
 */
public class PaymentOrderPresenter {
    private final PaymentOrderContract.CreateOrderView orderView;
    private final PaymentOrderContract.GetOrderStatusView statusView;
    private final List<Call<?>> calls = new ArrayList<>();

    public PaymentOrderPresenter(Context context, PaymentOrderContract.CreateOrderView orderView,
                                 PaymentOrderContract.GetOrderStatusView statusView) {
        this.orderView = orderView;
        this.statusView = statusView;
    }

    private static PurchasesService service() {
        return RetrofitClient.get(Constants.PURCHASE_URL).create(PurchasesService.class);
    }

    private void orderCall(Call<Order> call) {
        calls.add(call);
        call.enqueue(new ResultCallback<>(orderView::onOrderCreated, orderView::onOrderCreationFailed));
    }

    public void createOrder(String blockCode, String name, String email, String mobile, String promoCode) {
        orderCall(service().createOrder(blockCode, name, email, mobile, promoCode));
    }

    public void getOrder(Context context, String blockCode) {
        orderCall(service().getOrder(blockCode));
    }

    /** Pays the order; from the app's wallet it needs the signed-in user's token. */
    public void payOrder(String blockCode, String paymentMode) {
        orderCall(service().pay(blockCode, LoginHelper.bearer(), paymentMode));
    }

    /** Pays a separate food order of a paid booking, as payOrder pays an order. */
    public void payFood(String fnbId, String paymentMode, ResultCallback.Success<FbBill> paid, ResultCallback.Failure<FbBill> failed) {
        Call<FbBill> call = service().payFbOrder(fnbId, LoginHelper.bearer(), paymentMode);
        calls.add(call);
        call.enqueue(new ResultCallback<>(paid, failed));
    }

    public void getOrderStatus(Context context, String blockCode, String sessionId) {
        Call<BlockSeats> call = service().getBlockStatus(sessionId, blockCode);
        calls.add(call);
        call.enqueue(new ResultCallback<>(statusView::onOrderResponse, statusView::onOrderFailure));
    }

    public void cancelCalls() {
        for (Call<?> call : calls) call.cancel();
        calls.clear();
    }
}
