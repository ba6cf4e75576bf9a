/*
 * Paints a rounded coupon card behind its children: a thin rounded border, a diagonal gradient
 * fill for day or night mode, and optionally a corner icon scaled to a fixed width, with the
 * children drawn on top. The showIcon flag comes from an XML attribute at construction or from
 * setIsShowIcon, and it is read on every draw. The paints are created once in the constructor,
 * after the attributes are applied. The gradient shader and the icon bitmap are rebuilt in each
 * dispatchDraw, so the current size and theme are picked up at draw time.
 */
package com.hihonor.iap.core.ui.view;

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

/**
 * 优惠券布局
 */
@NBSInstrumented
public class RebateCouponsLayout extends HwColumnRelativeLayout {

    /**
     * The light and dark palettes each have five colors, one per entry of gradientStops.
     * LinearGradient needs the colors and positions arrays to be the same length.
     */
    public static final int[] lightGradientColors =
            new int[]{-1750692, -1474194, -1474194, -2012611, -1750692};

    public static final int[] darkGradientColors =
            new int[]{-857388708, -857112210, -857112210, -857650627, -857388708};

    /**
     * Positions along the gradient line, which runs from 130dp above the top-left corner to the
     * bottom-right corner.
     */
    public static final float[] gradientStops = new float[]{0.35f, 0.52f, 0.55f, 0.8f, 1.1f};

    public Paint gradientPaint;
    public Paint borderPaint;
    /**
     * When true, dispatchDraw paints the corner icon. It stays false when no attributes are given.
     */
    public boolean showIcon;

