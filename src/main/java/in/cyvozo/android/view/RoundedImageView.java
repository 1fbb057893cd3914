/*
 * Clips the image view's drawing to the largest circle that fits. The clip path is rebuilt on each
 * size change, and each draw saves the canvas, applies that path, lets the image view draw, then
 * restores the canvas.
 */
package in.cyvozo.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An ImageView drawn inside a circle (the largest one that fits), for people's pictures. */
public class RoundedImageView extends AppCompatImageView {

    /**
     * Reused on every draw so onDraw allocates no Path.
     */
    private final Path clip = new Path();

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clip.reset();
        // For a 200 by 120 view the circle is centred at (100, 60) with radius 60, so the shorter
        // side sets the diameter.
        clip.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        // Restoring to the saved count drops the clip again.
        canvas.restoreToCount(save);
    }
}
