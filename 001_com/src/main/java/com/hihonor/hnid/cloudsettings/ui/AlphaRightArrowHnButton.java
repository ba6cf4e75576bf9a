/*
 * Button that draws a right-arrow drawable after its text and gives arrow and text the same
 * colour, dimming to pressedAlpha while pressed. The constructor picks the colour and setEnabled
 * picks it again from MagicUtil version checks and DataAnalyseUtil.isFromOOBE(). Touch dimming
 * starts only once setOnTochListenerWithAlpha installs the button as its own listener.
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

public class AlphaRightArrowHnButton extends HwButton implements View.OnTouchListener {
    public float pressedAlpha = 0.5f;

    public AlphaRightArrowHnButton(Context context) {
        this(context, null);
    }

    /**
     * The drawable stays untinted unless HeadPicUtil.alwaysAllowed() holds; the text colour is set
     * by the callers regardless.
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
        // 1 is ACTION_UP, 3 is ACTION_CANCEL and 0 is ACTION_DOWN. Returning false lets click handling continue.
        if (motionEvent.getAction() == 1 || motionEvent.getAction() == 3) {
            setAlpha(1.0f);
            return false;
        } else if (motionEvent.getAction() != 0) {
            return false;
        } else {
            setAlpha(this.pressedAlpha);
            return false;
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        Drawable drawable = getResources().getDrawable(R.drawable.cs_steper_right);
        // Enabled picks magic_color_primary and disabled picks magic_color_tertiary; when
        // isAboveMagic90 is false and the flow is from OOBE, both states become ql_blue_text.
        int color =
                getResources()
                        .getColor(
                                enabled ? R.color.magic_color_primary : R.color.magic_color_tertiary);
        if (!MagicUtil.isAboveMagic90() && DataAnalyseUtil.isFromOOBE()) {
            color = getResources().getColor(R.color.ql_blue_text);
        }
        applyTint(drawable, color);
        // The arrow takes the end slot, to the right of the text in left-to-right layouts.
        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
        setTextColor(color);
    }

    @SuppressLint({"ClickableViewAccessibility"})
    public void setOnTochListenerWithAlpha(float alpha) {
        // Stores the press alpha and installs this button as its own touch listener, replacing any
        // earlier one.
        this.pressedAlpha = alpha;
        setOnTouchListener(this);
    }

    public AlphaRightArrowHnButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public AlphaRightArrowHnButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Drawable drawable = getResources().getDrawable(R.drawable.cs_steper_right);
        // Initial colour is magic_color_primary in every case, since the OOBE branch assigns the
        // same value; setEnabled may later switch it to ql_blue_text.
        int color = getResources().getColor(R.color.magic_color_primary);
        if (!MagicUtil.isAboveMagic90() && DataAnalyseUtil.isFromOOBE()) {
            color = getResources().getColor(R.color.magic_color_primary);
        }
        applyTint(drawable, color);
        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
        setTextColor(color);
    }
}
