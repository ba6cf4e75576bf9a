/*
 * Binds a layout that has several root views and hands seven mapped views to the
 * ActionDialogBinding base fields. Slots 5 and 6 are found by id through sViewsWithIds. Slots 0 to
 * 4 are found by their binding tags, which the constructor then clears. There are no variables or
 * observed fields, so the pending-flag cycle only records whether the first, empty rebind has run.
 */
package com.hihonor.iap.core.ui.inside;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnRelativeLayout;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class BankCardBinding extends ActionDialogBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long pendingFlags = -1;

    static {
        sViewsWithIds.put(R.id.view_card_title, 5);
        sViewsWithIds.put(R.id.total_bank_count_tv, 6);
    }

    public BankCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // 7 is the total slot count: tagged views 0 to 4 plus the two id-mapped views.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 7, (IncludedLayouts) null, sViewsWithIds));
    }

    public BankCardBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Only roots[0] is passed to the base class as the root, while setRootTag below tags every
        // root in the array.
        super(bindingComponent, roots[0], (HwButton) (bindings[2]), (HwColumnLinearLayout) (bindings[3]), (HwColumnRelativeLayout) (bindings[0]), (HwTextView) (bindings[4]), (HwColumnLinearLayout) (bindings[1]), (HwTextView) (bindings[6]), (HwTextView) (bindings[5]));
        ((HwButton) bindings[2]).setTag((Object) null);
        ((HwColumnLinearLayout) bindings[3]).setTag((Object) null);
        ((HwColumnRelativeLayout) bindings[0]).setTag((Object) null);
        ((HwTextView) bindings[4]).setTag((Object) null);
        ((HwColumnLinearLayout) bindings[1]).setTag((Object) null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 1 is the only flag used and marks the initial bind as still pending.
            this.pendingFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There are no expressions, so clearing the flag is the whole effect of a bind.
            this.pendingFlags = 0;
        }
    }
}