    /**
     * Instantiates a new Rebate coupons layout.
     *
     * @param context the context
     */
    public RebateCouponsLayout(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Instantiates a new Rebate coupons layout.
     *
     * @param context the context
     * @param attrs the attrs
     */
    public RebateCouponsLayout(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Instantiates a new Rebate coupons layout.
     *
     * @param context the context
     * @param attrs the attrs
     * @param defStyleAttr the def style attr
     */
    public RebateCouponsLayout(@NonNull Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With null attrs, applyAttributes returns at once and showIcon keeps its default of
        // false.
        applyAttributes(context, attrs);
        initPaints();
    }

    /**
     * The card is drawn in dispatchDraw, before super, so it sits under the children and is
     * painted even when the layout's own onDraw is skipped.
     */
    @Override
    public void dispatchDraw(@NonNull Canvas canvas) {
        // 绘制边框
        canvas.drawRoundRect(1, 1, getWidth() - 1, getHeight() - 1,
                UiUtil.dip2px(getContext(), 12.0f), UiUtil.dip2px(getContext(), 12.0f),
                borderPaint);

        // 绘制背景
        Shader mShader;
        // The gradient starts 130dp above the top edge, so its first part lies outside the card
        // and the visible fill begins partway along the stops. Night mode is checked on each draw.
        if (ConfigUtil.isNightMode(getContext())) {
            mShader = new LinearGradient(
                    0,
                    -UiUtil.dip2px(getContext(), 130.0f),
                    getWidth(),
                    getHeight(),
                    darkGradientColors,
                    gradientStops,
                    Shader.TileMode.CLAMP
            );
        } else {
            mShader = new LinearGradient(
                    0,
                    -UiUtil.dip2px(getContext(), 130.0f),
                    getWidth(),
                    getHeight(),
                    lightGradientColors,
                    gradientStops,
                    Shader.TileMode.CLAMP
            );

        }
        gradientPaint.setShader(mShader);

        // The fill is inset by three quarters of a dp, truncated to whole pixels, so it sits
        // inside the 0.5dp border stroke. For example, if dip2px returns 3 the inset is (int) 2.25
        // = 2.
        int padding = (int) (UiUtil.dip2px(getContext(), 1.0f) * 0.75f);
        canvas.drawRoundRect(
                padding,
                padding,
                getWidth() - padding,
                getHeight() - padding,
                UiUtil.dip2px(getContext(), 12.0f), // radiusX
                UiUtil.dip2px(getContext(), 12.0f), // radiusY
                gradientPaint
        );

        // 绘制顶部角标icon
        if (showIcon) {
            Bitmap originBitmap;
            if (ConfigUtil.isNightMode(getContext())) {
                // The icon is decoded from resources on every draw that shows it, in a night or
                // day variant.
                originBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.mipmap.pay_tic_ac_rb_dark);
            } else {
                originBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.mipmap.pay_tic_ac_rb);
            }
            Paint paint = new Paint();
            // 目标宽度
            final int width80 = UiUtil.dip2px(getContext(), 102.0f);
            // 按比例计算目标高度
            int scaledHeight = width80 * originBitmap.getHeight() / originBitmap.getWidth();
            // 创建缩放矩阵
            int originWidth = originBitmap.getWidth();
            int originHeight = originBitmap.getHeight();
            // The icon is scaled to 102dp wide and keeps its aspect ratio. For example, a 200x100
            // bitmap with a 306px target gets a height of 306*100/200 = 153, using integer
            // division.
            float targetWidth = 1.0f * width80;
            float targetHeight = 1.0f * scaledHeight;
            Matrix scaledMatrix = new Matrix();
            // In right-to-left layouts the x scale is negated, which flips the icon about the left
            // edge into negative x. The translate by the target width moves it back into the
            // 0..width80 range of the bitmap.
            if (ConfigUtil.isRightToLeft()) {
                scaledMatrix.postScale(-targetWidth / originWidth, targetHeight / originHeight, 0, 0);
                scaledMatrix.postTranslate(width80, 0.0f);
            } else {
                scaledMatrix.postScale(targetWidth / originWidth, targetHeight / originHeight, 0, 0);
            }

            // The scaled copy is rendered into its own ARGB bitmap of exactly the target size,
            // then placed on the card.
            Bitmap scaledBitmap = Bitmap.createBitmap(width80, scaledHeight, Bitmap.Config.ARGB_8888);
            Canvas scaledCanvas = new Canvas(scaledBitmap);
            scaledCanvas.drawBitmap(originBitmap, scaledMatrix, paint);

            // In left-to-right layouts the icon sits flush with the top-right corner. In
            // right-to-left layouts the mirrored icon sits at the top-left.
            int x = getWidth() - scaledBitmap.getWidth();
            int y = 0;
            if (ConfigUtil.isRightToLeft()) {
                canvas.drawBitmap(scaledBitmap, 0, y, paint);
            } else {
                canvas.drawBitmap(scaledBitmap, x, y, paint);
            }
        }
        // 绘制其他子View
        super.dispatchDraw(canvas);
    }

    /**
     * Only the border paint is fully set up here; the gradient paint gets its shader in
     * dispatchDraw. Night mode is checked once, so the border color follows the theme at
     * construction time.
     */
    public final void initPaints() {
        // 初始化背景画笔
        gradientPaint = new Paint();

        // 初始化边框画笔
        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        if (ConfigUtil.isNightMode(getContext())) {
            borderPaint.setColor(-1711276033);
        } else {
            borderPaint.setColor(0xE6FFFFFF);
        }
        borderPaint.setStrokeWidth(UiUtil.dip2px(getContext(), 0.5f));
    }

    public final void applyAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RebateCouponsLayout);
        // The flag defaults to false when the attribute is absent.
        showIcon = array.getBoolean(R.styleable.RebateCouponsLayout_isShowIcon, false);
        array.recycle();
    }

    /**
     * Set is show icon.
     *
     * @param isShowIcon the is show icon
     */
    public void setIsShowIcon(boolean isShowIcon) {
        // Only stores the flag. The icon appears or disappears the next time the card is drawn.
        this.showIcon = isShowIcon;
    }
}
