package in.cyvozo.android.language;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Holds copy text read from JSON by Gson, one entry per key, each value a list of strings in the
 * order the JSON array gives them. Gson fills the private fields by reflection without calling a
 * setter or constructor logic, so this class has no defaults. A key that is absent or null in the
 * JSON leaves its field null.
 */
public class MicroCopy {
    /**
     * The annotation value, not the Java field name, is the JSON key. It overrides any field
     * naming policy set on the Gson instance, so renaming a field is harmless, but editing the
     * string breaks the mapping for that key. No error is raised when that happens; the field just
     * stays null.
     */
    @SerializedName("RECHARGE_LIMIT_REACHED_POPUP_MESSAGE")
    private ArrayList<String> RECHARGE_LIMIT_REACHED_POPUP_MESSAGE;

    /**
     * An empty JSON array gives an empty list rather than null, so callers that index into the
     * result need to handle both cases.
     */
    @SerializedName("OFFER_INFO")
    private ArrayList<String> OFFER_INFO;

    @SerializedName("UPI_VERIFICATION_REQUIRED_POPUP_MESSAGE")
    private ArrayList<String> UPI_VERIFICATION_REQUIRED_POPUP_MESSAGE;

    @SerializedName("UPI_VERIFICATION_RATE_LIMIT_POPUP_TITLE")
    private ArrayList<String> UPI_VERIFICATION_RATE_LIMIT_POPUP_TITLE;

    @SerializedName("GENERAL_MISC_ERROR_POPUP_MESSAGE")
    private ArrayList<String> GENERAL_MISC_ERROR_POPUP_MESSAGE;

    @SerializedName("GREETINGS_CANCEL_FAILED_POPUP_MESSAGE")
    private ArrayList<String> GREETINGS_CANCEL_FAILED_POPUP_MESSAGE;

    @SerializedName("GREETINGS_CANCEL_CUSTOMISATION_POPUP_MESSAGE")
    private ArrayList<String> GREETINGS_CANCEL_CUSTOMISATION_POPUP_MESSAGE;

    @SerializedName("GREETINGS_LOGIN_REQUIRED_POPUP_MESSAGE")
    private ArrayList<String> GREETINGS_LOGIN_REQUIRED_POPUP_MESSAGE;

    @SerializedName("GREETINGS_CHEERS_AVAILABLE_POPUP_MESSAGE")
    private ArrayList<String> GREETINGS_CHEERS_AVAILABLE_POPUP_MESSAGE;

    @SerializedName("SIMPL_LINK_ACCOUNT_POPUP_MESSAGE")
    private ArrayList<String> SIMPL_LINK_ACCOUNT_POPUP_MESSAGE;

    @SerializedName("SIMPL_CLEAR_BILL_POPUP_MESSAGE")
    private ArrayList<String> SIMPL_CLEAR_BILL_POPUP_MESSAGE;

    @SerializedName("SIMPL_UNLINK_ACCOUNT_POPUP_TITLE")
    private ArrayList<String> SIMPL_UNLINK_ACCOUNT_POPUP_TITLE;

    @SerializedName("SIMPL_LINK_ACCOUNT_POPUP_TITLE")
    private ArrayList<String> SIMPL_LINK_ACCOUNT_POPUP_TITLE;

    @SerializedName("PAYMENT_FAILED_POPUP_TITLE")
    private ArrayList<String> PAYMENT_FAILED_POPUP_TITLE;

    @SerializedName("GREETINGS_NO_SLOTS_POPUP_TITLE")
    private ArrayList<String> GREETINGS_NO_SLOTS_POPUP_TITLE;

    @SerializedName("GREETINGS_CANCEL_FAILED_POPUP_TITLE")
    private ArrayList<String> GREETINGS_CANCEL_FAILED_POPUP_TITLE;

    @SerializedName("NOTIFY_BUTTON")
    private ArrayList<String> NOTIFY_BUTTON;

    @SerializedName("NOTIFY_BOOKINGS_OPEN_CONFIRMATION_POPUP_TITLE")
    private ArrayList<String> NOTIFY_BOOKINGS_OPEN_CONFIRMATION_POPUP_TITLE;

    @SerializedName("PROFILE_EDIT")
    private ArrayList<String> PROFILE_EDIT;

    @SerializedName("SESSION_SOLD_OUT_POPUP_MESSAGE")
    private ArrayList<String> SESSION_SOLD_OUT_POPUP_MESSAGE;

    @SerializedName("SESSION_SOLD_OUT_POPUP_TITLE")
    private ArrayList<String> SESSION_SOLD_OUT_POPUP_TITLE;

