package in.cyvozo.android.language;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/*
 * Holds the app's display strings, each as a list of strings
 * deserialized by Gson from the matching key.
 */
public class MicroCopy {

    /**
     * Gson matches this field by the key in the annotation, not by the field name. The field can
     * be renamed freely, but the key string must stay exactly as it appears in the JSON.
     */
    @SerializedName("NOTIFY_CHOOSE_THEATRE")
    private ArrayList<String> NOTIFY_CHOOSE_THEATRE;
    /**
     * When the key is missing from the JSON, or its value is null, Gson leaves the field at its
     * default of null. Nothing in this class puts a fallback list in its place.
     */
    @SerializedName("FILTER_ANY_THEATRE")
    private ArrayList<String> FILTER_ANY_THEATRE;
    /**
     * A key sent as an empty JSON array gives an empty list rather than null. Code that takes an
     * entry needs both a null check and a size check before reading one.
     */
    @SerializedName("NO_CERTIFICATION")
    private ArrayList<String> NO_CERTIFICATION;
    @SerializedName("FILTER_ANY_OFFER")
    private ArrayList<String> FILTER_ANY_OFFER;
    @SerializedName("FILTER_ANY_TIME")
    private ArrayList<String> FILTER_ANY_TIME;
    @SerializedName("FILTER_ANY_MOVIE")
    private ArrayList<String> FILTER_ANY_MOVIE;
    @SerializedName("FILTER_ANY_DATE")
    private ArrayList<String> FILTER_ANY_DATE;
    @SerializedName("NO_NETWORK")
    private ArrayList<String> NO_NETWORK;

    /**
     * Each getter hands back the stored list itself. A caller that adds, removes or reorders
     * entries changes what every later caller of the same instance sees.
     */
    public ArrayList<String> getNO_SEARCH_RESULTS() { return NO_SEARCH_RESULTS; }
    public ArrayList<String> getNO_POSTER() { return NO_POSTER; }

    public ArrayList<String> getPLACE_ASSISTED_BUTTON() { return PLACE_ASSISTED_BUTTON; }
    public ArrayList<String> getBOOK_ANOTHER_TICKET_BUTTON() { return BOOK_ANOTHER_TICKET_BUTTON; }

    public ArrayList<String> getSHOW_CANCELLED_NOTICE() { return SHOW_CANCELLED_NOTICE; }
    public ArrayList<String> getEXPERIENCE_LABEL() { return EXPERIENCE_LABEL; }
    public ArrayList<String> getCHOOSE_CHEERS() { return CHOOSE_CHEERS; }

    @SerializedName("SEAT_LAYOUT_LEGEND_UNAVAILABLE")
    private ArrayList<String> SEAT_LAYOUT_LEGEND_UNAVAILABLE;
    @SerializedName("SEAT_LAYOUT_LEGEND_SELECTED_SEATS")
    private ArrayList<String> SEAT_LAYOUT_LEGEND_SELECTED_SEATS;
    @SerializedName("CHECKING_SLOTS")
    private ArrayList<String> CHECKING_SLOTS;
    /**
     * Gson reads each array element as a String. Numbers and booleans come through as their text,
     * but an object or a nested array inside the list makes the whole parse fail.
     */
    @SerializedName("UPI_ACCEPT")
    private ArrayList<String> UPI_ACCEPT;

    public ArrayList<String> getMISC_ERROR() { return MISC_ERROR; }

    /**
     * The leading underscore is there because a Java identifier cannot begin with a digit.
     */
    public ArrayList<String> get_404_ERROR() { return _404_ERROR; }

    public ArrayList<String> getGIFT_CARD_SIGN_IN_PROMPT() { return GIFT_CARD_SIGN_IN_PROMPT; }
    /**
     * Fields and getters are mixed freely in this class. Gson binds by key, so it makes no
     * difference that the field behind this getter is declared further down.
     */
    public ArrayList<String> getGENERAL_DELETING_INDICATOR() { return GENERAL_DELETING_INDICATOR; }

    //region Home Page
    public ArrayList<String> getORDER_THANKS() { return ORDER_THANKS; }
    public ArrayList<String> getSEARCH_RESULTS_HEADING() { return SEARCH_RESULTS_HEADING; }
    public ArrayList<String> getSEARCH_MOVIE_PLACEHOLDER() {
        return SEARCH_MOVIE_PLACEHOLDER;
    }
    public ArrayList<String> getSEARCH_OFFER_PLACEHOLDER() {
        return SEARCH_OFFER_PLACEHOLDER;
    }
    public ArrayList<String> getSEARCH_CITY_LABEL() { return SEARCH_CITY_LABEL; }
    //endregion

