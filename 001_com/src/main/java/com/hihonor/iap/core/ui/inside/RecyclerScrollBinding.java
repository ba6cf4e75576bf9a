/*
 * Abstract binding for a list screen that has a scroll container, a recycler view, a header text,
 * a divider and a content layout. Only scrollView is marked Nullable, so a subclass may pass null
 * for it, while the other four are NonNull.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

@SuppressWarnings("checkstyle:MissingJavadocType")
public abstract class RecyclerScrollBinding extends ViewDataBinding {
    @NonNull
    public final HwColumnLinearLayout contentLayout;

    @NonNull
    public final View dividerView;

    @NonNull
    public final HwTextView headerText;

    @NonNull
    public final HwRecyclerView recyclerView;

    @Nullable
    public final HwScrollView scrollView;

    /**
     * Each view is kept in a final field, and 0 tells the base class that no observable fields are
     * tracked.
     */
    public RecyclerScrollBinding(Object _bindingComponent, View _root,
                                 HwScrollView scrollView, HwRecyclerView recyclerView,
                                 HwTextView headerText, View dividerView,
                                 HwColumnLinearLayout contentLayout) {
        super(_bindingComponent, _root, 0);
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.headerText = headerText;
        this.dividerView = dividerView;
        this.contentLayout = contentLayout;
    }
}
