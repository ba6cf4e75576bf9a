/*
 * Binds a bottom-sheet filter layout: an HwBottomSheet root, an untagged-by-id column layout, two
 * header views, two recycler lists in a scroll view, and two button groups (short and long), each
 * with OK and reset buttons. mapBindings fills a 15-slot array, and the constructor passes twelve
 * of those views to BillFilterBinding. There are no variables, so the dirty flag only marks
 * pending rebinds.
 */
package com.hihonor.iap.core.ui.inside;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hwbottomsheet.widget.HwBottomSheet;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView;

/**
 * Slots 4 (drag_view) and 5 (title_layout) are mapped but not passed to the superclass.
 */
public final class TransactionSheetBinding extends BillFilterBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Ids start at slot 2: slot 0 is the bottom sheet root and slot 1 is a layout mapBindings
        // finds by tag alone.
        sparseIntArray.put(R.id.transaction_header, 2);
        sparseIntArray.put(R.id.business_header, 3);
        sparseIntArray.put(R.id.drag_view, 4);
        sparseIntArray.put(R.id.title_layout, 5);
        sparseIntArray.put(R.id.scroll_view, 6);
        sparseIntArray.put(R.id.transaction_list, 7);
        sparseIntArray.put(R.id.business_list, 8);
        sparseIntArray.put(R.id.btn_group, 9);
        sparseIntArray.put(R.id.btn_reset, 10);
        sparseIntArray.put(R.id.btn_ok, 11);
        sparseIntArray.put(R.id.btn_group_long, 12);
        sparseIntArray.put(R.id.btn_ok_long, 13);
        sparseIntArray.put(R.id.btn_reset_long, 14);
    }

    public TransactionSheetBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 15 slots: two tagged views plus 13 ids; null means the layout has no includes.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 15, null, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // Clears the pending flag; there are no expressions to apply.
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use.
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Marks the binding dirty and schedules a rebind.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes are ignored.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No value is stored and true is returned for any id.
        return true;
    }

    public TransactionSheetBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Superclass order: the root sheet from slot 0, the two button groups (slots 9 and 12),
        // the OK buttons (11, 13), the reset buttons (10, 14), then the business header, list and
        // scroll view, the transaction header, and the transaction list.
        super(dataBindingComponent, view, (HwBottomSheet) bindings[0], (HwColumnLinearLayout) bindings[9], (HwColumnLinearLayout) bindings[12], (HwButton) bindings[11], (HwButton) bindings[13], (HwButton) bindings[10], (HwButton) bindings[14], (View) bindings[3], (HwRecyclerView) bindings[8], (HwScrollView) bindings[6], (View) bindings[2], (HwRecyclerView) bindings[7]);
        // Starts fully dirty until invalidateAll sets the flag to 1.
        this.mDirtyFlags = -1L;
        // The tags on the root and on the slot 1 layout are cleared because mapBindings has
        // already used them to find these views.
        this.bottomSheet.setTag(null);
        ((com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLinearLayout) bindings[1]).setTag(null);
        setRootTag(view);
        // Requests the first rebind once all fields are set.
        invalidateAll();
    }
}
