/*
 * Binds the bottom button layout by mapping four slots. The root bottom layout is at 0, and by id
 * the sandbox tip is at 1, the button layout at 2 and the button at 3. It has no variables or
 * observed fields, so dirtyFlags only holds the invalidateAll bit 0x1, and executeBindings just
 * clears it. When this binding is contained in FragmentPayResultChinaBindingImpl, that parent
 * invalidates and executes it along with its own flags.
 */
package com.hihonor.iap.core.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.iap.core.ui.R;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public class LayoutResultBottomButtonBindingImpl extends LayoutResultBottomButtonBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // btn_bind_ok is also mapped in the Oversea layout, where it is slot 7. Slot numbers are
        // set per layout, and each must match its own constructor's casts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sandbox_tip, 1);
        sViewsWithIds.put(R.id.button_layout, 2);
        sViewsWithIds.put(R.id.btn_bind_ok, 3);
    }

    public LayoutResultBottomButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    public LayoutResultBottomButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (HwButton) bindings[3]
            , (HwColumnLinearLayout) bindings[2]
            , (HwColumnLinearLayout) bindings[0]
            , (HwTextView) bindings[1]
            );
        // The root is the bottomLayout field, so its binding tag is cleared through that field
        // before setRootTag stores this binding on it.
        this.bottomLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidateAll
    flag mapping end*/
}
