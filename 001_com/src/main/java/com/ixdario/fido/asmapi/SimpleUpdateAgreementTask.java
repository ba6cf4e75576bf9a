/*
 * Fetches the terms and privacy agreements in parallel and reports both at once. startRequests
 * sends one request for each, through requestAgreementItem and then requestAgreement, which queues
 * a QueryAgreementRequest. Every outcome, whether content or an error span, is stored in
 * termsResult or privacyResult. notifyIfComplete then counts the outcome, and once two have
 * arrived it passes resultType and both results to the DualCallback.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.network.simple.SimpleNetException;
import com.hihonor.hnid.common.util.log.LogX;

public class SimpleUpdateAgreementTask {
    /**
     * One completion is expected from each of the two requests started in startRequests.
     */
    public final int expectedCount = 2;

    public Context context;

    public int finishedCount;

    public int resultType;

    public AgreementRequestParam termsRequest;

    public AgreementRequestParam privacyRequest;

    public AgreementSpan termsResult;

    public AgreementSpan privacyResult;

    public DualCallback callback;

    /**
     * 协议更新 网络请求任务管理
     *
     * @param context 上下文
     * @param resultType 结果类型
     * @param termsRequest 服务协议请求参数
     * @param privacyRequest 隐私协议请求参数
     * @param callback 协议内容回调
     */
    public SimpleUpdateAgreementTask(Context context, int resultType,
        AgreementRequestParam termsRequest, AgreementRequestParam privacyRequest,
        DualCallback callback) {
        this.context = context;
        this.termsRequest = termsRequest;
        this.privacyRequest = privacyRequest;
        this.callback = callback;
        this.resultType = resultType;
        // The counter is reset only here, so each completion after the second also calls dispatch.
        finishedCount = 0;
    }

    public final AgreementSpan buildAgreementData(Bundle bundle, String agreementCountryCode, String termsOrPolicy) {
        String agreeVersion = bundle.getString("agreeVersion");
        String branchid = bundle.getString("branchid");
        String agreeNo = bundle.getString("agreeNo");
        String agreeUpdateContent = bundle.getString("agreeUpdateContent");
        String agreeSiteName = bundle.getString("agreeSiteName");
        String agreeLanguage = bundle.getString("agreeLanguage");

        // The content text alone decides success; the version, number and other fields may be
        // null.
        if (!TextUtils.isEmpty(agreeUpdateContent)) {
            return new AgreementSpan(agreeUpdateContent, agreeVersion, branchid, agreeNo, agreementCountryCode,
                termsOrPolicy, agreeSiteName, agreeLanguage);
        }
        // -9999 marks a reply without content, beside -9998 for a failed request, -9997 for a null
        // bundle and -9996 for a null request.
        return new AgreementSpan(new SimpleNetException("agreeUpdateContent==null", -9999));
    }

    public final void requestAgreement(final String termsOrPolicy, final String countryCode, final String agreeNo, boolean fromChooseAccount, String accountName, int siteId,
        final AgreementResultCallback callback) {

        Bundle params = new Bundle();
        params.putString("termsOrPolicy", termsOrPolicy);
        // An empty country code is left out of the parameters rather than sent as an empty value.
        if (!TextUtils.isEmpty(countryCode)) {
            params.putString("agreementCountryCode", countryCode);
        }
        QueryAgreementRequest getRequest = new QueryAgreementRequest(this.context, params);
        applySiteParams(getRequest, fromChooseAccount, accountName, siteId);

        // Queued asynchronously, so the callback fires later with either the built data or an
        // error span.
        RequestAgent.get(context)
            .addTask(new RequestTask.Builder(context, getRequest, new RequestCallback(context) {
                @Override
                public void onSuccess(Bundle bundle) {
                    if (null == bundle) {
                        LogX.i("SimpleUpdateAgreementNetDataTask", "null == bundle", true);
                        if (callback != null) {
                            callback.onResult(new AgreementSpan(
                                (new SimpleNetException("null == bundle", -9997))));
                        }
                        return;
                    }
                    if (callback != null) {
                        callback.onResult(buildAgreementData(bundle, countryCode, termsOrPolicy));
                    }
                }

                @Override
                public void onFail(Bundle bundle) {
                    LogX.i("SimpleUpdateAgreementNetDataTask", "onFail", true);
                    if (callback != null) {
                        callback.onResult(new AgreementSpan(
                            new SimpleNetException("onFail", -9998)));
                    }
                }
            }).build());
    }

    /**
     * Three cases apply. With fromChooseAccount true, the flag is set and only the site id is
     * used. With it false and an account name, the site id is bound to that account. With it false
     * and no name, the site id is used alone.
     */
    public static void applySiteParams(HttpRequest getRequest, boolean fromChooseAccount, String accountName, int siteId) {
        if (fromChooseAccount) {
            getRequest.setFromChooseAccount(true);
        }
        if (!TextUtils.isEmpty(accountName) && !fromChooseAccount) {
            getRequest.setGlobalSiteId(siteId, accountName);
        } else {
            getRequest.setGlobalSiteId(siteId);
        }
    }

    /**
     * Synchronized so that the increment and the check happen as one step if the two results
     * arrive on different threads.
     */
    public final synchronized void notifyIfComplete() {
        finishedCount++;
        // The first result raises the count to 1 and only logs; the second raises it to 2 and
        // dispatches both.
        if (finishedCount < expectedCount) {
            LogX.i("SimpleUpdateAgreementNetDataTask", "showData,mCount:" + finishedCount, true);
            return;
        }
        if (callback != null) {
            LogX.i("SimpleUpdateAgreementNetDataTask", "showData,onFinish:", true);
            callback.dispatch(resultType, termsResult, privacyResult);
        }
    }

    public void startRequests() {
        LogX.i("SimpleUpdateAgreementNetDataTask", "startTermsRequest", true);
        // Both requests start without waiting for each other, so either result may arrive first.
        requestAgreementItem(termsRequest, new AgreementResultCallback() {
            @Override
            public void onResult(AgreementSpan result) {
                termsResult = result;
                notifyIfComplete();
            }
        });
        LogX.i("SimpleUpdateAgreementNetDataTask", "startPrivacyRequest", true);
        requestAgreementItem(privacyRequest, new AgreementResultCallback() {
            @Override
            public void onResult(AgreementSpan result) {
                privacyResult = result;
                notifyIfComplete();
            }
        });
    }

    public final void requestAgreementItem(AgreementRequestParam request, AgreementResultCallback callback) {
        // A missing request completes at once with an error span, so the count still reaches two.
        if (request == null) {
            LogX.i("SimpleUpdateAgreementNetDataTask","request == null",true);
            if (callback != null) {
                callback.onResult(new AgreementSpan(
                    new SimpleNetException("request == null", -9996)));
            }
            return;
        }
        requestAgreement(request.getTermsOrPolicy(), request.getCountryCode(), request.getAgreeNo(),
            request.isFromChooseAccount(), request.getAccountName(), request.getSiteId(), callback);
    }

    public interface AgreementResultCallback {
        void onResult(AgreementSpan data);
    }
}
