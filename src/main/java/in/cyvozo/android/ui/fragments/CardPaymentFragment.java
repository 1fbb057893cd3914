/*
 * Collects card details or a saved card for a payment, checks them on every edit, and starts
 * PaymentManagerActivity with them as intent extras. onCreate reads the arguments, loads the offer
 * and login helpers, and injects the presenter, in that order, before onCreateView binds the form.
 * Text watchers and spinner selections call validateFields, which enables or disables the pay
 * button. When an offer is applied, checkBinRangeForEnteredCard matches the card against the
 * offer's bin ranges. Presenter callbacks fill the saved-card spinner and handle deletion. The
 * flags isCardApplicable, shouldShowError, savedCardChecker and savedCardSelected, plus the static
 * shouldProceedToPayment, carry state between these paths.
 */
package in.cyvozo.android.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import in.arunacinemas.android.R;
import in.cyvozo.android.Constants;
import in.cyvozo.android.DaggerCyvozoNetComponent;
import in.cyvozo.android.JTDialogConfigTwo;
import in.cyvozo.android.CyvozoAppModule;
import in.cyvozo.android.CyvozoApplication;
import in.cyvozo.android.CyvozoNetModule;
import in.cyvozo.android.model.Card;
import in.cyvozo.android.model.User;
import in.cyvozo.android.model.UserModel;
import in.cyvozo.android.mvp_upi_recharge.UPIRechargeContract;
import in.cyvozo.android.network.LoginHelper;
import in.cyvozo.android.offline.StorageService;
import in.cyvozo.android.pushnotification.services.SharedPrefUtil;
import in.cyvozo.android.ui.PaymentManagerActivity;
import in.cyvozo.android.util.AnalyticsManager;
import in.cyvozo.android.util.AndroidUtils;
import in.cyvozo.android.util.ButtonUtils;
import in.cyvozo.android.util.JTTextUtils;
import in.cyvozo.android.util.JtUtilKt;
import in.cyvozo.android.util.OfferUtil;
import in.cyvozo.android.util.PaymentUtils;
import in.cyvozo.android.view.JTCustomMediumTextView;
import in.cyvozo.android.view.JTCustomTextView;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import retrofit2.Retrofit;
import javax.inject.Inject;

/**
 * Shown as a dialog or embedded. Of the UPIRechargeView callbacks, only the saved-card and
 * card-delete ones change this form; the rest have empty bodies.
 */
public class CardPaymentFragment extends DialogFragment implements UPIRechargeContract.UPIRechargeView {


    /**
     * Filled by the Dagger inject call in setPresenter, so it stays null until onCreate has run.
     */
    @Inject UPIRechargeContract.UPIRechargePresenter upiRechargePresenter;
    private Context context;
    @Inject Retrofit retrofit;
    private RelativeLayout mobileDropdownContainer, emailDropdownContainer;
    private Spinner mobileDropdown, emailDropdown;
    private TextInputLayout mobileFieldTextInputLayout;
    private TextInputLayout emailFieldContainer;
    /**
     * Boxed and copied from the arguments only to be passed on unchanged as the
     * sessionRequiresLogin extra.
     */
    private Boolean sessionRequiresLogIn;
    private Button confirm;
    private double billTotal;
    private View errorView;
    private int numberOfSeats;
    private double transactionValue;
    public String offers;
    private String blockCode;
    private Button chooseOffer;
    private TextView offerNotApplicableText;
    private LinearLayout notEligibleOfferLayout;
    private User user;
    private UserModel userModel;
    private JTCustomTextView jtCustomTextView;
    private ButtonUtils buttonUtils;
    private ScrollView validAllViews;
    private String sessionId;
    private OfferUtil offerUtil;
    private PaymentUtils paymentUtils;
    private TextView label;
    private CheckBox guestBookingCheckBox;
    private View guestView;
    private TextInputEditText mCardHolderName;
    private TextInputEditText mCardNumber;
    private TextInputEditText mMonth;
    private TextInputEditText mYear;
    private TextInputEditText mCvv;
    private TextInputEditText mEmail;
    private TextInputEditText mMobile;
    private TextInputLayout monthContainer;
    private TextInputLayout yearContainer;
    private TextInputLayout cardContainer;
    /**
     * True once the typed or saved card matches an offer bin entry, or when no bin check applies.
     * The card-number watcher sets it back to false when the field is emptied. When an offer is
     * applied, validateFields keeps the button disabled while this is false.
     */
    private boolean isCardApplicable;
    private boolean isUserLoggedIn;
    private JTCustomMediumTextView savedCardLabel;
    private JTCustomMediumTextView deleteCardButton;
    /**
     * True while a saved card is in use. checkBinRangeForEnteredCard then pads the number to the
     * range-end length, and the flag is sent as the savedCard extra.
     */
    private boolean savedCardSelected;
    private Spinner savedCardSpinner;
    private List<Card> savedCardsResponse;
    /**
     * Set from the typed card number by PaymentUtils.getType. validateFields parses the expiry
     * only while this is non-empty.
     */
    private String cardType = "";
    private String cardPaymentMode;
    /**
     * Kept as the text "true" or "false" because it is sent as a string extra, and the save
     * checkbox toggles it.
     */
    private String shouldSave = "false";
    private TextView notApplicableOfferText;
    private TextView slash;
    private LinearLayout shouldSaveLayout;
    private ArrayList<String> savedCards = new ArrayList<String>();
    private boolean isRechargeForAB;
    private boolean showGuestBooking;
    private String enteredCardNumber;
    private String enteredName;
    private String enteredEmail;
    private String enteredMobileNumber;
    private String expiryMonth;
    private String expiryYear;
    private String movieID;
    private String enteredCVV;
    /**
     * Token of the chosen saved card, sent with the payment and used as the key when deleting it
     * both on the server and in the local Realm store. Cleared when the prompt row is picked or
     * the card is deleted.
     */
    String savedCardToken;
    /**
     * While true, validateFields skips the card number and expiry checks but still checks the CVV,
     * because the saved card supplies the number and expiry.
     */
    private boolean savedCardChecker;
    private Double totalPrice;
    /**
     * Set by checkBinRangeForEnteredCard whenever an entry does not match, and never cleared by a
     * later match. The two display paths read it to decide whether to show the not-applicable
     * text.
     */
    private boolean shouldShowError;
    /**
     * Static, so the flag is shared by every instance. It turns false when a payment starts and
     * turns true again when a card number or saved card passes the offer bin check, when no bin
     * check applies, or when the user comes back to the form (onResume).
     */
    private static boolean shouldProceedToPayment = true;
    private Card selectedCard;
    private boolean isPaymentForWallet = false;
    /**
     * Counts saved-card spinner callbacks. Only calls after the first are acted on, so the
     * selection the spinner reports for its initial item is ignored.
     */
    private int count = 0;
    private int amount = 0;
    /**
     * Parsed expiry values. Set to null when parsing fails, and left as they were while cardType
     * is empty.
     */
    private Integer year, month;
    private static final Pattern EMAIL_ADDRESS
            = Pattern.compile(
            "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]" + "{1,256}" + "\\@" + "[a-zA-Z0-9][a-zA-Z0-9\\-]"
                    + "{0,64}" + "(" + "\\." + "[a-zA-Z0-9][a-zA-Z0-9\\-]" + "{0,25}" + ")+");

