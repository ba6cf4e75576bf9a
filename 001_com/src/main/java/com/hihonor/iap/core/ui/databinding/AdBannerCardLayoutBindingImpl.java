/*
 * Concrete ad banner card binding: it locates the image, title, subtitle and button views by id,
 * passes them to the parent and runs a dirty-flag cycle that updates no views.
 */
package com.hihonor.iap.core.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hihonor.iap.core.ui.R;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;

public class AdBannerCardLayoutBindingImpl extends AdBannerCardLayoutBinding {
    @Nullable
        public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {sViewsWithIds.put(R.id.banner_card, 1);
        // Slots 1 to 4 are assigned by id and slot 0 is the root, hence the array size of 5; the
        // constructor reads the slots in the parent's parameter order, 1, 4, 3, 2.
        sViewsWithIds.put(R.id.tv_card_title, 2);
        sViewsWithIds.put(R.id.tv_card_sub_title, 3);
        sViewsWithIds.put(R.id.btn_free, 4);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    public AdBannerCardLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
        {this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
        }public AdBannerCardLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
        {super(bindingComponent, root, 0, (HwImageView) bindings[1], (HwButton) bindings[4], (HwTextView) bindings[3], (HwTextView) bindings[2]
        );
        ((HwColumnLinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Called last, after the parent has stored the views, to schedule the first pass.
        invalidateAll();
    }

        @Override
        public void invalidateAll()
        {synchronized(this) {
        // Overwrites the all-bits starting value with the single defined flag.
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
    // Every id is reported as set, though nothing is kept.
    return variableSet;
    }

        @Override
        public boolean onFieldChange(int localFieldId, Object object, int fieldId)
        {
    // With nothing observed, this never requests a rebind.
    return false;
    }

        @Override
        public void executeBindings()
        {synchronized(this) {
        // The pass only resets the flags, ending the pending state.
        mDirtyFlags = 0L;
    }
    }
    }
