/*
 * Concrete binding for the subscription detail layout: it locates 31 views, hands 29 of them to
 * SubscriptionDetailBinding and binds no data. The first constructor calls mapBindings with the id
 * table from the static block. The second casts each slot to its widget type and clears the root
 * tag. Afterwards the only state is mDirtyFlags: invalidateAll sets it to 1, executeBindings
 * clears it to 0, and hasPendingBindings tests it.
 */
package com.hihonor.iap.core.ui.inside;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnRelativeLayout;

public final class SubscriptionDetailBindingImpl extends SubscriptionDetailBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts at -1, so hasPendingBindings is true before invalidateAll first runs; any nonzero
     * value means a rebind is pending.
     */
    public long mDirtyFlags = -1L;

    static {
        // The number paired with each id is its index in the array from mapBindings; slot 0 is
        // left for the root view.
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.status_view, 2);
        sViewsWithIds.put(R.id.scroll_view, 3);
        sViewsWithIds.put(R.id.view_scroll_layout, 4);
        sViewsWithIds.put(R.id.view_subscription_img, 5);
        sViewsWithIds.put(R.id.product_name, 6);
        sViewsWithIds.put(R.id.period, 7);
        sViewsWithIds.put(R.id.state, 8);
        sViewsWithIds.put(R.id.state_tv, 9);
        sViewsWithIds.put(R.id.time, 10);
        sViewsWithIds.put(R.id.time_tv, 11);
        sViewsWithIds.put(R.id.amount_layout, 12);
        sViewsWithIds.put(R.id.amount_title, 13);
        sViewsWithIds.put(R.id.discount_amount_tv, 14);
        sViewsWithIds.put(R.id.amount_tv, 15);
        sViewsWithIds.put(R.id.discount_tip, 16);
        sViewsWithIds.put(R.id.close_time_layout, 17);
        sViewsWithIds.put(R.id.closeTime_title, 18);
        sViewsWithIds.put(R.id.closeTime_tv, 19);
        sViewsWithIds.put(R.id.closeReason_layout, 20);
        sViewsWithIds.put(R.id.closeReason_title, 21);
        sViewsWithIds.put(R.id.closeReason_tv, 22);
        sViewsWithIds.put(R.id.service, 23);
        sViewsWithIds.put(R.id.service_text, 24);
        sViewsWithIds.put(R.id.method, 25);
        sViewsWithIds.put(R.id.method_tv, 26);
        sViewsWithIds.put(R.id.benefit_layout, 27);
        sViewsWithIds.put(R.id.benefit_text, 28);
        sViewsWithIds.put(R.id.close_btn_layout, 29);
        sViewsWithIds.put(R.id.subscribe_close_button, 30);
    }

    /**
     * @param bindingComponent 数据绑定组件
     * @param view The root view of binding layout, and all included layouts.
     */
    public SubscriptionDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 31 is the array size: slot 0 plus the highest mapped slot, 30.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 31, null, sViewsWithIds));
    }

    public SubscriptionDetailBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Each cast must match the widget type in the layout, or a ClassCastException is thrown
        // here. Slot 1 (title_layout) is mapped but not passed on.
        super(bindingComponent, view, (HwColumnRelativeLayout) objects[12], (HwTextView) objects[13], (HwTextView) objects[15], (HwColumnLinearLayout) objects[27], (com.hihonor.uikit.phone.hwtextview.widget.HwTextView) objects[28], (HwColumnLinearLayout) objects[29], (HwColumnLinearLayout) objects[20], (HwTextView) objects[21], (HwTextView) objects[22], (HwColumnLinearLayout) objects[17], (HwTextView) objects[18], (HwTextView) objects[19], (HwTextView) objects[14], (HwTextView) objects[16], (HwTextView) objects[25], (HwTextView) objects[26], (HwTextView) objects[7], (HwTextView) objects[6], (HwScrollView) objects[3], (HwTextView) objects[23], (HwTextView) objects[24], (HwTextView) objects[8], (HwTextView) objects[9], (HwColumnFrameLayout) objects[2], (HwButton) objects[30], (HwTextView) objects[10], (HwTextView) objects[11], (HwColumnLinearLayout) objects[4], (HwImageView) objects[5]);

        ((HwColumnLinearLayout) objects[0]).setTag(null);

        // Tags the root view with this binding so it can later be looked up from the view.
        setRootTag(view);
        // Requests a first rebind; executeBindings then only resets the flags, since no variables
        // are bound.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as accepted while storing nothing.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int mLocalFieldId, Object object, int fieldId) {
        // Returning false tells the framework that no field change needs a rebind.
        return false;
    }
}
