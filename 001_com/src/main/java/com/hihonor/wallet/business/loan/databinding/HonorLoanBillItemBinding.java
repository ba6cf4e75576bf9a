/*
 * View binding for the honor_loan_bill_item layout: a HwColumnLinearLayout root holding four
 * HwTextView children. inflate creates the view tree and hands it to bind, which finds each child
 * by id and builds the immutable binding.
 */
package com.hihonor.wallet.business.loan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.wallet.business.loan.R;


public final class HonorLoanBillItemBinding implements ViewBinding {
  @NonNull
  public final HwColumnLinearLayout rootView;

  @NonNull
  public final HwTextView tvLeftText1;

  @NonNull
  public final HwTextView tvLeftText2;

  @NonNull
  public final HwTextView tvRightText1;

  @NonNull
  public final HwTextView tvRightText2;

  public HonorLoanBillItemBinding(@NonNull HwColumnLinearLayout rootView,
      @NonNull HwTextView tvLeftText1, @NonNull HwTextView tvLeftText2,
      @NonNull HwTextView tvRightText1, @NonNull HwTextView tvRightText2) {
    this.rootView = rootView;
    this.tvLeftText1 = tvLeftText1;
    this.tvLeftText2 = tvLeftText2;
    this.tvRightText1 = tvRightText1;
    this.tvRightText2 = tvRightText2;
  }

  @Override
  @NonNull
  public HwColumnLinearLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static HonorLoanBillItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still applies the parent's layout params; attaching
    // happens separately via addView, only when asked.
    View root = inflater.inflate(R.layout.honor_loan_bill_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HonorLoanBillItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tv_left_text1;
      // Lookups run in field order, so the first absent view is the one reported; if tv_left_text1
      // exists but tv_left_text2 does not, id ends as R.id.tv_left_text2.
      HwTextView tvLeftText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftText1 == null) {
        break missingId;
      }

      id = R.id.tv_left_text2;
      HwTextView tvLeftText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftText2 == null) {
        break missingId;
      }

      id = R.id.tv_right_text1;
      HwTextView tvRightText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRightText1 == null) {
        break missingId;
      }

      id = R.id.tv_right_text2;
      HwTextView tvRightText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRightText2 == null) {
        break missingId;
      }

      // Reached only when all four children were found; the root must really be a
      // HwColumnLinearLayout, or the cast throws ClassCastException.
      return new HonorLoanBillItemBinding((HwColumnLinearLayout) rootView, tvLeftText1,
          tvLeftText2, tvRightText1, tvRightText2);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
