package com.ixdario.fido.asmapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import dalravex.cardrec.RecCardManager;

/**
 * 以画布中心为基准绘制证件框图片
 */
@NBSInstrumented
public class CardQuadOverlay {

    public float width;
    public float height;
    public Bitmap background;

    public CardQuadOverlay(float width, float height, Context context) {
        this.width = width;
        this.height = height;

        // When A() is true, the bitmap comes from n(). Otherwise the dalravex_view_quadphoto drawable
        // is decoded.
        if (RecCardManager.k().A()) {
            background = RecCardManager.k().n();
        } else { // 否则加载资源中的模板图片
            int resId = DisplayUtil2.getResourceId(RecCardManager.k().m(), "drawable",
                    "dalravex_view_quadphoto");
            background = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), resId);
        }
    }

    public void draw(Canvas canvas, Context context) {
        canvas.save();
        // Shifting by half the size centres the image on the current origin. Width 300 and height
        // 200 draw from (-150,-100) to (150,100).
        canvas.translate(-width / 2f, -height / 2f);
        drawBitmapRegion(canvas, background, 0, 0, (int) width, (int) height, 0, 0);
        canvas.restore();
    }

    /**
     * 将整张图片缩放绘制到目标区域
     *
     * @param canvas 画布
     * @param src  图片
     * @param left 目标区域左边
     * @param top  目标区域顶部
     * @param width 区域宽度
     * @param height 区域高度
     * @param x  源区域起始位置x（未参与绘制）
     * @param y  源区域起始位置y（未参与绘制）
     */
    public void drawBitmapRegion(Canvas canvas, Bitmap src, int left, int top, int width, int height, int x, int y) {
        Rect des = new Rect();
        Rect dirtyRect = new Rect();
        dirtyRect.left = x;
        dirtyRect.top = y;
        dirtyRect.right = x + width;
        dirtyRect.bottom = y + height;

        des.left = left;
        des.top = top;
        des.right = left + width;
        des.bottom = top + height;
        // The null source rect stretches the whole bitmap to des, without keeping its aspect
        // ratio.
        canvas.drawBitmap(src, null, des, null);
    }

}
