/*
 * Holds fixed references to the views of an order detail screen. These include title and price
 * texts, a scroll view, coupon texts, seven ordinal relative-layout rows, an info layout, a footer
 * layout, pay and cancel buttons, and many label texts for date, time, status, codes, contact
 * fields and notes. It binds no variables itself. A subclass supplies every view through the
 * constructor, and each field is assigned exactly once there.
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

public abstract class OrderDetailBinding3 extends ViewDataBinding {

    @NonNull
    public final HwButton cancelButton;

    /**
     * The relative layouts are known only by ordinal; the constructor takes first, second and
     * third, then infoLayout, then fourth through seventh.
     */
    @NonNull
    public final HwColumnRelativeLayout fifthRelativeLayout;

    @NonNull
    public final HwColumnRelativeLayout fourthRelativeLayout;

    @NonNull
    public final HwColumnLinearLayout footerLayout;

    /**
     * payButton is passed right after summaryText, while cancelButton comes after feeText and just
     * before footerLayout.
     */
    @NonNull
    public final HwButton payButton;

    @NonNull
    public final HwTextView priceText;

    @NonNull
    public final HwTextView titleText;

    @NonNull
    public final HwTextView originalPriceText;

    @NonNull
    public final HwTextView subtitleText;

    @NonNull
    public final HwColumnRelativeLayout seventhRelativeLayout;

    @NonNull
    public final HwColumnRelativeLayout sixthRelativeLayout;

    @NonNull
    public final HwColumnRelativeLayout thirdRelativeLayout;

    @NonNull
    public final HwColumnRelativeLayout secondRelativeLayout;

    @NonNull
    public final HwColumnRelativeLayout firstRelativeLayout;

    /**
     * contentScrollView is the fifth parameter, after the title, subtitle, price and original
     * price texts.
     */
    @NonNull
    public final HwScrollView contentScrollView;

    @NonNull
    public final HwTextView dateText;

    @NonNull
    public final HwColumnLinearLayout infoLayout;

    @NonNull
    public final HwTextView statusText;

    @NonNull
    public final HwTextView codeText;

    @NonNull
    public final HwTextView leftText;

    @NonNull
    public final HwTextView rightText;

    @NonNull
    public final HwTextView timeText;

    @NonNull
    public final HwTextView feeText;

    @NonNull
    public final HwTextView typeText;

    @NonNull
    public final HwTextView nameText;

    @NonNull
    public final HwTextView addressText;

    @NonNull
    public final HwTextView phoneText;

    @NonNull
    public final HwTextView remarkText;

    @NonNull
    public final HwTextView countText;

    @NonNull
    public final HwTextView noteText;

    @NonNull
    public final HwTextView discountText;

    @NonNull
    public final HwTextView hintText;

    @NonNull
    public final HwTextView summaryText;

    /**
     * The three coupon texts are passed together right after payButton, in the order text, tip,
     * amount.
     */
    @NonNull
    public final HwTextView couponText;

    @NonNull
    public final HwTextView couponTipText;

    @NonNull
    public final HwTextView couponAmountText;

    /**
     * Parameter order differs from the field declaration order, and most parameters share the type
     * HwTextView, so the compiler cannot catch two swapped text views; callers must follow this
     * list exactly. The zero passed to super declares no local observable fields.
     */
    public OrderDetailBinding3(Object bindingComponent, View root, HwTextView titleText, HwTextView subtitleText, HwTextView priceText, HwTextView originalPriceText, HwScrollView contentScrollView, HwTextView discountText, HwTextView summaryText, HwButton payButton, HwTextView couponText, HwTextView couponTipText, HwTextView couponAmountText, HwColumnRelativeLayout firstRelativeLayout, HwColumnRelativeLayout secondRelativeLayout, HwColumnRelativeLayout thirdRelativeLayout, HwColumnLinearLayout infoLayout, HwColumnRelativeLayout fourthRelativeLayout, HwColumnRelativeLayout fifthRelativeLayout, HwColumnRelativeLayout sixthRelativeLayout, HwColumnRelativeLayout seventhRelativeLayout, HwTextView feeText, HwButton cancelButton, HwColumnLinearLayout footerLayout, HwTextView rightText, HwTextView leftText, HwTextView noteText, HwTextView hintText, HwTextView dateText, HwTextView timeText, HwTextView statusText, HwTextView countText, HwTextView codeText, HwTextView typeText, HwTextView nameText, HwTextView phoneText, HwTextView addressText, HwTextView remarkText) {
        super(bindingComponent, root, 0);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.originalPriceText = originalPriceText;
        this.contentScrollView = contentScrollView;
        this.discountText = discountText;
        this.summaryText = summaryText;
        this.payButton = payButton;
        this.couponText = couponText;
        this.couponTipText = couponTipText;
        this.couponAmountText = couponAmountText;
        this.firstRelativeLayout = firstRelativeLayout;
        this.secondRelativeLayout = secondRelativeLayout;
        this.thirdRelativeLayout = thirdRelativeLayout;
        this.infoLayout = infoLayout;
        this.fourthRelativeLayout = fourthRelativeLayout;
        this.fifthRelativeLayout = fifthRelativeLayout;
        this.sixthRelativeLayout = sixthRelativeLayout;
        this.seventhRelativeLayout = seventhRelativeLayout;
        this.feeText = feeText;
        this.cancelButton = cancelButton;
        this.footerLayout = footerLayout;
        // The last fourteen text views arrive as one block, from rightText to remarkText, in the
        // order assigned here.
        this.rightText = rightText;
        this.leftText = leftText;
        this.noteText = noteText;
        this.hintText = hintText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.statusText = statusText;
        this.countText = countText;
        this.codeText = codeText;
        this.typeText = typeText;
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.addressText = addressText;
        this.remarkText = remarkText;
    }
}
