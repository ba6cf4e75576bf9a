/*
 * Holds a background bitmap sized to the card view and draws it centered on the canvas origin. The
 * constructor takes the bitmap from RecCardManager.k().g() when k().y() is true; otherwise it
 * decodes the drawable named dalravex_view_quadback, whose id DisplayUtil2 looks up with k().m().
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import dalravex.cardrec.RecCardManager;

@NBSInstrumented
public class CardBackgroundDrawable {
    public Bitmap background;
    // 背景宽度
    public float width;
    // 背景高度
    public float height;

    public CardBackgroundDrawable(float mwidth, float mheight, Context mContext) {
        this.width = mwidth;
        this.height = mheight;
        if (RecCardManager.k().y()) {
            background = RecCardManager.k().g();
        } else {
            int id = DisplayUtil2.getResourceId(RecCardManager.k().m(), "drawable", "dalravex_view_quadback");
            background = NBSBitmapFactoryInstrumentation.decodeResource(mContext.getResources(), id);
        }
    }


    public void draw(Canvas canvas, Context context) {

        canvas.save();
        // Shifting by half the size centers the image: a 200 by 100 background drawn at 0,0 after
        // the shift covers -100 to 100 horizontally and -50 to 50 vertically around the original
        // origin.
        canvas.translate(-this.width / 2, -this.height / 2);
        // 背景实现
        drawBitmapRegion(canvas
                , this.background
                , 0
                , 0
                , (int) this.width
                , (int) this.height
                , 0
                , 0);
        // Restoring undoes the translation, so later drawing on the same canvas keeps its own
        // coordinates.
        canvas.restore();
    }


    /*
    * 具体实现绘制bitmap
    *
    * bitmap*/
    public void drawBitmapRegion(Canvas canvas, Bitmap bitmap, int dstStartX, int dstStartY, int dstWidth, int dstHeight, int bitmapStartX, int bitmapStartY) {

        Rect rSrc = new Rect();
        Rect rDest = new Rect();

        // 源区域
        rSrc.left = bitmapStartX;
        rSrc.top = bitmapStartY;
        rSrc.right = bitmapStartX + dstWidth;
        rSrc.bottom = bitmapStartY + dstHeight;
        // 并将它放到画布中的这个矩形中
        rDest.left = dstStartX;
        // The width and height arrive as truncated ints from draw, and the whole bitmap is scaled
        // to fill this destination box.
        rDest.top = dstStartY;
        rDest.right = dstStartX + dstWidth;
        rDest.bottom = dstStartY + dstHeight;

        // 画出Bitmap
        canvas.drawBitmap(bitmap, null, rDest, null);
    }
}
