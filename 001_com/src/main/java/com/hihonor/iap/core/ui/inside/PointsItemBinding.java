/*
 * Binds one points row to PointsItemBaseBinding. Four view ids are mapped to slots, and the
 * constructor finds the views and schedules a first rebind. The binding methods only keep a dirty
 * flag, since no data is bound.
 */
package com.hihonor.iap.core.ui.inside;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class PointsItemBinding extends PointsItemBaseBinding {
    /**
     * Slots 1 to 4 go to the points text, about icon, state text and check icon; slot 0 is the
     * root.
     */
    @Nullable
    public static final SparseIntArray VIEW_IDS;
    /**
     * Starts at -1, is set to 1 by invalidateAll and to 0 by executeBindings; any non-zero value
     * means a rebind is pending.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray hwSparseIntArray = new SparseIntArray();
        VIEW_IDS = hwSparseIntArray;
        hwSparseIntArray.put(R.id.tv_points, 1);
        VIEW_IDS.put(R.id.iv_about, 2);
        VIEW_IDS.put(R.id.tv_points_state, 3);
        VIEW_IDS.put(R.id.iv_check_points, 4);
    }

    public PointsItemBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Asks for 5 slots: the 4 mapped ids plus the root.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null, VIEW_IDS));
    }

    public PointsItemBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The root in slot 0 becomes pointsLayout, so the next line clears the root's tag before
        // setRootTag stores this binding on the view. The check icon in slot 4 is found but not
        // passed to the parent.
        super(dataBindingComponent, view, (HwImageView) bindings[2], (HwColumnLinearLayout) bindings[0], (HwTextView) bindings[1], (HwTextView) bindings[3]);
        this.mDirtyFlags = -1L;
        this.pointsLayout.setTag(null);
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
        // Accepts any variable id and keeps nothing.
        return true;
    }
}
