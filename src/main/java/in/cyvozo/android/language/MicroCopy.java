/*
 * Holds lists of strings that Gson reads from one JSON object. Gson builds the instance through
 * the implicit no-argument constructor. For each JSON key that equals a @SerializedName string,
 * Gson parses the value as an array of strings into the matching private field. A key absent from
 * the input leaves its field null, and JSON keys with no matching field are skipped. Readers then
 * call the getters, and each getter hands back the field's own ArrayList. So every caller shares
 * one list per key, and the object never rebuilds or checks the lists after parsing.
 */
package in.cyvozo.android.language;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * No constructor, setter or field initializer is declared, so every field starts null and changes
 * only when Gson writes it through reflection. For example, parsing {"NO_NETWORK":["a","b"]} fills
 * NO_NETWORK with a two-element list and leaves every other field null, so callers must be ready
 * for null from any getter.
 */
public class MicroCopy {

    /**
     * Gson binds the JSON key in the annotation, not the Java field name. Renaming this field
     * leaves parsing unchanged, while editing the quoted key changes which JSON entry fills it.
     * The value must be a JSON array: ["x","y"] yields a two-element list and [] an empty one. A
     * bare string such as "x" makes Gson throw a JsonSyntaxException, which ends the whole parse,
     * not just this field.
     */
    @SerializedName("BILL_GREETINGS_TAB")
    private ArrayList<String> BILL_GREETINGS_TAB;

    /**
     * Key matching is exact and case-sensitive. A JSON entry spelled "bill_fnb_tab" does not reach
     * this field, which then stays null, and Gson raises no error for the mismatch.
     */
    @SerializedName("BILL_FNB_TAB")
    private ArrayList<String> BILL_FNB_TAB;

    /**
     * Elements keep the order the JSON array lists them. The class gives no meaning to positions,
     * so the rule that picks an index belongs to whoever calls getA_CERTIFIED_MOVIE_MESSAGE.
     * ["first","second"] always comes back with "first" at index 0.
     */
    @SerializedName("A_CERTIFIED_MOVIE_MESSAGE")
    private ArrayList<String> A_CERTIFIED_MOVIE_MESSAGE;

    /**
     * Element values are taken as they are: a JSON null inside the array becomes a null entry. So
     * ["a", null] gives a list of size two whose second element is null, and a caller that calls
     * length() on it would throw a NullPointerException.
     */
    @SerializedName("BEST_SEATS_2D_TOGGLE")
    private ArrayList<String> BEST_SEATS_2D_TOGGLE;

    @SerializedName("BEST_SEATS_3D_TOGGLE")
    private ArrayList<String> BEST_SEATS_3D_TOGGLE;

    /**
     * A new field added to this class must not reuse a JSON name already annotated here. Gson
     * rejects a class that declares two fields under one serialized name, and the error appears
     * when the first MicroCopy is parsed, not at compile time.
     */
    @SerializedName("APPS_BOOKINGS_OPEN_LANGUAGE_FILTERS_TITLE")
    private ArrayList<String> APPS_BOOKINGS_OPEN_LANGUAGE_FILTERS_TITLE;

    /**
     * Filled only from the key "APPS_OFFERS_PAYMENT_FILTERS_TITLE" and exposed through
     * getAPPS_OFFERS_PAYMENT_FILTERS_TITLE. An input that sends
     * {"APPS_OFFERS_PAYMENT_FILTERS_TITLE": null} leaves the field null, the same result as
     * leaving the key out.
     */
    @SerializedName("APPS_OFFERS_PAYMENT_FILTERS_TITLE")
    private ArrayList<String> APPS_OFFERS_PAYMENT_FILTERS_TITLE;

    /**
     * Gson's string adapter turns JSON numbers and booleans into text. So [1, true] arrives as the
     * strings "1" and "true" rather than failing, while a nested array or object inside the list
     * makes the parse throw.
     */
    @SerializedName("APPS_SEAT_LAYOUT_SEATS_TAB")
    private ArrayList<String> APPS_SEAT_LAYOUT_SEATS_TAB;

    @SerializedName("APPS_SEAT_LAYOUT_AMOUNT_TAB")
    private ArrayList<String> APPS_SEAT_LAYOUT_AMOUNT_TAB;

    @SerializedName("APPS_SEAT_LAYOUT_EXPERIENCES_TAB")
    private ArrayList<String> APPS_SEAT_LAYOUT_EXPERIENCES_TAB;

    /**
     * The declared type is ArrayList rather than List, so Gson creates an ArrayList here. Callers
     * of getAPPS_USER_REVIEWS_TAB get index access in constant time, which suits code that reads a
     * fixed position.
     */
    @SerializedName("APPS_USER_REVIEWS_TAB")
    private ArrayList<String> APPS_USER_REVIEWS_TAB;

    @SerializedName("APPS_CRITIC_REVIEWS_TAB")
    private ArrayList<String> APPS_CRITIC_REVIEWS_TAB;

    @SerializedName("APPS_INFO_TAB")
    private ArrayList<String> APPS_INFO_TAB;

    @SerializedName("APPS_SHOWS_TAB")
    private ArrayList<String> APPS_SHOWS_TAB;

    /**
     * Gson matches by name, so where this field sits among the others has no effect. JSON that
     * lists "APPS_REVIEWS_TAB" last still fills it, and fields may be reordered freely.
     */
    @SerializedName("APPS_REVIEWS_TAB")
    private ArrayList<String> APPS_REVIEWS_TAB;

    @SerializedName("APPS_OFFERS_PAGE_TITLE")
    private ArrayList<String> APPS_OFFERS_PAGE_TITLE;

    @SerializedName("APPS_SETTINGS_PAGE_TITLE")
    private ArrayList<String> APPS_SETTINGS_PAGE_TITLE;

    @SerializedName("APPS_SETTINGS_PUSH_NOTIFICATION")
    private ArrayList<String> APPS_SETTINGS_PUSH_NOTIFICATION;

    @SerializedName("APPS_SETTINGS_RATE_ON_PLAYSTORE")
    private ArrayList<String> APPS_SETTINGS_RATE_ON_PLAYSTORE;

    @SerializedName("APPS_SETTINGS_SHARE")
    private ArrayList<String> APPS_SETTINGS_SHARE;

    @SerializedName("APPS_SETTINGS_FEEDBACK")
    private ArrayList<String> APPS_SETTINGS_FEEDBACK;

    @SerializedName("APPS_LOCAL_NOTIFICATION_REVIEW")
    private ArrayList<String> APPS_LOCAL_NOTIFICATION_REVIEW;

    @SerializedName("APPS_LOCAL_NOTIFICATION_SHOWTIME")
    private ArrayList<String> APPS_LOCAL_NOTIFICATION_SHOWTIME;

    @SerializedName("APPS_ORDER_CONFIRMATION_PAGE_TITLE")
    private ArrayList<String> APPS_ORDER_CONFIRMATION_PAGE_TITLE;

    @SerializedName("APPS_PROFILE_PAGE_TITLE")
    private ArrayList<String> APPS_PROFILE_PAGE_TITLE;

    @SerializedName("APPS_PAYMENT_PAGE_TITLE")
    private ArrayList<String> APPS_PAYMENT_PAGE_TITLE;

    @SerializedName("APPS_PAYMENT_SUMMARY_LABEL")
    private ArrayList<String> APPS_PAYMENT_SUMMARY_LABEL;

    @SerializedName("APPS_PAYMENT_OPTIONS_LABEL")
    private ArrayList<String> APPS_PAYMENT_OPTIONS_LABEL;

    @SerializedName("APPS_SEAT_LAYOUT_PAGE_TITLE")
    private ArrayList<String> APPS_SEAT_LAYOUT_PAGE_TITLE;

    @SerializedName("APPLY_PROMO_LABEL")
    private ArrayList<String> APPLY_PROMO_LABEL;

    @SerializedName("APPLY_PROMO_BUTTON")
    private ArrayList<String> APPLY_PROMO_BUTTON;

    @SerializedName("APPLY_GIFT_CARD_LABEL")
    private ArrayList<String> APPLY_GIFT_CARD_LABEL;

    /**
     * Gson fills this field from "APPLY_GIFT_CARD_HEADER" and getAPPLY_GIFT_CARD_HEADER returns
     * it. With {"APPLY_GIFT_CARD_HEADER": []} the getter returns an empty list, and reading index
     * 0 then throws IndexOutOfBoundsException instead of returning null.
     */
    @SerializedName("APPLY_GIFT_CARD_HEADER")
    private ArrayList<String> APPLY_GIFT_CARD_HEADER;

    @SerializedName("APPLY_GIFT_CARD_PLACEHOLDER")
    private ArrayList<String> APPLY_GIFT_CARD_PLACEHOLDER;

    /**
     * The Java field name and the annotation string are identical, so a search for the JSON key
     * finds this declaration directly. Changing either one alone would split them: the key governs
     * parsing, and the field name governs code references.
     */
    @SerializedName("APPY_GIFT_CARD")
    private ArrayList<String> APPY_GIFT_CARD;

    @SerializedName("APPS_SELECT_THEATRE_LABEL")
    private ArrayList<String> APPS_SELECT_THEATRE_LABEL;

    @SerializedName("APPS_SELECT_LANGUAGE_LABEL")
    private ArrayList<String> APPS_SELECT_LANGUAGE_LABEL;

    @SerializedName("APPS_SELECT_DATE_LABEL")
    private ArrayList<String> APPS_SELECT_DATE_LABEL;

    @SerializedName("APPS_SELECT_TIME_LABEL")
    private ArrayList<String> APPS_SELECT_TIME_LABEL;

    @SerializedName("APPS_RATING_TEXT")
    private ArrayList<String> APPS_RATING_TEXT;

    @SerializedName("APPS_PLAY_TRAILER_BUTTON")
    private ArrayList<String> APPS_PLAY_TRAILER_BUTTON;

    @SerializedName("APPS_SELECT_OFFERS_LABEL")
    private ArrayList<String> APPS_SELECT_OFFERS_LABEL;

    @SerializedName("APPS_SELECT_MOVIE_LABEL")
    private ArrayList<String> APPS_SELECT_MOVIE_LABEL;

    @SerializedName("ALL_CITIES_LABEL")
    private ArrayList<String> ALL_CITIES_LABEL;

    @SerializedName("ADD_REVIEW_BUTTON")
    private ArrayList<String> ADD_REVIEW_BUTTON;

    @SerializedName("ADD_AMOUNT_PLACEHOLDER")
    private ArrayList<String> ADD_AMOUNT_PLACEHOLDER;

    @SerializedName("ACCOUNT_STATEMENT_PAID")
    private ArrayList<String> ACCOUNT_STATEMENT_PAID;

    @SerializedName("ACCOUNT_STATEMENT_PAID_GREETINGS")
    private ArrayList<String> ACCOUNT_STATEMENT_PAID_GREETINGS;

    /**
     * Parsed from "ACCOUNT_STATEMENT_REFUND", and ACCOUNT_STATEMENT_REFUND_GREETINGS below is a
     * separate key. JSON that supplies only one of them fills only that field, and the other stays
     * null.
     */
    @SerializedName("ACCOUNT_STATEMENT_REFUND")
    private ArrayList<String> ACCOUNT_STATEMENT_REFUND;

