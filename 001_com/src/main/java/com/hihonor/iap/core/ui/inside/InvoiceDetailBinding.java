/*
 * Binds the invoice detail screen: 37 view ids are mapped to slots, and 36 of those views are
 * passed to OrderDetailBinding3, which holds them. The binding has no variables or observable
 * fields. Its single dirty flag is set by the constructor and by invalidateAll and cleared by
 * executeBindings, so a rebind does no view work. Any layout change that adds, removes or retypes
 * a view must update both the slot table and the constructor's argument list.
 */
package com.hihonor.iap.core.ui.inside;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.hihonor.android.widget.HwToolbar;
import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnRelativeLayout;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class InvoiceDetailBinding extends OrderDetailBinding3 {
    /**
     * Slot numbers run from 1 to 37 with no gaps, and slot 0 is the root. For example,
     * R.id.resend_btn maps to 3, so mapBindings puts that button in objects[3].
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    public long mInvoiceDetailDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.resend_btn_layout, 2);
        sViewsWithIds.put(R.id.resend_btn, 3);
        sViewsWithIds.put(R.id.hwScroll, 4);
        sViewsWithIds.put(R.id.invoice_status_img, 5);
        sViewsWithIds.put(R.id.invoice_status_tv, 6);
        sViewsWithIds.put(R.id.tvTips, 7);
        sViewsWithIds.put(R.id.layout_invoice_detail, 8);
        sViewsWithIds.put(R.id.layout_personName, 9);
        sViewsWithIds.put(R.id.tv_personName_title, 10);
        sViewsWithIds.put(R.id.personal_name_tv, 11);
        sViewsWithIds.put(R.id.layout_invoice_title, 12);
        sViewsWithIds.put(R.id.tv_invoice_title, 13);
        sViewsWithIds.put(R.id.invoice_title_tv, 14);
        sViewsWithIds.put(R.id.layout_tax_number, 15);
        sViewsWithIds.put(R.id.tv_tax_number_title, 16);
        sViewsWithIds.put(R.id.tax_number_tv, 17);
        sViewsWithIds.put(R.id.tv_transaction_no_title, 18);
        sViewsWithIds.put(R.id.transaction_no_tv, 19);
        sViewsWithIds.put(R.id.tv_invoice_amount_title, 20);
        sViewsWithIds.put(R.id.invoice_amount_tv, 21);
        sViewsWithIds.put(R.id.layout_area, 22);
        sViewsWithIds.put(R.id.tv_area_title, 23);
        sViewsWithIds.put(R.id.area_tv, 24);
        sViewsWithIds.put(R.id.layout_address, 25);
        sViewsWithIds.put(R.id.tv_address_title, 26);
        sViewsWithIds.put(R.id.address_tv, 27);
        sViewsWithIds.put(R.id.layout_invoice_type, 28);
        sViewsWithIds.put(R.id.tv_invoice_type_title, 29);
        sViewsWithIds.put(R.id.invoice_type_tv, 30);
        sViewsWithIds.put(R.id.layout_invoice_contents, 31);
        sViewsWithIds.put(R.id.tv_invoice_contents_title, 32);
        sViewsWithIds.put(R.id.invoice_contents_tv, 33);
        sViewsWithIds.put(R.id.tv_email_title, 34);
        sViewsWithIds.put(R.id.email_tv, 35);
        sViewsWithIds.put(R.id.tv_date_title, 36);
        sViewsWithIds.put(R.id.date_tv, 37);
    }

    public InvoiceDetailBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        // 38 slots cover the root plus the 37 mapped ids. If an id is added to sViewsWithIds with
        // a higher slot, this count must grow or mapBindings has no room for the view.
        this(component, view, mapBindings(component, view, 38, null, sViewsWithIds));
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing under the lock pairs with the read in hasPendingBindings, so a rebind on
            // one thread and a check on another see a consistent flag.
            mInvoiceDetailDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mInvoiceDetailDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting 1 rather than -1 still makes the flag nonzero, which is all
            // hasPendingBindings tests.
            mInvoiceDetailDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object object) {
        // Reports every variable id as handled without storing the value.
        return true;
    }

    public InvoiceDetailBinding(DataBindingComponent component, View view, Object[] objects) {
        // Arguments follow OrderDetailBinding3's parameter order, not slot order. Slot 27
        // (address_tv) comes first, and slot 3 (resend_btn) is the 21st argument, cast to
        // HwButton. Slot 5 (invoice_status_img) is cast to HwButton, so the layout must hold a
        // view of that type there or the cast fails.
        super(component, view, (HwTextView) objects[27], (HwTextView) objects[24], (HwTextView) objects[37], (HwTextView) objects[35], (HwScrollView) objects[4], (HwTextView) objects[21], (HwTextView) objects[33], (HwButton) objects[5], (HwTextView) objects[6], (HwTextView) objects[14], (HwTextView) objects[30], (HwColumnRelativeLayout) objects[25], (HwColumnRelativeLayout) objects[22], (HwColumnRelativeLayout) objects[31], (HwColumnLinearLayout) objects[8], (HwColumnRelativeLayout) objects[12], (HwColumnRelativeLayout) objects[28], (HwColumnRelativeLayout) objects[9], (HwColumnRelativeLayout) objects[15], (HwTextView) objects[11], (HwButton) objects[3], (HwColumnLinearLayout) objects[2], (HwTextView) objects[17], (HwTextView) objects[19], (HwTextView) objects[26], (HwTextView) objects[23], (HwTextView) objects[36], (HwTextView) objects[34], (HwTextView) objects[20], (HwTextView) objects[32], (HwTextView) objects[13], (HwTextView) objects[29], (HwTextView) objects[10], (HwTextView) objects[16], (HwTextView) objects[7], (HwTextView) objects[18]);
        // Starts fully dirty before invalidateAll narrows the flag to 1 and schedules the first
        // rebind.
        mInvoiceDetailDirtyFlags = -1L;
        // Slot 1 (title_layout) is only cast to HwToolbar here; no field keeps it.
        HwToolbar mboundView1 = (HwToolbar) objects[1];
        HwColumnRelativeLayout hwColumnRelativeLayout = (HwColumnRelativeLayout) objects[0];
        ((HwColumnRelativeLayout) hwColumnRelativeLayout).setTag((Object) null);
        // Runs after the root's plain tag is cleared, so the root view carries this binding.
        setRootTag(view);
        invalidateAll();
    }
}
