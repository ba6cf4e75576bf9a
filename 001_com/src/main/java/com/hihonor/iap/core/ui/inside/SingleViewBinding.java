/*
 * Base binding that holds one view, contentView, next to the root, and passes 0 observable fields
 * to ViewDataBinding because it watches nothing.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleViewBinding extends ViewDataBinding {
    @NonNull
    public final View contentView;

    public SingleViewBinding(Object _bindingComponent, View _root, View contentView) {
        super(_bindingComponent, _root, 0);
        this.contentView = contentView;
    }
}
