/*
 * Abstract base binding that stores the root column layout and the scroll view passed in by a
 * subclass. The 0 given to the super constructor is the number of observable local fields, so no
 * field changes are tracked.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;

/**
 * 滑动layout
 *
 */
public abstract class ScrollLayoutBinding extends ViewDataBinding {

    @NonNull
    public final HwColumnLinearLayout rootLayout;

    @NonNull
    public final HwScrollView scrollView;

    public ScrollLayoutBinding(final Object bindingComponent, final View root, final HwColumnLinearLayout rootLayout, final HwScrollView scrollView) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
    }
}
