/*
 * Binds the enjoy-card layout to the views FilterListBinding declares, with no variables to
 * observe. The view-only constructor has mapBindings fill a 16-slot array, slot 0 for the root and
 * slots 1 to 15 for the ids in viewIdMap, and the array constructor casts and passes nine of those
 * views up by index. It then clears the root tag, stores this binding on the view and marks it
 * dirty; executeBindings only resets dirtyFlags and writes nothing to the views.
 */
package com.hihonor.iap.core.ui.inside;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.phone.hwcheckbox.widget.HwCheckBox;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnRelativeLayout;

public final class EnjoyCardBinding3 extends FilterListBinding {
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts as -1, all bits set, so hasPendingBindings is true before the first executeBindings;
     * invalidateAll sets it to 1 and executeBindings to 0.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.enjoy_card_label_bg, 1);
        viewIdMap.put(R.id.enjoy_card_label_start_bg, 2);
        viewIdMap.put(R.id.enjoy_card_label_center_bg, 3);
        viewIdMap.put(R.id.enjoy_card_label_left_bg, 4);
        viewIdMap.put(R.id.enjoy_card_label_text, 5);
        viewIdMap.put(R.id.enjoy_card_title, 6);
        viewIdMap.put(R.id.ll_enjoy_card_coupon_list, 7);
        viewIdMap.put(R.id.enjoy_card_coupon_list, 8);
        viewIdMap.put(R.id.enjoy_card_amount_layout, 9);
        viewIdMap.put(R.id.limit_offer_tv, 10);
        viewIdMap.put(R.id.enjoy_card_amount_symbol, 11);
        viewIdMap.put(R.id.enjoy_card_amount, 12);
        viewIdMap.put(R.id.enjoy_card_original_amount, 13);
        viewIdMap.put(R.id.enjoy_card_check, 14);
        viewIdMap.put(R.id.enjoy_card_tip_info, 15);
    }

    public EnjoyCardBinding3(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 16, null, viewIdMap));
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public EnjoyCardBinding3(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Each index is the value viewIdMap stores for an id, so bindings[12] is enjoy_card_amount
        // and bindings[14] the enjoy_card_check box; slots 10 and 13 are cast to the phone
        // HwTextView type, the other text views to the other HwTextView import, and reordering the
        // map without these indices would hand each field the wrong view.
        super(dataBindingComponent, view, (HwTextView) bindings[12], (HwCheckBox) bindings[14], (HwRecyclerView) bindings[8], (HwTextView) bindings[5], (com.hihonor.uikit.phone.hwtextview.widget.HwTextView) bindings[13], (HwTextView) bindings[15], (HwTextView) bindings[6], (com.hihonor.uikit.phone.hwtextview.widget.HwTextView) bindings[10], (HwColumnRelativeLayout) bindings[0]);
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