    /**
     * Read through getACCOUNT_STATEMENT_REFUND_GREETINGS. If the source JSON carries this key
     * twice within the same object, Gson reads both values in turn and this field keeps the later
     * one.
     */
    @SerializedName("ACCOUNT_STATEMENT_REFUND_GREETINGS")
    private ArrayList<String> ACCOUNT_STATEMENT_REFUND_GREETINGS;

    @SerializedName("ACCOUNT_STATEMENT_VIA")
    private ArrayList<String> ACCOUNT_STATEMENT_VIA;

    @SerializedName("ACCOUNT_RECHARGE_SHORTFALL")
    private ArrayList<String> ACCOUNT_RECHARGE_SHORTFALL;

    /**
     * Returned by getACCOUNT_RECHARGE_PROCESSING as the same list instance each time. Two calls
     * give objects that are == to each other, so a cached reference stays in step with later
     * reads.
     */
    @SerializedName("ACCOUNT_RECHARGE_PROCESSING")
    private ArrayList<String> ACCOUNT_RECHARGE_PROCESSING;

    /**
     * Exposed through getACCOUNT_RECHARGE_OFFERS. The value holds whatever strings the JSON array
     * had, with no trimming or de-duplication, so ["x","x"] stays a list of size two.
     */
    @SerializedName("ACCOUNT_RECHARGE_OFFERS")
    private ArrayList<String> ACCOUNT_RECHARGE_OFFERS;

    /**
     * Returned by getACCOUNT_PAGE_BOOKINGS_TAB. The field is private and nothing in the class
     * reassigns it after parsing, so the list's contents can change only through that returned
     * reference.
     */
    @SerializedName("ACCOUNT_PAGE_BOOKINGS_TAB")
    private ArrayList<String> ACCOUNT_PAGE_BOOKINGS_TAB;

    @SerializedName("ACCOUNT_PAGE_WALLET_TAB")
    private ArrayList<String> ACCOUNT_PAGE_WALLET_TAB;

    /**
     * Read by getACCOUNT_PAGE_ASSISTED_TAB. Gson fills a field only when the input names its key,
     * so an object parsed from "{}" returns null here.
     */
    @SerializedName("ACCOUNT_PAGE_ASSISTED_TAB")
    private ArrayList<String> ACCOUNT_PAGE_ASSISTED_TAB;

    @SerializedName("ACCOUNT_PAGE_ACCOUNT_TAB")
    private ArrayList<String> ACCOUNT_PAGE_ACCOUNT_TAB;

    /**
     * Served by getACCOUNT_HISTORY_WHITELABEL_VIEW_ON_BUTTON. A long key such as this one must
     * match the JSON byte for byte, including every underscore; one dropped underscore leaves the
     * field null without any error.
     */
    @SerializedName("ACCOUNT_HISTORY_WHITELABEL_VIEW_ON_BUTTON")
    private ArrayList<String> ACCOUNT_HISTORY_WHITELABEL_VIEW_ON_BUTTON;

    /**
     * Returned by getACCOUNT_RECHARGE_BALANCE. When Gson writes this object back to JSON, its
     * default settings leave out null fields, so an unset field here produces no
     * "ACCOUNT_RECHARGE_BALANCE" entry in the output.
     */
    @SerializedName("ACCOUNT_RECHARGE_BALANCE")
    private ArrayList<String> ACCOUNT_RECHARGE_BALANCE;

    @SerializedName("ACCOUNT_BUTTON")
    private ArrayList<String> ACCOUNT_BUTTON;

    /**
     * Returned by getAPP_INSTALL_BANNER_CLOSE. The close and content keys are independent, so a
     * JSON that sends only APP_INSTALL_BANNER_CONTENT gives a filled list there and null here.
     */
    @SerializedName("APP_INSTALL_BANNER_CLOSE")
    private ArrayList<String> APP_INSTALL_BANNER_CLOSE;

    @SerializedName("APP_INSTALL_BANNER_CONTENT")
    private ArrayList<String> APP_INSTALL_BANNER_CONTENT;

    /**
     * Exposed by getADVANCE_TOKEN_TERM, which is separate from the ADVANCE_TOKEN_LABEL key below.
     * Each key is parsed into its own list, and Gson never copies one into the other.
     */
    @SerializedName("ADVANCE_TOKEN_TERM")
    private ArrayList<String> ADVANCE_TOKEN_TERM;

    @SerializedName("ADVANCE_TOKEN_LABEL")
    private ArrayList<String> ADVANCE_TOKEN_LABEL;

    @SerializedName("ADD_FOOD_BUTTON")
    private ArrayList<String> ADD_FOOD_BUTTON;

    /**
     * Backed by the key as it stands, "ASSITED_BOOKING_CHARGE", and exposed through
     * getASSITED_BOOKING_CHARGE. The JSON must use exactly this spelling. A key spelled
     * "ASSISTED_BOOKING_CHARGE" would not fill this field.
     */
    @SerializedName("ASSITED_BOOKING_CHARGE")
    private ArrayList<String> ASSITED_BOOKING_CHARGE;

    /**
     * Returned by getASSITED_BOOKING_ADVANCE_TOKEN. Like its neighbours under the ASSITED_ prefix,
     * it is bound to the exact annotated string, so the source JSON and this annotation must
     * change together.
     */
    @SerializedName("ASSITED_BOOKING_ADVANCE_TOKEN")
    private ArrayList<String> ASSITED_BOOKING_ADVANCE_TOKEN;

    /**
     * Returned by getASSITED_BOOKING_PREDICTION. This field and the six
     * ASSISTED_BOOKING_PREDICTION_* fields further down are distinct keys with distinct getters,
     * and each one is filled only from its own entry.
     */
    @SerializedName("ASSITED_BOOKING_PREDICTION")
    private ArrayList<String> ASSITED_BOOKING_PREDICTION;

    /**
     * Part of a group sharing the prefix ASSISTED_ORDER_BEST_SEAT_CONFIRMATION_POPUP with TITLE,
     * MESSAGE, CONFIRM_BUTTON and CANCEL_BUTTON suffixes. Each suffix is its own key, so a JSON
     * can fill some of the group and leave the rest null.
     */
    @SerializedName("ASSISTED_ORDER_BEST_SEAT_CONFIRMATION_POPUP_TITLE")
    private ArrayList<String> ASSISTED_ORDER_BEST_SEAT_CONFIRMATION_POPUP_TITLE;

    /**
     * Exposed by getASSISTED_ORDER_BEST_SEAT_CONFIRMATION_POPUP_MESSAGE. Gson reads the value once
     * per parse, so later edits to the source JSON reach callers only through a newly parsed
     * MicroCopy.
     */
    @SerializedName("ASSISTED_ORDER_BEST_SEAT_CONFIRMATION_POPUP_MESSAGE")
    private ArrayList<String> ASSISTED_ORDER_BEST_SEAT_CONFIRMATION_POPUP_MESSAGE;

    /**
     * Exposed by getASSISTED_ORDER_BEST_SEAT_CONFIRMATION_POPUP_CONFIRM_BUTTON. The list is not
     * wrapped as unmodifiable, so a caller's add() lengthens it for every other reader of this
     * instance.
     */
    @SerializedName("ASSISTED_ORDER_BEST_SEAT_CONFIRMATION_POPUP_CONFIRM_BUTTON")
    private ArrayList<String> ASSISTED_ORDER_BEST_SEAT_CONFIRMATION_POPUP_CONFIRM_BUTTON;

    @SerializedName("ASSISTED_ORDER_BEST_SEAT_CONFIRMATION_POPUP_CANCEL_BUTTON")
    private ArrayList<String> ASSISTED_ORDER_BEST_SEAT_CONFIRMATION_POPUP_CANCEL_BUTTON;

    /**
     * Starts the ASSISTED_ORDER_CANCELLATION_REQUESTED_POPUP group, whose TITLE, CONFIRM_BUTTON
     * and CANCEL_BUTTON entries each have getters. Each one is filled only from its own key, so a
     * caller using the trio must check each for null on its own.
     */
    @SerializedName("ASSISTED_ORDER_CANCELLATION_REQUESTED_POPUP_TITLE")
    private ArrayList<String> ASSISTED_ORDER_CANCELLATION_REQUESTED_POPUP_TITLE;

    @SerializedName("ASSISTED_ORDER_CANCELLATION_REQUESTED_POPUP_MESSAGE")
    private ArrayList<String> ASSISTED_ORDER_CANCELLATION_REQUESTED_POPUP_MESSAGE;

    @SerializedName("ASSISTED_ORDER_CANCELLATION_REQUESTED_POPUP_CONFIRM_BUTTON")
    private ArrayList<String> ASSISTED_ORDER_CANCELLATION_REQUESTED_POPUP_CONFIRM_BUTTON;

    @SerializedName("ASSISTED_ORDER_CANCELLATION_REQUESTED_POPUP_CANCEL_BUTTON")
    private ArrayList<String> ASSISTED_ORDER_CANCELLATION_REQUESTED_POPUP_CANCEL_BUTTON;

    /**
     * Begins the ASSISTED_ORDER_CANCEL_CONFIRMATION_POPUP group. Its MESSAGE, CONFIRM_BUTTON and
     * CANCEL_BUTTON fields are read through getters, and its keys differ from the
     * CANCELLATION_REQUESTED group above only in the middle word.
     */
    @SerializedName("ASSISTED_ORDER_CANCEL_CONFIRMATION_POPUP_TITLE")
    private ArrayList<String> ASSISTED_ORDER_CANCEL_CONFIRMATION_POPUP_TITLE;

    @SerializedName("ASSISTED_ORDER_CANCEL_CONFIRMATION_POPUP_MESSAGE")
    private ArrayList<String> ASSISTED_ORDER_CANCEL_CONFIRMATION_POPUP_MESSAGE;

    @SerializedName("ASSISTED_ORDER_CANCEL_CONFIRMATION_POPUP_CONFIRM_BUTTON")
    private ArrayList<String> ASSISTED_ORDER_CANCEL_CONFIRMATION_POPUP_CONFIRM_BUTTON;

    @SerializedName("ASSISTED_ORDER_CANCEL_CONFIRMATION_POPUP_CANCEL_BUTTON")
    private ArrayList<String> ASSISTED_ORDER_CANCEL_CONFIRMATION_POPUP_CANCEL_BUTTON;

    @SerializedName("ASSISTED_ORDER_SUCCESSFUL_POPUP_TITLE")
    private ArrayList<String> ASSISTED_ORDER_SUCCESSFUL_POPUP_TITLE;

    /**
     * Returned by getASSISTED_ORDER_SUCCESSFUL_POPUP_MESSAGE. A JSON value of [""] gives a list
     * holding one empty string, not an empty list, so a size check alone does not show whether any
     * text arrived.
     */
    @SerializedName("ASSISTED_ORDER_SUCCESSFUL_POPUP_MESSAGE")
    private ArrayList<String> ASSISTED_ORDER_SUCCESSFUL_POPUP_MESSAGE;

    @SerializedName("ASSISTED_BOOKING_CHOOSE_PAYMENT_MODE_BUTTON")
    private ArrayList<String> ASSISTED_BOOKING_CHOOSE_PAYMENT_MODE_BUTTON;

    @SerializedName("ASSISTED_BOOKING_CHOOSE_BASED_LABEL")
    private ArrayList<String> ASSISTED_BOOKING_CHOOSE_BASED_LABEL;

