/*
 * Gives direct access to the pay result screen's parts: a bottom button section and a result
 * center (both nested bindings), a content column layout, a banner recycler view and a scroll
 * view. Each field is final and set once by the constructor, which
 * FragmentPayResultChinaBindingImpl calls with views cast from its mapped slots.
 */
package com.hihonor.iap.core.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;

public abstract class FragmentPayResultChinaBinding extends ViewDataBinding {
  @NonNull
  public final LayoutResultBottomButtonBinding bottomButtonBinding;

  @NonNull
  public final HwColumnLinearLayout contentLayout;

  @NonNull
  public final FragmentResultCenterBinding resultCenterBinding;

  @NonNull
  public final HwRecyclerView bannerList;

  @NonNull
  public final HwScrollView resultScroll;

  /**
   * The parameters must arrive in the order the Impl passes its cast slots. _localFieldCount goes
   * to ViewDataBinding, which sizes its table of observed fields by it; the Impl passes 2.
   */
  public FragmentPayResultChinaBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutResultBottomButtonBinding bottomButtonBinding,
      HwColumnLinearLayout contentLayout, FragmentResultCenterBinding resultCenterBinding,
      HwRecyclerView bannerList, HwScrollView resultScroll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomButtonBinding = bottomButtonBinding;
    this.contentLayout = contentLayout;
    this.resultCenterBinding = resultCenterBinding;
    this.bannerList = bannerList;
    this.resultScroll = resultScroll;
  }
}
