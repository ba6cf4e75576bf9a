package com.hihonor.iap.core.ui.inside;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.hihonor.android.widget.HwToolbar;
import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnRelativeLayout;

/**
 * The payments-and-bills page binding, as the app's mapper makes it for activity_payments_and_bills. The ids are the
 * ones the overseas page fragment's layout gives the same views (main_layout, set_layout, view_bill_group_en and the
 * included first_card_layout), title_layout (the title bar BaseIapActivity.setTitleBar looks up), view_bill_group_cn
 * (where the page puts the China bill list) and the agreement and copyright texts of the page's footer.
 */
public final class PaymentSettingsBindingImpl extends PaymentSettingsBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 2, the scroll view's content, includes first_card_layout, whose binding lands in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(2, new String[]{"first_card_layout"}, new int[]{3},
                new int[]{R.layout.first_card_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.main_layout, 4);
        sViewsWithIds.put(R.id.set_layout, 5);
        sViewsWithIds.put(R.id.view_bill_group_en, 6);
        sViewsWithIds.put(R.id.view_status_frame, 7);
        sViewsWithIds.put(R.id.view_bill_group_cn, 8);
        sViewsWithIds.put(R.id.tv_ams, 9);
        sViewsWithIds.put(R.id.tv_copyright, 10);
    }

    public long mDirtyFlags = -1L;

    public PaymentSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public PaymentSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (HwScrollView) bindings[4], (HwColumnRelativeLayout) bindings[5],
                (ActionDialogBinding) bindings[3], (HwColumnLinearLayout) bindings[6], (HwColumnFrameLayout) bindings[7],
                (HwTextView) bindings[9], (HwTextView) bindings[10]);
        ((HwToolbar) bindings[1]).setTag(null);
        ((HwColumnLinearLayout) bindings[2]).setTag(null);
        ((HwColumnFrameLayout) bindings[8]).setTag(null);
        ((HwColumnLinearLayout) bindings[0]).setTag(null);
        setContainedBinding(this.includedTitle);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.includedTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.includedTitle.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0 || fieldId != 0) {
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
        this.includedTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.includedTitle);
    }
}
