package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hihonor.iap.core.ui.inside.view.CustomColumnRelativeLayout;
import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnRelativeLayout;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Holds the views of the cashier pay layout (fragment_cashier_pay) under the names the cashier
 * fragment reads. The parameters come in the order of the layout's ids (amount_fragment_container,
 * btn_cashier_pay, consume_rebate_fragment_container, ... tv_agreement), as CashierPayBinding
 * passes them. The 0 passed to super means no observable fields are tracked.
 */
public abstract class CashierPayBindingBase extends ViewDataBinding {
    /** amount_fragment_container */
    @NonNull
    public final HwColumnFrameLayout amountContainer;
    /** btn_cashier_pay */
    @NonNull
    public final HwButton payButton;
    /** consume_rebate_fragment_container, inside the right content */
    @NonNull
    public final HwColumnFrameLayout couponPayLayout;
    /** coupon_point_fragment_container */
    @NonNull
    public final HwColumnFrameLayout couponPointFragmentContainer;
    /** divider: shown in the wide layout only */
    @NonNull
    public final View tabletStartView;
    /** enjoy_card_fragment_container */
    @NonNull
    public final HwColumnFrameLayout enjoyCardFragmentContainer;
    /** fragment_container_left: the wide layout's start column, hidden in the narrow one */
    @NonNull
    public final HwScrollView bubbleLayout;
    /** fragment_container_left_content: the start column's content */
    @NonNull
    public final HwColumnRelativeLayout amountContentLayout;
    /** fragment_container_right_content, inside payments_fragment_container */
    @NonNull
    public final HwColumnRelativeLayout amount;
    /** ll_cashier_pay: the bottom block with the agreement text and the pay button */
    @NonNull
    public final HwColumnLinearLayout amountLayout;
    /** payments_fragment_container: takes the amount, coupon and enjoy card blocks in the narrow layout */
    @NonNull
    public final HwColumnRelativeLayout scrollContent;
    /** the root */
    @NonNull
    public final CustomColumnRelativeLayout cashierLayout;
    /** tv_agreement */
    @NonNull
    public final HwTextView policyTips;

    public CashierPayBindingBase(Object bindingComponent, View view, HwColumnFrameLayout amountContainer,
            HwButton payButton, HwColumnFrameLayout couponPayLayout, HwColumnFrameLayout couponPointFragmentContainer,
            View tabletStartView, HwColumnFrameLayout enjoyCardFragmentContainer, HwScrollView bubbleLayout,
            HwColumnRelativeLayout amountContentLayout, HwColumnRelativeLayout amount,
            HwColumnLinearLayout amountLayout, HwColumnRelativeLayout scrollContent,
            CustomColumnRelativeLayout cashierLayout, HwTextView policyTips) {
        super(bindingComponent, view, 0);
        this.amountContainer = amountContainer;
        this.payButton = payButton;
        this.couponPayLayout = couponPayLayout;
        this.couponPointFragmentContainer = couponPointFragmentContainer;
        this.tabletStartView = tabletStartView;
        this.enjoyCardFragmentContainer = enjoyCardFragmentContainer;
        this.bubbleLayout = bubbleLayout;
        this.amountContentLayout = amountContentLayout;
        this.amount = amount;
        this.amountLayout = amountLayout;
        this.scrollContent = scrollContent;
        this.cashierLayout = cashierLayout;
        this.policyTips = policyTips;
    }
}
