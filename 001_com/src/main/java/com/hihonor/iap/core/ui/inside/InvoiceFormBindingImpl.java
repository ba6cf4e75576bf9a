/*
 * Maps the invoice form's nine slots, passes slots 1 to 8 to the base class and clears the tag of
 * the root column layout in slot 0. It then requests a rebind. With no variables and no observed
 * fields, rebinding only resets the dirty flag, so this binding never writes to the views.
 */
package com.hihonor.iap.core.ui.inside;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwedittext.widget.HwEditText;
import com.hihonor.uikit.phone.hwedittext.widget.HwErrorTipTextLayout;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class InvoiceFormBindingImpl extends InvoiceFormBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * The int literal -1 widens to -1L, so all 64 bits start set.
     */
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each id's slot must match the index cast in the constructor; for example, email_ed is
        // slot 7 and reaches the base as emailEd.
        sViewsWithIds.put(R.id.title_tv, 1);
        sViewsWithIds.put(R.id.title_ed, 2);
        sViewsWithIds.put(R.id.tax_number_tv, 3);
        sViewsWithIds.put(R.id.tax_number_tl, 4);
        sViewsWithIds.put(R.id.tax_number_ed, 5);
        sViewsWithIds.put(R.id.invoice_content_tv, 6);
        sViewsWithIds.put(R.id.email_ed, 7);
        sViewsWithIds.put(R.id.error_email_tv, 8);
    }

    @SuppressWarnings({"initialization.fields.uninitialized", "nullness"})
    public InvoiceFormBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                  @NonNull View root) {
        // Size 9 is slot 0 plus the eight id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null,
                sViewsWithIds));
    }

    @SuppressWarnings({"initialization.fields.uninitialized", "nullness"})
    public InvoiceFormBindingImpl(DataBindingComponent bindingComponent,
                                  View root, Object[] bindings) {
        // The slots are read as 7, 8 and then 6 down to 1, following the base constructor's
        // alphabetical parameter list rather than slot order.
        super(bindingComponent, root, (HwEditText) bindings[7]
                , (HwTextView) bindings[8]
                , (HwTextView) bindings[6]
                , (HwEditText) bindings[5]
                , (HwErrorTipTextLayout) bindings[4]
                , (HwTextView) bindings[3]
                , (HwEditText) bindings[2]
                , (HwTextView) bindings[1]);
        ((HwColumnLinearLayout) bindings[0]).setTag(null);
        // Storing the binding in the root's tag lets it be retrieved from the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed, so a single full-rebind bit replaces whatever was there.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reports any variable id as set and stores nothing.
     */
    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No view is touched; executing only clears the pending state.
     */
    @Override public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }
}
