/*
 * Handles the buttons of a retention dialog that offers extra gift days on a subscription, and
 * does so only when its context is a SubscriptionDetailsActivity. setPayToken reports a retain
 * action, setProductId calls onLeaveBehind and then asks the view model to accept the gift days,
 * setPayType cancels the subscription, and close resets isRetaining. It matches
 * SubscriptionDiscountListener, except that the accept request carries gift days and has no
 * retain-status check.
 */
package com.hihonor.iap.core.ui.inside.module.retention.listener;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.lifecycle.ViewModelProvider;

import com.hihonor.iap.core.bean.retention.PaymentRetentionInfo;
import com.hihonor.iap.core.bean.subscription.AcceptSubscriptionStrategyReq;
import com.hihonor.iap.core.bean.subscription.SubscriptionInfoBean;
import com.hihonor.iap.core.ui.inside.SubscriptionViewModel;
import com.hihonor.iap.core.ui.inside.activity.subscription.SubscriptionDetailsActivity;

public class SubscriptionRetainListener extends BaseIapRetentionListener {

    @Keep
    public SubscriptionRetainListener(Context context) {
        super(context);
    }

    @Override
    public final void setPayToken(String payToken) {
        // The callbacks need the concrete activity, so with any other context each callback does
        // nothing.
        if (!(context instanceof SubscriptionDetailsActivity)) {
            return;
        }
        SubscriptionDetailsActivity activity = (SubscriptionDetailsActivity) context;
        activity.reportRetainAction(true);
    }

    @Override
    public final void setProductId(String productId) {
        if (!(context instanceof SubscriptionDetailsActivity)) {
            return;
        }
        SubscriptionDetailsActivity activity = (SubscriptionDetailsActivity) context;
        activity.onLeaveBehind();
        SubscriptionViewModel viewModel = new ViewModelProvider(activity).get(SubscriptionViewModel.class);
        PaymentRetentionInfo paymentRetentionInfo = viewModel.paymentRetentionData.getValue();
        if (paymentRetentionInfo == null || paymentRetentionInfo.getDialogInfo() == null) {
            return;
        }
        // With no retain-status check here, the accept call goes out whenever gift-day data is
        // present.
        if (paymentRetentionInfo.getDialogInfo().getSubscriptionRetainGiftDaysVo() == null) {
            return;
        }
        SubscriptionInfoBean subscriptionInfo = viewModel.subscriptionInfo;
        AcceptSubscriptionStrategyReq req = new AcceptSubscriptionStrategyReq();
        req.setGiftDays(paymentRetentionInfo.getDialogInfo().getSubscriptionRetainGiftDaysVo().getGiftDays());
        // Benefit type 2 is sent together with the gift-day count taken from the dialog info.
        req.setBenefitType(2);
        viewModel.acceptRetain(subscriptionInfo.getAgreementNo(), req);
    }

    @Override
    public final void setPayType(String payType) {
        if (!(context instanceof SubscriptionDetailsActivity)) {
            return;
        }
        // 取消订阅
        SubscriptionDetailsActivity activity = (SubscriptionDetailsActivity) context;
        activity.cancelSubscription();
    }

    @Override
    public final void close() {
        if (!(context instanceof SubscriptionDetailsActivity)) {
            return;
        }
        SubscriptionDetailsActivity activity = (SubscriptionDetailsActivity) context;
        // Dismissing the dialog only clears the view model's retaining flag.
        activity.mViewModel.isRetaining = false;
    }
}
