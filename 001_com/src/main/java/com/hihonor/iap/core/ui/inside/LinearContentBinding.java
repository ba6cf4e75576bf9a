/*
 * Base binding that holds one column linear layout as its content view. Subclasses pass that view
 * in, and the 0 given to ViewDataBinding means no observable fields are tracked.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;

public abstract class LinearContentBinding extends ViewDataBinding{

    @NonNull
    public final HwColumnLinearLayout contentLayout;
    public LinearContentBinding(Object _bindingComponent, View _root, HwColumnLinearLayout contentLayout) {
        super(_bindingComponent, _root, 0);
        this.contentLayout = contentLayout;
    }
}
