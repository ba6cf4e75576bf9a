/*
 * Data-binding class for the unbind-card layout. Its views are mapped into four slots, but only
 * slots 0 and 1 are read, and only to clear their tags; no view is kept as a field. As with the
 * other simple bindings, one dirty bit is set by invalidateAll and cleared by executeBindings, and
 * hasPendingBindings reports it, all under synchronization on the instance.
 */
package com.hihonor.iap.core.ui.inside;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnRelativeLayout;

/**
 * 解绑银行卡的Binding
 *
 */
public final class UnbindCardBinding2 extends DataBindingBase {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 2 and 3 come from these ids; slots 0 and 1 are filled without this table.
        sViewsWithIds.put(R.id.title_layout, 2);
        sViewsWithIds.put(R.id.unbind_card_tv, 3);
    }

    public long mDirtyFlags;

    public UnbindCardBinding2(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The array size 4 covers slots 0 through 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    public UnbindCardBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root);
        // -1 marks every bit dirty until the first executeBindings.
        this.mDirtyFlags = -1L;
        ((HwColumnRelativeLayout) bindings[0]).setTag(null);
        ((HwColumnLinearLayout) bindings[1]).setTag(null);
        // Tags the root so the binding can be found from its view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 1 is the only dirty bit this binding uses.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and stores nothing.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields, so no change ever marks this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing to bind, so executing only clears the pending state.
            this.mDirtyFlags = 0L;
        }
    }
}
