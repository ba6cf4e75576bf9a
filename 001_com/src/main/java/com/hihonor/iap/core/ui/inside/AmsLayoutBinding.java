/*
 * Binds a layout to six identified child views for data binding, with no variables and no observed
 * fields. The static table gives each view id a slot from 1 to 6. The two-argument constructor
 * lets mapBindings fill a seven-slot array from root and hands it to the three-argument
 * constructor. That constructor casts five slots into the base class fields, clears the tag of the
 * base footerLayout field, ties the binding to root and requests a first rebind. After that,
 * dirtyFlags only records whether a rebind is pending, since executeBindings just clears it.
 */
package com.hihonor.iap.core.ui.inside;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class AmsLayoutBinding extends BillHeadBinding{

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Each value is the slot where mapBindings stores that view. The count 7 passed in the
        // next constructor must stay above the highest slot, 6, so adding an id means raising
        // both.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.adapt_title_layout, 1);
        sViewsWithIds.put(R.id.error_container, 2);
        sViewsWithIds.put(R.id.view_content_container, 3);
        sViewsWithIds.put(R.id.ams_layout, 4);
        sViewsWithIds.put(R.id.tv_ams, 5);
        sViewsWithIds.put(R.id.tv_copyright, 6);
    }

    public AmsLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is not in the id table. The other constructor reads it as a column linear layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    public AmsLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the base constructor's parameter order, not in slot order: 4, 2, 5, 6, then
        // 0.
        super(bindingComponent, root, (HwColumnLinearLayout) bindings[4]
            , (HwColumnFrameLayout) bindings[2]
            , (HwTextView) bindings[5]
            , (HwTextView) bindings[6]
            , (HwColumnLinearLayout) bindings[0]);
        footerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0 marks the whole layout as needing a rebind. requestRebind is called after
                // the lock is released.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock the writers use, so the 64-bit value is never seen half
            // written.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
            // Reports every variable id as handled without storing anything.
            return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never causes a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Executing binds nothing to views. It only clears the flag, which makes
            // hasPendingBindings return false afterwards.
            this.dirtyFlags = 0;
        }
    }
    /**
     * Field initializers run after the super constructor and before the constructor body. This
     * all-ones value is therefore replaced by 0x1 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = 0xFFFFFFFFFFFFFFFFL;
}
