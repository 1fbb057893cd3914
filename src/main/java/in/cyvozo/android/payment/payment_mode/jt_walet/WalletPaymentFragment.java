/*
 * Shows a bottom-sheet payment form that checks the user's wallet balance and then either starts
 * the wallet payment, sends the user to recharge, or asks the host activity to place a pre-order.
 * onCreate reads the arguments, onCreateView binds the views and calls init, and setupProperViews
 * picks one of three states: offer not valid for this mode, logged in, or logged out. When logged
 * in, a token refresh leads to a balance fetch, and the balance result sets the confirm button.
 * When logged out, a browser login returns a code, which is exchanged for tokens, then user info,
 * then init again and a balance fetch. In assisted-booking mode the contact fields are hidden and
 * an optional UPI switch with a VPA field or a saved-VPA spinner is added.
 */
package in.cyvozo.android.payment.payment_mode.jt_walet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.KeyEvent;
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
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import in.arunacinemas.android.R;
import in.cyvozo.android.AssistedBookingKotlinData;
import in.cyvozo.android.Constants;
import in.cyvozo.android.JTDialogConfigTwo;
import in.cyvozo.android.CyvozoApplication;
import in.cyvozo.android.callbacks.JTDialogCallback;
import in.cyvozo.android.callbacks.PreOrderCallback;
import in.cyvozo.android.model.User;
import in.cyvozo.android.model.UserModel;
import in.cyvozo.android.model.Wallet;
import in.cyvozo.android.mvp_profile.login.AccessTokenPresenter;
import in.cyvozo.android.mvp_profile.login.LoginInitUtil;
import in.cyvozo.android.mvp_profile.login.RefreshTokenPresenter;
import in.cyvozo.android.mvp_profile.login.UserInfoPresenter;
import in.cyvozo.android.mvp_profile.login.accesstokeninterfaces.IRequestTokenView;
import in.cyvozo.android.mvp_profile.login.refreshtokeninterfaces.IRefreshTokenView;
import in.cyvozo.android.mvp_profile.login.userinfointerfaces.IUserInfoView;
import in.cyvozo.android.mvp_profile.login.walletinterfaces.IWalletView;
import in.cyvozo.android.mvp_profile.login.walletinterfaces.WalletBalancePresenter;
import in.cyvozo.android.network.AccessToken;
import in.cyvozo.android.network.LoginHelper;
import in.cyvozo.android.offline.OfflineUtil;
import in.cyvozo.android.pushnotification.services.SharedPrefUtil;
import in.cyvozo.android.ui.ABRechargeManagerActivity;
import in.cyvozo.android.ui.ABWalletManagerActivity;
import in.cyvozo.android.ui.WalletBalanceActivity;
import in.cyvozo.android.ui.WalletPaymentManagerActivity;
import in.cyvozo.android.ui.fragments.JTCommonDialogFragmentTwo;
import in.cyvozo.android.util.AnalyticsManager;
import in.cyvozo.android.util.AndroidUtils;
import in.cyvozo.android.util.ButtonUtils;
import in.cyvozo.android.util.ErrorUtils;
import in.cyvozo.android.util.JTTextUtils;
import in.cyvozo.android.util.JtUtilKt;
import in.cyvozo.android.util.OfferUtil;
import in.cyvozo.android.util.UIUtils;
import in.cyvozo.android.view.JTCustomTextView;

import java.util.ArrayList;
import java.util.regex.Pattern;

import retrofit2.Response;

/**
 * The class implements the four presenter view interfaces, so each presenter built in init reports
 * its result back through the on*Success and on*Failure methods below.
 */
public class WalletPaymentFragment extends DialogFragment implements TextView.OnEditorActionListener, IRequestTokenView, IRefreshTokenView, IUserInfoView, IWalletView {

    private static final Pattern EMAIL_ADDRESS
            = Pattern.compile(
            "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" +
                    "\\@" +
                    "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
                    "(" +
                    "\\." +
                    "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" +
                    ")+"
    );

    /**
     * The confirm click reads these three inputs. When the user has several emails or phones, the
     * dropdown selection is copied into mEmail or mMobile, so the click reads them even while
     * their text field is hidden.
     */
    TextInputEditText mMobile;
    TextInputEditText mEmail;
    TextInputEditText mCardHolderName;
    /**
     * Shows the wallet balance formatted to two decimals, and in assisted mode also the shortfall
     * text.
     */
    TextView balanceLabel;
    private Button confirm;
    private Button chooseOfferButton;
    private View guestView;
    private CheckBox guestBookingCheckBox;
    private JTCustomTextView jtCustomTextView;

    /**
     * Only one of these two containers is shown at a time. When an applied offer does not fit this
     * payment mode, both are hidden and notEligibleOfferLayout is shown instead.
     */
    private LinearLayout loggedoutViews, notEligibleOfferLayout;
    private ScrollView loggedInViews;
    private Button loginButton;
    private TextView notApplicableOfferText;

