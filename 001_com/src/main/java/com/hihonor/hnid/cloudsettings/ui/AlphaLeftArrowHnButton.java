/*
 * Button that draws a left-arrow drawable before its text and gives arrow and text the same
 * colour, dimming to pressedAlpha while touched. The constructor picks the colour, and each
 * setEnabled call picks it again, from MagicUtil version checks and DataAnalyseUtil.isFromOOBE().
 * Dimming works only after setOnTochListenerWithAlpha registers the button as its own touch
 * listener.
 */
package com.hihonor.hnid.cloudsettings.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixdario.fido.asmapi.HeadPicUtil;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.MagicUtil;
import com.hihonor.uikit.hwbutton.widget.HwButton;

public class AlphaLeftArrowHnButton extends HwButton implements View.OnTouchListener {
    /**
     * Alpha applied on press; 1.0 is restored on release or cancel.
     */
    public float pressedAlpha = 0.5f;

    public AlphaLeftArrowHnButton(Context context) {
        this(context, null);
    }

    /**
     * Tints only when HeadPicUtil.alwaysAllowed() holds; otherwise the arrow keeps its own colour while the text
     * still changes.
     */
    public final void applyTint(Drawable drawable, int color) {
        if (HeadPicUtil.alwaysAllowed()) {
            drawable.setTint(color);
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override // android.view.View.OnTouchListener
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP; every branch returns false, so click
        // handling still runs.
        if (motionEvent.getAction() == 0) {
            setAlpha(this.pressedAlpha);
            return false;
        } else if (motionEvent.getAction() != 1 && motionEvent.getAction() != MotionEvent.ACTION_CANCEL) {
            return false;
        } else {
            setAlpha(1.0f);
            return false;
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        Drawable drawable = getResources().getDrawable(R.drawable.cs_steper_left);
        // Enabled gives magic_color_primary and disabled gives magic_color_tertiary; when
        // isAboveMagic90 is false and the flow is from OOBE, primary is used either way, so the
        // arrow looks the same in both states.
        int color =
                getResources()
                        .getColor(
                                enabled ? R.color.magic_color_primary : R.color.magic_color_tertiary);
        if (!MagicUtil.isAboveMagic90() && DataAnalyseUtil.isFromOOBE()) {
            color = getResources().getColor(R.color.magic_color_primary);
        }
        applyTint(drawable, color);
        // The relative start slot puts the arrow before the text, on the left in left-to-right
        // layouts.
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        setTextColor(color);
    }

    @SuppressLint({"ClickableViewAccessibility"})
    public void setOnTochListenerWithAlpha(float alpha) {
        this.pressedAlpha = alpha;
        setOnTouchListener(this);
    }

    public AlphaLeftArrowHnButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public AlphaLeftArrowHnButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Drawable drawable = getResources().getDrawable(R.drawable.cs_steper_left);
        // Starts from magic_color_primary, and ql_blue_text replaces it when isAboveMagic90 is
        // false and the flow is from OOBE. The else-if branch assigns primary, the same as the
        // default, and a later setEnabled call picks the colour again.
        int color = getResources().getColor(R.color.magic_color_primary);
        if (!MagicUtil.isAboveMagic90() && DataAnalyseUtil.isFromOOBE()) {
            color = getResources().getColor(R.color.ql_blue_text);
        } else if (!MagicUtil.isAboveMagicOS90() && DataAnalyseUtil.isFromOOBE()) {
            color = getResources().getColor(R.color.magic_color_primary);
        }
        applyTint(drawable, color);
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        setTextColor(color);
    }
}
