/*
 * Holds the views of a page as final fields set once by a generated subclass. The page has an app
 * bar, a shadow view, a primary recycler inside a frame, a divider, a nested scroll view, a second
 * recycler and a bottom frame.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.hihonor.iap.core.ui.inside.widget.rv.view.CoreRecyclerView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;

public abstract class RecyclerPageBaseBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final HwColumnFrameLayout bottomFrame;
    @NonNull
    public final View divider;
    @NonNull
    public final HwColumnFrameLayout recyclerFrame;
    @NonNull
    public final CoreRecyclerView recyclerView;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final CoreRecyclerView secondRecyclerView;
    @NonNull
    public final View shadowView;

    /**
     * The arguments come in a different order from the field declarations: app bar, shadow,
     * recycler, its frame, divider, scroll view, second recycler, bottom frame. Callers must
     * follow this list. The 0 passed to the parent means no observable local fields.
     */
    public RecyclerPageBaseBinding(Object obj, View rootView, AppBarLayout appBar, View shadowView, CoreRecyclerView recyclerView,
                                   HwColumnFrameLayout recyclerFrame, View divider, NestedScrollView scrollView,
                                   CoreRecyclerView secondRecyclerView, HwColumnFrameLayout bottomFrame) {
        super(obj, rootView, 0);
        this.appBar = appBar;
        this.shadowView = shadowView;
        this.recyclerView = recyclerView;
        this.recyclerFrame = recyclerFrame;
        this.divider = divider;
        this.scrollView = scrollView;
        this.secondRecyclerView = secondRecyclerView;
        this.bottomFrame = bottomFrame;
    }
}
