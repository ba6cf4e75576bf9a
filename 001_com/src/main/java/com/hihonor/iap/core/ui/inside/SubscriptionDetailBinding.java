package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnRelativeLayout;

/**
 * Core Function: 订阅查询页面的Binding类
 */

public abstract class SubscriptionDetailBinding extends ViewDataBinding {

    /**
     * Each field is final and set once by the constructor; SubscriptionDetailBindingImpl fills
     * this one from mapped slot 12, the view with id amount_layout.
     */
    @NonNull
    public final HwColumnRelativeLayout amountLayout;

    /**
     * From slot 13 (amount_title); amountTv comes from slot 15 and discountAmountTv from slot 14,
     * so slot order does not follow field order.
     */
    @NonNull
    public final HwTextView amountTitle;

    @NonNull
    public final HwTextView amountTv;

    @NonNull
    public final HwColumnLinearLayout benefitLayout;

    /**
     * Typed as the phone HwTextView class, unlike every other text field here, so casts for this
     * view must use that class.
     */
    @NonNull
    public final com.hihonor.uikit.phone.hwtextview.widget.HwTextView benefitText;

    @NonNull
    public final HwColumnLinearLayout closeBtnLayout;

    /**
     * The closeReason fields come from slots 20 to 22 and the closeTime fields from slots 17 to
     * 19, whose ids use the closeReason_ and closeTime_ prefixes.
     */
    @NonNull
    public final HwColumnLinearLayout closeReasonLayout;

    @NonNull
    public final HwTextView closeReasonTitle;

    @NonNull
    public final HwTextView closeReasonTv;

    @NonNull
    public final HwColumnLinearLayout closeTimeLayout;

    @NonNull
    public final HwTextView closeTimeTitle;

    @NonNull
    public final HwTextView closeTimeTv;

    @NonNull
    public final HwTextView discountAmountTv;

    @NonNull
    public final HwTextView discountTip;

    /**
     * From the view with id method (slot 25). Its field name differs from its id, as with
     * stateLabel (state), timeLabel (time), serviceLabel (service) and periodText (period).
     */
    @NonNull
    public final HwTextView methodLabel;

    @NonNull
    public final HwTextView methodTv;

    @NonNull
    public final HwTextView periodText;

    @NonNull
    public final HwTextView productName;

    /**
     * scrollView, statusView and viewScrollLayout come from slots 3, 2 and 4; slot 1,
     * title_layout, has no field in this class.
     */
    @NonNull
    public final HwScrollView scrollView;

    @NonNull
    public final HwTextView serviceLabel;

    @NonNull
    public final HwTextView serviceText;

    @NonNull
    public final HwTextView stateLabel;

    @NonNull
    public final HwTextView stateTv;

    @NonNull
    public final HwColumnFrameLayout statusView;

    /**
     * From slot 30, the highest mapped slot, which is why the mapped array is sized 31.
     */
    @NonNull
    public final HwButton subscribeCloseButton;

    @NonNull
    public final HwTextView timeLabel;

    @NonNull
    public final HwTextView timeTv;

    @NonNull
    public final HwColumnLinearLayout viewScrollLayout;

    /**
     * Declared and passed last even though its id, view_subscription_img, takes slot 5; keep that
     * position when changing the constructor.
     */
    @NonNull
    public final HwImageView subscriptionImage;

    /**
     * @param bindingComponent 数据绑定组件
     * @param view The root view of binding layout, and all included layouts.
     */
    public SubscriptionDetailBinding(Object bindingComponent, View view, HwColumnRelativeLayout amountLayout, HwTextView amountTitle, HwTextView amountTv, HwColumnLinearLayout benefitLayout, com.hihonor.uikit.phone.hwtextview.widget.HwTextView benefitText, HwColumnLinearLayout closeBtnLayout, HwColumnLinearLayout closeReasonLayout, HwTextView closeReasonTitle, HwTextView closeReasonTv, HwColumnLinearLayout closeTimeLayout, HwTextView closeTimeTitle, HwTextView closeTimeTv, HwTextView discountAmountTv, HwTextView discountTip, HwTextView methodLabel, HwTextView methodTv, HwTextView periodText, HwTextView productName, HwScrollView scrollView, HwTextView serviceLabel, HwTextView serviceText, HwTextView stateLabel, HwTextView stateTv, HwColumnFrameLayout statusView, HwButton subscribeCloseButton, HwTextView timeLabel, HwTextView timeTv, HwColumnLinearLayout viewScrollLayout, HwImageView subscriptionImage) {
        // Zero means no observed local fields. The 29 views must come in the parameter order
        // shown, which SubscriptionDetailBindingImpl matches slot by slot when it casts.
        super(bindingComponent, view, 0);

        this.amountLayout = amountLayout;
        this.amountTitle = amountTitle;
        this.amountTv = amountTv;
        this.benefitLayout = benefitLayout;
        this.benefitText = benefitText;
        this.closeBtnLayout = closeBtnLayout;
        this.closeReasonLayout = closeReasonLayout;
        this.closeReasonTitle = closeReasonTitle;
        this.closeReasonTv = closeReasonTv;
        this.closeTimeLayout = closeTimeLayout;
        this.closeTimeTitle = closeTimeTitle;
        this.closeTimeTv = closeTimeTv;
        this.discountAmountTv = discountAmountTv;
        this.discountTip = discountTip;
        this.methodLabel = methodLabel;
        this.methodTv = methodTv;
        this.periodText = periodText;
        this.productName = productName;
        this.scrollView = scrollView;
        this.serviceLabel = serviceLabel;
        this.serviceText = serviceText;
        this.stateLabel = stateLabel;
        this.stateTv = stateTv;
        this.statusView = statusView;
        this.subscribeCloseButton = subscribeCloseButton;
        this.timeLabel = timeLabel;
        this.timeTv = timeTv;
        this.viewScrollLayout = viewScrollLayout;
        this.subscriptionImage = subscriptionImage;
    }
}
