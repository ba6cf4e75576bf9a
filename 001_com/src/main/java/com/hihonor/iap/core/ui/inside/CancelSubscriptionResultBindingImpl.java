/*
 * Builds the result screen's binding from an inflated root. The id table sends each child to its
 * slot, mapBindings fills a five-slot array, and the constructor casts slots 1-4 into the base
 * fields. With no variables, the dirty flag only records an invalidateAll that executeBindings has
 * not yet followed.
 */
package com.hihonor.iap.core.ui.inside;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

/**
 * The cancel-subscription result screen's binding: slots 1-4 are found by id, slot 0 is the root.
 */
public final class CancelSubscriptionResultBindingImpl extends ActivityCancelSubscriptionResultBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_close, 1);
        sViewsWithIds.put(R.id.iv_result, 2);
        sViewsWithIds.put(R.id.ll_result_content, 3);
        sViewsWithIds.put(R.id.tv_result, 4);
    }

    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 1.
     */
    public long dirtyFlags = -1;

    public CancelSubscriptionResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the root slot plus the four id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    public CancelSubscriptionResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the layout's view type, or construction throws ClassCastException.
        super(bindingComponent, root, (HwButton) bindings[1], (HwImageView) bindings[2],
            (HwColumnLinearLayout) bindings[3], (HwTextView) bindings[4]);
        ((HwColumnLinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so any id reports as set.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to write into the views; clearing the flags makes
            // hasPendingBindings return false.
            dirtyFlags = 0;
        }
    }
}
