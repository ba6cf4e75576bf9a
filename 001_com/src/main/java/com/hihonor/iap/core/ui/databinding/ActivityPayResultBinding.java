/*
 * Abstract binding for the pay result screen that holds two view references, a column frame layout
 * and a toolbar, and declares no bindable variables.
 */
package com.hihonor.iap.core.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hihonor.android.widget.HwToolbar;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;

public abstract class ActivityPayResultBinding extends ViewDataBinding {
  @NonNull
    public final HwColumnFrameLayout payResultFragmentContainer;
    @NonNull
    public final HwToolbar titleLayout;
  /**
   * The subclass supplies both views already located in the layout.
   */
  public ActivityPayResultBinding(Object _bindingComponent, View _root, int _localFieldCount, HwColumnFrameLayout payResultFragmentContainer, HwToolbar titleLayout)
        {super(_bindingComponent, _root, _localFieldCount);this.payResultFragmentContainer = payResultFragmentContainer;
            this.titleLayout = titleLayout;
        }
  }
