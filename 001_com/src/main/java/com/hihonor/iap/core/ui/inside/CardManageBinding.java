/*
 * Binds the card management page's views into ConfirmPageBaseBinding, with no data variables. The
 * short constructor lets mapBindings fill a 7-slot array, with the root linear layout at slot 0.
 * The array constructor passes five of those views to the superclass, clears the root tag,
 * registers the binding on the root and calls invalidateAll. That call sets dirtyFlags and
 * schedules a rebind. executeBindings later clears the flag without touching any view, and
 * hasPendingBindings reads it under the same lock.
 */
package com.hihonor.iap.core.ui.inside;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnRelativeLayout;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class CardManageBinding extends ConfirmPageBaseBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        // Ids occupy slots 1 to 6, so the array needs 7 entries, with the root at 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.scroll_view, 2);
        sViewsWithIds.put(R.id.total_bank_count_tv, 3);
        sViewsWithIds.put(R.id.cards_layout, 4);
        sViewsWithIds.put(R.id.add_card_layout, 5);
        sViewsWithIds.put(R.id.add_card_tv, 6);
    }

    public CardManageBinding(@Nullable final DataBindingComponent bindingComponent,
                             @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, CardManageBinding.sViewsWithIds));
    }

    public CardManageBinding(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        // Argument order follows the superclass parameters: add_card_layout (slot 5) first, then
        // add_card_tv (slot 6) cast to HwButton, then cards_layout, scroll_view and
        // total_bank_count_tv. A mismatched cast fails with ClassCastException when the binding is
        // built.
        super(bindingComponent, root, (HwColumnRelativeLayout) array[5], (HwButton) array[6], (HwColumnLinearLayout) array[4], (HwScrollView) array[2], (HwTextView) array[3]);
        this.dirtyFlags = -1L;
        ((HwColumnLinearLayout) array[0]).setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only clears the pending state, since nothing is bound.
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
