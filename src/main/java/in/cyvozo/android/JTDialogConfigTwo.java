package in.cyvozo.android;

import in.cyvozo.android.ui.fragments.JTCommonDialogFragmentTwo;

/**
 * A JTDialogConfig that also carries the click listener. The listener is transient: it is not
 * Serializable and does not outlive the process.
 */
public class JTDialogConfigTwo extends JTDialogConfig {

    public final transient JTCommonDialogFragmentTwo.OnDialogFragmentClickListener onDialogFragmentClickListener;

    public JTDialogConfigTwo(JTCommonDialogFragmentTwo.OnDialogFragmentClickListener onDialogFragmentClickListener,
                             String title, String descOne, String descTwo, String positiveButtonText,
                             String negativeButtonText, DialogType dialogType, boolean isRateLimit) {
        super(title, descOne, descTwo, positiveButtonText, negativeButtonText, dialogType, isRateLimit);
        this.onDialogFragmentClickListener = onDialogFragmentClickListener;
    }
}
