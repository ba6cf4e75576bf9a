/*
 * Draws the image with a horizontal ghost trail while the view is moved sideways. On each size
 * change it allocates a same-sized bitmap and binds it to an off-screen canvas. Each draw with a
 * nonzero translationX renders the image into that buffer and stamps fading copies of it behind
 * the normal image. The trail's direction comes from reverse, and its length from layerCount and
 * the width-based shockDistance.
 */
package com.huawei.hwid.fingerprint.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ShockImageView extends ImageView {
    public Bitmap shockBitmap;
    public Canvas bufferCanvas = new Canvas();
    public Paint paint = new Paint();
    /**
     * When true the copies shift by a positive offset, otherwise by a negative one; layerCount
     * below sets how many copies are drawn, and zero disables the trail.
     */
    public boolean reverse;
    public int layerCount;
    public float shockDistance;
    public float shockAnimAmplitude = 96.0f;
    public long shockAnimDuration = 690;

    public ShockImageView(Context context) {
        super(context);
    }

    // Draws the buffered bitmap layerCount times, each shifted further by offset, with a changing alpha
    public final void drawShockLayers(Canvas canvas, float offset, int count) {
        canvas.save();
        int layers = this.layerCount;
        if (!(layers == 0 || count == 0)) {
            // Alpha is 1/weight: with count 40 weight starts at 0.025 (alpha near 40) and step
            // spreads its climb toward 0.2 (alpha toward 5) over the layers, so farther copies are
            // fainter; five layers give weights 0.025, 0.06, 0.095, 0.13, 0.165, alphas roughly
            // 40, 16, 10, 7, 6.
            double weight = (double) (1.0f / ((float) count));
            float step = (0.2f - ((float) weight)) / ((float) layers);
            int layer = 0;
            while (layer < this.layerCount) {
                // Translations accumulate, so copy n sits n times offset from the origin, and the
                // single restore() undoes them all.
                canvas.translate(offset, 0.0f);
                this.paint.setAlpha((int) (1.0d / weight));
                if (!(this.shockBitmap == null || this.shockBitmap.isRecycled())) {
                    canvas.drawBitmap(this.shockBitmap, 0.0f, 0.0f, this.paint);
                }
                weight += (double) step;
                layer++;
            }
        }
        canvas.restore();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (getTranslationX() != 0.0f) {
            // Clearing first keeps the previous frame's pixels out of the buffer.
            this.bufferCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            super.onDraw(this.bufferCanvas);
            if (this.reverse) {
                drawShockLayers(canvas, this.shockDistance, 40);
            } else {
                drawShockLayers(canvas, -this.shockDistance, 40);
            }
        }
        super.onDraw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.shockBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        this.bufferCanvas.setBitmap(this.shockBitmap);
        // This is based on width: a 100x50 view gives 100*0.02 = 2 px per layer.
        this.shockDistance = ((float) getWidth()) * 0.02f;
    }

    public void setShockAnimAmplitude(float shockAnimAmplitude) {
        this.shockAnimAmplitude = shockAnimAmplitude;
    }

    public void setShockAnimDuration(long shockAnimDuration) {
        this.shockAnimDuration = shockAnimDuration;
    }

    public ShockImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ShockImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
