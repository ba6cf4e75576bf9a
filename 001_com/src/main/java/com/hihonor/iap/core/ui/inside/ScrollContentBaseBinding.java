/*
 * Holds a scroll view and three line views of a content layout as final fields, set once by a
 * generated subclass.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.hwscrollview.widget.HwScrollView;

public abstract class ScrollContentBaseBinding extends ViewDataBinding {
    @NonNull
    public final View lineView1;
    @NonNull
    public final View lineView2;
    @NonNull
    public final View lineView3;
    @NonNull
    public final HwScrollView scrollView;

    /**
     * Takes the three line views before the scroll view; the 0 passed to the parent means no
     * observable local fields.
     */
    public ScrollContentBaseBinding(Object bindingComponent, View rootView, View lineView1, View lineView2, View lineView3, HwScrollView scrollView) {
        super(bindingComponent, rootView, 0);
        this.lineView1 = lineView1;
        this.lineView2 = lineView2;
        this.lineView3 = lineView3;
        this.scrollView = scrollView;
    }
}
