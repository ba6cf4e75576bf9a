/*
 * Concrete binding for the result layout. It maps the inflated view tree into an eight-slot array,
 * passes the slots to the abstract parent and nests the included center layout's binding. The
 * layout evaluates no expressions, so its only state is the mDirtyFlags bit set, guarded by
 * synchronizing on this. invalidateAll and child change notices set bits, hasPendingBindings
 * reports them together with the child's pending state, and executeBindings clears them and runs
 * the child's bindings.
 */
package com.hihonor.iap.core.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.hihonor.android.support.BR;
import com.hihonor.iap.core.ui.R;

import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public class FragmentResultBindingImpl extends FragmentResultBinding {
    @Nullable
    public static final IncludedLayouts INCLUDED_LAYOUTS = new IncludedLayouts(8);
    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Bit 1 marks a change reported by the included binding and bit 2 marks a full invalidation.
     * Starting at -1 means every bit is set before the first pass.
     */
    public long mDirtyFlags = -1;

    static {
        // The included fragment_result_center layout sits inside the view at slot 1, the scroll
        // view, and its binding is stored in slot 2.
        INCLUDED_LAYOUTS.setIncludes(1, new String[]{"fragment_result_center"}, new int[]{2},
                new int[]{R.layout.fragment_result_center});
        // Views found by id go into slots 3 through 7, and slot 0 is the root column layout.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.ll_content, 3);
        VIEWS_WITH_IDS.put(R.id.lv_bottom_button_layout, 4);
        VIEWS_WITH_IDS.put(R.id.sandbox_tip, 5);
        VIEWS_WITH_IDS.put(R.id.btn_bind_ok, 6);
        VIEWS_WITH_IDS.put(R.id.setPassword, 7);
    }

    public FragmentResultBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // mapBindings walks the view tree once and fills the array using the two static tables
        // above.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 8, INCLUDED_LAYOUTS, VIEWS_WITH_IDS));
    }

    public FragmentResultBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // These slot indices must match the static tables, or each cast lands on the wrong view.
        super(dataBindingComponent, view, (HwButton) objArr[6], (HwColumnLinearLayout) objArr[3],
                (HwColumnLinearLayout) objArr[4], (FragmentResultCenterBinding) objArr[2], (HwTextView) objArr[5],
                (HwButton) objArr[7], (HwScrollView) objArr[1]);
        ((HwColumnLinearLayout) objArr[0]).setTag(null);
        setContainedBinding(this.resultCenterBinding);
        this.scrollView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any earlier bits with the full-invalidation bit, then invalidates the child
            // as well so that both rebind on the next pass.
            this.mDirtyFlags = 2;
        }
        this.resultCenterBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts too, even when this binding's own flags are
        // clear.
        if (this.resultCenterBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and reports true for any id.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only local field, the one reserved for the included center binding.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeResultCenterBinding((FragmentResultCenterBinding) object, fieldId);
    }

    private boolean onChangeResultCenterBinding(FragmentResultCenterBinding fragmentResultCenterBinding, int fieldId) {
        // Only the catch-all BR._all notice sets bit 1; any other field id is reported as
        // unhandled.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the included binding observe the same lifecycle.
        this.resultCenterBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flags and running the child's pending bindings is the whole pass, since
            // this layout evaluates no expressions of its own.
            this.mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.resultCenterBinding);
    }
}
