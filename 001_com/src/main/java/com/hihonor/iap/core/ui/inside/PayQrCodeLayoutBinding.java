/*
 * Declares the field set for the QR-code payment layout: one final, non-null field per view,
 * including two scroll views, several text views, two column layouts and two image views. A
 * subclass finds the views and passes them to the constructor, which stores each one unchanged.
 * Code that shows the payment screen reads these fields directly instead of looking up views by
 * id.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Abstract, so instances come only from subclasses that locate the views.
 */
public abstract class PayQrCodeLayoutBinding extends ViewDataBinding {

    @NonNull
    public final HwTextView amsContent;

    @NonNull
    public final HwScrollView amsScrollView;

    @NonNull
    public final HwTextView amsTips;

    /**
     * A plain View, unlike the typed widgets around it; any View passed in is accepted.
     */
    @NonNull
    public final View contentMask;

    @NonNull
    public final HwScrollView contentScrollView;

    @NonNull
    public final HwColumnLinearLayout discountLayout;

    @NonNull
    public final HwTextView discountPrice;

    @NonNull
    public final HwColumnLinearLayout enjoyCardLayout;

    @NonNull
    public final HwTextView enjoyCardPrice;

    @NonNull
    public final HwTextView enjoyCardTitle;

    @NonNull
    public final HwTextView payToolTip;

    @NonNull
    public final HwTextView productName;

    @NonNull
    public final HwTextView productPrice;

    @NonNull
    public final HwTextView productPriceLarge;

    /**
     * qrCode and qrCodeMask share the HwImageView type, so swapping the two arguments would still
     * compile.
     */
    @NonNull
    public final HwImageView qrCode;

    @NonNull
    public final HwImageView qrCodeMask;

    @NonNull
    public final HwTextView qrCodeTip;

    /**
     * Parameters are in alphabetical order of field name; callers must follow that order, because
     * many parameters share a type and a swap would not be caught.
     */
    public PayQrCodeLayoutBinding(Object bindingComponent, View view, HwTextView amsContent, HwScrollView amsScrollView, HwTextView amsTips, View contentMask, HwScrollView contentScrollView, HwColumnLinearLayout discountLayout, HwTextView discountPrice, HwColumnLinearLayout enjoyCardLayout, HwTextView enjoyCardPrice, HwTextView enjoyCardTitle, HwTextView payToolTip, HwTextView productName, HwTextView productPrice, HwTextView productPriceLarge, HwImageView qrCode, HwImageView qrCodeMask, HwTextView qrCodeTip) {
        // The 0 tells ViewDataBinding that this binding observes no local fields.
        super(bindingComponent, view, 0);
        this.amsContent = amsContent;
        this.amsScrollView = amsScrollView;
        this.amsTips = amsTips;
        this.contentMask = contentMask;
        this.contentScrollView = contentScrollView;
        this.discountLayout = discountLayout;
        this.discountPrice = discountPrice;
        this.enjoyCardLayout = enjoyCardLayout;
        this.enjoyCardPrice = enjoyCardPrice;
        this.enjoyCardTitle = enjoyCardTitle;
        this.payToolTip = payToolTip;
        this.productName = productName;
        this.productPrice = productPrice;
        this.productPriceLarge = productPriceLarge;
        this.qrCode = qrCode;
        this.qrCodeMask = qrCodeMask;
        this.qrCodeTip = qrCodeTip;
    }
}
