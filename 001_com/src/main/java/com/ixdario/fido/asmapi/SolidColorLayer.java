/*
 * Draws a Lottie layer as one solid-colored rectangle sized by the layer's solid width and height.
 * drawLayer maps the rectangle's four corners through the given matrix into a path and fills it.
 * The fill alpha combines the parent alpha, the color's own alpha and the transform's opacity.
 * getBounds reports the same rectangle mapped by the inherited bounds matrix. A color-filter value
 * callback, when set, supplies the paint's filter.
 */
package com.ixdario.fido.asmapi;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.model.layer.Layer;

public class SolidColorLayer extends BaseLayer {

    @Nullable
    public BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;
    public final Layer layer;
    public final RectF bounds = new RectF();
    public final Paint paint = new CompatPaint();
    /**
     * Four x,y pairs in the order top-left, top-right, bottom-right, bottom-left, reused on every
     * draw.
     */
    public final float[] corners = new float[8];
    public final Path path = new Path();

    public SolidColorLayer(LottieDrawable lottieDrawable, Layer layer) {
        super(lottieDrawable, layer);
        this.layer = layer;
        // The real alpha is computed and set on each drawLayer call.
        paint.setAlpha(0);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(layer.getSolidColor());
    }

    @Override
    public <T> void addValueCallback(T property, @Nullable LottieValueCallback<T> callback) {
        super.addValueCallback(property, callback);
        // Only the COLOR_FILTER property builds a local animation, and a null callback clears it.
        if (property == LottieProperty.COLOR_FILTER) {
            if (callback == null) {
                this.colorFilterAnimation = null;
            } else {
                this.colorFilterAnimation = new ValueCallbackKeyframeAnimation<>(callback);
            }
        }
    }

    @Override
    public void getBounds(RectF rectF, Matrix matrix, boolean applyParents) {
        // super still runs, but rectF is overwritten below with the solid rectangle.
        super.getBounds(rectF, matrix, applyParents);
        this.bounds.set(0.0f, 0.0f, this.layer.getSolidWidth(), this.layer.getSolidHeight());
        this.boundsMatrix.mapRect(this.bounds);
        rectF.set(this.bounds);
    }

    @Override
    public void drawLayer(Canvas canvas, Matrix matrix, int parentAlpha) {
        int alpha = Color.alpha(this.layer.getSolidColor());
        // A fully transparent color skips drawing, including the color-filter update.
        if (alpha == 0) {
            return;
        }
        // A missing opacity counts as 100. For example, parentAlpha 255, color alpha 255 and
        // opacity 50 give 1 × (1 × 50 / 100) × 255 = 127.5, which truncates to 127.
        int paintAlpha = (int) (parentAlpha / 255.0f
                * (alpha / 255.0f * (this.transform.getOpacity() == null ? 100 : this.transform.getOpacity().getValue()) / 100.0f) * 255.0f);
        this.paint.setAlpha(paintAlpha);
        BaseKeyframeAnimation<ColorFilter, ColorFilter> baseKeyframeAnimation = this.colorFilterAnimation;
        if (baseKeyframeAnimation != null) {
            this.paint.setColorFilter(baseKeyframeAnimation.getValue());
        }
        // An alpha that truncates to 0 draws nothing.
        if (paintAlpha > 0) {
            float[] topEdge = this.corners;
            topEdge[0] = 0.0f;
            topEdge[1] = 0.0f;
            topEdge[2] = this.layer.getSolidWidth();
            float[] rightEdge = this.corners;
            rightEdge[3] = 0.0f;
            rightEdge[4] = this.layer.getSolidWidth();
            this.corners[5] = this.layer.getSolidHeight();
            float[] bottomEdge = this.corners;
            bottomEdge[6] = 0.0f;
            bottomEdge[7] = this.layer.getSolidHeight();
            // The corners are mapped with the draw matrix passed in, not the bounds matrix used by
            // getBounds.
            matrix.mapPoints(this.corners);
            // The path object is reused between draws, so it is reset before the new outline is
            // built.
            this.path.reset();
            Path startPath = this.path;
            float[] topLeft = this.corners;
            startPath.moveTo(topLeft[0], topLeft[1]);
            Path topLine = this.path;
            float[] topRight = this.corners;
            topLine.lineTo(topRight[2], topRight[3]);
            Path rightLine = this.path;
            float[] bottomRight = this.corners;
            rightLine.lineTo(bottomRight[4], bottomRight[5]);
            Path bottomLine = this.path;
            float[] bottomLeft = this.corners;
            bottomLine.lineTo(bottomLeft[6], bottomLeft[7]);
            Path leftLine = this.path;
            float[] closingPoint = this.corners;
            leftLine.lineTo(closingPoint[0], closingPoint[1]);
            this.path.close();
            canvas.drawPath(this.path, this.paint);
        }
    }
}