    @SerializedName("SESSION_CANCELLED_SEAT_LAYOUT_POPUP_TITLE")
    private ArrayList<String> SESSION_CANCELLED_SEAT_LAYOUT_POPUP_TITLE;

    @SerializedName("RECHARGE_FAILED")
    private ArrayList<String> RECHARGE_FAILED;

    @SerializedName("ACCOUNT_RECHARGE_PROCESSING")
    private ArrayList<String> ACCOUNT_RECHARGE_PROCESSING;

    @SerializedName("FNB_ITEMS_UNAVAILABLE")
    private ArrayList<String> FNB_ITEMS_UNAVAILABLE;

    @SerializedName("FNB_CLOSING_TIME_EXPIRED")
    private ArrayList<String> FNB_CLOSING_TIME_EXPIRED;

    @SerializedName("FNB_ORDER_NO_ITEMS")
    private ArrayList<String> FNB_ORDER_NO_ITEMS;

    @SerializedName("FNB_TICKET_UNCONFIRMED")
    private ArrayList<String> FNB_TICKET_UNCONFIRMED;

    /**
     * Every getter returns the field itself rather than a copy. A caller that adds to or clears
     * the list changes what every later caller sees for the life of this object. The result may be
     * null when the key was missing, and may be empty when the JSON held an empty array.
     */
    public ArrayList<String> getSESSION_CANCELLED_SEAT_LAYOUT_POPUP_TITLE() {
        return SESSION_CANCELLED_SEAT_LAYOUT_POPUP_TITLE;
    }

    /**
     * Same contract as the getter above: the stored list or null, with no fallback text.
     */
    public ArrayList<String> getRECHARGE_FAILED() {
        return RECHARGE_FAILED;
    }

    public ArrayList<String> getFNB_CLOSING_TIME_EXPIRED() {
        return FNB_CLOSING_TIME_EXPIRED;
    }

    public ArrayList<String> getPAYMENT_FAILED_POPUP_TITLE() {
        return PAYMENT_FAILED_POPUP_TITLE;
    }

    public ArrayList<String> getFNB_ITEMS_UNAVAILABLE() {
        return FNB_ITEMS_UNAVAILABLE;
    }

    public ArrayList<String> getFNB_TICKET_UNCONFIRMED() {
        return FNB_TICKET_UNCONFIRMED;
    }

    public ArrayList<String> getSIMPL_LINK_ACCOUNT_POPUP_MESSAGE() {
        return SIMPL_LINK_ACCOUNT_POPUP_MESSAGE;
    }

    public ArrayList<String> getFNB_ORDER_NO_ITEMS() {
        return FNB_ORDER_NO_ITEMS;
    }

    public ArrayList<String> getSESSION_SOLD_OUT_POPUP_TITLE() {
        return SESSION_SOLD_OUT_POPUP_TITLE;
    }

    /**
     * Same contract: the list read for this key, shared and possibly null or empty.
     */
    public ArrayList<String> getRECHARGE_LIMIT_REACHED_POPUP_MESSAGE() {
        return RECHARGE_LIMIT_REACHED_POPUP_MESSAGE;
    }

    public ArrayList<String> getSESSION_SOLD_OUT_POPUP_MESSAGE() {
        return SESSION_SOLD_OUT_POPUP_MESSAGE;
    }

    public ArrayList<String> getPROFILE_EDIT() {
        return PROFILE_EDIT;
    }

    public ArrayList<String> getNOTIFY_BOOKINGS_OPEN_CONFIRMATION_POPUP_TITLE() {
        return NOTIFY_BOOKINGS_OPEN_CONFIRMATION_POPUP_TITLE;
    }

    public ArrayList<String> getNOTIFY_BUTTON() {
        return NOTIFY_BUTTON;
    }

    public ArrayList<String> getUPI_VERIFICATION_RATE_LIMIT_POPUP_TITLE() {
        return UPI_VERIFICATION_RATE_LIMIT_POPUP_TITLE;
    }

    public ArrayList<String> getACCOUNT_RECHARGE_PROCESSING() {
        return ACCOUNT_RECHARGE_PROCESSING;
    }

    public ArrayList<String> getGREETINGS_CANCEL_FAILED_POPUP_TITLE() {
        return GREETINGS_CANCEL_FAILED_POPUP_TITLE;
    }

    public ArrayList<String> getGREETINGS_NO_SLOTS_POPUP_TITLE() {
        return GREETINGS_NO_SLOTS_POPUP_TITLE;
    }

    public ArrayList<String> getSIMPL_LINK_ACCOUNT_POPUP_TITLE() {
        return SIMPL_LINK_ACCOUNT_POPUP_TITLE;
    }

