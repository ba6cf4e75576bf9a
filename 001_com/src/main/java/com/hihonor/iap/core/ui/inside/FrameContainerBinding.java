/*
 * Wraps a layout whose only bound view is its root frame, which is handed to
 * FrameContainerBaseBinding as the container. mapBindings gets one slot and no id table, so the
 * root is the only view collected. The constructor then clears the container's tag, registers the
 * binding on the root and calls invalidateAll. After that, dirtyFlags marks a pending
 * executeBindings, which only resets it.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;

public final class FrameContainerBinding extends FrameContainerBaseBinding {
    public long dirtyFlags;

    public FrameContainerBinding(@Nullable final DataBindingComponent bindingComponent,
                                 @NonNull final View root) {
        // Size 1 with a null id table leaves room for the root in slot 0 only.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, (android.util.SparseIntArray) null));
    }

    public FrameContainerBinding(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        super(bindingComponent, root, (HwColumnFrameLayout) array[0]);
        this.dirtyFlags = -1L;
        // The container is slot 0, the root itself.
        this.container.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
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
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        return true;
    }
}
