/*
 * Abstract holder for a bill page: an included card binding, a scroll view, a relative-layout
 * container, the bill group and the content column, each stored once in a final field.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnRelativeLayout;

public abstract class BillLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ActionDialogBinding firstCardBinding;
    @NonNull
    public final HwColumnLinearLayout billGroup;
    @NonNull
    public final HwColumnLinearLayout contentLayout;
    @NonNull
    public final HwScrollView mainScrollView;
    @NonNull
    public final HwColumnRelativeLayout setLayout;

    @SuppressWarnings("PMD.ExcessiveParameterList")
    public BillLayoutBinding(Object bindingComponent, View view, ActionDialogBinding actionDialogBinding,
                             HwScrollView hwScrollView, HwColumnRelativeLayout hwColumnRelativeLayout,
                             HwColumnLinearLayout hwColumnLinearLayout, HwColumnLinearLayout mainLayout) {
        // Passes 1 as the local field count, reserving slot 0 for watching the included card
        // binding, which BillLayoutBindingImpl registers with setContainedBinding.
        super(bindingComponent, view, 1);
        this.firstCardBinding = actionDialogBinding;
        this.mainScrollView = hwScrollView;
        this.setLayout = hwColumnRelativeLayout;
        this.billGroup = hwColumnLinearLayout;
        // The parameter named mainLayout is what fills contentLayout.
        this.contentLayout = mainLayout;
    }
}
