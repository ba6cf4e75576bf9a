/*
 * Wraps an inflated row layout holding a title text and an arrow image, and sizes the title so
 * long text wraps within a width cap. The constructor inflates the layout and turns off the
 * arrow's own input. buildView then fits the text and attaches the click listener to the whole
 * row. Width is set in two passes: updateTextFit caps the title before layout, and a posted task
 * later shrinks it to its widest rendered line. titleText must be assigned before buildView,
 * setEnabledState or adjustTitleWidth run, since each of them dereferences it.
 */
package com.hihonor.hnid20.view.infer;

import android.content.Context;
import android.graphics.text.LineBreaker;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;

import com.ixdario.fido.asmapi.StatusCallback;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwprogressbar.widget.HwProgressBar;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * ArrowTextItemView
 *
 */
@Deprecated
public abstract class ArrowTextItemView implements StatusCallback {

    public Context context;

    public View rootView = null;

    public HwTextView titleText;

    public HwImageView arrowView;

    public HwProgressBar progressBar;

    public String text;

    public OnClickListener clickListener;

    /**
     * When true, the title cap is two fifths of the screen width instead of the golden-ratio share
     * used otherwise.
     */
    public boolean useWideLayout;

    /**
     * ArrowTextItemView
     *
     * @param context context
     * @param text text
     * @param clickListener clickListener
     * @param layoutId layoutId
     */
    public ArrowTextItemView(Context context, String text, OnClickListener clickListener, int layoutId) {
        this.context = context;
        // Inflating with a null parent returns the layout's own root without attaching it
        // anywhere; buildView hands it to the caller to add.
        rootView = LayoutInflater.from(context).inflate(layoutId, null);
        this.text = text;
        this.clickListener = clickListener;
        arrowView = rootView.findViewById(R.id.arrow);
        // The arrow is made non-clickable, disabled and non-focusable so it does not consume taps
        // or focus. Touches on it fall through to the row, whose listener is set in buildView.
        if (arrowView != null) {
            arrowView.setClickable(false);
            arrowView.setEnabled(false);
            arrowView.setFocusable(false);
        }
    }

    /**
     * getRootView
     *
     * @return View
     */
    public View getRootView() {
        return rootView;
    }

    /**
     * buildView
     *
     * @return View
     */
    public View buildView() {
        // Text fitting runs before the listener is attached and the root is handed out, so the cap
        // is in place before the first layout pass.
        updateTextFit();
        rootView.setOnClickListener(clickListener);
        return rootView;
    }

    /**
     * setMaxWidthLimit
     *
     * @param maxWidthLimit maxWidthLimit
     */
    public void setMaxWidthLimit(int maxWidthLimit) {
        onCode(maxWidthLimit);
    }

    /**
     * setEnabledState
     *
     * @param isEnabled isEnabled
     */
    public void setEnabledState(boolean isEnabled) {
        // Requires both titleText and arrowView to be present in the inflated layout.
        rootView.setEnabled(isEnabled);
        titleText.setEnabled(isEnabled);
        arrowView.setEnabled(isEnabled);
        // The enabled branch resets the title color, the root alpha and the arrow alpha.
        if (!isEnabled) {
            rootView.setAlpha(HnAccountConstants.ALPHA_DISABLE);
            titleText.setTextColor(context.getResources().getColor(R.color.magic_color_text_tertiary));
            arrowView.setAlpha(HnAccountConstants.ALPHA_DISABLE);
        } else {
            rootView.setAlpha(HnAccountConstants.ALPHA_DEFAULT);
            titleText.setTextColor(context.getResources().getColor(R.color.magic_color_text_primary));
            arrowView.setAlpha(HnAccountConstants.ALPHA_DEFAULT);
        }
    }

    private void applyMaxLineWidth(int limit) {
        // Before the text has been laid out, the line count is zero, so the loop never runs,
        // maxWidth stays at Integer.MIN_VALUE and the width is left unchanged.
        int lineCount = titleText.getLineCount();
        int maxWidth = Integer.MIN_VALUE;
        for (int i = 0; i < lineCount; i++) {
            int lineWidth = (int) titleText.getLayout().getLineWidth(i);
            if (lineWidth > maxWidth) {
                maxWidth = lineWidth;
            }
        }
        // Only ever narrows the view. Lines of 600 and 540 px with a limit of 667 set the max
        // width to 600, so the view hugs its text; a widest line at or above the limit leaves the
        // cap as it is.
        if (maxWidth != Integer.MIN_VALUE && maxWidth < limit) {
            titleText.setMaxWidth(maxWidth);
        }
    }

    public final void updateTextFit() {
        int textWidth = (int) titleText.getPaint().measureText(text);
        int screenWidth = BaseUtil.getScreenWidth(context);
        // (√5 − 1) / 2 ≈ 0.618 of the screen width. For a 1080 px screen this is 1334.95 / 2,
        // which truncates to 667; the wide layout would instead use 1080 * 2 / 5 = 432.
        int maxWidth = (int) (screenWidth * (Math.sqrt(5.0) - 1.0) / 2);
        // Short text gets only the cap and the text. Text at or above the golden-ratio width also
        // gets a pass posted to run after layout, when line widths are known; that pass is given
        // the golden-ratio width as its limit even in the wide layout.
        if (textWidth < maxWidth) {
            titleText.setMaxWidth(useWideLayout ? screenWidth * 2 / 5 : maxWidth);
            titleText.setText(text);
        } else {
            titleText.setMaxWidth(useWideLayout ? screenWidth * 2 / 5 : maxWidth);
            titleText.setText(text);
            titleText.post(() -> applyMaxLineWidth(maxWidth));
        }
    }

    /**
     * adjustTitleWidth
     *
     */
    public void adjustTitleWidth() {
        // Posting defers the work until after the view has been measured, so getMeasuredWidth
        // returns real sizes.
        titleText.post(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                int maxWidth = rootView.getMeasuredWidth();
                int arrowWidth = arrowView.getMeasuredWidth();
                // Leaves room for the arrow plus an 8 px margin: a 1000 px row with a 48 px arrow
                // caps the title at 944 px. The simple break strategy fills each line greedily.
                titleText.setMaxWidth(maxWidth - arrowWidth - 8);
                titleText.setBreakStrategy(LineBreaker.BREAK_STRATEGY_SIMPLE);
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }
}
