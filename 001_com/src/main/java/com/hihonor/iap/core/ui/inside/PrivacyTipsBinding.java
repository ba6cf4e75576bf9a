/*
 * Concrete binding for a privacy tips layout. It finds the top layout, the tips and content texts,
 * and the cancel and agree buttons, then hands the four child views to DualButtonBindingBase. It
 * has no variables and no observed fields, so its dirty flag only records whether a rebind is
 * pending.
 */
package com.hihonor.iap.core.ui.inside;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class PrivacyTipsBinding extends DualButtonBindingBase {

    /**
     * Maps each child id to its slot in the array that mapBindings fills. Slot 0 holds the top
     * layout, which is why five slots are requested.
     */
    @Nullable
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();

    static {
        VIEW_ID_INDEX.put(R.id.tv_privacy_tips, 1);
        VIEW_ID_INDEX.put(R.id.tv_privacy_content, 2);
        VIEW_ID_INDEX.put(R.id.btn_cancel, 3);
        VIEW_ID_INDEX.put(R.id.btn_agree, 4);
    }

    /**
     * Starts at -1, so hasPendingBindings is true before the first invalidate. invalidateAll sets
     * it to 1 and executeBindings clears it to 0, always under the lock on this.
     */
    public long dirtyFlags = -1L;

    public PrivacyTipsBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_ID_INDEX));
    }

    public PrivacyTipsBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slots are passed in reverse: agree (4), cancel (3), content (2), tips (1). The top
        // layout's tag is cleared before setRootTag, and invalidateAll schedules the first bind.
        super(bindingComponent, root, (HwButton) bindings[4], (HwButton) bindings[3], (HwTextView) bindings[2],
                (HwTextView) bindings[1]);
        ((HwColumnLinearLayout)bindings[0]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Reports success for any id without storing the value.
        return true;
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
