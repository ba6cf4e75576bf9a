package com.hihonor.iap.core.ui.inside;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class AboutBinding extends RecyclerScrollBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, so hasPendingBindings reports true even before the constructor's invalidateAll
     * sets it to 1.
     */
    public long mDirtyFlags = -1;

    public AboutBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Eight slots cover indices 0 through 7, the highest index in sViewsWithIds.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, null, sViewsWithIds));
    }

    public AboutBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (HwScrollView) bindings[4], (HwRecyclerView) bindings[5], (HwTextView) bindings[7], (View) bindings[2], (HwColumnLinearLayout) bindings[0]);
        ((HwColumnLinearLayout) bindings[1]).setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(view);
        // Leaves mDirtyFlags at 1 and requests a rebind, so hasPendingBindings stays true until
        // executeBindings runs.
        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.version_layout, 2);
        sViewsWithIds.put(R.id.title_layout, 3);
        sViewsWithIds.put(R.id.about_scroll_view, 4);
        sViewsWithIds.put(R.id.rv_about_list, 5);
        sViewsWithIds.put(R.id.about_bottom, 6);
        sViewsWithIds.put(R.id.tv_iap_copyright, 7);
    }

    /**
     * With no variables to push into views, running the bindings only marks the state clean.
     */
    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
