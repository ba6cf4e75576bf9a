/*
 * Implements a data binding whose layout has one HwColumnFrameLayout as its root and which binds
 * no variables or observable fields. The constructor marks the binding dirty. invalidateAll asks
 * for a rebind, and executeBindings only clears the flags, so hasPendingBindings turns false after
 * the first bind pass.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;

public final class CardFrameBindingImpl extends ColumnFrameBinding {

    /**
     * A nonzero value means a bind pass is pending; it is read and written only under the
     * binding's monitor.
     */
    public long mDirtyFlags;

    public CardFrameBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // mapBindings gathers one slot, the root view at index 0, which the array constructor
        // casts to the frame layout.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 1, null, null));
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }

    public CardFrameBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (HwColumnFrameLayout) bindings[0]);
        this.mDirtyFlags = -1;
        this.frameLayout.setTag(null);
        // The tag is cleared first, and then setRootTag attaches this binding to the root view.
        setRootTag(view);
        invalidateAll();
    }
}