    public ArrayList<String> getSIMPL_UNLINK_ACCOUNT_POPUP_TITLE() {
        return SIMPL_UNLINK_ACCOUNT_POPUP_TITLE;
    }

    public ArrayList<String> getGREETINGS_CHEERS_AVAILABLE_POPUP_MESSAGE() {
        return GREETINGS_CHEERS_AVAILABLE_POPUP_MESSAGE;
    }

    public ArrayList<String> getSIMPL_CLEAR_BILL_POPUP_MESSAGE() {
        return SIMPL_CLEAR_BILL_POPUP_MESSAGE;
    }

    /**
     * Same contract as the other getters, so callers cannot rely on this general message being
     * present either.
     */
    public ArrayList<String> getGENERAL_MISC_ERROR_POPUP_MESSAGE() {
        return GENERAL_MISC_ERROR_POPUP_MESSAGE;
    }

    public ArrayList<String> getGREETINGS_LOGIN_REQUIRED_POPUP_MESSAGE() {
        return GREETINGS_LOGIN_REQUIRED_POPUP_MESSAGE;
    }

    public ArrayList<String> getGREETINGS_CANCEL_CUSTOMISATION_POPUP_MESSAGE() {
        return GREETINGS_CANCEL_CUSTOMISATION_POPUP_MESSAGE;
    }

    public ArrayList<String> getGREETINGS_CANCEL_FAILED_POPUP_MESSAGE() {
        return GREETINGS_CANCEL_FAILED_POPUP_MESSAGE;
    }

    public ArrayList<String> getUPI_VERIFICATION_REQUIRED_POPUP_MESSAGE() {
        return UPI_VERIFICATION_REQUIRED_POPUP_MESSAGE;
    }

    public ArrayList<String> getSAVED_VPA_DELETE_CONFIRMATION_POPUP_MESSAGE() {
        return SAVED_VPA_DELETE_CONFIRMATION_POPUP_MESSAGE;
    }

    public ArrayList<String> getNOTIFY_ALREADY_REGISTERED_POPUP_MESSAGE() {
        return NOTIFY_ALREADY_REGISTERED_POPUP_MESSAGE;
    }

    public ArrayList<String> getJT_WALLET_RECEIVED_CASHBACK() {
        return JT_WALLET_RECEIVED_CASHBACK;
    }

    /**
     * Same contract: the stored list or null, with no fallback text.
     */
    public ArrayList<String> getOFFER_INFO() {
        return OFFER_INFO;
    }

    public ArrayList<String> getBILL_HEADING() {
        return BILL_HEADING;
    }

    public ArrayList<String> getJT_WALLET_RECEIVED_BONUS() {
        return JT_WALLET_RECEIVED_BONUS;
    }

    public ArrayList<String> getASSISTED_ORDER_CANCEL_CONFIRMATION_POPUP_CONFIRM_BUTTON() {
        return ASSISTED_ORDER_CANCEL_CONFIRMATION_POPUP_CONFIRM_BUTTON;
    }

    public ArrayList<String> getASSITED_BOOKING_PREDICTION() {
        return ASSITED_BOOKING_PREDICTION;
    }

    public ArrayList<String> getNOTIFY_BOOKINGS_OPEN_CONFIRMATION_POPUP_MESSAGE() {
        return NOTIFY_BOOKINGS_OPEN_CONFIRMATION_POPUP_MESSAGE;
    }

    public ArrayList<String> getGREETINGS_CANCEL_REQUESTED_POPUP_MESSAGE() {
        return GREETINGS_CANCEL_REQUESTED_POPUP_MESSAGE;
    }

    public ArrayList<String> getSAVED_CARD_DELETE_CONFIRMATION_POPUP_MESSAGE() {
        return SAVED_CARD_DELETE_CONFIRMATION_POPUP_MESSAGE;
    }

    public ArrayList<String> getPAYMENT_FAILED_POPUP_MESSAGE() {
        return PAYMENT_FAILED_POPUP_MESSAGE;
    }

    public ArrayList<String> getORDER_CREATION_RATE_LIMIT_POPUP_MESSAGE() {
        return ORDER_CREATION_RATE_LIMIT_POPUP_MESSAGE;
    }

    public ArrayList<String> getASSITED_BOOKING_ADVANCE_TOKEN() {
        return ASSITED_BOOKING_ADVANCE_TOKEN;
    }

    public ArrayList<String> getSESSION_CLOSED_SEAT_LAYOUT_POPUP_MESSAGE() {
        return SESSION_CLOSED_SEAT_LAYOUT_POPUP_MESSAGE;
    }

