package in.cyvozo.android.mvp_upi_recharge;

import java.util.List;

import in.cyvozo.android.model.Card;

/** Saved VPAs and cards of the user, VPA checks, and the UPI collect check of a shortfall. */
public interface UPIRechargeContract {

    interface UPIRechargeView {
        void showLoader();

        void hideLoader();

        /** The saved VPAs (Strings). */
        void showDropDown(List<Object> vpaData);

        void hideDropDown();

        void showVPAValidationError();

        /** The entered VPA is valid: go on to pay. */
        void startPayment();

        void willFetchSavedCard();

        void onSavedCardFetched(List<Card> cards);

        void onSavedCardNotFetched();

        void willDeleteCard();

        void cardDeleted();

        void cardNotDeleted();

        void willDeleteVPA();

        void vpaDeleted();

        void vpaNotDeleted();
    }

    interface UPIRechargePresenter {
        void getVPA();

        void validateEnteredVPA(String vpa);

        void fetchSavedCard(String userId);

        void deleteCard(String userId, String cardToken);
    }

    interface UPIShortfallView {
        void willVerifyVPA();

        void onVerifySuccess();

        void onVerifyFailure();
    }

    interface UPIShortfallPresenter {
        /** Asked again while the collect request is pending. */
        void verifyVPA(String vpa);
    }
}
