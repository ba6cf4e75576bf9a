/*
 * Implements the preferential-item row binding (BillItemBinding) by locating its views once; it
 * binds no variables or observed fields. A static table maps ten view ids to slots 1 to 10 of the
 * array that mapBindings fills, with the root in slot 0. The array constructor casts chosen slots
 * into the parent's constructor. The dirty flags only track whether the single empty bind pass has
 * run.
 */
package com.hihonor.iap.core.ui.inside;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnRelativeLayout;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class PreferentialItemBindingImpl extends BillItemBinding {

    /**
     * mapBindings reads this table; its ten ids plus the root give the slot count of 11 passed
     * there.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Set to -1 by the constructor and to 1 by invalidateAll; executeBindings resets it to zero.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.rl_preferential_item_layout, 1);
        sViewsWithIds.put(R.id.rl_preferential_item_layout_left, 2);
        sViewsWithIds.put(R.id.tv_preferential, 3);
        sViewsWithIds.put(R.id.tv_preferential_tip, 4);
        sViewsWithIds.put(R.id.tv_preferential_overdue_tip, 5);
        sViewsWithIds.put(R.id.rl_preferential_item_layout_right, 6);
        sViewsWithIds.put(R.id.tv_preferential_state, 7);
        sViewsWithIds.put(R.id.iv_show_coupon_info_left, 8);
        sViewsWithIds.put(R.id.tv_preferential_price, 9);
        sViewsWithIds.put(R.id.iv_show_coupon_info, 10);
    }

    public PreferentialItemBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 11, null, sViewsWithIds));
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

    public PreferentialItemBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slots follow the static table: slot 10, iv_show_coupon_info, is passed first, and slot
        // 8, iv_show_coupon_info_left, second. Slot 0, the root row, comes third.
        super(dataBindingComponent, view, (HwImageView) bindings[10], (HwImageView) bindings[8], (HwColumnLinearLayout) bindings[0], (HwColumnRelativeLayout) bindings[1], (HwTextView) bindings[3], (HwTextView) bindings[5], (HwTextView) bindings[9], (HwTextView) bindings[7], (HwTextView) bindings[4]);
        this.mDirtyFlags = -1;
        // textLayout's tag is cleared before setRootTag attaches this binding to the root view.
        this.textLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
