package in.cyvozo.android.callbacks;

/** The home screen's answer to an offer chosen (or cleared) on the offers tab. */
public interface IHomeOfferSelectedCallback {
    void removeOffer();

    void onUpdateTab(String offerId);
}
