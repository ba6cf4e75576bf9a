/*
 * Handles the reply to an agreement page request, sending each outcome to the AddPayPalCallback2
 * stored in the presenter's callback field. On success it closes the cashier page, stores the
 * returned token on the activity and in its result intent, picks the approval link from the JSON
 * link list and loads it in the activity's WebView. A failure forwards the server's error code,
 * while an error forwards a fixed code in place of the one received. Each path casts the
 * presenter's callback to AddPayPalCallback2 first.
 */
package com.ixdario.fido.asmapi;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hihonor.it.ips.cashier.api.databean.PayPalAgreementPageResponse;
import com.hihonor.it.ips.cashier.api.ui.AddPayPalActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class PayPalAgreementCallback2 implements ResultCallback2<PayPalAgreementPageResponse, Object> {

    public final PayPalPresenter callbackTarget;

    public PayPalAgreementCallback2(PayPalPresenter callbackTarget) {
        this.callbackTarget = callbackTarget;
    }

    @Override
    public final void onSuccess(PayPalAgreementPageResponse payPalAgreementPageResponse) {
        AddPayPalCallback2 addPayPalCallback2 = (AddPayPalCallback2)callbackTarget.callback;
        AddPayPalActivity.closeCashierPage(addPayPalCallback2.activity);

        // The token is kept on the activity and also put in its result intent under a fixed key.
        addPayPalCallback2.activity.baToken = payPalAgreementPageResponse.getTokenId();
        addPayPalCallback2.activity.resultIntent.putExtra("paypal_result_data_BA_token", addPayPalCallback2.activity.baToken);

        // 获取协议页URL
        String links = payPalAgreementPageResponse.getLinks().replace("\\", "");
        List<PayPalAgreementPageResponse.Link> linkList = new ArrayList<>();
        Type type = new TypeToken<List<PayPalAgreementPageResponse.Link>>() {}.getType();
        linkList = new Gson().fromJson(links, type);
        PayPalAgreementPageResponse.Link approvalLink = null;
        // The first link whose rel is exactly approval_url wins; later matches are ignored.
        for (PayPalAgreementPageResponse.Link link : linkList) {
            if (link.getRel() != null && link.getRel().equals("approval_url")) {
                approvalLink = link;
                break;
            }
        }
        // With no approval link the URL is "". That is reported as a failure and sent to the
        // caller, and nothing is loaded.
        addPayPalCallback2.activity.agreementPageUrl = approvalLink == null ? "" : approvalLink.getHref();
        if (TextUtils.equals(addPayPalCallback2.activity.agreementPageUrl, "")) {
            AddPayPalActivity addPayPalActivity = addPayPalCallback2.activity;
            CashierTracker.reportAgreementFail(addPayPalActivity.bizOrderNo, addPayPalActivity.sceneFrom, "IPS10004");
            addPayPalCallback2.onCodeReceived("IPS10004");
            return;
        } else {
            AddPayPalActivity addPayPalActivity = addPayPalCallback2.activity;
            // Success is reported before the page starts loading.
            CashierTracker.reportAgreementSuccess(addPayPalActivity.bizOrderNo, addPayPalActivity.sceneFrom);
        }
        // 加载协议页URL
        addPayPalCallback2.activity.webView.loadUrl(addPayPalCallback2.activity.agreementPageUrl);
    }

    @Override
    public final void onFailure(String errorCode, String message, Object data) {
        AddPayPalCallback2 addPayPalCallback2 = (AddPayPalCallback2) callbackTarget.callback;
        addPayPalCallback2.onCodeReceived(errorCode);
    }

    @Override
    public final void onError(String errorCode) {
        AddPayPalCallback2 addPayPalCallback2 = (AddPayPalCallback2) callbackTarget.callback;
        // The received errorCode is not forwarded; the caller always gets this fixed code.
        addPayPalCallback2.onCodeReceived("80109");
    }
}
