/*
 * Concrete binding for the pay result layout with no data to bind: it only locates the toolbar and
 * the frame layout, and its dirty-flag routine has nothing to refresh.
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
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;

public class ActivityPayResultBindingImpl extends ActivityPayResultBinding {
    @Nullable
        public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {sViewsWithIds.put(R.id.title_layout, 1);
        // Slots 1 and 2 are found by id and slot 0 is the root, giving the array size of 3 used in
        // the constructor.
        sViewsWithIds.put(R.id.pay_result_fragment_container, 2);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    public ActivityPayResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
        {this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
        }public ActivityPayResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
        {super(bindingComponent, root, 0, (HwColumnFrameLayout) bindings[2], (HwToolbar) bindings[1]
        );
        ((HwColumnLinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Replaces the all-bits initial flag value with bit 0x1 and schedules a pass.
        invalidateAll();
    }

        @Override
        public void invalidateAll()
        {synchronized(this) {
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
    // No variable is stored; every id is reported as set.
    return variableSet;
    }

        @Override
        public boolean onFieldChange(int localFieldId, Object object, int fieldId)
        {
    // Nothing is registered for observation, so no change ever asks for a rebind.
    return false;
    }

        @Override
        public void executeBindings()
        {synchronized(this) {
        // A pass only clears the flags, which is what makes hasPendingBindings turn false; no view
        // is written.
        mDirtyFlags = 0L;
    }
    }
    }
