/*
 * Binding for a card unbinding screen. It has a toolbar, a subhead title, a scroll view with the
 * card image, name, title and number, and a bottom group with the unbind button. The view-tree
 * constructor maps the root, slot 1 and nine ids into an 11-slot array, and the array constructor
 * passes seven of those views to ScrollContentBinding2. Two different HwTextView classes are used,
 * so the phone-package ones are written with their full name. No variables are bound; only the
 * pending-rebind flag is kept.
 */
package com.hihonor.iap.core.ui.inside;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hihonor.android.widget.HwToolbar;
import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnRelativeLayout;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;

public final class UnbindCardBinding extends ScrollContentBinding2 {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        // The map starts at 2. Slot 1 has no entry here but is still read below as an
        // HwColumnLinearLayout.
        viewIdMap.put(R.id.include_payment_methods_subhead_title, 2);
        viewIdMap.put(R.id.title_layout, 3);
        viewIdMap.put(R.id.view_bottom_group, 4);
        viewIdMap.put(R.id.btn_unbind, 5);
        viewIdMap.put(R.id.scroll_view, 6);
        viewIdMap.put(R.id.iv_card, 7);
        viewIdMap.put(R.id.tv_card_name, 8);
        viewIdMap.put(R.id.tv_card_title, 9);
        viewIdMap.put(R.id.tv_card_number, 10);
    }

    public UnbindCardBinding(@Nullable DataBindingComponent dataBindingComponent,
        @NonNull View view) {
        // 11 slots: the root at 0, slot 1, and ids 2 to 10.
        this(dataBindingComponent, view,
            ViewDataBinding.mapBindings(dataBindingComponent, view, 11, null, viewIdMap));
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
            // Pending from construction onward, because dirtyFlags starts at -1.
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
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object obj) {
        // Every variable id is accepted and then dropped.
        return true;
    }

    public UnbindCardBinding(DataBindingComponent dataBindingComponent, View view,
        Object[] objArr) {
        // The order is button, subhead view, image, scroll view, card name, card number, card
        // title. Number (slot 10) comes before title (slot 9), so swapping them mislabels the two
        // texts.
        super(dataBindingComponent, view, (HwButton) objArr[5], (View) objArr[2],
            (HwImageView) objArr[7], (HwScrollView) objArr[6], (HwTextView) objArr[8],
            (com.hihonor.uikit.phone.hwtextview.widget.HwTextView) objArr[10],
            (com.hihonor.uikit.phone.hwtextview.widget.HwTextView) objArr[9]);
        HwButton hwButton = (HwButton) objArr[5];
        View view2 = (View) objArr[2];
        HwImageView hwImageView = (HwImageView) objArr[7];
        HwScrollView hwScrollView = (HwScrollView) objArr[6];
        HwToolbar hwToolbar = (HwToolbar) objArr[3];
        HwTextView hwTextView = (HwTextView) objArr[8];
        // Fully qualified because the imported HwTextView comes from a different package.
        com.hihonor.uikit.phone.hwtextview.widget.HwTextView hwTextView2 = (com.hihonor.uikit.phone.hwtextview.widget.HwTextView) objArr[10];
        com.hihonor.uikit.phone.hwtextview.widget.HwTextView hwTextView3 = (com.hihonor.uikit.phone.hwtextview.widget.HwTextView) objArr[9];
        HwColumnLinearLayout hwColumnLinearLayout = (HwColumnLinearLayout) objArr[4];
        ((HwColumnRelativeLayout) objArr[0]).setTag(null);
        ((HwColumnLinearLayout) objArr[1]).setTag(null);
        // Slots 0 and 1 both have their tags cleared before the root is linked to this binding.
        setRootTag(view);
        invalidateAll();
    }
}
