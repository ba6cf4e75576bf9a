/*
 * Implements the offer-card binding by locating its views once; it binds no variables or
 * observable fields. A static table maps eleven view ids to slots 1 to 11 of the array that
 * mapBindings fills, with the root in slot 0. The array constructor then casts chosen slots into
 * the parent's fields. The dirty flags only track whether the single empty bind pass has run.
 */
package com.hihonor.iap.core.ui.inside;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hihonor.iap.core.ui.inside.view.CustomColumnRelativeLayout;
import com.hihonor.uikit.phone.hwcheckbox.widget.HwCheckBox;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class EnjoyCardBindingImpl extends EnjoyCardBinding2 {

    /**
     * mapBindings reads this id-to-slot table; its eleven entries plus the root give the count of
     * 12 passed there.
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
        sparseIntArray.put(R.id.rl_enjoy_title, 1);
        sViewsWithIds.put(R.id.enjoy_title_name, 2);
        sViewsWithIds.put(R.id.enjoy_card_title, 3);
        sViewsWithIds.put(R.id.enjoy_card_desc_ll, 4);
        sViewsWithIds.put(R.id.enjoy_card_desc, 5);
        sViewsWithIds.put(R.id.enjoy_card_tip_info, 6);
        sViewsWithIds.put(R.id.enjoy_card_check, 7);
        sViewsWithIds.put(R.id.price_layout, 8);
        sViewsWithIds.put(R.id.enjoy_card_amount, 9);
        sViewsWithIds.put(R.id.original_price_layout, 10);
        sViewsWithIds.put(R.id.enjoy_card_original_amount, 11);
    }

    public EnjoyCardBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 12, null, sViewsWithIds));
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

    /**
     * Reports every variable id as accepted, although nothing is stored.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }

    public EnjoyCardBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slots follow the static table: amountText comes from slot 9, the enjoy_card_amount id,
        // and titleLayout from slot 1, rl_enjoy_title.
        super(dataBindingComponent, view, (HwTextView) bindings[9], (HwCheckBox) bindings[7], (HwTextView) bindings[5], (HwColumnLinearLayout) bindings[4], (HwTextView) bindings[11], (HwTextView) bindings[6], (HwTextView) bindings[3], (HwTextView) bindings[2], (HwColumnLinearLayout) bindings[10], (CustomColumnRelativeLayout) bindings[0], (HwColumnLinearLayout) bindings[1]);
        this.mDirtyFlags = -1;
        // The root's tag is cleared before setRootTag attaches this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