    public ArrayList<String> getSESSION_PAUSED_SEAT_LAYOUT_POPUP_MESSAGE() {
        return SESSION_PAUSED_SEAT_LAYOUT_POPUP_MESSAGE;
    }

    public ArrayList<String> getCANCEL_BOOKING_FLOW_POPUP_MESSAGE() {
        return CANCEL_BOOKING_FLOW_POPUP_MESSAGE;
    }

    public ArrayList<String> getCANCEL_PENDING_UPI_PAYMENT_POPUP_MESSAGE() {
        return CANCEL_PENDING_UPI_PAYMENT_POPUP_MESSAGE;
    }

    public ArrayList<String> getGIFT_CARD_APPLIED_POPUP_MESSAGE() {
        return GIFT_CARD_APPLIED_POPUP_MESSAGE;
    }

    public ArrayList<String> getNOTIFY_LOGIN_REQUIRED_POPUP_CONFIRM_BUTTON() {
        return NOTIFY_LOGIN_REQUIRED_POPUP_CONFIRM_BUTTON;
    }

    public ArrayList<String> getSEAT_LAYOUT_TIME_EXCEEDED_POPUP_MESSAGE() {
        return SEAT_LAYOUT_TIME_EXCEEDED_POPUP_MESSAGE;
    }

    public ArrayList<String> getBOOKING_ACROSS_CLASSES_POPUP_MESSAGE() {
        return BOOKING_ACROSS_CLASSES_POPUP_MESSAGE;
    }

    public ArrayList<String> getINVALID_GIFT_CARD_POPUP_MESSAGE() {
        return INVALID_GIFT_CARD_POPUP_MESSAGE;
    }

    public ArrayList<String> getSIMPL_PAYMENT_FAILED_POPUP_MESSAGE() {
        return SIMPL_PAYMENT_FAILED_POPUP_MESSAGE;
    }

    public ArrayList<String> getASSISTED_ORDER_BEST_SEAT_CONFIRMATION_POPUP_MESSAGE() {
        return ASSISTED_ORDER_BEST_SEAT_CONFIRMATION_POPUP_MESSAGE;
    }

    public ArrayList<String> getGREETINGS_CANCEL_CONFIRMATION_POPUP_CONFIRM_BUTTON() {
        return GREETINGS_CANCEL_CONFIRMATION_POPUP_CONFIRM_BUTTON;
    }

    public ArrayList<String> getGREETINGS_CANCEL_CUSTOMISATION_POPUP_CANCEL_BUTTON() {
        return GREETINGS_CANCEL_CUSTOMISATION_POPUP_CANCEL_BUTTON;
    }

    public ArrayList<String> getOFFER_NOT_APPLICABLE_FOR_CARD() {
        return OFFER_NOT_APPLICABLE_FOR_CARD;
    }

    public ArrayList<String> getSCREEN_LABEL() {
        return SCREEN_LABEL;
    }

    public ArrayList<String> getVPA_EXPLANATION() {
        return VPA_EXPLANATION;
    }

    public ArrayList<String> getASSITED_BOOKING_CHARGE() {
        return ASSITED_BOOKING_CHARGE;
    }

    public ArrayList<String> getASSISTED_ORDER_CANCEL_CONFIRMATION_POPUP_MESSAGE() {
        return ASSISTED_ORDER_CANCEL_CONFIRMATION_POPUP_MESSAGE;
    }

    public ArrayList<String> getAPPS_OFFERS_PAYMENT_FILTERS_TITLE() {
        return APPS_OFFERS_PAYMENT_FILTERS_TITLE;
    }

    public ArrayList<String> getFREE_SEATING() {
        return FREE_SEATING;
    }

    public ArrayList<String> getBOOKING_CODE_LABEL() {
        return BOOKING_CODE_LABEL;
    }

    public ArrayList<String> getSIGN_IN_TO_ASSITED_BOOKING() {
        return SIGN_IN_TO_ASSITED_BOOKING;
    }

    public ArrayList<String> getASSISTED_ORDER_SUCCESSFUL_POPUP_MESSAGE() {
        return ASSISTED_ORDER_SUCCESSFUL_POPUP_MESSAGE;
    }

    public ArrayList<String> getOFFER_SUFFICIENT_BALANCE_POPUP_MESSAGE() {
        return OFFER_SUFFICIENT_BALANCE_POPUP_MESSAGE;
    }

    public ArrayList<String> getOFFER_LOGIN_REQUIRED_POPUP_MESSAGE() {
        return OFFER_LOGIN_REQUIRED_POPUP_MESSAGE;
    }

