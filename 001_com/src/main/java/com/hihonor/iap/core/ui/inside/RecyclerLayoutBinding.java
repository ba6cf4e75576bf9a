/*
 * Holds typed references to a recycler view and the frame around it for a list screen; a concrete
 * binding class supplies both views.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hihonor.iap.core.ui.inside.widget.rv.view.CoreRecyclerView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;

public abstract class RecyclerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CoreRecyclerView recyclerView;

  @NonNull
  public final HwColumnFrameLayout containerLayout;

  public RecyclerLayoutBinding(Object _bindingComponent, View _root,
      CoreRecyclerView recyclerView, HwColumnFrameLayout containerLayout) {
    // Zero observable local fields are registered, so nothing here triggers an automatic rebind.
    super(_bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
    this.containerLayout = containerLayout;
  }
}
