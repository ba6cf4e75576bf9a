/*
 * Gives direct access to the bottom button section: its button, button layout, outer bottom layout
 * and sandbox tip text, as final fields set once by the constructor.
 * LayoutResultBottomButtonBindingImpl supplies them, and FragmentPayResultChinaBinding holds an
 * instance as bottomButtonBinding.
 */
package com.hihonor.iap.core.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public abstract class LayoutResultBottomButtonBinding extends ViewDataBinding {
  @NonNull
  public final HwButton button;

  @NonNull
  public final HwColumnLinearLayout buttonLayout;

  @NonNull
  public final HwColumnLinearLayout bottomLayout;

  @NonNull
  public final HwTextView sandboxTip;

  public LayoutResultBottomButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HwButton button, HwColumnLinearLayout buttonLayout,
      HwColumnLinearLayout bottomLayout, HwTextView sandboxTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.buttonLayout = buttonLayout;
    this.bottomLayout = bottomLayout;
    this.sandboxTip = sandboxTip;
  }
}
