/*
 * Binds a radio-group layout: a root HwColumnLinearLayout, a title layout, an HnRadioGroup and
 * three HwRadioButton choices. mapBindings fills a 6-slot array, and the constructor passes the
 * group and its buttons to RadioGroupBinding. There are no variables to bind, so the dirty flag
 * only marks whether a rebind has been requested.
 */
package com.hihonor.iap.core.ui.inside;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwradiobutton.widget.HnRadioGroup;
import com.hihonor.uikit.phone.hwradiobutton.widget.HwRadioButton;

/**
 * Only the group and its three buttons reach the superclass; the title layout in slot 1 is mapped
 * but not kept.
 */
public final class PaymentRadioBinding extends RadioGroupBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots start at 1 because slot 0 holds the root view.
        sparseIntArray.put(R.id.title_layout, 1);
        sparseIntArray.put(R.id.payment_radio_group, 2);
        sparseIntArray.put(R.id.never_require, 3);
        sparseIntArray.put(R.id.peirod_require, 4);
        sparseIntArray.put(R.id.always_require, 5);
    }

    public PaymentRadioBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 6 slots: the root plus five ids; null means the layout has no includes.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, null, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // Clears the pending flag; there are no expressions to apply.
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flag under the lock that the other methods also take.
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Marks the binding dirty and schedules a rebind.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so changes never cause a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public PaymentRadioBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Superclass order is alphabetical: slot 5 (always_require), slot 3 (never_require), slot
        // 2 (the group), then slot 4 (peirod_require).
        super(dataBindingComponent, view, (HwRadioButton) bindings[5], (HwRadioButton) bindings[3], (HnRadioGroup) bindings[2], (HwRadioButton) bindings[4]);
        // Starts fully dirty until invalidateAll sets the flag to 1.
        this.mDirtyFlags = -1L;
        ((HwColumnLinearLayout) bindings[0]).setTag(null);
        // Attaches this binding to the root view.
        setRootTag(view);
        invalidateAll();
    }
}