    //region Greetings
    @SerializedName("GREETINGS_PENDING")
    private ArrayList<String> GREETINGS_PENDING;

    public ArrayList<String> getGREETINGS_PENDING() { return GREETINGS_PENDING; }
    //endregion

    //region Seat Layout
    public ArrayList<String> getSEAT_LAYOUT_LEGEND_UNAVAILABLE() { return SEAT_LAYOUT_LEGEND_UNAVAILABLE; }
    public ArrayList<String> getSEAT_LAYOUT_LEGEND_SELECTED_SEATS() { return SEAT_LAYOUT_LEGEND_SELECTED_SEATS; }
    //endregion

    //region Payment
    @SerializedName("UPI_NOTICE")
    private ArrayList<String> UPI_NOTICE;
    @SerializedName("UPI_REFRESH")
    private ArrayList<String> UPI_REFRESH;

    public ArrayList<String> getSELECT_SHOWTIME() { return SELECT_SHOWTIME; }
    public ArrayList<String> getUPI_REFRESH() { return UPI_REFRESH; }
    public ArrayList<String> getUPI_ACCEPT() { return UPI_ACCEPT; }
    //endregion

    @SerializedName("GENERAL_DELETING_INDICATOR")
    private ArrayList<String> GENERAL_DELETING_INDICATOR;

    public ArrayList<String> getNO_BOOKINGS() { return NO_BOOKINGS; }

    //region Greetings Booking Flow
    @SerializedName("SELECT_SHOWTIME")
    private ArrayList<String> SELECT_SHOWTIME;
    @SerializedName("SELECT_SCREEN")
    private ArrayList<String> SELECT_SCREEN;
    @SerializedName("SELECT_DATE")
    private ArrayList<String> SELECT_DATE;
    @SerializedName("SELECT_MOVIE")
    private ArrayList<String> SELECT_MOVIE;
    @SerializedName("CHOOSE_SHOW")
    private ArrayList<String> CHOOSE_SHOW;
    @SerializedName("GREETING_MESSAGE_PLACEHOLDER")
    private ArrayList<String> GREETING_MESSAGE_PLACEHOLDER;

    public ArrayList<String> getSELECT_MOVIE() { return SELECT_MOVIE; }
    public ArrayList<String> getSELECT_SCREEN() { return SELECT_SCREEN; }
    public ArrayList<String> getSELECT_DATE() { return SELECT_DATE; }
    public ArrayList<String> getCHOOSE_SHOW() { return CHOOSE_SHOW; }
    public ArrayList<String> getGREETING_MESSAGE_PLACEHOLDER() { return GREETING_MESSAGE_PLACEHOLDER; }
    public ArrayList<String> getUPI_NOTICE() { return UPI_NOTICE; }
    //endregion

    //region Greetings Complimentary Bill
    public ArrayList<String> getBILL_GREETINGS_TAB() { return BILL_GREETINGS_TAB; }
    //endregion

    //region My Account Page
    @SerializedName("ACCOUNT_RECHARGE_OFFERS")
    private ArrayList<String> ACCOUNT_RECHARGE_OFFERS;

    public ArrayList<String> getACCOUNT_PAGE_ASSISTED_TAB() { return ACCOUNT_PAGE_ASSISTED_TAB; }
    public ArrayList<String> getACCOUNT_PAGE_BOOKINGS_TAB() { return ACCOUNT_PAGE_BOOKINGS_TAB; }
    public ArrayList<String> getACCOUNT_RECHARGE_OFFERS() { return ACCOUNT_RECHARGE_OFFERS; }
    //endregion

    //region Movie Apps
    public ArrayList<String> getAPPS_REVIEWS_TAB() { return APPS_REVIEWS_TAB; }
    public ArrayList<String> getAPPS_USER_REVIEWS_TAB() { return APPS_USER_REVIEWS_TAB; }
    public ArrayList<String> getAPPS_SEAT_LAYOUT_SEATS_TAB() { return APPS_SEAT_LAYOUT_SEATS_TAB; }
    //endregion

    //region Apply Gift Card
    public ArrayList<String> getAPPLY_GIFT_CARD_HEADER() { return APPLY_GIFT_CARD_HEADER; }
    //endregion

    //region Greetings Page Popups
    public ArrayList<String> getGREETINGS_NO_SLOTS() {
        return GREETINGS_NO_SLOTS;
    }

