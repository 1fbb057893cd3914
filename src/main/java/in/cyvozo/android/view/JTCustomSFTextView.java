/*
 * Overrides only fontPath, so the base constructor applies the display font from assets in place
 * of the regular one.
 */
package in.cyvozo.android.view;

import android.content.Context;
import android.util.AttributeSet;

/** Text in the app's display face (assets/fonts/sf.ttf). */
public class JTCustomSFTextView extends JTCustomTextView {

    public JTCustomSFTextView(Context context) {
        super(context);
    }

    public JTCustomSFTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String fontPath() {
        return "fonts/sf.ttf";
    }
}
