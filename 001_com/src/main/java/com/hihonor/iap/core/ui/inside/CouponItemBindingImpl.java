/*
 * Binding for a coupon row. Six slots are mapped: slot 0 is the column layout container, and slots
 * 1 to 4 are text views passed to the base class in a fixed order. Everything is then marked
 * dirty. With no variables and no observed fields, executeBindings only clears the dirty flag, and
 * hasPendingBindings is true only between invalidateAll and executeBindings.
 */
package com.hihonor.iap.core.ui.inside;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

@SuppressWarnings("checkstyle:MissingJavadocType") public final class CouponItemBindingImpl
        extends ColumnTextBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each slot number must match the index that the constructor casts; slot 5, the check
        // icon, is mapped but not passed to the base.
        sViewsWithIds.put(R.id.tv_coupon, 1);
        sViewsWithIds.put(R.id.tv_recommend_preferential, 2);
        sViewsWithIds.put(R.id.tv_enjoy_card_hint, 3);
        sViewsWithIds.put(R.id.tv_coupon_state, 4);
        sViewsWithIds.put(R.id.iv_check_coupon, 5);
    }

    /**
     * Starts at -1 so every bit is set until the constructor resets it to 1.
     */
    public long mDirtyFlags = -1L;

    @SuppressWarnings({"initialization.fields.uninitialized", "nullness"})
    public CouponItemBindingImpl(@Nullable
                                 DataBindingComponent bindingComponent,
                                 @NonNull
                                 View root) {
        // Size 6 covers slot 0 plus the five id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null,
                sViewsWithIds));
    }

    @SuppressWarnings({"initialization.fields.uninitialized", "nullness"})
    public CouponItemBindingImpl(DataBindingComponent bindingComponent,
                                 View root, Object[] bindings) {
        // The base receives slots in the order 1, 4, 3, 2, which is coupon, coupon state,
        // enjoy-card hint and recommend text; changing this order would swap the base fields.
        super(bindingComponent, root, (HwColumnLinearLayout) bindings[0]
                , (HwTextView) bindings[1]
                , (HwTextView) bindings[4]
                , (HwTextView) bindings[3]
                , (HwTextView) bindings[2]);
        // Clears the tag on the inherited container before the root tag is set.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable
            Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No observable fields are registered, so every local field id returns false.
        switch (localFieldId) {
            default:
                return false;
        }
    }
}
