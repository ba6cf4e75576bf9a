package com.hihonor.iap.core.ui.inside;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class AboutListBinding extends RecyclerScrollBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;

    public AboutListBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Six slots cover indices 0 through 5.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, null, sViewsWithIds));
    }

    public AboutListBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Passes null in the position where AboutBinding passes its scroll view.
        super(dataBindingComponent, view, null, (HwRecyclerView) objArr[5], (HwTextView) objArr[4], (View) objArr[2], (HwColumnLinearLayout) objArr[0]);
        ((HwColumnLinearLayout) objArr[1]).setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(view);
        // Leaves mDirtyFlags at 1 after construction, so a rebind is pending.
        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.version_layout, 2);
        sViewsWithIds.put(R.id.title_layout, 3);
        sViewsWithIds.put(R.id.tv_iap_copyright, 4);
        sViewsWithIds.put(R.id.rv_about_list, 5);
    }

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
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object obj) {
        return true;
    }
}
