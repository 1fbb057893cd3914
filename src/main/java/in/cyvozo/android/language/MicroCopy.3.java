package in.cyvozo.android.language;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MicroCopy {

    /**
     * The serialized name, not the Java field name, is what Gson matches against the JSON, so
     * renaming a field is harmless while the annotation stays the same. Each value must be a JSON
     * array of strings. A bare string under one of these keys makes Gson throw a
     * JsonSyntaxException for the whole object, not just this field. An empty array gives an empty
     * list, and a JSON null element is kept as a null entry in the list. Entries keep the order
     * they have in the array.
     */
    @SerializedName("SCREEN_LABEL")
    private ArrayList<String> SCREEN_LABEL;

    @SerializedName("SEARCH_CITY_LABEL")
    private ArrayList<String> SEARCH_CITY_LABEL;

    @SerializedName("SEARCH_CITY_PLACEHOLDER")
    private ArrayList<String> SEARCH_CITY_PLACEHOLDER;

    @SerializedName("SEARCH_DATE_PLACEHOLDER")
    private ArrayList<String> SEARCH_DATE_PLACEHOLDER;

    @SerializedName("SEARCH_MOVIE_PLACEHOLDER")
    private ArrayList<String> SEARCH_MOVIE_PLACEHOLDER;

    @SerializedName("SEARCH_OFFER_PLACEHOLDER")
    private ArrayList<String> SEARCH_OFFER_PLACEHOLDER;

    @SerializedName("SEARCH_RESULTS_HEADING")
    private ArrayList<String> SEARCH_RESULTS_HEADING;

    @SerializedName("SEARCH_THEATRE_PLACEHOLDER")
    private ArrayList<String> SEARCH_THEATRE_PLACEHOLDER;

    @SerializedName("SEAT_LAYOUT_LEGEND_AVAILABLE")
    private ArrayList<String> SEAT_LAYOUT_LEGEND_AVAILABLE;

    @SerializedName("SEAT_LAYOUT_LEGEND_BEST_SEATS")
    private ArrayList<String> SEAT_LAYOUT_LEGEND_BEST_SEATS;

    @SerializedName("SEAT_LAYOUT_LEGEND_BLOCKED")
    private ArrayList<String> SEAT_LAYOUT_LEGEND_BLOCKED;

    @SerializedName("SEAT_LAYOUT_LEGEND_SELECTED_SEATS")
    private ArrayList<String> SEAT_LAYOUT_LEGEND_SELECTED_SEATS;

    @SerializedName("SEAT_LAYOUT_LEGEND_UNAVAILABLE")
    private ArrayList<String> SEAT_LAYOUT_LEGEND_UNAVAILABLE;

    @SerializedName("SEAT_LAYOUT_LOGIN_PROMPT")
    private ArrayList<String> SEAT_LAYOUT_LOGIN_PROMPT;

    @SerializedName("SEAT_LAYOUT_PAGE")
    private ArrayList<String> SEAT_LAYOUT_PAGE;

    @SerializedName("SEAT_LAYOUT_TIME_EXCEEDED_POPUP_MESSAGE")
    private ArrayList<String> SEAT_LAYOUT_TIME_EXCEEDED_POPUP_MESSAGE;

    @SerializedName("SEAT_LAYOUT_TIME_EXCEEDED_POPUP_TITLE")
    private ArrayList<String> SEAT_LAYOUT_TIME_EXCEEDED_POPUP_TITLE;

    @SerializedName("SELECT_DATE")
    private ArrayList<String> SELECT_DATE;

    @SerializedName("SELECT_LANG_DROPDOWN_LABEL")
    private ArrayList<String> SELECT_LANG_DROPDOWN_LABEL;

    @SerializedName("SELECT_MOVIE")
    private ArrayList<String> SELECT_MOVIE;

    @SerializedName("SELECT_SCREEN")
    private ArrayList<String> SELECT_SCREEN;

    @SerializedName("SELECT_SHOWTIME")
    private ArrayList<String> SELECT_SHOWTIME;

    @SerializedName("SEND_NOTIFICATION_BUTTON")
    private ArrayList<String> SEND_NOTIFICATION_BUTTON;

    @SerializedName("SEND_NOTIFICATION_CHECKBOX_LABEL")
    private ArrayList<String> SEND_NOTIFICATION_CHECKBOX_LABEL;

    /**
     * SENS_NOTICE and SENS_TNC_LINK are separate keys from the SESSION_SENS_EXPERIENCE_POPUP_*
     * group further down. Filling one does not fill the other, so each needs its own entry in the
     * payload.
     */
    @SerializedName("SENS_NOTICE")
    private ArrayList<String> SENS_NOTICE;

    @SerializedName("SENS_TNC_LINK")
    private ArrayList<String> SENS_TNC_LINK;

    @SerializedName("SEPARATE_TICKET_TERM")
    private ArrayList<String> SEPARATE_TICKET_TERM;

    @SerializedName("SESSION_CANCELLED_PAYMENT_PAGE_POPUP_MESSAGE")
    private ArrayList<String> SESSION_CANCELLED_PAYMENT_PAGE_POPUP_MESSAGE;

    @SerializedName("SESSION_CANCELLED_PAYMENT_PAGE_POPUP_TITLE")
    private ArrayList<String> SESSION_CANCELLED_PAYMENT_PAGE_POPUP_TITLE;

    @SerializedName("SESSION_CANCELLED_SEAT_LAYOUT_POPUP_MESSAGE")
    private ArrayList<String> SESSION_CANCELLED_SEAT_LAYOUT_POPUP_MESSAGE;

    @SerializedName("SESSION_CANCELLED_SEAT_LAYOUT_POPUP_TITLE")
    private ArrayList<String> SESSION_CANCELLED_SEAT_LAYOUT_POPUP_TITLE;

    @SerializedName("SESSION_CLOSED_SEAT_LAYOUT_POPUP_MESSAGE")
    private ArrayList<String> SESSION_CLOSED_SEAT_LAYOUT_POPUP_MESSAGE;

    @SerializedName("SESSION_CLOSED_SEAT_LAYOUT_POPUP_TITLE")
    private ArrayList<String> SESSION_CLOSED_SEAT_LAYOUT_POPUP_TITLE;

    @SerializedName("SESSION_DND_EXPERIENCE_POPUP_CONFIRM_BUTTON")
    private ArrayList<String> SESSION_DND_EXPERIENCE_POPUP_CONFIRM_BUTTON;

    @SerializedName("SESSION_DND_EXPERIENCE_POPUP_MESSAGE")
    private ArrayList<String> SESSION_DND_EXPERIENCE_POPUP_MESSAGE;

    @SerializedName("SESSION_DND_EXPERIENCE_POPUP_TITLE")
    private ArrayList<String> SESSION_DND_EXPERIENCE_POPUP_TITLE;

    @SerializedName("SESSION_HEALTH_SAFETY_POPUP_MESSAGE")
    private ArrayList<String> SESSION_HEALTH_SAFETY_POPUP_MESSAGE;

    @SerializedName("SESSION_HEALTH_SAFETY_POPUP_TITLE")
    private ArrayList<String> SESSION_HEALTH_SAFETY_POPUP_TITLE;

    @SerializedName("SESSION_LIST_PAGE")
    private ArrayList<String> SESSION_LIST_PAGE;

    @SerializedName("SESSION_PAUSED_SEAT_LAYOUT_POPUP_MESSAGE")
    private ArrayList<String> SESSION_PAUSED_SEAT_LAYOUT_POPUP_MESSAGE;

    @SerializedName("SESSION_PAUSED_SEAT_LAYOUT_POPUP_TITLE")
    private ArrayList<String> SESSION_PAUSED_SEAT_LAYOUT_POPUP_TITLE;

    @SerializedName("SESSION_SENS_EXPERIENCE_POPUP_CONFIRM_BUTTON")
    private ArrayList<String> SESSION_SENS_EXPERIENCE_POPUP_CONFIRM_BUTTON;

    @SerializedName("SESSION_SENS_EXPERIENCE_POPUP_MESSAGE")
    private ArrayList<String> SESSION_SENS_EXPERIENCE_POPUP_MESSAGE;

    @SerializedName("SESSION_SENS_EXPERIENCE_POPUP_TITLE")
    private ArrayList<String> SESSION_SENS_EXPERIENCE_POPUP_TITLE;

    @SerializedName("SESSION_SOLD_OUT_POPUP_MESSAGE")
    private ArrayList<String> SESSION_SOLD_OUT_POPUP_MESSAGE;

    @SerializedName("SESSION_SOLD_OUT_POPUP_TITLE")
    private ArrayList<String> SESSION_SOLD_OUT_POPUP_TITLE;

    @SerializedName("SHOW_BUTTON")
    private ArrayList<String> SHOW_BUTTON;

    @SerializedName("SHOW_CANCELLED_NOTICE")
    private ArrayList<String> SHOW_CANCELLED_NOTICE;

    @SerializedName("SHOW_LIST_ASSISTED_TAB")
    private ArrayList<String> SHOW_LIST_ASSISTED_TAB;

    @SerializedName("SHOW_LIST_BOOKING_TAB")
    private ArrayList<String> SHOW_LIST_BOOKING_TAB;

    @SerializedName("SIGN_IN_AUTOFILL_PROMPT")
    private ArrayList<String> SIGN_IN_AUTOFILL_PROMPT;

    @SerializedName("SIGN_IN_BUTTON")
    private ArrayList<String> SIGN_IN_BUTTON;

    @SerializedName("SIGN_IN_TO_ACCESS_WALLET")
    private ArrayList<String> SIGN_IN_TO_ACCESS_WALLET;

    /**
     * Gson matches this key character for character against the payload. Changing its spelling
     * here without changing the payload means this field is never filled and stays null.
     */
    @SerializedName("SIGN_IN_TO_ASSITED_BOOKING")
    private ArrayList<String> SIGN_IN_TO_ASSITED_BOOKING;

    @SerializedName("SIGN_IN_TO_BOOK_TICKET")
    private ArrayList<String> SIGN_IN_TO_BOOK_TICKET;

    @SerializedName("SIGN_OR_REGISTER_HEADER")
    private ArrayList<String> SIGN_OR_REGISTER_HEADER;

    @SerializedName("SIGN_OR_REGISTER_LINK")
    private ArrayList<String> SIGN_OR_REGISTER_LINK;

    @SerializedName("SIGN_OR_REGISTER_PROMPT")
    private ArrayList<String> SIGN_OR_REGISTER_PROMPT;

    @SerializedName("SIGN_OUT_BUTTON")
    private ArrayList<String> SIGN_OUT_BUTTON;

    /**
     * The SIMPL_* fields are independent lists, and none of them falls back on another. A popup
     * title present without its message, or the reverse, leaves the missing one null.
     */
    @SerializedName("SIMPL_CLEAR_BILL")
    private ArrayList<String> SIMPL_CLEAR_BILL;

    @SerializedName("SIMPL_CLEAR_BILL_POPUP_CANCEL_BUTTON")
    private ArrayList<String> SIMPL_CLEAR_BILL_POPUP_CANCEL_BUTTON;

    @SerializedName("SIMPL_CLEAR_BILL_POPUP_CONFIRM_BUTTON")
    private ArrayList<String> SIMPL_CLEAR_BILL_POPUP_CONFIRM_BUTTON;

    @SerializedName("SIMPL_CLEAR_BILL_POPUP_MESSAGE")
    private ArrayList<String> SIMPL_CLEAR_BILL_POPUP_MESSAGE;

    @SerializedName("SIMPL_CLEAR_BILL_POPUP_TITLE")
    private ArrayList<String> SIMPL_CLEAR_BILL_POPUP_TITLE;

    @SerializedName("SIMPL_LINK_ACCOUNT")
    private ArrayList<String> SIMPL_LINK_ACCOUNT;

    @SerializedName("SIMPL_LINK_ACCOUNT_POPUP_MESSAGE")
    private ArrayList<String> SIMPL_LINK_ACCOUNT_POPUP_MESSAGE;

    @SerializedName("SIMPL_LINK_ACCOUNT_POPUP_TITLE")
    private ArrayList<String> SIMPL_LINK_ACCOUNT_POPUP_TITLE;

    @SerializedName("SIMPL_LINK_POPUP_CANCEL_BUTTON")
    private ArrayList<String> SIMPL_LINK_POPUP_CANCEL_BUTTON;

    @SerializedName("SIMPL_LINK_POPUP_CONFIRM_BUTTON")
    private ArrayList<String> SIMPL_LINK_POPUP_CONFIRM_BUTTON;

    @SerializedName("SIMPL_NO_BALANCE_POPUP_MESSAGE")
    private ArrayList<String> SIMPL_NO_BALANCE_POPUP_MESSAGE;

    @SerializedName("SIMPL_NO_BALANCE_POPUP_TITLE")
    private ArrayList<String> SIMPL_NO_BALANCE_POPUP_TITLE;

    @SerializedName("SIMPL_PAY")
    private ArrayList<String> SIMPL_PAY;

    @SerializedName("SIMPL_PAYMENT_FAILED_POPUP_MESSAGE")
    private ArrayList<String> SIMPL_PAYMENT_FAILED_POPUP_MESSAGE;

    @SerializedName("SIMPL_PAYMENT_FAILED_POPUP_TITLE")
    private ArrayList<String> SIMPL_PAYMENT_FAILED_POPUP_TITLE;

    @SerializedName("SIMPL_PAYMENT_OPTION_HEADER")
    private ArrayList<String> SIMPL_PAYMENT_OPTION_HEADER;

    @SerializedName("SIMPL_PAYMENT_TNC_ACCEPT")
    private ArrayList<String> SIMPL_PAYMENT_TNC_ACCEPT;

    @SerializedName("SIMPL_TERMS")
    private ArrayList<String> SIMPL_TERMS;

    @SerializedName("SIMPL_UNLINK")
    private ArrayList<String> SIMPL_UNLINK;

    @SerializedName("SIMPL_UNLINK_ACCOUNT_POPUP_CANCEL_BUTTON")
    private ArrayList<String> SIMPL_UNLINK_ACCOUNT_POPUP_CANCEL_BUTTON;

    @SerializedName("SIMPL_UNLINK_ACCOUNT_POPUP_CONFIRM_BUTTON")
    private ArrayList<String> SIMPL_UNLINK_ACCOUNT_POPUP_CONFIRM_BUTTON;

    @SerializedName("SIMPL_UNLINK_ACCOUNT_POPUP_MESSAGE")
    private ArrayList<String> SIMPL_UNLINK_ACCOUNT_POPUP_MESSAGE;

    @SerializedName("SIMPL_UNLINK_ACCOUNT_POPUP_TITLE")
    private ArrayList<String> SIMPL_UNLINK_ACCOUNT_POPUP_TITLE;

    @SerializedName("START_PAYMENT_INDICATOR")
    private ArrayList<String> START_PAYMENT_INDICATOR;

    @SerializedName("START_PAYMENT_TIMER")
    private ArrayList<String> START_PAYMENT_TIMER;

    @SerializedName("STATEMENT_CREDIT_TAB")
    private ArrayList<String> STATEMENT_CREDIT_TAB;

    @SerializedName("STATEMENT_DEBIT_TAB")
    private ArrayList<String> STATEMENT_DEBIT_TAB;

    @SerializedName("STATEMENT_DETAILS_TAB")
    private ArrayList<String> STATEMENT_DETAILS_TAB;

    /**
     * This key is also matched character for character, so its spelling has to follow the payload
     * and not the field's apparent meaning. Correcting it on only one side leaves the field null.
     */
    @SerializedName("TEMRS_AND_CONDITION")
    private ArrayList<String> TEMRS_AND_CONDITION;

    @SerializedName("TOTAL_LABEL")
    private ArrayList<String> TOTAL_LABEL;

    @SerializedName("UNLINK_ACCOUNT_CONFIRM_OPEN_ORDER_CANCEL_POPUP_MESSAGE")
    private ArrayList<String> UNLINK_ACCOUNT_CONFIRM_OPEN_ORDER_CANCEL_POPUP_MESSAGE;

    @SerializedName("UPI_ACCEPT")
    private ArrayList<String> UPI_ACCEPT;

    @SerializedName("UPI_NOTICE")
    private ArrayList<String> UPI_NOTICE;

    @SerializedName("UPI_REFRESH")
    private ArrayList<String> UPI_REFRESH;

    /**
     * Declaration order has no effect on parsing, so this group can sit after the later-sorted
     * keys without changing the result. Every serialized name in the class must still be unique.
     * If a new field reuses an existing name, Gson throws IllegalArgumentException when it first
     * builds the adapter for this class, and nothing parses at all.
     */
    @SerializedName("RETRIEVE_BOOKING_BLOCK_FAILED")
    private ArrayList<String> RETRIEVE_BOOKING_BLOCK_FAILED;

    @SerializedName("RETRIEVE_BOOKING_BOOKING_CODE_LABEL")
    private ArrayList<String> RETRIEVE_BOOKING_BOOKING_CODE_LABEL;

    @SerializedName("RETRIEVE_BOOKING_BOOKING_CODE_PROMPT")
    private ArrayList<String> RETRIEVE_BOOKING_BOOKING_CODE_PROMPT;

    @SerializedName("RETRIEVE_BOOKING_BOOKING_CODE_VALIDATION")
    private ArrayList<String> RETRIEVE_BOOKING_BOOKING_CODE_VALIDATION;

    @SerializedName("RETRIEVE_BOOKING_CONFIRM_BUTTON")
    private ArrayList<String> RETRIEVE_BOOKING_CONFIRM_BUTTON;

    @SerializedName("RETRIEVE_BOOKING_CONTACT_LABEL")
    private ArrayList<String> RETRIEVE_BOOKING_CONTACT_LABEL;

    @SerializedName("RETRIEVE_BOOKING_CONTACT_VALIDATION")
    private ArrayList<String> RETRIEVE_BOOKING_CONTACT_VALIDATION;

    @SerializedName("RETRIEVE_BOOKING_FAILED_POPUP_MESSAGE")
    private ArrayList<String> RETRIEVE_BOOKING_FAILED_POPUP_MESSAGE;

    @SerializedName("RETRIEVE_BOOKING_FAILED_POPUP_TITLE")
    private ArrayList<String> RETRIEVE_BOOKING_FAILED_POPUP_TITLE;

    @SerializedName("RETRIEVE_BOOKING_HEADING")
    private ArrayList<String> RETRIEVE_BOOKING_HEADING;

    @SerializedName("RETRIEVE_BOOKING_LOADING")
    private ArrayList<String> RETRIEVE_BOOKING_LOADING;

    @SerializedName("RETRIEVE_BOOKING_LOADING_BUTTON")
    private ArrayList<String> RETRIEVE_BOOKING_LOADING_BUTTON;

    @SerializedName("RETRIEVE_BOOKING_LOCKED")
    private ArrayList<String> RETRIEVE_BOOKING_LOCKED;

    @SerializedName("RETRIEVE_BOOKING_NOT_FOUND")
    private ArrayList<String> RETRIEVE_BOOKING_NOT_FOUND;

    @SerializedName("RETRIEVE_BOOKING_USER_INFO_PROMPT")
    private ArrayList<String> RETRIEVE_BOOKING_USER_INFO_PROMPT;

    @SerializedName("SAVED_CARD_CHANGE")
    private ArrayList<String> SAVED_CARD_CHANGE;

    @SerializedName("SAVED_CARD_DELETE")
    private ArrayList<String> SAVED_CARD_DELETE;

    @SerializedName("SAVED_CARD_DELETE_CONFIRMATION_POPUP_CANCEL_BUTTON")
    private ArrayList<String> SAVED_CARD_DELETE_CONFIRMATION_POPUP_CANCEL_BUTTON;

    @SerializedName("SAVED_CARD_DELETE_CONFIRMATION_POPUP_CONFIRM_BUTTON")
    private ArrayList<String> SAVED_CARD_DELETE_CONFIRMATION_POPUP_CONFIRM_BUTTON;

    @SerializedName("SAVED_CARD_DELETE_CONFIRMATION_POPUP_MESSAGE")
    private ArrayList<String> SAVED_CARD_DELETE_CONFIRMATION_POPUP_MESSAGE;

    @SerializedName("SAVED_CARD_DELETE_CONFIRMATION_POPUP_TITLE")
    private ArrayList<String> SAVED_CARD_DELETE_CONFIRMATION_POPUP_TITLE;

    @SerializedName("SAVED_CARD_DETAILS")
    private ArrayList<String> SAVED_CARD_DETAILS;

    @SerializedName("SAVED_CARD_INFO")
    private ArrayList<String> SAVED_CARD_INFO;

    @SerializedName("SAVED_CARD_LABEL")
    private ArrayList<String> SAVED_CARD_LABEL;

    @SerializedName("SAVED_CARD_PROMPT")
    private ArrayList<String> SAVED_CARD_PROMPT;

    /**
     * Each saved-method block (card, Google Pay, VPA) has its own keys. Sharing wording in the
     * payload still means repeating it under every key that should carry it.
     */
    @SerializedName("SAVED_GOOGLE_PAY_DETAILS")
    private ArrayList<String> SAVED_GOOGLE_PAY_DETAILS;

    @SerializedName("SAVED_GOOGLE_PAY_LABEL")
    private ArrayList<String> SAVED_GOOGLE_PAY_LABEL;

    @SerializedName("SAVED_VPA_CHANGE")
    private ArrayList<String> SAVED_VPA_CHANGE;

    @SerializedName("SAVED_VPA_DELETE")
    private ArrayList<String> SAVED_VPA_DELETE;

    @SerializedName("SAVED_VPA_DELETE_CONFIRMATION_POPUP_CANCEL_BUTTON")
    private ArrayList<String> SAVED_VPA_DELETE_CONFIRMATION_POPUP_CANCEL_BUTTON;

    @SerializedName("SAVED_VPA_DELETE_CONFIRMATION_POPUP_CONFIRM_BUTTON")
    private ArrayList<String> SAVED_VPA_DELETE_CONFIRMATION_POPUP_CONFIRM_BUTTON;

    @SerializedName("SAVED_VPA_DELETE_CONFIRMATION_POPUP_MESSAGE")
    private ArrayList<String> SAVED_VPA_DELETE_CONFIRMATION_POPUP_MESSAGE;

    @SerializedName("SAVED_VPA_DELETE_CONFIRMATION_POPUP_TITLE")
    private ArrayList<String> SAVED_VPA_DELETE_CONFIRMATION_POPUP_TITLE;

    @SerializedName("SAVED_VPA_DETAILS")
    private ArrayList<String> SAVED_VPA_DETAILS;

    @SerializedName("SAVED_VPA_LABEL")
    private ArrayList<String> SAVED_VPA_LABEL;

    @SerializedName("SAVED_VPA_PROMPT")
    private ArrayList<String> SAVED_VPA_PROMPT;

}
