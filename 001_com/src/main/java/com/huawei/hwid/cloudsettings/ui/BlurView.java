/*
 * Draws a blurred, tinted copy of another view, the one given to setBlurView, inside this view's
 * area. Each onDraw calls prepare to size a downscaled bitmap and its RenderScript allocations. It
 * then paints the target view into that bitmap through a canvas scaled by 1/downSampleFactor, runs
 * ScriptIntrinsicBlur, and draws the result scaled back up at the target's relative position. The
 * RenderScript context is created at construction or attach and destroyed on detach. All blurring
 * is skipped unless EmuiUtil2.isBlurSupported() returns true.
 */
package com.huawei.hwid.cloudsettings.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.AttributeSet;
import android.view.View;

import com.huawei.hwid.R$color;
import com.huawei.hwid.common.util.log.LogX;

import impl.account.hwid.cloud.util.EmuiUtil2;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class BlurView extends View {

    /**
     * Input and output buffers sized to bitmapToBlur; prepare rebuilds both whenever it rebuilds
     * blurCanvas, so they belong to the current renderScript.
     */
    public Allocation inputAllocation;

    public Allocation outputAllocation;

    public View blurredView;

    public Canvas blurCanvas;

    /**
     * Divisor from view pixels to bitmap pixels, 6 after construction; setDownSampleFactor refuses
     * values of zero or less because prepare divides by it.
     */
    public int downSampleFactor;

    public Bitmap blurredBitmap;

    public Bitmap bitmapToBlur;

    public RenderScript renderScript;

    public ScriptIntrinsicBlur blurScript;

    /**
     * Kept so onAttachedToWindow can apply it again to a freshly created blurScript.
     */
    private float blurRadius;

    /**
     * Set when the factor changes so the next prepare rebuilds even if the target's size did not
     * change.
     */
    public boolean downSampleFactorChanged;

    /**
     * Target size at the last rebuild; any difference on the next prepare triggers a rebuild.
     */
    public int lastWidth;

    public int lastHeight;

    /**
     * Extra shifts subtracted from the draw translation; setOffsetY keeps offsetY at 0 or below.
     */
    public int offsetX;

    public int offsetY;

    /**
     * Colour painted over the downscaled copy before blurring, so the tint is blurred with it.
     */
    public int overlayColor;

    public Context context;

    public BlurView(Context context) {
        this(context, null);
    }

    /**
     * U8_4 elements match the ARGB_8888 bitmaps that prepare allocates; no blur script is built if
     * create returns null.
     */
    public final void initRenderScript(Context context) {
        this.renderScript = RenderScript.create(context);
        RenderScript renderScript = this.renderScript;
        if (renderScript != null) {
            this.blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        }
    }

    /**
     * Needs a successful prepare first: it copies the small bitmap in, runs the blur into
     * outputAllocation, and copies the result into blurredBitmap.
     */
    public void blur() {
        this.inputAllocation.copyFrom(this.bitmapToBlur);
        this.blurScript.setInput(this.inputAllocation);
        this.blurScript.forEach(this.outputAllocation);
        this.outputAllocation.copyTo(this.blurredBitmap);
    }

    /**
     * Rebuilds when there is no canvas yet, the factor changed, or the target was resized; returns
     * false only when a bitmap cannot be created.
     */
    public boolean prepare() {
        int width = this.blurredView.getWidth();
        int height = this.blurredView.getHeight();
        if (this.blurCanvas == null || this.downSampleFactorChanged || this.lastWidth != width || this.lastHeight != height) {
            this.downSampleFactorChanged = false;
            this.lastWidth = width;
            this.lastHeight = height;
            int factor = this.downSampleFactor;
            int scaledWidth = width / factor;
            int scaledHeight = height / factor;
            // Pad the scaled size up to the next multiple of the factor
            int bitmapWidth = scaledWidth - scaledWidth % factor + factor;
            // Example: a width of 1000 with factor 6 scales to 166, and 166 % 6 = 4, giving a
            // bitmap width of 168; an exact multiple such as 180 still grows to 186.
            int bitmapHeight = scaledHeight - scaledHeight % factor + factor;
            Bitmap bitmap = this.blurredBitmap;
            // Bitmaps are reused when their size already matches, but the canvas and allocations
            // below are rebuilt every time this branch runs.
            if (bitmap == null || bitmap.getWidth() != bitmapWidth || this.blurredBitmap.getHeight() != bitmapHeight) {
                this.bitmapToBlur = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
                if (this.bitmapToBlur == null) {
                    return false;
                }
                this.blurredBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
                if (this.blurredBitmap == null) {
                    return false;
                }
            }
            BigDecimal bigDecimal = new BigDecimal("1");
            BigDecimal bigDecimal2 = new BigDecimal(this.downSampleFactor);
            this.blurCanvas = new Canvas(this.bitmapToBlur);
            // The scale is 1/factor rounded half-up to four places, e.g. 0.1667 for 6, so drawing
            // the full-size view fills the small bitmap.
            this.blurCanvas.scale(bigDecimal.divide(bigDecimal2, 4, RoundingMode.HALF_UP).floatValue(), bigDecimal.divide(bigDecimal2, 4, RoundingMode.HALF_UP).floatValue());
            this.inputAllocation = Allocation.createFromBitmap(this.renderScript, this.bitmapToBlur, Allocation.MipmapControl.MIPMAP_NONE, 1);
            this.outputAllocation = Allocation.createTyped(this.renderScript, this.inputAllocation.getType());
        }
        return true;
    }

    @Override // android.view.View
    public void onDetachedFromWindow() {
        // Destroying RenderScript and nulling blurCanvas makes the next prepare recreate the
        // allocations against the new context created on reattach.
        super.onDetachedFromWindow();
        RenderScript renderScript = this.renderScript;
        if (renderScript != null) {
            renderScript.destroy();
            this.renderScript = null;
            this.blurScript = null;
            this.blurCanvas = null;
        }
    }

    @Override // android.view.View
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Recreates RenderScript only if detach released it, then restores the saved radius on the
        // new script.
        if (EmuiUtil2.isBlurSupported() && this.renderScript == null) {
            initRenderScript(this.context);
            setBlurRadius(this.blurRadius);
        }
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (EmuiUtil2.isBlurSupported() && this.blurredView != null && prepare()) {
            // The bitmap is first filled with the target's solid background colour, or
            // CS_background when it has none or a non-colour drawable, so transparent areas blur
            // against an opaque base.
            if (this.blurredView.getBackground() == null || !(this.blurredView.getBackground() instanceof ColorDrawable)) {
                this.bitmapToBlur.eraseColor(this.context.getResources().getColor(R$color.CS_background));
            } else {
                this.bitmapToBlur.eraseColor(((ColorDrawable) this.blurredView.getBackground()).getColor());
            }
            this.blurredView.draw(this.blurCanvas);
            this.blurCanvas.drawColor(this.overlayColor);
            blur();
            canvas.save();
            // Moves to the target's position relative to this view, less the offsets; the
            // following scale by the factor enlarges the small bitmap back to full size.
            canvas.translate(this.blurredView.getX() - getX() - ((float) this.offsetX), this.blurredView.getY() - getY() - ((float) this.offsetY));
            int i2 = this.downSampleFactor;
            canvas.scale((float) i2, (float) i2);
            canvas.drawBitmap(this.blurredBitmap, 0.0f, 0.0f, null);
            canvas.restore();
        }
    }

    public void setBlurView(View view) {
        this.blurredView = view;
    }

    public BlurView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (EmuiUtil2.isBlurSupported()) {
            this.context = context;
            initRenderScript(context);
            setBlurRadius(4.0f);
            setDownSampleFactor(6);
            setOverlayColor(context != null ? context.getResources().getColor(R$color.cloudsetting_background_90_percent) : 0);
            this.offsetX = 0;
            this.offsetY = 0;
        }
    }

    public void setBlurRadius(float f2) {
        this.blurRadius = f2;
        this.blurScript.setRadius(f2);
    }

    public void setDownSampleFactor(int i2) {
        // Values of zero or below are logged and ignored; setting the same value again does not
        // force a rebuild.
        if (i2 <= 0) {
            LogX.w("BlurView", "Downsample factor must be greater than 0.", true);
        } else if (this.downSampleFactor != i2) {
            this.downSampleFactor = i2;
            this.downSampleFactorChanged = true;
        }
    }

    public void setOffsetX(int i2) {
        this.offsetX = i2;
    }

    public void setOffsetY(int i2) {
        // Example: 30 becomes 0, while -30 stays -30.
        this.offsetY = Math.min(i2, 0);
    }

    public void setOverlayColor(int i2) {
        this.overlayColor = i2;
    }

    public void updateOffsetY(int i2) {
        if (EmuiUtil2.isBlurSupported()) {
            setOffsetY(i2);
            invalidate();
        }
    }
}
