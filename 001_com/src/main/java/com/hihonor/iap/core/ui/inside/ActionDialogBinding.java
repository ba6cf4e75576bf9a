/*
 * Holds the views of a two-action dialog layout as public final fields so callers reach them
 * without lookups: an agree button, confirm and cancel texts, a message text, and the layouts
 * grouping the content, the buttons and the cancel row. The constructor only stores the views it
 * is given and tells the data binding base class there are no observed local fields. Because the
 * class is abstract, a subclass supplies the binding logic.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnRelativeLayout;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public abstract class ActionDialogBinding extends ViewDataBinding {

    @NonNull
    public final HwButton agreeButton;

    @NonNull
    public final HwColumnLinearLayout cancelLayout;

    @NonNull
    public final HwColumnRelativeLayout contentLayout;

    @NonNull
    public final HwTextView messageView;

    @NonNull
    public final HwColumnLinearLayout buttonLayout;

    @NonNull
    public final HwTextView confirmView;

    @NonNull
    public final HwTextView cancelView;

    public ActionDialogBinding(Object bindingComponent, View root, HwButton agreeButton,
        HwColumnLinearLayout cancelLayout, HwColumnRelativeLayout contentLayout,
        HwTextView messageView, HwColumnLinearLayout buttonLayout, HwTextView confirmView,
        HwTextView cancelView) {
        super(bindingComponent, root, 0);
        this.agreeButton = agreeButton;
        this.cancelLayout = cancelLayout;
        this.contentLayout = contentLayout;
        this.messageView = messageView;
        this.buttonLayout = buttonLayout;
        this.confirmView = confirmView;
        this.cancelView = cancelView;
    }
}
