/*
 * Shows a payment form for one third-party wallet or UPI-style mode as a bottom dialog and, once
 * the form passes its checks, starts ThirdPartyPaymentManagerActivity with the collected details.
 * onCreate reads the booking and payment flags from the arguments and has Dagger inject a
 * presenter that fetches, checks and deletes saved VPAs, which answers through the UPIRechargeView
 * callbacks further down. onCreateView binds the views and uses setupProperViews to show either an
 * offer-not-eligible panel or the form. It adds text watchers that rerun setupValidation, so the
 * submit button follows the current name, email, mobile and VPA. A submit click either asks the
 * presenter to validate the VPA, or runs a Simpl SDK link or redirect step first, or redirects at
 * once, and all these paths end in redirectToPaymentManager. The fields isVPASelected and
 * hasUserLinked are shared across these paths and decide where the VPA is read from and which
 * Simpl step runs.
 */
package in.cyvozo.android.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.simpl.android.zeroClickSdk.Simpl;
import com.simpl.android.zeroClickSdk.SimplOTPCallback;
import com.simpl.android.zeroClickSdk.SimplPreAuthCallback;

import in.arunacinemas.android.R;
import in.cyvozo.android.AssistedBookingKotlinData;
import in.cyvozo.android.Constants;
import in.cyvozo.android.DaggerCyvozoNetComponent;
import in.cyvozo.android.CyvozoAppModule;
import in.cyvozo.android.CyvozoApplication;
import in.cyvozo.android.CyvozoNetModule;
import in.cyvozo.android.model.Card;
import in.cyvozo.android.model.User;
import in.cyvozo.android.model.UserModel;
import in.cyvozo.android.mvp_upi_recharge.UPIRechargeContract;
import in.cyvozo.android.network.LoginHelper;
import in.cyvozo.android.pushnotification.services.SharedPrefUtil;
import in.cyvozo.android.ui.ThirdPartyPaymentManagerActivity;
import in.cyvozo.android.ui.ThirdPartyWallet;
import in.cyvozo.android.util.AnalyticsManager;
import in.cyvozo.android.util.AndroidUtils;
import in.cyvozo.android.util.ButtonUtils;
import in.cyvozo.android.util.JTTextUtils;
import in.cyvozo.android.util.KotlinListUtil;
import in.cyvozo.android.util.OfferUtil;
import in.cyvozo.android.util.UIUtils;
import in.cyvozo.android.view.JTCustomMediumTextView;
import in.cyvozo.android.view.JTCustomTextView;
import in.cyvozo.android.view.LinkMovementMethodOverride;
import javax.inject.Inject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A DialogFragment that is also the view side of the UPI recharge contract, so the injected
 * presenter calls back into showLoader, showDropDown, startPayment, the VPA delete callbacks and
 * the card callbacks below. It is registered as the editor action listener of the name, email and
 * mobile fields but never consumes their actions.
 */
