/*
 * Binds the QR-code payment layout: a root HnListCardLayout plus 17 views found by id, handed to
 * PayQrCodeLayoutBinding as fields. mapBindings fills an 18-slot array using sViewsWithIds, and
 * the constructor casts each slot to its field type. The layout has no variables or includes. The
 * dirty flag only records whether a rebind has been requested, and executeBindings has nothing to
 * bind beyond clearing it.
 */
package com.hihonor.iap.core.ui.inside;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hnlistcardlayout.widget.HnListCardLayout;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class PayQrCodeBinding extends PayQrCodeLayoutBinding {

    /**
     * Maps ids to slots 1 to 17; slot 0 is the root, which is found without an id.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero means a rebind is pending; it is guarded by this object's lock.
     */
    public long mDirtyFlags;

    static {
        // Slot numbers here must match the indices the constructor reads, or a view lands in the
        // wrong field or fails its cast.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.content_scroll_view, 1);
        sparseIntArray.put(R.id.product_price_large, 2);
        sparseIntArray.put(R.id.qr_code_tip, 3);
        sparseIntArray.put(R.id.qr_code, 4);
        sparseIntArray.put(R.id.qr_code_mask, 5);
        sparseIntArray.put(R.id.pay_tool_tip, 6);
        sparseIntArray.put(R.id.product_name, 7);
        sparseIntArray.put(R.id.product_price, 8);
        sparseIntArray.put(R.id.enjoy_card_layout, 9);
        sparseIntArray.put(R.id.enjoy_card_title, 10);
        sparseIntArray.put(R.id.enjoy_card_price, 11);
        sparseIntArray.put(R.id.discount_layout, 12);
        sparseIntArray.put(R.id.discount_price, 13);
        sparseIntArray.put(R.id.content_mask, 14);
        sparseIntArray.put(R.id.ams_scroll_view, 15);
        sparseIntArray.put(R.id.ams_tips, 16);
        sparseIntArray.put(R.id.ams_content, 17);
    }

    public PayQrCodeBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 18 slots: the root plus 17 ids; null means the layout has no includes.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 18, null, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        // Only clears the flag; no expressions are bound into the views.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The read happens inside the lock, so it sees the latest value written by
            // invalidateAll or executeBindings.
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Sets the dirty flag and schedules a rebind; executeBindings will later clear it.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so any change is ignored.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No value is stored and true is returned for any id.
        return true;
    }

    public PayQrCodeBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Arguments follow the superclass parameter order: slot 17 (ams_content) comes first and
        // slot 3 (qr_code_tip) comes last.
        super(dataBindingComponent, view, (HwTextView) bindings[17], (HwScrollView) bindings[15], (HwTextView) bindings[16], (View) bindings[14], (HwScrollView) bindings[1], (HwColumnLinearLayout) bindings[12], (HwTextView) bindings[13], (HwColumnLinearLayout) bindings[9], (HwTextView) bindings[11], (HwTextView) bindings[10], (HwTextView) bindings[6], (HwTextView) bindings[7], (HwTextView) bindings[8], (HwTextView) bindings[2], (HwImageView) bindings[4], (HwImageView) bindings[5], (HwTextView) bindings[3]);
        // Starts fully dirty until invalidateAll sets the flag to 1.
        this.mDirtyFlags = -1L;
        ((HnListCardLayout) bindings[0]).setTag(null);
        // Tags the root view with this binding so the binding can be found from the view.
        setRootTag(view);
        // Requests the first rebind once every field is assigned.
        invalidateAll();
    }
}
