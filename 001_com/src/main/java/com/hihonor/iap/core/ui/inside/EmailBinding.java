/*
 * Binding for an email entry screen with a toolbar, tip text, email field, error text and a bottom
 * area holding the submit button. The view-tree constructor maps the six ids in viewIdMap plus the
 * root into a 7-slot array. The array constructor passes the edit text, error text and submit
 * button up to EmailBindingBase, which exposes them as fields. No variables or observable fields
 * are bound, so the overrides only maintain the pending-rebind flag.
 */
package com.hihonor.iap.core.ui.inside;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hihonor.android.widget.HwToolbar;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnRelativeLayout;
import com.hihonor.uikit.phone.hwedittext.widget.HwEditText;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class EmailBinding extends EmailBindingBase {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * -1 sets every bit, so hasPendingBindings reports true from construction until the first
     * executeBindings.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.title_layout, 1);
        viewIdMap.put(R.id.lv_bottom_button_layout, 2);
        viewIdMap.put(R.id.submit_btn, 3);
        viewIdMap.put(R.id.tvTips, 4);
        viewIdMap.put(R.id.email_ed, 5);
        viewIdMap.put(R.id.error_email_tv, 6);
    }

    public EmailBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 7 is the slot count: the root at 0 plus ids 1 to 6.
        this(dataBindingComponent, view,
            ViewDataBinding.mapBindings(dataBindingComponent, view, 7, null, viewIdMap));
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // requestRebind schedules executeBindings, which clears the flag back to 0.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object obj) {
        // Returns true for any id, and setting a variable has no effect.
        return true;
    }

    public EmailBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slot order must match viewIdMap: 5 is the edit text, 6 the error text and 3 the submit
        // button.
        super(dataBindingComponent, view, (HwEditText) objArr[5], (HwTextView) objArr[6],
            (HwButton) objArr[3]);
        HwEditText hwEditText = (HwEditText) objArr[5];
        HwTextView hwTextView = (HwTextView) objArr[6];
        HwColumnLinearLayout hwColumnLinearLayout = (HwColumnLinearLayout) objArr[2];
        HwButton hwButton = (HwButton) objArr[3];
        HwToolbar hwToolbar = (HwToolbar) objArr[1];
        HwTextView hwTextView2 = (HwTextView) objArr[4];
        ((HwColumnRelativeLayout) objArr[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
