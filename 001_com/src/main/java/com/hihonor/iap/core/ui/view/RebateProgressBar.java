/*
 * Wraps an inflated progress bar and draws a round marker bitmap over it at the current position.
 * setProgress stores the value for drawing and posts the update to the inner bar. The inner bar
 * therefore changes after the view is attached, while the marker uses the stored value on the next
 * draw. Each dispatchDraw draws the children first, then renders the theme's marker drawable into
 * a bitmap and places it so its center sits at the progress fraction of the bar width, clamped to
 * stay within the bar.
 */
package com.hihonor.iap.core.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.hihonor.iap.core.res.R;
import com.hihonor.iap.core.utils.ConfigUtil;
import com.hihonor.uikit.hwprogressbar.widget.HwProgressBar;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;

/**
 * 单阶段进度条
 */
public class RebateProgressBar extends HwColumnFrameLayout {

    public HwProgressBar progressView;

    /**
     * Last accepted progress, read by dispatchDraw. It stays 0 until setProgress receives a value
     * of 0 or more.
     */
    public int currentProgress;

    /**
     * Instantiates a new Rebate progress bar.
     *
     * @param context the context
     */
    public RebateProgressBar(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Instantiates a new Rebate progress bar.
     *
     * @param context the context
     * @param attrs the attrs
     */
    public RebateProgressBar(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Instantiates a new Rebate progress bar.
     *
     * @param context the context
     * @param attrs the attrs
     * @param defStyleAttr the def style attr
     */
    public RebateProgressBar(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    /**
     * Runs from a post and uses the value captured when setProgress was called.
     */
    private void applyProgress(int progress) {
        progressView.setProgress(progress);
    }

    @Override
    public void dispatchDraw(@NonNull Canvas canvas) {
        // Children are drawn first so the marker lands on top of the bar.
        super.dispatchDraw(canvas);

        Drawable progressBarCircle;
        if (ConfigUtil.isNightMode(getContext())) {
            progressBarCircle = ContextCompat.getDrawable(getContext(), R.drawable.pay_tic_pro_nor_dark);
        } else {
            progressBarCircle = ContextCompat.getDrawable(getContext(), R.drawable.pay_tic_pro_nor);
        }
        // A missing drawable means no marker is drawn. The bar itself has already been drawn.
        if (progressBarCircle == null) {
            return;
        }

        // 将可绘制对象转换为位图
        int circleWidth = progressBarCircle.getIntrinsicWidth();
        int circleHeight = progressBarCircle.getIntrinsicHeight();
        // The drawable is rendered into a bitmap of its intrinsic size on every draw, in the night
        // or day variant.
        Bitmap circleBitmap = Bitmap.createBitmap(circleWidth, circleHeight, Bitmap.Config.ARGB_8888);
        Canvas circleCanvas = new Canvas(circleBitmap);
        // 设置透明背景
        circleCanvas.drawColor(Color.TRANSPARENT);

        progressBarCircle.setBounds(0, 0, circleCanvas.getWidth(), circleCanvas.getHeight());
        progressBarCircle.draw(circleCanvas);

        int progressMax = progressView.getMax();
        int progressWidth = progressView.getWidth();
        int offset = (int) (circleBitmap.getWidth() * 0.5f);
        // The marker's left edge is the progress fraction of the bar width minus half the marker
        // width, then clamped to the range 0 to bar width minus marker width. For example, with a
        // 400px bar and a 20px marker: progress 50 of 100 gives 200-10 = 190; progress 0 gives
        // -10, clamped to 0; progress 100 gives 390, clamped to 380.
        int x = (int) ((currentProgress * 1.0f / progressMax) * progressWidth - offset);

        int left = Math.max(x, 0);
        int maxLeft = progressWidth - circleBitmap.getWidth();
        left = Math.min(left, maxLeft);
        int top = 0;

        // Right-to-left layouts mirror the clamped position within the same range. With the
        // numbers above, 0 becomes 380 and 380 becomes 0.
        if (ConfigUtil.isRightToLeft()) {
            canvas.drawBitmap(circleBitmap, maxLeft - left, top, new Paint());
        } else {
            canvas.drawBitmap(circleBitmap, left, top, new Paint());
        }

    }

    public final void applyAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RebateProgressBar);
        // The -1 default means an absent attribute leaves the progress unchanged.
        setProgress(array.getInt(R.styleable.RebateProgressBar_rebateProcess, -1));
        array.recycle();
    }

    public final void initViews(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(
                com.hihonor.iap.core.ui.R.layout.rebate_progress_view, this);
        progressView = view.findViewById(com.hihonor.iap.core.ui.R.id.single_progress_bar);

        applyAttributes(context, attrs);
    }

    /**
     * Sets progress.
     *
     * @param progress the progress
     */
    public void setProgress(int progress) {
        if (progress < 0) {
            return;
        }

        this.currentProgress = progress;
        // The stored value is updated at once for the marker. The inner bar is updated later, on
        // the view's message queue.
        post(() -> applyProgress(progress));
    }
}
