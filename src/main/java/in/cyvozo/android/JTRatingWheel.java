/*
 * Draws and edits a rating from 0 to 5, held in progress. Touches map to a rating through ratingAt
 * and are stored with setProgress, which clamps the value and redraws. onDraw reads progress and
 * the config's primary colour. The listener is called only on ACTION_UP, so a drag redraws without
 * reporting.
 */
package in.cyvozo.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.Locale;

/**
 * Circular rating control on a 5-point scale: a rim with an arc filled to the rating and the
 * rating in the middle. Touching or dragging round the wheel (clockwise from the top) sets the
 * rating in half points; the listener gets the new rating when the finger lifts.
 */
public class JTRatingWheel extends View {

    public interface RatingWheelListener {
        void onRatingChanged(float rating);
    }

    private static final float MAX_RATING = 5f;

    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;
    private RatingWheelListener ratingWheelListener;

    public JTRatingWheel(Context context) {
        this(context, null);
    }

    public JTRatingWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 6dp stroke is converted to pixels once and shared by rim and bar, so both rings line
        // up.
        float stroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(stroke);
        rimPaint.setColor(0x22000000);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(stroke);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Shows the given rating (0 to 5). */
    public void setProgress(float rating) {
        progress = Math.max(0f, Math.min(MAX_RATING, rating));
        invalidate();
    }

    public void setRatingWheelListener(RatingWheelListener ratingWheelListener) {
        this.ratingWheelListener = ratingWheelListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the oval's edge, so insetting half of it keeps the whole stroke
        // inside the square.
        float inset = rimPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        // The largest square inside the padding is centred. In a 300x200 view with no padding,
        // size is 200 and left is 50.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        oval.set(left + inset, top + inset, left + size - inset, top + size - inset);
        // Constants.config must be loaded before the first draw, because the colour is read on
        // every draw.
        int color = Constants.config.getColors().getPrimaryColor();
        barPaint.setColor(color);
        textPaint.setColor(color);
        textPaint.setTextSize(size / 3);
        canvas.drawOval(oval, rimPaint);
        // Android angles run clockwise from three o'clock, so -90 starts the arc at the top. A
        // rating of 2.5 sweeps 180 degrees.
        canvas.drawArc(oval, -90, 360 * progress / MAX_RATING, false, barPaint);
        // Subtracting half of ascent plus descent centres the text vertically on the oval's
        // centre.
        canvas.drawText(String.format(Locale.US, "%.1f", progress), oval.centerX(),
                oval.centerY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking the drag away from the wheel.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            // ACTION_DOWN falls through to this case, so the first touch already sets a rating.
            case MotionEvent.ACTION_MOVE:
                setProgress(ratingAt(event.getX(), event.getY()));
                return true;
            case MotionEvent.ACTION_UP:
                setProgress(ratingAt(event.getX(), event.getY()));
                performClick();
                if (ratingWheelListener != null) {
                    ratingWheelListener.onRatingChanged(progress);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** The rating for a touch point: its angle clockwise from the top, rounded up to a half point. */
    private float ratingAt(float x, float y) {
        double degrees = Math.toDegrees(Math.atan2(x - getWidth() / 2f, getHeight() / 2f - y));
        if (degrees < 0) {
            degrees += 360;
        }
        // A touch at the right (90 degrees) gives ceil(2.5) = 3 halves, a rating of 1.5. A touch
        // at the left (270 degrees) gives ceil(7.5) = 8 halves, a rating of 4.0.
        float halves = (float) Math.ceil(degrees / 360 * MAX_RATING * 2);
        // A touch exactly at the top gives 0 halves, which is lifted to 1, so the lowest rating a
        // touch can set is 0.5.
        return Math.max(1, halves) / 2;
    }
}
