package com.ixdario.fido.asmapi;

import android.content.Intent;
import android.view.View;

import com.hihonor.iap.core.api.OnFastClickListener;
import com.hihonor.iap.core.ui.inside.activity.AddPaymentMethodActivity;
import com.hihonor.iap.core.ui.inside.activity.BankCardListActivity;

/**
 * 新增支付方式点击事件
 */
public final class AddPaymentClickListener extends OnFastClickListener {

    public final BankCardListActivity activity;

    public AddPaymentClickListener(BankCardListActivity bankCardListActivity) {
        activity = bankCardListActivity;
    }

    @Override
    public void onClicked(View view) {
        // With PayPal support, the add-method screen opens. Otherwise a loading state shows and
        // the pay password check starts (its answer opens the verify dialog or the login).
        if (activity.isPayPalSupported()) {
            activity.startActivity(new Intent(view.getContext(), AddPaymentMethodActivity.class));
            return;
        }
        activity.showLoading(false);
        activity.verifyViewModel.checkPwdIsSet3();
    }
}
