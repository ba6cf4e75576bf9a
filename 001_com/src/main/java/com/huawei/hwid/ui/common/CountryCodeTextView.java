package com.huawei.hwid.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CountryCodeTextView extends TextView {

    public CountryCodeTextView(Context context) {
        super(context);
    }

    public CountryCodeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountryCodeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Overrides TextView to set a reduced alpha when disabled.
     *
     * @param enable whether the view is enabled
     */
    @Override
    public void setEnabled(boolean enable) {
        super.setEnabled(enable);
        // Alpha is lowered when disabled and restored to full when enabled.
        if (!enable) {
            setAlpha(0.5f);
        } else {
            setAlpha(1.0f);
        }
    }
}
