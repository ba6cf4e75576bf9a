/*
 * Binds a settings page with a title, a scroll area, modify and forget rows, a list-pattern
 * preference row and a progress bar, and passes nine of its 21 mapped views to the
 * LoadingPageBinding base fields. Slots 2 to 20 are found by id through sViewsWithIds, using ids
 * from the app, from android.R and from the list-pattern and dialog-pattern widget packages. Slots
 * 0 and 1 are the tagged root and list card. No variables are bound, so after construction the
 * binding only runs a single pending-flag cycle.
 */
package com.hihonor.iap.core.ui.inside;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hnlistcardlayout.widget.HnListCardLayout;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnRelativeLayout;
import com.hihonor.uikit.phone.hwlistpattern.widget.HwAutoPreferenceLayout;
import com.hihonor.uikit.phone.hwprogressbar.widget.HwProgressBar;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class FingerPaySettingsBinding extends LoadingPageBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long pendingFlags = -1;

    static {
        sViewsWithIds.put(R.id.hwlistpattern_finger_pay, 2);
        sViewsWithIds.put(R.id.title_layout, 3);
        sViewsWithIds.put(R.id.scroll_view, 4);
        sViewsWithIds.put(R.id.cl_modify, 5);
        sViewsWithIds.put(R.id.view_modify_arrow, 6);
        sViewsWithIds.put(R.id.cl_forget, 7);
        sViewsWithIds.put(R.id.view_forget_arrow, 8);
        sViewsWithIds.put(com.hihonor.uikit.phone.hwlistpattern.R.id.hwlistpattern_parent, 9);
        sViewsWithIds.put(com.hihonor.uikit.phone.hwlistpattern.R.id.hwlistpattern_icon_frame, 10);
        sViewsWithIds.put(android.R.id.icon, 11);
        sViewsWithIds.put(com.hihonor.uikit.phone.hwlistpattern.R.id.hwlistpattern_title_frame, 12);
        sViewsWithIds.put(com.hihonor.uikit.phone.hwlistpattern.R.id.hwlistpattern_title, 13);
        sViewsWithIds.put(com.hihonor.uikit.phone.hwlistpattern.R.id.hwlistpattern_summary, 14);
        sViewsWithIds.put(com.hihonor.uikit.phone.hwlistpattern.R.id.hwlistpattern_nether_summary, 15);
        sViewsWithIds.put(com.hihonor.uikit.phone.hwlistpattern.R.id.hwlistpattern_detail, 16);
        sViewsWithIds.put(android.R.id.widget_frame, 17);
        sViewsWithIds.put(com.hihonor.uikit.phone.hwlistpattern.R.id.hwlistpattern_arrow_widget, 18);
        sViewsWithIds.put(com.hihonor.uikit.phone.hwdialogpattern.R.id.hwdialogpattern_progressbar, 19);
        sViewsWithIds.put(R.id.ll_finger_pay, 20);
    }

    public FingerPaySettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: 0 and 1 are found by tag, and 2 to 20 by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, (IncludedLayouts) null, sViewsWithIds));
    }

    public FingerPaySettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base argument order is forget row (7), modify row (5), progress bar (19), detail text
        // (16), the view at slot 2, preference layout (9), the layout at slot 20, scroll view (4)
        // and widget frame (17). The remaining mapped slots are not kept.
        super(bindingComponent, root, (HwColumnRelativeLayout) (bindings[7]), (HwColumnRelativeLayout) (bindings[5]), (HwProgressBar) (bindings[19]), (HwTextView) (bindings[16]), (View) (bindings[2]), (HwAutoPreferenceLayout) (bindings[9]), (HwColumnLinearLayout) (bindings[20]), (HwScrollView) (bindings[4]), (HwColumnLinearLayout) (bindings[17]));
        ((HwColumnLinearLayout) bindings[0]).setTag((Object) null);
        ((HnListCardLayout) bindings[1]).setTag((Object) null);
        // Tags the root after the tagged views are cleared, so the binding can later be found from
        // the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 1 is the only flag used and marks the first bind as pending.
            this.pendingFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes are never handled.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and ignores the value.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // With no expressions, clearing the flag is the whole bind.
            this.pendingFlags = 0;
        }
    }
}
