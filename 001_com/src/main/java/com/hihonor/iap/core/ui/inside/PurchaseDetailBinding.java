/*
 * Binds a purchase-detail page to the OrderDetailBinding parent. The page has a scrolling header
 * with product icon, name, price and status, followed by rows for the application, purchase
 * number, payment tool, original and preferential price, points, purchase time, related order and
 * invoice. The static table gives each of the 35 view ids a slot. The constructor collects the
 * views from the inflated tree and schedules a first rebind. The binding methods only track a
 * dirty flag, since no data is bound here.
 */
package com.hihonor.iap.core.ui.inside;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class PurchaseDetailBinding extends OrderDetailBinding {
    /**
     * Ids take slots 1 to 35 in the order they are put. Slot 0 stays for the root, which
     * mapBindings fills from the root view itself.
     */
    @Nullable
    public static final SparseIntArray VIEW_IDS;
    /**
     * Holds -1 after construction, 1 after invalidateAll and 0 after executeBindings;
     * hasPendingBindings compares it with 0L.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray hwSparseIntArray = new SparseIntArray();
        VIEW_IDS = hwSparseIntArray;
        hwSparseIntArray.put(R.id.title_layout, 1);
        VIEW_IDS.put(R.id.hwScroll, 2);
        VIEW_IDS.put(R.id.view_scroll_layout, 3);
        VIEW_IDS.put(R.id.view_head_layout, 4);
        VIEW_IDS.put(R.id.view_product_icon, 5);
        VIEW_IDS.put(R.id.view_product_name, 6);
        VIEW_IDS.put(R.id.view_product_price, 7);
        VIEW_IDS.put(R.id.view_status, 8);
        VIEW_IDS.put(R.id.view_spit_line, 9);
        VIEW_IDS.put(R.id.view_product_detail_layout, 10);
        VIEW_IDS.put(R.id.application_layout, 11);
        VIEW_IDS.put(R.id.appNameTitle, 12);
        VIEW_IDS.put(R.id.tvApplicationName, 13);
        VIEW_IDS.put(R.id.purchaseNo_layout, 14);
        VIEW_IDS.put(R.id.tvPurchaseNoTitle, 15);
        VIEW_IDS.put(R.id.tvPurchaseNo, 16);
        VIEW_IDS.put(R.id.ll_payment_tools, 17);
        VIEW_IDS.put(R.id.tvPurchaseToolTitle, 18);
        VIEW_IDS.put(R.id.tvPurchaseTool, 19);
        VIEW_IDS.put(R.id.original_price_layout, 20);
        VIEW_IDS.put(R.id.tvProductOriginalPriceTitle, 21);
        VIEW_IDS.put(R.id.tvProductOriginalPrice, 22);
        VIEW_IDS.put(R.id.preferential_layout, 23);
        VIEW_IDS.put(R.id.tvPreferentialPriceTitle, 24);
        VIEW_IDS.put(R.id.tvPreferentialPrice, 25);
        VIEW_IDS.put(R.id.point_layout, 26);
        VIEW_IDS.put(R.id.tvPointAmountTitle, 27);
        VIEW_IDS.put(R.id.tvPointAmountPrice, 28);
        VIEW_IDS.put(R.id.tvPurchaseTimeTitle, 29);
        VIEW_IDS.put(R.id.tvPurchaseTime, 30);
        VIEW_IDS.put(R.id.relate_order_layout, 31);
        VIEW_IDS.put(R.id.tv_relate_order_title, 32);
        VIEW_IDS.put(R.id.tv_check_bill, 33);
        VIEW_IDS.put(R.id.view_invoice_layout, 34);
        VIEW_IDS.put(R.id.view_invoice, 35);
    }

    public PurchaseDetailBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Requests 36 slots: the 35 mapped ids plus the root in slot 0.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(
                dataBindingComponent, view, 36, null, VIEW_IDS));
    }

    public PurchaseDetailBinding(DataBindingComponent dataBindingComponent, View view,
        Object[] bindings) {
        // Views reach the parent in its parameter order, not slot order. The first argument is the
        // app name title (slot 12), then its layout (slot 11), then the scroll view (slot 2); the
        // last is the status text (slot 8). Any change to the layout ids or to the parent's
        // parameters must keep these casts and slot numbers in step.
        super(dataBindingComponent, view, (HwTextView) bindings[12],
                (HwColumnLinearLayout) bindings[11], (HwScrollView) bindings[2],
                (HwColumnLinearLayout) bindings[17], (HwColumnLinearLayout) bindings[20],
                (HwColumnLinearLayout) bindings[26], (HwColumnLinearLayout) bindings[23],
                (HwColumnLinearLayout) bindings[31],
                (HwTextView) bindings[13], (HwTextView) bindings[33], (HwTextView) bindings[28],
                (HwTextView) bindings[27], (HwTextView) bindings[25], (HwTextView) bindings[24],
                (HwTextView) bindings[22], (HwTextView) bindings[21], (HwTextView) bindings[16],
                (HwTextView) bindings[15], (HwTextView) bindings[30], (HwTextView) bindings[29],
                (HwTextView) bindings[19], (HwTextView) bindings[18], (HwTextView) bindings[32],
                (HwButton) bindings[35], (HwColumnLinearLayout) bindings[34],
                (HwImageView) bindings[5], (HwTextView) bindings[6], (HwTextView) bindings[7],
                (HwColumnLinearLayout) bindings[3], (HwTextView) bindings[8]);
        this.mDirtyFlags = -1L;
        ((HwColumnLinearLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Runs after the lock is released, so scheduling the rebind does not hold the monitor.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing the variable, so executeBindings has nothing to
        // apply.
        return true;
    }
}
