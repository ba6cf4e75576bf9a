/*
 * Binds the order information form. Sixteen slots cover the root and fifteen mapped ids, and eight
 * views are passed to PaymentDialogBinding. The rest are cast into locals that are dropped, so the
 * casts only check each view's type. A single dirty flag follows the same cycle as the other
 * bindings here: the constructor marks it, invalidateAll sets it and requests a rebind, and
 * executeBindings clears it without touching any view.
 */
package com.hihonor.iap.core.ui.inside;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwradiobutton.widget.HnRadioGroup;
import com.hihonor.uikit.phone.hwradiobutton.widget.HwRadioButton;
import com.hihonor.uikit.phone.hwsubtab.widget.HwSubTabWidget;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class OrderInfoBinding extends PaymentDialogBinding {
    /**
     * Slots 1 to 15 in layout order. The root fills slot 0 and is not listed.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.adapt_title_layout, 1);
        sViewsWithIds.put(R.id.scroll_view, 2);
        sViewsWithIds.put(R.id.ll_order_info, 3);
        sViewsWithIds.put(R.id.tv_product_name_title, 4);
        sViewsWithIds.put(R.id.tv_product_name, 5);
        sViewsWithIds.put(R.id.tv_invoice_amount_title, 6);
        sViewsWithIds.put(R.id.tv_invoice_amount, 7);
        sViewsWithIds.put(R.id.sub_tab, 8);
        sViewsWithIds.put(R.id.ll_tab, 9);
        sViewsWithIds.put(R.id.rd_tab, 10);
        sViewsWithIds.put(R.id.tag_individual, 11);
        sViewsWithIds.put(R.id.tag_enterprise, 12);
        sViewsWithIds.put(R.id.invoice_container, 13);
        sViewsWithIds.put(R.id.lv_bottom_button_layout, 14);
        sViewsWithIds.put(R.id.submit_btn, 15);
    }

    public OrderInfoBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        // 16 equals the root plus the 15 mapped ids.
        this(component, view, mapBindings(component, view, 16, null, sViewsWithIds));
    }

    public OrderInfoBinding(DataBindingComponent component, View view, Object[] objects) {
        // Arguments follow the parent's parameter order. For example, slot 15 (submit_btn) is the
        // fourth argument and slot 4 (tv_product_name_title) is the last. If a slot is empty,
        // mapBindings leaves null there and the cast passes null on.
        super(component, view, (HwColumnLinearLayout) objects[3], (com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout) objects[9], (HwScrollView) objects[2], (HwButton) objects[15], (HwTextView) objects[7], (HwTextView) objects[6], (HwTextView) objects[5], (HwTextView) objects[4]);
        // -1 leaves every bit dirty until invalidateAll below sets the flag to 1.
        mDirtyFlags = -1L;
        // Slot 1 (adapt_title_layout) is typed only as View, so any widget may sit there.
        View mboundView = (View) objects[1];
        com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout mhwColumnFrameLayout = (HwColumnFrameLayout) objects[13];
        com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout mhwColumnLinearLayout = (HwColumnLinearLayout) objects[14];
        HnRadioGroup mboundView1 = (HnRadioGroup) objects[10];
        HwSubTabWidget hwSubTabWidget = (HwSubTabWidget) objects[8];
        // Slot 15 is cast again after already going to the parent; this local copy is not kept.
        HwButton hwButton = (HwButton) objects[15];
        HwRadioButton hwRadioButton = (HwRadioButton) objects[12];
        HwRadioButton hwRadioButton2 = (HwRadioButton) objects[11];
        HwColumnLinearLayout boundView0 = (HwColumnLinearLayout) objects[0];
        ((com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout) boundView0).setTag((Object) null);
        // Called after the root's tag is cleared, so the root now carries this binding.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object object) {
        // Accepts any variable id without storing anything.
        return true;
    }
}
