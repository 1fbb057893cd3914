package in.cyvozo.android.language;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MicroCopy {

    @SerializedName("INVALID_OFFER_POPUP_CONFIRM_BUTTON")
    private ArrayList<String> INVALID_OFFER_POPUP_CONFIRM_BUTTON;

    /**
     * Every value must be a JSON array. A key sent as a bare string or an object makes Gson throw
     * JsonSyntaxException, and the whole MicroCopy object fails to parse, not just this field.
     * Null elements inside an array are kept as null entries in the list.
     */
    @SerializedName("UNLINK_ACCOUNT_CONFIRM_OPEN_ORDER_CANCEL_POPUP_MESSAGE")
    private ArrayList<String> UNLINK_ACCOUNT_CONFIRM_OPEN_ORDER_CANCEL_POPUP_MESSAGE;

    @SerializedName("CANCEL_BOOKING_FLOW_POPUP_CANCEL_BUTTON")
    private ArrayList<String> CANCEL_BOOKING_FLOW_POPUP_CANCEL_BUTTON;

    @SerializedName("OFFER_INVALID_PROMOCODE_POPUP_MESSAGE")
    private ArrayList<String> OFFER_INVALID_PROMOCODE_POPUP_MESSAGE;

    @SerializedName("BLOCK_FAILED_POPUP_TITLE")
    private ArrayList<String> BLOCK_FAILED_POPUP_TITLE;

    @SerializedName("REMOVE_OFFER_CONFIRMATION_POPUP_CANCEL_BUTTON")
    private ArrayList<String> REMOVE_OFFER_CONFIRMATION_POPUP_CANCEL_BUTTON;

    @SerializedName("BLOCK_FAILED_SLOW_MODE_POPUP_MESSAGE")
    private ArrayList<String> BLOCK_FAILED_SLOW_MODE_POPUP_MESSAGE;

    @SerializedName("BLOCK_FAILED_SLOW_MODE_POPUP_TITLE")
    private ArrayList<String> BLOCK_FAILED_SLOW_MODE_POPUP_TITLE;

    @SerializedName("CANCEL_PENDING_UPI_PAYMENT_POPUP_TITLE")
    private ArrayList<String> CANCEL_PENDING_UPI_PAYMENT_POPUP_TITLE;

    @SerializedName("CANCEL_PENDING_UPI_PAYMENT_POPUP_CANCEL_BUTTON")
    private ArrayList<String> CANCEL_PENDING_UPI_PAYMENT_POPUP_CANCEL_BUTTON;

    @SerializedName("SESSION_CANCELLED_SEAT_LAYOUT_POPUP_MESSAGE")
    private ArrayList<String> SESSION_CANCELLED_SEAT_LAYOUT_POPUP_MESSAGE;

    @SerializedName("ASSISTED_ORDER_CANCELLATION_REQUESTED_POPUP_TITLE")
    private ArrayList<String> ASSISTED_ORDER_CANCELLATION_REQUESTED_POPUP_TITLE;

    @SerializedName("ASSISTED_ORDER_CANCELLATION_REQUESTED_POPUP_CANCEL_BUTTON")
    private ArrayList<String> ASSISTED_ORDER_CANCELLATION_REQUESTED_POPUP_CANCEL_BUTTON;

    @SerializedName("ASSISTED_ORDER_CANCELLATION_REQUESTED_POPUP_CONFIRM_BUTTON")
    private ArrayList<String> ASSISTED_ORDER_CANCELLATION_REQUESTED_POPUP_CONFIRM_BUTTON;

    @SerializedName("OFFER_LOGIN_REQUIRED_POPUP_CONFIRM_BUTTON")
    private ArrayList<String> OFFER_LOGIN_REQUIRED_POPUP_CONFIRM_BUTTON;

    @SerializedName("SESSION_CANCELLED_PAYMENT_PAGE_POPUP_MESSAGE")
    private ArrayList<String> SESSION_CANCELLED_PAYMENT_PAGE_POPUP_MESSAGE;

    @SerializedName("REMOVE_OFFER_CONFIRMATION_POPUP_MESSAGE")
    private ArrayList<String> REMOVE_OFFER_CONFIRMATION_POPUP_MESSAGE;

    @SerializedName("REMOVE_OFFER_CONFIRMATION_POPUP_CONFIRM_BUTTON")
    private ArrayList<String> REMOVE_OFFER_CONFIRMATION_POPUP_CONFIRM_BUTTON;

    /**
     * Every getter hands back the deserialized list itself, not a copy. A caller that adds,
     * removes or sorts entries changes what every later caller of the same MicroCopy instance
     * sees. Each getter returns null whenever its key was missing.
     */
    public ArrayList<String> getBLOCK_FAILED_SLOW_MODE_POPUP_TITLE() {
        return BLOCK_FAILED_SLOW_MODE_POPUP_TITLE;
    }

    public ArrayList<String> getNOTIFY_ALREADY_REGISTERED_POPUP_MESSAGE_MOBILE_ONLY() {
        return NOTIFY_ALREADY_REGISTERED_POPUP_MESSAGE_MOBILE_ONLY;
    }

    public ArrayList<String> getBLOCK_FAILED_POPUP_TITLE() {
        return BLOCK_FAILED_POPUP_TITLE;
    }

    public ArrayList<String> getBLOCK_FAILED_SLOW_MODE_POPUP_MESSAGE() {
        return BLOCK_FAILED_SLOW_MODE_POPUP_MESSAGE;
    }

    public ArrayList<String> getSESSION_CANCELLED_SEAT_LAYOUT_POPUP_MESSAGE() {
        return SESSION_CANCELLED_SEAT_LAYOUT_POPUP_MESSAGE;
    }
    public ArrayList<String> getCANCEL_BOOKING_FLOW_POPUP_CANCEL_BUTTON() {
        return CANCEL_BOOKING_FLOW_POPUP_CANCEL_BUTTON;
    }

    public ArrayList<String> getSESSION_CANCELLED_PAYMENT_PAGE_POPUP_MESSAGE() {
        return SESSION_CANCELLED_PAYMENT_PAGE_POPUP_MESSAGE;
    }

    public ArrayList<String> getASSISTED_ORDER_BEST_SEAT_CONFIRMATION_POPUP_CONFIRM_BUTTON() {
        return ASSISTED_ORDER_BEST_SEAT_CONFIRMATION_POPUP_CONFIRM_BUTTON;
    }

    public ArrayList<String> getOFFER_INVALID_PROMOCODE_POPUP_MESSAGE() {
        return OFFER_INVALID_PROMOCODE_POPUP_MESSAGE;
    }

    public ArrayList<String> getREMOVE_OFFER_CONFIRMATION_POPUP_MESSAGE() {
        return REMOVE_OFFER_CONFIRMATION_POPUP_MESSAGE;
    }

    public ArrayList<String> getREMOVE_OFFER_CONFIRMATION_POPUP_CONFIRM_BUTTON() {
        return REMOVE_OFFER_CONFIRMATION_POPUP_CONFIRM_BUTTON;
    }

    public ArrayList<String> getNOTIFY_ALREADY_REGISTERED_POPUP_MESSAGE_EMAIL_ONLY() {
        return NOTIFY_ALREADY_REGISTERED_POPUP_MESSAGE_EMAIL_ONLY;
    }

    /**
     * Gson binds fields by reflection regardless of where they are declared. These fields, placed
     * after several getters, map exactly like those at the top. Field order also has no effect on
     * the order of keys Gson expects in the JSON.
     */
    @SerializedName("NOTIFY_ALREADY_REGISTERED_POPUP_MESSAGE_EMAIL_ONLY")
    private ArrayList<String> NOTIFY_ALREADY_REGISTERED_POPUP_MESSAGE_EMAIL_ONLY;

    @SerializedName("NOTIFY_ALREADY_REGISTERED_POPUP_MESSAGE_MOBILE_ONLY")
    private ArrayList<String> NOTIFY_ALREADY_REGISTERED_POPUP_MESSAGE_MOBILE_ONLY;

    public ArrayList<String> getINVALID_OFFER_POPUP_CONFIRM_BUTTON() {
        return INVALID_OFFER_POPUP_CONFIRM_BUTTON;
    }

    public ArrayList<String> getASSISTED_ORDER_CANCELLATION_REQUESTED_POPUP_CONFIRM_BUTTON() {
        return ASSISTED_ORDER_CANCELLATION_REQUESTED_POPUP_CONFIRM_BUTTON;
    }

    public ArrayList<String> getOFFER_LOGIN_REQUIRED_POPUP_CONFIRM_BUTTON() {
        return OFFER_LOGIN_REQUIRED_POPUP_CONFIRM_BUTTON;
    }

    public ArrayList<String> getASSISTED_ORDER_CANCELLATION_REQUESTED_POPUP_CANCEL_BUTTON() {
        return ASSISTED_ORDER_CANCELLATION_REQUESTED_POPUP_CANCEL_BUTTON;
    }

    public ArrayList<String> getCANCEL_PENDING_UPI_PAYMENT_POPUP_CANCEL_BUTTON() {
        return CANCEL_PENDING_UPI_PAYMENT_POPUP_CANCEL_BUTTON;
    }

    public ArrayList<String> getREMOVE_OFFER_CONFIRMATION_POPUP_CANCEL_BUTTON() {
        return REMOVE_OFFER_CONFIRMATION_POPUP_CANCEL_BUTTON;
    }

    public ArrayList<String> getASSISTED_ORDER_CANCELLATION_REQUESTED_POPUP_TITLE() {
        return ASSISTED_ORDER_CANCELLATION_REQUESTED_POPUP_TITLE;
    }

    public ArrayList<String> getUNLINK_ACCOUNT_CONFIRM_OPEN_ORDER_CANCEL_POPUP_MESSAGE() {
        return UNLINK_ACCOUNT_CONFIRM_OPEN_ORDER_CANCEL_POPUP_MESSAGE;
    }

    public ArrayList<String> getCANCEL_PENDING_UPI_PAYMENT_POPUP_TITLE() {
        return CANCEL_PENDING_UPI_PAYMENT_POPUP_TITLE;
    }

    public ArrayList<String> getSEAT_LAYOUT_TIME_EXCEEDED_POPUP_TITLE() {
        return SEAT_LAYOUT_TIME_EXCEEDED_POPUP_TITLE;
    }

    public ArrayList<String> getNOTIFY_BOOKINGS_OPEN_CONFIRMATION_POPUP_CANCEL_BUTTON() {
        return NOTIFY_BOOKINGS_OPEN_CONFIRMATION_POPUP_CANCEL_BUTTON;
    }

    public ArrayList<String> getNOTIFY_ALREADY_REGISTERED_POPUP_TITLE() {
        return NOTIFY_ALREADY_REGISTERED_POPUP_TITLE;
    }

    public ArrayList<String> getUPI_VERIFICATION_REQUIRED_POPUP_CANCEL_BUTTON() {
        return UPI_VERIFICATION_REQUIRED_POPUP_CANCEL_BUTTON;
    }

    /**
     * Same binding rule as the other fields: this key must arrive as an array of strings,
     * otherwise parsing of the whole object fails.
     */
    @SerializedName("ASSISTED_ORDER_BEST_SEAT_CONFIRMATION_POPUP_CONFIRM_BUTTON")
    private ArrayList<String> ASSISTED_ORDER_BEST_SEAT_CONFIRMATION_POPUP_CONFIRM_BUTTON;

    public ArrayList<String> getGREETINGS_CANCEL_CUSTOMISATION_POPUP_CONFIRM_BUTTON() {
        return GREETINGS_CANCEL_CUSTOMISATION_POPUP_CONFIRM_BUTTON;
    }

    public ArrayList<String> getGREETINGS_LOGIN_REQUIRED_POPUP_CANCEL_BUTTON() {
        return GREETINGS_LOGIN_REQUIRED_POPUP_CANCEL_BUTTON;
    }

    public ArrayList<String> getSIMPL_LINK_POPUP_CANCEL_BUTTON() {
        return SIMPL_LINK_POPUP_CANCEL_BUTTON;
    }

    public ArrayList<String> getSIMPL_CLEAR_BILL_POPUP_CANCEL_BUTTON() {
        return SIMPL_CLEAR_BILL_POPUP_CANCEL_BUTTON;
    }

    public ArrayList<String> getSIMPL_UNLINK_ACCOUNT_POPUP_CANCEL_BUTTON() {
        return SIMPL_UNLINK_ACCOUNT_POPUP_CANCEL_BUTTON;
    }

    public ArrayList<String> getEDIT_MOVIE_PASS_INFO() {
        return EDIT_MOVIE_PASS_INFO;
    }

    public ArrayList<String> getINVALID_OFFER_PAYMENT_ATTEMPT_POPUP_TITLE() {
        return INVALID_OFFER_PAYMENT_ATTEMPT_POPUP_TITLE;
    }

    public ArrayList<String> getNOTIFY_LOGIN_REQUIRED_POPUP_TITLE() {
        return NOTIFY_LOGIN_REQUIRED_POPUP_TITLE;
    }

    public ArrayList<String> getGREETINGS_CANCEL_REQUESTED_POPUP_TITLE() {
        return GREETINGS_CANCEL_REQUESTED_POPUP_TITLE;
    }

    public ArrayList<String> getORDER_CREATION_RATE_LIMIT_POPUP_TITLE() {
        return ORDER_CREATION_RATE_LIMIT_POPUP_TITLE;
    }

    public ArrayList<String> getRETRIEVE_BOOKING_FAILED_POPUP_TITLE() {
        return RETRIEVE_BOOKING_FAILED_POPUP_TITLE;
    }

    public ArrayList<String> getGREETINGS_CANCEL_CONFIRMATION_POPUP_TITLE() {
        return GREETINGS_CANCEL_CONFIRMATION_POPUP_TITLE;
    }

    public ArrayList<String> getSAVED_VPA_DELETE_CONFIRMATION_POPUP_TITLE() {
        return SAVED_VPA_DELETE_CONFIRMATION_POPUP_TITLE;
    }

    public ArrayList<String> getUPI_VERIFICATION_REQUIRED_POPUP_TITLE() {
        return UPI_VERIFICATION_REQUIRED_POPUP_TITLE;
    }

    public ArrayList<String> getACCOUNT_HISTORY_WHITELABEL_VIEW_ON_BUTTON() {
        return ACCOUNT_HISTORY_WHITELABEL_VIEW_ON_BUTTON;
    }

    public ArrayList<String> getGREETINGS_CANCEL_CUSTOMISATION_POPUP_TITLE() {
        return GREETINGS_CANCEL_CUSTOMISATION_POPUP_TITLE;
    }

    public ArrayList<String> getGENERAL_MISC_ERROR_POPUP_TITLE() {
        return GENERAL_MISC_ERROR_POPUP_TITLE;
    }

    public ArrayList<String> getRECHARGE_LIMIT_REACHED_POPUP_TITLE() {
        return RECHARGE_LIMIT_REACHED_POPUP_TITLE;
    }

    public ArrayList<String> getSIMPL_CLEAR_BILL_POPUP_TITLE() {
        return SIMPL_CLEAR_BILL_POPUP_TITLE;
    }

    public ArrayList<String> getGREETINGS_CHEERS_AVAILABLE_POPUP_TITLE() {
        return GREETINGS_CHEERS_AVAILABLE_POPUP_TITLE;
    }

    public ArrayList<String> getSIMPL_UNLINK_ACCOUNT_POPUP_MESSAGE() {
        return SIMPL_UNLINK_ACCOUNT_POPUP_MESSAGE;
    }

    public ArrayList<String> getGREETINGS_NO_SLOTS_POPUP_MESSAGE() {
        return GREETINGS_NO_SLOTS_POPUP_MESSAGE;
    }

    public ArrayList<String> getUPI_VERIFICATION_RATE_LIMIT_POPUP_MESSAGE() {
        return UPI_VERIFICATION_RATE_LIMIT_POPUP_MESSAGE;
    }

    public ArrayList<String> getNOTIFY_LOGIN_REQUIRED_POPUP_MESSAGE() {
        return NOTIFY_LOGIN_REQUIRED_POPUP_MESSAGE;
    }

    public ArrayList<String> getGREETINGS_CANCEL_CONFIRMATION_POPUP_MESSAGE() {
        return GREETINGS_CANCEL_CONFIRMATION_POPUP_MESSAGE;
    }

    public ArrayList<String> getINVALID_OFFER_PAYMENT_ATTEMPT_POPUP_MESSAGE() {
        return INVALID_OFFER_PAYMENT_ATTEMPT_POPUP_MESSAGE;
    }

    public ArrayList<String> getBLOCK_FAILED_POPUP_MESSAGE() {
        return BLOCK_FAILED_POPUP_MESSAGE;
    }

    public ArrayList<String> getSAVED_CARD_DELETE_CONFIRMATION_POPUP_CONFIRM_BUTTON() {
        return SAVED_CARD_DELETE_CONFIRMATION_POPUP_CONFIRM_BUTTON;
    }

    public ArrayList<String> getNOTIFY_BOOKINGS_OPEN_CONFIRMATION_POPUP_CONFIRM_BUTTON() {
        return NOTIFY_BOOKINGS_OPEN_CONFIRMATION_POPUP_CONFIRM_BUTTON;
    }

    public ArrayList<String> getSAVED_VPA_DELETE_CONFIRMATION_POPUP_CONFIRM_BUTTON() {
        return SAVED_VPA_DELETE_CONFIRMATION_POPUP_CONFIRM_BUTTON;
    }

    public ArrayList<String> getSIMPL_LINK_POPUP_CONFIRM_BUTTON() {
        return SIMPL_LINK_POPUP_CONFIRM_BUTTON;
    }

    public ArrayList<String> getSIMPL_UNLINK_ACCOUNT_POPUP_CONFIRM_BUTTON() {
        return SIMPL_UNLINK_ACCOUNT_POPUP_CONFIRM_BUTTON;
    }

    public ArrayList<String> getGREETINGS_CANCEL_CONFIRMATION_POPUP_CANCEL_BUTTON() {
        return GREETINGS_CANCEL_CONFIRMATION_POPUP_CANCEL_BUTTON;
    }

    public ArrayList<String> getSAVED_CARD_DELETE_CONFIRMATION_POPUP_TITLE() {
        return SAVED_CARD_DELETE_CONFIRMATION_POPUP_TITLE;
    }

    public ArrayList<String> getSAVED_CARD_DELETE_CONFIRMATION_POPUP_CANCEL_BUTTON() {
        return SAVED_CARD_DELETE_CONFIRMATION_POPUP_CANCEL_BUTTON;
    }

    public ArrayList<String> getJT_WALLET_MAX_RECHARGE_PAYMENT_FAIL() {
        return JT_WALLET_MAX_RECHARGE_PAYMENT_FAIL;
    }

    public ArrayList<String> getJT_WALLET_REWARD() {
        return JT_WALLET_REWARD;
    }

    public ArrayList<String> getPAYMENT_ORDER_PEDNING() {
        return PAYMENT_ORDER_PEDNING;
    }

    public ArrayList<String> getSIMPL_TERMS() {
        return SIMPL_TERMS;
    }

    public ArrayList<String> getSIMPL_UNLINK() {
        return SIMPL_UNLINK;
    }

    public ArrayList<String> getSIGN_OUT_BUTTON() {
        return SIGN_OUT_BUTTON;
    }

    public ArrayList<String> getAPP_INSTALL_BANNER_CONTENT() {
        return APP_INSTALL_BANNER_CONTENT;
    }

    public ArrayList<String> getAPP_INSTALL_BANNER_CLOSE() {
        return APP_INSTALL_BANNER_CLOSE;
    }

    public ArrayList<String> getRETRIEVE_BOOKING_HEADING() {
        return RETRIEVE_BOOKING_HEADING;
    }

    public ArrayList<String> getRETRIEVE_BOOKING_BOOKING_CODE_PROMPT() {
        return RETRIEVE_BOOKING_BOOKING_CODE_PROMPT;
    }

    public ArrayList<String> getSIMPL_LINK_ACCOUNT() {
        return SIMPL_LINK_ACCOUNT;
    }

    public ArrayList<String> getSEARCH_THEATRE_PLACEHOLDER() {
        return SEARCH_THEATRE_PLACEHOLDER;
    }

    public ArrayList<String> getSEARCH_DATE_PLACEHOLDER() {
        return SEARCH_DATE_PLACEHOLDER;
    }

    public ArrayList<String> getPOPULAR_CITY_LABEL() {
        return POPULAR_CITY_LABEL;
    }

    public ArrayList<String> getFEATURED_CONTENT_BOOK_BUTTON() {
        return FEATURED_CONTENT_BOOK_BUTTON;
    }

    public ArrayList<String> getHOME_PAGE_ASSISTED_TAB() {
        return HOME_PAGE_ASSISTED_TAB;
    }

    public ArrayList<String> getACCOUNT_RECHARGE_BALANCE() {
        return ACCOUNT_RECHARGE_BALANCE;
    }

    public ArrayList<String> getJT_WALLET_RECHARGE_MODE() {
        return JT_WALLET_RECHARGE_MODE;
    }

    public ArrayList<String> getJT_WALLET_APPLIED_GIFT_CARD() {
        return JT_WALLET_APPLIED_GIFT_CARD;
    }

    public ArrayList<String> getCITIES_PAGE() {
        return CITIES_PAGE;
    }

    public ArrayList<String> getACCOUNT_STATEMENT_REFUND_GREETINGS() {
        return ACCOUNT_STATEMENT_REFUND_GREETINGS;
    }

    public ArrayList<String> getSIGN_IN_BUTTON() {
        return SIGN_IN_BUTTON;
    }

    public ArrayList<String> getORDER_PAGE() {
        return ORDER_PAGE;
    }

    public ArrayList<String> getNO_OFFER_PAYMENT() {
        return NO_OFFER_PAYMENT;
    }

    public ArrayList<String> getSEPARATE_TICKET_TERM() {
        return SEPARATE_TICKET_TERM;
    }

    public ArrayList<String> getCARD_INFO_BLANK() {
        return CARD_INFO_BLANK;
    }


}