    /**
     * First of six keys, POOR, FAIR, DECENT, GOOD, GREAT and CERTAIN, each with its own getter.
     * The class links them only by name, and the ordering of these levels lives wherever the
     * getters are called.
     */
    @SerializedName("ASSISTED_BOOKING_PREDICTION_POOR")
    private ArrayList<String> ASSISTED_BOOKING_PREDICTION_POOR;

    @SerializedName("ASSISTED_BOOKING_PREDICTION_FAIR")
    private ArrayList<String> ASSISTED_BOOKING_PREDICTION_FAIR;

    @SerializedName("ASSISTED_BOOKING_PREDICTION_DECENT")
    private ArrayList<String> ASSISTED_BOOKING_PREDICTION_DECENT;

    @SerializedName("ASSISTED_BOOKING_PREDICTION_GOOD")
    private ArrayList<String> ASSISTED_BOOKING_PREDICTION_GOOD;

    @SerializedName("ASSISTED_BOOKING_PREDICTION_GREAT")
    private ArrayList<String> ASSISTED_BOOKING_PREDICTION_GREAT;

    /**
     * Returned by getASSISTED_BOOKING_PREDICTION_CERTAIN. Gson assigns the field directly through
     * reflection and never calls this getter, so logic placed in the getter would not affect
     * parsing.
     */
    @SerializedName("ASSISTED_BOOKING_PREDICTION_CERTAIN")
    private ArrayList<String> ASSISTED_BOOKING_PREDICTION_CERTAIN;

    /**
     * Returned by getASSISTED_BOOKING_VALIDATION_LOGIN. The ASSISTED_BOOKING_VALIDATION_* keys are
     * parsed one by one, so a bad value under any of them, such as an object instead of an array,
     * fails the whole parse, not just that key.
     */
    @SerializedName("ASSISTED_BOOKING_VALIDATION_LOGIN")
    private ArrayList<String> ASSISTED_BOOKING_VALIDATION_LOGIN;

    @SerializedName("ASSISTED_BOOKING_VALIDATION_TNC")
    private ArrayList<String> ASSISTED_BOOKING_VALIDATION_TNC;

    @SerializedName("ASSISTED_BOOKING_VALIDATION_DAYS")
    private ArrayList<String> ASSISTED_BOOKING_VALIDATION_DAYS;

    @SerializedName("ASSISTED_BOOKING_VALIDATION_DATES")
    private ArrayList<String> ASSISTED_BOOKING_VALIDATION_DATES;

    @SerializedName("ASSISTED_BOOKING_VALIDATION_SEATS")
    private ArrayList<String> ASSISTED_BOOKING_VALIDATION_SEATS;

    @SerializedName("ASSISTED_BOOKING_VALIDATION_RECHARGE")
    private ArrayList<String> ASSISTED_BOOKING_VALIDATION_RECHARGE;

    @SerializedName("ASSISTED_BOOKING_VALIDATION_ADVANCE_TOKEN")
    private ArrayList<String> ASSISTED_BOOKING_VALIDATION_ADVANCE_TOKEN;

    @SerializedName("ASSISTED_BOOKING_VALIDATION_INSUFFICIENT_AMOUNT")
    private ArrayList<String> ASSISTED_BOOKING_VALIDATION_INSUFFICIENT_AMOUNT;

    @SerializedName("ASSISTED_BOOKING_VALIDATION_MAX_AMOUNT")
    private ArrayList<String> ASSISTED_BOOKING_VALIDATION_MAX_AMOUNT;

    @SerializedName("ASSISTED_BOOKING_VALIDATION_BALANCE")
    private ArrayList<String> ASSISTED_BOOKING_VALIDATION_BALANCE;

    @SerializedName("ASSISTED_BOOKING_VALIDATION_PLACE_ORDER")
    private ArrayList<String> ASSISTED_BOOKING_VALIDATION_PLACE_ORDER;

    @SerializedName("ASSISTED_BOOKING_ORDER_NUMBER")
    private ArrayList<String> ASSISTED_BOOKING_ORDER_NUMBER;

    /**
     * Returned by getASSISTED_BOOKING_LABEL_SEATS. Gson builds a fresh ArrayList for this field on
     * each parse, so two MicroCopy objects parsed from the same JSON hold separate lists.
     */
    @SerializedName("ASSISTED_BOOKING_LABEL_SEATS")
    private ArrayList<String> ASSISTED_BOOKING_LABEL_SEATS;

    @SerializedName("ASSISTED_BOOKING_LABEL_MAX_AMOUNT")
    private ArrayList<String> ASSISTED_BOOKING_LABEL_MAX_AMOUNT;

    @SerializedName("ASSISTED_BOOKING_LABEL_THEATRES")
    private ArrayList<String> ASSISTED_BOOKING_LABEL_THEATRES;

    @SerializedName("ASSISTED_BOOKING_LABEL_CLASS")
    private ArrayList<String> ASSISTED_BOOKING_LABEL_CLASS;

    @SerializedName("ASSISTED_BOOKING_LABEL_DATES")
    private ArrayList<String> ASSISTED_BOOKING_LABEL_DATES;

    @SerializedName("ASSISTED_BOOKING_LABEL_PAYMENT")
    private ArrayList<String> ASSISTED_BOOKING_LABEL_PAYMENT;

    @SerializedName("ASSISTED_BOOKING_LABEL_TIMES")
    private ArrayList<String> ASSISTED_BOOKING_LABEL_TIMES;

    @SerializedName("ASSISTED_BOOKING_LABEL_MOBILE")
    private ArrayList<String> ASSISTED_BOOKING_LABEL_MOBILE;

    @SerializedName("ASSISTED_BOOKING_LABEL_EMAIL")
    private ArrayList<String> ASSISTED_BOOKING_LABEL_EMAIL;

    @SerializedName("ASSISTED_BOOKING_LABEL_UPI_WALLET")
    private ArrayList<String> ASSISTED_BOOKING_LABEL_UPI_WALLET;

    @SerializedName("ASSISTED_BOOKING_LABEL_SIMPL_NOTICE")
    private ArrayList<String> ASSISTED_BOOKING_LABEL_SIMPL_NOTICE;

    @SerializedName("ASSISTED_BOOKING_LABEL_SIMPL_LINKED")
    private ArrayList<String> ASSISTED_BOOKING_LABEL_SIMPL_LINKED;

    @SerializedName("ASSISTED_BOOKING_LABEL_SIMPL_SELECTED")
    private ArrayList<String> ASSISTED_BOOKING_LABEL_SIMPL_SELECTED;

    @SerializedName("ASSISTED_BOOKING_LABEL_SIMPL_UNLINK")
    private ArrayList<String> ASSISTED_BOOKING_LABEL_SIMPL_UNLINK;

    @SerializedName("ASSISTED_BOOKING_LABEL_WALLET_SELECTED")
    private ArrayList<String> ASSISTED_BOOKING_LABEL_WALLET_SELECTED;

    /**
     * ASSISTED_BOOKING_LABEL_YES and ASSISTED_BOOKING_LABEL_NO are separate keys with separate
     * getters. Sending only one leaves the other null, so code that shows both must handle a null
     * on either side.
     */
    @SerializedName("ASSISTED_BOOKING_LABEL_YES")
    private ArrayList<String> ASSISTED_BOOKING_LABEL_YES;

    @SerializedName("ASSISTED_BOOKING_LABEL_NO")
    private ArrayList<String> ASSISTED_BOOKING_LABEL_NO;

    @SerializedName("ASSISTED_BOOKING_LABEL_ANY_THEATRE")
    private ArrayList<String> ASSISTED_BOOKING_LABEL_ANY_THEATRE;

    @SerializedName("ASSISTED_BOOKING_LABEL_ANY_TIME")
    private ArrayList<String> ASSISTED_BOOKING_LABEL_ANY_TIME;

    @SerializedName("ASSISTED_BOOKING_LABEL_ADVANCE_TOKEN")
    private ArrayList<String> ASSISTED_BOOKING_LABEL_ADVANCE_TOKEN;

    /**
     * Returned by getASSISTED_BOOKING_LABEL_ADD_VPA. The string contents are kept as sent,
     * including any placeholder tokens, and nothing here substitutes values into them.
     */
    @SerializedName("ASSISTED_BOOKING_LABEL_ADD_VPA")
    private ArrayList<String> ASSISTED_BOOKING_LABEL_ADD_VPA;

    /**
     * Returned by getCHOOSE_SHOW. The JSON value must be an array even for a single string:
     * ["text"], not "text", or the parse throws.
     */
    @SerializedName("CHOOSE_SHOW")
    private ArrayList<String> CHOOSE_SHOW;

    @SerializedName("CHOOSE_LOCATION")
    private ArrayList<String> CHOOSE_LOCATION;

    /**
     * Read through getDND_NOTICE, with DND_TNC_LINK as its own key below. The class keeps the two
     * independent, so any pairing of them exists only in the code that reads both.
     */
    @SerializedName("DND_NOTICE")
    private ArrayList<String> DND_NOTICE;

    @SerializedName("DND_TNC_LINK")
    private ArrayList<String> DND_TNC_LINK;

    /**
     * Returned by getEMPTY_SITE. An array such as ["a","b","c"] gives size 3, with index 2 holding
     * "c" as the last valid position.
     */
    @SerializedName("EMPTY_SITE")
    private ArrayList<String> EMPTY_SITE;

    /**
     * Returned by getFREE_SEATING. This key and FREE_SEATING_LABEL, FREE_SEATING_INFO and
     * FREE_SEATING_FCFS are four distinct JSON entries, and a prefix match between keys plays no
     * part in Gson's lookup.
     */
    @SerializedName("FREE_SEATING")
    private ArrayList<String> FREE_SEATING;

    @SerializedName("CANCEL_PAYMENT")
    private ArrayList<String> CANCEL_PAYMENT;

    /**
     * Returned by getBOOK_ANOTHER_TICKET_BUTTON. Every field here has the same element type, so
     * moving a string from one key to another in the JSON needs no code change in this class.
     */
    @SerializedName("BOOK_ANOTHER_TICKET_BUTTON")
    private ArrayList<String> BOOK_ANOTHER_TICKET_BUTTON;

    @SerializedName("CITY_PAGE")
    private ArrayList<String> CITY_PAGE;

    /**
     * Returned by getCITIES_PAGE, which is separate from the CITY_PAGE key just above. The two
     * names differ by a few letters, and each one fills only its own field.
     */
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

    /**
     * Returned by getBOOKING_CODE_LABEL, which is distinct from the
     * RETRIEVE_BOOKING_BOOKING_CODE_LABEL key further down. Gson matches whole keys only, so one
     * value never fills the other.
     */
    @SerializedName("BOOKING_CODE_LABEL")
    private ArrayList<String> BOOKING_CODE_LABEL;

    @SerializedName("HIDE_BUTTON")
    private ArrayList<String> HIDE_BUTTON;

    /**
     * Returned by getCARD_NOT_SUPPORT. The list is a plain ArrayList with no locking, so changing
     * it from one thread while another reads it can throw ConcurrentModificationException during
     * iteration.
     */
    @SerializedName("CARD_NOT_SUPPORT")
    private ArrayList<String> CARD_NOT_SUPPORT;

    @SerializedName("BILL_TICKET_TAB")
    private ArrayList<String> BILL_TICKET_TAB;

