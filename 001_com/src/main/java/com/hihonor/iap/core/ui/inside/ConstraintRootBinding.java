/*
 * Abstract binding whose root is used directly; it declares no view fields and passes 0 observable
 * fields to the base class.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.databinding.ViewDataBinding;

@SuppressWarnings("checkstyle:MissingJavadocType") public abstract class ConstraintRootBinding
        extends ViewDataBinding {
    public ConstraintRootBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }
}