    /**
     * The order matters: getData needs the arguments, init needs the context set just before it,
     * and setPresenter needs getActivity(), which is available once onCreate runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = CyvozoApplication.context;
        getData();
        init();
        setPresenter(null);
    }

    /**
     * The empty Bundle keeps getArguments() non-null in getData. Any key not added before onCreate
     * reads as its default.
     */
    public static CardPaymentFragment newInstance() {
        Bundle args = new Bundle();
        CardPaymentFragment fragment = new CardPaymentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Binds every view first, because the first validateFields call and the watchers read them. It
     * then wires the input listeners, requests saved cards when online, and sets the pay action.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_payment, container, false);

        jtCustomTextView = view.findViewById(R.id.terms_conditions);
        notEligibleOfferLayout = view.findViewById(R.id.notEligibleOfferContainer);
        notApplicableOfferText = view.findViewById(R.id.noteligible_offer_text);
        chooseOffer = view.findViewById(R.id.chooseOffer);
        validAllViews = view.findViewById(R.id.allViews);

        deleteCardButton = view.findViewById(R.id.delete_card_button);
        savedCardLabel = view.findViewById(R.id.saved_card_label);

        savedCardLabel.setText(CyvozoApplication.languageString.getLangString("SAVED_CARD_LABEL"));
        deleteCardButton.setText(CyvozoApplication.languageString.getLangString("SAVED_CARD_DELETE"));


        mobileDropdownContainer = view.findViewById(R.id.mobile_dropdown_container);
        emailDropdownContainer = view.findViewById(R.id.email_dropdown_container);
        emailFieldContainer = view.findViewById(R.id.email_input_container);
        TextView saveCardLabel = view.findViewById(R.id.save_this_card);
        saveCardLabel.setText(CyvozoApplication.languageString.getLangString("SAVED_CARD_DETAILS"));
        final TextInputLayout cNameContainer = view.findViewById(R.id.name_input_container);
        cNameContainer.setHint(CyvozoApplication.languageString.getLangString("NAME_LABEL"));
        emailFieldContainer.setHint(CyvozoApplication.languageString.getLangString("EMAIL_LABEL"));
        mobileFieldTextInputLayout = view.findViewById(R.id.mobile_number_input_container);
        mobileFieldTextInputLayout.setHint(CyvozoApplication.languageString.getLangString("MOBILE_LABEL"));
        mobileDropdown = mobileDropdownContainer.findViewById(R.id.spinner);
        emailDropdown = emailDropdownContainer.findViewById(R.id.spinner);
        guestView = view.findViewById(R.id.guest_booking_layout);
        // Needs notEligibleOfferLayout, notApplicableOfferText, chooseOffer and validAllViews,
        // which are all bound above, and offerUtil from init.
        setupProperViews();
        offerNotApplicableText = view.findViewById(R.id.offerNotApplicable);
        offerNotApplicableText.setVisibility(View.GONE);
        offerNotApplicableText.setText(CyvozoApplication.languageString.getLangString("OFFER_NOT_APPLICABLE_FOR_CARD"));
        shouldSaveLayout = view.findViewById(R.id.should_save_layout);
        slash = view.findViewById(R.id.slash);
        label = view.findViewById(R.id.label);
        label.setText(CyvozoApplication.languageString.getLangString("SAVED_CARD_INFO"));

        errorView = view.findViewById(R.id.error_icon);
        errorView.setVisibility(View.GONE);

        confirm = view.findViewById(R.id.btn_submit);
        confirm.setText(CyvozoApplication.languageString.getLangString("PAYMENT_BUTTON"));
        // The button starts disabled. validateFields enables it only when every check passes.
        buttonUtils = new ButtonUtils(confirm);
        buttonUtils.customizeButton(false);


