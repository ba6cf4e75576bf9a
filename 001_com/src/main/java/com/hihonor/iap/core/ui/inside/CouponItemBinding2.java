/*
 * Binds one coupon list row: a root HwColumnFrameLayout holding an included half_circle_layout
 * binding plus 28 views found by id, all handed to the InvoiceItemBinding superclass as fields.
 * The static tables tell ViewDataBinding.mapBindings which of the 30 array slots each view fills.
 * The row has no bound variables, so the dirty-flag methods only track whether a rebind is
 * pending. Each of them also forwards to the included binding, so the pair rebinds, invalidates
 * and follows the lifecycle together.
 */
package com.hihonor.iap.core.ui.inside;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.uikit.phone.hwcheckbox.widget.HwCheckBox;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnRelativeLayout;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;

public final class CouponItemBinding2 extends InvoiceItemBinding {

    /**
     * Tells mapBindings that the root (slot 0) includes half_circle_layout, whose binding goes in
     * slot 1.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps view ids to array slots; slot 0 is the root and slot 1 is the include, so ids start at
     * slot 2.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero means a rebind is pending; it is read and written only while holding this object's
     * lock.
     */
    public long mDirtyFlags;

    /**
     * Binding of the included half_circle_layout, taken from slot 1; executeBindings,
     * hasPendingBindings, invalidateAll and setLifecycleOwner all dereference it.
     */
    @Nullable
    public final ConstraintRootBinding mboundView1;

    static {
        // 30 is the total slot count: the root, one include and the 28 ids listed below.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(30);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"half_circle_layout"}, new int[]{1}, new int[]{R.layout.half_circle_layout});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.coupon, 2);
        sparseIntArray.put(R.id.coupon_main_area, 3);
        sparseIntArray.put(R.id.coupon_faceAmountWrap, 4);
        sparseIntArray.put(R.id.coupon_faceAmount, 5);
        sparseIntArray.put(R.id.coupon_amount_unit_old, 6);
        sparseIntArray.put(R.id.coupon_amount_old, 7);
        sparseIntArray.put(R.id.coupon_img, 8);
        sparseIntArray.put(R.id.coupon_amount_unit, 9);
        sparseIntArray.put(R.id.coupon_amount, 10);
        sparseIntArray.put(R.id.coupon_type_name, 11);
        sparseIntArray.put(R.id.coupon_condition, 12);
        sparseIntArray.put(R.id.coupon_title_content, 13);
        sparseIntArray.put(R.id.coupon_title_label, 14);
        sparseIntArray.put(R.id.coupon_title, 15);
        sparseIntArray.put(R.id.validDate, 16);
        sparseIntArray.put(R.id.coupon_limit_tips, 17);
        sparseIntArray.put(R.id.coupon_limit, 18);
        sparseIntArray.put(R.id.coupon_checkbox, 19);
        sparseIntArray.put(R.id.coupon_condition_tips_region, 20);
        sparseIntArray.put(R.id.couponDescription, 21);
        sparseIntArray.put(R.id.cannot_use_iv, 22);
        sparseIntArray.put(R.id.coupon_content, 23);
        sparseIntArray.put(R.id.couponArrow, 24);
        sparseIntArray.put(R.id.couponArrowClickableArea, 25);
        sparseIntArray.put(R.id.coupon_unavailable_reason, 26);
        sparseIntArray.put(R.id.divider_line, 27);
        sparseIntArray.put(R.id.coupon_condition_tips, 28);
        sparseIntArray.put(R.id.coupon_mask, 29);
    }

    public CouponItemBinding2(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // mapBindings walks the view tree once and returns a 30-element array, indexed as in the
        // two static tables, for the constructor below.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 30, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        // Flags are cleared under the lock, but the included binding runs outside it, so it is
        // never run while this lock is held.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(this.mboundView1);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags are checked first; if they are clear, the answer comes from the included
            // binding.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.mboundView1.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Marks this binding and the included one dirty, then schedules one rebind of this
            // binding.
            this.mDirtyFlags = 1L;
        }
        this.mboundView1.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so both stop and start with the same
        // lifecycle.
        this.mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No value is stored and true is returned for any id.
        return true;
    }

    public CouponItemBinding2(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Argument order follows the superclass constructor, not slot order: for example, slot 22
        // (cannot_use_iv) goes first and the root in slot 0 goes second.
        super(dataBindingComponent, view, (HwImageView) bindings[22], (HwColumnFrameLayout) bindings[0], (ConstraintLayout) bindings[2], (HwTextView) bindings[10], (HwTextView) bindings[7], (HwTextView) bindings[9], (HwTextView) bindings[6], (HwImageView) bindings[24], (View) bindings[25], (HwCheckBox) bindings[19], (com.hihonor.uikit.phone.hwtextview.widget.HwTextView) bindings[12], (com.hihonor.uikit.phone.hwtextview.widget.HwTextView) bindings[28], (com.hihonor.uikit.phone.hwtextview.widget.HwTextView) bindings[23], (ConstraintLayout) bindings[5], (com.hihonor.uikit.hwimageview.widget.HwImageView) bindings[8], (com.hihonor.uikit.phone.hwtextview.widget.HwTextView) bindings[18], (com.hihonor.uikit.phone.hwtextview.widget.HwTextView) bindings[17], (HwColumnRelativeLayout) bindings[29], (com.hihonor.uikit.phone.hwtextview.widget.HwTextView) bindings[15], (com.hihonor.uikit.phone.hwtextview.widget.HwTextView) bindings[14], (com.hihonor.uikit.phone.hwtextview.widget.HwTextView) bindings[11], (HwColumnLinearLayout) bindings[26]);
        // Starts fully dirty before invalidateAll narrows the flags to 1.
        this.mDirtyFlags = -1L;
        // Clears the root's tag, which mapBindings has already read to find it.
        this.frameLayout.setTag(null);
        ConstraintRootBinding constraintRootBinding = (ConstraintRootBinding) bindings[1];
        this.mboundView1 = constraintRootBinding;
        // Registers the included binding as a child of this one.
        setContainedBinding(constraintRootBinding);
        setRootTag(view);
        // Requests the first rebind now that every field is assigned.
        invalidateAll();
    }
}