    /**
     * isFromAB comes from the "fromAb" argument and switches to the assisted form.
     * shouldDoLinkCheck is set in onResume and consumed in onUserInfoSuccess. vpaPreviouslyChecked
     * is set in setupUPIPayment and read once in onWalletBalanceSuccess.
     */
    private boolean loggedIn, isFromAB, isUPIPaymentSelected, shouldDoLinkCheck, showGuestBooking, vpaPreviouslyChecked;
    private AccessTokenPresenter accessTokenPresenter;
    private RefreshTokenPresenter refreshTokenPresenter;
    private WalletBalancePresenter walletBalancePresenter;
    private ButtonUtils buttonUtils;
    private UserInfoPresenter userInfoPresenter;
    private OfferUtil offerUtil;
    /**
     * balanceInRupees is the fetched balance divided by 100. transactionValue comes from the
     * arguments and is only passed on to the offer redirect.
     */
    private double balanceInRupees, transactionValue;
    /**
     * billTotal is shown on the payment button and passed to the offer redirect. It is kept
     * separate from totalPrice, which the balance is compared against.
     */
    private double billTotal;
    /**
     * isSavedVPASelected is true while the spinner shows any entry past the first.
     * isEnteredVPAValid holds the last isValidVpa result, either for the typed VPA or for the
     * chosen saved VPA.
     */
    private boolean isRechargeForAB, isSavedVPASelected, isEnteredVPAValid;

    /**
     * Taken from a static field on the application class in onCreate, not from the host. It is
     * used for presenters, intents and the login broadcast.
     */
    private Context mContext;

    private LinearLayout progress;
    private Spinner mobileDropdown, emailDropdown;
    private RelativeLayout mobileDropdownContainer, emailDropdownContainer, mobileFieldContainer;
    private TextInputLayout emailFieldContainer, vpaContainer;
    private TextInputEditText mVpa;
    /**
     * Set true in onWalletBalanceSuccess when the balance is below the order total. From then on
     * setupConfirmButton shows the recharge label in assisted mode.
     */
    private boolean shortfallPresent;

    /**
     * Read from the "userData" argument. getData replaces a missing value with an empty UserModel,
     * so later isUnpaidBooking calls always have an object.
     */
    private UserModel userModel;
    /**
     * totalPrice holds the "total" argument. orderTotal is copied from it on every balance result
     * and is the value compared with the balance.
     */
    private Double orderTotal, totalPrice;

    private TextInputLayout mobileFieldTextInputLayout;
    private int numberOfSeats;

    String paymentMode;
    private Switch upiSwitch;
    private Spinner spinner;
    String sessionId;
    String blockCode;
    public String offers;
    /**
     * Stays null when the host does not implement PreOrderCallback. Each pre-order call is guarded
     * by a null check.
     */
    private PreOrderCallback preOrderCallback;

