/*
 * Binds the product amount layout: a root HwColumnRelativeLayout with two sets of column layouts
 * (one set named with land) and four text views for the product name, price, original price and
 * subscription fee description. mapBindings fills a 10-slot array, and the constructor passes
 * every slot except the root to OrderSummaryBinding. Nothing is bound by expression, so the dirty
 * flag only records whether a rebind has been requested.
 */
package com.hihonor.iap.core.ui.inside;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnRelativeLayout;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

/**
 * The superclass receives five HwColumnLinearLayout and four HwTextView fields; the root is only
 * tagged here.
 */
public final class ProductAmountBinding extends OrderSummaryBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot 0 is reserved for the root, so ids are numbered from 1.
        sparseIntArray.put(R.id.ll_column_amount_info, 1);
        sparseIntArray.put(R.id.ll_amount_center, 2);
        sparseIntArray.put(R.id.tv_product_name, 3);
        sparseIntArray.put(R.id.tv_product_price, 4);
        sparseIntArray.put(R.id.tv_original_price, 5);
        sparseIntArray.put(R.id.tv_subscription_fee_description, 6);
        sparseIntArray.put(R.id.ll_column_amount_info_land, 7);
        sparseIntArray.put(R.id.ll_amount_left, 8);
        sparseIntArray.put(R.id.ll_amount_right, 9);
    }

    public ProductAmountBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 10 slots: the root plus nine ids; null means there are no includes.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 10, null, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // Clears the flag only; this layout has no binding expressions.
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true only after invalidateAll and before the next executeBindings.
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Sets the dirty flag, then schedules a rebind through the base class.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so false is returned for every change.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No value is stored and true is returned for any id.
        return true;
    }

    public ProductAmountBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Order follows the superclass parameters: slot 2 (ll_amount_center), then slots 8 and 9
        // (left and right), then slots 1 and 7 (the two column info layouts), and finally the four
        // text views.
        super(dataBindingComponent, view, (HwColumnLinearLayout) bindings[2], (HwColumnLinearLayout) bindings[8], (HwColumnLinearLayout) bindings[9], (HwColumnLinearLayout) bindings[1], (HwColumnLinearLayout) bindings[7], (HwTextView) bindings[5], (HwTextView) bindings[3], (HwTextView) bindings[4], (HwTextView) bindings[6]);
        // Starts fully dirty before invalidateAll sets the flag to 1.
        this.mDirtyFlags = -1L;
        ((HwColumnRelativeLayout) bindings[0]).setTag(null);
        // Associates this binding with the root view.
        setRootTag(view);
        invalidateAll();
    }
}
