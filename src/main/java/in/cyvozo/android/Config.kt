/*
 * Holds app configuration parsed from JSON by Gson, with each property bound to an upper-case key
 * through @SerializedName. Gson builds the object through the no-argument constructor and then
 * sets fields by reflection, so any key missing from the JSON keeps its declared default: null for
 * strings and lists, 0 for integers. Payment notification switches arrive as private integers and
 * are exposed through Boolean getters. The colors property has no key annotation, so Gson sets it
 * only from a JSON key literally named colors; otherwise code must assign it before reading it.
 */
package `in`.cyvozo.android

import com.google.gson.annotations.SerializedName

class Config {
    /**
     * Stays 0 when the key is absent, so callers cannot tell a missing value from an explicit 0.
     */
    @SerializedName("REFRESH_INTERVAL")
    val refreshInterval: Int = 0

    @SerializedName("PRIMARY_COLOUR")
    val primaryColour: String? = null

    @SerializedName("ACCENT_COLOUR")
    val accentColour: String? = null

    @SerializedName("AVAILABLE_COLOUR")
    val availableColour: String? = null

    @SerializedName("BLOCKED_COLOUR")
    val blockedColour: String? = null

    @SerializedName("BACKGROUND_COLOUR")
    val backgroundColour: String? = null

    @SerializedName("TEXT_COLOUR")
    val textColour: String? = null

    @SerializedName("DISABLED_COLOUR")
    val disabledColour: String? = null

    @SerializedName("UNAVAILABLE_COLOUR")
    val unavailableColour: String? = null

    @SerializedName("DESCRIPTION")
    val description: String? = null

    /**
     * The host and domain values are stored exactly as sent, with no check that they are
     * well-formed; each is null if its key is absent.
     */
    @SerializedName("CF_DISTRIBUTION_DOMAIN")
    val cfDistributionDomain: String? = null

    @SerializedName("DATAPAX_HOST")
    val datapaxHost: String? = null

    @SerializedName("MOVIEPASS_HOST")
    val moviepassHost: String? = null

    @SerializedName("MANAGER_HOST")
    val managerHost: String? = null

    @SerializedName("LOGGING_HOST")
    val loggingHost: String? = null

    @SerializedName("SALES_CHANNEL")
    val salesChannel: String? = null

    @SerializedName("MOVIEPASS_CLIENT_ID")
    val moviepassClientId: String? = null

    @SerializedName("SITE_NAME")
    val siteName: String? = null

    /**
     * Each alert list is null, not empty, when its key is missing, so callers must handle null
     * separately from an empty list.
     */
    @SerializedName("EXPERIENCE_ALERTS")
    val experienceAlerts: List<String>? = null

    @SerializedName("HEALTH_SAFETY_EXPERIENCE_ALERTS")
    val healthSafetyExperienceAlerts: List<String>? = null

    @SerializedName("CONTACT_ADDRESS")
    val contactAddress: String? = null

    @SerializedName("CONTACT_PHONE")
    val contactPhone: String? = null

    @SerializedName("CONTACT_EMAIL")
    val contactEmail: String? = null

    /**
     * These switches are kept as raw strings rather than booleans, so any comparison is left to
     * the code that reads them.
     */
    @SerializedName("SHOW_BOOKING_HISTORY")
    val showBookingHistory: String? = null

    @SerializedName("SHOW_ACCOUNT_STATEMENT")
    val showAccountStatement: String? = null

    @SerializedName("APP_REMINDER_PRE")
    val appReminderPre: String? = null

    @SerializedName("APP_REMINDER_POST")
    val appReminderPost: String? = null

    /**
     * Each getter is true only when the stored value is exactly 1; for example, 0, 2, -1 or a
     * missing key all give false.
     */
    @SerializedName("PAYU_PAYMENT_GUEST_NOTIFICATIONS")
    private val payuPaymentGuestNotifications: Int = 0
    val isPayuPaymentGuestNotification: Boolean
        get() = payuPaymentGuestNotifications == 1

    @SerializedName("MOBIKWIK_PAYMENT_GUEST_NOTIFICATIONS")
    private val mobikwikPaymentGuestNotifications: Int = 0
    val isMobikwikPaymentGuestNotification: Boolean
        get() = mobikwikPaymentGuestNotifications == 1

    @SerializedName("PAYTM_PAYMENT_GUEST_NOTIFICATIONS")
    private val paytmPaymentGuestNotifications: Int = 0
    val isPaytmPaymentGuestNotification: Boolean
        get() = paytmPaymentGuestNotifications == 1