    /**
     * Returned by getBILL_HEADING. A caller that needs a private copy must make one itself, for
     * example new ArrayList<>(getBILL_HEADING()), after first checking that the getter did not
     * return null.
     */
    @SerializedName("BILL_HEADING")
    private ArrayList<String> BILL_HEADING;

    @SerializedName("BILL_NO_ITEMS")
    private ArrayList<String> BILL_NO_ITEMS;

    @SerializedName("FOOTER_POWERED_BY")
    private ArrayList<String> FOOTER_POWERED_BY;

    /**
     * Returned by getHOME_PAGE_ASSISTED_TAB. HOME_PAGE_BOOKINGS_TAB is another key with its own
     * getter, and each of the four HOME_PAGE_*_TAB fields is parsed on its own.
     */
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

    /**
     * Returned by getFOOTER_TNC. Gson ignores JSON keys that have no field here, so a JSON holding
     * "FOOTER_TNC" plus extra unknown keys still parses, and the extras are dropped.
     */
    @SerializedName("FOOTER_TNC")
    private ArrayList<String> FOOTER_TNC;

    /**
     * Returned by getFOOTER_COPYRIGHT. If the JSON value is an object, such as {"a":"b"}, instead
     * of an array, Gson throws rather than converting it, and no MicroCopy is returned.
     */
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

    /**
     * Gson matches this field by the exact key "CVV_LABEL"; a lowercase "cvv_label" in the JSON
     * would leave it null.
     */
    @SerializedName("CVV_LABEL")
    private ArrayList<String> CVV_LABEL;

    /**
     * Returned by getFAILED_ATTEMPTS_LABEL. The strings are stored as text only, so any count a
     * caller shows alongside them must come from somewhere other than this object.
     */
    @SerializedName("FAILED_ATTEMPTS_LABEL")
    private ArrayList<String> FAILED_ATTEMPTS_LABEL;

    /**
     * The JSON key carries a _MOBILE suffix that the field name lacks. The JSON must use the
     * annotated string, and searching the code for the JSON key finds only this annotation, not
     * the field.
     */
    @SerializedName("GOOGLE_PAY_PLACEHOLDER_MOBILE")
    private ArrayList<String> GOOGLE_PAY_PLACEHOLDER;

    /**
     * The annotated key begins with SAVED_ while the field name does not. Gson follows the
     * annotation, so a JSON entry named after the field itself would not fill it.
     */
    @SerializedName("SAVED_GOOGLE_PAY_PROMPT")
    private ArrayList<String> GOOGLE_PAY_PROMPT;

    /**
     * As with the field above, the key starts with SAVED_ and the field name does not. Only the
     * quoted string takes part in parsing, and the field name matters only to Java code.
     */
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

    /**
     * Gson fills this field from "GIFT_CARD_VALIDATION". Fields that Gson finds no value for keep
     * null, and Gson substitutes no empty list.
     */
    @SerializedName("GIFT_CARD_VALIDATION")
    private ArrayList<String> GIFT_CARD_VALIDATION;

    /**
     * Returned by getGIFT_CARD_SIGN_IN_PROMPT. GIFT_CARD_LOGIN_PROMPT just below is another key;
     * Gson treats the two prompts as unrelated entries.
     */
    @SerializedName("GIFT_CARD_SIGN_IN_PROMPT")
    private ArrayList<String> GIFT_CARD_SIGN_IN_PROMPT;

    @SerializedName("GIFT_CARD_LOGIN_PROMPT")
    private ArrayList<String> GIFT_CARD_LOGIN_PROMPT;

    /**
     * Returned by getINVALID_GIFT_CARD_POPUP_MESSAGE. Its title counterpart,
     * INVALID_GIFT_CARD_POPUP_TITLE, is declared much further down. Gson matches by name, so the
     * distance between the two declarations has no effect.
     */
    @SerializedName("INVALID_GIFT_CARD_POPUP_MESSAGE")
    private ArrayList<String> INVALID_GIFT_CARD_POPUP_MESSAGE;

    @SerializedName("FREE_SEATING_LABEL")
    private ArrayList<String> FREE_SEATING_LABEL;

    @SerializedName("FREE_SEATING_INFO")
    private ArrayList<String> FREE_SEATING_INFO;

    /**
     * Returned by getFREE_SEATING_FCFS. A caller that iterates the list with a for-each loop gets
     * no iterations for [] and a NullPointerException if the key was absent.
     */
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

    /**
     * BLOCK_FAILED_POPUP_TITLE and BLOCK_FAILED_POPUP_MESSAGE, plus the SLOW_MODE pair after them,
     * form four keys that each have getters. A JSON may fill the plain pair and omit the slow-mode
     * pair, leaving those two null.
     */
    @SerializedName("BLOCK_FAILED_POPUP_TITLE")
    private ArrayList<String> BLOCK_FAILED_POPUP_TITLE;

    @SerializedName("BLOCK_FAILED_POPUP_MESSAGE")
    private ArrayList<String> BLOCK_FAILED_POPUP_MESSAGE;

    @SerializedName("BLOCK_FAILED_SLOW_MODE_POPUP_TITLE")
    private ArrayList<String> BLOCK_FAILED_SLOW_MODE_POPUP_TITLE;

    @SerializedName("BLOCK_FAILED_SLOW_MODE_POPUP_MESSAGE")
    private ArrayList<String> BLOCK_FAILED_SLOW_MODE_POPUP_MESSAGE;

    /**
     * Starts the CANCEL_BOOKING_FLOW_POPUP group. The MESSAGE and CANCEL_BUTTON keys have getters,
     * and each key is parsed only from its own entry.
     */
    @SerializedName("CANCEL_BOOKING_FLOW_POPUP_TITLE")
    private ArrayList<String> CANCEL_BOOKING_FLOW_POPUP_TITLE;

    @SerializedName("CANCEL_BOOKING_FLOW_POPUP_MESSAGE")
    private ArrayList<String> CANCEL_BOOKING_FLOW_POPUP_MESSAGE;

    @SerializedName("CANCEL_BOOKING_FLOW_POPUP_CANCEL_BUTTON")
    private ArrayList<String> CANCEL_BOOKING_FLOW_POPUP_CANCEL_BUTTON;

    @SerializedName("CANCEL_BOOKING_FLOW_POPUP_CONFIRM_BUTTON")
    private ArrayList<String> CANCEL_BOOKING_FLOW_POPUP_CONFIRM_BUTTON;

    /**
     * Starts the CANCEL_PENDING_UPI_PAYMENT_POPUP group of four keys. TITLE, MESSAGE and
     * CANCEL_BUTTON are read through getters, and their values do not depend on one another.
     */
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

    /**
     * Returned by getFNB_TICKET_UNCONFIRMED. Parsing reads the JSON text only and checks nothing
     * about booking state, so this list holds whatever strings the input supplied.
     */
    @SerializedName("FNB_TICKET_UNCONFIRMED")
    private ArrayList<String> FNB_TICKET_UNCONFIRMED;

    /**
     * Returned by getCARD_INFO_BLANK. A JSON array containing only nulls, [null], gives a list of
     * size one whose element is null, so checking for an empty list alone does not catch it.
     */
    @SerializedName("CARD_INFO_BLANK")
    private ArrayList<String> CARD_INFO_BLANK;

    @SerializedName("FNB_CONFIRM_ORDER_BUTTON")
    private ArrayList<String> FNB_CONFIRM_ORDER_BUTTON;

    @SerializedName("FNB_SKIP_BUTTON")
    private ArrayList<String> FNB_SKIP_BUTTON;

    @SerializedName("FNB_EXPERIENCE")
    private ArrayList<String> FNB_EXPERIENCE;

    /**
     * Returned by getFNB_ITEMS_UNAVAILABLE. Gson does not trim strings, so " text " keeps its
     * spaces, and a comparison against a trimmed value would fail.
     */
    @SerializedName("FNB_ITEMS_UNAVAILABLE")
    private ArrayList<String> FNB_ITEMS_UNAVAILABLE;

    @SerializedName("ESTIMATED_COST_FOR_BOOKING")
    private ArrayList<String> ESTIMATED_COST_FOR_BOOKING;

    /**
     * Returned by getFNB_ORDER_NO_ITEMS. FNB_CLOSING_TIME_EXPIRED further down is a separate key
     * with its own getter, and the two are parsed independently.
     */
    @SerializedName("FNB_ORDER_NO_ITEMS")
    private ArrayList<String> FNB_ORDER_NO_ITEMS;

    /**
     * Returned by getCLEAR_ALL_FILTERS_BUTTON, which is separate from CLEAR_FILTER_BUTTON. The
     * similar names are easy to confuse, but each key fills only the field annotated with it.
     */
    @SerializedName("CLEAR_ALL_FILTERS_BUTTON")
    private ArrayList<String> CLEAR_ALL_FILTERS_BUTTON;

    /**
     * First of five FILTER_ANY_* keys: THEATRE, MOVIE, TIME, DATE and OFFER. Each has a getter,
     * and each stays null on its own when its key is absent from the JSON.
     */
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

    /**
     * Returned by getGREETINGS_NO_SLOTS, which is separate from GREETINGS_NO_SLOTS_POPUP_MESSAGE
     * and GREETINGS_NO_SLOTS_POPUP_TITLE. The three keys share a prefix, but Gson fills each only
     * from its full name.
     */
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

    /**
     * Starts the GREETINGS_LOGIN_REQUIRED_POPUP set: MESSAGE, CONFIRM_BUTTON, CANCEL_BUTTON and
     * TITLE, all with getters. Their declaration order here does not have to match the key order
     * in the JSON.
     */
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

    /**
     * Starts the GREETINGS_CANCEL_CONFIRMATION_POPUP set. Its title, message and both button keys
     * are exposed through getters and parsed separately.
     */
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

    /**
     * Starts the GREETINGS_CANCEL_CUSTOMISATION_POPUP set. CANCEL_BUTTON and CONFIRM_BUTTON are
     * separate keys, so a swap in the JSON would swap what their getters return, and this class
     * has no check to catch it.
     */
    @SerializedName("GREETINGS_CANCEL_CUSTOMISATION_POPUP_CANCEL_BUTTON")
    private ArrayList<String> GREETINGS_CANCEL_CUSTOMISATION_POPUP_CANCEL_BUTTON;

    @SerializedName("GREETINGS_CANCEL_CUSTOMISATION_POPUP_CONFIRM_BUTTON")
    private ArrayList<String> GREETINGS_CANCEL_CUSTOMISATION_POPUP_CONFIRM_BUTTON;

    @SerializedName("GREETINGS_CANCEL_CUSTOMISATION_POPUP_TITLE")
    private ArrayList<String> GREETINGS_CANCEL_CUSTOMISATION_POPUP_TITLE;

    @SerializedName("GREETINGS_CANCEL_CUSTOMISATION_POPUP_MESSAGE")
    private ArrayList<String> GREETINGS_CANCEL_CUSTOMISATION_POPUP_MESSAGE;

    @SerializedName("GREETINGS_SKIP_INTRO")
    private ArrayList<String> GREETINGS_SKIP_INTRO;

    @SerializedName("GREETINGS_PENDING")
    private ArrayList<String> GREETINGS_PENDING;

    @SerializedName("GREETING_ORDER_PENDING")
    private ArrayList<String> GREETING_ORDER_PENDING;

    @SerializedName("GREETING_MESSAGE_PLACEHOLDER")
    private ArrayList<String> GREETING_MESSAGE_PLACEHOLDER;

