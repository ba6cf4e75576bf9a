/*
 * Stand-in for com.hihonor.uikit.hwprogressbutton.widget.HwProgressButton of the outside UI kit (no registry serves
 * it): a button over a horizontal progress bar. It is idle (state 0) and shows its idle text until progress is
 * added; then it is running (state 1) and shows the percentage; stopped, it is paused (state 2) and shows its pause
 * text; reset, it is idle again.
 */
package com.hihonor.uikit.hwprogressbutton.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.hihonor.uikit.hwtextview.widget.HwTextView;

public class HwProgressButton extends FrameLayout {
    private static final int STATE_IDLE = 0;
    private static final int STATE_RUNNING = 1;
    private static final int STATE_PAUSE = 2;

    private final ProgressBar progressBar;
    private final HwTextView percentage;
    private CharSequence idleText;
    private CharSequence pauseText;
    private int state = STATE_IDLE;

    public HwProgressButton(Context context) {
        this(context, null);
    }

    public HwProgressButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HwProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        percentage = new HwTextView(context);
        percentage.setGravity(Gravity.CENTER);
        addView(percentage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setClickable(true);
    }

    public int getState() {
        return state;
    }

    public HwTextView getPercentage() {
        return percentage;
    }

    public int getProgress() {
        return progressBar.getProgress();
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        showText();
    }

    /** Adding progress, even none, starts an idle or paused button running. */
    public void incrementProgressBy(int diff) {
        progressBar.incrementProgressBy(diff);
        state = STATE_RUNNING;
        showText();
    }

    public void stop() {
        state = STATE_PAUSE;
        showText();
    }

    public void resetUpdate() {
        progressBar.setProgress(0);
        state = STATE_IDLE;
        showText();
    }

    public void setIdleText(CharSequence text) {
        idleText = text;
        showText();
    }

    public void setPauseText(CharSequence text) {
        pauseText = text;
        showText();
    }

    public void setPercentageStaticTextColor(int color) {
        percentage.setTextColor(color);
    }

    private void showText() {
        if (state == STATE_IDLE) {
            percentage.setText(idleText);
        } else if (state == STATE_PAUSE) {
            percentage.setText(pauseText);
        } else {
            percentage.setText(progressBar.getProgress() + "%");
        }
    }
}
