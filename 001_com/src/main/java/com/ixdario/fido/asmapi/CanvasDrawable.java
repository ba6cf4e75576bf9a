/*
 * A drawable tied to a DrawableOwner whose draw call leaves the canvas untouched.
 */
package com.ixdario.fido.asmapi;

import android.graphics.Canvas;

public class CanvasDrawable extends BaseDrawable {
    public CanvasDrawable(DrawableOwner view) {
        super(view);
    }

    /**
     * Draws nothing.
     */
    @Override public void draw(Canvas canvas) {
    }
}
