/*
 * Wraps a platform progress bar and a description label taken from a fixed layout, with an
 * optional initial progress read from XML. Both setters post their update to the view's message
 * queue instead of applying it at once. Values set during construction or from code therefore take
 * effect when that queue runs the posted task.
 */
package com.hihonor.iap.core.ui.view.half;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.hihonor.uikit.hwprogressbar.widget.HwProgressBar;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;

public class RebateProgressBar extends HwColumnFrameLayout {
    public HwProgressBar progressBar;

    public HwTextView progressDescText;

    public RebateProgressBar(@NonNull Context context) {
        this(context, null);
    }

    public RebateProgressBar(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RebateProgressBar(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @Override
    public void dispatchDraw(@NonNull Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    public final void initView(Context context, AttributeSet attrs) {
        View v = LayoutInflater.from(context).inflate(com.hihonor.iap.core.ui.R.layout.half_rebate_progress_view, this);
        progressBar = v.findViewById(com.hihonor.iap.core.ui.R.id.single_progress_bar);
        progressDescText = v.findViewById(com.hihonor.iap.core.ui.R.id.progress_bar_dec);
        readAttributes(context, attrs);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, com.hihonor.iap.core.res.R.styleable.RebateProgressBar);
        // An absent attribute gives -1, which setProgress ignores.
        setProgress(a.getInt(com.hihonor.iap.core.res.R.styleable.RebateProgressBar_rebateProcess, -1));
        a.recycle();
    }

    public void setProgress(int progress) {
        if (progress < 0) {
            return;
        }
        // Posting defers the update until the queued task runs; the value is captured now, so the
        // latest posted call is applied last.
        post(() -> applyProgress(progress));
    }

    private void applyProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public void  setProgressDec(String desc) {
        // Unlike setProgress, this method has no null check; RebateAccumulateCouponsView filters
        // null before calling it.
        post(()->applyProgressDesc(desc));
    }

    private void applyProgressDesc(String desc){
        // The description text is rendered as HTML.
        progressDescText.setText(Html.fromHtml(desc));
    }
}
