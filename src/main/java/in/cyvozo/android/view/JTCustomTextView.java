/*
 * Sets a font from the app's assets on each view as it is built; subclasses choose the file by
 * overriding fontPath, which the constructor calls.
 */
package in.cyvozo.android.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import android.graphics.Typeface;

/** Text in the app's regular face (assets/fonts/Roboto-Regular.ttf). */
public class JTCustomTextView extends AppCompatTextView {

    public JTCustomTextView(Context context) {
        this(context, null);
    }

    public JTCustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Skipped in the layout editor's preview; outside it, each view creates its own Typeface
        // from the asset file.
        if (!isInEditMode()) {
            setTypeface(Typeface.createFromAsset(context.getAssets(), fontPath()));
        }
    }

    protected String fontPath() {
        return "fonts/Roboto-Regular.ttf";
    }
}
