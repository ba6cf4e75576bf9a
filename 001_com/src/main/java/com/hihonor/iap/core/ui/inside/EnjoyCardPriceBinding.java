/*
 * Exposes three text views of the price section as final fields, alongside the container that the
 * superclass holds. Construction runs mapBindings over a 6-slot array and keeps slots 2, 3 and 5.
 * It then clears the container's tag, registers the binding on the root and calls invalidateAll.
 * From then on, dirtyFlags alone tracks whether executeBindings, which changes no view, still has
 * to run.
 */
package com.hihonor.iap.core.ui.inside;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnRelativeLayout;

/**
 * Price section binding with no variables; the root container, slot 0, is passed to
 * ContainerBaseBinding. The enjoy card's coupon row (EnjoyCardFragment) reads the currency,
 * amount and coupon type texts.
 */
public final class EnjoyCardPriceBinding extends ContainerBaseBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;
    /**
     * The three text fields come from slots 2, 3 and 5 of the mapBindings array:
     * enjoy_card_amount_symbol, enjoy_card_amount and enjoy_card_coupon_type.
     */
    @NonNull
    public final HwTextView currencyText;
    @NonNull
    public final HwTextView amountText;
    @NonNull
    public final HwTextView typeNameText;

    static {
        // Ids fill slots 1 to 5, hence the array size 6 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.price_layout, 1);
        sViewsWithIds.put(R.id.enjoy_card_amount_symbol, 2);
        sViewsWithIds.put(R.id.enjoy_card_amount, 3);
        sViewsWithIds.put(R.id.iv_line, 4);
        sViewsWithIds.put(R.id.enjoy_card_coupon_type, 5);
    }

    public EnjoyCardPriceBinding(@Nullable final DataBindingComponent bindingComponent,
                                 @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, EnjoyCardPriceBinding.sViewsWithIds));
    }

    public EnjoyCardPriceBinding(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        super(bindingComponent, root, (HwColumnRelativeLayout) array[0]);
        this.currencyText = (HwTextView) array[2];
        this.amountText = (HwTextView) array[3];
        this.typeNameText = (HwTextView) array[5];
        this.dirtyFlags = -1L;
        // container is slot 0, already set by the superclass constructor, so this clears the
        // root's tag before the binding is registered on it.
        this.container.setTag((Object) null);
        this.setRootTag(root);
        // Leaves dirtyFlags at 1 and schedules a rebind, so hasPendingBindings returns true until
        // executeBindings runs.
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
        // Every variable id is accepted, and the value is dropped.
        return true;
    }
}