    public ArrayList<String> getGREETINGS_LOGIN_REQUIRED_POPUP_TITLE() {
        return GREETINGS_LOGIN_REQUIRED_POPUP_TITLE;
    }

    public ArrayList<String> getGREETINGS_LOGIN_REQUIRED_POPUP_CONFIRM_BUTTON() {
        return GREETINGS_LOGIN_REQUIRED_POPUP_CONFIRM_BUTTON;
    }
    //endregion

    //region Movieapps Page Popups
    public ArrayList<String> getMOVIEPASS_LOGIN() {
        return MOVIEPASS_LOGIN;
    }

    public ArrayList<String> getMOVIEPASS_LOGIN_PROMPT() {
        return MOVIEPASS_LOGIN_PROMPT;
    }
    //endregion

    //region Profile Page Popups
    public ArrayList<String> getSIGN_OR_REGISTER_PROMPT() {
        return SIGN_OR_REGISTER_PROMPT;
    }

    public ArrayList<String> getPROFILE_MOBILE() {
        return PROFILE_MOBILE;
    }
    //endregion

    //region Assisted Booking Popups
    @SerializedName("ASSISTED_BOOKING_LABEL_NO")
    private ArrayList<String> ASSISTED_BOOKING_LABEL_NO;
    @SerializedName("ASSISTED_BOOKING_LABEL_YES")
    private ArrayList<String> ASSISTED_BOOKING_LABEL_YES;
    @SerializedName("ASSISTED_BOOKING_LABEL_EMAIL")
    private ArrayList<String> ASSISTED_BOOKING_LABEL_EMAIL;
    @SerializedName("ASSISTED_BOOKING_LABEL_SEATS")
    private ArrayList<String> ASSISTED_BOOKING_LABEL_SEATS;
    @SerializedName("ASSISTED_BOOKING_LABEL_DATES")
    private ArrayList<String> ASSISTED_BOOKING_LABEL_DATES;
    @SerializedName("ASSISTED_BOOKING_LABEL_TIMES")
    private ArrayList<String> ASSISTED_BOOKING_LABEL_TIMES;
    @SerializedName("ASSISTED_BOOKING_LABEL_ANY_TIME")
    private ArrayList<String> ASSISTED_BOOKING_LABEL_ANY_TIME;
    @SerializedName("ASSISTED_BOOKING_LABEL_ADD_VPA")
    private ArrayList<String> ASSISTED_BOOKING_LABEL_ADD_VPA;
    @SerializedName("ASSISTED_BOOKING_LABEL_SIMPL_UNLINK")
    private ArrayList<String> ASSISTED_BOOKING_LABEL_SIMPL_UNLINK;
    @SerializedName("ASSISTED_BOOKING_PREDICTION_CERTAIN")
    private ArrayList<String> ASSISTED_BOOKING_PREDICTION_CERTAIN;
    @SerializedName("ASSISTED_BOOKING_PREDICTION_POOR")
    private ArrayList<String> ASSISTED_BOOKING_PREDICTION_POOR;

    public ArrayList<String> getASSISTED_BOOKING_LABEL_NO() {
        return ASSISTED_BOOKING_LABEL_NO;
    }

    public ArrayList<String> getASSISTED_BOOKING_LABEL_YES() {
        return ASSISTED_BOOKING_LABEL_YES;
    }

    public ArrayList<String> getASSISTED_BOOKING_LABEL_EMAIL() {
        return ASSISTED_BOOKING_LABEL_EMAIL;
    }

    public ArrayList<String> getASSISTED_BOOKING_LABEL_SEATS() {
        return ASSISTED_BOOKING_LABEL_SEATS;
    }

    public ArrayList<String> getASSISTED_BOOKING_LABEL_DATES() {
        return ASSISTED_BOOKING_LABEL_DATES;
    }

    public ArrayList<String> getASSISTED_BOOKING_LABEL_TIMES() {
        return ASSISTED_BOOKING_LABEL_TIMES;
    }

    public ArrayList<String> getASSISTED_BOOKING_LABEL_ANY_TIME() {
        return ASSISTED_BOOKING_LABEL_ANY_TIME;
    }

    public ArrayList<String> getASSISTED_BOOKING_LABEL_ADD_VPA() {
        return ASSISTED_BOOKING_LABEL_ADD_VPA;
    }

    public ArrayList<String> getASSISTED_BOOKING_LABEL_SIMPL_UNLINK() {
        return ASSISTED_BOOKING_LABEL_SIMPL_UNLINK;
    }

    public ArrayList<String> getASSISTED_BOOKING_PREDICTION_CERTAIN() {
        return ASSISTED_BOOKING_PREDICTION_CERTAIN;
    }

