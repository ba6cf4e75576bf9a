/*
 * Binds the first-guide screen, which includes three child layouts: a title and description block,
 * an agreement block and an activation button. The constructor maps views and included bindings
 * from the root, registers the three children as contained bindings and schedules a first rebind.
 * Change notifications from the children set bits in pendingFlags, and invalidateAll and
 * executeBindings pass on to all three children. hasPendingBindings stays true while this binding
 * or any child still has work. No variables are bound here.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnRelativeLayout;

public final class ActivityFirstGuideBinding extends MainLayoutBinding {
    @Nullable
    public static final IncludedLayouts sIncludes = new IncludedLayouts(5);
    /**
     * Starts at -1, with all bits set, so the binding counts as dirty until the constructor's
     * invalidateAll replaces the value.
     */
    public long pendingFlags = -1;

    static {
        sIncludes.setIncludes(0, new String[]{"activity_first_guide_activation"}, new int[]{4}, new int[]{R.layout.activity_first_guide_activation});
        sIncludes.setIncludes(1, new String[]{"activity_first_guide_title_desc", "activity_first_guide_agreement"}, new int[]{2, 3}, new int[]{R.layout.activity_first_guide_title_desc, R.layout.activity_first_guide_agreement});
    }

    public ActivityFirstGuideBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, null));
    }

    public ActivityFirstGuideBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows sIncludes: 4 is the activation binding, 3 the agreement, 1 the
        // content layout and 2 the title/description. The last two base arguments are passed as
        // null.
        super(bindingComponent, root, (ConfirmButtonBinding) (bindings[4]), (DualButtonBindingBase) (bindings[3]), (HwColumnRelativeLayout) (bindings[1]), (TitleDescBinding) (bindings[2]), null, null);
        // Registering each child ties its change notifications and rebinds to this binding.
        setContainedBinding(this.confirmButtonBinding);
        setContainedBinding(this.dualButtonBinding);
        this.contentLayout.setTag((Object) null);
        ((HwColumnLinearLayout) bindings[0]).setTag((Object) null);
        setContainedBinding(this.titleDescBinding);
        // Tags the root so the binding can later be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 16 sits above the change bits 1, 2, 4 and 8 that onFieldChange sets, so it never
            // collides with them.
            this.pendingFlags = 16;
        }
        this.titleDescBinding.invalidateAll();
        this.dualButtonBinding.invalidateAll();
        this.confirmButtonBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags != 0) {
                return true;
            }
        }
        // The children are asked outside the lock. A child with pending work keeps this binding
        // dirty even when its own flags are 0.
        return this.titleDescBinding.hasPendingBindings() || this.dualButtonBinding.hasPendingBindings() || this.confirmButtonBinding.hasPendingBindings();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and ignores the value.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId names the child that changed, and each case ORs in its own bit: 0 gives 1,
        // 1 gives 2, 2 gives 4 and 3 gives 8. Only fieldId 0, a whole-object change, counts.
        switch (localFieldId) {
            case 0:
                return onChangeTitleDescBinding((TitleDescBinding) object, fieldId);
            case 1:
                return onChangeActivationBinding((ConfirmButtonBinding) object, fieldId);
            case 2:
                return onChangeTitleDesc((TitleDescBinding) object, fieldId);
            case 3:
                DualButtonBindingBase activityFirstGuideAgreementBinding = (DualButtonBindingBase) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.pendingFlags |= 8;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.titleDescBinding.setLifecycleOwner(lifecycleOwner);
        this.dualButtonBinding.setLifecycleOwner(lifecycleOwner);
        this.confirmButtonBinding.setLifecycleOwner(lifecycleOwner);
    }

    private boolean onChangeTitleDescBinding(TitleDescBinding titleDescBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.pendingFlags |= 1;
        }
        return true;
    }

    private boolean onChangeActivationBinding(ConfirmButtonBinding activationBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.pendingFlags |= 2;
        }
        return true;
    }

    private boolean onChangeTitleDesc(TitleDescBinding titleDesc, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.pendingFlags |= 4;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the children bind, so a change that arrives during child
            // binding sets them again and is not lost.
            this.pendingFlags = 0;
        }
        // Each child runs its own pending bindings in turn: title/description, then agreement,
        // then activation.
        executeBindingsOn(this.titleDescBinding);
        executeBindingsOn(this.dualButtonBinding);
        executeBindingsOn(this.confirmButtonBinding);
    }
}
