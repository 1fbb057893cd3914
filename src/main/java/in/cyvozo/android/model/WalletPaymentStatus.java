package in.cyvozo.android.model;

/** Status of a wallet recharge order: "SUCCESS" or "FAILED". */
public class WalletPaymentStatus {
    private String orderId;
    private String status;

    public String getOrderId() {
        return orderId;
    }

    public String getStatus() {
        return status;
    }
}
