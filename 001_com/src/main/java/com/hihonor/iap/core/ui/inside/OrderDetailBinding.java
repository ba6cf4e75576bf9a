/*
 * Declares the view references for an order detail screen as a ViewDataBinding base. The views are
 * a title, a scrolling detail area with info, amount, coupon, discount and total rows, texts for
 * payment type, time, status and remark, a confirm button in a bottom area, a logo, hint texts and
 * an extra row. Subclasses pass the found views to the constructor, which stores each one in a
 * final field. The binding observes no fields, so its views are reached only through these
 * references.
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

public abstract class OrderDetailBinding extends ViewDataBinding {
    /**
     * Each field is final and set once by the constructor, so a view cannot be swapped after the
     * binding is built.
     */
    @NonNull
    public final HwTextView amountText;
    @NonNull
    public final HwColumnLinearLayout amountLayout;
    @NonNull
    public final HwTextView couponNameText;
    @NonNull
    public final HwTextView couponValueText;
    @NonNull
    public final HwColumnLinearLayout couponLayout;
    @NonNull
    public final HwTextView discountText;
    @NonNull
    public final HwColumnLinearLayout discountLayout;
    /**
     * The scroll container arrives as the fifth constructor argument, between detailLayout and
     * infoLayout.
     */
    @NonNull
    public final HwScrollView contentScrollView;
    @NonNull
    public final HwColumnLinearLayout detailLayout;
    @NonNull
    public final HwTextView totalText;
    @NonNull
    public final HwColumnLinearLayout totalLayout;
    @NonNull
    public final HwButton confirmButton;
    @NonNull
    public final HwColumnLinearLayout bottomLayout;
    @NonNull
    public final HwImageView logoImage;
    @NonNull
    public final HwTextView merchantText;
    @NonNull
    public final HwTextView orderNoText;
    @NonNull
    public final HwTextView payTypeText;
    @NonNull
    public final HwTextView payTypeTip;
    @NonNull
    public final HwTextView priceText;
    @NonNull
    public final HwTextView priceTip;
    @NonNull
    public final HwTextView productText;
    @NonNull
    public final HwColumnLinearLayout infoLayout;
    @NonNull
    public final HwTextView remarkText;
    @NonNull
    public final HwTextView statusText;
    @NonNull
    public final HwTextView subHintText;
    @NonNull
    public final HwTextView timeText;
    @NonNull
    public final HwTextView titleText;

    /**
     * Parameter order differs from the field declaration order, so a caller must match each view
     * to the parameter of the same name. Many parameters share the HwTextView or
     * HwColumnLinearLayout type, so a swapped pair still compiles.
     */
    public OrderDetailBinding(Object bindingComponent, View view, HwTextView titleText, HwColumnLinearLayout detailLayout, HwScrollView contentScrollView,
                              HwColumnLinearLayout infoLayout, HwColumnLinearLayout amountLayout, HwColumnLinearLayout couponLayout,
                              HwColumnLinearLayout discountLayout, HwColumnLinearLayout totalLayout, HwTextView orderNoText, HwTextView merchantText,
                              HwTextView productText, HwTextView priceText, HwTextView amountText, HwTextView couponNameText, HwTextView couponValueText,
                              HwTextView discountText, HwTextView payTypeText, HwTextView timeText, HwTextView statusText, HwTextView remarkText,
                              HwTextView priceTip, HwTextView payTypeTip, HwTextView totalText, HwButton confirmButton, HwColumnLinearLayout bottomLayout,
                              HwImageView logoImage, HwTextView hintText, HwTextView subHintText, HwColumnLinearLayout extraLayout, HwTextView extraText) {

        // The 0 tells ViewDataBinding that this binding observes no local fields.
        super(bindingComponent, view, 0);
        this.titleText = titleText;
        this.detailLayout = detailLayout;
        this.contentScrollView = contentScrollView;
        this.infoLayout = infoLayout;
        this.amountLayout = amountLayout;
        this.couponLayout = couponLayout;
        this.discountLayout = discountLayout;
        this.totalLayout = totalLayout;
        this.orderNoText = orderNoText;
        this.merchantText = merchantText;
        this.productText = productText;
        this.priceText = priceText;
        this.amountText = amountText;
        this.couponNameText = couponNameText;
        this.couponValueText = couponValueText;
        this.discountText = discountText;
        this.payTypeText = payTypeText;
        this.timeText = timeText;
        this.statusText = statusText;
        this.remarkText = remarkText;
        this.priceTip = priceTip;
        this.payTypeTip = payTypeTip;
        this.totalText = totalText;
        this.confirmButton = confirmButton;
        this.bottomLayout = bottomLayout;
        this.logoImage = logoImage;
        this.hintText = hintText;
        this.subHintText = subHintText;
        this.extraLayout = extraLayout;
        this.extraText = extraText;
    }

    /**
     * Declared after the constructor but still final and assigned there; Java allows a field
     * declaration anywhere in the class body.
     */
    @NonNull
    public final HwTextView hintText;

    @NonNull
    public final HwTextView extraText;

    @NonNull
    public final HwColumnLinearLayout extraLayout;

}