    @SerializedName("CARD_PAYMENT_GUEST_NOTIFICATIONS")
    private val cardPaymentGuestNotifications: Int = 0
    val isCardPaymentGuestNotification: Boolean
        get() = cardPaymentGuestNotifications == 1

    @SerializedName("NETBANKING_PAYMENT_GUEST_NOTIFICATIONS")
    private val netbankingPaymentGuestNotifications: Int = 0
    val isNetbankingPaymentGuestNotification: Boolean
        get() = netbankingPaymentGuestNotifications == 1

    @SerializedName("WALLET_PAYMENT_GUEST_NOTIFICATIONS")
    private val walletPaymentGuestNotifications: Int = 0
    val isWalletPaymentGuestNotification: Boolean
        get() = walletPaymentGuestNotifications == 1

    @SerializedName("OLA_PAYMENT_GUEST_NOTIFICATIONS")
    private val olaPaymentGuestNotifications: Int = 0
    val isOlaPaymentGuestNotification: Boolean
        get() = olaPaymentGuestNotifications == 1

    @SerializedName("UPI_PAYMENT_GUEST_NOTIFICATIONS")
    private val upiPaymentGuestNotifications: Int = 0
    val isUpiPaymentGuestNotification: Boolean
        get() = upiPaymentGuestNotifications == 1

    @SerializedName("PHONEPE_PAYMENT_GUEST_NOTIFICATIONS")
    private val phonepePaymentGuestNotifications: Int = 0
    val isPhonepePaymentGuestNotification: Boolean
        get() = phonepePaymentGuestNotifications == 1

    @SerializedName("AMAZON_PAYMENT_GUEST_NOTIFICATIONS")
    private val amazonPaymentGuestNotifications: Int = 0
    val isAmazonPaymentGuestNotification: Boolean
        get() = amazonPaymentGuestNotifications == 1

    @SerializedName("SIMPL_PAYMENT_GUEST_NOTIFICATIONS")
    private val simplPaymentGuestNotifications: Int = 0
    val isSimplPaymentGuestNotification: Boolean
        get() = simplPaymentGuestNotifications == 1

    /**
     * This key lacks the PAYMENT segment that the other notification keys use, so the JSON must
     * spell it exactly this way.
     */
    @SerializedName("GOOGLE_PAY_GUEST_NOTIFICATIONS")
    private val googlePayGuestNotifications: Int = 0
    val isGooglePayGuestNotifications: Boolean
        get() = googlePayGuestNotifications == 1

    @SerializedName("PAYPAL_PAYMENT_GUEST_NOTIFICATIONS")
    private val paypalPaymentGuestNotifications: Int = 0
    val isPaypalPaymentGuestNotifications: Boolean
        get() = paypalPaymentGuestNotifications == 1

    @SerializedName("PAYU_PAYMENT_CODE")
    val payuPaymentCode: String? = null

    @SerializedName("MOBIKWIK_PAYMENT_CODE")
    val mobikwikPaymentCode: String? = null

    @SerializedName("PAYTM_PAYMENT_CODE")
    val paytmPaymentCode: String? = null

    @SerializedName("CARD_PAYMENT_CODE")
    val cardPaymentCode: String? = null

    @SerializedName("NETBANKING_PAYMENT_CODE")
    val netbankingPaymentCode: String? = null

    @SerializedName("WALLET_PAYMENT_CODE")
    val walletPaymentCode: String? = null

    @SerializedName("OLA_PAYMENT_CODE")
    val olaPaymentCode: String? = null

    @SerializedName("UPI_PAYMENT_CODE")
    val upiPaymentCode: String? = null

    @SerializedName("PHONEPE_PAYMENT_CODE")
    val phonepePaymentCode: String? = null

    @SerializedName("AMAZON_PAYMENT_CODE")
    val amazonPaymentCode: String? = null

    /**
     * The code key adds ZERO, which the matching notification key does not have, so the two are
     * not derived from one shared name.
     */
    @SerializedName("SIMPL_ZERO_PAYMENT_CODE")
    val simplZeroPaymentCode: String? = null

    /**
     * The property name does not follow its JSON key; Gson matches only on the annotated key.
     */
    @SerializedName("GOOGLE_PAY_PAYMENT_CODE")
    val tezByGooglePaymentCode: String? = null

    @SerializedName("PAYPAL_PAYMENT_CODE")
    val paypalPaymentCode: String? = null

    /**
     * Accessing this before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var colors:ConfigColor
}
