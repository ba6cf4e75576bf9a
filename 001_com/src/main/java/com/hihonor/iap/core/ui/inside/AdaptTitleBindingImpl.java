/*
 * Binds a three-slot view hierarchy that has no variables. The constructor maps the views into an
 * array, hands slot 1 to the base class, clears the root layout's tag and marks everything dirty
 * so a rebind is scheduled. The dirty flag is the only state: invalidateAll sets it,
 * executeBindings clears it, and hasPendingBindings reads it under the same lock.
 */
package com.hihonor.iap.core.ui.inside;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;

@SuppressWarnings("checkstyle:MissingJavadocType")
public final class AdaptTitleBindingImpl
        extends SingleViewBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each view id gets a fixed slot in the bindings array; the constructor reads slot 0 as
        // the outer column layout, so ids start at 1.
        sViewsWithIds.put(R.id.adapt_title_layout, 1);
        sViewsWithIds.put(R.id.view_frame_layout, 2);
    }

    /**
     * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll runs.
     */
    public long mDirtyFlags = -1L;

    @SuppressWarnings({"initialization.fields.uninitialized", "nullness"})
    public AdaptTitleBindingImpl(@Nullable
                                 DataBindingComponent bindingComponent,
                                 @NonNull
                                 View root) {
        // Array size 3 covers slot 0 plus the two id slots; no included layouts are passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null,
                sViewsWithIds));
    }

    @SuppressWarnings({"initialization.fields.uninitialized", "nullness"})
    public AdaptTitleBindingImpl(DataBindingComponent bindingComponent,
                                 View root, Object[] bindings) {
        // Slot 1, the view registered for adapt_title_layout, becomes the base class's single
        // view.
        super(bindingComponent, root, (View) bindings[1]);
        ((HwColumnLinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is assigned, not OR-ed, so any earlier bits are replaced by the single
            // full-rebind bit.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable
            Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is written to views, so executing only clears the flag, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }
}
