/*
 * Binds a page with a scrolling normal-status area, an FAQ container and an error container,
 * handing them to PaymentPageBinding. No variables are bound, so its rebind cycle is just a flag:
 * invalidateAll sets mDirtyFlags to 1 and schedules a pass, executeBindings resets it to 0, and
 * hasPendingBindings reports whether it is non-zero.
 */
package com.hihonor.iap.core.ui.inside;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;

public final class FaqStatusBinding extends PaymentPageBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 1 to 4; slot 0 is the root, giving the five slots that mapBindings
        // fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.normal_status_container, 2);
        sViewsWithIds.put(R.id.faq_container, 3);
        sViewsWithIds.put(R.id.error_status_container, 4);
    }
    public long mDirtyFlags = -1L;

    public FaqStatusBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    public FaqStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed as error container (4), FAQ container (3), root column (0) and scroll
        // view (2).
        super(bindingComponent, root
            , (HwColumnFrameLayout) bindings[4]
            , (HwColumnLinearLayout) bindings[3]
            , (HwColumnLinearLayout) bindings[0]
            , (HwScrollView) bindings[2]
            );
        // Clears the tag on verifyLayout before setRootTag records this binding on the root view.
        this.verifyLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
