/*
 * Works by rendering blurView into a small bitmap, blurring it with ScriptIntrinsicBlur and
 * drawing the result scaled back up. prepareBuffers sizes the bitmaps, canvas and allocations from
 * blurView's size and downSampleFactor, renderBlur runs the script, and onDraw joins them on each
 * frame. RenderScript is created in the constructor, destroyed on detach and recreated on
 * reattach, with needsRebuild making the buffers follow. Nothing is drawn until setBlurView
 * supplies a view.
 */
package com.hihonor.hnid.cloudsettings.ui;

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

import com.hihonor.ui.UikitModeCompat;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.log.LogX;

import java.math.BigDecimal;

/**
 * Paints a downsampled, blurred copy of blurView, shifted by the offsets, as its own content. Does
 * nothing unless the ROM offers blur (UikitModeCompat.isBlurAvailable()).
 */
public class BlurView extends View {
    public Allocation inputAllocation;
    public int lastHeight;
    public int lastWidth;
    public int offsetX;
    public int offsetY;
    public int overlayColor;

    /**
     * Pixels of blurView per bitmap pixel on each axis; the constructor sets 6, and
     * setDownSampleFactor rejects values of 0 or less.
     */
    public int downSampleFactor;
    public Allocation outputAllocation;
    public Bitmap blurredBitmap;
    public Bitmap sourceBitmap;
    public Canvas sourceCanvas;

    public View blurView;
    public Context context;
    public ScriptIntrinsicBlur blurScript;

    public RenderScript renderScript;

    /**
     * Set when the factor changes or after a detach, forcing prepareBuffers to recreate the canvas
     * and allocations on the next draw.
     */
    public boolean needsRebuild;

    private float blurRadius;

    public BlurView(Context context) {
        this(context, null);
    }

    /**
     * Needs a prior prepareBuffers that returned true, so the bitmaps and allocations exist at
     * matching sizes; the output lands in blurredBitmap and sourceBitmap is left unchanged.
     */
    public void renderBlur() {
        this.inputAllocation.copyFrom(this.sourceBitmap);
        this.blurScript.setInput(this.inputAllocation);
        this.blurScript.forEach(this.outputAllocation);
        this.outputAllocation.copyTo(this.blurredBitmap);
    }

    /**
     * Returns false only when a bitmap cannot be created. A rebuild happens when there is no
     * canvas yet, needsRebuild is set or blurView's size changed. Bitmaps are reallocated only if
     * their size differs, but the allocations are recreated on every rebuild because they are tied
     * to sourceBitmap and renderScript.
     */
    public boolean prepareBuffers() {
        int measuredWidth = this.blurView.getWidth();
        int measuredHeight = this.blurView.getHeight();
        if (this.sourceCanvas == null || this.needsRebuild || this.lastWidth != measuredWidth || this.lastHeight != measuredHeight) {
            this.needsRebuild = false;
            this.lastWidth = measuredWidth;
            this.lastHeight = measuredHeight;
            int scaledWidth = measuredWidth / this.downSampleFactor;
            int scaledHeight = measuredHeight / this.downSampleFactor;

            // Example: a 1080x300 blurView with factor 6 scales to 180x50; 180 - 0 + 6 = 186 and
            // 50 - 2 + 6 = 54, giving a 186x54 bitmap, a multiple of the factor and larger than
            // the scaled size.
            int bitmapWidth = ((scaledWidth - (scaledWidth % this.downSampleFactor)) + this.downSampleFactor);
            int bitmapHeight = ((scaledHeight - (scaledHeight % this.downSampleFactor)) + this.downSampleFactor);

            if (this.blurredBitmap == null || this.blurredBitmap.getWidth() != bitmapWidth || this.blurredBitmap.getHeight() != bitmapHeight) {
                this.sourceBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
                if (this.sourceBitmap == null) {
                    return false;
                }
                this.blurredBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
                if (this.blurredBitmap == null) {
                    return false;
                }
            }
            // The scale is 1/factor rounded half up to four decimals, for example 0.1667 for a
            // factor of 6, so blurView's full-size drawing fits the small bitmap.
            BigDecimal BIG_DECIMAL_ONE = new BigDecimal("1");
            BigDecimal DIVISOR = new BigDecimal(this.downSampleFactor);
            this.sourceCanvas = new Canvas(this.sourceBitmap);
            this.sourceCanvas.scale(BIG_DECIMAL_ONE.divide(DIVISOR, 4, BigDecimal.ROUND_HALF_UP).floatValue(),
                    BIG_DECIMAL_ONE.divide(DIVISOR, 4, BigDecimal.ROUND_HALF_UP).floatValue());
            // Old allocations are destroyed before being replaced, which frees their RenderScript
            // resources.
            if (this.inputAllocation != null) {
                this.inputAllocation.destroy();
            }
            if (this.outputAllocation != null) {
                this.outputAllocation.destroy();
            }
            this.inputAllocation = Allocation.createFromBitmap(this.renderScript, this.sourceBitmap, Allocation.MipmapControl.MIPMAP_NONE, 1);
            this.outputAllocation = Allocation.createTyped(this.renderScript, this.inputAllocation.getType());
        }
        return true;
    }

