package in.cyvozo.android;

import dagger.Component;

/**
 * Fills the UPI presenters and Retrofit fields of the payment screens. Their inject methods are
 * declared as the screens come into the build.
 */
@Component(modules = {CyvozoAppModule.class, CyvozoNetModule.class})
public interface CyvozoNetComponent {
    void inject(in.cyvozo.android.ui.fragments.CardPaymentFragment fragment);

    void inject(in.cyvozo.android.ui.fragments.ThirdPartyWalletPaymentFragment fragment);

    void inject(in.cyvozo.android.ui.ABRechargeManagerActivity activity);

    void inject(in.cyvozo.android.ui.fragments.AssistedBookingFragment fragment);
}
