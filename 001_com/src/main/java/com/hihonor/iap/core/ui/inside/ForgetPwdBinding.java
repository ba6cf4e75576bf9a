/*
 * Binds a layout of nine identified child views (a button, three text views, an image view, a
 * column linear layout and a custom password view among them) for data binding, with no variables
 * or observed fields. mapBindings fills a ten-slot array from root using the id table. The
 * three-argument constructor casts seven of those slots into the base fields, clears the tag of
 * the slot 0 linear layout, ties the binding to root and requests the first rebind. Later rebinds
 * only clear the dirty flag.
 */
package com.hihonor.iap.core.ui.inside;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hihonor.iap.core.ui.inside.view.PwdLayoutView;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class ForgetPwdBinding extends PwdLayoutBinding{

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Ids take slots 1 to 9. The size 10 in the next constructor covers them plus slot 0, so
        // it must grow with any new id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pwd_input_layout, 1);
        sViewsWithIds.put(R.id.view_down_type_top, 2);
        sViewsWithIds.put(R.id.view_cancel, 3);
        sViewsWithIds.put(R.id.view_use_pwd, 4);
        sViewsWithIds.put(R.id.pwd_error_tip, 5);
        sViewsWithIds.put(R.id.pwd_view, 6);
        sViewsWithIds.put(R.id.pwd_forget_tv, 7);
        sViewsWithIds.put(R.id.forget_psw_bottom_group, 8);
        sViewsWithIds.put(R.id.btn_forget_psw, 9);
    }

    public ForgetPwdBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    public ForgetPwdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven slots are passed in the base constructor's order: 9, 5, 7, 1, 6, 3, 4.
        super(bindingComponent, root, (HwButton) bindings[9]
            , (HwTextView) bindings[5]
            , (HwTextView) bindings[7]
            , (HwColumnLinearLayout) bindings[1]
            , (PwdLayoutView) bindings[6]
            , (HwImageView) bindings[3]
            , (HwTextView) bindings[4]);
        ((HwColumnLinearLayout) bindings[0]).setTag(null);
        // The binding is tied to root before invalidateAll, so the first rebind is requested for
        // an attached binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0 marks one pending rebind. requestRebind is called outside the lock.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Shares the writers' lock, so a concurrent write of the long cannot be seen half
            // done.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
            // Any variable id is accepted and its value dropped.
            return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Only the pending flag is cleared; no view changes.
            this.dirtyFlags = 0;
        }
    }
    /**
     * Replaced by 0x1 when the constructor body calls invalidateAll, since field initializers run
     * before the body.
     */
    public long dirtyFlags = 0xFFFFFFFFFFFFFFFFL;
}
