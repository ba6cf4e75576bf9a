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
import com.hihonor.uikit.hwtextview.widget.HwTextView;

/**
 * The type My change alpha right text view.
 *
 */
public class MyChangeAlphaRightTextView extends HwTextView implements View.OnTouchListener {
    /**
     * The tint is applied only when HeadPicUtil.alwaysAllowed() returns true. Otherwise the
     * drawable keeps its own colours.
     */
    public final void tintDrawable(Drawable drawable, int color) {
        if (HeadPicUtil.alwaysAllowed()) {
            drawable.setTint(color);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    public float pressedAlpha = 0.5f;

    /**
     * Instantiates a new My change alpha right text view.
     *
     * @param context the context
     */
    public MyChangeAlphaRightTextView(Context context) {
        this(context, null);
    }

    /**
     * Instantiates a new My change alpha right text view.
     *
     * @param context the context
     * @param attrs the attrs
     */
    public MyChangeAlphaRightTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * construct method.
     *
     * @param context the context
     * @param attrs the attrs
     * @param defStyle the def style
     *
     */
    public MyChangeAlphaRightTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Drawable rightDrawable = getResources().getDrawable(R.drawable.cs_steper_right);
        int color = getResources().getColor(R.color.magic_color_primary);
        // Outside Magic 9.0 and above, when coming from OOBE, ql_blue_text replaces the theme
        // colour for both the arrow and the text.
        if (!MagicUtil.isAboveMagic90() && DataAnalyseUtil.isFromOOBE()) {
            color = getResources().getColor(R.color.ql_blue_text);
        }
        tintDrawable(rightDrawable, color);
        // The relative end slot puts the arrow on the right in LTR layouts and mirrors it in RTL.
        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, rightDrawable, null);
        setTextColor(color);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The drawable is reloaded on every call so its tint follows the state: primary when
        // enabled, tertiary when disabled. The OOBE override ignores the state.
        Drawable rightDrawable = getResources().getDrawable(R.drawable.cs_steper_right);
        int color = getResources().getColor(enabled ? R.color.magic_color_primary : R.color.magic_color_tertiary);
        if (!MagicUtil.isAboveMagic90() && DataAnalyseUtil.isFromOOBE()) {
            color = getResources().getColor(R.color.ql_blue_text);
        }
        tintDrawable(rightDrawable, color);
        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, rightDrawable, null);
        setTextColor(color);
    }

    @SuppressLint("ClickableViewAccessibility")
    /**
     * Set a onTouch listener to make the text view change alpha when pressed.
     *
     * @param Alpha The float.
     */
    public void setOnTochListenerWithAlpha(float Alpha) {
        // Registering this view as its own listener replaces any touch listener set earlier.
        this.pressedAlpha = Alpha;
        setOnTouchListener(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The actions exclude each other, so checking UP and CANCEL before DOWN changes nothing.
        // Returning false keeps click handling working.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            this.setAlpha(1.0f);
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.setAlpha(pressedAlpha);
        }
        return false;
    }
}
