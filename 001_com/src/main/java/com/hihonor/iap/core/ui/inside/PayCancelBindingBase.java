/*
 * Holds typed references to the cancel button, scroll view, title, description and icon of a
 * payment-cancel screen, so concrete bindings such as the free-payment one can share a single
 * field set.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public abstract class PayCancelBindingBase extends ViewDataBinding {
  @NonNull
  public final HwButton cancelButton;

  @NonNull
  public final HwScrollView scrollView;

  @NonNull
  public final HwTextView descText;

  @NonNull
  public final HwTextView titleText;

  @NonNull
  public final HwImageView iconView;

  /**
   * Subclasses must pass the views in the order button, scroll view, description, title, icon;
   * swapping the two text views still compiles but wires each one to the other's field.
   */
  public PayCancelBindingBase(Object _bindingComponent, View _root, HwButton cancelButton,
      HwScrollView scrollView, HwTextView descText, HwTextView titleText,
      HwImageView iconView) {
    super(_bindingComponent, _root, 0);
    this.cancelButton = cancelButton;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.descText = descText;
    this.iconView = iconView;
  }
}
