/*
 * Binds a price layout whose root is a column relative layout. The actual-price text view, found
 * by id at slot 1, fills the TitleTextBinding base field. No variables are bound. The constructor
 * clears the root's tag and tags the root, and invalidateAll sets one pending flag that
 * executeBindings clears.
 */
package com.hihonor.iap.core.ui.inside;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnRelativeLayout;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class PriceBinding extends TitleTextBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long pendingFlags = -1;

    static {
        sViewsWithIds.put(R.id.tv_actual_price, 1);
    }

    public PriceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at 0 and the price text at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, (IncludedLayouts) null, sViewsWithIds));
    }

    public PriceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (HwTextView) (bindings[1]));
        ((HwColumnRelativeLayout) bindings[0]).setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 1 is the only flag used; any nonzero value makes hasPendingBindings true.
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
        // Nothing is observed, so this always returns false.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and ignores the value.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There are no expressions, so a bind only clears the flag.
            this.pendingFlags = 0;
        }
    }
}
