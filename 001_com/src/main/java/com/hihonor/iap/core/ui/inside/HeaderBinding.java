/*
 * Exposes a header layout's content container and header text as public final fields. The
 * constructor stores them and reports no observed local fields to the data binding base, and a
 * subclass supplies the binding logic.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public abstract class HeaderBinding extends ViewDataBinding {

    @NonNull
    public final HwColumnLinearLayout contentLayout;

    @NonNull
    public final HwTextView headerView;

    public HeaderBinding(Object bindingComponent, View root, HwColumnLinearLayout contentLayout, HwTextView headerView) {
        super(bindingComponent, root, 0);
        this.contentLayout = contentLayout;
        this.headerView = headerView;
    }
}
