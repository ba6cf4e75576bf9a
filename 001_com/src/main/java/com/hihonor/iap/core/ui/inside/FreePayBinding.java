/*
 * Holds the views of a layout with a recycler group, a description text and a recycler list, and
 * tracks pending binding work in one dirty flag. The two-argument constructor has mapBindings
 * collect the views into slots and hands two of them to CardListBinding. The constructor and
 * invalidateAll set the flag, and executeBindings only clears it, since the class binds no
 * expressions.
 */
package com.hihonor.iap.core.ui.inside;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class FreePayBinding extends CardListBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
     * the ids take slots 1 to 3 and the array needs 4.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    public long mFreePayDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_group, 1);
        sViewsWithIds.put(R.id.tv_free_pay_desc, 2);
        sViewsWithIds.put(R.id.rv_free_pay_list, 3);
    }

    public FreePayBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        // Asks for 4 slots, one more than the highest index in sViewsWithIds.
        this(component, view, mapBindings(component, view, 4, null, sViewsWithIds));
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so a rebind only resets the flag and
            // hasPendingBindings then reports false.
            mFreePayDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mFreePayDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mFreePayDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object object) {
        // Reports every variable id as handled but stores nothing.
        return true;
    }

    public FreePayBinding(DataBindingComponent component, View view, Object[] objects) {
        // Slot 3 (rv_free_pay_list) and slot 2 (tv_free_pay_desc) go in the order the parent
        // constructor takes them. Slot 1 is cast but never kept.
        super(component, view, (HwRecyclerView) objects[3], (HwTextView) objects[2]);
        // -1 marks everything dirty until invalidateAll below sets the flag to 1 and requests a
        // rebind.
        mFreePayDirtyFlags = -1L;
        HwColumnLinearLayout hwColumnLinearLayout = (HwColumnLinearLayout) objects[1];
        HwColumnFrameLayout hwColumnFrameLayout = (HwColumnFrameLayout) objects[0];
        ((HwColumnFrameLayout) hwColumnFrameLayout).setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }
}
