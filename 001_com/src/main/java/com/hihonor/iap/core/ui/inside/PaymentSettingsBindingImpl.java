package com.hihonor.iap.core.ui.inside;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnRelativeLayout;

/**
 * The payments-and-bills page binding, as the app's mapper makes it for activity_payments_and_bills. The ids are the
 * ones the overseas page fragment's layout gives the same views (main_layout, set_layout, view_bill_group_en),
 * title_layout (the title bar BaseIapActivity.setTitleBar looks up), view_bill_group_cn (where the page puts the China
 * bill list) and the agreement and copyright texts of the page's footer. The card section is first_card_layout, a
 * layout of several root views (a merge) placed in first_card_container; its binding (BankCardBinding) is made from
 * those views. Their binding_1..4 tags are the card binding's own, so this binding's slots start at 5.
 */
public final class PaymentSettingsBindingImpl extends PaymentSettingsBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 5);
        sViewsWithIds.put(R.id.main_layout, 6);
        sViewsWithIds.put(R.id.set_layout, 7);
        sViewsWithIds.put(R.id.first_card_container, 8);
        sViewsWithIds.put(R.id.view_bill_group_en, 9);
        sViewsWithIds.put(R.id.view_status_frame, 10);
        sViewsWithIds.put(R.id.view_bill_group_cn, 11);
        sViewsWithIds.put(R.id.tv_ams, 12);
        sViewsWithIds.put(R.id.tv_copyright, 13);
    }

    public long mDirtyFlags = -1L;

    public PaymentSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    public PaymentSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (HwScrollView) bindings[6], (HwColumnRelativeLayout) bindings[7],
                cardSection(bindingComponent, (HwColumnLinearLayout) bindings[8]), (HwColumnLinearLayout) bindings[9],
                (HwColumnFrameLayout) bindings[10], (HwTextView) bindings[12], (HwTextView) bindings[13]);
        ((HwColumnLinearLayout) bindings[0]).setTag(null);
        setContainedBinding(this.includedTitle);
        setRootTag(root);
        invalidateAll();
    }

    private static ActionDialogBinding cardSection(DataBindingComponent bindingComponent, ViewGroup container) {
        View[] roots = new View[container.getChildCount()];
        for (int i = 0; i < roots.length; i++) {
            roots[i] = container.getChildAt(i);
        }
        return new BankCardBinding(bindingComponent, roots);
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
