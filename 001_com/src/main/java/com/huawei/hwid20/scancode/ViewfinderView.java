/*
 * Darkens everything outside a 240 dp square scan window and stretches a frame bitmap into that
 * window. The window is recomputed on every draw and every getRect call. It is centred on the
 * width given to setScreenWidth and placed 152 dp below the status bar, while the mask's lower
 * band reaches the display's full height. Until setScreenWidth is called the width is 0, which
 * places the window's left edge at minus half its width.
 */
package com.huawei.hwid20.scancode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.huawei.hwid.R;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.BitmapDecodeUtil;

import java.math.BigDecimal;

public class ViewfinderView extends View {
    public Context context;
    public Bitmap frameBitmap;
    public Paint maskPaint;
    public Rect rect;
    public Paint rectPaint;
    public int screenHeight;
    public int screenWidth;
    public int statusBarHeight = 0;

    public ViewfinderView(Context context) {
        super(context);
        this.context = context;
        this.maskPaint = new Paint();
        // Translucent black, used for the four mask bands.
        this.maskPaint.setColor(Color.parseColor("#66000000"));
        this.rectPaint = new Paint();
        this.frameBitmap = BitmapDecodeUtil.decodeResource(getResources(), R.drawable.cloudsetting_account_scancode_frame);
    }

    public ViewfinderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        this.maskPaint = new Paint();
        this.maskPaint.setColor(Color.parseColor("#66000000"));
        this.rectPaint = new Paint();
        this.frameBitmap = BitmapDecodeUtil.decodeResource(getResources(), R.drawable.cloudsetting_account_scancode_frame);
    }

    /**
     * Adds 0.5 before truncating, so positive values round to nearest: 5 dp at density 1.5 is 7.5,
     * which becomes 8.
     */
    public int dpToPx(float f) {
        float f2 = this.context.getResources().getDisplayMetrics().density;
        // A zero density yields zero pixels
        if (Math.abs(new BigDecimal(0.0d).subtract(new BigDecimal((double) f2)).floatValue()) < 1.0E-6f) {
            return 0;
        }
        return (int) ((f * f2) + 0.5f);
    }

    public Rect getRect() {
        // Returns a newly allocated Rect each time, because updateFrameRect replaces the field.
        updateFrameRect();
        return this.rect;
    }

    @Override
    public void onDraw(Canvas canvas) {
        updateFrameRect();
        // Four bands cover the areas above, left of, right of and below the window. The right and
        // bottom bands start one pixel past the window's right and bottom edges, so the window
        // itself stays uncovered.
        canvas.drawRect(0.0f, 0.0f, (float) this.screenWidth, (float) this.rect.top, this.maskPaint);
        canvas.drawRect(0.0f, (float) this.rect.top, (float) this.rect.left, (float) (this.rect.bottom + 1), this.maskPaint);
        canvas.drawRect((float) (this.rect.right + 1), (float) this.rect.top, (float) this.screenWidth, (float) (this.rect.bottom + 1), this.maskPaint);
        canvas.drawRect(0.0f, (float) (this.rect.bottom + 1), (float) this.screenWidth, (float) this.screenHeight, this.maskPaint);
        Bitmap bitmap = this.frameBitmap;
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, this.rect, this.rectPaint);
        }
    }

    public void setScreenWidth(int i) {
        this.screenWidth = i;
    }

    public final void updateFrameRect() {
        // If the window service is not a WindowManager, the rect stays all zeros and the screen
        // height keeps its previous value.
        this.rect = new Rect();
        if (this.context.getSystemService(Context.WINDOW_SERVICE) instanceof WindowManager) {
            Display defaultDisplay = ((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // From API 17, real metrics include the areas taken by system bars, so the height
            // spans the whole display.
            if (Build.VERSION.SDK_INT >= 17) {
                defaultDisplay.getRealMetrics(displayMetrics);
            } else {
                defaultDisplay.getMetrics(displayMetrics);
            }
            this.screenHeight = displayMetrics.heightPixels;
            this.statusBarHeight = BaseUtil.getStatusBarHeight(this.context);
            // Example at density 3 with width 1080 and a 72 px status bar: top is 72 + 456 = 528,
            // left is (1080 - 720) / 2 = 180, right is 900 and bottom is 528 + 720 = 1248.
            this.rect.top = this.statusBarHeight + dpToPx(152.0f);
            this.rect.left = (this.screenWidth - dpToPx(240.0f)) / 2;
            this.rect.right = (this.screenWidth + dpToPx(240.0f)) / 2;
            this.rect.bottom = this.rect.top + dpToPx(240.0f);
        }
    }
}
