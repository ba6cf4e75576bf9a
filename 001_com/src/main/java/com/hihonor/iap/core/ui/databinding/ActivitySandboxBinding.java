/*
 * Abstract binding for the sandbox purchase screen that exposes ten views as final fields: a
 * toolbar, a content layout, several column layouts, a pay button and three text views for product
 * name, price and tips. It declares no bindable variables, so it only saves callers from looking
 * views up by id.
 */
package com.hihonor.iap.core.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hihonor.android.widget.HwToolbar;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnRelativeLayout;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public abstract class ActivitySandboxBinding extends ViewDataBinding {
  @NonNull
    public final HwColumnLinearLayout bottomButtonLayout;
    @NonNull
    public final HwButton btnPay;
    @NonNull
    public final HwColumnLinearLayout iapSandboxBuy;
    @NonNull
    public final HwColumnLinearLayout iapSandboxInfo;
    @NonNull
    public final HwColumnLinearLayout paymentItem;
    @NonNull
    public final HwColumnRelativeLayout sandboxContent;
    @NonNull
    public final HwToolbar titleLayout;
    @NonNull
    public final HwTextView tvProductName;
    @NonNull
    public final HwTextView tvProductPrice;
    @NonNull
    public final HwTextView tvTips;
  /**
   * Arguments follow the alphabetical order of the fields, not their order in the layout; the
   * implementation reorders slots from its view array to match, so adding a view means changing
   * both this parameter list and that mapping.
   */
  public ActivitySandboxBinding(Object _bindingComponent, View _root, int _localFieldCount, HwColumnLinearLayout bottomButtonLayout, HwButton btnPay, HwColumnLinearLayout iapSandboxBuy, HwColumnLinearLayout iapSandboxInfo, HwColumnLinearLayout paymentItem, HwColumnRelativeLayout sandboxContent, HwToolbar titleLayout, HwTextView tvProductName, HwTextView tvProductPrice, HwTextView tvTips)
        {super(_bindingComponent, _root, _localFieldCount);this.bottomButtonLayout = bottomButtonLayout;
            this.btnPay = btnPay;
            this.iapSandboxBuy = iapSandboxBuy;
            this.iapSandboxInfo = iapSandboxInfo;
            this.paymentItem = paymentItem;
            this.sandboxContent = sandboxContent;
            this.titleLayout = titleLayout;
            this.tvProductName = tvProductName;
            this.tvProductPrice = tvProductPrice;
            this.tvTips = tvTips;
        }
  }
