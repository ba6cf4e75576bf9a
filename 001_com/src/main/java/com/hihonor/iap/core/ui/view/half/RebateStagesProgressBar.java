/*
 * Draws a row of up to four rebate stages on top of an inflated progress bar. Each stage gets an
 * equal-width column holding a label bitmap centred in the column, with the wrapped amount text
 * below it. Progress is applied later through post, and stage data comes from setStageCoupons.
 * onMeasure sizes the height from the tallest description, and dispatchDraw paints over the
 * children after they have drawn. Both methods must build the description layout the same way, or
 * the text is clipped.
 */
package com.hihonor.iap.core.ui.view.half;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.ixdario.fido.asmapi.CouponTaskItem;
import com.hihonor.iap.core.res.R;
import com.hihonor.iap.core.utils.ConfigUtil;
import com.hihonor.iap.core.utils.UiUtil;
import com.hihonor.uikit.hwprogressbar.widget.HwProgressBar;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class RebateStagesProgressBar extends HwColumnFrameLayout {
    /**
     * Assigned in initView during construction, so it is non-null once any constructor returns.
     */
    public HwProgressBar progressBar;

    /**
     * Read by both onMeasure and dispatchDraw, and only the first four items are shown. An empty
     * list skips all stage drawing and leaves just the fixed 18dp plus 16dp of height.
     */
    public List<CouponTaskItem> stageCoupons = new ArrayList<>();

    public RebateStagesProgressBar(@NonNull Context context) {
        this(context, null);
    }

    public RebateStagesProgressBar(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RebateStagesProgressBar(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void applyProgress(int progress){
        // Negative values are clamped to 0 before they reach the progress bar.
        progressBar.setProgress(Math.max(progress,0));
    }
    /** 通过 post 在视图消息队列中设置进度 */
    public void setProgress(int progress) {
        // Deferring through the view's message queue runs the update on the UI thread, so callers
        // need not be on it.
        post(()-> applyProgress(progress));
    }
    @Override
    public void dispatchDraw(@NonNull Canvas canvas) {
        // Children, including the progress bar, are drawn first so the stage labels and
        // descriptions land on top of them.
        super.dispatchDraw(canvas);
        int size = stageCoupons.size();
        if (size == 0) {
            return;
        }
        // Caps the column count at four, the same cap onMeasure uses; extra items are ignored.
        size = Math.min(size, 4);
        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(UiUtil.dip2px(getContext(), 12));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(UiUtil.dip2px(getContext(), R.dimen.cs_1_dp));

        TextPaint descPaint = new TextPaint();
        descPaint.setAntiAlias(true);
        descPaint.setTextSize(UiUtil.dip2px(getContext(), 10));
        descPaint.setStrokeWidth(UiUtil.dip2px(getContext(), R.dimen.cs_1_dp));
        if (ConfigUtil.isNightMode(getContext())) {
            descPaint.setColor(0x61FFFFFF);
        } else {
            descPaint.setColor(0x99000000);
        }
        descPaint.setStyle(Paint.Style.FILL);

        float rightMargin = UiUtil.dip2px(getContext(), 8);
        // Each stage owns an equal column. For example, a 1000px width with 4 stages gives 250px
        // columns centred at 125, 375, 625 and 875.
        float realWidth = 1f * getWidth() / size;
        Paint paint = new Paint();
        boolean isRtl = ConfigUtil.isRightToLeft();
        Bitmap bitmap;

        for (int i = 0; i < size; i++) {
            CouponTaskItem coupon = stageCoupons.get(i);
            String text = coupon.getStageLabel();
            bitmap = createStageBitmap(coupon.isActive(), text, textPaint);
            // A missing background drawable stops the loop, so this stage and every later one are
            // skipped, not just this one.
            if (bitmap == null) {
                break;
            }
            float center = realWidth * (i + 0.5f);
            int x;
            if (isRtl) {
                // RTL mirrors the column centre from the right edge. With a 1000px width, centre
                // 125 and a 162px bitmap, LTR gives x = 125 - 81 = 44 and RTL gives 1000 - 125 -
                // 81 = 794.
                x = (int) (getWidth() - center - bitmap.getWidth() / 2);
            } else {
                x = (int) (center - bitmap.getWidth() / 2);
            }

            String desc = coupon.getAmountText();
            // Wraps the amount text to the column width minus the 8dp margin and centres each
            // line. This must match the layout built in onMeasure so the measured height fits.
            StaticLayout descLayout = new StaticLayout(desc, descPaint,
                    (int) (realWidth - rightMargin), Layout.Alignment.ALIGN_CENTER, 1f,
                    0, false);

            // The description starts 8dp below the 18dp-high stage bitmap.
            int descTop = bitmap.getHeight() + UiUtil.dip2px(getContext(), 8);
            canvas.drawBitmap(bitmap, x, 0, paint);
            // Shifts the layout so its centre lines up with the bitmap's centre. For example, x
            // 44, a 162px bitmap and a 226px layout give (162 - 226) / 2 + 44 = 12.
            float dx = (bitmap.getWidth() - (realWidth - rightMargin)) / 2 + x;
            // Save and restore keep this translate from carrying over into the next stage's
            // drawing.
            canvas.save();
            canvas.translate(dx, descTop);
            descLayout.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Renders one stage label: picks the active or inactive background (the inactive one also
     * varies with night mode), sets the text colour on the passed paint, then draws the text
     * centred on an 18dp-high bitmap. Returns null when the drawable cannot be loaded. The
     * caller's paint keeps the colour set here.
     */
    public final Bitmap createStageBitmap(boolean action, String text, Paint paint) {
        Drawable drawable;
        if (action) {
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.half_coupon_stage_action_bg);
            if (ConfigUtil.isNightMode(getContext())) {
                paint.setColor(0xDBFFFFFF);
            } else {
                paint.setColor(0xFFFFFFFF);
            }
        } else {
            if (ConfigUtil.isNightMode(getContext())) {
                drawable = ContextCompat.getDrawable(getContext(), R.drawable.half_coupon_stage_inaction_dark_bg);
                paint.setColor(0xFFFA782D);
            } else {
                drawable = ContextCompat.getDrawable(getContext(), R.drawable.half_coupon_stage_inaction_bg);
                paint.setColor(0xFFFA782D);
            }
        }
        if (drawable == null) {
            return null;
        }
        int width = (int) paint.measureText(text);
        // Width is the text plus 8dp padding on each side, but at least 54dp. At density 3, a 60px
        // text gives max(60 + 48, 162) = 162px.
        int bitmapWidth = Math.max(width + UiUtil.dip2px(getContext(), 8) * 2, UiUtil.dip2px(getContext(), 54));
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, UiUtil.dip2px(getContext(), 18), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT);
        drawable.setBounds(0, 0, bitmapWidth, UiUtil.dip2px(getContext(), 18));
        drawable.draw(canvas);
        // Centres the measured text horizontally inside the bitmap.
        int left = (bitmap.getWidth() - width) / 2;

        Paint.FontMetrics metrics = paint.getFontMetrics();
        float top = bitmap.getHeight() / 2;
        // Moves the baseline down from the bitmap's middle so the text's top-to-bottom box is
        // centred. For example, height 54 with metrics top -30 and bottom 8 gives 27 + 19 - 8 =
        // 38.
        top += (metrics.bottom - metrics.top) / 2 - metrics.bottom;
        canvas.drawText(text, left, (int)top, paint);
        return bitmap;
    }

    public void setStageCoupons(List<CouponTaskItem> coupons) {
        // Stores the caller's list by reference; the new stages are used on the next measure and
        // draw pass.
        this.stageCoupons = coupons;
    }

    public final void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates with this view as the root, so the layout's views become children of this
        // frame.
        View view = inflater.inflate(com.hihonor.iap.core.ui.R.layout.half_rebate_stages_progress_view, this);
        progressBar = view.findViewById(com.hihonor.iap.core.ui.R.id.stages_progress_bar);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width comes from the parent's measure specs; only the height is replaced below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int maxHeight = 0;
        if (!stageCoupons.isEmpty()) {
            int size = Math.min(stageCoupons.size(), 4);
            float realWidth = 1f * width / size;
            float rightMargin = UiUtil.dip2px(getContext(), 8);

            TextPaint descPaint = new TextPaint();
            descPaint.setAntiAlias(true);
            descPaint.setTextSize(UiUtil.dip2px(getContext(), 10));
            descPaint.setStrokeWidth(UiUtil.dip2px(getContext(), R.dimen.cs_1_dp));
            if (ConfigUtil.isNightMode(getContext())) {
                descPaint.setColor(0x61FFFFFF);
            } else {
                descPaint.setColor(0x99000000);
            }
            descPaint.setStyle(Paint.Style.FILL);

            for (int i = 0; i < size; i++) {
                CouponTaskItem coupon = stageCoupons.get(i);
                String desc = coupon.getAmountText();
                StaticLayout descLayout = new StaticLayout(desc, descPaint,
                        (int) (realWidth - rightMargin), Layout.Alignment.ALIGN_CENTER, 1f, 0, false);
                // Keeps the tallest wrapped description among the stages shown.
                maxHeight = Math.max(maxHeight, descLayout.getHeight());
            }
        }
        // Height is the tallest description plus the 18dp stage bitmap, the 8dp gap and another
        // 8dp. With no stages it is just 34dp.
        int height = maxHeight + UiUtil.dip2px(getContext(), 18) + UiUtil.dip2px(getContext(), 8) * 2;
        setMeasuredDimension(width, height);
    }
}
