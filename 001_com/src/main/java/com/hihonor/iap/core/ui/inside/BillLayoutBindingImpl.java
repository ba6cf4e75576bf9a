/*
 * Wires mapped views into BillLayoutBinding and keeps the included card binding in step with
 * itself. mDirtyFlags holds the state: value 2 means a full rebind, value 1 means the card binding
 * reported a change. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * pass on to the card binding, and changes from it come back through onFieldChange.
 */
package com.hihonor.iap.core.ui.inside;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnRelativeLayout;

public final class BillLayoutBindingImpl extends BillLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The view in slot 1 holds one include of first_card_layout, whose binding lands in slot
        // 2; the seven slots cover root, content column, include and the four id-mapped views.
        sIncludes.setIncludes(1, new String[]{"first_card_layout"}, new int[]{2}, new int[]{R.layout.first_card_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_layout, 3);
        sViewsWithIds.put(R.id.view_bill_group_en, 4);
        sViewsWithIds.put(R.id.set_layout, 5);
        sViewsWithIds.put(R.id.tvSet, 6);
    }
    public long mDirtyFlags = -1L;

    public BillLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public BillLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ActionDialogBinding) bindings[2], (HwScrollView) bindings[3], (HwColumnRelativeLayout) bindings[5], (HwColumnLinearLayout) bindings[4], (HwColumnLinearLayout) bindings[1]);
        this.contentLayout.setTag((Object) null);
        // Registers the card binding as local field 0, so its change notifications reach
        // onFieldChange with localFieldId 0.
        setContainedBinding(this.firstCardBinding);
        ((HwColumnFrameLayout) bindings[0]).setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 2 marks a full rebind; a later card change makes it 2 | 1 = 3, and
            // executeBindings resets either to 0.
            this.mDirtyFlags = 2L;
        }
        this.firstCardBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Still pending when only the card binding has work left to run.
        if (this.firstCardBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object var) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeFirstCardBinding((ActionDialogBinding) object, fieldId);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.firstCardBinding.setLifecycleOwner(lifecycleOwner);
    }

    private boolean onChangeFirstCardBinding(ActionDialogBinding firstCardBinding, int fieldId) {
        // Field id 0 stands for any change in the card binding; only then is bit value 1 set and
        // true returned, so a rebind gets requested.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are cleared before the card binding runs, so a change raised during that pass
        // marks this binding dirty again instead of being wiped.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.firstCardBinding);
    }
}