    /**
     * Returned by getCHECKING_SLOTS. Reading the field needs no synchronization once parsing has
     * finished and nobody changes the list; concurrent writers would need their own locking, since
     * ArrayList has none.
     */
    @SerializedName("CHECKING_SLOTS")
    private ArrayList<String> CHECKING_SLOTS;

    @SerializedName("CLEAR_FILTER_BUTTON")
    private ArrayList<String> CLEAR_FILTER_BUTTON;

    /**
     * Returned by getEDIT_MOVIE_PASS_INFO. Nothing in the class ties this key to MOVIEPASS_LOGIN
     * or MOVIEPASS_LOGIN_PROMPT, even though the names overlap.
     */
    @SerializedName("EDIT_MOVIE_PASS_INFO")
    private ArrayList<String> EDIT_MOVIE_PASS_INFO;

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

    /**
     * GENERAL_MISC_ERROR_POPUP_MESSAGE and GENERAL_MISC_ERROR_POPUP_TITLE are paired only by name.
     * The standalone MISC_ERROR key is a third entry with its own getter.
     */
    @SerializedName("GENERAL_MISC_ERROR_POPUP_MESSAGE")
    private ArrayList<String> GENERAL_MISC_ERROR_POPUP_MESSAGE;

    @SerializedName("GENERAL_MISC_ERROR_POPUP_TITLE")
    private ArrayList<String> GENERAL_MISC_ERROR_POPUP_TITLE;

    @SerializedName("GENERAL_MONTH")
    private ArrayList<String> GENERAL_MONTH;

    @SerializedName("GENERAL_YEAR")
    private ArrayList<String> GENERAL_YEAR;

    @SerializedName("GREETING_EXPERIENCE")
    private ArrayList<String> GREETING_EXPERIENCE;

    @SerializedName("GREETING_PAYMENT_SESSION_CANCELLED")
    private ArrayList<String> GREETING_PAYMENT_SESSION_CANCELLED;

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

    /**
     * Returned by getSEARCH_RESULTS_HEADING. Several SEARCH_* keys are declared here, and each
     * fills only its own field, so a caller must not assume one implies another.
     */
    @SerializedName("SEARCH_RESULTS_HEADING")
    private ArrayList<String> SEARCH_RESULTS_HEADING;

    @SerializedName("SEARCH_THEATRE_PLACEHOLDER")
    private ArrayList<String> SEARCH_THEATRE_PLACEHOLDER;

    /**
     * First of five SEAT_LAYOUT_LEGEND_* keys. SELECTED_SEATS and UNAVAILABLE have getters, and
     * all five are parsed as independent arrays.
     */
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

    /**
     * SEAT_LAYOUT_TIME_EXCEEDED_POPUP_MESSAGE and its TITLE companion each have a getter. A JSON
     * that sends only the title leaves the message null.
     */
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

    @SerializedName("SENS_NOTICE")
    private ArrayList<String> SENS_NOTICE;

    @SerializedName("SENS_TNC_LINK")
    private ArrayList<String> SENS_TNC_LINK;

    @SerializedName("SEPARATE_TICKET_TERM")
    private ArrayList<String> SEPARATE_TICKET_TERM;

    /**
     * Starts a run of SESSION_* popup keys: cancelled, closed, paused, DND, SENS, health-safety
     * and sold-out variants. Each is a separate list, so a missing member returns null from its
     * getter, and the class supplies no fallback text from another key.
     */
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

    /**
     * SESSION_DND_EXPERIENCE_POPUP_CONFIRM_BUTTON, MESSAGE and TITLE all have getters. They are
     * filled independently, even though a caller may show them together.
     */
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

    /**
     * Returned by getSESSION_SOLD_OUT_POPUP_MESSAGE. A call to get(1) on a one-element list such
     * as ["x"] throws IndexOutOfBoundsException, so callers reading past index 0 must check size()
     * first.
     */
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

    /**
     * Returned by getSIGN_IN_AUTOFILL_PROMPT. SIGN_IN_BUTTON and the other SIGN_IN_* keys are
     * separate fields, and sharing a prefix gives them no shared value.
     */
    @SerializedName("SIGN_IN_AUTOFILL_PROMPT")
    private ArrayList<String> SIGN_IN_AUTOFILL_PROMPT;

    @SerializedName("SIGN_IN_BUTTON")
    private ArrayList<String> SIGN_IN_BUTTON;

    @SerializedName("SIGN_IN_TO_ACCESS_WALLET")
    private ArrayList<String> SIGN_IN_TO_ACCESS_WALLET;

    /**
     * Bound to "SIGN_IN_TO_ASSITED_BOOKING" as spelled and returned by
     * getSIGN_IN_TO_ASSITED_BOOKING. The JSON must use exactly this key to fill it.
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
     * Starts a block of SIMPL_* keys covering clear-bill, link, unlink, payment and terms entries.
     * Many have getters, and every one is a separate array whose absence yields null.
     */
    @SerializedName("SIMPL_CLEAR_BILL")
    private ArrayList<String> SIMPL_CLEAR_BILL;

    @SerializedName("SIMPL_CLEAR_BILL_POPUP_CANCEL_BUTTON")
    private ArrayList<String> SIMPL_CLEAR_BILL_POPUP_CANCEL_BUTTON;

    @SerializedName("SIMPL_CLEAR_BILL_POPUP_CONFIRM_BUTTON")
    private ArrayList<String> SIMPL_CLEAR_BILL_POPUP_CONFIRM_BUTTON;

    @SerializedName("SIMPL_CLEAR_BILL_POPUP_MESSAGE")
    private ArrayList<String> SIMPL_CLEAR_BILL_POPUP_MESSAGE;

    /**
     * Returned by getSIMPL_CLEAR_BILL_POPUP_TITLE. Its MESSAGE, CONFIRM_BUTTON and CANCEL_BUTTON
     * siblings also have getters, and the four are parsed without reference to one another.
     */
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

    /**
     * Returned by getSIMPL_UNLINK, which is distinct from ASSISTED_BOOKING_LABEL_SIMPL_UNLINK. The
     * two keys are filled separately even when the JSON supplies the same text for both.
     */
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

    /**
     * START_PAYMENT_INDICATOR and START_PAYMENT_TIMER each have a getter. The strings are stored
     * as text only, and any timing logic sits with the callers.
     */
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
     * Bound to "TEMRS_AND_CONDITION" exactly as spelled. A JSON entry with any other spelling is
     * ignored by Gson and leaves this field null.
     */
    @SerializedName("TEMRS_AND_CONDITION")
    private ArrayList<String> TEMRS_AND_CONDITION;

    @SerializedName("TOTAL_LABEL")
    private ArrayList<String> TOTAL_LABEL;

    /**
     * Returned by getUNLINK_ACCOUNT_CONFIRM_OPEN_ORDER_CANCEL_POPUP_MESSAGE. Getter names here are
     * the field name prefixed with get, so renaming a field without renaming its getter leaves
     * callers still compiling against the old getter name.
     */
    @SerializedName("UNLINK_ACCOUNT_CONFIRM_OPEN_ORDER_CANCEL_POPUP_MESSAGE")
    private ArrayList<String> UNLINK_ACCOUNT_CONFIRM_OPEN_ORDER_CANCEL_POPUP_MESSAGE;

    /**
     * UPI_ACCEPT, UPI_NOTICE and UPI_REFRESH each have a getter. The UPI_VERIFICATION_* keys later
     * in the class are further independent entries.
     */
    @SerializedName("UPI_ACCEPT")
    private ArrayList<String> UPI_ACCEPT;

    @SerializedName("UPI_NOTICE")
    private ArrayList<String> UPI_NOTICE;

    @SerializedName("UPI_REFRESH")
    private ArrayList<String> UPI_REFRESH;

    /**
     * Starts the RETRIEVE_BOOKING_* block. Several of these keys are read through getters, such as
     * the heading, loading, locked, not-found and failed-popup entries, and each depends only on
     * its own key.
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

    /**
     * Returned by getRETRIEVE_BOOKING_LOCKED. With {"RETRIEVE_BOOKING_LOCKED":["a"]} the getter
     * returns a list whose only element is "a"; with no such key it returns null.
     */
    @SerializedName("RETRIEVE_BOOKING_LOCKED")
    private ArrayList<String> RETRIEVE_BOOKING_LOCKED;

    @SerializedName("RETRIEVE_BOOKING_NOT_FOUND")
    private ArrayList<String> RETRIEVE_BOOKING_NOT_FOUND;

    @SerializedName("RETRIEVE_BOOKING_USER_INFO_PROMPT")
    private ArrayList<String> RETRIEVE_BOOKING_USER_INFO_PROMPT;

    /**
     * Starts the SAVED_CARD_* block. The delete-confirmation popup keys have getters for title,
     * message and both buttons, and each is filled only from its own JSON entry.
     */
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

    @SerializedName("SAVED_GOOGLE_PAY_DETAILS")
    private ArrayList<String> SAVED_GOOGLE_PAY_DETAILS;

    @SerializedName("SAVED_GOOGLE_PAY_LABEL")
    private ArrayList<String> SAVED_GOOGLE_PAY_LABEL;

    /**
     * Starts the SAVED_VPA_* block, which mirrors the saved-card keys above under different names.
     * Gson treats every one of them as a distinct entry.
     */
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

    /**
     * Begins a group of offer-related popup keys. INVALID_OFFER_POPUP_CONFIRM_BUTTON,
     * OFFER_INVALID_PROMOCODE_POPUP_MESSAGE and the REMOVE_OFFER_CONFIRMATION_* entries are each
     * read through their own getter.
     */
    @SerializedName("INVALID_OFFER_POPUP_CONFIRM_BUTTON")
    private ArrayList<String> INVALID_OFFER_POPUP_CONFIRM_BUTTON;

    /**
     * OFFER_INVALID_PROMOCODE_POPUP_MESSAGE and OFFER_INVALID_PROMO_CODE further down differ by
     * one underscore and are separate keys. A JSON value meant for one does not reach the other.
     */
    @SerializedName("OFFER_INVALID_PROMOCODE_POPUP_MESSAGE")
    private ArrayList<String> OFFER_INVALID_PROMOCODE_POPUP_MESSAGE;

    @SerializedName("REMOVE_OFFER_CONFIRMATION_POPUP_CANCEL_BUTTON")
    private ArrayList<String> REMOVE_OFFER_CONFIRMATION_POPUP_CANCEL_BUTTON;

    @SerializedName("OFFER_LOGIN_REQUIRED_POPUP_CONFIRM_BUTTON")
    private ArrayList<String> OFFER_LOGIN_REQUIRED_POPUP_CONFIRM_BUTTON;

    @SerializedName("REMOVE_OFFER_CONFIRMATION_POPUP_MESSAGE")
    private ArrayList<String> REMOVE_OFFER_CONFIRMATION_POPUP_MESSAGE;

    @SerializedName("REMOVE_OFFER_CONFIRMATION_POPUP_CONFIRM_BUTTON")
    private ArrayList<String> REMOVE_OFFER_CONFIRMATION_POPUP_CONFIRM_BUTTON;

    /**
     * NOTIFY_ALREADY_REGISTERED_POPUP_MESSAGE_EMAIL_ONLY and _MOBILE_ONLY are separate from the
     * plain NOTIFY_ALREADY_REGISTERED_POPUP_MESSAGE declared later. All three have getters and are
     * filled independently.
     */
    @SerializedName("NOTIFY_ALREADY_REGISTERED_POPUP_MESSAGE_EMAIL_ONLY")
    private ArrayList<String> NOTIFY_ALREADY_REGISTERED_POPUP_MESSAGE_EMAIL_ONLY;

