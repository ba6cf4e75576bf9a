/*
 * Exposes a section's title text and its first and second column layouts as public final fields.
 * The constructor only stores them and declares no observed local fields, and a subclass supplies
 * the binding logic.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

public abstract class SectionBinding extends ViewDataBinding {

    @NonNull
    public final HwTextView titleView;

    @NonNull
    public final HwColumnLinearLayout firstLayout;

    @NonNull
    public final HwColumnLinearLayout secondLayout;

    public SectionBinding(Object bindingComponent, View root, HwTextView titleView,
        HwColumnLinearLayout firstLayout, HwColumnLinearLayout secondLayout) {
        super(bindingComponent, root, 0);
        this.titleView = titleView;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
    }
}