    @Override
    public void onAttach(Context context) {
        // If the cast fails the exception is swallowed. Pre-order clicks then do nothing instead
        // of crashing.
        super.onAttach(context);
        try {
            preOrderCallback = (PreOrderCallback) context;
        } catch (ClassCastException e) {
            //it means its instantiating class doesn't implements its callback methods
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = CyvozoApplication.context;

        // getData runs here, before onCreateView. init, onViewCreated and the confirm click all
        // read the flags and userModel it sets.
        getData();
    }

    public static WalletPaymentFragment newInstance() {
        // The Bundle is empty but attached. getData calls methods on getArguments() directly, so a
        // bundle must exist, and its keys must be filled before onCreate. Missing keys read as
        // null, 0 or false.
        Bundle args = new Bundle();
        WalletPaymentFragment fragment = new WalletPaymentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is cleared as soon as it is read, so the code exchange runs once per return
        // from login. shouldDoLinkCheck makes onUserInfoSuccess send the login-complete
        // broadcast.
        if (LoginInitUtil.Companion.getInstance().shouldFetchToken()) {
            shouldDoLinkCheck = true;
            LoginInitUtil.Companion.getInstance().setShouldFetchToken(false);
            willFetchAccessToken();
        }

        //Dialog Fragment related
            if (getShowsDialog()) {
                // getDialog() is only non-null when the fragment is shown as a dialog, hence the
                // getShowsDialog guard. The window gets a transparent background, full width,
                // bottom gravity, resizing for the soft keyboard, and the payment animation style.
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                getDialog().getWindow().setAttributes(params);
                getDialog().getWindow().setGravity(Gravity.BOTTOM);
                getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                getDialog().getWindow().setWindowAnimations(R.style.payment_fragment_animation);
            }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /** Inflating the layout for this fragment **/
        View v = inflater.inflate(R.layout.fragment_wallet_payment, container, false);


        jtCustomTextView = v.findViewById(in.cyvozo.android.R.id.terms_conditions);

        loggedoutViews = v.findViewById(in.cyvozo.android.R.id.moviepass_logged_out_views);
        TextView signInPromptLabel = v.findViewById(in.cyvozo.android.R.id.signin_propmt);
        signInPromptLabel.setText(CyvozoApplication.languageString.getLangString("WALLET_SIGN_IN_PROMPT"));
        loggedInViews = v.findViewById(in.cyvozo.android.R.id.loggedinContainer);
        progress = v.findViewById(in.cyvozo.android.R.id.progress);
        notEligibleOfferLayout = v.findViewById(in.cyvozo.android.R.id.notEligibleOfferContainer);
        notApplicableOfferText = v.findViewById(in.cyvozo.android.R.id.noteligible_offer_text);
        chooseOfferButton = v.findViewById(in.cyvozo.android.R.id.chooseOffer);
        loginButton = v.findViewById(in.cyvozo.android.R.id.signin_button);
        loginButton.setTextColor(Constants.config.getColors().getPrimaryColor());

        loginButton.setText(CyvozoApplication.languageString.getLangString("NOTIFY_LOGIN_REQUIRED_POPUP_CONFIRM_BUTTON"));
        balanceLabel = v.findViewById(in.cyvozo.android.R.id.balance_label);
        mCardHolderName = v.findViewById(in.cyvozo.android.R.id.name);
        TextInputLayout nameFieldContainer = v.findViewById(in.cyvozo.android.R.id.name_input_container);
        nameFieldContainer.setHint(CyvozoApplication.languageString.getLangString("NAME_LABEL"));
        mCardHolderName.setOnEditorActionListener(this);
        mEmail = v.findViewById(in.cyvozo.android.R.id.email);
        mEmail.setHint(CyvozoApplication.languageString.getLangString("EMAIL_LABEL"));
        mEmail.setOnEditorActionListener(this);
        mMobile = v.findViewById(in.cyvozo.android.R.id.mobile_number);
        mobileFieldTextInputLayout = v.findViewById(in.cyvozo.android.R.id.mobile_number_input_container);
        mobileFieldTextInputLayout.setHint(CyvozoApplication.languageString.getLangString("MOBILE_LABEL"));
        mMobile.setOnEditorActionListener(this);

        confirm = v.findViewById(in.cyvozo.android.R.id.btn_submit);
        confirm.setText(CyvozoApplication.languageString.getLangString("PAYMENT_BUTTON"));
        buttonUtils = new ButtonUtils(confirm);
        vpaContainer = v.findViewById(in.cyvozo.android.R.id.vpaContaienr);
        vpaContainer.setHint(CyvozoApplication.languageString.getLangString("VPA_PLACEHOLDER"));

        mobileDropdownContainer = v.findViewById(in.cyvozo.android.R.id.mobile_dropdown_container);
        emailDropdownContainer = v.findViewById(in.cyvozo.android.R.id.email_dropdown_container);
        emailFieldContainer = v.findViewById(in.cyvozo.android.R.id.email_input_container);
        emailFieldContainer.setHint(CyvozoApplication.languageString.getLangString("EMAIL_LABEL"));
        mobileFieldContainer = v.findViewById(in.cyvozo.android.R.id.mobile_input_container);
        // Both dropdowns use the same child id "spinner". Each is therefore looked up inside its
        // own container, because a lookup on v would find only the first.
        mobileDropdown = mobileDropdownContainer.findViewById(in.cyvozo.android.R.id.spinner);
        emailDropdown = emailDropdownContainer.findViewById(in.cyvozo.android.R.id.spinner);

        guestView = v.findViewById(R.id.guest_booking_layout);
        guestBookingCheckBox = v.findViewById(R.id.checkbox_guest_booking);

        TextView notifyText = v.findViewById(in.cyvozo.android.R.id.textview_guest_booking);
        notifyText.setText(CyvozoApplication.languageString.getLangString("SEND_NOTIFICATION_CHECKBOX_LABEL"));

        // init needs the text fields and dropdowns bound above, because it may fill them from the
        // stored user.
        init();

        // Runs after buttonUtils and progress exist. Its logged-in path calls willRefreshToken,
        // which shows progress and disables the confirm button through buttonUtils.
        setupProperViews();

        confirm.setVisibility(View.VISIBLE);
        // Outside assisted mode, name, email and mobile are checked in that order, and the click
        // stops at the first failure with an error on that field. Name "A", email "ab@cd" and
        // mobile "9876543210" stop at email. Once a shortfall is found, onWalletBalanceSuccess
        // replaces this whole listener with one that opens WalletBalanceActivity.
        confirm.setOnClickListener(v1 -> {
            String cardHolderName = mCardHolderName.getText().toString();
            boolean notify = guestBookingCheckBox.isChecked();
            if (!isFromAB) {
                if (cardHolderName.isEmpty()) {
                    mCardHolderName.setError(CyvozoApplication.languageString.getLangString("VALIDATION_MESSAGE_NAME"));
                    return;
                }
                /** Getting the user details from the EditTexts **/
                String email = mEmail.getText().toString();
                if (email.isEmpty()) {
                    mEmail.setError(CyvozoApplication.languageString.getLangString("VALIDATION_MESSAGE_EMAIL"));
                    return;
                }
                if (!isEmailValid(email)) {
                    mEmail.setError(CyvozoApplication.languageString.getLangString("VALIDATION_MESSAGE_EMAIL"));
                    return;
                }

                String mobile = mMobile.getText().toString();
                if (mobile.isEmpty()) {
                    mMobile.setError(CyvozoApplication.languageString.getLangString("VALIDATION_MESSAGE_MOBILE"));
                    return;
                }
                // The mobile check is on length alone: "12345" is rejected and "9876543210"
                // passes.
                if (mobile.length() < 10) {
                    mMobile.setError(CyvozoApplication.languageString.getLangString("VALIDATION_MESSAGE_MOBILE"));
                    return;
                }

                prepareIntentExtras(cardHolderName, email, mobile, notify);
            } else {
                if (shortfallPresent) {
                    // The assisted form hides the email and mobile fields in onViewCreated, so
                    // empty strings are passed for them.
                    prepareIntentExtras(cardHolderName, "", "", notify);
                } else if (isUPIPaymentSelected){
                    // A saved VPA needs no verification dialog. It is stored on the shared
                    // assisted-booking data and also sent with the wallet payment code to the
                    // host's doPreorder.
                    if (isSavedVPASelected) {
                        AssistedBookingKotlinData.Companion.getInstance().setVpa(spinner.getSelectedItem().toString());
                        if (preOrderCallback != null) {
                            preOrderCallback.doPreorder(Constants.config.getWalletPaymentCode(), spinner.getSelectedItem().toString());
                        }
                    } else {
                        // The typed VPA is stored before the dialog. ABRechargeManagerActivity
                        // starts only on confirm, and cancel leaves the stored value as it is.
                        // Its answer goes to the host, which places the pre-order once verified.
                        AssistedBookingKotlinData.Companion.getInstance().setVpa(mVpa.getText().toString()); //VPA should be verified before moving ahead
                        // The intent is built before the dialog and captured by the confirm
                        // callback. savedVPASelected is always false here because this is the
                        // typed-VPA branch.
                        Intent intent = new Intent(getActivity(), ABRechargeManagerActivity.class);
                        intent.putExtra("fromWallet", true);
                        intent.putExtra("savedVPASelected", isSavedVPASelected);
                        JTCommonDialogFragmentTwo.Companion.newInstance(CyvozoApplication.languageString.getLangString("UPI_VERIFICATION_REQUIRED_POPUP_TITLE"), CyvozoApplication.languageString.getLangString("UPI_VERIFICATION_REQUIRED_POPUP_MESSAGE"), " ", CyvozoApplication.languageString.getLangString("UPI_VERIFICATION_REQUIRED_POPUP_CONFIRM_BUTTON"), CyvozoApplication.languageString.getLangString("UPI_VERIFICATION_REQUIRED_POPUP_CANCEL_BUTTON"), JTDialogConfigTwo.DialogType.NORMAL, false, new JTDialogCallback() {
                            @Override
                            public void onCallback(Bundle data) {
                                requireActivity().startActivityForResult(intent, ABWalletManagerActivity.VERIFY_VPA);
                            }

                            @Override
                            public void onCancel(Bundle data) {
                                //no-op
                            }
                        }).show(getFragmentManager(), "dialog");

                    }
                } else {
                    // Plain wallet order with enough balance: the pre-order goes out with an empty
                    // VPA.
                    if (preOrderCallback != null) {
                        preOrderCallback.doPreorder(Constants.config.getWalletPaymentCode(), "");
                    }
                }



            }
        });

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // In assisted mode the name, email, mobile and terms views are hidden. upiSwitch, mVpa and
        // spinner are bound only when a UPI payment code is configured, and setupConfirmButton
        // tests that same code before reading upiSwitch.
        if (isFromAB) {
            // The name's whole field: a TextInputLayout whose text alone is gone lays itself out again on every frame.
            view.findViewById(in.cyvozo.android.R.id.name_input_container).setVisibility(View.GONE);
            mEmail.setVisibility(View.GONE);
            jtCustomTextView.setVisibility(View.GONE);
            mobileFieldTextInputLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(Constants.config.getUpiPaymentCode())) {
                setupUPIPayment(view);
                // Must follow setupUPIPayment, which binds mVpa and spinner that the listener
                // setup uses.
                setupVPAListener();
                // The spinner is shown only when saved VPAs exist. With none, the typed VPA field
                // stays the only input.
                if (UIUtils.isListNotEmpty(AssistedBookingKotlinData.Companion.getInstance().getSavedVPA())) {
                    spinner.setVisibility(View.VISIBLE);
                    showDropDown(AssistedBookingKotlinData.Companion.getInstance().getSavedVPA());
                } else {
                    spinner.setVisibility(View.GONE);
                }
            }
        }
    }