    @SerializedName("NOTIFY_ALREADY_REGISTERED_POPUP_MESSAGE_MOBILE_ONLY")
    private ArrayList<String> NOTIFY_ALREADY_REGISTERED_POPUP_MESSAGE_MOBILE_ONLY;

    @SerializedName("NOTIFY_CHOOSE_THEATRE")
    private ArrayList<String> NOTIFY_CHOOSE_THEATRE;

    /**
     * Returned by getNO_CERTIFICATION. Each NO_* key is its own field, so JSON supplying
     * NO_BOOKINGS does nothing for NO_ASSISTED_ORDERS, for example.
     */
    @SerializedName("NO_CERTIFICATION")
    private ArrayList<String> NO_CERTIFICATION;

    @SerializedName("NO_NETWORK")
    private ArrayList<String> NO_NETWORK;

    /**
     * Returned by getVIEW_TICKET. If a caller keeps the returned reference and the object is
     * parsed again into a new MicroCopy, the kept list still holds the old values.
     */
    @SerializedName("VIEW_TICKET")
    private ArrayList<String> VIEW_TICKET;

    @SerializedName("ORDER_CANCEL")
    private ArrayList<String> ORDER_CANCEL;

    /**
     * RECHARGE_LIMIT_REACHED_POPUP_MESSAGE and RECHARGE_LIMIT_REACHED_POPUP_TITLE both have
     * getters but are declared far apart. Their position in the class has no bearing on parsing.
     */
    @SerializedName("RECHARGE_LIMIT_REACHED_POPUP_MESSAGE")
    private ArrayList<String> RECHARGE_LIMIT_REACHED_POPUP_MESSAGE;

    @SerializedName("OFFER_INFO")
    private ArrayList<String> OFFER_INFO;

    @SerializedName("UPI_VERIFICATION_REQUIRED_POPUP_MESSAGE")
    private ArrayList<String> UPI_VERIFICATION_REQUIRED_POPUP_MESSAGE;

    @SerializedName("UPI_VERIFICATION_RATE_LIMIT_POPUP_TITLE")
    private ArrayList<String> UPI_VERIFICATION_RATE_LIMIT_POPUP_TITLE;

    @SerializedName("PAYMENT_FAILED_POPUP_TITLE")
    private ArrayList<String> PAYMENT_FAILED_POPUP_TITLE;

    @SerializedName("NOTIFY_BUTTON")
    private ArrayList<String> NOTIFY_BUTTON;

    @SerializedName("NOTIFY_BOOKINGS_OPEN_CONFIRMATION_POPUP_TITLE")
    private ArrayList<String> NOTIFY_BOOKINGS_OPEN_CONFIRMATION_POPUP_TITLE;

    @SerializedName("PROFILE_EDIT")
    private ArrayList<String> PROFILE_EDIT;

    @SerializedName("RECHARGE_FAILED")
    private ArrayList<String> RECHARGE_FAILED;

    @SerializedName("ACCOUNT_STATEMENT_PAID_FNB")
    private ArrayList<String> ACCOUNT_STATEMENT_PAID_FNB;

    @SerializedName("INVALID_GIFT_CARD_POPUP_TITLE")
    private ArrayList<String> INVALID_GIFT_CARD_POPUP_TITLE;

    @SerializedName("INVALID_OFFER_PAYMENT_ATTEMPT_POPUP_MESSAGE")
    private ArrayList<String> INVALID_OFFER_PAYMENT_ATTEMPT_POPUP_MESSAGE;

    @SerializedName("INVALID_OFFER_PAYMENT_ATTEMPT_POPUP_TITLE")
    private ArrayList<String> INVALID_OFFER_PAYMENT_ATTEMPT_POPUP_TITLE;

    @SerializedName("INVALID_OFFER_PAYMENT_PAGE_POPUP_MESSAGE")
    private ArrayList<String> INVALID_OFFER_PAYMENT_PAGE_POPUP_MESSAGE;

    @SerializedName("INVALID_OFFER_POPUP_MESSAGE")
    private ArrayList<String> INVALID_OFFER_POPUP_MESSAGE;

    @SerializedName("INVALID_PAYMENT_MODE")
    private ArrayList<String> INVALID_PAYMENT_MODE;

    /**
     * Starts the JT_WALLET_* keys. APPLIED_GIFT_CARD, BENEFITS, MAX_RECHARGE_PAYMENT_FAIL,
     * RECEIVED_BONUS, RECEIVED_CASHBACK, RECHARGE_MODE and REWARD are read through getters.
     */
    @SerializedName("JT_WALLET_APPLIED_GIFT_CARD")
    private ArrayList<String> JT_WALLET_APPLIED_GIFT_CARD;

    @SerializedName("JT_WALLET_BENEFITS")
    private ArrayList<String> JT_WALLET_BENEFITS;

    @SerializedName("JT_WALLET_MAX_RECHARGE")
    private ArrayList<String> JT_WALLET_MAX_RECHARGE;

    /**
     * JT_WALLET_MAX_RECHARGE_PAYMENT_FAIL and JT_WALLET_MAX_RECHARGE_PAYMENT_FAILED differ only by
     * a trailing ED and are two separate keys. Only the FAIL form has a getter here.
     */
    @SerializedName("JT_WALLET_MAX_RECHARGE_PAYMENT_FAIL")
    private ArrayList<String> JT_WALLET_MAX_RECHARGE_PAYMENT_FAIL;

    @SerializedName("JT_WALLET_MAX_RECHARGE_PAYMENT_FAILED")
    private ArrayList<String> JT_WALLET_MAX_RECHARGE_PAYMENT_FAILED;

    @SerializedName("JT_WALLET_RECEIVED_BONUS")
    private ArrayList<String> JT_WALLET_RECEIVED_BONUS;

    @SerializedName("JT_WALLET_RECEIVED_CASHBACK")
    private ArrayList<String> JT_WALLET_RECEIVED_CASHBACK;

    @SerializedName("JT_WALLET_RECHARGE_MODE")
    private ArrayList<String> JT_WALLET_RECHARGE_MODE;

    @SerializedName("JT_WALLET_REWARD")
    private ArrayList<String> JT_WALLET_REWARD;

    @SerializedName("LOCATION_UPDATE_CONFIRM_BUTTON")
    private ArrayList<String> LOCATION_UPDATE_CONFIRM_BUTTON;

    @SerializedName("LOCATION_UPDATE_MESSAGE")
    private ArrayList<String> LOCATION_UPDATE_MESSAGE;

    @SerializedName("MESSAGE_US")
    private ArrayList<String> MESSAGE_US;

    @SerializedName("MISC_ERROR")
    private ArrayList<String> MISC_ERROR;

    @SerializedName("MOBILE_LABEL")
    private ArrayList<String> MOBILE_LABEL;

    /**
     * MOVIEPASS_LOGIN and MOVIEPASS_LOGIN_PROMPT are separate keys, each with a getter, and one
     * being present says nothing about the other.
     */
    @SerializedName("MOVIEPASS_LOGIN")
    private ArrayList<String> MOVIEPASS_LOGIN;

    @SerializedName("MOVIEPASS_LOGIN_PROMPT")
    private ArrayList<String> MOVIEPASS_LOGIN_PROMPT;

    @SerializedName("NAME_LABEL")
    private ArrayList<String> NAME_LABEL;

    @SerializedName("NEED_PRINT_OUT_TICKET")
    private ArrayList<String> NEED_PRINT_OUT_TICKET;

    @SerializedName("NOTIFICATIONS_ENABLED")
    private ArrayList<String> NOTIFICATIONS_ENABLED;

    @SerializedName("NOTIFICATION_TRIGGERED_POPUP_MESSAGE")
    private ArrayList<String> NOTIFICATION_TRIGGERED_POPUP_MESSAGE;

    @SerializedName("NOTIFICATION_TRIGGERED_POPUP_TITLE")
    private ArrayList<String> NOTIFICATION_TRIGGERED_POPUP_TITLE;

    @SerializedName("NOTIFY_ALREADY_REGISTERED_POPUP_MESSAGE")
    private ArrayList<String> NOTIFY_ALREADY_REGISTERED_POPUP_MESSAGE;

    @SerializedName("NOTIFY_ALREADY_REGISTERED_POPUP_TITLE")
    private ArrayList<String> NOTIFY_ALREADY_REGISTERED_POPUP_TITLE;

    @SerializedName("NOTIFY_BOOKINGS_OPEN_CONFIRMATION_POPUP_CANCEL_BUTTON")
    private ArrayList<String> NOTIFY_BOOKINGS_OPEN_CONFIRMATION_POPUP_CANCEL_BUTTON;

    @SerializedName("NOTIFY_BOOKINGS_OPEN_CONFIRMATION_POPUP_CONFIRM_BUTTON")
    private ArrayList<String> NOTIFY_BOOKINGS_OPEN_CONFIRMATION_POPUP_CONFIRM_BUTTON;

    @SerializedName("NOTIFY_BOOKINGS_OPEN_CONFIRMATION_POPUP_MESSAGE")
    private ArrayList<String> NOTIFY_BOOKINGS_OPEN_CONFIRMATION_POPUP_MESSAGE;

    @SerializedName("NOTIFY_LOGIN_REQUIRED_POPUP_CONFIRM_BUTTON")
    private ArrayList<String> NOTIFY_LOGIN_REQUIRED_POPUP_CONFIRM_BUTTON;

    @SerializedName("NOTIFY_LOGIN_REQUIRED_POPUP_MESSAGE")
    private ArrayList<String> NOTIFY_LOGIN_REQUIRED_POPUP_MESSAGE;

    @SerializedName("NOTIFY_LOGIN_REQUIRED_POPUP_TITLE")
    private ArrayList<String> NOTIFY_LOGIN_REQUIRED_POPUP_TITLE;

    @SerializedName("NO_ASSISTED_ORDERS")
    private ArrayList<String> NO_ASSISTED_ORDERS;

    @SerializedName("NO_BOOKINGS")
    private ArrayList<String> NO_BOOKINGS;

    @SerializedName("NO_FILTER_RESULTS")
    private ArrayList<String> NO_FILTER_RESULTS;

    @SerializedName("NO_LOCATION")
    private ArrayList<String> NO_LOCATION;

    /**
     * Bound to "NO_MOVIES_FOR_SELECTED_LANUAGE" as spelled, and read through
     * getNO_MOVIES_FOR_SELECTED_LANUAGE. The JSON must carry this exact key.
     */
    @SerializedName("NO_MOVIES_FOR_SELECTED_LANUAGE")
    private ArrayList<String> NO_MOVIES_FOR_SELECTED_LANUAGE;

    @SerializedName("NO_MOVIE_REVIEWS")
    private ArrayList<String> NO_MOVIE_REVIEWS;

    @SerializedName("NO_OFFERS")
    private ArrayList<String> NO_OFFERS;

    @SerializedName("NO_OFFER_PAYMENT")
    private ArrayList<String> NO_OFFER_PAYMENT;

    @SerializedName("NO_OFFER_SELECTED")
    private ArrayList<String> NO_OFFER_SELECTED;

    @SerializedName("NO_POSTER")
    private ArrayList<String> NO_POSTER;

