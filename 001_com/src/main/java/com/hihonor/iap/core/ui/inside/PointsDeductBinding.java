/*
 * Binds a points-deduction dialog to the DialogCashierPointsLayoutBinding parent: a close area, a
 * points list, use and unused checkbox rows, and a confirm button. The static table maps view ids
 * to slots. The constructor collects the views from the inflated tree and schedules a first
 * rebind. The binding methods only track a dirty flag, since no data is bound.
 */
package com.hihonor.iap.core.ui.inside;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwcheckbox.widget.HwCheckBox;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnRelativeLayout;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class PointsDeductBinding extends DialogCashierPointsLayoutBinding {
    /**
     * Gives each of the 16 view ids a slot from 1 to 16; slot 0 is the root.
     */
    @Nullable
    public static final SparseIntArray VIEW_IDS;
    /**
     * Holds -1 right after construction, 1 after invalidateAll and 0 once executeBindings has run.
     * hasPendingBindings reports true for any non-zero value.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray hwSparseIntArray = new SparseIntArray();
        VIEW_IDS = hwSparseIntArray;
        hwSparseIntArray.put(R.id.rl_close, 1);
        VIEW_IDS.put(R.id.iv_close, 2);
        VIEW_IDS.put(R.id.tv_points, 3);
        VIEW_IDS.put(R.id.tv_points_tips, 4);
        VIEW_IDS.put(R.id.view_margins_top, 5);
        VIEW_IDS.put(R.id.rv_points, 6);
        VIEW_IDS.put(R.id.use_points_item_layout, 7);
        VIEW_IDS.put(R.id.points_title, 8);
        VIEW_IDS.put(R.id.points_checkbox, 9);
        VIEW_IDS.put(R.id.points_deducted, 10);
        VIEW_IDS.put(R.id.points_content, 11);
        VIEW_IDS.put(R.id.unused_points_item_layout, 12);
        VIEW_IDS.put(R.id.unused_points_checkbox, 13);
        VIEW_IDS.put(R.id.view_margins_bottom, 14);
        VIEW_IDS.put(R.id.d_button_layout, 15);
        VIEW_IDS.put(R.id.btn_confirm, 16);
    }

    public PointsDeductBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Requests 17 slots: the 16 mapped ids plus the root.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 17, null, VIEW_IDS));
    }

    public PointsDeductBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Views reach the parent in its own parameter order, for example the confirm button (slot
        // 16) first and slot 0 second. The two spacer views (slots 14 and 5) are passed as plain
        // Views.
        super(dataBindingComponent, view, (HwButton) bindings[16], (HwColumnLinearLayout) bindings[0], (HwCheckBox) bindings[9], (HwTextView) bindings[11], (HwTextView) bindings[10], (HwTextView) bindings[8], (HwColumnRelativeLayout) bindings[1], (HwCheckBox) bindings[13], (HwColumnLinearLayout) bindings[12], (HwColumnRelativeLayout) bindings[7], (View) bindings[14], (View) bindings[5]);
        this.mDirtyFlags = -1L;
        // Clears this view's tag before setRootTag records the binding on the root view;
        // invalidateAll then requests the first pass.
        this.rootLayout.setTag(null);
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
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object obj) {
        // Returns true for every id without storing the value.
        return true;
    }
}
