/*
 * Binding for a screen with a toolbar, a description text and a bottom layout, built on
 * LinearContentBinding, which receives the root linear layout from slot 0. The view-tree
 * constructor maps views into a 5-slot array. viewIdMap starts at index 2, so slots 0 and 1 have
 * no entry there. It binds no variables and only tracks a pending-rebind flag.
 */
package com.hihonor.iap.core.ui.inside;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hihonor.android.widget.HwToolbar;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class PersonalizeLayoutBinding extends LinearContentBinding {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        // Index 1 is absent from the map, yet the constructor still reads slot 1 and casts it to
        // HwColumnLinearLayout.
        viewIdMap.put(R.id.title_layout, 2);
        viewIdMap.put(R.id.personalize_bottom, 3);
        viewIdMap.put(R.id.tv_iap_description, 4);
    }

    public PersonalizeLayoutBinding(@Nullable DataBindingComponent dataBindingComponent,
        @NonNull View view) {
        this(dataBindingComponent, view,
            ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null, viewIdMap));
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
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
        return true;
    }

    public PersonalizeLayoutBinding(DataBindingComponent dataBindingComponent, View view,
        Object[] bindings) {
        super(dataBindingComponent, view, (HwColumnLinearLayout) bindings[0]);
        HwColumnLinearLayout hwColumnLinearLayout = (HwColumnLinearLayout) bindings[3];
        HwToolbar hwToolbar = (HwToolbar) bindings[2];
        HwTextView hwTextView = (HwTextView) bindings[4];
        ((HwColumnLinearLayout) bindings[1]).setTag(null);
        // Clears the tag on the base class's contentLayout, then setRootTag links the root to this
        // binding.
        this.contentLayout.setTag(null);
        setRootTag(view);
        // invalidateAll sets the flag to 1 and requests a rebind, and the executeBindings that
        // follows resets it to 0.
        invalidateAll();
    }
}
