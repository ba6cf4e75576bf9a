/*
 * Base holding a scroll view and a column linear layout as final fields. They are assigned from
 * the constructor arguments after the superclass has taken the root view with zero observable
 * fields.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;

public abstract class ScrollContentBinding extends ViewDataBinding {
    @NonNull
    public final HwScrollView scrollView;
    @NonNull
    public final HwColumnLinearLayout contentLayout;


    public ScrollContentBinding(final Object o, final View view,
                                final HwScrollView scrollView,
                                final HwColumnLinearLayout contentLayout) {
        super(o, view, 0);
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
    }
}
