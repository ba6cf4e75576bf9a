package dalravex.idcard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * The ID card scanner's overlay on the camera preview: the screen dimmed around a card-shaped
 * frame, the scanner's logo above it and the tip for the side being scanned below it (the tip's
 * colour tells an error tip apart). The torch state turns the frame's colour. The tip may be set
 * from any thread.
 */
public final class ViewfinderView extends View {
    /** A card's width to height (ISO/IEC 7810 ID-1). */
    private static final float CARD_RATIO = 85.6f / 54f;

    private final Paint maskPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CaptureActivity activity;
    private Bitmap logo;
    private volatile String tipText;
    private boolean light;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(0x99000000);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4f);
        tipPaint.setColor(Color.WHITE);
        tipPaint.setTextAlign(Paint.Align.CENTER);
        tipPaint.setTextSize(16f * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setActivity(CaptureActivity activity) {
        this.activity = activity;
    }

    public void setLogo(Bitmap logo) {
        this.logo = logo;
        postInvalidate();
    }

    public void setTipText(String text) {
        tipText = text;
        postInvalidate();
    }

    public void setTipColor(int color) {
        tipPaint.setColor(color);
        postInvalidate();
    }

    /** The torch is on. */
    public void setbLight(boolean light) {
        this.light = light;
        postInvalidate();
    }

    /** The display's full size in pixels, system bars included. */
    public Point getRealScreenSize() {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int frameWidth = Math.min(width * 3 / 4, (int) (height * 3 / 4 * CARD_RATIO));
        int frameHeight = (int) (frameWidth / CARD_RATIO);
        int left = (width - frameWidth) / 2;
        int top = (height - frameHeight) / 2;
        Rect frame = new Rect(left, top, left + frameWidth, top + frameHeight);
        canvas.drawRect(0, 0, width, frame.top, maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, maskPaint);
        canvas.drawRect(0, frame.bottom, width, height, maskPaint);
        framePaint.setColor(light ? Color.YELLOW : Color.WHITE);
        canvas.drawRect(frame, framePaint);
        Bitmap mark = logo;
        if (mark != null && mark.getHeight() < frame.top) {
            canvas.drawBitmap(mark, (width - mark.getWidth()) / 2f, (frame.top - mark.getHeight()) / 2f, null);
        }
        String tip = tipText;
        if (tip != null) {
            canvas.drawText(tip, width / 2f, frame.bottom + tipPaint.getTextSize() * 2, tipPaint);
        }
    }
}
