/*
 * Keeps the wrapping HwColumnFrameLayout in one final field and, by passing 0 to ViewDataBinding,
 * observes no local fields.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;

/**
 * ColumnFrameLayout包裹的页面,基类
 */
public abstract class ColumnFrameBinding extends ViewDataBinding{
    @NonNull
    public final HwColumnFrameLayout frameLayout;
    @SuppressWarnings("PMD.ExcessiveParameterList")
    public ColumnFrameBinding(Object bindingComponent, View view, HwColumnFrameLayout hwColumnFrameLayout) {
        super(bindingComponent, view, 0);
        this.frameLayout = hwColumnFrameLayout;
    }
}
