/*
 * View binding for a layout with a group layout, a status view and a CoreRecyclerView. It binds no
 * variables. The view-tree constructor has ViewDataBinding.mapBindings collect the views listed in
 * viewIdMap into a 4-slot array, and the array constructor passes slots 3 and 2 to
 * RecyclerBinding. dirtyFlags only tracks whether a rebind is pending: -1 at creation, 1 after
 * invalidateAll and 0 after executeBindings.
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
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;

public final class CoreRecyclerBinding extends RecyclerBinding {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        // Values are slots in the mapBindings result, with slot 0 as the root, so the slot count
        // passed below is one more than the highest index here.
        viewIdMap.put(R.id.view_coreRV_group, 1);
        viewIdMap.put(R.id.statusView, 2);
        viewIdMap.put(R.id.coreRV, 3);
    }

    public CoreRecyclerBinding(@Nullable DataBindingComponent dataBindingComponent,
        @NonNull View view) {
        this(dataBindingComponent, view,
            ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, viewIdMap));
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so a rebind only clears the pending flag.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as accepted, although nothing is stored.
        return true;
    }

    public CoreRecyclerBinding(DataBindingComponent dataBindingComponent, View view,
        Object[] bindings) {
        // Each cast checks the view type in its slot, so a layout that puts a different widget
        // class under these ids fails here with ClassCastException.
        super(dataBindingComponent, view, (CoreRecyclerView) bindings[3],
            (HwColumnFrameLayout) bindings[2]);
        CoreRecyclerView coreRecyclerView = (CoreRecyclerView) bindings[3];
        HwColumnFrameLayout hwColumnFrameLayout = (HwColumnFrameLayout) bindings[2];
        HwColumnLinearLayout hwColumnLinearLayout = (HwColumnLinearLayout) bindings[1];
        ((HwColumnFrameLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
