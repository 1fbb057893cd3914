/*
 * Draws a cell background that follows the view's selected state: onStateChange records whether
 * android's selected state is set, and draw picks the colours from that flag. The fill is drawn
 * only when the cell is selected, and the outline is drawn every time.
 */
package in.cyvozo.android.view;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.StateSet;

import in.cyvozo.android.ConfigColor;
import in.cyvozo.android.Constants;

/**
 * Background of a theatre cell in the booking-assistant form: a rounded outline, in the primary
 * colour with a light primary fill when the cell is selected, grey otherwise.
 */
public class BATheatreGridItemDrawable extends Drawable {

    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    /**
     * The system display density turns the 1dp border and the 4dp corner radius into pixels.
     */
    private final float density = Resources.getSystem().getDisplayMetrics().density;
    private boolean selected;

    public BATheatreGridItemDrawable() {
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(density);
    }

    @Override
    public void draw(Canvas canvas) {
        ConfigColor colors = Constants.config.getColors();
        float half = border.getStrokeWidth() / 2;
        bounds.set(getBounds());
        // Insets by half the stroke so the border is drawn fully inside the drawable's bounds.
        bounds.inset(half, half);
        float radius = 4 * density;
        // An unselected cell gets a fixed translucent black outline instead of a colour from the
        // config.
        border.setColor(selected ? colors.getPrimaryColor() : 0x33000000);
        if (selected) {
            fill.setColor(colors.getPrimaryAlphaColor());
            canvas.drawRoundRect(bounds, radius, radius, fill);
        }
        canvas.drawRoundRect(bounds, radius, radius, border);
    }

    @Override
    public boolean isStateful() {
        // Returning true makes the hosting view pass its state changes to onStateChange.
        return true;
    }

    @Override
    protected boolean onStateChange(int[] state) {
        // Returns false when the selected state is unchanged, so no redraw is requested.
        boolean nowSelected = StateSet.stateSetMatches(new int[]{android.R.attr.state_selected}, state);
        if (nowSelected == selected) {
            return false;
        }
        selected = nowSelected;
        invalidateSelf();
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        fill.setAlpha(alpha);
        border.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // The filter goes on both paints and stays across draws, because draw only changes their
        // colours.
        fill.setColorFilter(colorFilter);
        border.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the corners, and the inside of an unselected cell, are
        // left transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
