/*
 * Binding implementation with a single slot: the constraint layout root is mapped, its tag is
 * cleared, and a rebind is requested. The dirty flag goes from -1 at construction to 1 after
 * invalidateAll and to 0 after executeBindings.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

@SuppressWarnings("checkstyle:MissingJavadocType") public final class ConstraintRootBindingImpl
        extends ConstraintRootBinding {
    @SuppressWarnings({"initialization.fields.uninitialized", "nullness"})
    public ConstraintRootBindingImpl(@Nullable
                                     DataBindingComponent bindingComponent,
                                     @NonNull View root) {
        // One slot and no id table, so only the root view in slot 0 is mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    @SuppressWarnings({"initialization.fields.uninitialized", "nullness"})
    public ConstraintRootBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // The base constructor takes no views, so the mapped array is used only to clear the root
        // layout's tag.
        super(bindingComponent, root
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Storing this binding in the root's tag lets it be looked up again from the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable
            Object variable) {
        // Reports every variable id as set and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * Although declared last, this initializer runs before the constructor body, so the
     * invalidateAll call in the constructor replaces -1 with 1.
     */
    public long mDirtyFlags = -1L;
}
