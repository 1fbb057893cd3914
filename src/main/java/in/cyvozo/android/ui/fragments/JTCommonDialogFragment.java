/*
 * Shows a non-cancelable confirmation dialog with a title, a description and up to two buttons. It
 * is built from a JTDialogConfig that newInstance serializes into the arguments. onCreateDialog
 * reads that config and picks the layout by dialog type: NORMAL shows both buttons and SIMPL hides
 * the negative one. Each button dismisses the dialog and then reports to the listener that
 * getActivityInstance supplies. The negative button also informs the rate-limit listener when one
 * is set.
 */
package in.cyvozo.android.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import in.arunacinemas.android.R;
import in.cyvozo.android.JTDialogConfig;
import in.cyvozo.android.CyvozoApplication;
import in.cyvozo.android.util.JtUtilKt;
import in.cyvozo.android.view.JTCustomMediumTextView;
import in.cyvozo.android.view.JTCustomTextView;

public class JTCommonDialogFragment extends BaseDialogFragment<JTCommonDialogFragment.OnDialogFragmentClickListener> {

    /**
     * When non-null, the negative button notifies this listener after the main one.
     */
    private transient OnDialogRateLimitClickListener onDialogRateLimitClickListener;
    private Button negativeButton;
    /**
     * Assigned when the dialog is built; both button handlers dismiss through it.
     */
    private AlertDialog alertDialog;

    /**
     * This is the only path here that fills ARG_DIALOG_CONFIG, and onCreateDialog reads it without
     * a null check, so the fragment must be created through this method.
     */
    public static JTCommonDialogFragment newInstance(String title, String desc_one, String desc_two, String positiveString,
                                                     String negativeString,
                                                     JTDialogConfig.DialogType dialogType, boolean isRateLimit) {
        JTCommonDialogFragment jtCommonAlertDialog = new JTCommonDialogFragment();
        JTDialogConfig jtDialogConfig = new JTDialogConfig(
                title,
                desc_one,
                desc_two,
                positiveString,
                negativeString,
                dialogType, isRateLimit);

        Bundle args = new Bundle();
        args.putSerializable("ARG_DIALOG_CONFIG", jtDialogConfig);
        jtCommonAlertDialog.setArguments(args);

        return jtCommonAlertDialog;
    }

    /**
     * Builds the dialog asking to confirm cancelling a booking in progress.
     */
    public static JTCommonDialogFragment buildPaymentInProgressDialog() {
        // The second description is empty; buildAndReturnView shows only the title and the first
        // description.
        return newInstance(
                CyvozoApplication.languageString.getLangString("CANCEL_BOOKING_FLOW_POPUP_TITLE"),
                CyvozoApplication.languageString.getLangString("CANCEL_BOOKING_FLOW_POPUP_MESSAGE"),
                "",
                CyvozoApplication.languageString.getLangString("CANCEL_BOOKING_FLOW_POPUP_CONFIRM_BUTTON"),
                CyvozoApplication.languageString.getLangString("CANCEL_BOOKING_FLOW_POPUP_CANCEL_BUTTON"),
                JTDialogConfig.DialogType.NORMAL, false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Read from the arguments rather than from a field, so the config is still there when the
        // fragment is recreated after a configuration change.
        JTDialogConfig jtDialogConfig = (JTDialogConfig) getArguments().getSerializable("ARG_DIALOG_CONFIG");
        // Together with the builder's setCancelable(false), this makes the two buttons the only
        // way to close the dialog.
        setCancelable(false);
        switch (jtDialogConfig.dialogType) {
            case NORMAL:
                return buildNormalDialog(jtDialogConfig);
            case SIMPL:
                return buildSimplCancelDialog(jtDialogConfig);
        }

        // Any dialog type not matched above falls back to the normal layout.
        return buildNormalDialog(jtDialogConfig);
    }

    private AlertDialog buildNormalDialog(final JTDialogConfig jtDialogConfig) {
        alertDialog = new AlertDialog.Builder(getActivity())
                .setView(buildAndReturnView(jtDialogConfig)).setCancelable(false)
                .create();
        return alertDialog;
    }

    private View buildAndReturnView(final JTDialogConfig jtDialogConfig) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.common_dialog_layout, null);

        JTCustomMediumTextView dialogTitle;
        JTCustomTextView dialogDesc;
        dialogTitle = view.findViewById(in.cyvozo.android.R.id.dialog_title);
        dialogDesc = view.findViewById(in.cyvozo.android.R.id.dialog_desc);

        dialogTitle.setText(jtDialogConfig.title);
        dialogDesc.setText(jtDialogConfig.descOne);

        Button btnPositive = view.findViewById(in.cyvozo.android.R.id.dialog_positive_button);
        // Kept in a field so buildSimplCancelDialog can hide it after the view is built.
        negativeButton = view.findViewById(in.cyvozo.android.R.id.dialog_negtaive_button);
        btnPositive.setText(jtDialogConfig.positiveButtonText);
        negativeButton.setText(jtDialogConfig.negativeButtonText);

        negativeButton.setOnClickListener((View v) -> {
            // alertDialog is assigned only after this view is returned to the builder, but clicks
            // come only once the dialog is shown, so it is set by then.
            alertDialog.dismiss();
            getActivityInstance().onNegativeButtonClicked();
            if (onDialogRateLimitClickListener != null) {
                onDialogRateLimitClickListener.onRateLimitPositiveClicked();
            }
        });

        btnPositive.setOnClickListener((View v) -> {
            alertDialog.dismiss();
            getActivityInstance().onPositiveButtonClicked();
        });

        JtUtilKt.alignDialog(jtDialogConfig, view, btnPositive, negativeButton);
        return view;
    }

    private AlertDialog buildSimplCancelDialog(final JTDialogConfig jtDialogConfig) {
        // The view must be built first because building it assigns negativeButton, which is then
        // hidden.
        View view = buildAndReturnView(jtDialogConfig);
        if (negativeButton != null) {
            negativeButton.setVisibility(View.GONE);
        }
        alertDialog = new AlertDialog.Builder(getActivity())
                .setView(view).setCancelable(false)
                .create();
        return alertDialog;
    }

    public interface OnDialogFragmentClickListener {
        void onPositiveButtonClicked();

        void onNegativeButtonClicked();
    }

    public interface OnDialogRateLimitClickListener {
        void onRateLimitPositiveClicked();
    }
}
