/*
 * Handles the buttons of a retention dialog that offers a lower subscription price, and acts only
 * when it was built with a SubscriptionDetailsActivity. The overrides reuse the base listener's
 * callback names for other jobs: setPayToken reports a retain action, setProductId calls
 * onLeaveBehind and then asks the view model to accept the discount, setPayType cancels the
 * subscription, and close resets the view model's isRetaining flag. The discount price comes from
 * paymentRetentionData in the activity-scoped SubscriptionViewModel.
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

public class SubscriptionDiscountListener extends BaseIapRetentionListener {

    @Keep
    public SubscriptionDiscountListener(Context context) {
        super(context);
    }

    @Override
    public final void setPayToken(String payToken) {
        // Each callback returns at once for any other context, because it must cast the context to
        // reach the activity's methods.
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

        // ViewModelProvider keyed on the activity returns the activity-scoped instance, so the
        // retention data read here is what that screen already holds.
        SubscriptionViewModel viewModel = new ViewModelProvider(activity).get(SubscriptionViewModel.class);
        PaymentRetentionInfo paymentRetentionInfo = viewModel.paymentRetentionData.getValue();
        if (paymentRetentionInfo == null || paymentRetentionInfo.getDialogInfo() == null) {
            return;
        }
        if (paymentRetentionInfo.getDialogInfo().getSubscriptionRetainDiscountPriceVo() == null) {
            return;
        }
        // The accept request is sent only when the discount's retain status is false, and only
        // after the dialog info and discount object have both been found non-null.
        if (paymentRetentionInfo.getDialogInfo().getSubscriptionRetainDiscountPriceVo().getRetainStatus()) {
            return;
        }

        SubscriptionInfoBean subscriptionInfo = viewModel.subscriptionInfo;
        AcceptSubscriptionStrategyReq req = new AcceptSubscriptionStrategyReq();
        req.setRetainDiscountPrice(paymentRetentionInfo.getDialogInfo().getSubscriptionRetainDiscountPriceVo()
                .getDiscountPrice());
        // This listener sends benefit type 3 with a discount price, while
        // SubscriptionRetainListener sends 2 with a gift-day count; the rest of the request stays
        // unset.
        req.setBenefitType(3);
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
        // Closing the dialog reports nothing and accepts nothing, and only clears the isRetaining
        // flag.
        activity.mViewModel.isRetaining = false;
    }
}