        mCardHolderName = view.findViewById(R.id.name);
        mCardNumber = view.findViewById(R.id.card_number);
        mMonth = view.findViewById(R.id.month);
        mYear = view.findViewById(R.id.year);
        mCvv = view.findViewById(R.id.cvv);
        TextInputLayout cvvContainer = view.findViewById(R.id.cvvContainer);
        cvvContainer.setHint(CyvozoApplication.languageString.getLangString("CVV_LABEL"));
        mEmail = view.findViewById(R.id.email);
        guestBookingCheckBox = view.findViewById(R.id.checkbox_guest_booking);
        TextView guestBookingTV = view.findViewById(R.id.textview_guest_booking);
        guestBookingTV.setText(CyvozoApplication.languageString.getLangString("SEND_NOTIFICATION_CHECKBOX_LABEL"));


        mMobile = view.findViewById(R.id.mobile_number);
        monthContainer = view.findViewById(R.id.month_container);
        yearContainer = view.findViewById(R.id.year_container);
        cardContainer = view.findViewById(R.id.card_container);

        cardContainer.setHint(CyvozoApplication.languageString.getLangString("CARD_NUMBER_LABEL"));

        JTTextUtils.setTermsAndCondition(jtCustomTextView);
        // The guest-notification option shows only for a signed-out user, and only when the
        // guest_booking argument was false or absent (see getData).
        if (!isUserLoggedIn && showGuestBooking) {
            guestView.setVisibility(View.VISIBLE);
        } else {
            guestView.setVisibility(View.GONE);
        }

        // Sets the first button state and fills the entered* fields before any typing happens.
        validateFields();

        // Each of these watchers re-runs validateFields on every change, so the button and its
        // message always reflect the current field values.
        mCardHolderName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                validateFields();

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                validateFields();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                validateFields();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mCvv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                validateFields();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mMonth.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                validateFields();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mYear.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                validateFields();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mCardNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Emptying the field clears a previous bin match, so the next number is checked
                // against the offer from scratch.
                if (s.toString().isEmpty() && isCardApplicable) {
                    isCardApplicable = false;
                }
                validateFields();

