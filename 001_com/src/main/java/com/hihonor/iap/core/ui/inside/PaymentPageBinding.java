/*
 * Holds four views of a page layout for subclasses to supply from their mapped view arrays: a
 * frame layout, two linear layouts and a scroll view. It contains no binding logic of its own.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;

public abstract class PaymentPageBinding extends ViewDataBinding {
    @NonNull
    public final HwColumnFrameLayout rootFrame;
    @NonNull
    public final HwColumnLinearLayout tipsLayout;
    @NonNull
    public final HwColumnLinearLayout verifyLayout;
    @NonNull
    public final HwScrollView scrollView;


    public PaymentPageBinding(final Object o, final View view,
                              final HwColumnFrameLayout rootFrame,
                              final HwColumnLinearLayout tipsLayout,
                              final HwColumnLinearLayout verifyLayout,
                              final HwScrollView scrollView) {
        // No observable fields are registered, so the fields below are plain references that never
        // cause a rebind.
        super(o, view, 0);
        this.rootFrame = rootFrame;
        this.tipsLayout = tipsLayout;
        this.verifyLayout = verifyLayout;
        this.scrollView = scrollView;
    }
}
