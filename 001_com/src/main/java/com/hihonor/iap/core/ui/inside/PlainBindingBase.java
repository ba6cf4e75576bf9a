/*
 * Minimal binding base that declares no views and observes no fields.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlainBindingBase extends ViewDataBinding {

    public PlainBindingBase(final Object o, final View view) {
        super(o, view, 0);
    }
}
