/*
 * Declares setting a stroke width, moving to a point and drawing onto a Canvas.
 */
package com.ixdario.fido.asmapi;

import android.graphics.Canvas;

public interface CanvasPathSink {
    void setStrokeWidth(float f);

    void moveTo(float f, float f2);

    void draw(Canvas canvas);
}
