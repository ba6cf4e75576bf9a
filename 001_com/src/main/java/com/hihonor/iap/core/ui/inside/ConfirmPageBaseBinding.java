/*
 * Holds the views of a confirmation page layout as public final fields for a generated subclass to
 * fill in: a root relative layout, a scroll view with a content column, a title text and a confirm
 * button. Nothing here reads or changes the views.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnRelativeLayout;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public abstract class ConfirmPageBaseBinding extends ViewDataBinding {
    @NonNull
    public final HwButton confirmButton;
    @NonNull
    public final HwColumnLinearLayout contentLayout;
    @NonNull
    public final HwColumnRelativeLayout rootLayout;
    @NonNull
    public final HwScrollView scrollView;
    @NonNull
    public final HwTextView titleText;

    /**
     * The arguments come in a different order from the field declarations, with rootLayout before
     * confirmButton, so callers must follow this list. The 0 passed to the parent means no
     * observable local fields are tracked.
     */
    public ConfirmPageBaseBinding(Object bindingComponent, View rootView, HwColumnRelativeLayout rootLayout, HwButton confirmButton,
                                  HwColumnLinearLayout contentLayout, HwScrollView scrollView, HwTextView titleText) {
        super(bindingComponent, rootView, 0);
        this.rootLayout = rootLayout;
        this.confirmButton = confirmButton;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.titleText = titleText;
    }
}
