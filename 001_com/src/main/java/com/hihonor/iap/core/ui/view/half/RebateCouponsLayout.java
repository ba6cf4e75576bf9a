/*
 * Paints a rounded coupon-card background behind its children. It draws a thin translucent border,
 * a diagonal gradient fill inset just inside that border, and, when enabled, a corner icon scaled
 * to a fixed width and mirrored for right-to-left layouts. The icon flag comes from XML or from
 * setIsShowIcon. The border paint is built once at construction, while the gradient and icon are
 * chosen on each draw from the current night-mode setting. Child views are drawn last, on top of
 * all of this.
 */
package com.hihonor.iap.core.ui.view.half;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.hihonor.iap.core.res.R;

import com.hihonor.iap.core.utils.ConfigUtil;
import com.hihonor.iap.core.utils.UiUtil;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnRelativeLayout;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class RebateCouponsLayout extends HwColumnRelativeLayout {
    /**
     * These colors pair index by index with gradientStops, so both arrays must keep the same
     * length of five; the night set uses the same hues at 0xcc alpha.
     */
    public static final int[] solidGradientColors = new int[]{0xffe5495c, 0xffe9816e, 0xffe9816e, 0xffe14a3d, 0xffe5495c};

    public static final int[] nightGradientColors = new int[]{0xcce5495c, 0xcce9816e, 0xcce9816e, 0xcce14a3d, 0xcce5495c};

    public static final float[] gradientStops = new float[]{0.35F, 0.52F, 0.55F, 0.8F, 1.1F};

    /**
     * This flag is read only in dispatchDraw, from XML or setIsShowIcon.
     */
    public boolean isShowIcon;

    public Paint fillPaint;

    public Paint strokePaint;

    public RebateCouponsLayout(@NonNull Context context) {
        this(context, null);
    }

    public RebateCouponsLayout(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RebateCouponsLayout(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initPaints();
    }

    public final void initPaints() {
        fillPaint = new Paint();
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        if (ConfigUtil.isNightMode(getContext())) {
            // The border color is fixed when the view is constructed: 0x99 alpha in night mode,
            // 0xe6 otherwise.
            strokePaint.setColor(0x99ffffff);
        } else {
            strokePaint.setColor(0xe6ffffff);
        }
        strokePaint.setStrokeWidth(UiUtil.dip2px(getContext(), 0.5F));
    }

    @Override
    public void dispatchDraw(@NonNull Canvas canvas) {
        // The border is inset 1px on each side so the thin stroke stays inside the bounds; both
        // corner radii are 12dp.
        canvas.drawRoundRect(1.0F, 1.0F, getWidth() - 1, getHeight() - 1, UiUtil.dip2px(getContext(), 12), UiUtil.dip2px(getContext(), 12), strokePaint);
        LinearGradient gradient;
        if (ConfigUtil.isNightMode(getContext())) {
            // The gradient starts 130dp above the top edge and ends at the bottom-right corner, so
            // the visible top of the card already lies partway along the color ramp.
            gradient = new LinearGradient(0, -UiUtil.dip2px(getContext(), 130), getWidth() , getHeight(), nightGradientColors, gradientStops, Shader.TileMode.CLAMP);
        } else {
            gradient = new LinearGradient(0, -UiUtil.dip2px(getContext(), 130), getWidth() , getHeight(), solidGradientColors, gradientStops, Shader.TileMode.CLAMP);
        }
        fillPaint.setShader(gradient);
        // The fill is inset by three quarters of 1dp, truncated to whole pixels; for example, at
        // 3px per dp this is (int) 2.25 = 2, which keeps the fill inside the border.
        int strokeInsets = (int) (UiUtil.dip2px(getContext(), 1.0F) * 0.75F);
        canvas.drawRoundRect(strokeInsets, strokeInsets, getWidth() - strokeInsets, getHeight() - strokeInsets, UiUtil.dip2px(getContext(), 12), UiUtil.dip2px(getContext(), 12), fillPaint);

        if (isShowIcon) {
            Bitmap src;
            if (ConfigUtil.isNightMode(getContext())) {
                src = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.mipmap.pay_tic_ac_rb_dark);
            } else {
                src = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.mipmap.pay_tic_ac_rb);
            }
            Paint iconPaint = new Paint();
            // The icon is drawn at a fixed 102dp width, with its height scaled in integer math to
            // keep the source aspect ratio; for example, a 200x100 source drawn at 306px wide
            // gives 100*306/200 = 153px.
            int bitmapWidth = UiUtil.dip2px(getContext(), 102);
            int bitmapHeight = src.getHeight() * bitmapWidth / src.getWidth();
            int srcWidth = src.getWidth();
            int srcHeight = src.getHeight();

            float widthRatio = bitmapWidth * 1.0f / srcWidth;
            float heightRatio = bitmapHeight * 1.0f / srcHeight;

            // In right-to-left layouts the icon is mirrored horizontally
            Matrix matrix = new Matrix();
            if (ConfigUtil.isRightToLeft()) {
                // Mirroring scales x by a negative ratio, which places the image at negative x, so
                // translating by bitmapWidth moves it back inside the target bitmap.
                matrix.postScale(-widthRatio, heightRatio, 0, 0);
                matrix.postTranslate(bitmapWidth, 0);
            } else {
                matrix.postScale(widthRatio, heightRatio, 0, 0);
            }

            Bitmap target = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
            Canvas bitmapCanvas = new Canvas(target);
            bitmapCanvas.drawBitmap(src, matrix, iconPaint);

            // The icon goes in the top corner on the end side of the reading direction: the left
            // edge in right-to-left layouts, the right edge otherwise.
            if (ConfigUtil.isRightToLeft()) {
                canvas.drawBitmap(target, 0, 0, iconPaint);
            } else {
                canvas.drawBitmap(target, getWidth() - target.getWidth(), 0, iconPaint);
            }
        }
        // Calling super last draws the child views over the background and the icon.
        super.dispatchDraw(canvas);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RebateCouponsLayout);
        // When the attribute is absent, or the view is built without attrs, the icon stays off.
        isShowIcon = a.getBoolean(R.styleable.RebateCouponsLayout_isShowIcon, false);
        a.recycle();
    }

    public void setIsShowIcon(boolean isShowIcon) {
        // This only stores the flag; the value is read at the next dispatchDraw.
        this.isShowIcon = isShowIcon;
    }
}
