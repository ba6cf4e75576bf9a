/*
 * Draws a flash on/off icon onto a Canvas at a fixed size. The constructor loads both bitmaps
 * once, and drawFlashIcon picks one of them on every call from the static ViewfinderView.F.
 * Because of this, the drawn icon follows that flag without rebuilding this object.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import dalravex.idcard.ViewfinderView;

/**
 * flash on/off/位图/相机.
 */
@NBSInstrumented
public class FlashOverlayView {

    /**
     * width and height are truncated to int when drawn, so a width of 80.7 draws 80 wide.
     */
    public float width;

    public float height;

    public Bitmap flashOnBitmap = null;

    public Bitmap flashOffBitmap = null;

    /**
     * Constructor.
     *
     * @param w w
     * @param h h
     */
    public FlashOverlayView(float w, float h, Context context) {
        // Bitmaps come from dalravex.idcard.b.h() when its B() is true; otherwise they are decoded
        // from drawables resolved by name through DimensionUtils.
        width = w;
        height = h;
        if (dalravex.idcard.b.h().B()) {
            flashOnBitmap = dalravex.idcard.b.h().g();
            flashOffBitmap = dalravex.idcard.b.h().f();
        } else {
            flashOnBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), DimensionUtils
                    .getResourceId(dalravex.idcard.b.h().j(), "drawable", "dalravex_view_flashon"));
            flashOffBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), DimensionUtils
                    .getResourceId(dalravex.idcard.b.h().j(), "drawable", "dalravex_view_flash"));
        }
    }

    /**
     * 在屏幕上绘制闪光灯图标, 根据闪光灯状态选择位图.
     */
    public void drawFlashIcon(Canvas canvas) {
        canvas.save();
        // Shifting by half the size centers the icon on the current origin: an 80 by 60 icon
        // translates by (-40, -30) and spans -40..40 by -30..30. save and restore keep the shift
        // out of later drawing.
        canvas.translate(-width / 2, -height / 2);
        // When the flag is true, flashOnBitmap is drawn; otherwise flashOffBitmap is drawn.
        if (ViewfinderView.F) {
            drawBitmapRect(canvas, flashOnBitmap, 0, 0, (int) width, (int) height, 0, 0);
        } else {
            drawBitmapRect(canvas, flashOffBitmap, 0, 0, (int) width, (int) height, 0, 0);
        }
        canvas.restore();
    }

    /**
     * Draws the bitmap into the rectangle that starts at (x, y) with size w by h; a null source
     * rectangle scales the whole bitmap to fit that area.
     */
    public void drawBitmapRect(Canvas canvas, Bitmap bitmap, int x, int y, int w, int h, int offX, int offY) {
        Rect src = new Rect();
        Rect dest = new Rect();
        src.left = offX;
        src.top = offY;
        src.right = offX + w;
        src.bottom = offY + h;

        dest.left = x;
        dest.top = y;
        dest.right = x + w;
        dest.bottom = y + h;

        canvas.drawBitmap(bitmap, null, dest, null);
    }
}
