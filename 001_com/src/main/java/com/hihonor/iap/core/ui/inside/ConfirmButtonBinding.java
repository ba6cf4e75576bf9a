package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.phone.hwbutton.widget.HwButton;

/**
 * Core Function: 确认按钮绑定类
 */

public abstract class ConfirmButtonBinding extends ViewDataBinding {

    @NonNull
    public final HwButton confirmButton;

    /**
     * @param bindingComponent 数据绑定组件
     * @param view The root view of binding layout, and all included layouts.
     */
    public ConfirmButtonBinding(Object bindingComponent, View view, HwButton confirmButton) {
        // Zero observed fields. The button is a plain view reference, set once here and never
        // rebound.
        super(bindingComponent, view, 0);
        this.confirmButton = confirmButton;
    }
}