    @SerializedName("NO_SEARCH_RESULTS")
    private ArrayList<String> NO_SEARCH_RESULTS;

    @SerializedName("NO_SHOWS_SCHEDULED")
    private ArrayList<String> NO_SHOWS_SCHEDULED;

    @SerializedName("NO_SLOTS_AVAILABLE")
    private ArrayList<String> NO_SLOTS_AVAILABLE;

    @SerializedName("NO_TRANSACTIONS")
    private ArrayList<String> NO_TRANSACTIONS;

    @SerializedName("OFFER_INVALID_PAYMENT")
    private ArrayList<String> OFFER_INVALID_PAYMENT;

    @SerializedName("OFFER_INVALID_PROMO_CODE")
    private ArrayList<String> OFFER_INVALID_PROMO_CODE;

    @SerializedName("OFFER_LOGIN_REQUIRED_POPUP_CANCEL_BUTTON")
    private ArrayList<String> OFFER_LOGIN_REQUIRED_POPUP_CANCEL_BUTTON;

    @SerializedName("OFFER_LOGIN_REQUIRED_POPUP_MESSAGE")
    private ArrayList<String> OFFER_LOGIN_REQUIRED_POPUP_MESSAGE;

    @SerializedName("OFFER_NOT_APPLICABLE_FOR_BANK")
    private ArrayList<String> OFFER_NOT_APPLICABLE_FOR_BANK;

    @SerializedName("OFFER_NOT_APPLICABLE_FOR_CARD")
    private ArrayList<String> OFFER_NOT_APPLICABLE_FOR_CARD;

    @SerializedName("OFFER_NOT_FOUND")
    private ArrayList<String> OFFER_NOT_FOUND;

    @SerializedName("OFFER_SUFFICIENT_BALANCE_POPUP_MESSAGE")
    private ArrayList<String> OFFER_SUFFICIENT_BALANCE_POPUP_MESSAGE;

    @SerializedName("OFFER_SUFFICIENT_BALANCE_POPUP_TITLE")
    private ArrayList<String> OFFER_SUFFICIENT_BALANCE_POPUP_TITLE;

    /**
     * Returned by getOPEN_SEATING_TERM. It is a different key from SEPARATE_TICKET_TERM and
     * ADVANCE_TOKEN_TERM, though all three end in _TERM.
     */
    @SerializedName("OPEN_SEATING_TERM")
    private ArrayList<String> OPEN_SEATING_TERM;

    @SerializedName("ORDER_CANCELLED")
    private ArrayList<String> ORDER_CANCELLED;

    @SerializedName("ORDER_CANCELLED_HEADER")
    private ArrayList<String> ORDER_CANCELLED_HEADER;

    @SerializedName("ORDER_CARD_ANY_AMOUNT")
    private ArrayList<String> ORDER_CARD_ANY_AMOUNT;

    @SerializedName("ORDER_CARD_ANY_DAY")
    private ArrayList<String> ORDER_CARD_ANY_DAY;

    @SerializedName("ORDER_CARD_ANY_THEATRE")
    private ArrayList<String> ORDER_CARD_ANY_THEATRE;

    @SerializedName("ORDER_CARD_ANY_TIME")
    private ArrayList<String> ORDER_CARD_ANY_TIME;

    /**
     * ORDER_CREATION_RATE_LIMIT_POPUP_MESSAGE and ORDER_CREATION_RATE_LIMIT_POPUP_TITLE both have
     * getters. The strings carry no limit values; any numbers a caller shows with them must come
     * from elsewhere.
     */
    @SerializedName("ORDER_CREATION_RATE_LIMIT_POPUP_MESSAGE")
    private ArrayList<String> ORDER_CREATION_RATE_LIMIT_POPUP_MESSAGE;

    @SerializedName("ORDER_CREATION_RATE_LIMIT_POPUP_TITLE")
    private ArrayList<String> ORDER_CREATION_RATE_LIMIT_POPUP_TITLE;

    @SerializedName("ORDER_PAGE")
    private ArrayList<String> ORDER_PAGE;

    @SerializedName("ORDER_REFUNDED")
    private ArrayList<String> ORDER_REFUNDED;

    @SerializedName("ORDER_REFUND_PENDING")
    private ArrayList<String> ORDER_REFUND_PENDING;

    @SerializedName("ORDER_THANKS")
    private ArrayList<String> ORDER_THANKS;

    @SerializedName("ORDER_TNC_LINK")
    private ArrayList<String> ORDER_TNC_LINK;

    @SerializedName("PAYMENT_BUTTON")
    private ArrayList<String> PAYMENT_BUTTON;

    @SerializedName("PAYMENT_FAILED")
    private ArrayList<String> PAYMENT_FAILED;

    @SerializedName("PAYMENT_FAILED_POPUP_MESSAGE")
    private ArrayList<String> PAYMENT_FAILED_POPUP_MESSAGE;

    /**
     * Bound to "PAYMENT_ORDER_PEDNING" as spelled, and exposed through getPAYMENT_ORDER_PEDNING. A
     * key with any other spelling does not fill it.
     */
    @SerializedName("PAYMENT_ORDER_PEDNING")
    private ArrayList<String> PAYMENT_ORDER_PEDNING;

    @SerializedName("PAYMENT_PROGRESS")
    private ArrayList<String> PAYMENT_PROGRESS;

    @SerializedName("PAYMENT_STARTED")
    private ArrayList<String> PAYMENT_STARTED;

    @SerializedName("PAYMENT_SUCCESS")
    private ArrayList<String> PAYMENT_SUCCESS;

    @SerializedName("PAYMENT_TNC_ACCEPT")
    private ArrayList<String> PAYMENT_TNC_ACCEPT;

    @SerializedName("PAYMENT_UPI_VALIDATION_FAILS")
    private ArrayList<String> PAYMENT_UPI_VALIDATION_FAILS;

    @SerializedName("PLACE_ASSISTED_BUTTON")
    private ArrayList<String> PLACE_ASSISTED_BUTTON;

    @SerializedName("POPULAR_CITY_LABEL")
    private ArrayList<String> POPULAR_CITY_LABEL;

    @SerializedName("PRESS_BACK_TO_EXIT")
    private ArrayList<String> PRESS_BACK_TO_EXIT;

    @SerializedName("PROFILE_EMAIL")
    private ArrayList<String> PROFILE_EMAIL;

    @SerializedName("PROFILE_MOBILE")
    private ArrayList<String> PROFILE_MOBILE;

    @SerializedName("PROMO_CODE_PLACEHOLDER")
    private ArrayList<String> PROMO_CODE_PLACEHOLDER;

    /**
     * Returned by getRECHARGE_AWARD_SUFFICIENT_BALANCE_POPUP_MESSAGE.
     * OFFER_SUFFICIENT_BALANCE_POPUP_MESSAGE is a different key, and neither falls back to the
     * other when absent.
     */
    @SerializedName("RECHARGE_AWARD_SUFFICIENT_BALANCE_POPUP_MESSAGE")
    private ArrayList<String> RECHARGE_AWARD_SUFFICIENT_BALANCE_POPUP_MESSAGE;

    @SerializedName("RECHARGE_LIMIT_REACHED_POPUP_TITLE")
    private ArrayList<String> RECHARGE_LIMIT_REACHED_POPUP_TITLE;

    @SerializedName("RECHARGE_PAYMENT_HEADER")
    private ArrayList<String> RECHARGE_PAYMENT_HEADER;

    @SerializedName("REMOVE_OFFER_BUTTON")
    private ArrayList<String> REMOVE_OFFER_BUTTON;

    @SerializedName("REMOVE_OFFER_CONFIRMATION_POPUP_TITLE")
    private ArrayList<String> REMOVE_OFFER_CONFIRMATION_POPUP_TITLE;

    @SerializedName("UPI_VERIFICATION_RATE_LIMIT_POPUP_MESSAGE")
    private ArrayList<String> UPI_VERIFICATION_RATE_LIMIT_POPUP_MESSAGE;

    @SerializedName("UPI_VERIFICATION_REQUIRED_POPUP_CANCEL_BUTTON")
    private ArrayList<String> UPI_VERIFICATION_REQUIRED_POPUP_CANCEL_BUTTON;

    @SerializedName("UPI_VERIFICATION_REQUIRED_POPUP_CONFIRM_BUTTON")
    private ArrayList<String> UPI_VERIFICATION_REQUIRED_POPUP_CONFIRM_BUTTON;

    @SerializedName("UPI_VERIFICATION_REQUIRED_POPUP_TITLE")
    private ArrayList<String> UPI_VERIFICATION_REQUIRED_POPUP_TITLE;

    /**
     * Starts the VALIDATION_MESSAGE_* keys. NAME, CARD_OFFER, EMAIL and CONFIRM_TIME have getters.
     * The class performs no validation itself; it only stores the message strings.
     */
    @SerializedName("VALIDATION_MESSAGE_AMOUNT")
    private ArrayList<String> VALIDATION_MESSAGE_AMOUNT;

    @SerializedName("VALIDATION_MESSAGE_BANK")
    private ArrayList<String> VALIDATION_MESSAGE_BANK;

    @SerializedName("VALIDATION_MESSAGE_CARD_CVV")
    private ArrayList<String> VALIDATION_MESSAGE_CARD_CVV;

    @SerializedName("VALIDATION_MESSAGE_CARD_DETAILS")
    private ArrayList<String> VALIDATION_MESSAGE_CARD_DETAILS;

    @SerializedName("VALIDATION_MESSAGE_CARD_EXPIRY")
    private ArrayList<String> VALIDATION_MESSAGE_CARD_EXPIRY;

    @SerializedName("VALIDATION_MESSAGE_CARD_NAME")
    private ArrayList<String> VALIDATION_MESSAGE_CARD_NAME;

    @SerializedName("VALIDATION_MESSAGE_CARD_OFFER")
    private ArrayList<String> VALIDATION_MESSAGE_CARD_OFFER;

    @SerializedName("VALIDATION_MESSAGE_CHECKING_VPA")
    private ArrayList<String> VALIDATION_MESSAGE_CHECKING_VPA;

    @SerializedName("VALIDATION_MESSAGE_CONFIRM_TIME")
    private ArrayList<String> VALIDATION_MESSAGE_CONFIRM_TIME;

    @SerializedName("VALIDATION_MESSAGE_EMAIL")
    private ArrayList<String> VALIDATION_MESSAGE_EMAIL;

    @SerializedName("VALIDATION_MESSAGE_MOBILE")
    private ArrayList<String> VALIDATION_MESSAGE_MOBILE;

    @SerializedName("VALIDATION_MESSAGE_NAME")
    private ArrayList<String> VALIDATION_MESSAGE_NAME;

    @SerializedName("VALIDATION_MESSAGE_VPA")
    private ArrayList<String> VALIDATION_MESSAGE_VPA;

    @SerializedName("VALIDATION_MESSAGE_WAIT")
    private ArrayList<String> VALIDATION_MESSAGE_WAIT;

    /**
     * VPA_EXPLANATION and VPA_INVALID_MESSAGE each have a getter, and VPA_PLACEHOLDER is a third,
     * separate key.
     */
    @SerializedName("VPA_EXPLANATION")
    private ArrayList<String> VPA_EXPLANATION;

    @SerializedName("VPA_INVALID_MESSAGE")
    private ArrayList<String> VPA_INVALID_MESSAGE;

