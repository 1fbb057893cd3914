package in.cyvozo.android;

import dagger.Component;

/** Fills a screen's Retrofit field with the purchase server's client (inject methods per screen). */
@Component(modules = PurchaseNetModule.class)
public interface PurchaseNetComponent {
    void inject(in.cyvozo.android.ui.PostPaymentManagerActivity activity);
}
