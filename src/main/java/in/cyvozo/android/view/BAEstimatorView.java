/*
 * setScore clamps the score, picks the level text for the label and asks for a redraw. onDraw then
 * draws a faint half ring along the bottom of the view and, over it, an arc in the configured
 * primary colour that covers the scored share of the half ring. The constructor adds a built-in
 * label, and onFinishInflate swaps it for an inflated child with the same id when the layout
 * provides one.
 */
package in.cyvozo.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import in.cyvozo.android.Constants;
import in.cyvozo.android.CyvozoApplication;
import in.cyvozo.android.R;

/**
 * Gauge of the chance (0-100) that an assisted booking succeeds: a half ring filled to the score,
 * with a child TextView (id label) naming the level, from ASSISTED_BOOKING_PREDICTION_POOR to
 * _CERTAIN.
 */
public class BAEstimatorView extends FrameLayout {

    private static final String[] LEVELS = {"POOR", "FAIR", "DECENT", "GOOD", "GREAT", "CERTAIN"};

    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private TextView label;
    private int score;

    public BAEstimatorView(Context context) {
        this(context, null);
    }

    public BAEstimatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A FrameLayout skips onDraw by default, and this makes onDraw run so the gauge is drawn.
        setWillNotDraw(false);
        // An 8dp stroke converted to pixels for this screen; both paints use it, so the bar lies
        // exactly over the rim.
        float stroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(stroke);
        rimPaint.setColor(0x22000000);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(stroke);
        // The built-in label uses the medium face and sits centred at the bottom, inside the half
        // ring.
        label = new JTCustomMediumTextView(context);
        label.setId(R.id.label);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));
    }

    /** A layout that brings its own label child keeps it instead of the built-in one. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The check against label skips the built-in view; the first matching child wins and
            // the built-in label is removed, so only one label remains.
            if (child != label && child.getId() == R.id.label && child instanceof TextView) {
                removeView(label);
                label = (TextView) child;
                return;
            }
        }
    }

    /** Shows the score (a percentage) on the gauge and its level in the label. */
    public void setScore(int score) {
        // Out-of-range input is clamped, so 130 draws as 100 and -5 draws as 0.
        this.score = Math.max(0, Math.min(100, score));
        // Splits 0-100 into six levels by integer division: 0-16 POOR, 17-33 FAIR, 34-49 DECENT,
        // 50-66 GOOD, 67-83 GREAT, 84-100 CERTAIN; only 100 needs the cap, since 100*6/100 = 6.
        int level = Math.min(LEVELS.length - 1, this.score * LEVELS.length / 100);
        label.setText(CyvozoApplication.languageString.getLangString("ASSISTED_BOOKING_PREDICTION_" + LEVELS[level]));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = rimPaint.getStrokeWidth() / 2;
        // The radius is the smaller of half the width and the full height, less half the stroke so
        // the ring is not clipped; the centre is at the bottom middle of the view.
        float radius = Math.min(getWidth() / 2f, getHeight()) - inset;
        float cx = getWidth() / 2f;
        float cy = getHeight() - inset;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // The colour is read on every draw, so the gauge follows the current config's primary
        // colour.
        barPaint.setColor(Constants.config.getColors().getPrimaryColor());
        // Starting at 180 degrees (the left end) and sweeping 180 traces the top half; for
        // example, score 50 sweeps the bar 90 degrees, ending at the top.
        canvas.drawArc(oval, 180, 180, false, rimPaint);
        canvas.drawArc(oval, 180, 180 * score / 100f, false, barPaint);
    }
}
