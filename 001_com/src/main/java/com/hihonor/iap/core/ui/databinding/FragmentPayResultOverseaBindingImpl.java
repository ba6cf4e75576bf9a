/*
 * Binds the pay result layout that carries Google Pay tips in three steps: it maps sixteen slots
 * from the view tree, casts them into the abstract class's fields, and links the included result
 * center and tips bindings as children. Only the result center is observed as a local field (id
 * 0), so its BR._all changes set bit 0x1, while invalidateAll sets bit 0x2. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings handle this binding's own flags first,
 * then forward to both nested bindings in result center then tips order.
 */
package com.hihonor.iap.core.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.android.support.BR;
import com.hihonor.iap.core.ui.R;
import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public class FragmentPayResultOverseaBindingImpl extends FragmentPayResultOverseaBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The bindings array has sixteen slots, 0-15. The result center is nested in view 1 (the
        // scroll view) and placed in slot 2.
        sIncludes = new IncludedLayouts(16);
        sIncludes.setIncludes(1, 
            new String[] {"fragment_result_center"},
            new int[] {2},
            new int[] {R.layout.fragment_result_center});
        // The Google Pay tips card is included in the column layout (slot 10, found by its binding tag, as a view
        // holding an include must be), in slot 15.
        sIncludes.setIncludes(10,
            new String[] {"layout_google_pay_tips"},
            new int[] {15},
            new int[] {R.layout.layout_google_pay_tips});
        // Slots 3-9 and 11-14 are resolved by view id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_content, 3);
        sViewsWithIds.put(R.id.lv_bottom_button_layout, 4);
        // sandbox_tip maps to slot 5, which the constructor casts to HwTextView for messageText.
        // btn_bind_ok (slot 7) and setPassword (slot 9) become submitButton and secondButton.
        sViewsWithIds.put(R.id.sandbox_tip, 5);
        sViewsWithIds.put(R.id.button_bottom_layout, 6);
        sViewsWithIds.put(R.id.btn_bind_ok, 7);
        sViewsWithIds.put(R.id.button_bottom_layout2, 8);
        sViewsWithIds.put(R.id.setPassword, 9);
        sViewsWithIds.put(R.id.layout_result_content, 11);
        sViewsWithIds.put(R.id.tv_google_pay, 12);
        sViewsWithIds.put(R.id.tv_pay_ok, 13);
        sViewsWithIds.put(R.id.tv_set_google_pay, 14);
    }

    public FragmentPayResultOverseaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 16 must cover slot indices 0 through 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public FragmentPayResultOverseaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single case in onFieldChange. Slot 0, the root
        // column layout, is not kept in a field; only its tag is cleared below.
        super(bindingComponent, root, 1
            , (HwButton) bindings[7]
            , (HwColumnLinearLayout) bindings[6]
            , (HwColumnLinearLayout) bindings[8]
            , (HwColumnLinearLayout) bindings[3]
            , (HwColumnLinearLayout) bindings[4]
            , (FragmentResultCenterBinding) bindings[2]
            , (HwTextView) bindings[5]
            , (HwButton) bindings[9]
            , (HwScrollView) bindings[1]
            , (com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLinearLayout) bindings[10]
            , (HwColumnLinearLayout) bindings[11]
            , (com.hihonor.uikit.hwtextview.widget.HwTextView) bindings[12]
            , (com.hihonor.uikit.hwtextview.widget.HwTextView) bindings[13]
            , (com.hihonor.uikit.hwtextview.widget.HwTextView) bindings[14]
            , (LayoutGooglePayTipsBinding) bindings[15]
            );
        ((HwColumnLinearLayout) bindings[0]).setTag(null);
        // Both included bindings are made contained, so their rebind requests go through this
        // binding.
        setContainedBinding(this.resultCenterBinding);
        setContainedBinding(this.layoutGooglePayTips);
        // The scroll view holds an include, so mapBindings found it by its binding tag, which is
        // cleared here. setRootTag then stores this binding on the root.
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags with 0x2 alone. Bit 0x1 is not needed because the result
                // center is invalidated directly on the next line.
                dirtyFlags = 0x2L;
        }
        resultCenterBinding.invalidateAll();
        layoutGooglePayTips.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either nested binding counts as pending here, even when this binding's
        // own flags are 0.
        if (resultCenterBinding.hasPendingBindings()) {
            return true;
        }
        if (layoutGooglePayTips.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        resultCenterBinding.setLifecycleOwner(lifecycleOwner);
        layoutGooglePayTips.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any localFieldId other than 0 returns false. The tips binding has no local field id in
        // this class.
        switch (localFieldId) {
            case 0 :
                return onChangeResultCenterBinding((FragmentResultCenterBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeResultCenterBinding(FragmentResultCenterBinding ResultCenterBinding, int fieldId) {
        // Only a change reported as BR._all marks bit 0x1. Other field ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Only the nested bindings have work to do, since this layout's own views take no bound
        // values. The tips binding runs after the result center.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        executeBindingsOn(resultCenterBinding);
        executeBindingsOn(layoutGooglePayTips);
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): resultCenterBinding
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
