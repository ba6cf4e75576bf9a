/*
 * Holds fixed references to a payment dialog's views: title and message texts, cancel and OK
 * texts, a confirm button, a scroll view, and left and right column layouts. It binds no variables
 * or observed fields; a subclass passes every view in once.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public abstract class PaymentDialogBinding extends ViewDataBinding {

    @NonNull
    public final HwButton confirmButton;

    @NonNull
    public final HwTextView titleText;

    @NonNull
    public final HwTextView messageText;

    @NonNull
    public final HwTextView cancelText;

    @NonNull
    public final HwTextView okText;

    @NonNull
    public final HwColumnLinearLayout leftLayout;

    @NonNull
    public final HwColumnLinearLayout rightLayout;

    @NonNull
    public final HwScrollView scrollView;

    /**
     * The two layouts and the scroll view come first, then the button and the four texts. Callers
     * must keep this order because the texts share one type. The zero passed to super declares no
     * local observable fields.
     */
    public PaymentDialogBinding(Object bindingComponent, View root, HwColumnLinearLayout leftLayout, HwColumnLinearLayout rightLayout, HwScrollView scrollView, HwButton confirmButton, HwTextView titleText, HwTextView messageText, HwTextView cancelText, HwTextView okText) {
        super(bindingComponent, root, 0);
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.scrollView = scrollView;
        this.confirmButton = confirmButton;
        this.titleText = titleText;
        this.messageText = messageText;
        this.cancelText = cancelText;
        this.okText = okText;
    }
}
