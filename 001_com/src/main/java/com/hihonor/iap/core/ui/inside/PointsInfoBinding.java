/*
 * Binds a points row with a points text, an info icon, a points-state text and a check icon,
 * passing the views ItemIconTextBinding needs to its constructor. Nothing is bound from variables,
 * so the rebind cycle only moves mDirtyFlags: invalidateAll sets it to 1 and schedules a pass, and
 * executeBindings sets it back to 0.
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

public final class PointsInfoBinding extends ItemIconTextBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The four ids take slots 1 to 4 and the root takes slot 0, which is why mapBindings is
        // sized 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_points, 1);
        sViewsWithIds.put(R.id.iv_about, 2);
        sViewsWithIds.put(R.id.tv_points_state, 3);
        sViewsWithIds.put(R.id.iv_check_points, 4);
    }
    public long mDirtyFlags = -1L;

    public PointsInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    public PointsInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the order icon (slot 2), root column (slot 0), points text (slot 1),
        // state text (slot 3).
        super(bindingComponent, root
            , (HwImageView) bindings[2]
            , (HwColumnLinearLayout) bindings[0]
            , (HwTextView) bindings[1]
            , (HwTextView) bindings[3]
            );
        // Clears the tag on content, then setRootTag records this binding on the root.
        this.content.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
