package in.cyvozo.android;

import java.io.Serializable;

/**
 * What a common dialog shows: title, descriptions, button texts and type. Kept in the dialog
 * fragment's arguments, so it is Serializable.
 */
public class JTDialogConfig implements Serializable {

    public enum DialogType {NORMAL, SIMPL}

    public final String title;
    public final String descOne;
    public final String descTwo;
    public final String positiveButtonText;
    public final String negativeButtonText;
    public final DialogType dialogType;
    /** The caller's flag: rate limiting for the dialog fragments, success for a result dialog. */
    public final boolean state;

    public JTDialogConfig(String title, String descOne, String descTwo, String positiveButtonText,
                          String negativeButtonText, DialogType dialogType, boolean state) {
        this.title = title;
        this.descOne = descOne;
        this.descTwo = descTwo;
        this.positiveButtonText = positiveButtonText;
        this.negativeButtonText = negativeButtonText;
        this.dialogType = dialogType;
        this.state = state;
    }
}
