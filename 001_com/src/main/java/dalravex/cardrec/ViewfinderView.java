package dalravex.cardrec;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * The card scanner's overlay on the camera preview: the screen dimmed around a card-shaped frame,
 * the card's corners as the decoder last found them, and a hint when the card is too close, out
 * of the frame, tilted, reflecting or out of focus. The torch state turns the frame's colour.
 */
public final class ViewfinderView extends View {
    /** A card's width to height (ISO/IEC 7810 ID-1). */
    private static final float CARD_RATIO = 85.6f / 54f;

    private final Paint maskPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint quadPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CaptureActivity activity;
    private double[] quad;
    private int orientation;
    private boolean light;
    private String tip;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(0x99000000);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4f);
        quadPaint.setStyle(Paint.Style.STROKE);
        quadPaint.setStrokeWidth(6f);
        quadPaint.setColor(Color.GREEN);
        tipPaint.setColor(Color.WHITE);
        tipPaint.setTextAlign(Paint.Align.CENTER);
        tipPaint.setTextSize(16f * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setActivity(CaptureActivity activity) {
        this.activity = activity;
    }

    /** 1 to 4: the device's quarter turn as the scanner's orientation listener found it. */
    public void setOrientation(int orientation) {
        if (this.orientation != orientation) {
            this.orientation = orientation;
            postInvalidate();
        }
    }

    /** The card's four corners (x, y pairs, in this view's pixels), or null for none. */
    public void setQuad(double[] corners) {
        quad = corners == null ? null : corners.clone();
    }

    public void setErrorFlags(boolean tooClose, boolean out, boolean angle, boolean reflective, boolean focus) {
        if (tooClose) {
            tip = RecCardManager.getInstance().getDistanceTip();
        } else if (out) {
            tip = RecCardManager.getInstance().getMissingCornerTip();
        } else if (angle) {
            tip = RecCardManager.getInstance().getDeformTip();
        } else if (reflective || focus) {
            tip = RecCardManager.getInstance().getBackgroundTip();
        } else {
            tip = null;
        }
    }

    /** The torch was switched on for a reflecting card. */
    public void setbLight(boolean light) {
        this.light = light;
    }

    public void refreshQuad() {
        postInvalidate();
    }

    /** A new scan round: corners and hint are cleared. */
    public void refresh() {
        quad = null;
        tip = null;
        invalidate();
    }

    /** The card-shaped frame in the middle of the view. */
    private Rect getFrame() {
        int width = getWidth();
        int height = getHeight();
        int frameWidth = Math.min(width * 3 / 4, (int) (height * 3 / 4 * CARD_RATIO));
        int frameHeight = (int) (frameWidth / CARD_RATIO);
        int left = (width - frameWidth) / 2;
        int top = (height - frameHeight) / 2;
        return new Rect(left, top, left + frameWidth, top + frameHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect frame = getFrame();
        int width = getWidth();
        int height = getHeight();
        canvas.drawRect(0, 0, width, frame.top, maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, maskPaint);
        canvas.drawRect(0, frame.bottom, width, height, maskPaint);
        framePaint.setColor(light ? Color.YELLOW : Color.WHITE);
        canvas.drawRect(frame, framePaint);
        double[] corners = quad;
        if (corners != null && corners.length >= 8) {
            // corners 1, 2, 4, 3 go around the card
            Path path = new Path();
            path.moveTo((float) corners[0], (float) corners[1]);
            path.lineTo((float) corners[2], (float) corners[3]);
            path.lineTo((float) corners[6], (float) corners[7]);
            path.lineTo((float) corners[4], (float) corners[5]);
            path.close();
            canvas.drawPath(path, quadPaint);
        }
        if (tip != null) {
            // the hint turns with the device (orientation 1, 4, 2, 3 = 0, 90, 180, 270 degrees)
            int degrees = orientation == 4 ? 90 : orientation == 2 ? 180 : orientation == 3 ? 270 : 0;
            canvas.save();
            canvas.rotate(-degrees, width / 2f, height / 2f);
            canvas.drawText(tip, width / 2f, frame.bottom + tipPaint.getTextSize() * 2, tipPaint);
            canvas.restore();
        }
    }
}
