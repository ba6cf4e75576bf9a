/*
 * Holds the bill detail page's views as final fields that a subclass fills once through the
 * constructor. Nothing is bound or observed here: the base class gets zero local fields, so each
 * view is set by code that reads these fields. Six fields are column layouts, one is a scroll
 * view, one a button and one an image view, and the other seventeen are text views.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

/**
 * The views of the bill detail page, in the order ActivityBillDetailBindingImpl hands them in
 * (the point amount row is extraInfoLayout with productLabel and pointAmountText).
 */
public abstract class ActivityBillDetailBinding extends ViewDataBinding {
    @NonNull
    public final HwTextView appNameLabel;

    /**
     * The only scroll view among these fields, typed HwScrollView rather than a column layout.
     */
    @NonNull
    public final HwScrollView contentLayout;

    @NonNull
    public final HwColumnLinearLayout payToolsLayout;

    @NonNull
    public final HwColumnLinearLayout orderMoneyLayout;

    @NonNull
    public final HwColumnLinearLayout extraInfoLayout;

    @NonNull
    public final HwColumnLinearLayout couponAmountLayout;

    @NonNull
    public final HwTextView appNameText;

    @NonNull
    public final HwTextView pointAmountText;

    @NonNull
    public final HwTextView productLabel;

    @NonNull
    public final HwTextView couponAmountText;

    @NonNull
    public final HwTextView couponAmountLabel;

    @NonNull
    public final HwTextView orderMoneyText;

    @NonNull
    public final HwTextView orderMoneyLabel;

    /**
     * Each row has its label and its value as separate views, such as payOrderNoLabel and
     * payOrderNoText, so a caption and its content are set independently.
     */
    @NonNull
    public final HwTextView payOrderNoText;

    @NonNull
    public final HwTextView payOrderNoLabel;

    @NonNull
    public final HwTextView tradeTimeText;

    @NonNull
    public final HwTextView tradeTimeLabel;

    @NonNull
    public final HwTextView payToolsText;

    @NonNull
    public final HwTextView payToolsLabel;

    /**
     * The only button among these fields.
     */
    @NonNull
    public final HwButton invoiceButton;

    /**
     * A column layout held apart from invoiceButton, in its own field.
     */
    @NonNull
    public final HwColumnLinearLayout invoiceLayout;

    /**
     * The only image view among these fields.
     */
    @NonNull
    public final HwImageView statusIcon;

    @NonNull
    public final HwTextView subjectText;

    @NonNull
    public final HwTextView tradeAmountText;

    @NonNull
    public final HwColumnLinearLayout columnLayout;

    @NonNull
    public final HwTextView statusText;

    /**
     * Arguments are positional and seventeen of them share the HwTextView type, so swapping two
     * text views in a call still compiles but wires each field to the wrong view.
     */
    public ActivityBillDetailBinding(Object bindingComponent, View root, HwTextView appNameLabel,
            HwScrollView contentLayout, HwColumnLinearLayout payToolsLayout,
            HwColumnLinearLayout orderMoneyLayout, HwColumnLinearLayout extraInfoLayout,
            HwColumnLinearLayout couponAmountLayout, HwTextView appNameText, HwTextView
            pointAmountText, HwTextView productLabel, HwTextView couponAmountText, HwTextView
            couponAmountLabel, HwTextView orderMoneyText, HwTextView orderMoneyLabel, HwTextView
            payOrderNoText, HwTextView payOrderNoLabel, HwTextView tradeTimeText, HwTextView
            tradeTimeLabel, HwTextView payToolsText, HwTextView payToolsLabel, HwButton
            invoiceButton, HwColumnLinearLayout invoiceLayout, HwImageView statusIcon,
            HwTextView subjectText, HwTextView tradeAmountText, HwColumnLinearLayout
            columnLayout, HwTextView statusText) {
        // Zero local fields, so no observable value drives any of these views.
        super(bindingComponent, root, 0);
        // Each assignment keeps the argument as given, and because the fields are final a view
        // cannot be replaced after construction.
        this.appNameLabel = appNameLabel;
        this.contentLayout = contentLayout;
        this.payToolsLayout = payToolsLayout;
        this.orderMoneyLayout = orderMoneyLayout;
        this.extraInfoLayout = extraInfoLayout;
        this.couponAmountLayout = couponAmountLayout;
        this.appNameText = appNameText;
        this.pointAmountText = pointAmountText;
        this.productLabel = productLabel;
        this.couponAmountText = couponAmountText;
        this.couponAmountLabel = couponAmountLabel;
        this.orderMoneyText = orderMoneyText;
        this.orderMoneyLabel = orderMoneyLabel;
        this.payOrderNoText = payOrderNoText;
        this.payOrderNoLabel = payOrderNoLabel;
        this.tradeTimeText = tradeTimeText;
        this.tradeTimeLabel = tradeTimeLabel;
        this.payToolsText = payToolsText;
        this.payToolsLabel = payToolsLabel;
        this.invoiceButton = invoiceButton;
        this.invoiceLayout = invoiceLayout;
        this.statusIcon = statusIcon;
        this.subjectText = subjectText;
        this.tradeAmountText = tradeAmountText;
        this.columnLayout = columnLayout;
        this.statusText = statusText;
    }
}
