/*
 * Gives direct access to the result center block's views: a result icon; result, reason, product
 * name and total texts; a subscription section with first-fee and subsequent-deduction rows; and a
 * banner-pattern tip. The fields are final and set once by the constructor.
 * FragmentResultCenterBindingImpl calls it with views cast from its thirteen mapped slots. Both
 * pay result bindings hold an instance of this class as resultCenterBinding.
 */
package com.hihonor.iap.core.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;

public abstract class FragmentResultCenterBinding extends ViewDataBinding {
  @NonNull
  public final HwTextView firstFeeDate;

  @NonNull
  public final HwTextView firstFeeDateTips;

  @NonNull
  public final HwColumnLinearLayout rootLayout;

  @NonNull
  public final HwColumnLinearLayout hnBannerPatternTip;

  /**
   * The unqualified HwTextView import is the non-phone type, used by the four fee and deduction
   * rows. This field, productName, reasonText, resultText and totalText use the phone-package
   * HwTextView instead; the two are separate classes.
   */
  @NonNull
  public final com.hihonor.uikit.phone.hwtextview.widget.HwTextView hnBannerPatternTipContent;

  @NonNull
  public final HwImageView payResultIcon;

  @NonNull
  public final HwColumnLinearLayout subscriptionLayout;

  @NonNull
  public final HwTextView subsequentDeduction;

  @NonNull
  public final HwTextView subsequentDeductionTips;

  @NonNull
  public final com.hihonor.uikit.phone.hwtextview.widget.HwTextView productName;

  @NonNull
  public final com.hihonor.uikit.phone.hwtextview.widget.HwTextView reasonText;

  @NonNull
  public final com.hihonor.uikit.phone.hwtextview.widget.HwTextView resultText;

  @NonNull
  public final com.hihonor.uikit.phone.hwtextview.widget.HwTextView totalText;

  /**
   * The parameters follow field declaration order, not slot order. The Impl passes a local field
   * count of 0 because this layout observes nothing.
   */
  public FragmentResultCenterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HwTextView firstFeeDate, HwTextView firstFeeDateTips,
      HwColumnLinearLayout rootLayout, HwColumnLinearLayout hnBannerPatternTip,
      com.hihonor.uikit.phone.hwtextview.widget.HwTextView hnBannerPatternTipContent,
      HwImageView payResultIcon,
      HwColumnLinearLayout subscriptionLayout, HwTextView subsequentDeduction,
      HwTextView subsequentDeductionTips,
      com.hihonor.uikit.phone.hwtextview.widget.HwTextView productName,
      com.hihonor.uikit.phone.hwtextview.widget.HwTextView reasonText,
      com.hihonor.uikit.phone.hwtextview.widget.HwTextView resultText,
      com.hihonor.uikit.phone.hwtextview.widget.HwTextView totalText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstFeeDate = firstFeeDate;
    this.firstFeeDateTips = firstFeeDateTips;
    this.rootLayout = rootLayout;
    this.hnBannerPatternTip = hnBannerPatternTip;
    this.hnBannerPatternTipContent = hnBannerPatternTipContent;
    this.payResultIcon = payResultIcon;
    this.subscriptionLayout = subscriptionLayout;
    this.subsequentDeduction = subsequentDeduction;
    this.subsequentDeductionTips = subsequentDeductionTips;
    this.productName = productName;
    this.reasonText = reasonText;
    this.resultText = resultText;
    this.totalText = totalText;
  }
}
