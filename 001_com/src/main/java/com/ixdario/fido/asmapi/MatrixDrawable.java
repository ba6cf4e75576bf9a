/*
 * Declares drawables that fit to a RectF through a Matrix and draw onto a Canvas with a matrix and
 * alpha.
 */
package com.ixdario.fido.asmapi;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public interface MatrixDrawable extends BaseMarker2 {

    void applyBounds(RectF boundsRect, Matrix matrix, boolean enableAdaptive);

    void drawWithMatrix(Canvas canvas, Matrix matrix, int alpha);
}
