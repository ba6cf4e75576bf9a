/*
 * Holds a button bar's views (a constraint barrier, two buttons and a message text) as final
 * public fields that a subclass fills once through this constructor, so callers reach them without
 * lookups.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public abstract class ButtonBarBindingBase extends ViewDataBinding {
    @NonNull
    public final Barrier buttonBarrier;
    @NonNull
    public final HwButton firstButton;
    @NonNull
    public final HwButton secondButton;
    @NonNull
    public final HwTextView messageText;

    public ButtonBarBindingBase(Object bindingComponent, View view, Barrier buttonBarrier, HwButton firstButton, HwButton secondButton, HwTextView messageText) {
        // Zero observed local fields, so this base registers no change listeners for data.
        super(bindingComponent, view, 0);
        this.buttonBarrier = buttonBarrier;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.messageText = messageText;
    }
}
