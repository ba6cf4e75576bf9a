/*
 * Binds the first-guide screen. Four included layouts (two title-description blocks, an agreement
 * and an activation) go into an eight-slot array. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each pass the call on to titleDescBinding,
 * dualButtonBinding, footerBinding and confirmButtonBinding. Dirty bits 0x1 to 0x8 each record a
 * whole-object change in one included binding, and 0x10 stands for a full rebind.
 */
package com.hihonor.iap.core.ui.inside;

import com.hihonor.android.support.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnRelativeLayout;

@SuppressWarnings("checkstyle:MissingJavadocType")
public final class FirstGuideBindingImpl extends MainLayoutBinding {
    @Nullable
    public static final IncludedLayouts sIncludes;

    static {
        // Eight slots in total: the includes occupy slots 4 to 7, and slots 0 to 3 are views of
        // this layout.
        sIncludes =
                new ViewDataBinding.IncludedLayouts(8);
        // Slot 1 holds two includes at slots 4 and 5; the name array, slot array and layout id
        // array must stay in the same order.
        sIncludes.setIncludes(1,
                new String[]{"activity_first_guide_title_desc", "activity_first_guide_agreement"},
                new int[]{4, 5}, new int[]{R.layout.activity_first_guide_title_desc,
                        R.layout.activity_first_guide_agreement});
        // Slot 2 holds the activation layout at slot 7, which the constructor casts to
        // ConfirmButtonBinding.
        sIncludes.setIncludes(2, new String[]{"activity_first_guide_activation"}, new int[]{7},
                new int[]{R.layout.activity_first_guide_activation});
        // Slot 3 holds a second copy of the title-description layout at slot 6, so two
        // TitleDescBinding instances exist.
        sIncludes.setIncludes(3, new String[]{"activity_first_guide_title_desc"}, new int[]{6},
                new int[]{R.layout.activity_first_guide_title_desc});
    }

    /**
     * -1 marks every bit dirty until the constructor's invalidateAll sets the flags to 0x10.
     */
    public long mDirtyFlags = -1L;

    @SuppressWarnings({"initialization.fields.uninitialized", "nullness"})
    public FirstGuideBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                 @NonNull View root) {
        // No id table is passed, so the slots are filled only from tagged views and the include
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes,
                null));
    }

    @SuppressWarnings({"initialization.fields.uninitialized", "nullness"})
    public FirstGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument position alone decides which MainLayoutBinding field receives which slot: 7, 5,
        // 1, 4, 2 and then 6.
        super(bindingComponent, root, (ConfirmButtonBinding) bindings[7]
                , (DualButtonBindingBase) bindings[5]
                , (HwColumnRelativeLayout) bindings[1]
                , (TitleDescBinding) bindings[4]
                , (HwColumnLinearLayout) bindings[2]
                , (TitleDescBinding) bindings[6]);
        // Registering each included binding makes this binding its parent, so a rebind requested
        // by the child goes through this binding.
        setContainedBinding(this.confirmButtonBinding);
        setContainedBinding(this.dualButtonBinding);
        this.contentLayout.setTag(null);
        ((HwColumnLinearLayout) bindings[0]).setTag(null);
        ((HwColumnRelativeLayout) bindings[3]).setTag(null);
        setContainedBinding(this.titleDescBinding);
        this.footerLayout.setTag(null);
        setContainedBinding(this.footerBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 lies above the four per-include bits, so a full rebind stays distinct from a
            // change in one include.
            mDirtyFlags = 0x10L;
        }
        // Children are invalidated before this binding requests its rebind, so their work is
        // already pending when executeBindings runs them.
        titleDescBinding.invalidateAll();
        dualButtonBinding.invalidateAll();
        footerBinding.invalidateAll();
        confirmButtonBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any child counts as pending here; children are checked in the same order
        // in which they are invalidated.
        if (titleDescBinding.hasPendingBindings()) {
            return true;
        }
        if (dualButtonBinding.hasPendingBindings()) {
            return true;
        }
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        if (confirmButtonBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable
            Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner on, so the included bindings observe under the same lifecycle as this
        // one.
        super.setLifecycleOwner(lifecycleOwner);
        titleDescBinding.setLifecycleOwner(lifecycleOwner);
        dualButtonBinding.setLifecycleOwner(lifecycleOwner);
        footerBinding.setLifecycleOwner(lifecycleOwner);
        confirmButtonBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // All flags are cleared before the children run; the per-include bits set by
            // onFieldChange are cleared here without being read.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleDescBinding);
        executeBindingsOn(dualButtonBinding);
        executeBindingsOn(footerBinding);
        executeBindingsOn(confirmButtonBinding);
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Local field ids 0 to 3 each map to one include and one bit: 0→0x1, 1→0x2, 2→0x4, 3→0x8.
        // For example, a BR._all change reported under id 3 ORs in 0x8, so flags of 0x10 become
        // 0x18.
        switch (localFieldId) {
            case 0:
                return onChangeFirstTitleDescBinding((TitleDescBinding) object, fieldId);
            case 1:
                return onChangeConfirmButtonBinding((ConfirmButtonBinding) object, fieldId);
            case 2:
                return onChangeSecondTitleDescBinding((TitleDescBinding) object, fieldId);
            case 3:
                return onChangeFooterBinding((DualButtonBindingBase) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeFirstTitleDescBinding(TitleDescBinding binding, int fieldId) {
        // Only a whole-object change (BR._all) sets the bit; any single-property id returns false
        // and leaves the flags unchanged.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeConfirmButtonBinding(ConfirmButtonBinding binding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSecondTitleDescBinding(TitleDescBinding binding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFooterBinding(DualButtonBindingBase binding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
}
