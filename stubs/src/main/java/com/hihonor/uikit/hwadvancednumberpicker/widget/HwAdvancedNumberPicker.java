/*
 * Stand-in for com.hihonor.uikit.hwadvancednumberpicker.widget.HwAdvancedNumberPicker of the outside UI kit (no registry serves it): a number picker.
 */
package com.hihonor.uikit.hwadvancednumberpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.Locale;

import com.hihonor.uikit.hwadvancednumberpicker.utils.HwFormatter;

public class HwAdvancedNumberPicker extends NumberPicker {
    public HwAdvancedNumberPicker(Context context) {
        super(context);
    }

    public HwAdvancedNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwAdvancedNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows a value in two digits, with a leading zero under ten. */
    public static final HwFormatter TWO_DIGIT_FORMATTER = value -> String.format(Locale.ROOT, "%02d", value);

    /** How the kit reads out values while flinging, for accessibility; the Android picker keeps its own way. */
    public void setFlingAnnounceType(int type) {
    }
}
