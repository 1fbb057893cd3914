package in.cyvozo.android.language;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson fills this class from a JSON object whose keys are the annotated names, and every key holds
 * a JSON array of strings. A key that is absent or JSON null leaves its field null. An empty array
 * gives an empty list. Callers need to check for both before reading an element. A plain string
 * where an array is expected makes Gson fail the whole parse, not just that one field. Keys the
 * class does not declare are ignored.
 */
public class MicroCopy {
    /**
     * The JSON key comes from this annotation, not from the field name. A field can be renamed
     * freely as long as the annotation string stays the same. Changing the string changes which
     * key is read.
     */
    @SerializedName("CHOOSE_SHOW")
    private ArrayList<String> CHOOSE_SHOW;
    @SerializedName("CHOOSE_LOCATION")
    private ArrayList<String> CHOOSE_LOCATION;
    @SerializedName("DND_NOTICE")
    private ArrayList<String> DND_NOTICE;
    @SerializedName("DND_TNC_LINK")
    private ArrayList<String> DND_TNC_LINK;
    @SerializedName("EMPTY_SITE")
    private ArrayList<String> EMPTY_SITE;
    /**
     * This is a separate key from FREE_SEATING_LABEL, FREE_SEATING_INFO and FREE_SEATING_FCFS
     * further down. Each one is read on its own, so filling one never fills another.
     */
    @SerializedName("FREE_SEATING")
    private ArrayList<String> FREE_SEATING;
    @SerializedName("CANCEL_PAYMENT")
    private ArrayList<String> CANCEL_PAYMENT;
    @SerializedName("BOOK_ANOTHER_TICKET_BUTTON")
    private ArrayList<String> BOOK_ANOTHER_TICKET_BUTTON;
    @SerializedName("CITY_PAGE")
    private ArrayList<String> CITY_PAGE;
    @SerializedName("CITIES_PAGE")
    private ArrayList<String> CITIES_PAGE;
    @SerializedName("EXPERIENCE_LABEL")
    private ArrayList<String> EXPERIENCE_LABEL;
    @SerializedName("GENRE_LABEL")
    private ArrayList<String> GENRE_LABEL;
    @SerializedName("CAST_LABEL")
    private ArrayList<String> CAST_LABEL;
    @SerializedName("CREW_LABEL")
    private ArrayList<String> CREW_LABEL;
    @SerializedName("GENERAL_LOADING_INDICATOR")
    private ArrayList<String> GENERAL_LOADING_INDICATOR;
    @SerializedName("GENERAL_CANCEL_BUTTON")
    private ArrayList<String> GENERAL_CANCEL_BUTTON;
    @SerializedName("GENERAL_CONFIRM_BUTTON")
    private ArrayList<String> GENERAL_CONFIRM_BUTTON;
    @SerializedName("GENERAL_TRY_AGAIN_BUTTON")
    private ArrayList<String> GENERAL_TRY_AGAIN_BUTTON;
    @SerializedName("GENERAL_SEATS")
    private ArrayList<String> GENERAL_SEATS;
    @SerializedName("BOOKING_CODE_LABEL")
    private ArrayList<String> BOOKING_CODE_LABEL;
    @SerializedName("HIDE_BUTTON")
    private ArrayList<String> HIDE_BUTTON;
    @SerializedName("CARD_NOT_SUPPORT")
    private ArrayList<String> CARD_NOT_SUPPORT;
    @SerializedName("BILL_TICKET_TAB")
    private ArrayList<String> BILL_TICKET_TAB;
    @SerializedName("BILL_HEADING")
    private ArrayList<String> BILL_HEADING;
    @SerializedName("BILL_NO_ITEMS")
    private ArrayList<String> BILL_NO_ITEMS;
    @SerializedName("FOOTER_POWERED_BY")
    private ArrayList<String> FOOTER_POWERED_BY;
    @SerializedName("HOME_PAGE_ASSISTED_TAB")
    private ArrayList<String> HOME_PAGE_ASSISTED_TAB;
    @SerializedName("HOME_PAGE_GREETINGS_TAB")
    private ArrayList<String> HOME_PAGE_GREETINGS_TAB;
    @SerializedName("HOME_PAGE_BOOKINGS_TAB")
    private ArrayList<String> HOME_PAGE_BOOKINGS_TAB;
    @SerializedName("HOME_PAGE_OFFERS_TAB")
    private ArrayList<String> HOME_PAGE_OFFERS_TAB;
    @SerializedName("FOOTER_ABOUT")
    private ArrayList<String> FOOTER_ABOUT;
    @SerializedName("FOOTER_FOLLOW")
    private ArrayList<String> FOOTER_FOLLOW;
    @SerializedName("FOOTER_CONTACT")
    private ArrayList<String> FOOTER_CONTACT;
    @SerializedName("FOOTER_APPS")
    private ArrayList<String> FOOTER_APPS;
    @SerializedName("FOOTER_PRIVACY_POLICY")
    private ArrayList<String> FOOTER_PRIVACY_POLICY;
    @SerializedName("FOOTER_TNC")
    private ArrayList<String> FOOTER_TNC;
    @SerializedName("FOOTER_COPYRIGHT")
    private ArrayList<String> FOOTER_COPYRIGHT;
    @SerializedName("FOOTER_PURCHASE_POLICY")
    private ArrayList<String> FOOTER_PURCHASE_POLICY;
    @SerializedName("EMAIL_LABEL")
    private ArrayList<String> EMAIL_LABEL;
    @SerializedName("CARD_INFO_STORED_SECURELY")
    private ArrayList<String> CARD_INFO_STORED_SECURELY;
    @SerializedName("INVALID_CHAR_ERROR")
    private ArrayList<String> INVALID_CHAR_ERROR;
    @SerializedName("CVV_LABEL")
    private ArrayList<String> CVV_LABEL;
    @SerializedName("FAILED_ATTEMPTS_LABEL")
    private ArrayList<String> FAILED_ATTEMPTS_LABEL;
    /**
     * The field name drops the _MOBILE suffix of its key. Lookups in the JSON use
     * GOOGLE_PAY_PLACEHOLDER_MOBILE, and a payload keyed GOOGLE_PAY_PLACEHOLDER would leave this
     * field null.
     */
    @SerializedName("GOOGLE_PAY_PLACEHOLDER_MOBILE")
    private ArrayList<String> GOOGLE_PAY_PLACEHOLDER;
    /**
     * This field and the next both drop the SAVED_ prefix of their keys. The payload must use
     * SAVED_GOOGLE_PAY_PROMPT and SAVED_GOOGLE_PAY_DELETE, not the field names.
     */
    @SerializedName("SAVED_GOOGLE_PAY_PROMPT")
    private ArrayList<String> GOOGLE_PAY_PROMPT;
    @SerializedName("SAVED_GOOGLE_PAY_DELETE")
    private ArrayList<String> GOOGLE_PAY_DELETE;
    @SerializedName("CUSTOMISE_BUTTON")
    private ArrayList<String> CUSTOMISE_BUTTON;
    @SerializedName("EXPIRED")
    private ArrayList<String> EXPIRED;
    @SerializedName("GIFT_CARD_TNC_ACCEPT_MESSAGE")
    private ArrayList<String> GIFT_CARD_TNC_ACCEPT_MESSAGE;
    @SerializedName("GIFT_CARD_SUBMIT_BUTTON")
    private ArrayList<String> GIFT_CARD_SUBMIT_BUTTON;
    @SerializedName("GIFT_CARD_APPLIED_POPUP_TITLE")
    private ArrayList<String> GIFT_CARD_APPLIED_POPUP_TITLE;
    @SerializedName("GIFT_CARD_APPLIED_POPUP_MESSAGE")
    private ArrayList<String> GIFT_CARD_APPLIED_POPUP_MESSAGE;
    @SerializedName("GIFT_CARD_VALIDATION")
    private ArrayList<String> GIFT_CARD_VALIDATION;
    /**
     * GIFT_CARD_SIGN_IN_PROMPT and GIFT_CARD_LOGIN_PROMPT are two distinct keys. Merging them
     * would drop whichever one the payload still sends.
     */
    @SerializedName("GIFT_CARD_SIGN_IN_PROMPT")
    private ArrayList<String> GIFT_CARD_SIGN_IN_PROMPT;
    @SerializedName("GIFT_CARD_LOGIN_PROMPT")
    private ArrayList<String> GIFT_CARD_LOGIN_PROMPT;
    @SerializedName("INVALID_GIFT_CARD_POPUP_MESSAGE")
    private ArrayList<String> INVALID_GIFT_CARD_POPUP_MESSAGE;
    @SerializedName("FREE_SEATING_LABEL")
    private ArrayList<String> FREE_SEATING_LABEL;
    @SerializedName("FREE_SEATING_INFO")
    private ArrayList<String> FREE_SEATING_INFO;
    @SerializedName("FREE_SEATING_FCFS")
    private ArrayList<String> FREE_SEATING_FCFS;
    @SerializedName("CHAR_LIMIT_COUNTER")
    private ArrayList<String> CHAR_LIMIT_COUNTER;
    @SerializedName("CHAR_LIMIT_ERROR")
    private ArrayList<String> CHAR_LIMIT_ERROR;
    @SerializedName("CVV_EXPIRY_EXPLANATION")
    private ArrayList<String> CVV_EXPIRY_EXPLANATION;
    @SerializedName("EMAIL_EXPLANATION")
    private ArrayList<String> EMAIL_EXPLANATION;
    @SerializedName("BOOKING_ACROSS_CLASSES_POPUP_TITLE")
    private ArrayList<String> BOOKING_ACROSS_CLASSES_POPUP_TITLE;
    @SerializedName("BOOKING_ACROSS_CLASSES_POPUP_MESSAGE")
    private ArrayList<String> BOOKING_ACROSS_CLASSES_POPUP_MESSAGE;
    @SerializedName("BLOCK_FAILED_POPUP_TITLE")
    private ArrayList<String> BLOCK_FAILED_POPUP_TITLE;
    @SerializedName("BLOCK_FAILED_POPUP_MESSAGE")
    private ArrayList<String> BLOCK_FAILED_POPUP_MESSAGE;
    @SerializedName("BLOCK_FAILED_SLOW_MODE_POPUP_TITLE")
    private ArrayList<String> BLOCK_FAILED_SLOW_MODE_POPUP_TITLE;
    @SerializedName("BLOCK_FAILED_SLOW_MODE_POPUP_MESSAGE")
    private ArrayList<String> BLOCK_FAILED_SLOW_MODE_POPUP_MESSAGE;
    @SerializedName("CANCEL_BOOKING_FLOW_POPUP_TITLE")
    private ArrayList<String> CANCEL_BOOKING_FLOW_POPUP_TITLE;
    @SerializedName("CANCEL_BOOKING_FLOW_POPUP_MESSAGE")
    private ArrayList<String> CANCEL_BOOKING_FLOW_POPUP_MESSAGE;
    @SerializedName("CANCEL_BOOKING_FLOW_POPUP_CANCEL_BUTTON")
    private ArrayList<String> CANCEL_BOOKING_FLOW_POPUP_CANCEL_BUTTON;
    @SerializedName("CANCEL_BOOKING_FLOW_POPUP_CONFIRM_BUTTON")
    private ArrayList<String> CANCEL_BOOKING_FLOW_POPUP_CONFIRM_BUTTON;
    @SerializedName("CANCEL_PENDING_UPI_PAYMENT_POPUP_TITLE")
    private ArrayList<String> CANCEL_PENDING_UPI_PAYMENT_POPUP_TITLE;
    @SerializedName("CANCEL_PENDING_UPI_PAYMENT_POPUP_MESSAGE")
    private ArrayList<String> CANCEL_PENDING_UPI_PAYMENT_POPUP_MESSAGE;
    @SerializedName("CANCEL_PENDING_UPI_PAYMENT_POPUP_CONFIRM_BUTTON")
    private ArrayList<String> CANCEL_PENDING_UPI_PAYMENT_POPUP_CONFIRM_BUTTON;
    @SerializedName("CANCEL_PENDING_UPI_PAYMENT_POPUP_CANCEL_BUTTON")
    private ArrayList<String> CANCEL_PENDING_UPI_PAYMENT_POPUP_CANCEL_BUTTON;
    @SerializedName("FEATURED_CONTENT_BOOK_BUTTON")
    private ArrayList<String> FEATURED_CONTENT_BOOK_BUTTON;
    @SerializedName("INVALID_FNB_POPUP_CONFIRM_BUTTON")
    private ArrayList<String> INVALID_FNB_POPUP_CONFIRM_BUTTON;
    @SerializedName("INVALID_FNB_PAYMENT_ATTEMPT_POPUP_TITLE")
    private ArrayList<String> INVALID_FNB_PAYMENT_ATTEMPT_POPUP_TITLE;
    @SerializedName("INVALID_FNB_PAYMENT_ATTEMPT_POPUP_MESSAGE")
    private ArrayList<String> INVALID_FNB_PAYMENT_ATTEMPT_POPUP_MESSAGE;
    @SerializedName("FNB_TICKET_UNCONFIRMED")
    private ArrayList<String> FNB_TICKET_UNCONFIRMED;
    @SerializedName("CARD_INFO_BLANK")
    private ArrayList<String> CARD_INFO_BLANK;
    @SerializedName("FNB_CONFIRM_ORDER_BUTTON")
    private ArrayList<String> FNB_CONFIRM_ORDER_BUTTON;
    @SerializedName("FNB_SKIP_BUTTON")
    private ArrayList<String> FNB_SKIP_BUTTON;
    @SerializedName("FNB_EXPERIENCE")
    private ArrayList<String> FNB_EXPERIENCE;
    @SerializedName("FNB_ITEMS_UNAVAILABLE")
    private ArrayList<String> FNB_ITEMS_UNAVAILABLE;
    @SerializedName("ESTIMATED_COST_FOR_BOOKING")
    private ArrayList<String> ESTIMATED_COST_FOR_BOOKING;
    @SerializedName("FNB_ORDER_NO_ITEMS")
    private ArrayList<String> FNB_ORDER_NO_ITEMS;
    /**
     * CLEAR_ALL_FILTERS_BUTTON and CLEAR_FILTER_BUTTON are different keys and map to different
     * fields. Neither one falls back to the other when it is missing.
     */
    @SerializedName("CLEAR_ALL_FILTERS_BUTTON")
    private ArrayList<String> CLEAR_ALL_FILTERS_BUTTON;
    @SerializedName("FILTER_ANY_THEATRE")
    private ArrayList<String> FILTER_ANY_THEATRE;
    @SerializedName("FILTER_ANY_MOVIE")
    private ArrayList<String> FILTER_ANY_MOVIE;
    @SerializedName("FILTER_ANY_TIME")
    private ArrayList<String> FILTER_ANY_TIME;
    @SerializedName("FILTER_ANY_DATE")
    private ArrayList<String> FILTER_ANY_DATE;
    @SerializedName("FILTER_ANY_OFFER")
    private ArrayList<String> FILTER_ANY_OFFER;
    @SerializedName("CARD_NUMBER_LABEL")
    private ArrayList<String> CARD_NUMBER_LABEL;
    @SerializedName("EXPIRY_LABEL")
    private ArrayList<String> EXPIRY_LABEL;
    @SerializedName("EXPIRY_DATE_PLACEHOLDER")
    private ArrayList<String> EXPIRY_DATE_PLACEHOLDER;
    @SerializedName("CHEERS_LABEL")
    private ArrayList<String> CHEERS_LABEL;
    @SerializedName("CUSTOMISE_CHEERS")
    private ArrayList<String> CUSTOMISE_CHEERS;
    @SerializedName("CHOOSE_CHEERS")
    private ArrayList<String> CHOOSE_CHEERS;
    @SerializedName("CHOOSE_GREETING_BUTTON")
    private ArrayList<String> CHOOSE_GREETING_BUTTON;
    @SerializedName("GREETINGS_NO_SLOTS")
    private ArrayList<String> GREETINGS_NO_SLOTS;
    @SerializedName("FNB_CLOSING_TIME_EXPIRED")
    private ArrayList<String> FNB_CLOSING_TIME_EXPIRED;
    @SerializedName("GREETING_SELECT_HEADER")
    private ArrayList<String> GREETING_SELECT_HEADER;
    @SerializedName("GREETINGS_NO_SLOTS_POPUP_MESSAGE")
    private ArrayList<String> GREETINGS_NO_SLOTS_POPUP_MESSAGE;
    @SerializedName("GREETINGS_NO_SLOTS_POPUP_TITLE")
    private ArrayList<String> GREETINGS_NO_SLOTS_POPUP_TITLE;
    @SerializedName("GREETINGS_LOGIN_REQUIRED_POPUP_MESSAGE")
    private ArrayList<String> GREETINGS_LOGIN_REQUIRED_POPUP_MESSAGE;
    @SerializedName("GREETINGS_LOGIN_REQUIRED_POPUP_CONFIRM_BUTTON")
    private ArrayList<String> GREETINGS_LOGIN_REQUIRED_POPUP_CONFIRM_BUTTON;
    @SerializedName("GREETINGS_LOGIN_REQUIRED_POPUP_CANCEL_BUTTON")
    private ArrayList<String> GREETINGS_LOGIN_REQUIRED_POPUP_CANCEL_BUTTON;
    @SerializedName("GREETINGS_LOGIN_REQUIRED_POPUP_TITLE")
    private ArrayList<String> GREETINGS_LOGIN_REQUIRED_POPUP_TITLE;
    @SerializedName("GREETINGS_CANCEL_REQUESTED_POPUP_TITLE")
    private ArrayList<String> GREETINGS_CANCEL_REQUESTED_POPUP_TITLE;
    @SerializedName("GREETINGS_CANCEL_REQUESTED_POPUP_MESSAGE")
    private ArrayList<String> GREETINGS_CANCEL_REQUESTED_POPUP_MESSAGE;
    @SerializedName("GREETINGS_CANCEL_CONFIRMATION_POPUP_TITLE")
    private ArrayList<String> GREETINGS_CANCEL_CONFIRMATION_POPUP_TITLE;
    @SerializedName("GREETINGS_CANCEL_CONFIRMATION_POPUP_MESSAGE")
    private ArrayList<String> GREETINGS_CANCEL_CONFIRMATION_POPUP_MESSAGE;
    @SerializedName("GREETINGS_CANCEL_CONFIRMATION_POPUP_CANCEL_BUTTON")
    private ArrayList<String> GREETINGS_CANCEL_CONFIRMATION_POPUP_CANCEL_BUTTON;
    @SerializedName("GREETINGS_CANCEL_CONFIRMATION_POPUP_CONFIRM_BUTTON")
    private ArrayList<String> GREETINGS_CANCEL_CONFIRMATION_POPUP_CONFIRM_BUTTON;
    @SerializedName("GREETINGS_CANCEL_FAILED_POPUP_TITLE")
    private ArrayList<String> GREETINGS_CANCEL_FAILED_POPUP_TITLE;
    @SerializedName("GREETINGS_CANCEL_FAILED_POPUP_MESSAGE")
    private ArrayList<String> GREETINGS_CANCEL_FAILED_POPUP_MESSAGE;
    @SerializedName("GREETINGS_CHEERS_AVAILABLE_POPUP_TITLE")
    private ArrayList<String> GREETINGS_CHEERS_AVAILABLE_POPUP_TITLE;
    @SerializedName("GREETINGS_CHEERS_AVAILABLE_POPUP_MESSAGE")
    private ArrayList<String> GREETINGS_CHEERS_AVAILABLE_POPUP_MESSAGE;
    @SerializedName("GREETINGS_CANCEL_CUSTOMISATION_POPUP_CANCEL_BUTTON")
    private ArrayList<String> GREETINGS_CANCEL_CUSTOMISATION_POPUP_CANCEL_BUTTON;
    @SerializedName("GREETINGS_CANCEL_CUSTOMISATION_POPUP_CONFIRM_BUTTON")
    private ArrayList<String> GREETINGS_CANCEL_CUSTOMISATION_POPUP_CONFIRM_BUTTON;
    @SerializedName("GREETINGS_CANCEL_CUSTOMISATION_POPUP_TITLE")
    private ArrayList<String> GREETINGS_CANCEL_CUSTOMISATION_POPUP_TITLE;
    @SerializedName("GREETINGS_CANCEL_CUSTOMISATION_POPUP_MESSAGE")
    private ArrayList<String> GREETINGS_CANCEL_CUSTOMISATION_POPUP_MESSAGE;
    /**
     * Keys in this group mix the GREETINGS_ and GREETING_ prefixes, for example GREETINGS_PENDING
     * next to GREETING_ORDER_PENDING. Each annotation has to match its key exactly. Aligning the
     * prefixes would make the changed fields come back null.
     */
    @SerializedName("GREETINGS_SKIP_INTRO")
    private ArrayList<String> GREETINGS_SKIP_INTRO;
    @SerializedName("GREETINGS_PENDING")
    private ArrayList<String> GREETINGS_PENDING;
    /**
     * GREETING_ORDER_PENDING is its own key, separate from GREETINGS_PENDING just above. A payload
     * that sends only one of them fills only one field.
     */
    @SerializedName("GREETING_ORDER_PENDING")
    private ArrayList<String> GREETING_ORDER_PENDING;
    @SerializedName("GREETING_MESSAGE_PLACEHOLDER")
    private ArrayList<String> GREETING_MESSAGE_PLACEHOLDER;
    @SerializedName("CHECKING_SLOTS")
    private ArrayList<String> CHECKING_SLOTS;
    @SerializedName("CLEAR_FILTER_BUTTON")
    private ArrayList<String> CLEAR_FILTER_BUTTON;
    @SerializedName("EDIT_MOVIE_PASS_INFO")
    private ArrayList<String> EDIT_MOVIE_PASS_INFO;
    /**
     * Strings such as this timer text and CHAR_LIMIT_COUNTER are stored exactly as received. This
     * class fills in no values and does no formatting.
     */
    @SerializedName("FINISH_PAYMENT_TIMER")
    private ArrayList<String> FINISH_PAYMENT_TIMER;
    @SerializedName("GENERAL_APPLYING_INDICATOR")
    private ArrayList<String> GENERAL_APPLYING_INDICATOR;
    @SerializedName("GENERAL_CANCELLING_INDICATOR")
    private ArrayList<String> GENERAL_CANCELLING_INDICATOR;
    @SerializedName("GENERAL_DELETING_INDICATOR")
    private ArrayList<String> GENERAL_DELETING_INDICATOR;
    @SerializedName("GENERAL_HOME_BUTTON")
    private ArrayList<String> GENERAL_HOME_BUTTON;
    @SerializedName("GENERAL_MISC_ERROR_POPUP_MESSAGE")
    private ArrayList<String> GENERAL_MISC_ERROR_POPUP_MESSAGE;
    @SerializedName("GENERAL_MISC_ERROR_POPUP_TITLE")
    private ArrayList<String> GENERAL_MISC_ERROR_POPUP_TITLE;
    /**
     * GENERAL_MONTH and GENERAL_YEAR, like every other entry, are lists of strings, not numbers. A
     * JSON number array here still deserializes, because Gson reads numbers into String fields as
     * their text.
     */
    @SerializedName("GENERAL_MONTH")
    private ArrayList<String> GENERAL_MONTH;
    @SerializedName("GENERAL_YEAR")
    private ArrayList<String> GENERAL_YEAR;
    @SerializedName("GREETING_EXPERIENCE")
    private ArrayList<String> GREETING_EXPERIENCE;
    /**
     * Any new field needs a key that no other field in this class uses. Gson rejects a class that
     * declares the same JSON name twice, so the first parse would throw instead of returning
     * partial data.
     */
    @SerializedName("GREETING_PAYMENT_SESSION_CANCELLED")
    private ArrayList<String> GREETING_PAYMENT_SESSION_CANCELLED;
}
