/*
 * Binds the set-password layout to the views SetPwdBindingBase holds: the password field and its
 * group, the OK button and its group, the tip text, the bottom layout and the safe keyboard.
 * mapBindings fills a 9-slot array, slot 0 for the root and 1 to 8 for the ids in viewIdMap, and
 * the array constructor casts seven slots and passes them up. There are no variables: setVariable
 * accepts any id without storing it, and executeBindings only clears the dirty flag.
 */
package com.hihonor.iap.core.ui.inside;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hihonor.iap.core.ui.inside.view.PwdLayoutView;
import com.hihonor.iap.core.ui.inside.view.SafeKeyboardView;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnRelativeLayout;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class SetPwdBinding extends SetPwdBindingBase {
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts at -1 so a binding is pending before the first executeBindings; invalidateAll sets 1
     * and executeBindings 0.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.title_layout, 1);
        viewIdMap.put(R.id.set_pwd_tip, 2);
        viewIdMap.put(R.id.pwd_view_item_group, 3);
        viewIdMap.put(R.id.pwd_view, 4);
        viewIdMap.put(R.id.view_bottom_ll, 5);
        viewIdMap.put(R.id.view_safeKeyboard, 6);
        viewIdMap.put(R.id.set_button_ok_group, 7);
        viewIdMap.put(R.id.set_button_ok, 8);
    }

    public SetPwdBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, null, viewIdMap));
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public SetPwdBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Indices follow viewIdMap: bindings[4] is pwd_view and bindings[6] view_safeKeyboard, so
        // changing map entries without these indices would hand each field the wrong view.
        super(dataBindingComponent, view, (PwdLayoutView) bindings[4], (HwColumnLinearLayout) bindings[3], (HwButton) bindings[8], (HwColumnLinearLayout) bindings[7], (HwTextView) bindings[2], (HwColumnLinearLayout) bindings[5], (SafeKeyboardView) bindings[6]);
        ((HwColumnRelativeLayout) bindings[0]).setTag(null);
        setRootTag(view);
        // Runs after setRootTag so the binding is attached before it is marked dirty and a rebind
        // is requested.
        invalidateAll();
    }
}
