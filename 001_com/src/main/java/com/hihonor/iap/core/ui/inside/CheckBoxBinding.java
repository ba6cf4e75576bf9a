/*
 * Base binding for a layout holding a check box inside a column linear layout. It only stores the
 * two views a subclass hands in, and the 0 passed to ViewDataBinding means no observable fields
 * are tracked.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.phone.hwcheckbox.widget.HwCheckBox;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;

public abstract class CheckBoxBinding extends ViewDataBinding{

    @NonNull
    public final HwCheckBox checkBox;
    @NonNull
    public final HwColumnLinearLayout layout;
    public CheckBoxBinding(Object _bindingComponent, View _root, HwCheckBox checkBox, HwColumnLinearLayout layout) {
        super(_bindingComponent, _root, 0);
        this.checkBox = checkBox;
        this.layout = layout;
    }
}
