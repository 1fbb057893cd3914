package in.cyvozo.android.language;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MicroCopy {

    /**
     * The annotation string, not the field name, decides which JSON key is read, so the field can
     * be renamed freely but the annotation must keep the exact key, case included. Each key may
     * appear on only one field in this class; Gson rejects a class that maps two fields to the
     * same name.
     */
    @SerializedName("BILL_GREETINGS_TAB")
    private ArrayList<String> BILL_GREETINGS_TAB;

    @SerializedName("BILL_FNB_TAB")
    private ArrayList<String> BILL_FNB_TAB;

    /**
     * Every field is declared as ArrayList<String>, so the matching JSON value must be an array of
     * strings. A bare string or an object under one of these keys makes Gson fail the whole parse,
     * not just this field, and an empty array yields an empty list, not null.
     */
    @SerializedName("A_CERTIFIED_MOVIE_MESSAGE")
    private ArrayList<String> A_CERTIFIED_MOVIE_MESSAGE;
    @SerializedName("BEST_SEATS_2D_TOGGLE")
    private ArrayList<String> BEST_SEATS_2D_TOGGLE;
    @SerializedName("BEST_SEATS_3D_TOGGLE")
    private ArrayList<String> BEST_SEATS_3D_TOGGLE;

    @SerializedName("APPS_BOOKINGS_OPEN_LANGUAGE_FILTERS_TITLE")
    private ArrayList<String> APPS_BOOKINGS_OPEN_LANGUAGE_FILTERS_TITLE;
    @SerializedName("APPS_OFFERS_PAYMENT_FILTERS_TITLE")
    private ArrayList<String> APPS_OFFERS_PAYMENT_FILTERS_TITLE;

    @SerializedName("APPS_SEAT_LAYOUT_SEATS_TAB")
    private ArrayList<String> APPS_SEAT_LAYOUT_SEATS_TAB;
    @SerializedName("APPS_SEAT_LAYOUT_AMOUNT_TAB")
    private ArrayList<String> APPS_SEAT_LAYOUT_AMOUNT_TAB;
    @SerializedName("APPS_SEAT_LAYOUT_EXPERIENCES_TAB")
    private ArrayList<String> APPS_SEAT_LAYOUT_EXPERIENCES_TAB;

    @SerializedName("APPS_USER_REVIEWS_TAB")
    private ArrayList<String> APPS_USER_REVIEWS_TAB;
    @SerializedName("APPS_CRITIC_REVIEWS_TAB")
    private ArrayList<String> APPS_CRITIC_REVIEWS_TAB;
    @SerializedName("APPS_INFO_TAB")
    private ArrayList<String> APPS_INFO_TAB;

    @SerializedName("APPS_SHOWS_TAB")
    private ArrayList<String> APPS_SHOWS_TAB;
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
    @SerializedName("APPLY_GIFT_CARD_HEADER")
    private ArrayList<String> APPLY_GIFT_CARD_HEADER;
    @SerializedName("APPLY_GIFT_CARD_PLACEHOLDER")
    private ArrayList<String> APPLY_GIFT_CARD_PLACEHOLDER;
    /**
     * The key is read exactly as written, APPY_GIFT_CARD, and is separate from the
     * APPLY_GIFT_CARD_ keys above it. Changing its spelling here stops it from matching the JSON
     * that carries this spelling.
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
    @SerializedName("ACCOUNT_STATEMENT_REFUND")
    private ArrayList<String> ACCOUNT_STATEMENT_REFUND;
    @SerializedName("ACCOUNT_STATEMENT_REFUND_GREETINGS")
    private ArrayList<String> ACCOUNT_STATEMENT_REFUND_GREETINGS;
    @SerializedName("ACCOUNT_STATEMENT_VIA")
    private ArrayList<String> ACCOUNT_STATEMENT_VIA;

    @SerializedName("ACCOUNT_RECHARGE_SHORTFALL")
    private ArrayList<String> ACCOUNT_RECHARGE_SHORTFALL;
    @SerializedName("ACCOUNT_RECHARGE_PROCESSING")
    private ArrayList<String> ACCOUNT_RECHARGE_PROCESSING;
    @SerializedName("ACCOUNT_RECHARGE_OFFERS")
    private ArrayList<String> ACCOUNT_RECHARGE_OFFERS;
    @SerializedName("ACCOUNT_PAGE_BOOKINGS_TAB")
    private ArrayList<String> ACCOUNT_PAGE_BOOKINGS_TAB;
    @SerializedName("ACCOUNT_PAGE_WALLET_TAB")
    private ArrayList<String> ACCOUNT_PAGE_WALLET_TAB;
    @SerializedName("ACCOUNT_PAGE_ASSISTED_TAB")
    private ArrayList<String> ACCOUNT_PAGE_ASSISTED_TAB;
    @SerializedName("ACCOUNT_PAGE_ACCOUNT_TAB")
    private ArrayList<String> ACCOUNT_PAGE_ACCOUNT_TAB;
    @SerializedName("ACCOUNT_HISTORY_WHITELABEL_VIEW_ON_BUTTON")
    private ArrayList<String> ACCOUNT_HISTORY_WHITELABEL_VIEW_ON_BUTTON;
    @SerializedName("ACCOUNT_RECHARGE_BALANCE")
    private ArrayList<String> ACCOUNT_RECHARGE_BALANCE;

    @SerializedName("ACCOUNT_BUTTON")
    private ArrayList<String> ACCOUNT_BUTTON;
    @SerializedName("APP_INSTALL_BANNER_CLOSE")
    private ArrayList<String> APP_INSTALL_BANNER_CLOSE;
    @SerializedName("APP_INSTALL_BANNER_CONTENT")
    private ArrayList<String> APP_INSTALL_BANNER_CONTENT;

    @SerializedName("ADVANCE_TOKEN_TERM")
    private ArrayList<String> ADVANCE_TOKEN_TERM;
    @SerializedName("ADVANCE_TOKEN_LABEL")
    private ArrayList<String> ADVANCE_TOKEN_LABEL;
    @SerializedName("ADD_FOOD_BUTTON")
    private ArrayList<String> ADD_FOOD_BUTTON;

    /**
     * The three keys in this group use the ASSITED_ prefix, while the groups from ASSISTED_ORDER_
     * onward use ASSISTED_. They are distinct JSON keys, so each must keep its own spelling to be
     * found.
     */
    @SerializedName("ASSITED_BOOKING_CHARGE")
    private ArrayList<String> ASSITED_BOOKING_CHARGE;
    @SerializedName("ASSITED_BOOKING_ADVANCE_TOKEN")
    private ArrayList<String> ASSITED_BOOKING_ADVANCE_TOKEN;
    @SerializedName("ASSITED_BOOKING_PREDICTION")
    private ArrayList<String> ASSITED_BOOKING_PREDICTION;

    /**
     * The four popup groups below share one layout: a title, a message, and, for the first three,
     * a confirm and a cancel button text. The successful-order popup has only a title and a
     * message.
     */
    @SerializedName("ASSISTED_ORDER_BEST_SEAT_CONFIRMATION_POPUP_TITLE")
    private ArrayList<String> ASSISTED_ORDER_BEST_SEAT_CONFIRMATION_POPUP_TITLE;
    @SerializedName("ASSISTED_ORDER_BEST_SEAT_CONFIRMATION_POPUP_MESSAGE")
    private ArrayList<String> ASSISTED_ORDER_BEST_SEAT_CONFIRMATION_POPUP_MESSAGE;
    @SerializedName("ASSISTED_ORDER_BEST_SEAT_CONFIRMATION_POPUP_CONFIRM_BUTTON")
    private ArrayList<String> ASSISTED_ORDER_BEST_SEAT_CONFIRMATION_POPUP_CONFIRM_BUTTON;
    @SerializedName("ASSISTED_ORDER_BEST_SEAT_CONFIRMATION_POPUP_CANCEL_BUTTON")
    private ArrayList<String> ASSISTED_ORDER_BEST_SEAT_CONFIRMATION_POPUP_CANCEL_BUTTON;

    @SerializedName("ASSISTED_ORDER_CANCELLATION_REQUESTED_POPUP_TITLE")
    private ArrayList<String> ASSISTED_ORDER_CANCELLATION_REQUESTED_POPUP_TITLE;
    @SerializedName("ASSISTED_ORDER_CANCELLATION_REQUESTED_POPUP_MESSAGE")
    private ArrayList<String> ASSISTED_ORDER_CANCELLATION_REQUESTED_POPUP_MESSAGE;
    @SerializedName("ASSISTED_ORDER_CANCELLATION_REQUESTED_POPUP_CONFIRM_BUTTON")
    private ArrayList<String> ASSISTED_ORDER_CANCELLATION_REQUESTED_POPUP_CONFIRM_BUTTON;
    @SerializedName("ASSISTED_ORDER_CANCELLATION_REQUESTED_POPUP_CANCEL_BUTTON")
    private ArrayList<String> ASSISTED_ORDER_CANCELLATION_REQUESTED_POPUP_CANCEL_BUTTON;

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
    @SerializedName("ASSISTED_ORDER_SUCCESSFUL_POPUP_MESSAGE")
    private ArrayList<String> ASSISTED_ORDER_SUCCESSFUL_POPUP_MESSAGE;

    @SerializedName("ASSISTED_BOOKING_CHOOSE_PAYMENT_MODE_BUTTON")
    private ArrayList<String> ASSISTED_BOOKING_CHOOSE_PAYMENT_MODE_BUTTON;
    @SerializedName("ASSISTED_BOOKING_CHOOSE_BASED_LABEL")
    private ArrayList<String> ASSISTED_BOOKING_CHOOSE_BASED_LABEL;

    /**
     * The six prediction levels are separate keys, each with its own list, so a missing level
     * becomes null on its own and does not fall back to a neighbouring level.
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
    @SerializedName("ASSISTED_BOOKING_PREDICTION_CERTAIN")
    private ArrayList<String> ASSISTED_BOOKING_PREDICTION_CERTAIN;

    /**
     * Each validation key has its own list, so adding a new check means adding a field with a new
     * key here. No shared list is reused for it.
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
     * Yes and no are kept as their own keys under the ASSISTED_BOOKING_LABEL_ prefix, apart from
     * the popup confirm and cancel button texts above.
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
    @SerializedName("ASSISTED_BOOKING_LABEL_ADD_VPA")
    private ArrayList<String> ASSISTED_BOOKING_LABEL_ADD_VPA;


}
