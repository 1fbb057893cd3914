/*
 * Shows the same non-cancelable dialog as JTCommonDialogFragment, with a title, a description and
 * two buttons. Here the click listener travels inside the JTDialogConfigTwo serialized in the
 * arguments instead of coming from the host. onCreateDialog reads the config and builds the NORMAL
 * layout or, for SIMPL, the same layout without the negative button. The Callback overload adapts
 * the two listener methods to onFirstButton and onSecondButton, passing the dialog itself.
 * Companion forwards to the listener overload unchanged.
 */
package in.cyvozo.android.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import in.arunacinemas.android.R;
import in.cyvozo.android.JTDialogConfigTwo;
import in.cyvozo.android.util.JtUtilKt;
import in.cyvozo.android.view.JTCustomMediumTextView;
import in.cyvozo.android.view.JTCustomTextView;

public class JTCommonDialogFragmentTwo extends DialogFragment {

	private Button negativeButton;

	private AlertDialog alertDialog;

	/**
	 * Copied from the config in buildAndReturnView. It may be null, in which case the buttons only
	 * dismiss the dialog.
	 */
	private OnDialogFragmentClickListener onDialogFragmentClickListener;

	public static JTCommonDialogFragmentTwo newInstance(String title, String desc_one, String desc_two, String positiveString,
	                                                    String negativeString, JTDialogConfigTwo.DialogType dialogType,
	                                                    boolean isRateLimit, OnDialogFragmentClickListener onDialogFragmentClickListener) {
		JTCommonDialogFragmentTwo jtCommonAlertDialog = new JTCommonDialogFragmentTwo();

		// Because the listener is stored in the config, onCreateDialog can recover it from the
		// arguments together with the texts.
		JTDialogConfigTwo jtDialogConfig = new JTDialogConfigTwo(onDialogFragmentClickListener, title,
				desc_one, desc_two, positiveString, negativeString, dialogType, isRateLimit);

		Bundle args = new Bundle();
		args.putSerializable("ARG_DIALOG_CONFIG", jtDialogConfig);
		jtCommonAlertDialog.setArguments(args);
		return jtCommonAlertDialog;
	}

	/** The Callback form: the positive button is the first, the negative the second. */
	public static JTCommonDialogFragmentTwo newInstance(String title, String desc_one, String desc_two, String positiveString,
	                                                    String negativeString, JTDialogConfigTwo.DialogType dialogType,
	                                                    boolean isRateLimit, Callback callback) {
		// One-element array: the anonymous listener needs the fragment, which does not exist until
		// newInstance returns. An inner class can only capture an effectively final variable, so
		// it captures the array and reads slot 0 at click time.
		JTCommonDialogFragmentTwo[] dialog = new JTCommonDialogFragmentTwo[1];
		dialog[0] = newInstance(title, desc_one, desc_two, positiveString, negativeString, dialogType, isRateLimit,
				new OnDialogFragmentClickListener() {
					@Override
					public void onPositiveButtonClicked() {
						// isChecked is always false from this adapter.
						callback.onFirstButton(dialog[0], false);
					}

					@Override
					public void onNegativeButtonClicked() {
						callback.onSecondButton(dialog[0], false);
					}
				});
		return dialog[0];
	}

	/** The Kotlin-style call form some callers use. */
	public static final class Companion {
		public static JTCommonDialogFragmentTwo newInstance(String title, String desc_one, String desc_two, String positiveString,
		                                                    String negativeString, JTDialogConfigTwo.DialogType dialogType,
		                                                    boolean isRateLimit, OnDialogFragmentClickListener listener) {
			return JTCommonDialogFragmentTwo.newInstance(title, desc_one, desc_two, positiveString, negativeString, dialogType, isRateLimit, listener);
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		JTDialogConfigTwo jtDialogConfig = (JTDialogConfigTwo) getArguments().getSerializable("ARG_DIALOG_CONFIG");
		// Both the fragment and the builder are set non-cancelable, so only the two buttons close
		// the dialog.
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

	private AlertDialog buildNormalDialog(JTDialogConfigTwo jtDialogConfig) {
		alertDialog = new AlertDialog.Builder(getActivity())
				.setView(buildAndReturnView(jtDialogConfig)).setCancelable(false)
				.create();
		return alertDialog;
	}

	private View buildAndReturnView(JTDialogConfigTwo jtDialogConfig) {
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View view = inflater.inflate(R.layout.common_dialog_layout, null);

		JTCustomMediumTextView dialogTitle;
		JTCustomTextView dialogDesc;
		dialogTitle = view.findViewById(in.cyvozo.android.R.id.dialog_title);
		dialogDesc = view.findViewById(in.cyvozo.android.R.id.dialog_desc);

		dialogTitle.setText(jtDialogConfig.title);
		dialogDesc.setText(jtDialogConfig.descOne);

		Button positiveButton = view.findViewById(in.cyvozo.android.R.id.dialog_positive_button);
		negativeButton = view.findViewById(in.cyvozo.android.R.id.dialog_negtaive_button);
		positiveButton.setText(jtDialogConfig.positiveButtonText);
		negativeButton.setText(jtDialogConfig.negativeButtonText);

		//callback
		this.onDialogFragmentClickListener = jtDialogConfig.onDialogFragmentClickListener;

		negativeButton.setOnClickListener((View v) -> {
			// alertDialog is set as soon as the builder returns, before any click can arrive.
			// Dismissing comes first, so the listener runs while the dialog is already closing.
			alertDialog.dismiss();
			if (onDialogFragmentClickListener != null) {
				onDialogFragmentClickListener.onNegativeButtonClicked();
			}
		});

		positiveButton.setOnClickListener((View v) -> {
			alertDialog.dismiss();
			if (onDialogFragmentClickListener != null) {
				onDialogFragmentClickListener.onPositiveButtonClicked();
			}
		});

		JtUtilKt.alignDialog(jtDialogConfig, view, positiveButton, negativeButton);
		return view;
	}


	private AlertDialog buildSimplCancelDialog(JTDialogConfigTwo jtDialogConfig) {
		// Building the view first assigns negativeButton, which is then hidden, leaving only the
		// positive button.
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

	/** Answers with the dialog. The dialog is not cancelable, so only the two buttons report. */
	public interface Callback {
		void onFirstButton(DialogFragment fragment, boolean isChecked);

		void onSecondButton(DialogFragment fragment, boolean isChecked);

		void onCancel(DialogFragment fragment);

		void onOutsideClick(DialogFragment fragment);
	}
}
