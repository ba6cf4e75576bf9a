/*
 * Binds a coupon list item layout to the fields of InfoColumnBinding. ViewDataBinding.mapBindings
 * fills eight slots, using the static id table for slots 1 to 7. The constructor casts those slots
 * into the superclass: the coupon text, the coupon state, the recommended-discount text and its
 * row, and the card hint text and its row, with the root column layout at slot 0. The item has no
 * layout variables, so a rebind only clears the dirty flag.
 */
package com.hihonor.iap.core.ui.inside;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class CouponItemBinding extends InfoColumnBinding {
    /**
     * Slots 2 and 4 are cast to the hwcolumnlayout HwColumnLinearLayout class, while slot 0 uses
     * the phone variant imported at the top. A layout change that swaps these view classes breaks
     * the casts.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;

    public CouponItemBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Eight slots match the highest mapped index, 7.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, null, sViewsWithIds));
    }

    public CouponItemBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, (HwColumnLinearLayout) objArr[0], (com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLinearLayout) objArr[4], (HwTextView) objArr[1], (HwTextView) objArr[6], (HwTextView) objArr[5], (HwTextView) objArr[3], (com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLinearLayout) objArr[2]);
        this.firstColumnLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.tv_coupon, 1);
        sViewsWithIds.put(R.id.tv_recommend_preferential_ll, 2);
        sViewsWithIds.put(R.id.tv_recommend_preferential, 3);
        sViewsWithIds.put(R.id.rl_enjoy_card_hint, 4);
        sViewsWithIds.put(R.id.tv_enjoy_card_hint, 5);
        sViewsWithIds.put(R.id.tv_coupon_state, 6);
        sViewsWithIds.put(R.id.iv_check_coupon, 7);
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    /**
     * Returns true for any id, so setting a variable is never reported as unknown, although
     * nothing is stored.
     */
    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object obj) {
        return true;
    }
}
