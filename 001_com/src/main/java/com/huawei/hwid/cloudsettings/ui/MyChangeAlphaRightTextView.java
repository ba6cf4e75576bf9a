/*
 * Builds a text view whose text and right-side arrow drawable share one tint color, and which can
 * lower its alpha while a finger is down. The constructor and setEnabled both pick that color,
 * tint a newly loaded arrow drawable, and set it together with the text color, so the arrow always
 * matches the text. The press effect stays off until setOnTochListenerWithAlpha registers the view
 * as its own touch listener.
 */
package com.huawei.hwid.cloudsettings.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.huawei.hwid.R$color;
import com.huawei.hwid.R$drawable;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.EmuiUtil;

import app.core.account.cloud.util.AccountDialogs;

/**
 * Text view with a tinted right arrow that dims while pressed.
 */
public class MyChangeAlphaRightTextView extends TextView implements View.OnTouchListener {


    /**
     * Alpha applied on ACTION_DOWN; it starts at 0.5 and is replaced by
     * setOnTochListenerWithAlpha.
     */
    public float pressedAlpha = 0.5F;


    public MyChangeAlphaRightTextView(Context context) {
        // Chains down to the three-argument constructor, so the arrow and color setup runs for
        // every creation path.
        this(context, null);
    }

    public MyChangeAlphaRightTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyChangeAlphaRightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        Drawable drawableRight = this.getResources().getDrawable(R$drawable.cs_steper_right);
        int normalColor = this.getResources().getColor(R$color.emui_color_primary);

        // When the version check is false and isFromOOBE is true, a fixed blue color replaces the
        // primary color.
        if (!EmuiUtil.isAboveEMUI90() && DataAnalyseUtil.isFromOOBE()) {
            normalColor = this.getResources().getColor(R$color.ql_blue_text);
        }
        tintDrawable(drawableRight, normalColor);
        this.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableRight, null);
        this.setTextColor(normalColor);
    }

    /**
     * Tints only when AccountDialogs.isTintSupported returns true; otherwise the drawable keeps
     * its own colors while the text still takes the chosen color.
     */
    public final void tintDrawable(Drawable drawable, int color) {
        if (AccountDialogs.isTintSupported()) {
            drawable.setTint(color);
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void onFinishInflate() {
        super.onFinishInflate();
    }


    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            this.setAlpha(1.0F);
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.setAlpha(this.pressedAlpha);
        }

        // Returning false leaves the event unconsumed, so normal click handling still runs after
        // the alpha change.
        return false;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        Drawable drawableRight = this.getResources().getDrawable(R$drawable.cs_steper_right);
        // Enabled uses the primary color and disabled uses the tertiary one. The same blue
        // override as the constructor then applies, and in that case enabled and disabled look
        // alike.
        int normalColor = this.getResources().getColor(
                enabled ? R$color.emui_color_primary : R$color.emui_color_tertiary);

        if (!EmuiUtil.isAboveEMUI90() && DataAnalyseUtil.isFromOOBE()) {
            normalColor = this.getResources().getColor(R$color.ql_blue_text);
        }
        tintDrawable(drawableRight, normalColor);
        this.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableRight, null);
        this.setTextColor(normalColor);
    }

    @SuppressLint({"ClickableViewAccessibility"})
    public void setOnTochListenerWithAlpha(float pressedAlpha) {
        this.pressedAlpha = pressedAlpha;
        this.setOnTouchListener(this);
    }
}
