/*
 * Binding for a coupon list item with a checkbox: a ConstraintLayout root containing an item
 * layout and a checkbox, built on CheckBoxBinding. The view-tree constructor maps the root and two
 * ids into a 3-slot array and passes the checkbox and the item layout up. It binds no variables,
 * accepts any variable id and reports no field changes. dirtyFlags only records whether a rebind
 * is pending.
 */
package com.hihonor.iap.core.ui.inside;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.phone.hwcheckbox.widget.HwCheckBox;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;

public final class UnusedCouponItemBinding extends CheckBoxBinding {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        // These are slots 1 and 2; slot 0 is the root ConstraintLayout.
        viewIdMap.put(R.id.view_item_unused_coupon, 1);
        viewIdMap.put(R.id.unused_coupon_checkbox, 2);
    }

    public UnusedCouponItemBinding(@Nullable DataBindingComponent dataBindingComponent,
        @NonNull View view) {
        this(dataBindingComponent, view,
            ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, viewIdMap));
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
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

    public UnusedCouponItemBinding(DataBindingComponent dataBindingComponent, View view,
        Object[] bindings) {
        // The checkbox (slot 2) is passed before the item layout (slot 1). A different view class
        // in either slot throws ClassCastException here.
        super(dataBindingComponent, view, (HwCheckBox) bindings[2], (HwColumnLinearLayout) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        // Leaves dirtyFlags at 1 with a rebind requested, and the rebind's executeBindings clears
        // it.
        invalidateAll();
    }
}