    public ArrayList<String> getASSISTED_BOOKING_PREDICTION_GOOD() {
        return ASSISTED_BOOKING_PREDICTION_GOOD;
    }

    public ArrayList<String> getASSISTED_BOOKING_PREDICTION_DECENT() {
        return ASSISTED_BOOKING_PREDICTION_DECENT;
    }

    public ArrayList<String> getASSISTED_BOOKING_PREDICTION_FAIR() {
        return ASSISTED_BOOKING_PREDICTION_FAIR;
    }

    public ArrayList<String> getASSISTED_BOOKING_PREDICTION_POOR() {
        return ASSISTED_BOOKING_PREDICTION_POOR;
    }

    public ArrayList<String> getASSISTED_BOOKING_PREDICTION_GREAT() {
        return ASSISTED_BOOKING_PREDICTION_GREAT;
    }
    //endregion

    //region Assisted Booking Confirmation
    public ArrayList<String> getVIEW_TICKET() {
        return VIEW_TICKET;
    }

    @SerializedName("VIEW_TICKET")
    private ArrayList<String> VIEW_TICKET;
    //endregion

    //region Assisted Booking Error Popup
    public ArrayList<String> getORDER_CANCEL() {
        return ORDER_CANCEL;
    }

    @SerializedName("ORDER_CANCEL")
    private ArrayList<String> ORDER_CANCEL;
    //endregion

    //region Retrieve Booking Popups
    public ArrayList<String> getRETRIEVE_BOOKING_USER_INFO_PROMPT() {
        return RETRIEVE_BOOKING_USER_INFO_PROMPT;
    }

    public ArrayList<String> getRETRIEVE_BOOKING_FAILED_POPUP_MESSAGE() {
        return RETRIEVE_BOOKING_FAILED_POPUP_MESSAGE;
    }

    public ArrayList<String> getRETRIEVE_BOOKING_LOADING() {
        return RETRIEVE_BOOKING_LOADING;
    }

    public ArrayList<String> getRETRIEVE_BOOKING_NOT_FOUND() {
        return RETRIEVE_BOOKING_NOT_FOUND;
    }

    public ArrayList<String> getRETRIEVE_BOOKING_LOCKED() {
        return RETRIEVE_BOOKING_LOCKED;
    }
    //endregion

    public ArrayList<String> getCHECKING_SLOTS() { return CHECKING_SLOTS; }

    public ArrayList<String> getNO_ASSISTED_ORDERS() { return NO_ASSISTED_ORDERS; }

    public ArrayList<String> getGREETINGS_SKIP_INTRO() { return GREETINGS_SKIP_INTRO; }

    public ArrayList<String> getNO_FILTER_RESULTS() { return NO_FILTER_RESULTS; }

    public ArrayList<String> getNO_CERTIFICATION() { return NO_CERTIFICATION; }

    public ArrayList<String> getDND_TNC_LINK() { return DND_TNC_LINK; }

    public ArrayList<String> getORDER_TNC_LINK() { return ORDER_TNC_LINK; }

    public ArrayList<String> getFILTER_ANY_MOVIE() { return FILTER_ANY_MOVIE; }

    public ArrayList<String> getFILTER_ANY_DATE() { return FILTER_ANY_DATE; }

    public ArrayList<String> getFILTER_ANY_OFFER() { return FILTER_ANY_OFFER; }

    public ArrayList<String> getFILTER_ANY_THEATRE() { return FILTER_ANY_THEATRE; }

    public ArrayList<String> getFILTER_ANY_TIME() { return FILTER_ANY_TIME; }

    public ArrayList<String> getGREETING_EXPERIENCE() { return GREETING_EXPERIENCE; }

    public ArrayList<String> getNO_LOCATION() { return NO_LOCATION; }

    public ArrayList<String> getNO_OFFER_SELECTED() { return NO_OFFER_SELECTED; }

    public ArrayList<String> getNO_SHOWS_SCHEDULED() { return NO_SHOWS_SCHEDULED; }

    public ArrayList<String> getNO_SLOTS_AVAILABLE() { return NO_SLOTS_AVAILABLE; }

    public ArrayList<String> getOFFER_INVALID_PAYMENT() { return OFFER_INVALID_PAYMENT; }

    public ArrayList<String> getOFFER_INVALID_PROMO_CODE() { return OFFER_INVALID_PROMO_CODE; }

    public ArrayList<String> getREMOVE_OFFER_CONFIRMATION_POPUP_TITLE() { return REMOVE_OFFER_CONFIRMATION_POPUP_TITLE; }

