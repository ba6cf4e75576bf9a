/*
 * Holds a two-button layout's views (two buttons, a title text and a content text) as final public
 * fields that a subclass fills once through this constructor, so callers reach them without
 * lookups.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public abstract class DualButtonBindingBase extends ViewDataBinding {
    @NonNull
    public final HwButton firstButton;
    @NonNull
    public final HwButton secondButton;
    @NonNull
    public final HwTextView titleText;
    @NonNull
    public final HwTextView contentText;

    public DualButtonBindingBase(Object bindingComponent, View view, HwButton firstButton, HwButton secondButton, HwTextView titleText, HwTextView contentText) {
        // Zero observed local fields, so this base registers no change listeners.
        super(bindingComponent, view, 0);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.titleText = titleText;
        this.contentText = contentText;
    }
}
