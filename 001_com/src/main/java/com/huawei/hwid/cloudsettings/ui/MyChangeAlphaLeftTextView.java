/*
 * TextView with a leading step-left drawable tinted in the same colour as its text, plus an
 * optional press effect that dims it while it is touched. The colour is the primary colour, or the
 * tertiary one when the view is disabled. On systems below EMUI 9 reached from OOBE, it is
 * ql_blue_text in both states. The constructor and setEnabled repeat the same fetch, tint and set
 * steps.
 */
package com.huawei.hwid.cloudsettings.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.EmuiUtil;

import support.common.account.base.dialog.AccountDialogs;

public class MyChangeAlphaLeftTextView extends TextView implements View.OnTouchListener {
    /**
     * Alpha used while pressed; setOnTochListenerWithAlpha replaces the 0.5 default.
     */
    public float alpha = 0.5f;

    public MyChangeAlphaLeftTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyChangeAlphaLeftTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The drawable is fetched from resources again on each call, before it is tinted.
        Drawable drawable = getResources().getDrawable(R.drawable.cs_steper_left);
        int colour = getResources().getColor(R.color.emui_color_primary);
        if (!EmuiUtil.isAboveEMUI90() && DataAnalyseUtil.isFromOOBE()) {
            colour = getResources().getColor(R.color.ql_blue_text);
        }
        applyTint(drawable, colour);
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        setTextColor(colour);
    }

    public final void applyTint(Drawable drawable, int colour) {
        // Without tint support the drawable keeps its own colours, and only the text colour
        // changes.
        if (AccountDialogs.isTintSupported()) {
            drawable.setTint(colour);
        }
    }

    public MyChangeAlphaLeftTextView(Context context) {
        this(context, null);
    }

    @Override
    @SuppressLint("NewApi")
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        // 0 is ACTION_DOWN and 1 is ACTION_UP; other actions leave the alpha unchanged. Returning
        // false lets normal click handling still run.
        if (event.getAction() == 0) {
            setAlpha(this.alpha);
        } else if (event.getAction() == 1) {
            setAlpha(1.0f);
        }
        return false;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        Drawable drawable = getResources().getDrawable(R.drawable.cs_steper_left);
        int colour = getResources().getColor(enabled ? R.color.emui_color_primary : R.color.emui_color_tertiary);
        if (!EmuiUtil.isAboveEMUI90() && DataAnalyseUtil.isFromOOBE()) {
            colour = getResources().getColor(R.color.ql_blue_text);
        }
        applyTint(drawable, colour);
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        setTextColor(colour);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setOnTochListenerWithAlpha(float alpha) {
        this.alpha = alpha;
        // The view listens to its own touches, so this must be called for the press effect to
        // work.
        setOnTouchListener(this);
    }
}
