/*
 * Binds the result center layout, which has no includes and no variables. The root layout sits in
 * slot 0, twelve views are found by id into slots 1-12, and all are then cast into the abstract
 * class's fields. With no observed fields, dirtyFlags carries only the invalidateAll bit 0x1,
 * which executeBindings clears without setting any view. The parent pay result bindings contain
 * this binding and drive it through invalidateAll, hasPendingBindings and executeBindingsOn.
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

public class FragmentResultCenterBindingImpl extends FragmentResultCenterBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // These slot numbers must match the indices cast in the three-argument constructor. For
        // example, tv_result goes to slot 2, which becomes resultText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_pay_result, 1);
        sViewsWithIds.put(R.id.tv_result, 2);
        sViewsWithIds.put(R.id.tv_reason, 3);
        sViewsWithIds.put(R.id.tv_product_name, 4);
        sViewsWithIds.put(R.id.tv_total, 5);
        sViewsWithIds.put(R.id.subscription_layout, 6);
        sViewsWithIds.put(R.id.first_fee_date_tips, 7);
        sViewsWithIds.put(R.id.first_fee_date, 8);
        sViewsWithIds.put(R.id.subsequent_deduction_tips, 9);
        sViewsWithIds.put(R.id.subsequent_deduction, 10);
        sViewsWithIds.put(R.id.hnbannerpattern_tip, 11);
        sViewsWithIds.put(R.id.hnbannerpattern_tip_content, 12);
    }

    public FragmentResultCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 13 slots cover the root at 0 plus ids 1-12, and null means there are no includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    public FragmentResultCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so onFieldChange has no cases and always returns false.
        super(bindingComponent, root, 0
            , (HwTextView) bindings[8]
            , (HwTextView) bindings[7]
            , (HwColumnLinearLayout) bindings[0]
            , (HwColumnLinearLayout) bindings[11]
            , (com.hihonor.uikit.phone.hwtextview.widget.HwTextView) bindings[12]
            , (HwImageView) bindings[1]
            , (HwColumnLinearLayout) bindings[6]
            , (HwTextView) bindings[10]
            , (HwTextView) bindings[9]
            , (com.hihonor.uikit.phone.hwtextview.widget.HwTextView) bindings[4]
            , (com.hihonor.uikit.phone.hwtextview.widget.HwTextView) bindings[3]
            , (com.hihonor.uikit.phone.hwtextview.widget.HwTextView) bindings[2]
            , (com.hihonor.uikit.phone.hwtextview.widget.HwTextView) bindings[5]
            );
        // Only the root's binding tag is cleared; setRootTag then stores this binding on the root
        // view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every call, including the one from the constructor, leaves exactly 0x1 and asks
                // for a rebind. executeBindings resets the flags to 0.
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