public class ThirdPartyWalletPaymentFragment extends DialogFragment implements
        TextView.OnEditorActionListener, UPIRechargeContract.UPIRechargeView {

    /**
     * Overlay that the presenter toggles through showLoader and hideLoader; showVPAValidationError
     * also hides it when a VPA check fails.
     */
    private LinearLayout progressWheel;
    /**
     * Kept in a field so the dismiss lambda built in showCancelDialog can reach the dialog after
     * create() has returned.
     */
    private AlertDialog alertDialog;
    /**
     * True while a spinner entry other than the prompt at position 0 is picked; setupValidation,
     * the submit click and redirectToPaymentManager then read the VPA from the spinner instead of
     * the text field.
     */
    boolean isVPASelected;
    /**
     * Wraps the submit button and sets its enabled state and label; it is created in onCreateView,
     * so every method that uses it must run after that point.
     */
    ButtonUtils makePaymentButtonUtils;
    /**
     * UI views
     */

    private ScrollView shouldShowViewsContainer;
    private LinearLayout notEligibleOfferLayout;
    private TextView notApplicableOfferText;
    private Button chooseOffer;
    private TextInputEditText mCardHolderName;
    private TextInputEditText mEmail;
    private TextInputEditText mMobile;
    TextInputEditText mVpa;
    private TextView balanceLabel;
    JTCustomMediumTextView deleteVPAButton;
    JTCustomMediumTextView savedVPALabel;
    private Spinner spinner;
    private CheckBox checkBox;
    private TextView saveVPALabel;
    private LinearLayout saveLayout;

    /**
     * Mobile and Email spinner implementation
     */
    private CheckBox guestBookingCheckBox;
    private RelativeLayout mobileDropdownContainer;
    private RelativeLayout emailDropdownContainer;
    private TextInputLayout emailFieldContainer;
    private Spinner mobileDropdown;
    private Spinner emailDropdown;

    /**
     * Members variables
     */
    private Context context;
    /**
     * Payment code taken from the "paymentMode" argument; it is compared with the codes in
     * Constants.config to pick the terms text, the offer branch in setupProperViews and the Simpl
     * steps of the submit click.
     */
    private String paymentMode;
    private UserModel userModel;
    private OfferUtil offerUtil;
    /**
     * Together with blockCode, sessionId, transactionValue, offers and billTotal, read once from
     * the arguments and only forwarded to AndroidUtils.redirectToPaymentOffers, the button label
     * or the payment intent.
     */
    private int numberOfSeats;
    /**
     * Read from the "balance" argument and only shown in the balanceLabel text.
     */
    private Double walletBalance;
    private double transactionValue;
    /**
     * Holds the inverse of the "guest_booking" argument; the guest notification row is shown only
     * when this is true and the user is logged out.
     */
    private boolean showGuestBooking;
    private String blockCode;
    private Double totalPrice;
    private Boolean sessionRequiresLogIn;
    String simplToken;
    private String sessionId;
    private boolean isSimplPayment;
    private boolean isUPIPayment;
    private boolean isTezPayment;
    private boolean isPaypalPayment;
    /**
     * Starts true and is replaced on each submit click with the guest checkbox state, then sent as
     * the "notify" extra.
     */
    private boolean notify = true;
    /**
     * Follows the save checkbox and is sent as the "shouldSaveVPA" extra.
     */
    private boolean shouldSaveVPA;
    private String simplRedirectURL;
    private ThirdPartyWallet walletProvider;
    public String offers;
    double billTotal;
    private boolean isUserLoggedIn;
    /**
     * Injected by setPresenter during onCreate; onCreateView calls getVPA() on it, so injection
     * must finish before the view is built.
     */
    @Inject UPIRechargeContract.UPIRechargePresenter upiRechargePresenter;
    /**
     * From the "isLinked" argument; it decides whether the Simpl submit path first requests a
     * zero-click token and whether the unlink row is shown, and generateZeroClickToken sets it
     * back to false.
     */
    private boolean hasUserLinked;
    /**
     * Holds the "+91" prefix joined with the OfferUtil identifier, used to move that number to the
     * top of the mobile dropdown.
     */
    private String identifier;
    /**
     * Kept so setupVPAListener attaches its watcher at most once, however often it is called.
     */
    private TextWatcher vpaWatcher;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Takes the application context, so it does not depend on the fragment's host; init() uses
        // it for the login check.
        context = CyvozoApplication.context;
        // Order matters here. init() needs context set first, and it seeds paymentMode with the
        // wallet code, which readArguments() then replaces with the argument value.
        init();
        readArguments();
        // Runs the Dagger injection here so upiRechargePresenter exists before onCreateView calls
        // it; it calls requireActivity(), which throws if the fragment has no host yet.
        setPresenter(null);
    }


    /**
     * Validates the typed VPA once for the current text, then again on every change; a valid VPA
     * leaves the button to the whole form's check (setupValidation). The watcher is added once.
     * This does nothing while a saved VPA is selected.
     */
    final void setupVPAListener() {
        // The field is made visible before the selection check, so it shows whether or not a saved
        // VPA is picked.
        mVpa.setVisibility(View.VISIBLE);
        if (!isVPASelected) {
            // Checks the text already present, so the button matches it before any further typing.
            if (!AndroidUtils.isValidVpa(mVpa.getText().toString())) {
                makePaymentButtonUtils.customizeMakePayment(false, CyvozoApplication.languageString.getLangString("VALIDATION_MESSAGE_VPA"));
            } else {
                setupValidation();
            }

            // The assignment inside the condition stores the watcher, so later calls skip creating
            // and adding another one.
            if (vpaWatcher == null) mVpa.addTextChangedListener(vpaWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(
                        final CharSequence charSequence,
                        final int i,
                        final int i1,
                        final int i2) {
                }

                @Override
                public void onTextChanged(
                        final CharSequence charSequence,
                        final int i,
                        final int i1,
                        final int i2) {
                    // Reads the field instead of charSequence; both hold the new text at this
                    // point.
                    String vpa = mVpa.getText().toString();
                    // An invalid VPA disables the button whatever the other fields hold; only a
                    // valid one hands the decision to the whole-form check.
                    if (!AndroidUtils.isValidVpa(vpa)) {
                        makePaymentButtonUtils.customizeMakePayment(false, CyvozoApplication.languageString.getLangString("VALIDATION_MESSAGE_VPA"));
                    } else {
                        setupValidation();
                    }
                }

                @Override
                public void afterTextChanged(final Editable editable) {
                }
            });
        }
    }


    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {

        // attachToRoot is false because the fragment, not the inflater, adds the returned view to
        // its container.
        View rootView = inflater.inflate(R.layout.wallet_payment_fragment, container, false);

        JTCustomTextView tandCTextView = rootView.findViewById(in.cyvozo.android.R.id.terms_conditions);

        shouldShowViewsContainer = rootView.findViewById(in.cyvozo.android.R.id.validViews);
        notEligibleOfferLayout = rootView.findViewById(in.cyvozo.android.R.id.notEligibleOfferContainer);
        notApplicableOfferText = rootView.findViewById(in.cyvozo.android.R.id.noteligible_offer_text);
        chooseOffer = rootView.findViewById(in.cyvozo.android.R.id.chooseOffer);
        mobileDropdownContainer = rootView.findViewById(in.cyvozo.android.R.id.mobile_dropdown_container);
        emailDropdownContainer = rootView.findViewById(in.cyvozo.android.R.id.email_dropdown_container);
        emailFieldContainer = rootView.findViewById(in.cyvozo.android.R.id.email_input_container);
        guestBookingCheckBox = rootView.findViewById(R.id.checkbox_guest_booking);
        TextView notifyGuest = rootView.findViewById(in.cyvozo.android.R.id.textview_guest_booking);
        notifyGuest.setText(CyvozoApplication.languageString.getLangString("SEND_NOTIFICATION_CHECKBOX_LABEL"));
        emailFieldContainer.setHint(CyvozoApplication.languageString.getLangString("EMAIL_LABEL"));
        TextInputLayout mobileFieldContainer = rootView.findViewById(in.cyvozo.android.R.id.mobile_number_input_container);
        mobileFieldContainer.setHint(CyvozoApplication.languageString.getLangString("MOBILE_LABEL"));
        // Both dropdown containers hold a child with the same id, so each spinner is looked up
        // inside its own container rather than from the root.
        mobileDropdown = mobileDropdownContainer.findViewById(in.cyvozo.android.R.id.spinner);
        emailDropdown = emailDropdownContainer.findViewById(in.cyvozo.android.R.id.spinner);
        deleteVPAButton = rootView.findViewById(in.cyvozo.android.R.id.delete_vpa_button);
        savedVPALabel = rootView.findViewById(in.cyvozo.android.R.id.saved_vpa_label);
        spinner = rootView.findViewById(in.cyvozo.android.R.id.saved_vpa_spinner);
        checkBox = rootView.findViewById(in.cyvozo.android.R.id.checkbox);
        progressWheel = rootView.findViewById(in.cyvozo.android.R.id.progress);
        saveVPALabel = rootView.findViewById(in.cyvozo.android.R.id.saveVPACheckBox);
        balanceLabel = rootView.findViewById(in.cyvozo.android.R.id.balance_label);
        // Hidden by default; only the linked zero-click path at the end of setupProperViews makes
        // it visible.
        balanceLabel.setVisibility(View.GONE);
        mVpa = rootView.findViewById(in.cyvozo.android.R.id.vpa);
        TextInputLayout vpaInputContainer = rootView.findViewById(in.cyvozo.android.R.id.vpa_input_container);
        saveLayout = rootView.findViewById(in.cyvozo.android.R.id.should_save_layout);

        // Tez mode takes its hint from a different language key than every other mode.
        vpaInputContainer.setHint(isTezPayment ?
                CyvozoApplication.languageString.getLangString("GOOGLE_PAY_PLACEHOLDER_MOBILE") :
                CyvozoApplication.languageString.getLangString("VPA_PLACEHOLDER"));

        balanceLabel.setText(CyvozoApplication.languageString.getLangString("ACCOUNT_RECHARGE_BALANCE") + " " + walletBalance);
        mCardHolderName = rootView.findViewById(in.cyvozo.android.R.id.name);
        TextInputLayout nameInputContainer = rootView.findViewById(in.cyvozo.android.R.id.name_input_container);
        nameInputContainer.setHint(CyvozoApplication.languageString.getLangString("NAME_LABEL"));
        // The fragment listens for editor actions on all three contact fields; onEditorAction
        // returns false, so the keyboard action keeps its default behaviour.
        mCardHolderName.setOnEditorActionListener(this);

        // Email controller
        mEmail = rootView.findViewById(in.cyvozo.android.R.id.email);
        mEmail.setOnEditorActionListener(this);

        // Mobile  controller
        mMobile = rootView.findViewById(in.cyvozo.android.R.id.mobile_number);
        mMobile.setOnEditorActionListener(this);


        Button proceedPayment = rootView.findViewById(in.cyvozo.android.R.id.btn_submit);
        proceedPayment.setVisibility(View.VISIBLE);

        View guestView = rootView.findViewById(R.id.guest_booking_layout);

        // For example, a logged-out user with "guest_booking" true gets showGuestBooking false,
        // and the guest row stays hidden.
        if (!isUserLoggedIn && showGuestBooking) {
            guestView.setVisibility(View.VISIBLE);
        } else {
            guestView.setVisibility(View.GONE);
        }

        // isEmpty guards the equals call, because paymentMode is null when the argument was
        // absent. For the zero-click code the terms are HTML with a link, the touch listener lets
        // that link be tapped, and it takes the primary color; every other mode uses the shared
        // terms helper.
        if (!TextUtils.isEmpty(paymentMode) && paymentMode.equals(Constants.config.getSimplZeroPaymentCode())) {
            tandCTextView.setText(Html.fromHtml("<div><p><a href=\"https://static.booking.example/terms.html\" target=\"_blank\">" + CyvozoApplication.languageString.getLangString("SIMPL_PAYMENT_TNC_ACCEPT") + "</a></p></div>"));
            tandCTextView.setOnTouchListener(new LinkMovementMethodOverride());
            tandCTextView.setLinkTextColor(Constants.config.getColors().getPrimaryColor());
        } else {
            JTTextUtils.setTermsAndCondition(tandCTextView);
        }

        // Must be created before setupVPAListener and setupValidation run below, since both update
        // the button through it.
        makePaymentButtonUtils = new ButtonUtils(proceedPayment);

        // The saved-VPA spinner stays hidden until the presenter calls showDropDown with saved
        // entries.
        spinner.setVisibility(View.GONE);

        // The UPI, Tez and isPaypalPayment modes share this setup: an optional save checkbox, a
        // fetch of saved VPAs and VPA validation on each edit.
        if (isUPIPayment || isTezPayment || isPaypalPayment) {
            spinner.setVisibility(View.GONE);
            // Saving a VPA is offered only to logged-in users; for others the save layout keeps
            // its layout default.
            if (isUserLoggedIn) {
                saveLayout.setVisibility(View.VISIBLE);
            }
            // The answer comes back through showDropDown or hideDropDown, not as a return value.
            upiRechargePresenter.getVPA();
            setupVPAListener();

            // Tez mode swaps the saved-entry, delete and save labels for its own strings, while
            // the other modes set only the save text.
            if (isTezPayment) {
                savedVPALabel.setText(CyvozoApplication.languageString.getLangString("SAVED_GOOGLE_PAY_LABEL"));
                deleteVPAButton.setText(CyvozoApplication.languageString.getLangString("GOOGLE_PAY_DELETE"));
                saveVPALabel.setText(CyvozoApplication.languageString.getLangString("SAVED_GOOGLE_PAY_DETAILS"));
            } else {
                saveVPALabel.setText(CyvozoApplication.languageString.getLangString("SAVED_VPA_DETAILS"));
            }

            // Only copies the state; it is sent as "shouldSaveVPA" when the payment starts.
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                shouldSaveVPA = isChecked;
            });

            mVpa.setVisibility(View.VISIBLE);
            // Watchers run in the order they were added, so on each edit the VPA-only check from
            // setupVPAListener runs first and this whole-form check runs after it, leaving the
            // button in the state setupValidation chooses.
            mVpa.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(
                        final CharSequence charSequence,
                        final int i,
                        final int i1,
                        final int i2
                ) {

                }

                @Override
                public void onTextChanged(
                        final CharSequence charSequence,
                        final int i,
                        final int i1,
                        final int i2
                ) {
                    setupValidation();
                }

                @Override
                public void afterTextChanged(final Editable editable) {

                }
            });
        }

        // Fills the form, or shows the offer panel, before the name, email and mobile watchers are
        // attached, so text set during setup does not trigger them; the setupValidation call that
        // follows checks the filled values once.
        setupProperViews();

        /* setup validations */
        setupValidation();

        // Each of the three contact watchers reruns setupValidation after every edit, so the
        // button follows the latest values.
        mCardHolderName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(
                    final CharSequence charSequence,
                    final int i,
                    final int i1,
                    final int i2) {

            }

            @Override
            public void onTextChanged(
                    final CharSequence charSequence,
                    final int i,
                    final int i1,
                    final int i2) {
                setupValidation();
            }

            @Override
            public void afterTextChanged(
                    final Editable editable) {

            }
        });

        mEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(
                    final CharSequence charSequence,
                    final int i,
                    final int i1,
                    final int i2) {
            }

            @Override
            public void onTextChanged(
                    final CharSequence charSequence,
                    final int i,
                    final int i1,
                    final int i2) {
                setupValidation();
            }

            @Override
            public void afterTextChanged(
                    final Editable editable) {

            }
        });

        mMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(
                    final CharSequence charSequence,
                    final int i,
                    final int i1,
                    final int i2) {
            }

            @Override
            public void onTextChanged(
                    final CharSequence charSequence,
                    final int i,
                    final int i1,
                    final int i2) {
                setupValidation();
            }

            @Override
            public void afterTextChanged(
                    final Editable editable) {


            }
        });

        proceedPayment.setOnClickListener(v -> {
            // Reads the guest checkbox even when its row is hidden, in which case the checkbox
            // keeps its layout default.
            notify = guestBookingCheckBox.isChecked();
            // UPI and Tez first have the VPA checked by the presenter: the button is disabled with
            // a checking message, and the outcome arrives through the view callbacks startPayment
            // or showVPAValidationError.
            if (isUPIPayment || isTezPayment) {
                makePaymentButtonUtils.customizeMakePayment(false, CyvozoApplication.languageString.getLangString("VALIDATION_MESSAGE_CHECKING_VPA"));
                if (isVPASelected) {
                    // With a saved VPA picked, the spinner text is checked instead of the typed
                    // field.
                    upiRechargePresenter.validateEnteredVPA(spinner.getSelectedItem().toString());
                } else {
                    upiRechargePresenter.validateEnteredVPA(mVpa.getText().toString());
                }
            } else {
                // Every other mode, isPaypalPayment included, lands here; only the zero-click code
                // takes the extra Simpl steps.
                if (paymentMode.equals(Constants.config.getSimplZeroPaymentCode())) {
                    // An unlinked user first gets a zero-click token, and the SDK callback then
                    // redirects or shows the cancel dialog, so the click ends here.
                    if (!hasUserLinked) {
                        generateZeroClickToken();
                        return;
                    }
                    // A linked user with a redirect URL must finish the SDK redirection step
                    // first: success goes on to the payment manager and failure shows the cancel
                    // dialog. Without a URL the payment starts at once.
                    if (!TextUtils.isEmpty(simplRedirectURL)) {
                        Simpl.getInstance().openRedirectionURL(context, simplRedirectURL).execute(new SimplOTPCallback() {
                            @Override
                            public void onSubscriptionFailed(@org.jetbrains.annotations.Nullable Map<String, String> map) {
                                showCancelDialog();
                            }

                            @Override
                            public void onSubscriptionSuccess(@org.jetbrains.annotations.Nullable Map<String, String> map) {
                                redirectToPaymentManager();
                            }
                        });
                    } else {
                        redirectToPaymentManager();
                    }
                    return;
                } else {
                    redirectToPaymentManager();
                }

            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only when shown as a dialog: the window spans the full width at the bottom over a
        // transparent background, resizes for the soft keyboard so the form stays above it, and
        // uses the payment animation style.
        if (getShowsDialog()) {

            final WindowManager.LayoutParams layoutParams
                    = getDialog().getWindow().getAttributes();
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            getDialog().getWindow().setAttributes(layoutParams);
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
            getDialog().getWindow().
                    setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            getDialog().getWindow().setWindowAnimations(R.style.payment_fragment_animation);
        }
    }


    /**
     * Asks the Simpl SDK for a zero-click token; on success the payment manager starts, and on
     * failure the cancel dialog is shown.
     */
    private void generateZeroClickToken() {
        Simpl.getInstance().generateZeroClickToken(new SimplPreAuthCallback() {
            @Override
            public void onSubscriptionSuccess(@org.jetbrains.annotations.NotNull Map<String, String> map) {
                redirectToPaymentManager();
            }


            @Override
            public void onSubscriptionFailed(@org.jetbrains.annotations.NotNull Map<String, String> map) {
                showCancelDialog();
            }
        });
        // The flag is cleared after the SDK call returns, not inside the callbacks, so a redirect
        // from the success callback sends "isLinked" as false.
        hasUserLinked = false;
    }

    /**
     * A dialog needs the host activity; without one it falls back to a toast built with the
     * application context.
     */
    final void showCancelDialog() {
        if (getActivity() != null) {
            // The close action dismisses through the alertDialog field, which already holds the
            // dialog by the time the user can tap it.
            alertDialog = new AlertDialog.Builder(getActivity())
                    .setView(UIUtils.buildAndReturnView(getActivity(), () -> alertDialog.dismiss()))
                    .setCancelable(true)
                    .create();

            alertDialog.show();
        } else {
            AndroidUtils.createToast(CyvozoApplication.context, CyvozoApplication.languageString.getLangString("SIMPL_PAYMENT_FAILED_POPUP_MESSAGE"));
        }
    }

    /**
     * Returns a fragment with an empty argument bundle, so readArguments finds every key missing:
     * strings come back null, booleans false and numbers zero. Callers that need real values must
     * put them into getArguments() before onCreate runs.
     */
    public static ThirdPartyWalletPaymentFragment newInstance() {
        Bundle args = new Bundle();
        ThirdPartyWalletPaymentFragment fragment = new ThirdPartyWalletPaymentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fills in name, email and mobile from the logged-in user, or from the booking's
     * user data for unpaid bookings.
     */
    public void setupLoggedInTextViews() {
        // Fetched for both branches; the country code check at the end reads it even for unpaid
        // bookings.
        User user = LoginHelper.getUser(context);
        // For an unpaid booking the else branch fills the fields from userModel, even when the
        // user is logged in.
        if (isUserLoggedIn && !userModel.isUnpaidBooking()) {
            // if more than 1 email address/mobile number set of that user then setup for dropdown
            if (user.getEmailSet() != null && user.getEmailSet().size() > 1) {
                emailDropdownContainer.setVisibility(View.VISIBLE);
                emailFieldContainer.setVisibility(View.GONE);

                List<String> emailSet = new ArrayList<>(user.getEmailSet());
                ArrayAdapter<String> adapter =
                        new ArrayAdapter<String>(
                                getActivity(),
                                android.R.layout.simple_spinner_dropdown_item,
                                emailSet);
                emailDropdown.setAdapter(adapter);
                emailDropdown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(
                            AdapterView<?> adapterView,
                            View view,
                            int i,
                            long l) {
                        mEmail.setText(adapterView.getSelectedItem().toString());
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

            } else {
                mEmail.setText(user.getEmail()); // setup directly if only one email exist for that user.
            }

            // same as email setup
            if (user.getPhoneSet() != null && user.getPhoneSet().size() > 1) {
                mobileDropdownContainer.setVisibility(View.VISIBLE);
                List<String> phoneSet = new ArrayList<>(user.getPhoneSet());
                identifier =
                        "+91" + OfferUtil.getInstance().getIdentifier();

                // Moves the identifier's number to the top. For example, with entries ["+91A",
                // "+91B"] and identifier "+91B", index is 1, so the entry is removed and
                // reinserted at 0, giving ["+91B", "+91A"]. Index 0 is already first, and -1 (not
                // found) leaves the list as it is.
                int index = phoneSet.indexOf(identifier);
                if (index > 0) {
                    phoneSet.remove(index);
                    phoneSet.add(0, identifier);
                }

                ArrayAdapter<String> adapter =
                        new ArrayAdapter<String>(
                                getActivity(),
                                android.R.layout.simple_spinner_dropdown_item, phoneSet);
                mobileDropdown.setAdapter(adapter);
                mobileDropdown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(
                            AdapterView<?> adapterView,
                            View view,
                            int i,
                            long l) {
                        // Strips the "+91" prefix from the chosen entry, so mMobile holds the
                        // number without it.
                        mMobile.setText(adapterView.getSelectedItem().toString()
                                .replace("+91", ""));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            } else {
                mMobile.setText(user.getMobile());
            }

            mCardHolderName.setText(user.getName());
        } else {

            // Booking data fills the fields, and making them non-focusable keeps the user from
            // editing them.
            mCardHolderName.setText(userModel.getUserName());
            mEmail.setText(userModel.getUserEmail());
            mMobile.setText(userModel.getUserPhone());
            mCardHolderName.setFocusable(false);
            mEmail.setFocusable(false);
            mMobile.setFocusable(false);

        }

        /*
         * Handle out of country user, and unpaidBooking situation.
         */
        if (TextUtils.isEmpty(user.getCountryCode()) || user.getCountryCode().startsWith("+91")) {
            // An empty country code, or one starting with "+91", refills the mobile field from the
            // account unless the booking is unpaid.
            if (!userModel.isUnpaidBooking()) {
                mMobile.setText(user.getMobile());
            }
        } else {
            // Any other country code clears mMobile, whichever branch filled it above.
            mMobile.setText("");
        }
    }

    /**
     * Logged-out fill: the contact fields come from the booking's userModel and stay editable.
     */
    public void setupLoggedOutTextViews() {
        mCardHolderName.setText(userModel.getUserName());
        mEmail.setText(userModel.getUserEmail());
        mMobile.setText(userModel.getUserPhone());
    }

    /**
     * Every value comes from the argument bundle, so getArguments() must be non-null, which
     * newInstance ensures. Missing keys give null, false or 0.0.
     */
    public void readArguments() {
        Bundle bundle = getArguments();

        simplToken = bundle.getString("simplToken");
        isUPIPayment = bundle.getBoolean("isUPIPayment");
        isTezPayment = bundle.getBoolean("isTezPayment");
        isSimplPayment = bundle.getBoolean("isSimplPayment");

        blockCode = bundle.getString("blockCode");
        sessionId = bundle.getString("sessionId");
        // getDouble returns a primitive that is boxed here, so walletBalance is never null after
        // this line.
        walletBalance = bundle.getDouble("balance");
        totalPrice = bundle.getDouble("billTotal");
        sessionRequiresLogIn = bundle.getBoolean("sessionRequiresLogin");
        paymentMode = bundle.getString("paymentMode");
        // The provider is read as a plain object and cast, so a value of another type throws
        // ClassCastException here.
        walletProvider = (ThirdPartyWallet) bundle.get("walletProvider");
        numberOfSeats = bundle.getInt("numberOfSeats");
        transactionValue = bundle.getDouble("transactionValue");
        offers = bundle.getString("offers");
        billTotal = bundle.getDouble("billTotal");
        hasUserLinked = bundle.getBoolean("isLinked");
        // The flag is inverted: "guest_booking" true gives showGuestBooking false and hides the
        // guest row.
        showGuestBooking = !bundle.getBoolean("guest_booking");
        isPaypalPayment = bundle.getBoolean("isPaypalPayment");
        simplRedirectURL = bundle.getString("simplRedirectUrl");
        // A missing "userData" is replaced by an empty UserModel, so later calls such as
        // isUnpaidBooking() always have an object.
        userModel = (UserModel) bundle.getSerializable("userData");
        if (userModel == null) userModel = new UserModel();
    }

    /**
     * Takes the shared OfferUtil singleton and the login state before readArguments runs.
     */
    public void init() {
        offerUtil = OfferUtil.getInstance();
        // Only a default; readArguments() replaces it with the "paymentMode" argument.
        paymentMode = Constants.config.getWalletPaymentCode();
        // Read once here, so every later login check in this fragment uses this value.
        isUserLoggedIn = LoginHelper.isLoggedIn(context);
    }

    /**
     * Hides the offer panel, shows the form and fills the contact fields. A logged-out user with
     * an unpaid booking also goes to setupLoggedInTextViews, whose else branch fills the fields
     * from the booking.
     */
    private void setupInteractionViews() {
        notEligibleOfferLayout.setVisibility(View.GONE);
        shouldShowViewsContainer.setVisibility(View.VISIBLE);
        if (!isUserLoggedIn && !userModel.isUnpaidBooking()) {
            setupLoggedOutTextViews();
        } else {
            setupLoggedInTextViews();
        }
    }

    /**
     * When OfferUtil reports an applied offer, the payment mode's eligibility decides between the
     * form and the panel. Each mode branch follows one pattern: the offer must apply to that mode
     * or to all modes. Otherwise the INVALID_PAYMENT_MODE text gets the mode's display name in
     * place of the "remove this offer" placeholder, the choose-offer button is wired to
     * AndroidUtils.redirectToPaymentOffers with that mode's code, and the form is hidden.
     */
    private void setupProperViews() {
        if (offerUtil.isOfferApplied()) { // offer is applied on previous page
            // Runs before the per-mode checks below read OfferUtil.
            AndroidUtils.checkOfferEligibility();

            // paymentMode is matched against each configured code in turn, ignoring case, and the
            // first match wins.
            if (paymentMode.equalsIgnoreCase(Constants.config.getPaytmPaymentCode())) {
                if (offerUtil.isOfferApplicableForPT() || offerUtil.isOfferApplicableForALL()) {

                    /* this is for paytm Payment mode */
                    setupInteractionViews();

                } else {
                    notEligibleOfferLayout.setVisibility(View.VISIBLE);

                    ArrayMap<String, String> replacedValues = new ArrayMap<>();
                    replacedValues.put("remove this offer", "PayTm");

                    notApplicableOfferText.setText(CyvozoApplication.languageString
                            .getLangString("INVALID_PAYMENT_MODE", replacedValues));

                    AndroidUtils.redirectToPaymentOffers(context, chooseOffer,
                            blockCode, sessionId, billTotal, numberOfSeats, transactionValue, offers, Constants.config.getPaytmPaymentCode());

                    shouldShowViewsContainer.setVisibility(View.GONE);
                }

            } else if (paymentMode.equalsIgnoreCase(Constants.config.getPayuPaymentCode())) {
                if (!offerUtil.isOfferApplicableForPU() && !offerUtil.isOfferApplicableForALL()) {
                    /* this is for Payu Money Payment mode */
                    notEligibleOfferLayout.setVisibility(View.VISIBLE);

                    ArrayMap<String, String> replacedValues = new ArrayMap<>();
                    replacedValues.put("remove this offer", "PayU Money");

                    notApplicableOfferText.setText(CyvozoApplication.languageString
                            .getLangString("INVALID_PAYMENT_MODE", replacedValues));

                    shouldShowViewsContainer.setVisibility(View.GONE);

                    AndroidUtils.redirectToPaymentOffers(context, chooseOffer,
                            blockCode, sessionId, billTotal, numberOfSeats, transactionValue, offers, Constants.config.getPayuPaymentCode());

                    shouldShowViewsContainer.setVisibility(View.GONE);

                } else {
                    setupInteractionViews();
                }

            } else if (paymentMode.equalsIgnoreCase(Constants.config.getPhonepePaymentCode())) {
                if (!offerUtil.isOfferApplicableForPP() && !offerUtil.isOfferApplicableForALL()) {
                    /* this is for Phone Pe Payment mode */
                    notEligibleOfferLayout.setVisibility(View.VISIBLE);

                    ArrayMap<String, String> replacedValues = new ArrayMap<>();
                    replacedValues.put("remove this offer", "PhonePe");

                    notApplicableOfferText.setText(CyvozoApplication.languageString
                            .getLangString("INVALID_PAYMENT_MODE", replacedValues));

                    shouldShowViewsContainer.setVisibility(View.GONE);

                    AndroidUtils.redirectToPaymentOffers(context, chooseOffer,
                            blockCode, sessionId, billTotal, numberOfSeats, transactionValue, offers, Constants.config.getPhonepePaymentCode());

                    shouldShowViewsContainer.setVisibility(View.GONE);
                } else {
                    setupInteractionViews();
                }

            } else if (paymentMode.equalsIgnoreCase(Constants.config.getSimplZeroPaymentCode())) {
                if (!offerUtil.isOfferApplicableForSP() && !offerUtil.isOfferApplicableForALL()) {
                    /* this is for Simpl Payment mode */
                    notEligibleOfferLayout.setVisibility(View.VISIBLE);

                    ArrayMap<String, String> replacedValues = new ArrayMap<>();
                    replacedValues.put("remove this offer", "Simpl");

                    notApplicableOfferText.setText(CyvozoApplication.languageString
                            .getLangString("INVALID_PAYMENT_MODE", replacedValues));

                    shouldShowViewsContainer.setVisibility(View.GONE);

                    AndroidUtils.redirectToPaymentOffers(context, chooseOffer,
                            blockCode, sessionId, billTotal, numberOfSeats, transactionValue, offers, Constants.config.getSimplZeroPaymentCode());

                    shouldShowViewsContainer.setVisibility(View.GONE);
                } else {
                    setupInteractionViews();
                }

            } else if (paymentMode.equalsIgnoreCase(Constants.config.getUpiPaymentCode())) {
                if (!offerUtil.isOfferApplicableForUP() && !offerUtil.isOfferApplicableForALL()) {
                    /* this is for UPI Payment mode */
                    notEligibleOfferLayout.setVisibility(View.VISIBLE);
                    ArrayMap<String, String> replacedValues = new ArrayMap<>();
                    replacedValues.put("remove this offer", "UPI");

                    notApplicableOfferText.setText(CyvozoApplication.languageString
                            .getLangString("INVALID_PAYMENT_MODE", replacedValues));

                    shouldShowViewsContainer.setVisibility(View.GONE);

                    AndroidUtils.redirectToPaymentOffers(context, chooseOffer,
                            blockCode, sessionId, billTotal, numberOfSeats, transactionValue, offers, Constants.config.getUpiPaymentCode());

                    shouldShowViewsContainer.setVisibility(View.GONE);

                } else {
                    setupInteractionViews();
                }
            } else if (paymentMode.equalsIgnoreCase(Constants.config.getTezByGooglePaymentCode())) {
                if (!offerUtil.isOfferApplicableForTZ() && !offerUtil.isOfferApplicableForALL()) {
                    /* this is for Tez Payment mode */
                    notEligibleOfferLayout.setVisibility(View.VISIBLE);

                    ArrayMap<String, String> replacedValues = new ArrayMap<>();
                    replacedValues.put("remove this offer", "TEZ");

                    notApplicableOfferText.setText(CyvozoApplication.languageString
                            .getLangString("INVALID_PAYMENT_MODE", replacedValues));

                    shouldShowViewsContainer.setVisibility(View.GONE);

                    AndroidUtils.redirectToPaymentOffers(context, chooseOffer,
                            blockCode, sessionId, billTotal, numberOfSeats, transactionValue, offers, Constants.config.getTezByGooglePaymentCode());

                    shouldShowViewsContainer.setVisibility(View.GONE);

                } else {
                    setupInteractionViews();
                }
            } else if (paymentMode.equalsIgnoreCase(Constants.config.getMobikwikPaymentCode())) {
                if (!offerUtil.isOfferApplicableForMK() && !offerUtil.isOfferApplicableForALL()) {
                    /* this is for Mobikwik Money Payment mode */
                    notEligibleOfferLayout.setVisibility(View.VISIBLE);

                    ArrayMap<String, String> replacedValues = new ArrayMap<>();
                    replacedValues.put("remove this offer", "MobiKwik");

                    notApplicableOfferText.setText(CyvozoApplication.languageString
                            .getLangString("INVALID_PAYMENT_MODE", replacedValues));

                    shouldShowViewsContainer.setVisibility(View.GONE);

                    AndroidUtils.redirectToPaymentOffers(context, chooseOffer,
                            blockCode, sessionId, billTotal, numberOfSeats, transactionValue, offers, Constants.config.getMobikwikPaymentCode());

                    shouldShowViewsContainer.setVisibility(View.GONE);

                } else {
                    setupInteractionViews();
                }
            } else if (paymentMode.equalsIgnoreCase(Constants.config.getAmazonPaymentCode())) {
                if (!offerUtil.isOfferApplicableForAP() && !offerUtil.isOfferApplicableForALL()) {
                    /* this is for Amazon Pay Payment mode */
                    notEligibleOfferLayout.setVisibility(View.VISIBLE);
                    ArrayMap<String, String> replacedValues = new ArrayMap<>();
                    replacedValues.put("remove this offer", "Amazon Pay");

                    notApplicableOfferText.setText(CyvozoApplication.languageString
                            .getLangString("INVALID_PAYMENT_MODE", replacedValues));

                    shouldShowViewsContainer.setVisibility(View.GONE);

                    AndroidUtils.redirectToPaymentOffers(context, chooseOffer,
                            blockCode, sessionId, billTotal, numberOfSeats, transactionValue, offers, Constants.config.getAmazonPaymentCode());

                    shouldShowViewsContainer.setVisibility(View.GONE);

                } else {
                    setupInteractionViews();
                }
            } else if (paymentMode.equalsIgnoreCase(Constants.config.getPaypalPaymentCode())) {
                if (!offerUtil.isOfferApplicableForPL() && !offerUtil.isOfferApplicableForALL()) {
                    /* this is for Paypal Payment mode */
                    notEligibleOfferLayout.setVisibility(View.VISIBLE);

                    ArrayMap<String, String> replacedValues = new ArrayMap<>();
                    replacedValues.put("remove this offer", "Paypal");

                    notApplicableOfferText.setText(CyvozoApplication.languageString
                            .getLangString("INVALID_PAYMENT_MODE", replacedValues));

                    shouldShowViewsContainer.setVisibility(View.GONE);

                    AndroidUtils.redirectToPaymentOffers(context, chooseOffer,
                            blockCode, sessionId, billTotal, numberOfSeats, transactionValue, offers, Constants.config.getPaypalPaymentCode());

                    shouldShowViewsContainer.setVisibility(View.GONE);

                } else {
                    setupInteractionViews();
                }
            } else { // default is Ola money
                // A mode that matched none of the codes above ends here and uses the OM flag and
                // the last code from Constants.config for the offer redirect.
                if (!offerUtil.isOfferApplicableForOM() && !offerUtil.isOfferApplicableForALL()) {
                    /* this is for Ola Money Payment mode */
                    notEligibleOfferLayout.setVisibility(View.VISIBLE);

                    ArrayMap<String, String> replacedValues = new ArrayMap<>();
                    replacedValues.put("remove this offer", "Ola Money");

                    notApplicableOfferText.setText(CyvozoApplication.languageString
                            .getLangString("INVALID_PAYMENT_MODE", replacedValues));

                    shouldShowViewsContainer.setVisibility(View.GONE);

                    AndroidUtils.redirectToPaymentOffers(context, chooseOffer,
                            blockCode, sessionId, billTotal, numberOfSeats, transactionValue, offers, Constants.config.getOlaPaymentCode());

                    shouldShowViewsContainer.setVisibility(View.GONE);
                } else {
                    setupInteractionViews();
                }
            }

        } else { // offer is not applied on previous page
            // Without an applied offer the form is always shown.
            setupInteractionViews();
            // A linked user in zero-click mode also sees the balance row, which KotlinListUtil
            // turns into an unlink link using the OfferUtil identifier.
            if (hasUserLinked && paymentMode.equalsIgnoreCase(Constants.config.getSimplZeroPaymentCode())) {
                balanceLabel.setVisibility(View.VISIBLE);
                KotlinListUtil.setupUnlinkView(new ClickableSpan() {
                                                   @Override
                                                   public void onClick(@NonNull View view) {
                                                       // The dialog opens only while the fragment still has
                                                       // a fragment manager, because requireActivity()
                                                       // throws once the fragment is detached.
                                                       if (getFragmentManager() != null) {
                                                           KotlinListUtil.showUnlinkSimplDialog(requireActivity());
                                                       }
                                                   }

                                                   @Override
                                                   public void updateDrawState(TextPaint ds) {
                                                       // Keeps the span's link styling but drops the
                                                       // underline.
                                                       super.updateDrawState(ds);
                                                       ds.setUnderlineText(false);
                                                   }
                                               },
                        OfferUtil.getInstance().getIdentifier(),
                        balanceLabel,
                        requireActivity());
            }
        }
    }

    /**
     * Gathers the current field values and hands them, with the payment flags and billTotal, to
     * AndroidUtils.validateFields together with makePaymentButtonUtils; nothing is returned, so
     * its only effect is on the button. The redirect URL goes in only as a presence flag.
     */
    final void setupValidation() {
        // The VPA source follows isVPASelected, the same rule the submit click and
        // redirectToPaymentManager use.
        final String vpa = isVPASelected ?
                spinner.getSelectedItem().toString() : mVpa.getText().toString();

        AndroidUtils.validateFields(
                false,
                mCardHolderName.getText().toString(),
                mEmail.getText().toString(),
                mMobile.getText().toString(),
                "",
                vpa,
                makePaymentButtonUtils,
                isSimplPayment, isUPIPayment,
                userModel.isUnpaidBooking(),
                false,
                hasUserLinked,
                !TextUtils.isEmpty(simplRedirectURL),
                billTotal
        );
    }

    /**
     * Reached from the submit click, the Simpl SDK callbacks and startPayment. It packs the form
     * and the booking values into an intent for ThirdPartyPaymentManagerActivity and starts it.
     */
    final void redirectToPaymentManager() {
        // Without an access token, the typed contact details are copied into userModel and the
        // name is stored under "username" in the "Alarm" preferences.
        if (Constants.accessToken == null) {
            userModel.setUserEmail(mEmail.getText().toString());
            userModel.setUserName(mCardHolderName.getText().toString());
            userModel.setUserPhone(mMobile.getText().toString());

            SharedPrefUtil.getInstance(getContext(), "Alarm")
                    .putString("username", mCardHolderName.getText().toString());
        }

        if (makePaymentButtonUtils != null) {
            // Re-enables the button with the payment label and total, replacing the disabled
            // checking state set by the UPI click path.
            makePaymentButtonUtils.customizeMakePayment(true, CyvozoApplication.languageString.getLangString("PAYMENT_BUTTON"), billTotal);
        }


        AnalyticsManager.Companion.getInstance(requireContext()).sendEvent("payment", "started", "payU");

        String cardHolderName = mCardHolderName.getText().toString();
        String mobile = mMobile.getText().toString();
        // Uses the same VPA source rule as setupValidation.
        String vpa = isVPASelected ?
                spinner.getSelectedItem().toString() : mVpa.getText().toString();

        String email = mEmail.getText().toString();
        Intent intent = new Intent(getActivity(), ThirdPartyPaymentManagerActivity.class);
        // Clears the shared offer state, identifier and linked flag before the activity starts;
        // the intent takes its values from this fragment's fields, so the reset does not change
        // what is sent.
        OfferUtil.getInstance().reset();
        OfferUtil.getInstance().setIdentifier("");
        OfferUtil.getInstance().setUserLinked(false);
        intent.putExtra("sessionRequiresLogin", sessionRequiresLogIn);
        intent.putExtra("blockCode", blockCode);
        intent.putExtra("isLinked", hasUserLinked);
        intent.putExtra("sessionId", sessionId);
        intent.putExtra("vpa", vpa);
        intent.putExtra("shouldSaveVPA", shouldSaveVPA);
        intent.putExtra("isUPIPayment", isUPIPayment);
        intent.putExtra("isTezPayment", isTezPayment);
        intent.putExtra("cardHolderName", cardHolderName);
        intent.putExtra("email", email);
        intent.putExtra("mobile", mobile);
        intent.putExtra("paymentMode", paymentMode);
        intent.putExtra("isSimplPayment", isSimplPayment);
        intent.putExtra("notify", notify);
        intent.putExtra("walletProvider", walletProvider);
        intent.putExtra("simplToken", simplToken);
        // IS_FNB, FNB_ID and the promo code are passed through as they stand. When absent they
        // arrive as false and null.
        if (getArguments() != null) {
            intent.putExtra("IS_FNB", getArguments().getBoolean("IS_FNB"));
            intent.putExtra("FNB_ID", getArguments().getString("FNB_ID"));
            intent.putExtra("promoCode", getArguments().getString("promoCode"));
        }
        startActivity(intent);
    }

    @Override
    public void showLoader() {
        progressWheel.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoader() {
        progressWheel.setVisibility(View.GONE);
    }

    @Override
    public void showVPAValidationError() {
        // Acts only while the fragment is added, because getString needs a context; it marks the
        // typed field, hides the loader and disables the button.
        if (isAdded()) {
            mVpa.setError(getString(R.string.enter_valid_vpa));
            progressWheel.setVisibility(View.GONE);
            makePaymentButtonUtils.customizeMakePayment(false, CyvozoApplication.languageString.getLangString("VALIDATION_MESSAGE_VPA"));
        }
    }

    /**
     * The presenter's go-ahead callback starts the payment the same way the other paths do.
     */
    @Override
    public void startPayment() {
        redirectToPaymentManager();
    }

    @Override
    public void showDropDown(@NonNull final List<Object> list) {
        // The list becomes a prompt at position 0 followed by the saved entries in their given
        // order. For example, ["a@b", "c@d"] gives [prompt, "a@b", "c@d"], and picking position 2
        // sets isVPASelected and validates with "c@d".
        if (isAdded()) {
            spinner.setVisibility(View.VISIBLE);

            final List<String> dropDownItems = new ArrayList<>();
            if (isTezPayment) {
                dropDownItems.add(CyvozoApplication.languageString.getLangString("GOOGLE_PAY_PROMPT"));
            } else {
                dropDownItems.add(CyvozoApplication.languageString.getLangString("SAVED_VPA_PROMPT"));
            }

            // Arrays.copyOf with String[].class throws ArrayStoreException if any element is not a
            // String, so the list must hold only strings.
            Collections.addAll(dropDownItems, Arrays.copyOf(list.toArray(), list.size(), String[].class));

            final ArrayAdapter<String> adapter = new ArrayAdapter<>(
                    requireActivity(),
                    android.R.layout.simple_spinner_item,
                    dropDownItems);

            // The closed spinner uses the simple item layout and the open list uses the dropdown
            // layout.
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(adapter);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public final void onItemSelected(
                        final AdapterView<?> parent,
                        final View view,
                        final int position,
                        final long id) {
                    /* Position 0 is the prompt entry, not a saved VPA. */
                    if (position == 0) {
                        // Back to typed entry.
                        isVPASelected = false;
                        setupVPAListener();
                    } else {
                        // A saved entry replaces the typed field as the VPA source, so the whole
                        // form is checked again with it.
                        isVPASelected = true;
                        setupValidation();
                    }
                }

                @Override
                public final void onNothingSelected(final AdapterView<?> parent) {
                }
            });
        }
    }

    @Override
    public void hideDropDown() {
        // Hides only the spinner; isVPASelected keeps its last value.
        spinner.setVisibility(View.GONE);
    }

    /**
     * Card callbacks of the shared view contract; this screen shows no cards, so they do nothing.
     */
    @Override
    public void cardDeleted() {

    }

    @Override
    public void cardNotDeleted() {

    }

    @Override
    public void willDeleteCard() {

    }

    @Override
    public void willFetchSavedCard() {

    }

    @Override
    public void onSavedCardFetched(final List<Card> list) {

    }

    @Override
    public void onSavedCardNotFetched() {

    }

    @Override
    public void willDeleteVPA() {
        // Disables the delete button with a progress label; vpaDeleted or vpaNotDeleted then
        // updates it.
        deleteVPAButton.setText("Deleting VPA..");
        deleteVPAButton.setEnabled(false);
    }

    @Override
    public void vpaDeleted() {
        // Removes the saved-VPA controls, reloads the saved entries through the presenter and
        // empties the cached list in AssistedBookingKotlinData.
        deleteVPAButton.setVisibility(View.GONE);
        savedVPALabel.setVisibility(View.GONE);
        mVpa.setVisibility(View.VISIBLE);
        upiRechargePresenter.getVPA();
        AssistedBookingKotlinData.Companion.getInstance().setSavedVPA(new ArrayList<>());
        // The deleted VPA is no longer selected: the typed one is used and checked again.
        isVPASelected = false;
        setupVPAListener();
    }

    @Override
    public void vpaNotDeleted() {
        // Restores the delete label and button so the user can retry, checks the VPA again and
        // shows a failure toast.
        deleteVPAButton.setText(CyvozoApplication.languageString.getLangString("SAVED_VPA_DELETE"));
        deleteVPAButton.setEnabled(true);
        setupVPAListener();
        AndroidUtils.createToast(getActivity(), "Failed to delete VPA, please try again.");
    }

    /**
     * Builds the Dagger component with the app module and a net module that receives this fragment
     * as its view, then injects upiRechargePresenter into it.
     */
    public void setPresenter(final UPIRechargeContract.UPIRechargePresenter presenter) {
        DaggerCyvozoNetComponent.builder()
                .cyvozoAppModule(new CyvozoAppModule(requireActivity().getApplication()))
                .cyvozoNetModule(new CyvozoNetModule(Constants.PURCHASE_URL, this, null))
                .build().inject(this);
    }

    /**
     * Returning false leaves the action unconsumed, so the default handling for the keyboard
     * action still runs.
     */
    @Override
    public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        return false;
    }
}
