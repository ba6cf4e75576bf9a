/*
 * Binds the bill list page's views to RecyclerPageBaseBinding, with no data variables. mapBindings
 * fills a 9-slot array from the id table plus tagged views. The array constructor passes slots 1
 * to 8 to the superclass, clears the tags on the app bar and the root layout, and schedules a
 * rebind. dirtyFlags is the only state: invalidateAll sets it to 1, and executeBindings resets it
 * to 0 without changing any view.
 */
package com.hihonor.iap.core.ui.inside;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.appbar.AppBarLayout;
import com.hihonor.iap.core.ui.inside.widget.rv.view.CoreRecyclerView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;

public final class BillListBinding extends RecyclerPageBaseBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        // Slot 1, the app bar, has no entry in this table, so mapBindings fills it from the view's
        // layout tag. The ids here run from slot 2 to 8, which gives the size 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bill_title, 2);
        sViewsWithIds.put(R.id.bill_header, 3);
        sViewsWithIds.put(R.id.status_view, 4);
        sViewsWithIds.put(R.id.payment_manager, 5);
        sViewsWithIds.put(R.id.bill_list_layout, 6);
        sViewsWithIds.put(R.id.bill_list, 7);
        sViewsWithIds.put(R.id.bill_view, 8);
    }

    public BillListBinding(@Nullable final DataBindingComponent bindingComponent,
                           @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, BillListBinding.sViewsWithIds));
    }

    public BillListBinding(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        // The app bar goes first, as AppBarLayout. bill_title (slot 2) and bill_header (slot 3)
        // are passed as plain View, while bill_list (slot 7) and payment_manager (slot 5) are both
        // cast to CoreRecyclerView.
        super(bindingComponent, root, (AppBarLayout) array[1], (View) array[3], (CoreRecyclerView) array[7], (HwColumnFrameLayout) array[6], (View) array[2], (NestedScrollView) array[8], (CoreRecyclerView) array[5], (HwColumnFrameLayout) array[4]);
        this.dirtyFlags = -1L;
        // Clears the tag on the app bar and then on the root CoordinatorLayout, the two views that
        // mapBindings located by tag.
        this.appBar.setTag((Object) null);
        ((CoordinatorLayout) array[0]).setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only resets the flag, since there are no expressions to evaluate.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Runs after the lock is released and schedules executeBindings for later.
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        // Returns true for any id without storing the value.
        return true;
    }
}