    public ArrayList<String> getDND_NOTICE() { return DND_NOTICE; }

    public ArrayList<String> getFAILED_ATTEMPTS_LABEL() { return FAILED_ATTEMPTS_LABEL; }

    public ArrayList<String> getFNB_EXPERIENCE() { return FNB_EXPERIENCE; }

    public ArrayList<String> getPAYMENT_FAILED() { return PAYMENT_FAILED; }

    public ArrayList<String> getPAYMENT_PROGRESS() { return PAYMENT_PROGRESS; }

    public ArrayList<String> getPAYMENT_SUCCESS() { return PAYMENT_SUCCESS; }

    public ArrayList<String> getFOOTER_COPYRIGHT() { return FOOTER_COPYRIGHT; }

    public ArrayList<String> getFOOTER_FOLLOW() { return FOOTER_FOLLOW; }

    public ArrayList<String> getFOOTER_PURCHASE_POLICY() { return FOOTER_PURCHASE_POLICY; }

    public ArrayList<String> getFOOTER_TNC() { return FOOTER_TNC; }

    public ArrayList<String> getFREE_SEATING_FCFS() { return FREE_SEATING_FCFS; }

    public ArrayList<String> getASSISTED_BOOKING_VALIDATION_SEATS() { return ASSISTED_BOOKING_VALIDATION_SEATS; }

    public ArrayList<String> getASSISTED_BOOKING_VALIDATION_LOGIN() { return ASSISTED_BOOKING_VALIDATION_LOGIN; }

    public ArrayList<String> getASSISTED_BOOKING_VALIDATION_PLACE_ORDER() { return ASSISTED_BOOKING_VALIDATION_PLACE_ORDER; }

    public ArrayList<String> getASSISTED_BOOKING_VALIDATION_DAYS() { return ASSISTED_BOOKING_VALIDATION_DAYS; }

    public ArrayList<String> getASSISTED_BOOKING_VALIDATION_BALANCE() { return ASSISTED_BOOKING_VALIDATION_BALANCE; }

    public ArrayList<String> getSEAT_LAYOUT_LOGIN_PROMPT() { return SEAT_LAYOUT_LOGIN_PROMPT; }

    public ArrayList<String> getOFFER_SUFFICIENT_BALANCE_POPUP_TITLE() { return OFFER_SUFFICIENT_BALANCE_POPUP_TITLE; }

    public ArrayList<String> getSESSION_DND_EXPERIENCE_POPUP_TITLE() { return SESSION_DND_EXPERIENCE_POPUP_TITLE; }

    public ArrayList<String> getSESSION_DND_EXPERIENCE_POPUP_MESSAGE() { return SESSION_DND_EXPERIENCE_POPUP_MESSAGE; }

    public ArrayList<String> getSESSION_DND_EXPERIENCE_POPUP_CONFIRM_BUTTON() { return SESSION_DND_EXPERIENCE_POPUP_CONFIRM_BUTTON; }

    public ArrayList<String> getNO_NETWORK() { return NO_NETWORK; }

    public ArrayList<String> getNOTIFY_CHOOSE_THEATRE() { return NOTIFY_CHOOSE_THEATRE; }

    public ArrayList<String> getCLEAR_ALL_FILTERS_BUTTON() { return CLEAR_ALL_FILTERS_BUTTON; }

    public ArrayList<String> getVPA_INVALID_MESSAGE() { return VPA_INVALID_MESSAGE; }

    public ArrayList<String> getSTART_PAYMENT_INDICATOR() { return START_PAYMENT_INDICATOR; }

    public ArrayList<String> getSTART_PAYMENT_TIMER() { return START_PAYMENT_TIMER; }

    public ArrayList<String> getHOME_PAGE_BOOKINGS_TAB() { return HOME_PAGE_BOOKINGS_TAB; }

    public ArrayList<String> getCLEAR_FILTER_BUTTON() { return CLEAR_FILTER_BUTTON; }

    public ArrayList<String> getSESSION_CANCELLED_PAYMENT_PAGE_POPUP_TITLE() { return SESSION_CANCELLED_PAYMENT_PAGE_POPUP_TITLE; }

    public ArrayList<String> getGIFT_CARD_APPLIED_POPUP_TITLE() { return GIFT_CARD_APPLIED_POPUP_TITLE; }

    public ArrayList<String> getCANCEL_PAYMENT() { return CANCEL_PAYMENT; }

    public ArrayList<String> getREMOVE_OFFER_BUTTON() { return REMOVE_OFFER_BUTTON; }
}