    public void showDropDown(final ArrayList<String> savedVPAs) {
        // Without the attached check, getActivity() could be null when building the adapter.
        if (!isAdded()) {
            return;
        }
        spinner.setVisibility(View.VISIBLE);
        ArrayAdapter adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, savedVPAs);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first entry lets the user type a new VPA
                if (parent.getSelectedItemPosition() == 0) {
                    vpaContainer.setVisibility(View.VISIBLE);
                    isSavedVPASelected = false;
                    setupVPAListener();
                    setupConfirmButton();
                } else {
                    vpaContainer.setVisibility(View.GONE);
                    isSavedVPASelected = true;
                    // A chosen saved VPA goes through the same isValidVpa check as a typed one, so
                    // setupConfirmButton judges both the same way.
                    isEnteredVPAValid = AndroidUtils.isValidVpa(parent.getSelectedItem().toString());
                    setupConfirmButton();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Only a typed VPA is watched. The current text is validated once right away so the flag
     * matches any existing text, and each later edit revalidates it and refreshes the confirm
     * button label and enabled state.
     */
    private void setupVPAListener() {
        vpaContainer.setVisibility(View.VISIBLE);
        if (!isSavedVPASelected) {
            validateVPA();
            mVpa.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    validateVPA();
                    setupConfirmButton();

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }

    }

    private void getData() {
        // getArguments() must be non-null. Missing doubles read as 0.0, ints as 0 and booleans as
        // false.
        Bundle arguments = getArguments();
        blockCode = arguments.getString("blockCode");
        sessionId = arguments.getString("sessionId");
        totalPrice = arguments.getDouble("total");
        // Inverted: a missing or false "guest_booking" makes showGuestBooking true, and init then
        // shows the guest notification checkbox to logged-out users.
        showGuestBooking = !arguments.getBoolean("guest_booking");

        // Every payment started from this form is tagged with the configured wallet payment code.
        paymentMode = Constants.config.getWalletPaymentCode();
        numberOfSeats = arguments.getInt("numberOfSeats");
        transactionValue = arguments.getDouble("transactionValue");
        offers = arguments.getString("offers");
        billTotal = arguments.getDouble("billTotal");
        isRechargeForAB = arguments.getBoolean("isRechargeForAB");
        isFromAB = arguments.getBoolean("fromAb");
        userModel = (UserModel) arguments.getSerializable("userData");

        if (userModel == null)
            userModel = new UserModel();
    }

    /**
     * This runs again from onUserInfoSuccess after login, so the fields are refilled from the
     * newly fetched user and the presenters are recreated.
     */
    private void init() {
        JTTextUtils.setTermsAndCondition(jtCustomTextView);

        // Each presenter gets this fragment as its view. Because they are recreated on every init,
        // the second run after login replaces the first set.
        accessTokenPresenter = new AccessTokenPresenter(mContext, this);

        refreshTokenPresenter = new RefreshTokenPresenter(this, mContext);

        walletBalancePresenter = new WalletBalancePresenter(this, mContext);

        userInfoPresenter = new UserInfoPresenter(mContext, this);

        offerUtil = OfferUtil.getInstance();

        // Read fresh on each run, so after login the second init hides the guest checkbox.
        loggedIn = LoginHelper.isLoggedIn(getContext());

        if (!loggedIn && showGuestBooking)
            guestView.setVisibility(View.VISIBLE);
        else
            guestView.setVisibility(View.GONE);
        // Contact fields are filled from the stored user only when logged in, not paying for an
        // unpaid booking, and not in assisted mode.
        if (loggedIn && !userModel.isUnpaidBooking() && !isFromAB) {
            User user = LoginHelper.getUser(getContext());
            /** Populating the common details**/
            if (user.getEmailSet() != null && user.getEmailSet().size() > 1) {
                emailDropdownContainer.setVisibility(View.VISIBLE);
                emailFieldContainer.setVisibility(View.GONE);

                emailDropdown.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, (new ArrayList<>(user.getEmailSet()))));
                emailDropdown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        mEmail.setText(parent.getSelectedItem().toString());
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

            } else {
                mEmail.setText(user.getEmail());
            }

            // Phones follow the same rule as emails: more than one shows the dropdown, otherwise
            // getMobile fills the field.
            if (user.getPhoneSet() != null && user.getPhoneSet().size() > 1) {
                mobileDropdownContainer.setVisibility(View.VISIBLE);
                mobileFieldContainer.setVisibility(View.GONE);
                mobileDropdown.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, (new ArrayList<>(user.getPhoneSet()))));
                mobileDropdown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        mMobile.setText(parent.getSelectedItem().toString());
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            } else {
                mMobile.setText(user.getMobile());
            }

            mCardHolderName.setText(user.getName());
        } else if (userModel != null && userModel.isUnpaidBooking()) {
            // An unpaid booking carries its own name, email and phone. The fields are filled from
            // it and made non-focusable so they cannot be edited.
            mCardHolderName.setText(userModel.getUserName());
            mEmail.setText(userModel.getUserEmail());
            mMobile.setText(userModel.getUserPhone());
            mCardHolderName.setFocusable(false);
            mEmail.setFocusable(false);
            mMobile.setFocusable(false);
        }

    }

    public void setupLoggedInTextViews() {
        // Shows the logged-in form and hides the offer notice, then starts the refresh → balance
        // chain.
        loggedInViews.setVisibility(View.VISIBLE);
        loggedoutViews.setVisibility(View.GONE);
        notEligibleOfferLayout.setVisibility(View.GONE);

        // If user exists we will refresh the token
        willRefreshToken();
    }

    public void setupLoggedOutTextViews() {
        loggedInViews.setVisibility(View.GONE);

        loggedoutViews.setVisibility(View.VISIBLE);
        // The login button opens the redirect URI from OfflineUtil in an external viewer. When
        // LoginInitUtil later reports shouldFetchToken, onResume exchanges Constants.code for
        // tokens.
        loginButton.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(OfflineUtil.Companion.getRedirectURI("wp", mContext)))));
    }

    boolean isEmailValid(String email) {
        // Null or empty input returns false before the pattern runs. matches() requires the whole
        // string to fit the pattern.
        return !TextUtils.isEmpty(email) && EMAIL_ADDRESS.matcher(email).matches();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is handled here. A success with a code present starts the token exchange,
        // and any other result shows the logged-out views. Other request codes are ignored.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK && Constants.code != null && getActivity() != null) {
                progress.setVisibility(View.VISIBLE);
                LoginInitUtil.Companion.getInstance().afterOnActivityResultOperation();
                willFetchAccessToken();
            } else {
                setupLoggedOutTextViews();
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning false leaves the keyboard action to its default handling, such as moving focus
        // to the next field.
        return false;
    }


    /**

     * Auth API related methods

     **/

    public void willFetchAccessToken() {
        // Authorization-code grant using Constants.code. Success leads to onTokenSuccess and then
        // user info; failure leads to onTokenFailure and the logged-out views. setupProperViews
        // calls this only when the code is non-empty.
        accessTokenPresenter.attemptAccessTokenFetch("authorization_code",
                Constants.config.getMoviepassClientId(),
                "offline_access",
                Constants.code,
                "https://localhost:3000");
    }


    @Override
    public void onTokenSuccess(AccessToken response) {
        // Tokens are handed to LoginInitUtil before the user-info request that depends on them.
        LoginInitUtil.Companion.getInstance().afterTokenSuccessOperation(response);

        willFetchUserInfo();
    }

    @Override
    public void onTokenFailure(Response<AccessToken> response) {
        // Hides the spinner that onActivityResult or willFetchUserInfo showed, then offers login
        // again.
        progress.setVisibility(View.GONE);
        setupLoggedOutTextViews();

        LoginInitUtil.Companion.getInstance().afterTokenFailureOperation(response, "WalletPaymentFragment");
    }

    @Override
    public void onRefreshTokenSuccess(AccessToken response) {

        // Runs before the balance fetch, which sends Constants.accessToken.
        LoginInitUtil.Companion.getInstance().afterRefreshTokenSuccessOperation(response);

        willFetchWalletBalance();

    }

    @Override
    public void onRefreshTokenFailure(Response<AccessToken> response) {
        // As a failed token exchange does, the form falls back to the logged-out views.
        progress.setVisibility(View.GONE);
        setupLoggedOutTextViews();

        LoginInitUtil.Companion.getInstance().afterRefreshTokenFailureOperation(response, "WalletPaymentFragment");
    }

    public void willRefreshToken() {
        // The confirm button is disabled, still showing the bill total, until the balance result
        // enables it. The stored refresh token is read as null when absent and passed to the
        // presenter as is.
        progress.setVisibility(View.VISIBLE);
        buttonUtils.customizeMakePayment(false, CyvozoApplication.languageString.getLangString("PAYMENT_BUTTON"), billTotal);
        SharedPrefUtil pref = SharedPrefUtil.getInstance(getActivity(), "Cyvozo");
        String refresh = pref.getString("refresh", null);

        refreshTokenPresenter.attemptRefreshTokenFetch("refresh_token",
                refresh,
                "offline_access",
                Constants.config.getMoviepassClientId(),
                "https://localhost:3000");
    }

    public void willFetchWalletBalance() {
        progress.setVisibility(View.VISIBLE);

        // Results arrive in onWalletBalanceSuccess or onWalletBalanceFailure.
        walletBalancePresenter.attemptFetchWalletBalance(Constants.accessToken);
    }

    @Override
    public void onWalletBalanceSuccess(Wallet response) {
        //Validation
        if (response == null) {
            JtUtilKt.genericErrorToast(this);
            return;
        }

        progress.setVisibility(View.GONE);
        loggedoutViews.setVisibility(View.GONE);

        Integer balance = response.balance;
        // Dividing by 100.0 keeps the fraction: a balance of 12345 becomes 123.45 and is shown as
        // "123.45".
        balanceInRupees = balance / 100.0;

        loggedInViews.setVisibility(View.VISIBLE);
        loggedoutViews.setVisibility(View.GONE);
        buttonUtils.customizeButton(true);
        balanceLabel.setVisibility(View.VISIBLE);
        User user = LoginHelper.getUser(mContext);

        // A non-empty country code that does not start with "+91" clears the mobile field.
        // Otherwise the stored mobile is filled in, unless this is an unpaid booking with its own
        // phone.
        if (!TextUtils.isEmpty(user.getCountryCode()) && !user.getCountryCode().startsWith("+91")) {
            mMobile.setText("");
        } else {
            if (userModel != null && !userModel.isUnpaidBooking()) {
                mMobile.setText(user.getMobile());
            }
        }
        orderTotal = totalPrice;

        // Balance 500.00 against total 450.0 takes this branch. Balance 300.00 against 450.0 goes
        // to the shortfall branch.
        if (balanceInRupees >= orderTotal) {
            balanceLabel.setVisibility(View.VISIBLE);
            if (isFromAB) {
                balanceLabel.setText(CyvozoApplication.languageString.getLangString("ACCOUNT_RECHARGE_BALANCE") + " \u20B9" + (String.format("%.2f", balanceInRupees)));
                // When the user comes back from recharge with UPI on, setupConfirmButton sets the
                // label from the VPA check, not the plain place-order label. The flag is cleared
                // so this happens once.
                if (vpaPreviouslyChecked) {
                    vpaPreviouslyChecked = false;
                    setupConfirmButton();
                } else {
                    buttonUtils.customizeMakePayment(true, CyvozoApplication.languageString.getLangString("ASSISTED_BOOKING_VALIDATION_PLACE_ORDER"));
                }
            } else {
                // Records on the shared OfferUtil that the wallet covers the order, and enables
                // payment with the bill total on the button.
                offerUtil.setHasNoShortfall(true);
                offerUtil.setShouldShowShortfallDialog(true);
                buttonUtils.customizeMakePayment(true, CyvozoApplication.languageString.getLangString("PAYMENT_BUTTON"), billTotal);
                balanceLabel.setText(CyvozoApplication.languageString.getLangString("ACCOUNT_RECHARGE_BALANCE") + " \u20B9" + (String.format("%.2f", balanceInRupees)));
            }
        } else {

            if (isFromAB) {

                ArrayMap<String, String> variables = new ArrayMap<>();
                // The shortfall is formatted to two decimals, for example 450.0 − 300.0 gives
                // "150.00". It fills the "shortfall" variable of the localized text.
                variables.put("shortfall", String.format("%.2f", orderTotal - balanceInRupees));

                balanceLabel.setText(CyvozoApplication.languageString.getLangString("ACCOUNT_RECHARGE_BALANCE") + " \u20B9" + (String.format("%.2f", balanceInRupees)) + " and " + CyvozoApplication.languageString.getLangString("ACCOUNT_RECHARGE_SHORTFALL", variables));
            } else {
                balanceLabel.setText(CyvozoApplication.languageString.getLangString("ACCOUNT_RECHARGE_BALANCE") + " \u20B9" + (String.format("%.2f", balanceInRupees)));
            }

            offerUtil.setHasNoShortfall(false);
            offerUtil.setShouldShowShortfallDialog(false);
            buttonUtils.customizeMakePayment(true, CyvozoApplication.languageString.getLangString("ASSISTED_BOOKING_VALIDATION_RECHARGE"));
            // Keeps setupConfirmButton on the recharge label from here on, whatever the UPI switch
            // does.
            shortfallPresent = true;

            // Replaces the onCreateView listener. If UPI was on, the shared flag is set so
            // setupUPIPayment turns the switch back on after the recharge. WalletBalanceActivity
            // receives the balance and order total.
            confirm.setOnClickListener(v -> {
                if (isUPIPaymentSelected) {
                    AssistedBookingKotlinData.Companion.getInstance().setVPAChecked(true);
                }
                Intent intent = new Intent(mContext, WalletBalanceActivity.class);
                intent.putExtra("blockCode", blockCode);
                intent.putExtra("sessionId", sessionId);
                intent.putExtra("balance", balanceInRupees);
                intent.putExtra("total", orderTotal);
                intent.putExtra("isRechargeForAB", isRechargeForAB);
                startActivity(intent);
            });
        }

    }

    @Override
    public void onWalletBalanceFailure(Response<Wallet> response) {
        // Any balance failure drops to the logged-out views with a generic toast. The Retrofit
        // error is logged only when a response object exists.
        setupLoggedOutTextViews();
        if (response != null) {
            JtUtilKt.genericErrorToast(this);
            ErrorUtils.handleRetrofitError(response, "WalletPaymentFragment", "walletBalance()");
        } else
            JtUtilKt.genericErrorToast(this);
    }

    public void willFetchUserInfo() {
        progress.setVisibility(View.VISIBLE);

        // Answers come back in onUserInfoSuccess or onUserInfoFailure.
        userInfoPresenter.attemptFetchUserInfo();
    }

    @Override
    public void onUserInfoSuccess(User userInfo) {
        // The user is stored first, so the init call below reads it through LoginHelper.
        LoginInitUtil.Companion.getInstance().afterUserInfoSuccessOperation(userInfo);

        // Only a login started through onResume sends the login-complete local broadcast, and it
        // does so once because the flag is cleared.
        if (shouldDoLinkCheck) {
            shouldDoLinkCheck = false;
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("android.cyvozo.profile.loginComplete.ACTION"));
        }

        // init runs again to refill the contact fields and guest checkbox for the now logged-in
        // user. The balance is then fetched with the fresh token, without a refresh.
        init();

        willFetchWalletBalance();
    }

    @Override
    public void onUserInfoFailure(Response<User> response) {
        // Only LoginInitUtil handles this failure; the form is left as it is.
        LoginInitUtil.Companion.getInstance().afterUserInfoFailureOperation(response, "WalletPaymentFragment");
    }


    /**

     * Utility Methods

     **/

    private void setupProperViews() {
        // checkOfferEligibility runs first so the two applicability flags are current. An offer
        // valid for neither the wallet nor all modes hides both login states, substitutes the
        // wallet name into the INVALID_PAYMENT_MODE text, and wires chooseOfferButton to the offer
        // picker.
        if (offerUtil.isOfferApplied()) {
            AndroidUtils.checkOfferEligibility();
            if (!offerUtil.isOfferApplicableForWL() && !offerUtil.isOfferApplicableForALL()) {
                notEligibleOfferLayout.setVisibility(View.VISIBLE);
                ArrayMap<String, String> variableMap = new ArrayMap<>();
                variableMap.put("remove this offer", "Cyvozo Wallet");
                notApplicableOfferText.setText(CyvozoApplication.languageString.getLangString("INVALID_PAYMENT_MODE", variableMap));
                loggedoutViews.setVisibility(View.GONE);
                loggedInViews.setVisibility(View.GONE);
                AndroidUtils.redirectToPaymentOffers(mContext, chooseOfferButton, blockCode, sessionId, billTotal, numberOfSeats, transactionValue, offers, Constants.config.getWalletPaymentCode());
            } else {
                if (LoginHelper.isLoggedIn(getContext())) {
                    setupLoggedInTextViews();
                } else {
                    setupLoggedOutTextViews();
                }
            }

        } else {
            if (LoginHelper.isLoggedIn(getContext())) {
                setupLoggedInTextViews();
            } else {
                // When logged out but holding a code, the exchange starts while the logged-out
                // views show. The success path then calls init and the balance fetch, which switch
                // to the logged-in views.
                if (!TextUtils.isEmpty(Constants.code))
                    willFetchAccessToken();
                setupLoggedOutTextViews();
            }
        }
    }

    private void setupUPIPayment(View view) {
        // The VPA area stays hidden unless the shared VPAChecked flag shows UPI was on before a
        // recharge. That flag is cleared once read, so later opens start with the switch off.
        view.findViewById(in.cyvozo.android.R.id.upi_container).setVisibility(View.VISIBLE);
        ConstraintLayout switchContainer = view.findViewById(in.cyvozo.android.R.id.upi_shortfall_container);
        ((TextView)view.findViewById(in.cyvozo.android.R.id.switch_text)).setText(CyvozoApplication.languageString.getLangString("ASSISTED_BOOKING_LABEL_UPI_WALLET"));
        upiSwitch = view.findViewById(in.cyvozo.android.R.id.upiSwitch);
        mVpa = view.findViewById(in.cyvozo.android.R.id.vpaField);
        spinner = view.findViewById(in.cyvozo.android.R.id.upiSavedVPAsSpinner);
        switchContainer.setVisibility(View.GONE);
        if (AssistedBookingKotlinData.Companion.getInstance().isVPAChecked()) {
            upiSwitch.setChecked(true);
            vpaPreviouslyChecked = true;
            isUPIPaymentSelected = true;
            switchContainer.setVisibility(View.VISIBLE);
            AssistedBookingKotlinData.Companion.getInstance().setVPAChecked(false);
        }
        // setupConfirmButton reads upiSwitch.isChecked(), which already holds the new state inside
        // this callback, so calling it before the field updates is fine.
        upiSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setupConfirmButton();
            if (isChecked) {
                isUPIPaymentSelected = true;
                switchContainer.setVisibility(View.VISIBLE);
            } else {
                isUPIPaymentSelected = false;
                switchContainer.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Acts only in assisted mode. A shortfall gives an enabled recharge button. A configured UPI
     * code with the switch on and isEnteredVPAValid false gives a disabled button showing the VPA
     * validation message. Every other case gives an enabled place-order button.
     */
    private void setupConfirmButton() {
        if (isFromAB) {
            if (shortfallPresent) {
                buttonUtils.customizeMakePayment(true, CyvozoApplication.languageString.getLangString("ASSISTED_BOOKING_VALIDATION_RECHARGE"));
            } else {
                if (!TextUtils.isEmpty(Constants.config.getUpiPaymentCode()) && upiSwitch.isChecked() && !isEnteredVPAValid) {
                    buttonUtils.customizeMakePayment(false, CyvozoApplication.languageString.getLangString("VALIDATION_MESSAGE_VPA"));
                } else {
                    buttonUtils.customizeMakePayment(true, CyvozoApplication.languageString.getLangString("ASSISTED_BOOKING_VALIDATION_PLACE_ORDER"));
                }
            }
        }

    }

    /**
     * Offers go in as an extra before OfferUtil is reset, so the reset does not drop them. Without
     * arguments the FNB extras and the promo code are left out.
     */
    private void prepareIntentExtras(String name, String email, String mobile, boolean notify) {
        // The analytics start event is sent before the payment activity is launched.
        AnalyticsManager.Companion.getInstance(requireContext()).sendEvent("payment", "started", "wallet");
        Intent intent = new Intent(mContext, WalletPaymentManagerActivity.class);
        intent.putExtra("blockCode", blockCode);
        intent.putExtra("sessionId", sessionId);
        intent.putExtra("cardHolderName", name);
        intent.putExtra("email", email);
        intent.putExtra("offers", offers);
        intent.putExtra("mobile", mobile);
        intent.putExtra("notify", notify);
        // paymentMode is the wallet payment code that getData stored.
        intent.putExtra("paymentMode", paymentMode);
        if (getArguments() != null) {
            intent.putExtra("IS_FNB", getArguments().getBoolean("IS_FNB"));
            intent.putExtra("FNB_ID", getArguments().getString("FNB_ID"));
            intent.putExtra("promoCode", getArguments().getString("promoCode"));
        }
        OfferUtil.getInstance().reset();
        startActivity(intent);
    }

    private void validateVPA() {
        // setupConfirmButton reads the stored result and keeps the button disabled while the typed
        // VPA fails the check.
        isEnteredVPAValid = AndroidUtils.isValidVpa(mVpa.getText().toString());
    }
}
