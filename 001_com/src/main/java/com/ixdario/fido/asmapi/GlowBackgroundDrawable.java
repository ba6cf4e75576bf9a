/*
 * Paints a layered glow background made of up to three layers: a blurred shadow, a diagonal
 * gradient rounded rectangle, and blurred highlight ovals clipped to that rectangle. getLayerFlags
 * chooses which layers are drawn, bottom to top. The Paint, Path and blur filter fields are reused
 * on every draw, and each layer clears the shader or mask filter it set, so the next layer starts
 * from a clean paint. The shadow blur radius is scaled down at construction on screens with a
 * density below 3.5.
 */
package com.ixdario.fido.asmapi;

import android.content.res.Resources;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

public class GlowBackgroundDrawable extends BaseGlowDrawable {

    public Paint paint = new Paint();
    /**
     * Blur used for the highlight ovals, with a 120-pixel radius.
     */
    public MaskFilter blurLarge;
    /**
     * Blur used for the shadow, 50 pixels unless updateBlurRadius replaces it.
     */
    public MaskFilter blurSmall;
    /**
     * Rewound and rebuilt on each highlight draw, so shape changes between draws are picked up.
     */
    public Path clipPath = new Path();
    public Paint shadowPaint;
    public Paint gradientPaint;

    /**
     * Creates the glow background drawable.
     *
     * @param state the current state.
     */
    public GlowBackgroundDrawable(GlowDrawableState state) {
        super(state);
        blurLarge = new BlurMaskFilter(120f, BlurMaskFilter.Blur.NORMAL);
        blurSmall = new BlurMaskFilter(50f, BlurMaskFilter.Blur.NORMAL);
        shadowPaint = new Paint();
        gradientPaint = new Paint();
        updateBlurRadius(state.getResources());
    }

    @Override
    public void draw(Canvas canvas) {
        // The layers are drawn in coordinates local to the drawable, so the canvas is shifted to
        // the clip's top-left and shifted back at the end; the shift happens outside save/restore
        // and has to be undone by hand.
        Rect rect = canvas.getClipBounds();
        if (rect.left != 0 || rect.top != 0) {
            canvas.translate(rect.left, rect.top);
        }
        // save/restore keeps the clip added in drawHighlightOvals from outliving this draw.
        canvas.save();

        // Draw from bottom to top.
        if (GlowLayerFlags.hasShadow(getLayerFlags())) {
            drawShadow(canvas);
        }
        if (GlowLayerFlags.hasGradient(getLayerFlags())) {
            drawGradientRoundRect(canvas);
        }
        if (GlowLayerFlags.hasHighlight(getLayerFlags())) {
            drawHighlightOvals(canvas);
        }

        canvas.restore();
        if (rect.left != 0 || rect.top != 0) {
            canvas.translate(-rect.left, -rect.top);
        }
    }

    /**
     * Null resources or metrics leave the 50-pixel blur. At density 3.5 or more the blur is also
     * kept; below that the radius is density / 4.5 * 50, so density 3.0 gives about 33.3 and
     * density 2.0 gives about 22.2.
     */
    public final void updateBlurRadius(Resources resources) {
        if (resources == null || resources.getDisplayMetrics() == null) {
            return;
        }
        float dpi = resources.getDisplayMetrics().density;
        if (Float.compare(dpi, 3.5f) >= 0) {
            return;
        }
        blurSmall = new BlurMaskFilter(dpi / 4.5f * 50f,
                BlurMaskFilter.Blur.NORMAL);
    }

    /**
     * The top highlight oval is offset right and reaches above the bounds; the clip trims it. For
     * a 100x40 rect at the origin: left 45, top -36.8, right 100, bottom 15.2.
     */
    public final RectF computeTopHighlightRect(RectF rect) {
        RectF topRect = new RectF();
        topRect.left = rect.left + rect.width() * 0.45f;
        topRect.top = rect.top - rect.height() * 0.92f;
        topRect.right = topRect.left + rect.width() * 0.55f;
        topRect.bottom = topRect.top + rect.height() * 1.3f;
        return topRect;
    }

    /**
     * The bottom highlight oval is offset left and reaches below the bounds. For a 100x40 rect at
     * the origin: left 15, top 12.8, right 70, bottom 58.
     */
    public final RectF computeBottomHighlightRect(RectF rect) {
        RectF bottomRect = new RectF();
        bottomRect.left = rect.left + rect.width() * 0.15f;
        bottomRect.top = rect.top + rect.height() * 0.32f;
        bottomRect.right = bottomRect.left + rect.width() * 0.55f;
        bottomRect.bottom = bottomRect.top + rect.height() * 1.13f;
        return bottomRect;
    }

    public final void drawGradientRoundRect(Canvas canvas) {
        // Draw background.
        LinearGradient lg = new LinearGradient(0, getBoundsRect().height(), getBoundsRect().width(), 0,
                getGradientStartColor(), getGradientEndColor(), Shader.TileMode.CLAMP);
        gradientPaint.setShader(lg);
        canvas.drawRoundRect(getBoundsRect(), getCornerRadius(), getCornerRadius(), gradientPaint);
        // Clearing the shader stops the reused paint from holding on to this draw's gradient.
        gradientPaint.setShader(null);
    }

    /**
     * Needs at least one highlight color, since index 0 is read unconditionally; a second color
     * adds the top oval, and any further colors are ignored.
     */
    public final void drawHighlightOvals(Canvas canvas) {
        // Draw the highlight color in region.
        clipPath.rewind();
        clipPath.addRoundRect(getBoundsRect(), getCornerRadius(), getCornerRadius(), Path.Direction.CCW);
        // The clip stays active until canvas.restore in draw, so both ovals are cut to the rounded
        // rectangle.
        canvas.clipPath(clipPath);

        paint.setMaskFilter(blurLarge);
        RectF bottomRect = computeBottomHighlightRect(getBoundsRect());
        paint.setColor(getHighlightColors()[0]);
        canvas.drawOval(bottomRect, paint);

        if (getHighlightColors().length > 1) {
            RectF topRect = computeTopHighlightRect(getBoundsRect());
            paint.setColor(getHighlightColors()[1]);
            canvas.drawOval(topRect, paint);
        }

        // The mask filter is removed so the shared paint is not blurred the next time it is used.
        paint.setMaskFilter(null);
    }

    public final void drawShadow(Canvas canvas) {
        // The shadow is narrower than the bounds and shifted down. For 200x100 bounds: left 8, top
        // 28, right 192, bottom 114, so it sticks out below the gradient by 14 pixels. The corner
        // radius is a fixed 20 pixels.
        float left = 0.04f * getBoundsRect().width();
        float top = 0.28f * getBoundsRect().height();
        float right = left + 0.92f * getBoundsRect().width();
        float bottom = top + 0.86f * getBoundsRect().height();
        RectF rect = new RectF(left, top, right, bottom);
        shadowPaint.setColor(getShadowColor());
        shadowPaint.setMaskFilter(blurSmall);
        canvas.drawRoundRect(rect, 20f, 20f, shadowPaint);
        shadowPaint.setShader(null);
        shadowPaint.setMaskFilter(null);
    }
}
