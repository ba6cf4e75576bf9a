package com.hihonor.iap.core.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;

/**
 * Holder for the overseas pay result's tips card, which the overseas result fragment includes as
 * layoutGooglePayTips: the banner tip (layoutTips), the record line (icon, tips, sub title and
 * content), the title, item and description texts, and the subscription block (next charge date and
 * price per period).
 */
public abstract class LayoutGooglePayTipsBinding extends ViewDataBinding {
  @NonNull
  public final HwColumnLinearLayout layoutTips;

  @NonNull
  public final HwTextView tipTitle;

  @NonNull
  public final HwTextView tvTitle;

  @NonNull
  public final HwTextView tvItem;

  @NonNull
  public final HwTextView tvDesc;

  @NonNull
  public final HwImageView ivRecordIcon;

  @NonNull
  public final HwTextView tvRecordTips;

  @NonNull
  public final HwTextView tvRecordSubTitle;

  @NonNull
  public final HwTextView tvRecordContent;

  @NonNull
  public final HwColumnLinearLayout layoutTipsSubscription;

  @NonNull
  public final HwTextView tvSubscribeDate;

  @NonNull
  public final HwTextView tvPerPrice;

  public LayoutGooglePayTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HwColumnLinearLayout layoutTips, HwTextView tipTitle, HwTextView tvTitle, HwTextView tvItem,
      HwTextView tvDesc, HwImageView ivRecordIcon, HwTextView tvRecordTips,
      HwTextView tvRecordSubTitle, HwTextView tvRecordContent,
      HwColumnLinearLayout layoutTipsSubscription, HwTextView tvSubscribeDate,
      HwTextView tvPerPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTips = layoutTips;
    this.tipTitle = tipTitle;
    this.tvTitle = tvTitle;
    this.tvItem = tvItem;
    this.tvDesc = tvDesc;
    this.ivRecordIcon = ivRecordIcon;
    this.tvRecordTips = tvRecordTips;
    this.tvRecordSubTitle = tvRecordSubTitle;
    this.tvRecordContent = tvRecordContent;
    this.layoutTipsSubscription = layoutTipsSubscription;
    this.tvSubscribeDate = tvSubscribeDate;
    this.tvPerPrice = tvPerPrice;
  }
}
