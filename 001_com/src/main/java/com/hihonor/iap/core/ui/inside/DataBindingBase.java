/*
 * Abstract ViewDataBinding base that declares zero observable local fields and holds no view
 * references.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DataBindingBase extends ViewDataBinding {

    public DataBindingBase(Object bindingComponent, View view) {
        super(bindingComponent, view, 0);
    }
}
