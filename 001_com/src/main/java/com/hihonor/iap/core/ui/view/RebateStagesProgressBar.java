/*
 * Frame layout that holds a progress bar and paints up to four stage badges, each with an amount
 * label below it, on top of the bar's own drawing. setStageCoupons stores the stage list, and
 * dispatchDraw reads it on every draw to lay the badges out in equal-width slots, mirrored for
 * right-to-left direction. createStageBitmap renders each badge offscreen: a background drawable
 * with the stage label centred on it, with colours that depend on whether the stage is active and
 * on night mode. setProgress posts the progress value to the bar.
 */
package com.hihonor.iap.core.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;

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

/**
 * 阶梯优惠券进度条控件
 */
public class RebateStagesProgressBar extends HwColumnFrameLayout {
    public HwProgressBar progressBar;

    /**
     * setStageCoupons replaces this with the caller's list itself, without copying it. A null list
     * would make dispatchDraw throw at size().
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
        initViews(context);
    }

    public final void initViews(Context context) {
        progressBar = LayoutInflater.from(context).inflate(com.hihonor.iap.core.ui.R.layout.rebate_stages_progress_view, this)
                .findViewById(com.hihonor.iap.core.ui.R.id.stages_progress_bar);
    }

    private void applyProgress(int progress) {
        // Negative progress is clamped to 0.
        progressBar.setProgress(Math.max(progress, 0));
    }

    @Override
    public void dispatchDraw(@NonNull Canvas canvas) {
        // The children are drawn first, so the badges and labels are painted on top of the
        // progress bar.
        super.dispatchDraw(canvas);
        int couponsNum = stageCoupons.size();
        if (couponsNum == 0) {
            return;
        }
        // Only the first four items are drawn; any further items are ignored.
        couponsNum = couponsNum > 4 ? 4 : couponsNum;
        // Each badge gets an equal slot. For example, a width of 800 with 4 stages gives slots of
        // 200.
        float itemWidth = getWidth() * 1.0f / couponsNum;

        Paint paint = new Paint();
        Paint  circleAction = new Paint();
        circleAction.setAntiAlias(true);
        circleAction.setTextSize(UiUtil.dip2px(getContext(), 12));
        circleAction.setStyle(Paint.Style.FILL);
        circleAction.setStrokeWidth(UiUtil.dip2px(getContext(), 1));

        Paint couponsText = new Paint();
        couponsText.setAntiAlias(true);
        couponsText.setTextSize(UiUtil.dip2px(getContext(), 10));
        couponsText.setStrokeWidth(UiUtil.dip2px(getContext(), 1));
        couponsText.setColor(Color.parseColor("#99000000"));
        couponsText.setStyle(Paint.Style.FILL);

        for (int i = 0; i < couponsNum; i++) {
            CouponTaskItem taskItem = stageCoupons.get(i);
            String calcStr = taskItem.getStageLabel();

            Bitmap actionBitmap = createStageBitmap(taskItem.isActive(), calcStr, circleAction);
            // A missing background drawable stops drawing for this stage and all the stages after
            // it.
            if (actionBitmap == null) {
                break;
            }
            String couponsAmount = taskItem.getAmountText();

            int actionLeft;
            if (ConfigUtil.isRightToLeft()) {
                // In left-to-right mode, a badge is right-aligned to the end of its slot. With a
                // slot of 200 and a badge 162 wide, stage 0 starts at 38. In right-to-left mode,
                // the badge's left edge sits at the slot boundary counted from the right.
                actionLeft = (int) (getWidth() - (i + 1) * itemWidth);
            } else {
                actionLeft = (int) ((i + 1) * itemWidth - actionBitmap.getWidth());
            }
            float amountWidth = couponsText.measureText(couponsAmount);

            int actionTop = 0;
            int couponsX;
            // The last stage's label, when wider than its badge, is aligned to the badge's outer
            // edge so it stays inside the view. Every other label is centred under its badge.
            if (i == couponsNum - 1 && actionBitmap.getWidth() < amountWidth) {
                if (ConfigUtil.isRightToLeft()) {
                    couponsX = actionLeft;
                } else {
                    couponsX = (int) (actionLeft + (actionBitmap.getWidth() - amountWidth));
                }
            } else {
                couponsX = (int) (actionLeft + (actionBitmap.getWidth() - amountWidth) / 2);
            }
            canvas.drawBitmap(actionBitmap, actionLeft, actionTop, paint);
            // ascent is negative, so subtracting it places the top of the label text 8 dp below
            // the badge.
            int couponsY = actionTop + actionBitmap.getHeight() + UiUtil.dip2px(getContext(), 8) - (int) couponsText.ascent();
            canvas.drawText(couponsAmount, couponsX, couponsY, couponsText);

        }

    }

    public final Bitmap createStageBitmap(boolean isTrue, String text, Paint paint) {
        Drawable bgDrawable;
        if (isTrue) {
            bgDrawable = ContextCompat.getDrawable(getContext(), R.drawable.coupon_stage_action_bg);
            // This sets the colour on the Paint passed in, which dispatchDraw shares across all
            // stages, so each call overrides the previous stage's colour.
            paint.setColor(0xE6FFFFFF);
        } else {
            if (ConfigUtil.isNightMode(getContext())) {
                bgDrawable = ContextCompat.getDrawable(getContext(), R.drawable.coupon_stage_inaction_dark_bg);
                paint.setColor(0xFFD74A4C);
            } else {
                bgDrawable = ContextCompat.getDrawable(getContext(), R.drawable.coupon_stage_inaction_bg);
                paint.setColor(0xFFFA5457);
            }
        }
        if (bgDrawable == null) {
            return null;
        }

        int textWidth = (int) paint.measureText(text);
        // The width is the label width plus 8 dp of padding on each side, but never less than 54
        // dp. The height is fixed at 18 dp.
        int bitmapWidth = Math.max(textWidth + UiUtil.dip2px(getContext(), 8) * 2, UiUtil.dip2px(getContext(), 54));
        int bitmapHeight = UiUtil.dip2px(getContext(), 18);

        Bitmap outBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outBitmap);
        canvas.drawColor(Color.TRANSPARENT);

        bgDrawable.setBounds(0, 0, bitmapWidth, bitmapHeight);
        bgDrawable.draw(canvas);

        int x = (outBitmap.getWidth() - textWidth) / 2;
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Centres the text vertically around its font metrics. For example, with top −30, bottom 8
        // and a height of 54: (38 / 2) − 8 + 27 = 38.
        int baseY = (int) ((fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom + outBitmap.getHeight() / 2);
        canvas.drawText(text, x, baseY, paint);

        return outBitmap;
    }

    public void setStageCoupons(List<CouponTaskItem> stageCoupons) {
        // No redraw is requested, so the new stages appear on the next draw pass.
        this.stageCoupons = stageCoupons;
    }

    public void setProgress(int progress) {
        // Posted, so the bar is updated from this view's message queue after the current pending
        // work.
        post(() -> {
            applyProgress(progress);
        });
    }
}
