/*
 * Abstract binding base for a filter panel layout that holds nine views as final fields: a title,
 * a checkbox and a recycler view. The rest are clear, confirm, count, tip and link texts and the
 * root layout. The constructor only stores the views it is given, so a subclass must find them and
 * pass them in.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.uikit.phone.hwcheckbox.widget.HwCheckBox;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnRelativeLayout;

public abstract class FilterListBinding extends ViewDataBinding {

    @NonNull
    public final HwCheckBox agreeCheckBox;

    @NonNull
    public final HwTextView clearText;

    /**
     * Typed as the phone HwTextView class, as is linkText, unlike titleText, clearText, countText
     * and tipText, so casts for these two views must use that class.
     */
    @NonNull
    public final com.hihonor.uikit.phone.hwtextview.widget.HwTextView confirmText;

    @NonNull
    public final HwTextView countText;

    @NonNull
    public final HwRecyclerView filterRecyclerView;

    @NonNull
    public final com.hihonor.uikit.phone.hwtextview.widget.HwTextView linkText;

    @NonNull
    public final HwColumnRelativeLayout rootLayout;

    @NonNull
    public final HwTextView tipText;

    @NonNull
    public final HwTextView titleText;

    /**
     * @param bindingComponent 数据绑定组件
     * @param view The root view of binding layout, and all included layouts.
     */
    public FilterListBinding(Object bindingComponent, View view, HwTextView titleText, HwCheckBox agreeCheckBox, HwRecyclerView filterRecyclerView, HwTextView clearText, com.hihonor.uikit.phone.hwtextview.widget.HwTextView confirmText, HwTextView countText, HwTextView tipText, com.hihonor.uikit.phone.hwtextview.widget.HwTextView linkText, HwColumnRelativeLayout rootLayout) {
        // Zero means no observed local fields. The parameters arrive in a different order from the
        // field declarations, so match them by name when adding a view.
        super(bindingComponent, view, 0);

        this.titleText = titleText;
        this.agreeCheckBox = agreeCheckBox;
        this.filterRecyclerView = filterRecyclerView;
        this.clearText = clearText;
        this.confirmText = confirmText;
        this.countText = countText;
        this.tipText = tipText;
        this.linkText = linkText;
        this.rootLayout = rootLayout;
    }
}
