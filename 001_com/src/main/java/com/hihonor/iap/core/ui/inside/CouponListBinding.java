/*
 * Data-binding class for a coupon list layout. The short constructor maps the root's views into a
 * 10-slot array through sViewsWithIds. The long constructor then passes chosen slots to the base
 * class as typed views. There are no variables or observable fields, so the single dirty flag only
 * records whether a rebind is pending: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reads it. Every read and write of the flag is
 * synchronized on the instance.
 */
package com.hihonor.iap.core.ui.inside;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnRelativeLayout;
import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView;

/**
 * 优惠券列表视图
 *
 */
public final class CouponListBinding extends ListLayoutBindingBase {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Each value is an index into the array the second constructor reads; for example
        // rv_coupons lands in slot 6, which is then handed on as the HwRecyclerView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_close, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.tv_coupon, 3);
        sViewsWithIds.put(R.id.select_coupon_tips_tv, 4);
        sViewsWithIds.put(R.id.view_margins_top, 5);
        sViewsWithIds.put(R.id.rv_coupons, 6);
        sViewsWithIds.put(R.id.view_margins_bottom, 7);
        sViewsWithIds.put(R.id.d_button_layout, 8);
        sViewsWithIds.put(R.id.btn_confirm, 9);
    }

    public long mDirtyFlags;

    public CouponListBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The size 10 is one more than the highest slot, 9, so every mapped view has a place.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    public CouponListBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The base class receives slots 9, 0, 1, 6, 4, 7 and 5, in the order it expects; slots 2,
        // 3 and 8 are mapped but not passed.
        super(bindingComponent, root, (HwButton) bindings[9], (HwColumnLinearLayout) bindings[0], (HwColumnRelativeLayout) bindings[1], (HwRecyclerView) bindings[6], (HwTextView) bindings[4], (View) bindings[7], (View) bindings[5]);
        // Starting at -1 sets every bit, so the binding counts as dirty until the first
        // executeBindings.
        this.mDirtyFlags = -1L;
        this.contentLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 1 is the only dirty bit this binding uses; hasPendingBindings reports true until
            // executeBindings resets it to 0.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id, so every variable counts as accepted, although nothing is
        // stored.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There are no expressions to apply, so executing only clears the pending state.
            this.mDirtyFlags = 0L;
        }
    }
}
