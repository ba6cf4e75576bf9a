/*
 * Abstract binding for a list screen that keeps final references to its title, recycler view,
 * content and bottom layouts, action button and two dividers. A subclass finds the views and
 * passes them to the constructor, which stores each one once. The superclass is told there are
 * zero observable local fields. Callers reach the views through these fields.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnRelativeLayout;
import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView;

public abstract class ListLayoutBindingBase extends ViewDataBinding {

    @NonNull
    public final HwButton actionButton;

    @NonNull
    public final HwColumnLinearLayout contentLayout;

    @NonNull
    public final HwColumnRelativeLayout bottomLayout;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final HwRecyclerView recyclerView;

    @NonNull
    public final HwTextView titleText;

    @NonNull
    public final View topDivider;

    /**
     * Arguments are assigned by position, not by type, so the two plain View dividers must be
     * passed top first, then bottom.
     */
    public ListLayoutBindingBase(Object obj, View view, HwButton hwButton,
        HwColumnLinearLayout hwColumnLinearLayout, HwColumnRelativeLayout hwColumnRelativeLayout,
        HwRecyclerView hwRecyclerView, HwTextView hwTextView, View topDivider, View bottomDivider) {
        super(obj, view, 0);
        this.actionButton = hwButton;
        this.contentLayout = hwColumnLinearLayout;
        this.bottomLayout = hwColumnRelativeLayout;
        this.recyclerView = hwRecyclerView;
        this.titleText = hwTextView;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }
}
