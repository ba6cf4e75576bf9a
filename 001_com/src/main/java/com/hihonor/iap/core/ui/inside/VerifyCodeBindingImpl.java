/*
 * Concrete binding extending FeedbackBinding: mapBindings finds 11 views and six of them go to the
 * FeedbackBinding constructor. The column layouts in slots 0 and 1 have their tags cleared. No
 * data is bound. mDirtyFlags records only whether a rebind is pending: invalidateAll sets it to 1
 * and executeBindings clears it.
 */
package com.hihonor.iap.core.ui.inside;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwedittext.widget.HwEditText;

public final class VerifyCodeBindingImpl extends FeedbackBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        // Numbering starts at 2 because slots 0 and 1 are filled from view tags rather than ids;
        // the constructor treats both as HwColumnLinearLayout.
        sViewsWithIds.put(R.id.include_tips, 2);
        sViewsWithIds.put(R.id.title_layout, 3);
        sViewsWithIds.put(R.id.scroll_view, 4);
        sViewsWithIds.put(R.id.view_code_item_group, 5);
        sViewsWithIds.put(R.id.view_input_code, 6);
        sViewsWithIds.put(R.id.view_getCode, 7);
        sViewsWithIds.put(R.id.view_error_tips, 8);
        sViewsWithIds.put(R.id.view_bottom_ll, 9);
        sViewsWithIds.put(R.id.view_btn_confirm, 10);
    }

    /**
     * @param bindingComponent 数据绑定组件
     * @param view The root view of binding layout, and all included layouts.
     */
    public VerifyCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Eleven slots: 0 and 1 from tags plus ids up to slot 10.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 11, null, sViewsWithIds));
    }

    public VerifyCodeBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Slot 2 (include_tips) is passed as a plain View. Slots 3, 5 and 9 (title_layout,
        // view_code_item_group, view_bottom_ll) are mapped but not passed on.
        super(bindingComponent, view, (View) objects[2], (HwScrollView) objects[4], (HwButton) objects[10], (HwTextView) objects[8], (com.hihonor.uikit.phone.hwtextview.widget.HwTextView) objects[7], (HwEditText) objects[6]);

        ((HwColumnLinearLayout) objects[0]).setTag(null);
        ((HwColumnLinearLayout) objects[1]).setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id without storing a value.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int mLocalFieldId, Object object, int fieldId) {
        return false;
    }
}
