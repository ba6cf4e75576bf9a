/*
 * Holds the item layout's single radio button in a final field, set by the constructor from slot 1
 * of ItemIapEnvLayoutBindingImpl.
 */
package com.hihonor.iap.core.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.phone.hwradiobutton.widget.HwRadioButton;

public abstract class ItemIapEnvLayoutBinding extends ViewDataBinding {
  @NonNull
  public final HwRadioButton radioButton;

  public ItemIapEnvLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HwRadioButton radioButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioButton = radioButton;
  }
}
