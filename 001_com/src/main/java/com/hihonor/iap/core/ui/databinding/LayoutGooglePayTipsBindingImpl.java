/*
 * Builds the tips card binding from an inflated root. The static id table gives each child view
 * its slot, mapBindings fills a 13-slot array, and the constructor casts slots 1-12 into the base
 * class fields. The layout binds no variables, so the dirty flag only records whether
 * invalidateAll ran since the last executeBindings, which just clears it.
 */
package com.hihonor.iap.core.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.iap.core.ui.R;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;

public class LayoutGooglePayTipsBindingImpl extends LayoutGooglePayTipsBinding  {

    /**
     * Maps each view id to its slot in the array that mapBindings returns.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1-12 are found by id. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_tips, 1);
        sViewsWithIds.put(R.id.tip_title, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_item, 4);
        sViewsWithIds.put(R.id.tv_desc, 5);
        sViewsWithIds.put(R.id.iv_record_icon, 6);
        sViewsWithIds.put(R.id.tv_record_tips, 7);
        sViewsWithIds.put(R.id.tv_record_sub_title, 8);
        sViewsWithIds.put(R.id.tv_record_content, 9);
        sViewsWithIds.put(R.id.layout_tips_subscription, 10);
        sViewsWithIds.put(R.id.tv_subscribe_date, 11);
        sViewsWithIds.put(R.id.tv_per_price, 12);
    }

    public LayoutGooglePayTipsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the root slot plus the twelve id slots, so a new id entry needs this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    public LayoutGooglePayTipsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields. Each cast must match the view type in the layout, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (HwColumnLinearLayout) bindings[1]
            , (HwTextView) bindings[2]
            , (HwTextView) bindings[3]
            , (HwTextView) bindings[4]
            , (HwTextView) bindings[5]
            , (HwImageView) bindings[6]
            , (HwTextView) bindings[7]
            , (HwTextView) bindings[8]
            , (HwTextView) bindings[9]
            , (HwColumnLinearLayout) bindings[10]
            , (HwTextView) bindings[11]
            , (HwTextView) bindings[12]
            );
        ((HwColumnLinearLayout) bindings[0]).setTag(null);
        // Ties the root view to this binding once its own tag has been cleared on the line above.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in use, so this value is the whole dirty state.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist here, so any id reports as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidateAll
    flag mapping end*/
}