    public final void initRenderScript(Context context) {
        // U8_4 matches the four 8-bit channels of the ARGB_8888 bitmaps; if create returns null,
        // blurScript keeps its earlier value.
        this.renderScript = RenderScript.create(context);
        if (this.renderScript != null) {
            this.blurScript = ScriptIntrinsicBlur.create(this.renderScript, Element.U8_4(this.renderScript));
        }
    }

    public void applyOffsetY(int offsetY) {
        // Takes effect only when blur is available, and setOffsetY clamps the value to 0 or below
        // before the redraw.
        if (UikitModeCompat.isBlurAvailable()) {
            setOffsetY(offsetY);
            invalidate();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Recreates RenderScript after a detach and reapplies the stored radius to the new script.
        if (UikitModeCompat.isBlurAvailable() && this.renderScript == null) {
            initRenderScript(this.context);
            if (this.blurScript != null) {
                setBlurRadius(this.blurRadius);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // needsRebuild makes prepareBuffers build fresh allocations on the next RenderScript; the
        // bitmaps and canvas are kept.
        if (this.renderScript != null) {
            this.renderScript.destroy();
            this.renderScript = null;
            this.inputAllocation = null;
            this.outputAllocation = null;
            this.needsRebuild = true;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // prepareBuffers divides by downSampleFactor, which is set only when isBlurAvailable() held in the
        // constructor, so the same check guards the call.
        if (UikitModeCompat.isBlurAvailable() && this.blurView != null && prepareBuffers()) {
            // Clears the source to blurView's solid background colour, or to CS_background when
            // that background is not a ColorDrawable, so transparent areas do not keep the
            // previous frame.
            if (this.blurView.getBackground() == null || !(this.blurView.getBackground() instanceof ColorDrawable)) {
                this.sourceBitmap.eraseColor(this.context.getResources().getColor(R.color.CS_background));
            } else {
                this.sourceBitmap.eraseColor(((ColorDrawable) this.blurView.getBackground()).getColor());
            }
            this.blurView.draw(this.sourceCanvas);
            // overlayColor is painted over the source before blurring, so it tints the blurred
            // result.
            this.sourceCanvas.drawColor(this.overlayColor);
            renderBlur();
            canvas.save();
            // Aligns the image with blurView's position relative to this view, shifted by the
            // offsets, so an offsetY of -40 moves it 40 pixels down; scaling by the factor
            // restores full size.
            canvas.translate((this.blurView.getX() - getX()) - ((float) this.offsetX), (this.blurView.getY() - getY()) - ((float) this.offsetY));
            canvas.scale((float) this.downSampleFactor, (float) this.downSampleFactor);
            canvas.drawBitmap(this.blurredBitmap, 0.0f, 0.0f, null);
            canvas.restore();
        }
    }

    /**
     * blurScript must be non-null here; ScriptIntrinsicBlur accepts radii above 0 and up to 25.
     */
    public void setBlurRadius(float radius) {
        this.blurRadius = radius;
        this.blurScript.setRadius(radius);
    }

    public void setBlurView(View view) {
        this.blurView = view;
    }

    public void setDownSampleFactor(int factor) {
        if (factor <= 0) {
            LogX.w("BlurView", "Downsample factor must be greater than 0.", true);
        } else if (this.downSampleFactor != factor) {
            this.downSampleFactor = factor;
            this.needsRebuild = true;
        }
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(int offsetY) {
        // Positive values become 0, so the image can only shift down: 25 gives 0, while -40 stays
        // -40.
        this.offsetY = Math.min(offsetY, 0);
    }

    public void setOverlayColor(int color) {
        this.overlayColor = color;
    }

    public BlurView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Without blur every field keeps its default, including context and a downSampleFactor of
        // 0, and onDraw draws nothing.
        if (UikitModeCompat.isBlurAvailable()) {
            this.context = context;
            initRenderScript(context);
            int color = 0;
            if (context != null) {
                color = context.getResources().getColor(R.color.cloudsetting_background_90_percent);
            }
            setBlurRadius(4.0f);
            setDownSampleFactor(6);
            setOverlayColor(color);
            this.offsetX = 0;
            this.offsetY = 0;
        }
    }
}
