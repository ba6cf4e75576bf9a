/*
 * Binds the cashier payment layout to its fourteen identified child views for data binding; it
 * binds no variables and watches no fields. The static table assigns each id a slot from 1 to 14,
 * and the two-argument constructor lets mapBindings fill a fifteen-slot array from root. The
 * three-argument constructor casts the slots into the base class fields, clears the tag of the
 * base cashierLayout field, ties the binding to root and requests a first rebind. From then on the
 * dirty flag only records whether a rebind is pending, because executeBindings does nothing but
 * clear it.
 */
package com.hihonor.iap.core.ui.inside;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hihonor.iap.core.ui.inside.view.CustomColumnRelativeLayout;
import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnRelativeLayout;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class CashierPayBinding extends CashierPayBindingBase{

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // These slot numbers decide where mapBindings places each view. The highest, 14, must stay
        // below the array size 15 given in the next constructor, so a new id requires changing
        // both.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 1);
        sViewsWithIds.put(R.id.fragment_container_left, 2);
        sViewsWithIds.put(R.id.fragment_container_left_content, 3);
        sViewsWithIds.put(R.id.amount_fragment_container, 4);
        sViewsWithIds.put(R.id.coupon_point_fragment_container, 5);
        sViewsWithIds.put(R.id.enjoy_card_fragment_container, 6);
        sViewsWithIds.put(R.id.payments_fragment_container, 7);
        sViewsWithIds.put(R.id.fragment_container_right_content, 8);
        sViewsWithIds.put(R.id.consume_rebate_fragment_container, 9);
        sViewsWithIds.put(R.id.ips_fragment_container, 10);
        sViewsWithIds.put(R.id.ll_cashier_pay, 11);
        sViewsWithIds.put(R.id.tv_agreement, 12);
        sViewsWithIds.put(R.id.ll_cashier_pay_bottom, 13);
        sViewsWithIds.put(R.id.btn_cashier_pay, 14);
    }

    public CashierPayBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    public CashierPayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order rather than slot order. Slot 1
        // is passed as a plain View, and slot 0, which no id in the table maps to, is cast to the
        // custom column relative layout.
        super(bindingComponent, root, (HwColumnFrameLayout) bindings[4]
            , (HwButton) bindings[14]
            , (HwColumnFrameLayout) bindings[9]
            , (HwColumnFrameLayout) bindings[5]
            , (View)bindings[1]
            , (HwColumnFrameLayout) bindings[6]
            , (HwScrollView) bindings[2]
            , (HwColumnRelativeLayout) bindings[3]
            , (HwColumnRelativeLayout) bindings[8]
            , (HwColumnLinearLayout) bindings[11]
            , (HwColumnRelativeLayout) bindings[7]
            , (CustomColumnRelativeLayout) bindings[0]
            , (HwTextView) bindings[12]);
        cashierLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Narrowing the flags to bit 0 records one pending rebind. requestRebind runs only
                // after the lock is released.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Takes the same lock as invalidateAll and executeBindings, so the long is never read
            // torn.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
            // Every variable id is reported as set, yet nothing is stored.
            return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field observers exist, so field changes never ask for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No view is updated here. Clearing the flag is the whole effect, which is what turns
            // hasPendingBindings false afterwards.
            this.dirtyFlags = 0;
        }
    }
    /**
     * The initializer runs after the super constructor but before the constructor body. The
     * invalidateAll call at the end of the constructor then replaces this all-ones value with 0x1.
     */
    public long dirtyFlags = 0xFFFFFFFFFFFFFFFFL;
}
