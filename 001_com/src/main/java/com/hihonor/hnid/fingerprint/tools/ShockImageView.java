/*
 * A view that draws fading, shifted copies of its own image behind itself while it is translated
 * horizontally. onSizeChanged keeps an off-screen bitmap and canvas the size of the view and sets
 * the step size. On each onDraw with a non-zero translationX, the image is first rendered into
 * that bitmap. drawShock then stamps the bitmap shockCount times, moving a little further on each
 * copy. The normal image is drawn last, on top of the copies.
 */
package com.hihonor.hnid.fingerprint.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import com.hihonor.uikit.hwimageview.widget.HwImageView;

public class ShockImageView extends HwImageView {
    public Canvas shockCanvas = new Canvas();
    public Paint shockPaint = new Paint();
    public Bitmap shockBitmap;
    public int shockCount;
    public float shockAmplitude;
    public float shockAnimAmplitude = 96f;
    public long shockAnimDuration = 690L;
    public boolean shockReversed;

    public ShockImageView(Context context) {
        super(context);
    }

    public ShockImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShockImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 平移时先绘制到离屏画布，再叠加抖动残影
     *
     * @param canvas 画布
     */
    @Override
    public void onDraw(Canvas canvas) {
        // Copies are drawn only while the view is moved sideways; at rest this reduces to the
        // plain image draw.
        if (getTranslationX() != 0) {
            // Clears the previous frame from the reused bitmap so copies from an older position do
            // not pile up.
            this.shockCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            super.onDraw(this.shockCanvas);
            // shockReversed picks the side the copies fall on: a positive offset puts them to the
            // right, a negative one to the left.
            if (shockReversed) {
                drawShock(canvas, shockAmplitude, 40);
            } else {
                drawShock(canvas, -shockAmplitude, 40);
            }
        }
        super.onDraw(canvas);
    }

    /**
     * 移动
     *
     * @param canvas 画布
     * @param offset 每次平移的距离
     * @param alphaDivisor 初始透明度的倒数，目标透明度0.2f
     */
    public final void drawShock(Canvas canvas, float offset, int alphaDivisor) {
        // save and restore frame both paths, so the translations below never reach the
        // super.onDraw that follows.
        canvas.save();
        // With zero copies there is nothing to draw, and a zero divisor would divide by zero.
        if (shockCount == 0 || alphaDivisor == 0) {
            canvas.restore();
            return;
        }
        // alpha starts at 1/40 = 0.025 and climbs by equal steps toward 0.2, so the paint alpha,
        // taken as 1/alpha, falls from 40 toward 5.
        double alpha = 1f / alphaDivisor;
        float add = (0.2f - 1f / alphaDivisor) / shockCount;
        for (int index = 0; index < shockCount; index++) {
            // Translations add up, so copy i sits (i+1)*offset from the image. With five copies
            // the alphas are 40, 16, 10, 7 and 6.
            canvas.translate(offset, 0);
            shockPaint.setAlpha((int) (1 / alpha));
            if (shockBitmap != null && !shockBitmap.isRecycled()) {
                canvas.drawBitmap(shockBitmap, 0, 0, shockPaint);
            }
            alpha += add;
        }
        canvas.restore();
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // A zero-size layout keeps the previous bitmap rather than creating an invalid one.
        if (width > 0 && height > 0) {
            shockBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            shockCanvas.setBitmap(shockBitmap);
        }
        // Grows with the view's width: a 100-pixel-wide view gives 2 pixels per step.
        shockAmplitude = getWidth() * 0.02f;
    }

    public void setShockAnimAmplitude(float amplitude) {
        shockAnimAmplitude = amplitude;
    }

    public void setShockAnimDuration(long duration) {
        shockAnimDuration = duration;
    }

}
