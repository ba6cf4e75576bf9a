/*
 * Binds a small layout with a column linear layout, a text view and an image view under a
 * constraint layout root, with no variables or observed fields. mapBindings fills a four-slot
 * array. The three-argument constructor passes slots 3, 1 and 2 to the base class, clears the tag
 * on the slot 0 constraint layout, ties the binding to root and requests a first rebind. That
 * rebind only clears the dirty flag.
 */
package com.hihonor.iap.core.ui.inside;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class MoreLessBinding extends ImageTextItemBinding{

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Three ids take slots 1 to 3. The size 4 passed below covers them and slot 0, so it must
        // grow with the table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_more_less, 1);
        sViewsWithIds.put(R.id.tv_more_less, 2);
        sViewsWithIds.put(R.id.iv_moreless_arrow, 3);
    }

    public MoreLessBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    public MoreLessBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is the base constructor's: image, then linear layout, then text, which is slot
        // order 3, 1, 2.
        super(bindingComponent, root, (HwImageView) bindings[3]
            , (HwColumnLinearLayout) bindings[1]
            , (HwTextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets the single pending bit. requestRebind runs once the lock is released.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Locked like the writers, so the long is read whole.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
            // Reports success for any variable id without keeping the value.
            return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are watched, so this always declines a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clears the pending flag and touches no view.
            this.dirtyFlags = 0;
        }
    }
    /**
     * Starts all ones and becomes 0x1 when the constructor body calls invalidateAll.
     */
    public long dirtyFlags = 0xFFFFFFFFFFFFFFFFL;
}
