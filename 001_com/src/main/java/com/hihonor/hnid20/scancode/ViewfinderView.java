/*
 * Dims the screen around a square scan window and draws a frame bitmap inside it. The window is
 * 240 dp square, sits 152 dp below the status bar, and is centred in the width given to
 * setScreenWidth. That width must be set before drawing or calling getRect. The height to dim
 * comes from the real display height. getRect and onDraw both recompute the rectangle, so callers
 * get exactly the geometry that is drawn.
 */
package com.hihonor.hnid20.scancode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.BitmapDecodeUtil;
import com.hihonor.hnid.common.util.DisplayMetricsUtil;

import java.math.BigDecimal;

public class ViewfinderView extends View {
    public Bitmap frameBitmap;
    public Paint framePaint;
    public Rect frameRect;
    public Context mContext;
    public Paint maskPaint;
    public int mScreenHeight;
    public int mScreenWidth;
    public int statusBarHeight = 0;

    public ViewfinderView(Context context) {
        super(context);
        this.mContext = context;
        this.maskPaint = new Paint();
        // Semi-transparent black for the dimmed area.
        this.maskPaint.setColor(Color.parseColor("#66000000"));
        this.framePaint = new Paint();
        this.frameBitmap = BitmapDecodeUtil.decodeResource(getResources(), R.drawable.cloudsetting_account_scancode_frame);
    }

    public int dpToPx(float f) {
        float f2 = this.mContext.getResources().getDisplayMetrics().density;
        // A density of effectively zero gives 0; otherwise the value is rounded half up. Example:
        // 240 dp at density 3.0 gives 720.5, which truncates to 720.
        if (Math.abs(new BigDecimal(0.0d).subtract(new BigDecimal((double) f2)).floatValue()) < 1.0E-6f) {
            return 0;
        }
        return (int) ((f * f2) + 0.5f);
    }

    public final void updateFrameRect() {
        this.frameRect = new Rect();
        // If the window service is not a WindowManager, frameRect stays an all-zero Rect and
        // onDraw uses that.
        if (this.mContext.getSystemService("window") instanceof WindowManager) {
            this.mScreenHeight = DisplayMetricsUtil.getDisplayRealHeightPixels((WindowManager) this.mContext.getSystemService("window"));
            this.statusBarHeight = BaseUtil.getStatusBarHeight(this.mContext);
            this.frameRect.top = this.statusBarHeight + dpToPx(152.0f);
            // Example: width 1080 at density 3 gives left (1080-720)/2 = 180 and right 900, with
            // top at the status bar height plus 456.
            this.frameRect.left = (this.mScreenWidth - dpToPx(240.0f)) / 2;
            this.frameRect.right = (this.mScreenWidth + dpToPx(240.0f)) / 2;
            Rect rect = this.frameRect;
            rect.bottom = rect.top + dpToPx(240.0f);
        }
    }

    public Rect getRect() {
        updateFrameRect();
        return this.frameRect;
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        updateFrameRect();
        // The four strips cover the areas above, left of, right of and below the window; the +1
        // offsets leave the window undimmed from left to right and top to bottom inclusive.
        canvas.drawRect(0.0f, 0.0f, (float) this.mScreenWidth, (float) this.frameRect.top, this.maskPaint);
        Rect rect = this.frameRect;
        canvas.drawRect(0.0f, (float) rect.top, (float) rect.left, (float) (rect.bottom + 1), this.maskPaint);
        Rect rect2 = this.frameRect;
        canvas.drawRect((float) (rect2.right + 1), (float) rect2.top, (float) this.mScreenWidth, (float) (rect2.bottom + 1), this.maskPaint);
        canvas.drawRect(0.0f, (float) (this.frameRect.bottom + 1), (float) this.mScreenWidth, (float) this.mScreenHeight, this.maskPaint);
        Bitmap bitmap = this.frameBitmap;
        if (bitmap != null) {
            // A null source rectangle stretches the whole bitmap into frameRect.
            canvas.drawBitmap(bitmap, (Rect) null, this.frameRect, this.framePaint);
        }
    }

    public void setScreenWidth(int i) {
        this.mScreenWidth = i;
    }

    public ViewfinderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mContext = context;
        this.maskPaint = new Paint();
        this.maskPaint.setColor(Color.parseColor("#66000000"));
        this.framePaint = new Paint();
        this.frameBitmap = BitmapDecodeUtil.decodeResource(getResources(), R.drawable.cloudsetting_account_scancode_frame);
    }
}
