/*
 * Binds a layout whose only named view is the activate button to the button field of
 * ConfirmButtonBinding, with no variables or observed fields. The view-only constructor collects
 * the views with mapBindings and delegates to the array constructor, which passes the button up,
 * clears the root tag and calls invalidateAll. executeBindings does no view work and only clears
 * dirtyFlags, so hasPendingBindings is true after invalidateAll and false after the next execute.
 */
package com.hihonor.iap.core.ui.inside;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;

public final class ActivateBinding extends ConfirmButtonBinding {
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.btn_activate, 1);
    }

    public ActivateBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The array gets 2 slots: slot 0 is the root layout and slot 1 is btn_activate, the index
        // viewIdMap gives it.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, null, viewIdMap));
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public ActivateBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (HwButton) bindings[1]);
        ((HwColumnLinearLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
