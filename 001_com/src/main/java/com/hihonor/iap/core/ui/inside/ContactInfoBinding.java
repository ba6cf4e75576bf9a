/*
 * Binds a contact-details form to the PasswordInputBinding parent: name, state, address and email
 * editors, each with its own error text. The static table maps the view ids to array slots once.
 * The constructor finds the views in the inflated tree and marks the binding dirty.
 * executeBindings later only clears the dirty flag, because nothing is bound from data.
 */
package com.hihonor.iap.core.ui.inside;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwedittext.widget.HwEditText;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class ContactInfoBinding extends PasswordInputBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is kept for the
     * root, so the eight ids take slots 1 to 8.
     */
    @Nullable
    public static final SparseIntArray VIEW_IDS;
    /**
     * Non-zero while a rebind is pending. The constructor starts it at -1, invalidateAll sets 1
     * and executeBindings resets it to 0, and every access holds the instance lock.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray hwSparseIntArray = new SparseIntArray();
        VIEW_IDS = hwSparseIntArray;
        hwSparseIntArray.put(R.id.name_ed, 1);
        VIEW_IDS.put(R.id.error_name_tv, 2);
        VIEW_IDS.put(R.id.state_ed, 3);
        VIEW_IDS.put(R.id.error_state_tv, 4);
        VIEW_IDS.put(R.id.address_ed, 5);
        VIEW_IDS.put(R.id.error_address_tv, 6);
        VIEW_IDS.put(R.id.email_ed, 7);
        VIEW_IDS.put(R.id.error_email_tv, 8);
    }

    public ContactInfoBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Asks for 9 slots: the 8 mapped ids plus the root in slot 0.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, null, VIEW_IDS));
    }

    public ContactInfoBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Views reach the parent in its parameter order, not slot order. The address editor (slot
        // 5) and email editor (slot 7) come first, and the name and state editors (slots 1 and 3)
        // come last.
        super(dataBindingComponent, view, (HwEditText) bindings[5], (HwEditText) bindings[7], (HwTextView) bindings[6], (HwTextView) bindings[8], (HwTextView) bindings[2], (HwTextView) bindings[4], (HwEditText) bindings[1], (HwEditText) bindings[3]);
        this.mDirtyFlags = -1L;
        ((HwColumnLinearLayout) bindings[0]).setTag(null);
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and stores nothing, so executeBindings has no value to apply.
        return true;
    }
}
