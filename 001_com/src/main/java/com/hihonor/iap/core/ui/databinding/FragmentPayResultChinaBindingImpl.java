/*
 * Binds the pay result layout in three steps: it maps the view tree into six slots, casts each
 * slot into the abstract class's fields, and links the two included bindings as children. The
 * result center and bottom button bindings are observed as local fields 0 and 1. A BR._all change
 * in either one sets its bit in dirtyFlags and requests a rebind. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings first handle this binding's own flags
 * and then pass on to both nested bindings, result center before bottom button.
 */
package com.hihonor.iap.core.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.android.support.BR;
import com.hihonor.iap.core.ui.R;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;

public class FragmentPayResultChinaBindingImpl extends FragmentPayResultChinaBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are six slots, 0-5. The view in slot 0, the content layout, includes the bottom
        // button into slot 3. The view in slot 1 includes the result center into slot 2. The last
        // two slots are filled by view id below.
        sIncludes = new IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"layout_result_bottom_button"},
            new int[] {3},
            new int[] {R.layout.layout_result_bottom_button});
        sIncludes.setIncludes(1, 
            new String[] {"fragment_result_center"},
            new int[] {2},
            new int[] {R.layout.fragment_result_center});
        // The scroll view (show_result) lands in slot 4 and the banner list in slot 5. These
        // numbers must agree with the casts in the three-argument constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.show_result, 4);
        sViewsWithIds.put(R.id.rv_result_banner, 5);
    }

    public FragmentPayResultChinaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public FragmentPayResultChinaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count and matches the two cases in onFieldChange. A slot whose
        // view is not of the cast widget type throws ClassCastException here.
        super(bindingComponent, root, 2
            , (LayoutResultBottomButtonBinding) bindings[3]
            , (HwColumnLinearLayout) bindings[0]
            , (FragmentResultCenterBinding) bindings[2]
            , (HwRecyclerView) bindings[5]
            , (HwScrollView) bindings[4]
            );
        // Registering each included binding as contained makes it send its rebind requests through
        // this binding instead of scheduling its own.
        setContainedBinding(this.bottomButtonBinding);
        // Clears the binding tags that mapBindings used to find these views. setRootTag then
        // stores this binding on the root so it can be looked up from the view.
        this.contentLayout.setTag(null);
        ((HwColumnLinearLayout) bindings[1]).setTag(null);
        setContainedBinding(this.resultCenterBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This overwrites the flags rather than ORing them, so bits 0x1 and 0x2 are dropped. The
        // children are invalidated directly below instead.
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        resultCenterBinding.invalidateAll();
        bottomButtonBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (resultCenterBinding.hasPendingBindings()) {
            return true;
        }
        if (bottomButtonBinding.hasPendingBindings()) {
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
        bottomButtonBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId follows the order of observed fields: 0 is the result center and 1 is the
     * bottom button. Any other id is reported as not handled.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeResultCenterBinding((FragmentResultCenterBinding) object, fieldId);
            case 1 :
                return onChangeBottomButtonBinding((LayoutResultBottomButtonBinding) object, fieldId);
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
    /**
     * Follows the same rule as the result center but marks bit 0x2. For example, if
     * executeBindings left dirtyFlags at 0, a BR._all change here makes it 0x2 and
     * hasPendingBindings returns true; returning true also makes the base class request a rebind.
     */
    private boolean onChangeBottomButtonBinding(LayoutResultBottomButtonBinding BottomButtonBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run. No view of this layout is bound from a
            // variable, so all the work lies in the two nested bindings.
            this.dirtyFlags = 0;
        }
        executeBindingsOn(resultCenterBinding);
        executeBindingsOn(bottomButtonBinding);
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): resultCenterBinding
        flag 1 (0x2L): bottomButtonBinding
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
