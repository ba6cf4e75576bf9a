/*
 * Ties together a main screen layout: a content container, nested bindings for a
 * title-and-description block, a confirm button and a pair of buttons, and an optional footer. The
 * constructor stores them and declares four observed local fields to the data binding base.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnRelativeLayout;

public abstract class MainLayoutBinding extends ViewDataBinding {

    @NonNull
    public final HwColumnRelativeLayout contentLayout;

    @NonNull
    public final ConfirmButtonBinding confirmButtonBinding;

    /**
     * The footer layout and its binding are nullable and must be checked before use. The other
     * views are marked non-null.
     */
    @Nullable
    public final HwColumnLinearLayout footerLayout;

    @Nullable
    public final TitleDescBinding footerBinding;

    @NonNull
    public final DualButtonBindingBase dualButtonBinding;

    @NonNull
    public final TitleDescBinding titleDescBinding;

    public MainLayoutBinding(Object bindingComponent, View root, ConfirmButtonBinding confirmButtonBinding,
        DualButtonBindingBase dualButtonBinding, HwColumnRelativeLayout contentLayout,
        TitleDescBinding titleDescBinding, HwColumnLinearLayout footerLayout, TitleDescBinding footerBinding) {
        super(bindingComponent, root, 4);
        this.confirmButtonBinding = confirmButtonBinding;
        this.dualButtonBinding = dualButtonBinding;
        this.contentLayout = contentLayout;
        this.titleDescBinding = titleDescBinding;
        this.footerLayout = footerLayout;
        this.footerBinding = footerBinding;
    }
}
