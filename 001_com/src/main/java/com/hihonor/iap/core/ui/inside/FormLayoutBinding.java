/*
 * Abstract data-binding holder that keeps direct references to eight child views of one form:
 * three text inputs, four text labels and one error-tip layout. The constructor hands the binding
 * component and root view to ViewDataBinding, then stores each view reference in a final field.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.phone.hwedittext.widget.HwEditText;
import com.hihonor.uikit.phone.hwedittext.widget.HwErrorTipTextLayout;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public abstract class FormLayoutBinding extends ViewDataBinding {
  @NonNull public final HwEditText firstInput;

  @NonNull public final HwTextView firstLabel;

  @NonNull public final HwTextView secondLabel;

  @NonNull public final HwEditText secondInput;

  @NonNull public final HwErrorTipTextLayout errorTipLayout;

  @NonNull public final HwTextView thirdLabel;

  @NonNull public final HwEditText thirdInput;

  @NonNull public final HwTextView fourthLabel;

  public FormLayoutBinding(Object _bindingComponent, View _root,
      HwEditText firstInput, HwTextView firstLabel, HwTextView secondLabel,
      HwEditText secondInput, HwErrorTipTextLayout errorTipLayout,
      HwTextView thirdLabel, HwEditText thirdInput, HwTextView fourthLabel) {
    // The third argument tells ViewDataBinding this binding has zero local fields to observe, so
    // no field listeners are set up.
    super(_bindingComponent, _root, 0);
    this.firstInput = firstInput;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.secondInput = secondInput;
    this.errorTipLayout = errorTipLayout;
    this.thirdLabel = thirdLabel;
    this.thirdInput = thirdInput;
    this.fourthLabel = fourthLabel;
  }

}
