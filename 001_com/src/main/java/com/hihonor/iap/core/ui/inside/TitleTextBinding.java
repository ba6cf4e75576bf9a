/*
 * Holds one title text view as a public final field, stored by the constructor with no observed
 * local fields; a subclass supplies the binding.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public abstract class TitleTextBinding extends ViewDataBinding {

    @NonNull
    public final HwTextView titleView;

    public TitleTextBinding(Object bindingComponent, View root, HwTextView titleView) {
        super(bindingComponent, root, 0);
        this.titleView = titleView;
    }
}
