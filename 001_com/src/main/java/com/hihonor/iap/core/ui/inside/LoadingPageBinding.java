/*
 * Holds the views of a page as public final fields: a progress bar and title, a scroll view with
 * content, a preference layout, a divider, and top and bottom layouts with a button row. The
 * constructor only stores the views it is given and declares no observed local fields. Because the
 * class is abstract, a subclass supplies the binding logic.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnRelativeLayout;
import com.hihonor.uikit.phone.hwlistpattern.widget.HwAutoPreferenceLayout;
import com.hihonor.uikit.phone.hwprogressbar.widget.HwProgressBar;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public abstract class LoadingPageBinding extends ViewDataBinding {

    @NonNull
    public final HwColumnRelativeLayout bottomLayout;

    @NonNull
    public final HwProgressBar progressBar;

    @NonNull
    public final HwTextView titleView;

    @NonNull
    public final View divider;

    @NonNull
    public final HwAutoPreferenceLayout preferenceLayout;

    @NonNull
    public final HwColumnLinearLayout buttonLayout;

    @NonNull
    public final HwScrollView scrollView;

    @NonNull
    public final HwColumnRelativeLayout topLayout;

    @NonNull
    public final HwColumnLinearLayout contentLayout;

    /**
     * The parameters come in a different order from the field declarations, so callers must match
     * arguments by position in this signature.
     */
    public LoadingPageBinding(Object bindingComponent, View root, HwColumnRelativeLayout bottomLayout,
        HwColumnRelativeLayout backTitleLayout, HwProgressBar progressBar, HwTextView titleView,
        View divider, HwAutoPreferenceLayout preferenceLayout, HwColumnLinearLayout buttonLayout,
        HwScrollView scrollView, HwColumnLinearLayout contentLayout) {
        super(bindingComponent, root, 0);
        this.bottomLayout = bottomLayout;
        // Callers reach the backTitleLayout argument as topLayout; no field keeps the name
        // backTitleLayout.
        this.topLayout = backTitleLayout;
        this.progressBar = progressBar;
        this.titleView = titleView;
        this.divider = divider;
        this.preferenceLayout = preferenceLayout;
        this.buttonLayout = buttonLayout;
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
    }
}
