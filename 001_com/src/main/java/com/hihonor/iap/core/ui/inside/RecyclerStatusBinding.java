/*
 * Binds a layout whose slot 0 view is a column frame layout, holding a recycler view and a second
 * column frame layout, with no variables or observed fields. mapBindings fills a three-slot array,
 * and slots 1 and 2 go to the base class. The slot 0 layout's tag is then cleared and a first
 * rebind requested; afterwards the dirty flag only records that a rebind is pending.
 */
package com.hihonor.iap.core.ui.inside;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hihonor.iap.core.ui.inside.widget.rv.view.CoreRecyclerView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;

public final class RecyclerStatusBinding extends RecyclerLayoutBinding{

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Two ids in slots 1 and 2. The array size 3 in the next constructor includes slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_rv, 1);
        sViewsWithIds.put(R.id.view_status_frame, 2);
    }

    public RecyclerStatusBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    public RecyclerStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Recycler view first, then the frame layout, matching the base constructor.
        super(bindingComponent, root, (CoreRecyclerView) bindings[1]
            , (HwColumnFrameLayout) bindings[2]);
        ((HwColumnFrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Marks one pending rebind, then requests it outside the lock.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the shared lock so the long is never torn.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
            // Every variable id is reported as handled; nothing is stored.
            return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With nothing observed, no field change triggers a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The whole effect is clearing the pending flag.
            this.dirtyFlags = 0;
        }
    }
    /**
     * Replaced by 0x1 in the constructor body through invalidateAll.
     */
    public long dirtyFlags = 0xFFFFFFFFFFFFFFFFL;
}
