/*
 * Binds a card row showing an amount symbol, an amount and a coupon type, passing the mapped views
 * up to ItemThreeTextBinding. It has no variables: invalidateAll sets mDirtyFlags to 1 and
 * schedules a rebind, hasPendingBindings reports any non-zero flag, and executeBindings only
 * clears it.
 */
package com.hihonor.iap.core.ui.inside;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnRelativeLayout;

public final class EnjoyCardBinding extends ItemThreeTextBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 3 hold symbol, amount and coupon type by id; slot 0 is the root, so
        // mapBindings is sized 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.enjoy_card_amount_symbol, 1);
        sViewsWithIds.put(R.id.enjoy_card_amount, 2);
        sViewsWithIds.put(R.id.enjoy_card_coupon_type, 3);
    }
    /**
     * Starts at -1 so the binding reads as dirty until the constructor's invalidateAll runs.
     */
    public long mDirtyFlags = -1L;

    public EnjoyCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    public EnjoyCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root goes in first as the container, then slots in the order 2, 1, 3, so the amount
        // comes before the symbol.
        super(bindingComponent, root
            , (HwColumnRelativeLayout) bindings[0]
            , (HwTextView) bindings[2]
            , (HwTextView) bindings[1]
            , (HwTextView) bindings[3]
            );
        this.container.setTag(null);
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
