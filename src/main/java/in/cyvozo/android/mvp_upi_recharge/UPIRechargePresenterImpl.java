/*
 * Handles the user's saved VPAs and cards through the injected purchase service. Each method first
 * puts the view in a waiting state, then enqueues one call and reports its result. Fetched cards
 * are written to the Realm store before the view sees them.
 */
package in.cyvozo.android.mvp_upi_recharge;

import java.util.ArrayList;

import in.cyvozo.android.model.Card;
import in.cyvozo.android.network.LoginHelper;
import in.cyvozo.android.network.PurchasesService;
import in.cyvozo.android.network.ResultCallback;
import in.cyvozo.android.offline.StorageService;

/** Saved VPAs and cards on the purchase server; fetched cards are kept in the offline store. */
public class UPIRechargePresenterImpl implements UPIRechargeContract.UPIRechargePresenter {
    private final PurchasesService service;
    private final UPIRechargeContract.UPIRechargeView view;

    public UPIRechargePresenterImpl(PurchasesService service, UPIRechargeContract.UPIRechargeView view) {
        this.service = service;
        this.view = view;
    }

    @Override
    public void getVPA() {
        view.showLoader();
        // Both callbacks hide the loader before they choose a view state, so the loader does not
        // stay up after an answer.
        service.getVPAs(LoginHelper.bearer()).enqueue(new ResultCallback<>(vpas -> {
            view.hideLoader();
            // An empty list hides the dropdown just as a failure does. The list is copied into a
            // List<Object> because showDropDown takes that type.
            if (vpas.isEmpty()) view.hideDropDown();
            else view.showDropDown(new ArrayList<>(vpas));
        }, response -> {
            view.hideLoader();
            view.hideDropDown();
        }));
    }

    @Override
    public void validateEnteredVPA(String vpa) {
        view.showLoader();
        // A failed check counts as invalid, so payment starts only on an answer with valid set.
        service.validateVPA(vpa).enqueue(new ResultCallback<>(status -> {
            view.hideLoader();
            if (status.valid) view.startPayment();
            else view.showVPAValidationError();
        }, response -> {
            view.hideLoader();
            view.showVPAValidationError();
        }));
    }

    @Override
    public void fetchSavedCard(String userId) {
        view.willFetchSavedCard();
        service.getSavedCards(userId).enqueue(new ResultCallback<>(cards -> {
            // copyToRealmOrUpdate replaces stored cards by primary key, so a refetch does not
            // duplicate them. The synchronous write finishes before the view is told.
            StorageService.INSTANCE.realm().executeTransaction(realm -> realm.copyToRealmOrUpdate(cards));
            view.onSavedCardFetched(cards);
        }, response -> view.onSavedCardNotFetched()));
    }

    @Override
    public void deleteCard(String userId, String cardToken) {
        view.willDeleteCard();
        service.deleteCard(userId, cardToken).enqueue(new ResultCallback<Card>(card -> view.cardDeleted(),
                response -> view.cardNotDeleted()));
    }
}
