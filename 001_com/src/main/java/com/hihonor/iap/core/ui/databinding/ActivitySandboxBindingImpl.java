/*
 * Concrete sandbox-screen binding that resolves ten views by id into a slot array and hands them
 * to the abstract parent. It keeps the usual dirty-flag cycle, but binds no variables, so a
 * binding pass has nothing to update.
 */
package com.hihonor.iap.core.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hihonor.android.widget.HwToolbar;
import com.hihonor.iap.core.ui.R;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnRelativeLayout;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public class ActivitySandboxBindingImpl extends ActivitySandboxBinding {
    @Nullable
        public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {sViewsWithIds.put(R.id.title_layout, 1);
        // Each id gets a fixed slot from 1 to 10, with slot 0 for the root; mapBindings is asked
        // for 11 slots, so a new id needs both a new slot here and a larger size.
        sViewsWithIds.put(R.id.sandbox_content, 2);
        sViewsWithIds.put(R.id.iap_sandbox_info, 3);
        sViewsWithIds.put(R.id.tv_product_name, 4);
        sViewsWithIds.put(R.id.tv_product_price, 5);
        sViewsWithIds.put(R.id.payment_item, 6);
        sViewsWithIds.put(R.id.iap_sandbox_buy, 7);
        sViewsWithIds.put(R.id.tv_tips, 8);
        sViewsWithIds.put(R.id.bottom_button_layout, 9);
        sViewsWithIds.put(R.id.btn_pay, 10);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    public ActivitySandboxBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
        {this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
        }public ActivitySandboxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
        {super(bindingComponent, root, 0, (HwColumnLinearLayout) bindings[9], (HwButton) bindings[10], (HwColumnLinearLayout) bindings[7], (HwColumnLinearLayout) bindings[3], (HwColumnLinearLayout) bindings[6], (HwColumnRelativeLayout) bindings[2], (HwToolbar) bindings[1], (HwTextView) bindings[4], (HwTextView) bindings[5], (HwTextView) bindings[8]
        );
        ((HwColumnRelativeLayout) bindings[0]).setTag(null);
        // Ties this binding to the root view so it can be retrieved from that view later.
        setRootTag(root);
        invalidateAll();
    }

        @Override
        public void invalidateAll()
        {synchronized(this) {
        // The only flag this binding defines; it overwrites the all-bits initial value and makes
        // the first pass pending.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
    }

        @Override
        public boolean hasPendingBindings()
        {synchronized(this) {if (mDirtyFlags != 0) {return true;}
    }
    return false;
    }

        @Override
        public boolean setVariable(int variableId, @Nullable Object variable)
        {boolean variableSet = true;
    // Reports success for any id while storing nothing.
    return variableSet;
    }

        @Override
        public boolean onFieldChange(int localFieldId, Object object, int fieldId)
        {
    // No observable fields exist, so changes never mark this binding dirty.
    return false;
    }

        @Override
        public void executeBindings()
        {synchronized(this) {
        // Clearing the flags is the whole pass; it makes hasPendingBindings return false.
        mDirtyFlags = 0L;
    }
    }
    }