    @SerializedName("VPA_PLACEHOLDER")
    private ArrayList<String> VPA_PLACEHOLDER;

    @SerializedName("WALLET_SIGN_IN_PROMPT")
    private ArrayList<String> WALLET_SIGN_IN_PROMPT;

    @SerializedName("WHAT_IS_ADVANCE_TOKEN")
    private ArrayList<String> WHAT_IS_ADVANCE_TOKEN;

    @SerializedName("ZERO_BOOKING_CHARGE_MESSAGE_CONTENT")
    private ArrayList<String> ZERO_BOOKING_CHARGE_MESSAGE_CONTENT;

    @SerializedName("ZERO_BOOKING_CHARGE_MESSAGE_TITLE")
    private ArrayList<String> ZERO_BOOKING_CHARGE_MESSAGE_TITLE;

    /**
     * A Java identifier cannot begin with a digit, so the field name starts with an underscore.
     * The annotated key carries the same leading underscore, so the JSON must spell it
     * "_404_ERROR"; "404_ERROR" would not fill this field.
     */
    @SerializedName("_404_ERROR")
    private ArrayList<String> _404_ERROR;

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes show up for all later
     * callers of the same object. Returns null when the parsed JSON had no
     * BLOCK_FAILED_SLOW_MODE_POPUP_TITLE key or set it to null.
     */
    public ArrayList<String> getBLOCK_FAILED_SLOW_MODE_POPUP_TITLE() {
        return BLOCK_FAILED_SLOW_MODE_POPUP_TITLE;
    }

    /**
     * Returns the field as Gson left it. For input
     * {"NOTIFY_ALREADY_REGISTERED_POPUP_MESSAGE_MOBILE_ONLY":["a","b"]} the result has size 2 with
     * "a" at index 0.
     */
    public ArrayList<String> getNOTIFY_ALREADY_REGISTERED_POPUP_MESSAGE_MOBILE_ONLY() {
        return NOTIFY_ALREADY_REGISTERED_POPUP_MESSAGE_MOBILE_ONLY;
    }

    public ArrayList<String> getBLOCK_FAILED_POPUP_TITLE() {
        return BLOCK_FAILED_POPUP_TITLE;
    }

    public ArrayList<String> getBLOCK_FAILED_SLOW_MODE_POPUP_MESSAGE() {
        return BLOCK_FAILED_SLOW_MODE_POPUP_MESSAGE;
    }

    /**
     * Returns null, an empty list or a filled list, matching the three JSON cases: key absent or
     * null, value [], or value with entries. Callers need separate handling for the first two.
     */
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

    /**
     * Gives back the list parsed from OFFER_INVALID_PROMOCODE_POPUP_MESSAGE. Calling it any number
     * of times returns the same reference and never re-reads JSON.
     */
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

    /**
     * Exposes the list under the longest key in the class. The getter name tracks the field name,
     * so a rename must update this method and its callers together.
     */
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

    /**
     * Returns the shared list. A caller that wants to adjust entries for display should copy
     * first, because set() on the returned list changes the value for every other reader.
     */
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

    /**
     * Returns whatever Gson stored. The method adds no default, so an absent key reaches the
     * caller as null and not as an empty list.
     */
    public ArrayList<String> getACCOUNT_HISTORY_WHITELABEL_VIEW_ON_BUTTON() {
        return ACCOUNT_HISTORY_WHITELABEL_VIEW_ON_BUTTON;
    }

    public ArrayList<String> getGREETINGS_CANCEL_CUSTOMISATION_POPUP_TITLE() {
        return GREETINGS_CANCEL_CUSTOMISATION_POPUP_TITLE;
    }

    /**
     * Returns the GENERAL_MISC_ERROR_POPUP_TITLE list. The matching message is served by
     * getGENERAL_MISC_ERROR_POPUP_MESSAGE, and each can be null when the other is not.
     */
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

    /**
     * Returns the list for the FAIL spelling only. The JT_WALLET_MAX_RECHARGE_PAYMENT_FAILED key,
     * though parsed into its own field, is not reachable through this method.
     */
    public ArrayList<String> getJT_WALLET_MAX_RECHARGE_PAYMENT_FAIL() {
        return JT_WALLET_MAX_RECHARGE_PAYMENT_FAIL;
    }

    public ArrayList<String> getJT_WALLET_REWARD() {
        return JT_WALLET_REWARD;
    }

    /**
     * Returns the list bound to the key "PAYMENT_ORDER_PEDNING"; the getter name repeats that
     * spelling.
     */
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

    /**
     * Returns the CITIES_PAGE list, not CITY_PAGE. The two getters differ by a few letters, so a
     * caller picking the wrong one gets the other key's text or null.
     */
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

    /**
     * Returns the live list without a null check. A caller writing getNO_SEARCH_RESULTS().get(0)
     * throws NullPointerException when the key was absent and IndexOutOfBoundsException when the
     * array was empty.
     */
    public ArrayList<String> getNO_SEARCH_RESULTS() { return NO_SEARCH_RESULTS; }

    public ArrayList<String> getNO_POSTER() { return NO_POSTER; }

    public ArrayList<String> getPLACE_ASSISTED_BUTTON() { return PLACE_ASSISTED_BUTTON; }

    public ArrayList<String> getBOOK_ANOTHER_TICKET_BUTTON() { return BOOK_ANOTHER_TICKET_BUTTON; }

    public ArrayList<String> getSHOW_CANCELLED_NOTICE() { return SHOW_CANCELLED_NOTICE; }

    public ArrayList<String> getEXPERIENCE_LABEL() { return EXPERIENCE_LABEL; }

    public ArrayList<String> getCHOOSE_CHEERS() { return CHOOSE_CHEERS; }

    public ArrayList<String> getMISC_ERROR() { return MISC_ERROR; }

    /**
     * The method name carries the field's leading underscore, giving get_404_ERROR rather than
     * get404ERROR.
     */
    public ArrayList<String> get_404_ERROR() { return _404_ERROR; }

    public ArrayList<String> getGIFT_CARD_SIGN_IN_PROMPT() { return GIFT_CARD_SIGN_IN_PROMPT; }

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

    public ArrayList<String> getGREETINGS_PENDING() { return GREETINGS_PENDING; }

    //endregion
    //region Seat Layout
    public ArrayList<String> getSEAT_LAYOUT_LEGEND_UNAVAILABLE() { return SEAT_LAYOUT_LEGEND_UNAVAILABLE; }

    public ArrayList<String> getSEAT_LAYOUT_LEGEND_SELECTED_SEATS() { return SEAT_LAYOUT_LEGEND_SELECTED_SEATS; }

    public ArrayList<String> getSELECT_SHOWTIME() { return SELECT_SHOWTIME; }

    /**
     * Returns the shared UPI_REFRESH list. Iterating it while another thread changes it can fail
     * with ConcurrentModificationException, since ArrayList is not synchronized.
     */
    public ArrayList<String> getUPI_REFRESH() { return UPI_REFRESH; }

    public ArrayList<String> getUPI_ACCEPT() { return UPI_ACCEPT; }

    public ArrayList<String> getNO_BOOKINGS() { return NO_BOOKINGS; }

    public ArrayList<String> getSELECT_MOVIE() { return SELECT_MOVIE; }

    public ArrayList<String> getSELECT_SCREEN() { return SELECT_SCREEN; }

    public ArrayList<String> getSELECT_DATE() { return SELECT_DATE; }

    public ArrayList<String> getCHOOSE_SHOW() { return CHOOSE_SHOW; }

    public ArrayList<String> getGREETING_MESSAGE_PLACEHOLDER() { return GREETING_MESSAGE_PLACEHOLDER; }

    public ArrayList<String> getUPI_NOTICE() { return UPI_NOTICE; }

    //endregion
    //region Greetings Complimentary Bill
    public ArrayList<String> getBILL_GREETINGS_TAB() { return BILL_GREETINGS_TAB; }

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
        // Returns GREETINGS_NO_SLOTS, a separate key from GREETINGS_NO_SLOTS_POPUP_MESSAGE and
        // GREETINGS_NO_SLOTS_POPUP_TITLE, which have their own getters.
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

    /**
     * Returns the CERTAIN list, one of six prediction-level getters. Each comes from its own key,
     * so a JSON that supplies only POOR through GREAT leaves this one null.
     */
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
        // Returns the VIEW_TICKET list as parsed. Elements may include null entries if the JSON
        // array held nulls, so callers that concatenate strings should guard each element.
        return VIEW_TICKET;
    }

    //endregion
    //region Assisted Booking Error Popup
    public ArrayList<String> getORDER_CANCEL() {
        // Returns ORDER_CANCEL, which is distinct from ORDER_CANCELLED and ORDER_CANCELLED_HEADER.
        // Those two keys are parsed into their own fields and are not read through this method.
        return ORDER_CANCEL;
    }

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
        // Returns the RETRIEVE_BOOKING_LOCKED list unchanged. A caller that stores it and later
        // sees it cleared by another caller gets no warning, since the class tracks no changes.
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

    /**
     * Returns the title for the REMOVE_OFFER_CONFIRMATION_POPUP set. Its message and two button
     * getters are declared far above, but all four read fields filled independently.
     */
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

    /**
     * Returns NO_NETWORK as parsed. Because the JSON is read once per MicroCopy, later edits to
     * the source JSON reach callers only through a newly parsed instance.
     */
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

    /**
     * Returns the cancelled-seat-layout title list. Its message counterpart has its own getter
     * near the top, and the two can differ in length, for example a title with one entry and a
     * message with three.
     */
    public ArrayList<String> getSESSION_CANCELLED_SEAT_LAYOUT_POPUP_TITLE() {
        return SESSION_CANCELLED_SEAT_LAYOUT_POPUP_TITLE;
    }

    public ArrayList<String> getRECHARGE_FAILED() {
        return RECHARGE_FAILED;
    }

    /**
     * Returns FNB_CLOSING_TIME_EXPIRED. The strings hold no time values, and any check on closing
     * time happens outside this object.
     */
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

    /**
     * Returns the list bound to "ASSITED_BOOKING_PREDICTION". It is unrelated to the
     * ASSISTED_BOOKING_PREDICTION_* getters despite the similar name.
     */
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

    /**
     * Returns the ASSITED_BOOKING_CHARGE list. The value is text only, and no amount is computed
     * or checked by this class.
     */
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

    /**
     * Returns the list for RECHARGE_AWARD_SUFFICIENT_BALANCE_POPUP_MESSAGE, distinct from
     * getOFFER_SUFFICIENT_BALANCE_POPUP_MESSAGE. A caller wanting a fallback from one to the other
     * must code it itself.
     */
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

    /**
     * Returns the list bound to "NO_MOVIES_FOR_SELECTED_LANUAGE"; the method name keeps that
     * spelling.
     */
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

    /**
     * Returns the A_CERTIFIED_MOVIE_MESSAGE list as Gson built it. Gson never calls this method,
     * so adding logic here changes only what readers see, not what is parsed.
     */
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

    /**
     * Returns the live list for ASSISTED_BOOKING_LABEL_PAYMENT. Like every getter in the class, it
     * hands out the field itself, so callers share one mutable list and must treat null as the
     * absent-key case.
     */
    public ArrayList<String> getASSISTED_BOOKING_LABEL_PAYMENT() {
        return ASSISTED_BOOKING_LABEL_PAYMENT;
    }
}
