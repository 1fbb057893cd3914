package in.cyvozo.android.ui.fragments;

/**
 * A JTCommonDialogFragmentTwo listener with a third, neutral answer. The common dialog has no
 * neutral button, so only the positive and negative answers arrive from it.
 */
public interface JTDialogCallbackTwo extends JTCommonDialogFragmentTwo.OnDialogFragmentClickListener {
    void onNeutralButtonClicked();
}
