/*
 * View binding with a HwScrollView root and six HwTextView children: a description, a subtitle,
 * and two pairs of notification subtitle and content. There is no inflate method here; callers
 * pass an existing view tree to bind, which finds every child by id and builds the immutable
 * binding, or throws if one is absent.
 */
package com.hihonor.wallet.business.loan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;
import com.hihonor.wallet.business.loan.R;

public final class HonorLoanDialogChangeNotifyBinding implements ViewBinding {
  @NonNull
  public final HwScrollView rootView;
  
  @NonNull
  public final HwTextView tvDescription;
  
  @NonNull
  public final HwTextView tvNotifyContent1;
  
  @NonNull
  public final HwTextView tvNotifyContent2;
  
  @NonNull
  public final HwTextView tvNotifySubTitle1;
  
  @NonNull
  public final HwTextView tvNotifySubTitle2;
  
  @NonNull
  public final HwTextView tvSubTitle;
  
  public HonorLoanDialogChangeNotifyBinding(@NonNull HwScrollView rootView, @NonNull HwTextView tvDescription, @NonNull HwTextView tvNotifyContent1, @NonNull HwTextView tvNotifyContent2, @NonNull HwTextView tvNotifySubTitle1, @NonNull HwTextView tvNotifySubTitle2, @NonNull HwTextView tvSubTitle) {
    this.rootView = rootView;
    this.tvDescription = tvDescription;
    this.tvNotifyContent1 = tvNotifyContent1;
    this.tvNotifyContent2 = tvNotifyContent2;
    this.tvNotifySubTitle1 = tvNotifySubTitle1;
    this.tvNotifySubTitle2 = tvNotifySubTitle2;
    this.tvSubTitle = tvSubTitle;
  }
  
  @Override
  @NonNull
  public HwScrollView getRoot() {
    return this.rootView;
  }
  
  @NonNull
  public static HonorLoanDialogChangeNotifyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tv_description;
      // Children are looked up in this order: description, content1, content2, subtitle1,
      // subtitle2, subtitle. If only tv_sub_title is absent, the first five succeed and id ends
      // holding R.id.tv_sub_title.
      HwTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_notify_content1;
      HwTextView tvNotifyContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyContent1 == null) {
        break missingId;
      }

      id = R.id.tv_notify_content2;
      HwTextView tvNotifyContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyContent2 == null) {
        break missingId;
      }

      id = R.id.tv_notify_sub_title1;
      HwTextView tvNotifySubTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifySubTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_notify_sub_title2;
      HwTextView tvNotifySubTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifySubTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      HwTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root view passed in must be a
      // HwScrollView, or the cast throws ClassCastException.
      return new HonorLoanDialogChangeNotifyBinding((HwScrollView) rootView, tvDescription,
          tvNotifyContent1, tvNotifyContent2, tvNotifySubTitle1, tvNotifySubTitle2, tvSubTitle);
    }
    // getResourceName converts the id left by the failed lookup into its package:type/entry name,
    // so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
