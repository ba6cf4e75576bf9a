/*
 * Gives direct access to the pay result screen's views: two buttons, several column layouts, a
 * message text, three Google Pay text views, a scroll view, and two nested bindings for the result
 * center and a Google Pay tips card. FragmentPayResultOverseaBindingImpl fills these final fields
 * once through the constructor, casting each of its sixteen mapped slots to the field's declared
 * type.
 */
package com.hihonor.iap.core.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public abstract class FragmentPayResultOverseaBinding extends ViewDataBinding {
  @NonNull
  public final HwButton submitButton;

  @NonNull
  public final HwColumnLinearLayout buttonBottomLayout;

  @NonNull
  public final HwColumnLinearLayout buttonBottomLayout2;

  @NonNull
  public final HwColumnLinearLayout contentLayout;

  @NonNull
  public final HwColumnLinearLayout bottomButtonLayout;

  @NonNull
  public final FragmentResultCenterBinding resultCenterBinding;

  @NonNull
  public final HwTextView messageText;

  @NonNull
  public final HwButton secondButton;

  @NonNull
  public final HwScrollView scrollView;

  /**
   * The unqualified HwTextView and HwColumnLinearLayout in this class are the phone-package types.
   * columnLayout, tvGooglePay, tvPayOk and tvSetGooglePay instead use same-named classes from the
   * non-phone packages. They are distinct types, and the Impl's casts must keep to them.
   */
  @NonNull
  public final com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLinearLayout columnLayout;

  @NonNull
  public final HwColumnLinearLayout layoutResultContent;

  @NonNull
  public final com.hihonor.uikit.hwtextview.widget.HwTextView tvGooglePay;

  @NonNull
  public final com.hihonor.uikit.hwtextview.widget.HwTextView tvPayOk;

  @NonNull
  public final com.hihonor.uikit.hwtextview.widget.HwTextView tvSetGooglePay;

  /**
   * This is a nested binding rather than a view; the Impl drives its lifecycle owner, invalidation
   * and rebinds.
   */
  @NonNull
  public final LayoutGooglePayTipsBinding layoutGooglePayTips;

  /**
   * The parameters arrive in field declaration order, not slot order. _localFieldCount goes to
   * ViewDataBinding, and the Impl passes 1.
   */
  public FragmentPayResultOverseaBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HwButton submitButton, HwColumnLinearLayout buttonBottomLayout,
      HwColumnLinearLayout buttonBottomLayout2, HwColumnLinearLayout contentLayout,
      HwColumnLinearLayout bottomButtonLayout,
      FragmentResultCenterBinding resultCenterBinding, HwTextView messageText,
      HwButton secondButton, HwScrollView scrollView,
      com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLinearLayout columnLayout,
      HwColumnLinearLayout layoutResultContent,
      com.hihonor.uikit.hwtextview.widget.HwTextView tvGooglePay,
      com.hihonor.uikit.hwtextview.widget.HwTextView tvPayOk,
      com.hihonor.uikit.hwtextview.widget.HwTextView tvSetGooglePay,
      LayoutGooglePayTipsBinding layoutGooglePayTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.buttonBottomLayout = buttonBottomLayout;
    this.buttonBottomLayout2 = buttonBottomLayout2;
    this.contentLayout = contentLayout;
    this.bottomButtonLayout = bottomButtonLayout;
    this.resultCenterBinding = resultCenterBinding;
    this.messageText = messageText;
    this.secondButton = secondButton;
    this.scrollView = scrollView;
    this.columnLayout = columnLayout;
    this.layoutResultContent = layoutResultContent;
    this.tvGooglePay = tvGooglePay;
    this.tvPayOk = tvPayOk;
    this.tvSetGooglePay = tvSetGooglePay;
    this.layoutGooglePayTips = layoutGooglePayTips;
  }
}
