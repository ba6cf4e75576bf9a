/*
 * Draws a blurred filled circle clipped to a circular path, using a colour obtained from
 * getColorSpec. The constructor builds one Paint with a 50-pixel NORMAL blur mask and the parsed
 * colour, and draw reuses that Paint and a single Path on every call.
 */
package com.ixdario.fido.asmapi;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;

public class BlurCircleDrawable extends BaseShapeDrawable {

    public Paint paint;
    public MaskFilter blurFilter;
    public Path circlePath;

    public BlurCircleDrawable(@NonNull ShapeModel shapeAppearanceModel) {
        super(shapeAppearanceModel);
        paint = new Paint();
        blurFilter = new BlurMaskFilter(50, BlurMaskFilter.Blur.NORMAL);
        circlePath = new Path();

        int color = ColorParser.toColorInt(getColorSpec());
        paint.setColor(color);
        paint.setMaskFilter(blurFilter);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect clipBounds = canvas.getClipBounds();
        // save is called after this translate, so restore does not undo it; the matching translate
        // below shifts back, leaving the canvas matrix as it was found.
        if(clipBounds.left != 0 || clipBounds.top != 0) {
            canvas.translate(clipBounds.left, clipBounds.top);
        }

        canvas.save();
        drawBlurCircle(canvas);
        canvas.restore();

        if(clipBounds.left != 0 || clipBounds.top != 0) {
            canvas.translate(-clipBounds.left, -clipBounds.top);
        }
    }

    public final void drawBlurCircle(@NonNull Canvas canvas) {
        float radius = getRadius();
        circlePath.reset();
        // The clip is centred on the shape bounds, but the circle below is centred at x = centerX
        // and y = bounds height. Example: with 100x100 bounds and radius 50, the clip circle sits
        // at (50, 50) and the drawn circle at (50, 100), so only their overlapping lens, with its
        // blurred edge, is visible.
        circlePath.addCircle(getShapeBounds().centerX(),  getShapeBounds().centerY(), radius, Path.Direction.CCW);
        canvas.clipPath(circlePath);

        canvas.drawCircle(getShapeBounds().centerX(),  getShapeBounds().height(), radius, paint);
    }
}
