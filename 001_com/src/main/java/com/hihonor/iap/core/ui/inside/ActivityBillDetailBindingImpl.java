/*
 * Binds the bill detail layout's views to the fields of ActivityBillDetailBinding, with no data
 * variables. The short constructor has mapBindings collect the views into a 31-slot array using
 * the id-to-slot table. The array constructor then hands selected slots to the superclass, clears
 * the root's tag and calls invalidateAll. The dirtyFlags field is shared by invalidateAll,
 * hasPendingBindings and executeBindings under the instance lock. invalidateAll sets it and
 * schedules a rebind, executeBindings clears it without touching any view, and hasPendingBindings
 * reports whether it is still set.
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
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class ActivityBillDetailBindingImpl extends ActivityBillDetailBinding {
    /**
     * Maps each layout id to its slot in the array that mapBindings fills, with slot 0 being the
     * root view. The highest slot, 30, is why 31 is passed as the array size, so a new id needs an
     * unused slot and a larger size.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Set to 1 by invalidateAll and to 0 by executeBindings, and any nonzero value means a rebind
     * is pending.
     */
    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.hwScroll, 2);
        sViewsWithIds.put(R.id.view_scroll_layout, 3);
        sViewsWithIds.put(R.id.view_head_layout, 4);
        sViewsWithIds.put(R.id.view_product_icon, 5);
        sViewsWithIds.put(R.id.view_product_name, 6);
        sViewsWithIds.put(R.id.view_product_price, 7);
        sViewsWithIds.put(R.id.view_status, 8);
        sViewsWithIds.put(R.id.view_spit_line, 9);
        sViewsWithIds.put(R.id.view_product_detail_layout, 10);
        sViewsWithIds.put(R.id.appNameTitle, 11);
        sViewsWithIds.put(R.id.tvApplicationName, 12);
        sViewsWithIds.put(R.id.tvPurchaseNoTitle, 13);
        sViewsWithIds.put(R.id.tvPurchaseNo, 14);
        sViewsWithIds.put(R.id.ll_payment_tools, 15);
        sViewsWithIds.put(R.id.tvPurchaseToolTitle, 16);
        sViewsWithIds.put(R.id.tvPurchaseTool, 17);
        sViewsWithIds.put(R.id.original_price_layout, 18);
        sViewsWithIds.put(R.id.tvProductOriginalPriceTitle, 19);
        sViewsWithIds.put(R.id.tvProductOriginalPrice, 20);
        sViewsWithIds.put(R.id.preferential_layout, 21);
        sViewsWithIds.put(R.id.tvPreferentialPriceTitle, 22);
        sViewsWithIds.put(R.id.tvPreferentialPrice, 23);
        sViewsWithIds.put(R.id.point_layout, 24);
        sViewsWithIds.put(R.id.tvPointAmountTitle, 25);
        sViewsWithIds.put(R.id.tvPointAmountPrice, 26);
        sViewsWithIds.put(R.id.tvPurchaseTimeTitle, 27);
        sViewsWithIds.put(R.id.tvPurchaseTime, 28);
        sViewsWithIds.put(R.id.view_invoice_layout, 29);
        sViewsWithIds.put(R.id.view_invoice, 30);
    }

    public ActivityBillDetailBindingImpl(@Nullable final DataBindingComponent bindingComponent,
                                         @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, null, ActivityBillDetailBindingImpl.sViewsWithIds));
    }

    public ActivityBillDetailBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        // Views go to the superclass in its parameter order, not slot order. For example, slot 30
        // (view_invoice) is the twentieth view, cast to HwButton. Each cast must match the view
        // type in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, (HwTextView) array[11], (HwScrollView) array[2], (HwColumnLinearLayout) array[15], (HwColumnLinearLayout) array[18], (HwColumnLinearLayout) array[24], (HwColumnLinearLayout) array[21], (HwTextView) array[12], (HwTextView) array[26], (HwTextView) array[25], (HwTextView) array[23], (HwTextView) array[22], (HwTextView) array[20], (HwTextView) array[19], (HwTextView) array[14], (HwTextView) array[13], (HwTextView) array[28], (HwTextView) array[27], (HwTextView) array[17], (HwTextView) array[16], (HwButton) array[30], (HwColumnLinearLayout) array[29], (HwImageView) array[5], (HwTextView) array[6], (HwTextView) array[7], (HwColumnLinearLayout) array[3], (HwTextView) array[8]);
        // The -1 is overwritten with 1 by invalidateAll at the end of the constructor. The line
        // after it clears the tag that mapBindings used to locate the root layout.
        this.dirtyFlags = -1L;
        ((HwColumnLinearLayout) array[0]).setTag((Object) null);
        // Records this binding on the root view so the root can be mapped back to this binding
        // object.
        this.setRootTag(root);
        // Runs last, so the rebind is scheduled only after every field has been assigned.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so executing only clears the dirty state. The lock keeps
            // this write ordered with the reads and writes in hasPendingBindings and
            // invalidateAll.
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
        // Called after the lock is released. requestRebind schedules executeBindings rather than
        // running it inline.
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        // Returns false for any field id, since this binding observes no fields.
        return false;
    }

    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        // Accepts every variable id and ignores the value, so a caller setting a variable sees
        // success but nothing changes on screen.
        return true;
    }
}
