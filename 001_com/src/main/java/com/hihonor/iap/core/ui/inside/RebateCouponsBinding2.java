/*
 * Binds a rebate-coupons layout to the RebateCouponsBinding parent, with single, accumulate and
 * in-stages coupon views. Three view ids map to slots, and the constructor finds the views and
 * schedules a first rebind. The binding methods only keep a dirty flag, since nothing is bound
 * from data.
 */
package com.hihonor.iap.core.ui.inside;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hihonor.iap.core.ui.view.half.RebateAccumulateCouponsView;
import com.hihonor.iap.core.ui.view.half.RebateInStagesCouponsView;
import com.hihonor.iap.core.ui.view.half.RebateSingleCouponsView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnRelativeLayout;

public final class RebateCouponsBinding2 extends RebateCouponsBinding {
    /**
     * Slots 1 to 3 go to the single, accumulate and in-stages views; slot 0 is the root.
     */
    @Nullable
    public static final SparseIntArray VIEW_IDS;
    /**
     * Holds -1 after construction, 1 after invalidateAll and 0 after executeBindings; any non-zero
     * value means a rebind is pending.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray hwSparseIntArray = new SparseIntArray();
        VIEW_IDS = hwSparseIntArray;
        hwSparseIntArray.put(R.id.single_rebate_view, 1);
        VIEW_IDS.put(R.id.single_accumulate_rebate_view, 2);
        VIEW_IDS.put(R.id.rebate_stages_coupons_half_view, 3);
    }

    public RebateCouponsBinding2(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Asks for 4 slots: the 3 mapped ids plus the root.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, VIEW_IDS));
    }

    public RebateCouponsBinding2(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Views are passed in the parent's parameter order: in-stages view (slot 3), root layout
        // (slot 0), accumulate view (slot 2), single view (slot 1).
        super(dataBindingComponent, view, (RebateInStagesCouponsView) bindings[3], (HwColumnRelativeLayout) bindings[0], (RebateAccumulateCouponsView) bindings[2], (RebateSingleCouponsView) bindings[1]);
        this.mDirtyFlags = -1L;
        // couponsLayout holds the slot 0 view, so this clears the root's tag.
        this.couponsLayout.setTag(null);
        // Stores this binding on the root view; invalidateAll then schedules the first pass.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object obj) {
        // Accepts any id and stores nothing.
        return true;
    }
}
