/*
 * Binds the verification page into ScrollContentBaseBinding. mapBindings fills a 9-slot array, and
 * three include views plus the scroll view go to the superclass. The three linear layouts in slots
 * 0 to 2 have their tags cleared. dirtyFlags records a pending rebind, and executeBindings only
 * resets it, since there are no variables.
 */
package com.hihonor.iap.core.ui.inside;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;

public final class VerifyPageBinding extends ScrollContentBaseBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        // Ids start at slot 3. Slots 1 and 2 have no entry here, so mapBindings fills them from
        // the views' layout tags, after the root in slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include_tips, 3);
        sViewsWithIds.put(R.id.include_account_verify, 4);
        sViewsWithIds.put(R.id.include_bankcard_verify, 5);
        sViewsWithIds.put(R.id.title_layout, 6);
        sViewsWithIds.put(R.id.scroll_view, 7);
        sViewsWithIds.put(R.id.bottom_line, 8);
    }

    public VerifyPageBinding(@Nullable final DataBindingComponent bindingComponent,
                             @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, VerifyPageBinding.sViewsWithIds));
    }

    public VerifyPageBinding(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        // The includes are passed as plain View in this order: account verify (slot 4), bankcard
        // verify (slot 5), tips (slot 3), then scroll_view (slot 7) cast to HwScrollView.
        super(bindingComponent, root, (View) array[4], (View) array[5], (View) array[3], (HwScrollView) array[7]);
        // Set to -1 and then overwritten with 1 by invalidateAll. The next three lines clear the
        // tags of slots 0, 1 and 2.
        this.dirtyFlags = -1L;
        ((HwColumnLinearLayout) array[0]).setTag((Object) null);
        ((HwColumnLinearLayout) array[1]).setTag((Object) null);
        ((HwColumnLinearLayout) array[2]).setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Resets the flag without evaluating anything, since no variables exist.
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
        // No field changes are observed, so this always reports no rebind needed.
        return false;
    }

    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        // Returns true for any id and ignores the value.
        return true;
    }
}
