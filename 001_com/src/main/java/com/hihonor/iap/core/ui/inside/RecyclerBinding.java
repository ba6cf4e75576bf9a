/*
 * Base binding holding a recycler view and a column frame layout named statusFrame. Subclasses
 * pass both views in, and the 0 handed to ViewDataBinding means no observable fields are tracked.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hihonor.iap.core.ui.inside.widget.rv.view.CoreRecyclerView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;

public abstract class RecyclerBinding extends ViewDataBinding{

    @NonNull
    public final CoreRecyclerView recyclerView;

    @NonNull
    public final HwColumnFrameLayout statusFrame;
    public RecyclerBinding(Object _bindingComponent, View _root, CoreRecyclerView recyclerView, HwColumnFrameLayout statusFrame) {
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
        this.statusFrame = statusFrame;
    }
}
