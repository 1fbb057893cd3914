package in.cyvozo.android.callbacks;

import android.os.Bundle;

import in.cyvozo.android.ui.fragments.JTCommonDialogFragmentTwo;

/**
 * Dialog answer as confirm (onCallback) or cancel, each with a data Bundle. It is a
 * JTCommonDialogFragmentTwo listener: the positive button confirms, the negative one cancels.
 */
public interface JTDialogCallback extends JTCommonDialogFragmentTwo.OnDialogFragmentClickListener {
    void onCallback(Bundle data);

    void onCancel(Bundle data);

    @Override
    default void onPositiveButtonClicked() {
        onCallback(new Bundle());
    }

    @Override
    default void onNegativeButtonClicked() {
        onCancel(new Bundle());
    }
}
