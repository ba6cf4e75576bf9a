/*
 * Data-binding class for the points-and-coupon layout. Slot 1 holds two included layouts, which
 * become child bindings in slots 2 and 3. The dirty flags use three bits: 1 is set when the points
 * layout changes, 2 when the coupons layout changes, and 4 by invalidateAll. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each pass through to both child
 * bindings as well, so the children follow the parent's state.
 */
package com.hihonor.iap.core.ui.inside;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnRelativeLayout;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

/**
 * 积分优惠券对应的binding类
 *
 */
public final class PointsCouponBinding extends RebateBindingBase {

    @Nullable
    public static final IncludedLayouts includedLayouts;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // 8 slots cover the root (slot 0) up to the progress bar (slot 7).
        includedLayouts = new IncludedLayouts(8);
        // Both includes sit inside slot 1: the coupon layout goes to slot 2 and the points layout
        // to slot 3.
        includedLayouts.setIncludes(1, new String[]{"cashier_points_coupon_coupon_layout", "cashier_points_coupon_points_layout"}, new int[]{2, 3}, new int[]{R.layout.cashier_points_coupon_coupon_layout, R.layout.cashier_points_coupon_points_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_points_coupon_line, 4);
        sViewsWithIds.put(R.id.tv_points_coupon_payment_tips, 5);
        sViewsWithIds.put(R.id.rl_points_coupon_progressbar, 6);
        sViewsWithIds.put(com.hihonor.uikit.phone.hwdialogpattern.R.id.hwdialogpattern_progressbar, 7);
    }

    public long mDirtyFlags;

    public PointsCouponBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, sViewsWithIds));
    }

    public PointsCouponBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slot 2 is typed as ColumnTextBinding and slot 3 as PointsItemBaseBinding; slot 7 is
        // mapped but not passed to the base class.
        super(bindingComponent, root, (ColumnTextBinding) bindings[2], (PointsItemBaseBinding) bindings[3], (HwColumnLinearLayout) bindings[0], (HwColumnLinearLayout) bindings[1], (HwColumnRelativeLayout) bindings[6], (HwTextView) bindings[5], (View) bindings[4]);
        this.mDirtyFlags = -1L;
        // Registering the included bindings as children ties them to this binding's rebinding.
        this.setContainedBinding(this.titleBar);
        this.setContainedBinding(this.bottomButtons);
        this.couponsLayout.setTag(null);
        this.ruleLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 4 is the bit for a full invalidation; bits 1 and 2 are reserved for changes to the
            // included layouts.
            this.mDirtyFlags = 4L;
        }

        this.titleBar.invalidateAll();
        this.bottomButtons.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending if this binding's own bits are set or if either child has bindings pending.
        if (this.titleBar.hasPendingBindings()) {
            return true;
        } else {
            return this.bottomButtons.hasPendingBindings();
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both children get the same lifecycle owner as the parent.
        this.titleBar.setLifecycleOwner(lifecycleOwner);
        this.bottomButtons.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        // Local field 0 is the points layout and 1 is the coupons layout; each case casts the
        // object to that binding type.
        switch(localFieldId) {
            case 0:
                changed = this.onChangePointsLayout((PointsItemBaseBinding)object, fieldId);
                return changed;
            case 1:
                changed = this.onChangeCouponsLayout((ColumnTextBinding)object, fieldId);
                return changed;
            default:
                return false;
        }
    }

    private boolean onChangePointsLayout(PointsItemBaseBinding ruleLayout, int fieldId) {
        // Only field id 0 marks the binding dirty; any other id returns false and changes nothing.
        if (fieldId == 0) {
            synchronized(this) {
                // OR keeps bits that are already set; for example, flags of 4 become 5.
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeCouponsLayout(ColumnTextBinding couponsLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Sets bit 2, so a change to the coupons layout can be told apart from one to the
                // points layout.
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // All bits are cleared before the children execute their own bindings.
            this.mDirtyFlags = 0L;
        }

        ViewDataBinding.executeBindingsOn(this.titleBar);
        ViewDataBinding.executeBindingsOn(this.bottomButtons);
    }
}
