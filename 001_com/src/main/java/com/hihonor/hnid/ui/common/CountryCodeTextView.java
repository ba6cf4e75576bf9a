/*
 * Text view whose opacity follows its enabled state, fully opaque when enabled and half
 * transparent when disabled.
 */
package com.hihonor.hnid.ui.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.hihonor.uikit.hwtextview.widget.HwTextView;

public class CountryCodeTextView extends HwTextView {
    public CountryCodeTextView(Context context) {
        super(context);
    }
    
    public CountryCodeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    
    public CountryCodeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The alpha is set on every call, so any alpha set elsewhere is replaced whenever the
        // enabled state is set.
        if (enabled) {
            setAlpha(1.0f);
        } else {
            setAlpha(0.5f);
        }
    }
}