    public ArrayList<String> getINVALID_OFFER_PAYMENT_PAGE_POPUP_MESSAGE() {
        return INVALID_OFFER_PAYMENT_PAGE_POPUP_MESSAGE;
    }

    public ArrayList<String> getINVALID_OFFER_POPUP_MESSAGE() {
        return INVALID_OFFER_POPUP_MESSAGE;
    }

    public ArrayList<String> getJT_WALLET_BENEFITS() {
        return JT_WALLET_BENEFITS;
    }

    public ArrayList<String> getRECHARGE_AWARD_SUFFICIENT_BALANCE_POPUP_MESSAGE() {
        return RECHARGE_AWARD_SUFFICIENT_BALANCE_POPUP_MESSAGE;
    }

    public ArrayList<String> getSESSION_LIST_PAGE() {
        return SESSION_LIST_PAGE;
    }

    public ArrayList<String> getADVANCE_TOKEN_TERM() {
        return ADVANCE_TOKEN_TERM;
    }

    public ArrayList<String> getSEAT_LAYOUT_PAGE() {
        return SEAT_LAYOUT_PAGE;
    }

    public ArrayList<String> getEMPTY_SITE() {
        return EMPTY_SITE;
    }

    public ArrayList<String> getUPI_VERIFICATION_REQUIRED_POPUP_CONFIRM_BUTTON() {
        return UPI_VERIFICATION_REQUIRED_POPUP_CONFIRM_BUTTON;
    }

    public ArrayList<String> getNEED_PRINT_OUT_TICKET() {
        return NEED_PRINT_OUT_TICKET;
    }

    public ArrayList<String> getPAYMENT_TNC_ACCEPT() {
        return PAYMENT_TNC_ACCEPT;
    }

    public ArrayList<String> getVALIDATION_MESSAGE_NAME() {
        return VALIDATION_MESSAGE_NAME;
    }

    public ArrayList<String> getVALIDATION_MESSAGE_CARD_OFFER() {
        return VALIDATION_MESSAGE_CARD_OFFER;
    }

    public ArrayList<String> getNO_MOVIES_FOR_SELECTED_LANUAGE() {
        return NO_MOVIES_FOR_SELECTED_LANUAGE;
    }

    public ArrayList<String> getOPEN_SEATING_TERM() {
        return OPEN_SEATING_TERM;
    }

    public ArrayList<String> getPAYMENT_UPI_VALIDATION_FAILS() {
        return PAYMENT_UPI_VALIDATION_FAILS;
    }

    public ArrayList<String> getASSISTED_BOOKING_LABEL_SIMPL_LINKED() {
        return ASSISTED_BOOKING_LABEL_SIMPL_LINKED;
    }

    public ArrayList<String> getORDER_REFUNDED() {
        return ORDER_REFUNDED;
    }

    public ArrayList<String> getORDER_REFUND_PENDING() {
        return ORDER_REFUND_PENDING;
    }

    public ArrayList<String> getA_CERTIFIED_MOVIE_MESSAGE() {
        return A_CERTIFIED_MOVIE_MESSAGE;
    }

    public ArrayList<String> getSAVED_CARD_INFO() {
        return SAVED_CARD_INFO;
    }

    public ArrayList<String> getVALIDATION_MESSAGE_EMAIL() {
        return VALIDATION_MESSAGE_EMAIL;
    }

    public ArrayList<String> getASSISTED_ORDER_CANCEL_CONFIRMATION_POPUP_CANCEL_BUTTON() {
        return ASSISTED_ORDER_CANCEL_CONFIRMATION_POPUP_CANCEL_BUTTON;
    }

    public ArrayList<String> getSIMPL_CLEAR_BILL_POPUP_CONFIRM_BUTTON() {
        return SIMPL_CLEAR_BILL_POPUP_CONFIRM_BUTTON;
    }

    public ArrayList<String> getCARD_NOT_SUPPORT() {
        return CARD_NOT_SUPPORT;
    }

    public ArrayList<String> getOFFER_NOT_APPLICABLE_FOR_BANK() {
        return OFFER_NOT_APPLICABLE_FOR_BANK;
    }

    public ArrayList<String> getVALIDATION_MESSAGE_CONFIRM_TIME() {
        return VALIDATION_MESSAGE_CONFIRM_TIME;
    }

    public ArrayList<String> getSIGN_IN_AUTOFILL_PROMPT() {
        return SIGN_IN_AUTOFILL_PROMPT;
    }

    public ArrayList<String> getASSISTED_BOOKING_LABEL_PAYMENT() {
        return ASSISTED_BOOKING_LABEL_PAYMENT;
    }
}
