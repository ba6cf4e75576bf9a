package com.ixdario.fido.asmapi;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.hihonor.it.ips.cashier.api.databean.PayPalAgreementPageResponse;
import com.hihonor.it.ips.cashier.api.ui.AddPayPalActivity;

import java.util.List;

/**
 * The cashier's PayPal subscribe result (AddPayPalActivity, scene "cashier"): the agreement token
 * goes into the screen's result, and the page of the link whose rel is "approval_url" is loaded. A
 * failure goes to the presenter's callback with its code; an error without a server code as "80109".
 */
public final class SubscribeResultCallback implements ResultCallback2<PayPalAgreementPageResponse, Object> {
    public final PayPalPresenter presenter;

    public SubscribeResultCallback(PayPalPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(PayPalAgreementPageResponse response) {
        AddPayPalActivity activity = ((CashierCallback) presenter.callback).activity;
        activity.baToken = response.getTokenId();
        activity.resultIntent.putExtra("paypal_result_data_BA_token", activity.baToken);
        List<PayPalAgreementPageResponse.Link> links = new Gson().fromJson(response.getLinks().replace("\\", ""),
                new NativeLinkListToken().getType());
        activity.agreementPageUrl = "";
        for (PayPalAgreementPageResponse.Link link : links) {
            if ("approval_url".equals(link.getRel())) {
                activity.agreementPageUrl = link.getHref();
                break;
            }
        }
        if (TextUtils.isEmpty(activity.agreementPageUrl)) {
            CashierTracker.reportAgreementFail(activity.bizOrderNo, activity.sceneFrom, "IPS10004");
            presenter.callback.onCodeReceived("IPS10004");
            return;
        } else {
            CashierTracker.reportAgreementSuccess(activity.bizOrderNo, activity.sceneFrom);
        }
        activity.webView.loadUrl(activity.agreementPageUrl);
    }

    @Override
    public void onFailure(String errorCode, String errorMsg, Object errorBody) {
        presenter.callback.onCodeReceived(errorCode);
    }

    @Override
    public void onError(String errorMsg) {
        presenter.callback.onCodeReceived("80109");
    }
}
