/*
 * Binds a title and description layout, whose root is a scroll view, to TitleDescBinding.
 * mapBindings fills three slots, with the static table placing tv_title at 1 and tv_desc at 2, and
 * the constructor passes them to the superclass. The layout has no variables, so a rebind only
 * clears the dirty flag.
 */
package com.hihonor.iap.core.ui.inside;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class TitleDescriptionBinding extends TitleDescBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Begins at -1, becomes 1 after construction and 0 once executeBindings runs; any nonzero
     * value counts as pending.
     */
    public long mDirtyFlags = -1;

    public TitleDescriptionBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, sViewsWithIds));
    }

    public TitleDescriptionBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slot 2 goes first because TitleDescBinding's constructor takes the description view
        // before the title. Slot 0 is the root scroll view, whose tag is cleared before the root
        // is tagged.
        super(dataBindingComponent, view, (HwTextView) objArr[2], (HwTextView) objArr[1]);
        ((HwScrollView) objArr[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_desc, 2);
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object obj) {
        return true;
    }
}