                if (!s.equals("")) {
                    PaymentUtils paymentUtils = new PaymentUtils();
                    // The card type comes from the digits typed so far. A length filter for that
                    // type then stops any input past its maximum.
                    cardType = paymentUtils.getType(s.toString());
                    int maxlength = paymentUtils.getMaxLength(cardType);

                    InputFilter[] FilterArray = new InputFilter[1];
                    FilterArray[0] = new InputFilter.LengthFilter(maxlength);
                    mCardNumber.setFilters(FilterArray);

                    // With an applied offer and a non-empty bin list, the number must match a bin
                    // entry. Otherwise any card is allowed, and the payment gate reopens.
                    if (offerUtil.isOfferApplied() && offerUtil.getBinRangeList().size() > 0) {
                        validateEnteredCardForOfferSelected(s.toString());
                    } else {
                        isCardApplicable = true;
                        shouldProceedToPayment = true;
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        // Only records the choice. The value goes out as the shouldSave extra when the payment
        // starts.
        CheckBox chkbx = view.findViewById(R.id.checkbox);
        chkbx.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked)
                shouldSave = "true";
            else
                shouldSave = "false";
        });

        savedCardSpinner = view.findViewById(R.id.saved_card_spinner);

        // All saved-card controls start hidden. The login branch below and onSavedCardFetched
        // reveal them.
        shouldSaveLayout.setVisibility(View.GONE);
        label.setVisibility(View.GONE);
        savedCardSpinner.setVisibility(View.GONE);

        // Wallet top-ups hide email and mobile, and validateFields skips those two checks when
        // isPaymentForWallet is set.
        if (isPaymentForWallet) {
            mEmail.setVisibility(View.GONE);
            mMobile.setVisibility(View.GONE);
            mobileFieldTextInputLayout.setVisibility(View.GONE);
        }

        // For a logged-in user or an unpaid booking, contact fields are prefilled and the
        // save-card option is offered. Other users see neither.
        if (isUserLoggedIn || userModel.isUnpaidBooking()) {
            setupLoggedInTextViews();
            shouldSaveLayout.setVisibility(View.VISIBLE);
            label.setVisibility(View.VISIBLE);
        } else {
            shouldSaveLayout.setVisibility(View.GONE);
            label.setVisibility(View.GONE);
            savedCardSpinner.setVisibility(View.GONE);
        }


        // Acts only for a logged-in user. Confirming sends the user id and the current
        // savedCardToken to the presenter. cardDeleted later uses the same token to remove the
        // local row, so the token must not change while the dialog is open.
        deleteCardButton.setOnClickListener(v -> {
            if (isUserLoggedIn) {
                JTCommonDialogFragmentTwo jtd = JTCommonDialogFragmentTwo.newInstance
                        (
                                CyvozoApplication.languageString.getLangString("SAVED_CARD_DELETE"),
                                CyvozoApplication.languageString.getLangString("SAVED_CARD_DELETE_CONFIRMATION_POPUP_MESSAGE"),
                                "",
                                CyvozoApplication.languageString.getLangString("SAVED_CARD_DELETE_CONFIRMATION_POPUP_CONFIRM_BUTTON"),
                                CyvozoApplication.languageString.getLangString("SAVED_CARD_DELETE_CONFIRMATION_POPUP_CANCEL_BUTTON"),
                                JTDialogConfigTwo.DialogType.NORMAL, false, new JTDialogCallbackTwo() {
                                    @Override
                                    public void onNegativeButtonClicked() {
                                    }

                                    @Override
                                    public void onPositiveButtonClicked() {
                                        upiRechargePresenter.deleteCard(user.getUserId(), savedCardToken);
                                    }

                                    @Override
                                    public void onNeutralButtonClicked() {
                                    }
                                }
                        );
                jtd.show(getFragmentManager(), "cardFrag");
            }
        });

        // Requests saved cards for the user id, and again for each alternate id when there is more
        // than one. Each reply goes through onSavedCardFetched. Offline, no request is made and
        // only a toast is shown.
        if (AndroidUtils.isNetworkConnected(context)) {
            if (isUserLoggedIn) {
                upiRechargePresenter.fetchSavedCard(user.getUserId());
                if (LoginHelper.getUser(getActivity()).getAlternateIdsSet() != null && LoginHelper.getUser(getActivity()).getAlternateIdsSet().size() > 1) {
                    for (String str : LoginHelper.getUser(getActivity()).getAlternateIdsSet()) {
                        upiRechargePresenter.fetchSavedCard(str);
                    }
                }
            }
        } else {
            JtUtilKt.genericNetworkErrorToast(this);
        }

        // Reads the config's card payment code each time the button is clicked.
        confirm.setOnClickListener(v -> {
            final String paymentMode = Constants.config.getCardPaymentCode();

            // Stops repeat taps from starting a second payment until onResume or a bin match
            // reopens the gate.
            if(!shouldProceedToPayment)
                return;

            final String name = mCardHolderName.getText().toString();
            final String email = mEmail.getText().toString();
            final String mobile = mMobile.getText().toString();
            final boolean notify = guestBookingCheckBox.isChecked();

            // Besides its result, validateFields refreshes enteredCardNumber, enteredCVV,
            // expiryMonth and expiryYear, which the extras below send.
            if (validateFields()) {
                AnalyticsManager.Companion.getInstance(requireContext()).sendEvent("payment","started","card");
                Intent intent = new Intent(context, PaymentManagerActivity.class);
                // Closed before the activity starts, so a fast second tap returns early.
                shouldProceedToPayment = false;
                intent.putExtra("total", totalPrice);
                intent.putExtra("sessionRequiresLogin", sessionRequiresLogIn);
                intent.putExtra("offers", offers);
                intent.putExtra("movieId",movieID);
                intent.putExtra("blockCode", blockCode);
                intent.putExtra("cardNumber", enteredCardNumber);
                intent.putExtra("sessionId", sessionId);
                intent.putExtra("paymentMode", cardPaymentMode);
                intent.putExtra("isRechargeForAB", isRechargeForAB);
                intent.putExtra("cardHolderName", name);
                intent.putExtra("email", email);
                intent.putExtra("mobile", mobile);
                intent.putExtra("expiryMonth", expiryMonth);
                intent.putExtra("expiryYear", expiryYear);
                intent.putExtra("cvv", enteredCVV);
                // This reuses the key of the earlier paymentMode extra. Intent extras keep the
                // last value put under a key, so the configured card payment code is the one sent.
                intent.putExtra("paymentMode", paymentMode);
                intent.putExtra("savedCard", savedCardSelected);
                intent.putExtra("savedCardToken", savedCardToken);
                intent.putExtra("shouldSave", shouldSave);
                intent.putExtra("notify", notify);
                intent.putExtra("isPaymentForWallet", isPaymentForWallet);
                // Only food-and-beverage and promo values from the arguments are forwarded here. A
                // missing key gives false or null.
                if (getArguments() != null) {
                    intent.putExtra("IS_FNB", getArguments().getBoolean("IS_FNB"));
                    intent.putExtra("FNB_ID", getArguments().getString("FNB_ID"));
                    intent.putExtra("promoCode", getArguments().getString("promoCode"));
                }
                intent.putExtra("amountForWallet", amount);
                // Without an access token, the form's contact values are copied into userModel,
                // and the name is stored in the "Alarm" shared preferences.
                if(Constants.accessToken==null) {
                    userModel.setUserEmail(mEmail.getText().toString());
                    userModel.setUserName(mCardHolderName.getText().toString());
                    userModel.setUserPhone(mMobile.getText().toString());
                    SharedPrefUtil.getInstance(getContext(), "Alarm").putString("username", mCardHolderName.getText().toString());
                }
                startActivity(intent);
            } else {
                // validateFields has already set the specific message on the button. This toast
                // gives a general prompt.
                Toast.makeText(context, CyvozoApplication.languageString.getLangString("VALIDATION_MESSAGE_CARD_DETAILS"), Toast.LENGTH_LONG).show();
            }

        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back on the form, a payment that was started is over, so the card can be sent again.
        shouldProceedToPayment = true;
        // Only when shown as a dialog: full width, a transparent background, pinned to the bottom,
        // resized for the keyboard, and using the payment animation.
        if (getShowsDialog()) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams wlmp = getDialog().getWindow().getAttributes();
            wlmp.width = WindowManager.LayoutParams.MATCH_PARENT;
            getDialog().getWindow().setAttributes(wlmp);
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            getDialog().getWindow().setWindowAnimations(R.style.payment_fragment_animation);
        }

    }

    /**
     * Reads every argument into fields. getDouble, getInt and getBoolean return the given default,
     * or 0 or false, for a missing key, and getString returns null.
     */
    private void getData() {
        Bundle bundle = getArguments();
        totalPrice = bundle.getDouble("total", 22.20);
        isRechargeForAB = bundle.getBoolean("isRechargeForAB", false);
        sessionRequiresLogIn = bundle.getBoolean("sessionRequiresLogin");
        blockCode = bundle.getString("blockCode");
        sessionId = bundle.getString("sessionId");
        isPaymentForWallet = bundle.getBoolean("isPaymentForWallet", false);
        amount = bundle.getInt("amountForWallet", 0);
        cardPaymentMode = bundle.getString("paymentMode");
        numberOfSeats = bundle.getInt("numberOfSeats");
        transactionValue = bundle.getDouble("transactionValue");
        offers = bundle.getString("offers");
        billTotal = bundle.getDouble("billTotal");
        // Inverted: guest booking is offered when the guest_booking flag is false or missing.
        showGuestBooking = !bundle.getBoolean("guest_booking");
        userModel = (UserModel) bundle.getSerializable("userData");
        movieID = bundle.getString("movieId");
        // userModel must not be null, because validateFields and the layout code call
        // isUnpaidBooking on it for every check.
        if (userModel == null)
            userModel = new UserModel();
    }

    /**
     * offerUtil is a shared singleton, so an offer applied elsewhere in the app is visible here.
     * The login state and user are read once, when the fragment is created.
     */
    private void init() {
        offerUtil = OfferUtil.getInstance();
        isUserLoggedIn = LoginHelper.isLoggedIn(context);
        paymentUtils = new PaymentUtils();
        user = LoginHelper.getUser(context);
    }

    /**
     * Fills the contact fields from one of two sources. A logged-in user without an unpaid booking
     * gets their own profile. Otherwise the values come from userModel and are locked. A
     * country-code rule then has the last word on the mobile field.
     */
    private void setupLoggedInTextViews() {
        if (isUserLoggedIn && !userModel.isUnpaidBooking()) {
            // With zero or one stored email, the text field is filled directly. With more, a
            // dropdown replaces it.
            if (user.getEmailSet() == null || user.getEmailSet().size() <= 1) {
                mEmail.setText(user.getEmail());
            } else {
                // The email text field is hidden, but each dropdown pick is written into mEmail,
                // so validateFields and the extras still read the chosen address.
                emailDropdownContainer.setVisibility(View.VISIBLE);
                emailFieldContainer.setVisibility(View.GONE);
                ArrayAdapter adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, new ArrayList(user.getEmailSet()));
                emailDropdown.setAdapter(adapter);
                emailDropdown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        mEmail.setText(adapterView.getSelectedItem().toString());
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            }

            if (user.getPhoneSet() == null || user.getPhoneSet().size() <= 1) {
                mMobile.setText(user.getMobile());
            } else {
                // The phone dropdown appears alongside the mobile field. Each pick is written into
                // mMobile, which is what validateFields checks.
                mobileDropdownContainer.setVisibility(View.VISIBLE);
                ArrayAdapter adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, new ArrayList(user.getPhoneSet()));
                mobileDropdown.setAdapter(adapter);
                mobileDropdown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        mMobile.setText(adapterView.getSelectedItem().toString());
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            }

            mCardHolderName.setText(user.getName());

        } else {
            // For an unpaid booking, the values come from the passed userModel and are made
            // non-focusable, so they cannot be edited.
            mCardHolderName.setText(userModel.getUserName());
            mEmail.setText(userModel.getUserEmail());
            mMobile.setText(userModel.getUserPhone());

            mCardHolderName.setFocusable(false);
            mEmail.setFocusable(false);
            mMobile.setFocusable(false);
        }
        // A country code not starting with "+91" blanks the mobile field. For example, "+44"
        // leaves it empty, and the 10-character check then fails unless the booking is unpaid or a
        // wallet top-up. Otherwise, outside unpaid bookings, user.getMobile() overwrites any
        // earlier value.
        if (!TextUtils.isEmpty(user.getCountryCode()) && !user.getCountryCode().startsWith("+91")) {
            mMobile.setText("");
        } else if (!userModel.isUnpaidBooking()) {
            mMobile.setText(user.getMobile());
        }
    }

    /**
     * Null or empty input fails before the pattern runs.
     */
    private boolean isEmailValid(String email) {
        return !(TextUtils.isEmpty(email))
                && (EMAIL_ADDRESS.matcher(email).matches());
    }

    /**
     * When an applied offer covers neither card payments nor all modes, the card form is hidden
     * and a notice is shown. chooseOffer is wired to go back to offer selection with this
     * booking's values and the card payment code.
     */
    private void setupProperViews() {
        if (offerUtil.isOfferApplied()) {
            AndroidUtils.checkOfferEligibility();
            if (!offerUtil.isOfferApplicableForCC() && !offerUtil.isOfferApplicableForALL()) {
                notEligibleOfferLayout.setVisibility(View.VISIBLE);

                ArrayMap<String, String> variableMap = new ArrayMap<>();
                variableMap.put("remove this offer", "Credit/Debit Card");
                notApplicableOfferText.setText(CyvozoApplication.languageString.getLangString("INVALID_PAYMENT_MODE", variableMap));
                AndroidUtils.redirectToPaymentOffers(context, chooseOffer, blockCode, sessionId, billTotal, numberOfSeats,
                        transactionValue, offers, Constants.config.getCardPaymentCode());
                validAllViews.setVisibility(View.GONE);
            } else {
                notEligibleOfferLayout.setVisibility(View.GONE);
                validAllViews.setVisibility(View.VISIBLE);
            }

        } else {
            notEligibleOfferLayout.setVisibility(View.GONE);
            validAllViews.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pads on the right with '0' up to maxLength, and never shortens. For example, padZero("4111",
     * 6) returns "411100", while padZero("4111222", 6) returns it unchanged.
     */
    private String padZero(String str, int maxLength) {
        int stringLength = str.length();
        if (str.length() < maxLength) {
            for (int i = stringLength; i < maxLength; i++) {
                str += "0";
            }
        }
        return str.trim();
    }

    /**
     * Keeps only the text before the first '-'. It runs the bin check only when no match is
     * recorded yet; the spinner caller clears isCardApplicable for this. The error text shows only
     * if some entry missed and no entry matched, and the miss flag is cleared either way.
     */
    private void savedCardValidationForOffer(String cardNumber) {
        String[] firstNumberArray = cardNumber.split("-");
        cardNumber = firstNumberArray[0];
        if (!isCardApplicable) {
            try {
                checkBinRangeForEnteredCard(cardNumber);
            } catch (Exception e) {
                AndroidUtils.createToast(context, "Failed to validate card.");
            }
        }

        if (shouldShowError) {
            if (!isCardApplicable) {
                offerNotApplicableText.setVisibility(View.VISIBLE);
            }
            shouldShowError = false;
        } else {
            offerNotApplicableText.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
        }
    }

    /**
     * Compares the card prefix with each offer entry, stopping at the first match. A "start-end"
     * entry matches when start <= number < end, with both start and number zero-padded to the
     * end's length. For example, "4000-4500" with "42" compares 4000 <= 4200 < 4500 and matches. A
     * single entry needs the padded number to equal it: "4111" with "41" gives 4100, which misses.
     */
    private void checkBinRangeForEnteredCard(String cardNumber) {
        final String enteredNumber = cardNumber;
        for (String binRange : offerUtil.getBinRangeList()) {
            String[] binRangeArray = binRange.split("-");
            int rangeEnd = 0;
            String binRangeEndTrim = "";
            if (binRangeArray.length > 1) {
                binRangeEndTrim = binRangeArray[1].trim();
                rangeEnd = binRangeEndTrim.length();
                binRangeArray[0] = padZero(binRangeArray[0].trim(), rangeEnd);
            }

            // Each entry pads the number as entered, so one entry's padding does not carry into
            // the next.
            if (savedCardSelected && binRangeArray.length > 1) {
                cardNumber = padZero(enteredNumber, rangeEnd);
            } else {
                // For a range entry, this pads to the length of the padded start, which is at
                // least the end's length. For a single entry, it pads to that entry's length.
                cardNumber = padZero(enteredNumber, binRangeArray[0].trim().length());
            }

            if (!cardNumber.isEmpty() && binRangeArray.length > 1) {
                // The end is exclusive: with "4000-4500", the number 4500 is outside the range.
                if (Integer.parseInt(binRangeArray[0]) <= Integer.parseInt(cardNumber) && Integer.parseInt(binRangeEndTrim) > Integer.parseInt(cardNumber)) {
                    isCardApplicable = true;
                    shouldProceedToPayment = true;
                    break;
                } else {
                    // A miss here is overwritten if a later entry matches. shouldShowError stays
                    // set regardless.
                    isCardApplicable = false;
                    shouldShowError = true;
                }
            } else if (Integer.parseInt(binRangeArray[0].trim()) == Integer.parseInt(cardNumber)) {
                isCardApplicable = true;
                shouldProceedToPayment = true;
                break;
            } else {
                isCardApplicable = false;
                shouldShowError = true;
            }
        }
    }

    /**
     * Handles a manually typed number. It clears the error views and the saved-card flag, then
     * finds the length of the longest range end (or single entry).
     */
    private void validateEnteredCardForOfferSelected(String cardNumber) {
        offerNotApplicableText.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        savedCardSelected = false;
        int cardLength = cardNumber.length();
        List<String> rangeEndList = new ArrayList<>();
        for (String binRange : offerUtil.getBinRangeList()) {
            String[] binRangeArray = binRange.split("-");
            if (binRangeArray.length > 1) {
                rangeEndList.add(binRangeArray[1].trim());
            } else {
                rangeEndList.add(binRangeArray[0].trim());
            }
        }
        // The longest end value; only its length is used below. Collections.max throws on an
        // empty collection; the caller makes sure the bin list is not empty.
        String rangeEnd = Collections.max(rangeEndList, (a, b) -> a.length() - b.length());
        // The check runs only while the typed length is at most that longest length, and only
        // until a match is found. After a match, later edits skip it until the field is emptied
        // and the watcher clears isCardApplicable.
        if (rangeEnd.length() >= cardLength && !isCardApplicable) {
            try {
                checkBinRangeForEnteredCard(cardNumber);
            } catch (Exception e) {
                AndroidUtils.createToast(context, "Failed to validate card.");
            }
        }
        // The error shows only once the typed length reaches the longest entry length and a miss
        // was recorded. For example, with ends of six digits, typing "41" shows nothing, while a
        // missing six-digit prefix shows the error.
        if (cardLength >= rangeEnd.length() && shouldShowError) {
            if (!isCardApplicable) {
                errorView.setVisibility(View.VISIBLE);
                offerNotApplicableText.setVisibility(View.VISIBLE);
            } else {
                offerNotApplicableText.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Copies the current field values into the entered* fields, then runs checks in a fixed order.
     * The first failure disables the button with its own message and returns false. Only when
     * every check passes is the button enabled with the bill total, and true is returned.
     */
    public boolean validateFields() {
        enteredCardNumber = mCardNumber.getText().toString();
        enteredCVV = mCvv.getText().toString();
        enteredName = mCardHolderName.getText().toString();
        enteredEmail = mEmail.getText().toString();
        enteredMobileNumber = mMobile.getText().toString();

        // For a 19-digit number typed as "maestro", fixed month, year and CVV values replace the
        // fields. All other cards use what was typed.
        try {
            if (cardType != null && !cardType.isEmpty()) {
                if (cardType.equalsIgnoreCase("maestro") && enteredCardNumber.length() == 19) {
                    expiryMonth = "12";
                } else {
                    expiryMonth = mMonth.getText().toString();
                }

                if (cardType.equalsIgnoreCase("maestro") && enteredCardNumber.length() == 19) {
                    expiryYear = "49";
                } else {
                    expiryYear = mYear.getText().toString();
                }

                if (cardType.equalsIgnoreCase("maestro") && enteredCardNumber.length() == 19) {
                    enteredCVV = "111";
                } else {
                    enteredCVV = mCvv.getText().toString();
                }

                // A blank or non-numeric month or year throws here; year and month are then
                // cleared, so the expiry check below fails.
                year = Integer.valueOf(expiryYear);
                // Parses as an int, so "07" becomes 7.
                month = Integer.valueOf(expiryMonth);
            }
        } catch (NumberFormatException e) {
            year = null;
            month = null;
        }

        // The number and expiry checks are skipped while a saved card is selected.
        if (enteredCardNumber.isEmpty() && !savedCardChecker) {
            buttonUtils.customizeMakePayment(false, CyvozoApplication.languageString.getLangString("VALIDATION_MESSAGE_CARD_DETAILS"));
        } else if (!paymentUtils.validateNumber(enteredCardNumber) && !savedCardChecker) {
            buttonUtils.customizeMakePayment(false, CyvozoApplication.languageString.getLangString("VALIDATION_MESSAGE_CARD_DETAILS"));
        } else if (!paymentUtils.validateExpiryDate(year, month) && !savedCardChecker) {
            buttonUtils.customizeMakePayment(false, CyvozoApplication.languageString.getLangString("VALIDATION_MESSAGE_CARD_EXPIRY"));
        } else if (!paymentUtils.validateCVC(enteredCVV)) {
            buttonUtils.customizeMakePayment(false, CyvozoApplication.languageString.getLangString("VALIDATION_MESSAGE_CARD_CVV"));
        } else if (enteredName.isEmpty() && !userModel.isUnpaidBooking()) {
            buttonUtils.customizeMakePayment(false, CyvozoApplication.languageString.getLangString("VALIDATION_MESSAGE_CARD_NAME"));
        } else if (!isEmailValid(enteredEmail) && !userModel.isUnpaidBooking() && !isPaymentForWallet) {
            buttonUtils.customizeMakePayment(false, CyvozoApplication.languageString.getLangString("VALIDATION_MESSAGE_EMAIL"));
        } else if (enteredMobileNumber.length() != 10 && !userModel.isUnpaidBooking() && !isPaymentForWallet) {
            buttonUtils.customizeMakePayment(false, CyvozoApplication.languageString.getLangString("VALIDATION_MESSAGE_MOBILE"));
        } else if (!isCardApplicable && offerUtil.isOfferApplied()) {
            buttonUtils.customizeMakePayment(false, CyvozoApplication.languageString.getLangString("PAYMENT_BUTTON"), billTotal);
        } else {
            buttonUtils.customizeMakePayment(true, CyvozoApplication.languageString.getLangString("PAYMENT_BUTTON"), billTotal);
            return true;
        }
        return false;
    }

    /**
     * The UPI-specific callbacks below have empty bodies in this card form.
     */
    @Override
    public void showDropDown(List<Object> vpaData) {

    }

    @Override
    public void showLoader() {

    }

    @Override
    public void hideLoader() {

    }

    @Override
    public void hideDropDown() {

    }

    @Override
    public void showVPAValidationError() {

    }

    @Override
    public void startPayment() {

    }

    @Override
    public void willFetchSavedCard() {

    }

    /**
     * Shows progress and blocks repeat taps while the presenter deletes the card.
     */
    @Override
    public void willDeleteCard() {
        deleteCardButton.setText("Deleting card..");
        deleteCardButton.setEnabled(false);
    }

    /**
     * After a successful delete, the manual-entry controls come back and savedCardChecker is
     * cleared, so the number and expiry checks apply again.
     */
    @Override
    public void cardDeleted() {
        savedCardLabel.setVisibility(View.GONE);
        deleteCardButton.setVisibility(View.GONE);
        cardContainer.setVisibility(View.VISIBLE);
        monthContainer.setVisibility(View.VISIBLE);
        yearContainer.setVisibility(View.VISIBLE);
        shouldSaveLayout.setVisibility(View.VISIBLE);
        slash.setVisibility(View.VISIBLE);
        label.setVisibility(View.VISIBLE);

        savedCardChecker = false;


        // Removes the local copy whose cardToken equals savedCardToken inside one Realm write
        // transaction. This must happen before the token is cleared below.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        Card card = realm.where(Card.class).equalTo("cardToken", savedCardToken).findFirst();
        card.deleteFromRealm();
        realm.commitTransaction();
        // The deleted card is no longer the one to pay with.
        savedCardSelected = false;
        savedCardToken = null;

        // Re-runs the checks with the saved card gone, so the button reflects the now-empty manual
        // fields.
        validateFields();

        // Rebuilds the spinner from the locally stored cards, which no longer include the deleted
        // one.
        onSavedCardFetched(StorageService.INSTANCE.getSavedCardsFromDB());
    }

    @Override
    public void cardNotDeleted() {
        deleteCardButton.setText(CyvozoApplication.languageString.getLangString("SAVED_CARD_DELETE"));
        AndroidUtils.createToast(getActivity(), "Failed to delete saved card.");
    }

    @Override
    public void vpaDeleted() {

    }

    @Override
    public void vpaNotDeleted() {

    }

    @Override
    public void willDeleteVPA() {

    }

    /**
     * A null list leaves the spinner unchanged. Otherwise the list is rebuilt, with the prompt at
     * position 0 and one "brand number expires month/year" label per card, so spinner position p
     * maps to savedCardsResponse index p - 1. For example, two cards give positions 0, 1 and 2.
     */
    @Override
    public void onSavedCardFetched(List<Card> cards) {
        if (cards == null)
            return;
        savedCardsResponse = JtUtilKt.addCard(cards);
        savedCards.clear();
        savedCards.add(CyvozoApplication.languageString.getLangString("SAVED_CARD_PROMPT"));
        ArrayAdapter<String> arrayAdapter;

        if (savedCardsResponse != null && !savedCardsResponse.isEmpty()) {
            for (Card card : savedCardsResponse) {
                String formattedCardName = card.getCardBrand() + " " + card.getCardNumber() + " expires " + card.getCardExpMonth() + "/" + card.getCardExpYear();
                savedCards.add(formattedCardName);
            }
            // Without an attached activity, no adapter can be built, so the spinner stays hidden.
            // The listener is still set.
            if (getActivity() != null) {
                arrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, savedCards);
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                savedCardSpinner.setAdapter(arrayAdapter);
                savedCardSpinner.setVisibility(View.VISIBLE);
            } else
                savedCardSpinner.setVisibility(View.GONE);

            savedCardSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    count++;
                    if (count > 1) {
                        // Picking the prompt switches back to manual entry. It clears every
                        // saved-card value, hides the delete controls, and shows the number,
                        // expiry and save-card views again.
                        if (position == 0) {
                            deleteCardButton.setVisibility(View.GONE);
                            savedCardLabel.setVisibility(View.GONE);
                            validateFields();
                            savedCardChecker = false;
                            validateFields();
                            isCardApplicable = false;
                            selectedCard = null;
                            savedCardSelected = false;
                            savedCardToken = null;
                            offerNotApplicableText.setVisibility(View.GONE);
                            cardContainer.setVisibility(View.VISIBLE);
                            monthContainer.setVisibility(View.VISIBLE);
                            yearContainer.setVisibility(View.VISIBLE);
                            shouldSaveLayout.setVisibility(View.VISIBLE);
                            slash.setVisibility(View.VISIBLE);
                            label.setVisibility(View.VISIBLE);
                        } else {
                            // Set before validateFields so the saved card's missing number and
                            // expiry do not fail the checks.
                            savedCardChecker = true;
                            validateFields();
                            deleteCardButton.setVisibility(View.VISIBLE);
                            savedCardLabel.setVisibility(View.VISIBLE);
                            selectedCard = savedCardsResponse.get(position - 1);

                            if (selectedCard != null) {
                                savedCardSelected = true;
                                String cardNumber = selectedCard.getCardNumber();
                                // Cleared so that savedCardValidationForOffer runs the bin check
                                // for this card instead of keeping an earlier match.
                                isCardApplicable = false;
                                if (offerUtil.isOfferApplied() && offerUtil.getBinRangeList().size() > 0) {
                                    savedCardValidationForOffer(cardNumber);
                                } else {
                                    isCardApplicable = true;
                                    shouldProceedToPayment = true;
                                }
                                // Validates again after the offer check, so the button reflects
                                // this card's offer result.
                                validateFields();
                                cardContainer.setVisibility(View.GONE);
                                errorView.setVisibility(View.GONE);
                                monthContainer.setVisibility(View.GONE);
                                yearContainer.setVisibility(View.GONE);
                                shouldSaveLayout.setVisibility(View.GONE);
                                slash.setVisibility(View.GONE);
                                label.setVisibility(View.GONE);
                                // Only now does the token point to the chosen card, so delete and
                                // payment use it from here on.
                                savedCardToken = selectedCard.getCardToken();
                            } else {
                                deleteCardButton.setVisibility(View.GONE);
                                savedCardLabel.setVisibility(View.GONE);
                                validateFields();
                                cardContainer.setVisibility(View.VISIBLE);
                                monthContainer.setVisibility(View.VISIBLE);
                                yearContainer.setVisibility(View.VISIBLE);
                                shouldSaveLayout.setVisibility(View.VISIBLE);
                                slash.setVisibility(View.VISIBLE);
                                label.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        } else
            savedCardSpinner.setVisibility(View.GONE);
    }

    @Override
    public void onSavedCardNotFetched() {

    }

    public void setPresenter(UPIRechargeContract.UPIRechargePresenter presenter) {
        DaggerCyvozoNetComponent.builder()
                .cyvozoAppModule(new CyvozoAppModule(getActivity().getApplication()))
                .cyvozoNetModule(new CyvozoNetModule(Constants.PURCHASE_URL, this, null))
                .build()
                .inject(this);
    }
}
