/*
 * A LinearLayout whose constructors all chain to the three-argument one. That constructor wraps
 * the incoming context with HwWidgetCompat, using the style attribute and the blur base pattern
 * theme, before handing it to the superclass.
 */
package com.hihonor.uikit.hnblurbasepattern.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.hihonor.uikit.hnblurbasepattern.R;
import com.hihonor.uikit.hwresources.utils.HwWidgetCompat;

/**
 * blur mask container
 *
 */
public class HnBlurMaskContainer extends LinearLayout {
    public HnBlurMaskContainer(Context context) {
        this(context, null);
    }

    public HnBlurMaskContainer(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.hnBlurBasePatternStyle);
    }

    public HnBlurMaskContainer(Context context, AttributeSet attrs, int defStyle) {
        super(wrapWithBlurTheme(context, defStyle), attrs, defStyle);
    }

    /**
     * Static because it must run inside the super() call, before any instance method can be used.
     */
    private static Context wrapWithBlurTheme(Context context, int defStyle) {
        return HwWidgetCompat.wrapContext(context, defStyle, R.style.Theme_Magic_HnBlurBasePattern);
    }
}
