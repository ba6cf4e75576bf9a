/*
 * Binds a layout whose root is a ConstraintLayout holding a text view and a content group, and
 * exposes both through the HeaderBinding base fields. Both children are found by id through
 * sViewsWithIds, and only the root's binding tag is cleared. No variables are bound, so the
 * binding only runs one set-and-clear cycle of its pending flag.
 */
package com.hihonor.iap.core.ui.inside;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class ContentGroupBinding extends HeaderBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long pendingFlags = -1;

    static {
        sViewsWithIds.put(R.id.view_tx_content, 1);
        sViewsWithIds.put(R.id.view_content_group, 2);
    }

    public ContentGroupBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, and slots 1 and 2 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, (IncludedLayouts) null, sViewsWithIds));
    }

    public ContentGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes the group first and the text second, so slot 2 comes before slot 1.
        super(bindingComponent, root, (HwColumnLinearLayout) (bindings[2]), (HwTextView) (bindings[1]));
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 1 is the only flag; any nonzero value makes hasPendingBindings return true.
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
        // Nothing is observed, so this always reports no change.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // With no expressions to run, clearing the flag is all a bind does.
            this.pendingFlags = 0;
        }
    }
}
