/*
 * Binds a bulletin layout to the SectionBinding base fields: the content text, its wrapper and the
 * root container. Slots 1 to 3 are found by id through sViewsWithIds, and slot 0 is the root, the
 * only view whose binding tag is cleared. No variables are bound, so invalidateAll and
 * executeBindings just set and clear a single pending flag.
 */
package com.hihonor.iap.core.ui.inside;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

public final class BulletinBinding extends SectionBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, so hasPendingBindings is true until the constructor's invalidateAll sets it to
     * 1.
     */
    public long pendingFlags = -1;

    static {
        sViewsWithIds.put(R.id.bulletin_icon, 1);
        sViewsWithIds.put(R.id.bulletin_content_wrapper, 2);
        sViewsWithIds.put(R.id.bulletin_content, 3);
    }

    public BulletinBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, (IncludedLayouts) null, sViewsWithIds));
    }

    public BulletinBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base order is content text (3), wrapper (2), then root (0). The icon at slot 1 is mapped
        // but not kept in a field.
        super(bindingComponent, root, (HwTextView) (bindings[3]), (HwColumnLinearLayout) (bindings[2]), (HwColumnLinearLayout) (bindings[0]));
        // secondLayout holds the root from slot 0, so this clears the root's binding tag.
        this.secondLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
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
        // Nothing is observed, so field changes are never handled.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.pendingFlags = 0;
        }
    }
}
