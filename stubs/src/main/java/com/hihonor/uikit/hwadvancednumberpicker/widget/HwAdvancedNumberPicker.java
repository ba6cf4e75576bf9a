/*
 * Stand-in for com.hihonor.uikit.hwadvancednumberpicker.widget.HwAdvancedNumberPicker of the outside UI kit (no
 * registry serves it): a number wheel, here the Android NumberPicker inside a frame, that tells its listener of
 * value changes with itself as the picker.
 */
package com.hihonor.uikit.hwadvancednumberpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import com.hihonor.uikit.hwadvancednumberpicker.utils.HwFormatter;

import java.util.Locale;

public class HwAdvancedNumberPicker extends FrameLayout {
    public interface OnValueChangeListener {
        void onValueChange(HwAdvancedNumberPicker picker, int oldVal, int newVal);
    }

    /** Shows a value in two digits, with a leading zero under ten. */
    public static final HwFormatter TWO_DIGIT_FORMATTER = value -> String.format(Locale.ROOT, "%02d", value);

    private final NumberPicker picker;

    public HwAdvancedNumberPicker(Context context) {
        this(context, null);
    }

    public HwAdvancedNumberPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HwAdvancedNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        picker = new NumberPicker(context);
        addView(picker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setFormatter(HwFormatter formatter) {
        picker.setFormatter(formatter == null ? null : formatter::format);
    }

    public void setMinValue(int minValue) {
        picker.setMinValue(minValue);
    }

    public void setMaxValue(int maxValue) {
        picker.setMaxValue(maxValue);
    }

    public void setWrapSelectorWheel(boolean wrap) {
        picker.setWrapSelectorWheel(wrap);
    }

    public int getValue() {
        return picker.getValue();
    }

    public void setValue(int value) {
        picker.setValue(value);
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        picker.setOnValueChangedListener(listener == null ? null
                : (view, oldVal, newVal) -> listener.onValueChange(this, oldVal, newVal));
    }

    /** How the kit reads out values while flinging, for accessibility; the Android picker keeps its own way. */
    public void setFlingAnnounceType(int type) {
    }
}
