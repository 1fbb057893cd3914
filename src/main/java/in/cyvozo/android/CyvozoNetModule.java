/*
 * Builds a Retrofit for the given base URL and, from it, the UPI recharge and shortfall
 * presenters, each bound to the view passed to the constructor. Dagger feeds provideRetrofit's
 * result into both presenter providers, and each of them creates its own PurchasesService from it.
 */
package in.cyvozo.android;

import dagger.Module;
import dagger.Provides;
import in.cyvozo.android.mvp_upi_recharge.UPIRechargeContract;
import in.cyvozo.android.mvp_upi_recharge.UPIRechargePresenterImpl;
import in.cyvozo.android.mvp_upi_recharge.UPIShortfallPresenterImpl;
import in.cyvozo.android.network.PurchasesService;
import in.cyvozo.android.network.RetrofitClient;
import retrofit2.Retrofit;

/** Dagger module: the Retrofit client for a base URL and the UPI presenters for the given views. */
@Module
public class CyvozoNetModule {
    private final String baseUrl;
    private final UPIRechargeContract.UPIRechargeView rechargeView;
    private final UPIRechargeContract.UPIShortfallView shortfallView;

    public CyvozoNetModule(String baseUrl, UPIRechargeContract.UPIRechargeView rechargeView,
                           UPIRechargeContract.UPIShortfallView shortfallView) {
        this.baseUrl = baseUrl;
        this.rechargeView = rechargeView;
        this.shortfallView = shortfallView;
    }

    @Provides
    Retrofit provideRetrofit() {
        // The module has no scope, so Dagger calls this provider for each dependent. Whether those
        // calls share one Retrofit depends on RetrofitClient.get.
        return RetrofitClient.get(baseUrl);
    }

    @Provides
    UPIRechargeContract.UPIRechargePresenter provideRechargePresenter(Retrofit retrofit) {
        return new UPIRechargePresenterImpl(retrofit.create(PurchasesService.class), rechargeView);
    }

    @Provides
    UPIRechargeContract.UPIShortfallPresenter provideShortfallPresenter(Retrofit retrofit) {
        return new UPIShortfallPresenterImpl(retrofit.create(PurchasesService.class), shortfallView);
    }
}
