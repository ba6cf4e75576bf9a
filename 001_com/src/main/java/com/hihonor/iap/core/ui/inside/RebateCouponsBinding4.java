/*
 * Binding for a layout with three rebate coupon views: single, single accumulate and staged
 * accumulate. The view-tree constructor maps the root and the three ids into a 4-slot array. The
 * array constructor hands the views to RebateCouponsBinding3 in the order staged, root layout,
 * accumulate, single. It binds no variables; dirtyFlags starts at -1, is set to 1 by invalidateAll
 * and is cleared by executeBindings.
 */
package com.hihonor.iap.core.ui.inside;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hihonor.iap.core.ui.view.RebateAccumulateCouponsView;
import com.hihonor.iap.core.ui.view.RebateInStagesCouponsView;
import com.hihonor.iap.core.ui.view.RebateSingleCouponsView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnRelativeLayout;

public final class RebateCouponsBinding4 extends RebateCouponsBinding3 {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        // Indices 1 to 3 become array slots, and slot 0 is the root.
        viewIdMap.put(R.id.single_rebate_view, 1);
        viewIdMap.put(R.id.single_accumulate_rebate_view, 2);
        viewIdMap.put(R.id.accumulate_staged_rebate_view, 3);
    }

    public RebateCouponsBinding4(@Nullable DataBindingComponent dataBindingComponent,
        @NonNull View view) {
        this(dataBindingComponent, view,
            ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, viewIdMap));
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
                // Any non-zero flag, including the initial -1, counts as pending.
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

    public RebateCouponsBinding4(DataBindingComponent dataBindingComponent, View view,
        Object[] bindings) {
        // The argument order differs from the slot order, and each cast checks that the layout
        // holds the expected view class.
        super(dataBindingComponent, view, (RebateInStagesCouponsView) bindings[3],
            (HwColumnRelativeLayout) bindings[0], (RebateAccumulateCouponsView) bindings[2],
            (RebateSingleCouponsView) bindings[1]);
        // Clears the tag of the base class's layout view, then setRootTag links the root to this
        // binding.
        this.layout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
