/*
 * Overrides only fontPath; the base constructor calls it, so each view starts with the medium font
 * from the app's assets.
 */
package in.cyvozo.android.view;

import android.content.Context;
import android.util.AttributeSet;

/** Text in the app's medium face (assets/fonts/Roboto Medium.ttf). */
public class JTCustomMediumTextView extends JTCustomTextView {

    public JTCustomMediumTextView(Context context) {
        super(context);
    }

    public JTCustomMediumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String fontPath() {
        return "fonts/Roboto Medium.ttf";
    }
}
