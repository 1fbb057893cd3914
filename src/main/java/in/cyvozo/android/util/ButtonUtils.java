/*
 * Wraps one Button and switches it between an available look and a greyed-out look for seat,
 * payment and coupon actions. The two config colours are read from Constants.config once, when the
 * class is first loaded. The config must therefore be in place before any ButtonUtils is used, and
 * later config changes are not picked up. Each customize method sets the clickable or enabled
 * state, the background and, where given, the text in one call.
 */
package in.cyvozo.android.util;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.Button;

import in.arunacinemas.android.R;
import in.cyvozo.android.Constants;

public class ButtonUtils {

    private Button buttonReference;
    private static final int GREYED_OUT_COLOR = Constants.config.getColors().getSeatUnavailableColor();
    private static final int AVAILABLE_COLOR = Constants.config.getColors().getSeatAvailableColor();
    private static GradientDrawable gradientDrawable;
    private static final int COLOR_WHITE = Color.WHITE;
    private static final int COUPON_GREYED_OUT_BG_COLOR = Color.parseColor("#CCCCCC");
    private static final int COUPON_GREYED_OUT_TEXT_COLOR = Color.parseColor("#929292");

    public ButtonUtils(Button buttonReference) {
        this.buttonReference = buttonReference;
        gradientDrawable = new GradientDrawable();
    }

    //greyed will be when false
    public void customizeButton(boolean available){
        if(available){
            buttonReference.setClickable(true);
            buttonReference.setBackgroundColor(AVAILABLE_COLOR);
        } else {
            buttonReference.setClickable(false);
            buttonReference.setBackgroundColor(GREYED_OUT_COLOR);
        }
    }

    public void customizeMakePayment(boolean available, String text){
        if(available){
            buttonReference.setEnabled(true);
            buttonReference.setBackgroundColor(AVAILABLE_COLOR);
            buttonReference.setText(text);
        } else {
            buttonReference.setEnabled(false);
            buttonReference.setBackgroundColor(GREYED_OUT_COLOR);
            buttonReference.setText(text);
        }
    }



    /**
     * Appends the bill to the label using the R.string.inr format with two decimals; 250.5 becomes
     * "250.50" and is joined to the text with two spaces. The enabled state and colour follow
     * available, as in the two-argument form.
     */
    public void customizeMakePayment(boolean available, String text, double billTotal){
        if (available) {
            buttonReference.setEnabled(true);
            buttonReference.setBackgroundColor(AVAILABLE_COLOR);
        } else {
            buttonReference.setEnabled(false);
            buttonReference.setBackgroundColor(GREYED_OUT_COLOR);
        }
        String formattedBill = buttonReference.getContext().getString(R.string.inr, String.format("%.2f", billTotal));
        buttonReference.setText(text + "  " + formattedBill);
    }

    /**
     * This is for customizing button for coupon.
     */
    public void customizeCouponButton(boolean available){
        if(available){
            //enable clicking and coloring --> set text color white
            buttonReference.setEnabled(true);
            buttonReference.setBackgroundColor(AVAILABLE_COLOR);
            buttonReference.setTextColor(COLOR_WHITE);
        } else {
            //disable clicking, grey background --> set text color white
            buttonReference.setEnabled(false);
            buttonReference.setBackgroundColor(COUPON_GREYED_OUT_BG_COLOR);
            buttonReference.setTextColor(COLOR_WHITE);
        }
    }
}
