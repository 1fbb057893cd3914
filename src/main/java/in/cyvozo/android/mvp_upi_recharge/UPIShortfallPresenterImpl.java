/*
 * Polls the purchase server's collect status for a VPA. Each verifyVPA call sends one check, and
 * the view hears success or failure only once a final status comes back.
 */
package in.cyvozo.android.mvp_upi_recharge;

import in.cyvozo.android.network.PurchasesService;
import in.cyvozo.android.network.ResultCallback;

/** Follows the UPI collect request of a wallet shortfall until it succeeds or fails. */
public class UPIShortfallPresenterImpl implements UPIRechargeContract.UPIShortfallPresenter {
    private final PurchasesService service;
    private final UPIRechargeContract.UPIShortfallView view;
    private boolean started;

    public UPIShortfallPresenterImpl(PurchasesService service, UPIRechargeContract.UPIShortfallView view) {
        this.service = service;
        this.view = view;
    }

    @Override
    public void verifyVPA(String vpa) {
        // willVerifyVPA fires on the first call only, so repeated polls do not restart the view's
        // waiting state.
        if (!started) {
            started = true;
            view.willVerifyVPA();
        }
        service.verifyVPA(vpa).enqueue(new ResultCallback<>(status -> {
            // Any status other than SUCCESS or FAILED reports nothing, and the view keeps waiting
            // for the next call.
            if ("SUCCESS".equals(status.status)) view.onVerifySuccess();
            else if ("FAILED".equals(status.status)) view.onVerifyFailure();
        }, response -> {
            // A null response is ignored, so the view keeps waiting; only a non-null failed
            // response ends the check as a failure.
            if (response != null) view.onVerifyFailure();
        }));
    }
}
