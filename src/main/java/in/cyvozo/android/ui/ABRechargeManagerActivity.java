/*
 * Waits on a UPI payment by asking the injected presenter to verify a virtual payment address
 * every two seconds. It finishes with RESULT_OK or RESULT_CANCELED when the presenter calls
 * onVerifySuccess or onVerifyFailure. The address comes from the shared AssistedBookingKotlinData:
 * its vpa if the intent flag "fromWallet" is set, otherwise its upiVpa. A "savedVPASelected" flag
 * returns RESULT_OK at once without polling. Cancel, back and the home button all open one
 * confirmation dialog, and confirming it cancels the result; polling stops on either verdict and
 * in onDestroy.
 */
package in.cyvozo.android.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import javax.inject.Inject;

import in.arunacinemas.android.R;
import in.cyvozo.android.AssistedBookingKotlinData;
import in.cyvozo.android.Constants;
import in.cyvozo.android.DaggerCyvozoNetComponent;
import in.cyvozo.android.JTDialogConfigTwo;
import in.cyvozo.android.CyvozoAppModule;
import in.cyvozo.android.CyvozoNetModule;
import in.cyvozo.android.mvp_upi_recharge.UPIRechargeContract;
import in.cyvozo.android.ui.fragments.JTCommonDialogFragmentTwo;
import in.cyvozo.android.util.JtUtilKt;
import in.cyvozo.android.view.JTCustomSFTextView;

import static in.cyvozo.android.CyvozoApplication.languageString;

public class ABRechargeManagerActivity extends BaseActivity implements UPIRechargeContract.UPIShortfallView {
    /**
     * Filled by Dagger in onCreate and null until then; the injection runs before
     * pollForVerifyVPA, so the presenter exists by the time the first delayed run fires.
     */
    @Inject
    UPIRechargeContract.UPIShortfallPresenter upiShortfallPresenter;
    private JTCustomSFTextView transitionTextContent;
    private ImageView transitionImage;
    private ConstraintLayout transitionViewsContainer;
    private Button transitionButton;
    private AssistedBookingKotlinData assistedBookingKotlinData;
    /**
     * Created with no looper argument, so it posts to the thread that constructs the activity.
     */
    private Handler handler = new Handler();
    /**
     * The current polling task, kept so stopPoll can remove exactly this task.
     */
    private Runnable runnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ab);
        Toolbar toolbar = findViewById(in.cyvozo.android.R.id.actionBar);
        setSupportActionBar(toolbar);
        setupActionBar();

        DaggerCyvozoNetComponent.builder()
                .cyvozoAppModule(new CyvozoAppModule(getApplication()))
                .cyvozoNetModule(new CyvozoNetModule(Constants.PURCHASE_URL, null, this))
                .build()
                .inject(this);

        assistedBookingKotlinData = AssistedBookingKotlinData.Companion.getInstance();

        // With no extras no polling starts, and the screen only shows the waiting text.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().getBoolean("savedVPASelected")) {
                // Returns before the views are looked up, because the activity is already
                // finishing.
                setResult(RESULT_OK);
                finish();
                return;
            } else if(getIntent().getExtras().getBoolean("fromWallet")) {
                pollForVerifyVPA(assistedBookingKotlinData.getVpa());
            } else {
                pollForVerifyVPA(assistedBookingKotlinData.getUpiVpa());
            }
        }

        // These views must be set before willVerifyVPA runs, since it touches all four.
        transitionImage = findViewById(in.cyvozo.android.R.id.transition_image);
        transitionTextContent = findViewById(in.cyvozo.android.R.id.transition_text_content);
        transitionViewsContainer = findViewById(in.cyvozo.android.R.id.transition_views_container);
        transitionButton = findViewById(in.cyvozo.android.R.id.transition_button);

        transitionViewsContainer.setVisibility(View.VISIBLE);
        transitionImage.setBackgroundResource(R.drawable.payment_progress_illustration);
        transitionTextContent.setText(languageString.getLangString("UPI_ACCEPT"));
    }

    @Override
    protected void setupActionBar() {
        super.setupActionBar();
        getSupportActionBar().setTitle(languageString.getLangString("ASSISTED_BOOKING_CHOOSE_PAYMENT_MODE_BUTTON"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void willVerifyVPA() {
        transitionViewsContainer.setVisibility(View.VISIBLE);
        transitionImage.setBackgroundResource(R.drawable.payment_progress_illustration);
        // The two language strings are joined with no separator between them.
        transitionTextContent.setText(languageString.getLangString("UPI_ACCEPT") + languageString.getLangString("UPI_NOTICE"));
        transitionButton.setVisibility(View.VISIBLE);
        transitionButton.setText(languageString.getLangString("OFFER_LOGIN_REQUIRED_POPUP_CANCEL_BUTTON"));
        // Any exception while showing the dialog becomes a generic error toast instead of a crash.
        transitionButton.setOnClickListener(v -> {
            try {
                showCancelDialog();
            }
            catch (Exception e) {
                JtUtilKt.genericErrorToast(this);
            }
        });
    }

    private void showCancelDialog() {
        JTCommonDialogFragmentTwo dialog = JTCommonDialogFragmentTwo
                .newInstance(
                        languageString.getLangString("CANCEL_PAYMENT"),
                        languageString.getLangString("CANCEL_PENDING_UPI_PAYMENT_POPUP_MESSAGE"),
                        "",
                        languageString.getLangString("CANCEL_PENDING_UPI_PAYMENT_POPUP_CONFIRM_BUTTON"),
                        languageString.getLangString("CANCEL_BOOKING_FLOW_POPUP_CANCEL_BUTTON"),
                        JTDialogConfigTwo.DialogType.NORMAL,
                        false,
                        new JTCommonDialogFragmentTwo.OnDialogFragmentClickListener() {
                            @Override
                            public void onPositiveButtonClicked() {
                                // Confirming sets RESULT_CANCELED and finishes. The negative
                                // button does nothing, so polling keeps running.
                                setResult(RESULT_CANCELED);
                                ABRechargeManagerActivity.this.onBackPressed();
                                finish();
                            }

                            @Override
                            public void onNegativeButtonClicked() {
                            }
                        }
                );
        dialog.show(getSupportFragmentManager(), "dialog");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            showCancelDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * super is not called, so back never leaves directly; the dialog is the only way out.
     */
    @Override
    public void onBackPressed() {
        showCancelDialog();
    }

    @Override
    public void onVerifySuccess() {
        // Stops polling before finishing, so no further verifyVPA call goes out after the result
        // is set.
        stopPoll();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onVerifyFailure() {
        stopPoll();
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * The task posts itself again after each verify call, so calls go out at about 2 s, 4 s, 6 s
     * and so on until removed. Even the first call waits 2 s. The vpa is captured once, so later
     * changes to the shared data are not seen.
     */
    private void pollForVerifyVPA(String vpa) {
        runnable = new Runnable() {
            @Override
            public void run() {
                upiShortfallPresenter.verifyVPA(vpa);
                handler.postDelayed(this, 2000);
            }
        };
        handler.postDelayed(runnable, 2000);
    }

    /**
     * Removes only pending posts of the current task. A second call, such as onDestroy after
     * onVerifySuccess, finds nothing left to remove.
     */
    private void stopPoll() {
        if(handler!=null) {
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also covers leaving without a verdict, for example after confirming the cancel dialog.
        stopPoll();
    }
}
