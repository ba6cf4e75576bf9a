/*
 * Web screen where the user accepts or declines a PayPal billing agreement. It is entered from one
 * of two scenes, named by the "scene_from" extra: "cashier" or "account_paypal". dealIntent turns
 * the launch extras into a subscribe request or an agreement-page request, and onCreate posts that
 * request and tells the waiting cashier activity it is ready. The WebViewClient watches for the
 * agree and cancel marker URLs. A decline cancels the screen; an accept either returns RESULT_OK
 * to the cashier or, in the account scene, sends a bind-cards request.
 */
package com.hihonor.it.ips.cashier.api.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.ixdario.fido.asmapi.AddPayPalCallback;
import com.ixdario.fido.asmapi.AddPayPalCallback2;
import com.ixdario.fido.asmapi.PayPalAgreementCallback;
import com.ixdario.fido.asmapi.PayPalAgreementCallback2;
import com.ixdario.fido.asmapi.PayPresenter;
import com.hihonor.it.ips.cashier.common.utils.ValidationUtils;
import com.ixdario.fido.asmapi.BooleanValueCallback;
import com.ixdario.fido.asmapi.CashierCallback;
import com.ixdario.fido.asmapi.CashierTracker;
import com.ixdario.fido.asmapi.CashierHttpApi;
import com.ixdario.fido.asmapi.NativePayApi;
import com.ixdario.fido.asmapi.JsonUtils;
import com.ixdario.fido.asmapi.LogUtils2;
import com.ixdario.fido.asmapi.PayPalPresenter;
import com.ixdario.fido.asmapi.ClickSpanHelper;
import com.ixdario.fido.asmapi.SubscribeResultCallback;
import com.hihonor.it.ips.cashier.api.Hook;
import com.hihonor.it.ips.cashier.api.R;
import com.hihonor.iap.sdk.bean.UnionNativeCashierData;
import com.hihonor.it.ips.cashier.api.databean.IapWithIpsMsg;
import com.hihonor.it.ips.cashier.api.databean.NativeBindCardsRequest;
import com.hihonor.iap.core.ipstemp.NativeBindCardsResponse;
import com.hihonor.it.ips.cashier.api.databean.NativeSubscribeRequest;
import com.hihonor.it.ips.cashier.api.databean.PayPalAgreementPageRequest;
import com.hihonor.it.ips.cashier.api.ui.fragment.BaseWebViewActivity;
import com.hihonor.it.ips.cashier.api.utils.Point;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;

import okhttp3.RequestBody;

@NBSInstrumented
public class AddPayPalActivity extends BaseWebViewActivity {
    /**
     * Static link to the cashier screen that started the flow. notifyCashierReady and
     * closeCashierPage act on it only when it is a CashierPayActivity, so a null value or any
     * other activity is ignored.
     */
    public static Activity payActivity;

    /**
     * These five fields are read from the extras only in the account scene and are copied into the
     * message that sendBindResultToIap builds.
     */
    public boolean firstAddNewBankCard;
    public boolean usingBindedCard;
    public boolean payPwdIsSet;
    public String verifyToken;
    public String authToken;
    /**
     * Read from the "NativeBindCardsRequest" extra. dealIntent copies it into the agreement-page
     * request. The accept handler reads it again, sets payPalZeroBindAgreementFlag and BAToken on
     * it, and sends it through agreementSender.
     */
    public NativeBindCardsRequest bindCardsRequest;

    public Bundle intentExtras;
    /**
     * accountPresenter serves the account scene and cashierPresenter the cashier scene; each wraps
     * a different callback around this activity.
     */
    public PayPalPresenter accountPresenter;
    public PayPalPresenter cashierPresenter;
    public UnionNativeCashierData cashierData;
    /**
     * Both requests start empty and are filled by dealIntent for their scene; only the one that
     * matches sceneFrom is ever sent.
     */
    public PayPalAgreementPageRequest agreementRequest = new PayPalAgreementPageRequest();
    public NativeSubscribeRequest subscribeRequest = new NativeSubscribeRequest();
    /**
     * 跳转来源
     */
    public String sceneFrom;
    /**
     * Sends the bind-cards request after the agreement is accepted in the account scene.
     */
    public PayPresenter agreementSender;

    /**
     * Handed back with RESULT_OK when the agreement is accepted in the cashier scene.
     */
    public Intent resultIntent = new Intent();

    /**
     * Used only for tracking, and masked by maskSensitive in the agreement events.
     */
    public String bizOrderNo = "";
    /**
     * onPageFinished reports a load success only when the finished URL equals this string exactly.
     */
    public String agreementPageUrl = "";
    /**
     * Copied into the bind request as BAToken when the agreement is accepted in the account scene.
     */
    public String baToken;

    /**
     * Posts the scene's request through the shared HTTP client. It depends on sceneFrom already
     * being set, and dealIntent is the only code here that assigns it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        setTitleBar(toolbar, getString(R.string.tip_pago_paypal));
        accountPresenter = new PayPalPresenter(new AddPayPalCallback2(this));
        cashierPresenter = new PayPalPresenter(new CashierCallback(this));
        agreementSender = new PayPresenter(new AddPayPalCallback(this));
        //请求PayPal协议页面
        if (TextUtils.equals(sceneFrom, "cashier")) {
            String requestJson = JsonUtils.toJson(subscribeRequest);
            RequestBody body = ClickSpanHelper.createJsonBody(requestJson);
            SubscribeResultCallback callback = new SubscribeResultCallback(cashierPresenter);
            // With no HTTP client, the callback's onError gets the message instead of a queued
            // request. notifyCashierReady still runs in both cases.
            CashierHttpApi httpApi = NativePayApi.INSTANCE.httpClient;
            if (httpApi == null) {
                callback.onError("http api is null");
            } else {
                httpApi.nativeSubscribe(body).enqueue(new PayPalAgreementCallback(callback));
            }
            // Runs right after the asynchronous enqueue rather than on the response, so the
            // cashier hears that the screen is up while the request is still in flight.
            notifyCashierReady();
        } else if (TextUtils.equals(sceneFrom, "account_paypal")) {
            String requestJson = JsonUtils.toJson(agreementRequest);
            RequestBody body = ClickSpanHelper.createJsonBody(requestJson);
            // The account scene wraps accountPresenter, so the agreement-page response is routed
            // to the account callback, not the cashier one.
            PayPalAgreementCallback2 callback = new PayPalAgreementCallback2(accountPresenter);
            CashierHttpApi httpApi = NativePayApi.INSTANCE.httpClient;
            if (httpApi == null) {
                callback.onError("http api is null");
            } else {
                httpApi.getPayPalAgreementPage(body).enqueue(new PayPalAgreementCallback(callback));
            }
            notifyCashierReady();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Does nothing unless payActivity is a CashierPayActivity.
     */
    public final void notifyCashierReady() {
        if (payActivity instanceof CashierPayActivity) {
            CashierPayActivity cashierPayActivity = (CashierPayActivity) payActivity;
            cashierPayActivity.onAddPayPalReady();
        }
    }

    /**
     * Declines, back presses, home presses and a missing bind request all end here, giving the
     * caller RESULT_CANCELED with an empty intent.
     */
    public final void cancelAndFinish() {
        setResult(Activity.RESULT_CANCELED, new Intent());
        finish();
    }

    /**
     * Only parses the launch intent. The fields it fills are later read by onCreate and by the
     * WebViewClient.
     */
    @Override
    public final void initData() {
        dealIntent();
    }

    /**
     * Closes the cashier held in payActivity, and only when it is a CashierPayActivity.
     */
    public static void closeCashierPage(AddPayPalActivity activity) {
        if (payActivity instanceof CashierPayActivity) {
            CashierPayActivity cashierPayActivity = (CashierPayActivity) payActivity;
            cashierPayActivity.closeCashier();
        }
    }

    /**
     * Packs the bind result code and the account-scene flags and tokens into a Message with what
     * set to 10022. It then hands the message to Hook.sendMessageToIap.
     */
    public static void sendBindResultToIap(AddPayPalActivity activity, String resultCode,
                                           NativeBindCardsResponse response) {
        Message message = Message.obtain();
        message.what = 10022;
        message.obj = IapWithIpsMsg.IapWithIpsMsgBuilder.anIapWithIpsMsg()
                .withMFirstAddNewBankCard(activity.firstAddNewBankCard)
                .withMUsingBindedCard(activity.usingBindedCard)
                .withMPayPwdIsSet(activity.payPwdIsSet)
                .withMResultCode(resultCode)
                .withMResultMsg("")
                .withMActivity(null)
                .withMVerifyToken(activity.verifyToken)
                .withAuthToken(activity.authToken)
                .build();
        // The scene bundle is attached only when sceneFrom is set. The bind response is added only
        // for result code "0", so a failed bind carries the scene but no response.
        if (!TextUtils.isEmpty(activity.sceneFrom)) {
            Bundle bundle = new Bundle();
            bundle.putString("scene_from", activity.sceneFrom);
            if (TextUtils.equals(resultCode, "0")) {
                bundle.putSerializable("native_bind_card_response", response);
            }
            message.setData(bundle);
        }
        Hook.sendMessageToIap(message);
    }

    /**
     * Installs a WebViewClient that turns the agreement marker URLs into results and reports
     * page-load success and failure for the PayPal page.
     */
    @Override
    public final void initViews() {
        WebView view = webView;
        NBSWebViewClient client = new NBSWebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //通过协议url拦截协议成功与失败的状态
                if (url.contains("paypalagree//com.hihonor.id")) {
                    Point point = new Point();
                    point.setAppId(CashierTracker.appId);
                    // The order number is masked before it goes into the tracking event.
                    point.setBizOrderNo(CashierTracker.maskSensitive(bizOrderNo));
                    point.setPayTool("PayPal");
                    point.setSource(sceneFrom);
                    CashierTracker.sendEvent("ips_agree_agreement", CashierTracker.toMap(point));
                    // Cashier scene: the agreement is done, and the caller gets RESULT_OK with
                    // resultIntent.
                    if (TextUtils.equals(sceneFrom, "cashier")) {
                        setResult(Activity.RESULT_OK, resultIntent);
                        finish();
                    } else if (TextUtils.equals(sceneFrom, "account_paypal")) {
                        if (intentExtras == null) {
                            LogUtils2.debugEnabled.booleanValue();
                            finish();
                        } else {
                            if (intentExtras.containsKey("NativeBindCardsRequest")) {
                                bindCardsRequest = (NativeBindCardsRequest) intentExtras.getSerializable("NativeBindCardsRequest");

                                // A request that is present but null cancels the screen rather
                                // than sending an empty bind.
                                if (bindCardsRequest == null) {
                                    LogUtils2.debugEnabled.booleanValue();
                                    cancelAndFinish();
                                } else {
                                    bindCardsRequest.payPalZeroBindAgreementFlag = true;
                                    bindCardsRequest.BAToken = baToken;
                                    String requestJson = JsonUtils.toJson(bindCardsRequest);
                                    agreementSender.bindCards(requestJson);
                                    notifyCashierReady();
                                }
                            }
                        }

                    }
                    // Returning true stops the WebView from loading the marker URL itself; the
                    // decline branch does the same.
                    return true;
                }
                //不同意协议
                else if (url.contains("paypaldisagree//com.hihonor.id")) {
                    Point point = new Point();
                    point.setAppId(CashierTracker.appId);
                    point.setBizOrderNo(CashierTracker.maskSensitive(bizOrderNo));
                    point.setPayTool("PayPal");
                    point.setSource(sceneFrom);
                    CashierTracker.sendEvent("ips_disagree_agreement", CashierTracker.toMap(point));
                    cancelAndFinish();
                    return true;
                }

                // Any other URL gets the default handling.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Success is counted only for the agreement page URL, not for other pages loaded
                // along the way.
                if (TextUtils.equals(url, agreementPageUrl)) {
                    CashierTracker.reportAddPayToolPageLoadSuccess(sceneFrom, bizOrderNo,
                            "PayPal");
                }
            }

            // WebResourceError needs API 23, so this handler is marked with that level. The
            // numeric error code is reported as a string.
            @Override
            @RequiresApi(api = 23)
            public void onReceivedError(WebView view, WebResourceRequest request,
                                        WebResourceError error) {
                super.onReceivedError(view, request, error);
                CashierTracker.reportAddPayToolPageLoadFail(sceneFrom,
                        "PayPal", String.valueOf(error.getErrorCode()));
            }

            // Reports the HTTP status as text, for example 404 as "404". This callback fires for
            // sub-resources as well as the main page.
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                            WebResourceResponse webResourceResponse) {
                super.onReceivedHttpError(view, request, webResourceResponse);
                CashierTracker.reportAddPayToolPageLoadFail(sceneFrom,
                        "PayPal",
                        String.valueOf(webResourceResponse.getStatusCode()));
            }

            // The parent handler runs first, and by default it cancels the load. The primary SSL
            // error code is then reported.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                CashierTracker.reportAddPayToolPageLoadFail(sceneFrom,
                        "PayPal",
                        String.valueOf(error.getPrimaryError()));
            }

        };
        if (!(view instanceof WebView)) {
            view.setWebViewClient(client);
        } else {
            NBSWebLoadInstrument.setWebViewClient(view, client);
        }
    }

    /**
     * 底层返回
     */
    @Override
    public final void onBackPressed() {
        // Back is treated as a cancel: the exit is tracked and the caller gets RESULT_CANCELED
        // instead of the default back handling.
        LogUtils2.logDebugText("closePage");
        CashierTracker.reportAddPayToolBack(bizOrderNo,
                "PayPal", sceneFrom);
        cancelAndFinish();
    }

    /**
     * Home-key listening covers only the visible period. It starts here with the order, scene and
     * page name, and stops in onStop.
     */
    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        startHomeKeyListen(bizOrderNo, sceneFrom, "AddPayPal");
        NBSAppInstrumentation.activityStartEndIns();
    }

    /**
     * Touch and key events go to the instrumentation agent before normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A home press gets the same tracking and cancel as back.
     */
    @Override
    public final void onHomeSelected() {
        LogUtils2.logDebugText("closePage");
        CashierTracker.reportAddPayToolBack(bizOrderNo,
                "PayPal", sceneFrom);
        cancelAndFinish();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
        stopHomeKeyListen();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Fills the fields and the scene's request from the launch extras. A null intent or null
     * extras finishes the activity before anything is parsed.
     */
    private void dealIntent() {
        LogUtils2.logDebugChunks("dealIntent");
        try {
            Intent intent = getIntent();
            if (intent == null) {
                finish();
                return;
            }
            intentExtras = intent.getExtras();
            if (intentExtras == null) {
                LogUtils2.logChunks("Bundle is null");
                finish();
                return;
            }
        } catch (Exception e) {
            LogUtils2.logChunks("checkPrivacy intent exception:" + e.getMessage());
        }
        // Decides which request is built; any scene value other than the two handled leaves both
        // requests empty.
        sceneFrom = intentExtras.getString("scene_from");
        if (TextUtils.equals(sceneFrom, "cashier")) {
            cashierData = (UnionNativeCashierData) intentExtras
                    .getSerializable("cashierData");
            // Fields are copied one for one from the cashier data, and tradeOrderNo and outTradeNo
            // both take the out trade number. Fixed values then set the PayPal bank and channel
            // codes, the UTF-8 charset, the RSA sign type and the agree and cancel marker URLs.
            if (!ValidationUtils.isEmpty(cashierData)) {
                subscribeRequest.setSign(cashierData.getSign());
                subscribeRequest.setCustomerNo(cashierData.getCustomerNo());
                subscribeRequest.setMerchantNo(cashierData.getMerchantNo());
                subscribeRequest.setRequestTime(cashierData.getRequestTime());
                subscribeRequest.setFromScene("cashier");
                subscribeRequest.setRegionCode(cashierData.getRegionCode());
                subscribeRequest.setProductCode(cashierData.getProductCode());
                subscribeRequest.setTradeOrderNo(cashierData.getOutTradeNo());
                subscribeRequest.setAppVersion(cashierData.getAppVersion());
                subscribeRequest.setBizOrderDate(cashierData.getBizOrderDate());
                subscribeRequest.setBizOrderNo(cashierData.getBizOrderNo());
                subscribeRequest.setCurrency(cashierData.getCurrency());
                subscribeRequest.setFreePayType(cashierData.getFreePayType());
                subscribeRequest.setPayType(cashierData.getPayType());
                subscribeRequest.setCustomerType(cashierData.getCustomerType());
                subscribeRequest.setPaySource(cashierData.getPaySource());
                subscribeRequest.setSubject(cashierData.getSubject());
                subscribeRequest.setGoods(cashierData.getGoods());
                subscribeRequest.setLan(cashierData.getLan());
                subscribeRequest.setTradeAgreementParam(cashierData.getTradeAgreementParam());
                subscribeRequest.setDesignatePi(cashierData.getDesignatePi());
                subscribeRequest.setExpiryTime(cashierData.getExpiryTime());
                subscribeRequest.setErrorReturnUrl(cashierData.getErrorReturnUrl());
                subscribeRequest.setMemberId(cashierData.getMemberId());
                subscribeRequest.setRenewalAmount(cashierData.getRenewalAmount());
                subscribeRequest.setNotifyUrl(cashierData.getNotifyUrl());
                subscribeRequest.setOrderType(cashierData.getOrderType());
                subscribeRequest.setRiskInfo(cashierData.getRiskInfo());
                subscribeRequest.setOutTradeNo(cashierData.getOutTradeNo());
                subscribeRequest.setTradeDescription(cashierData.getTradeDescription());
                subscribeRequest.setTradeAmount(cashierData.getTradeAmount());
                subscribeRequest.setVersion(cashierData.getVersion());
                subscribeRequest.setBankCode("PayPal");
                subscribeRequest.setChannelCode("PayPal");
                subscribeRequest.setCharset("UTF-8");
                subscribeRequest.setSignType("RSA");
                subscribeRequest.setReturnUrl("paypalagree//com.hihonor.id");
                subscribeRequest.setCancelUrl("paypaldisagree//com.hihonor.id");
            }
        } else if (TextUtils.equals(sceneFrom, "account_paypal")) {
            // Boolean extras read as false when absent. These values are used only in the message
            // that sendBindResultToIap builds.
            firstAddNewBankCard = intentExtras.getBoolean("first_add_new_bank_card");
            usingBindedCard = intentExtras.getBoolean("using_binded_card");
            payPwdIsSet = intentExtras.getBoolean("pay_pwd_is_set");
            verifyToken = intentExtras.getString("verify_token");
            authToken = intentExtras.getString("authToken");
            // Logs only whether the token is present, not its value.
            LogUtils2.logDebugChunks("dealIntent authToken present = " + !TextUtils.isEmpty(authToken));

            if (intentExtras.containsKey("NativeBindCardsRequest")) {
                bindCardsRequest = (NativeBindCardsRequest)
                        intentExtras.getSerializable("NativeBindCardsRequest");
                if (bindCardsRequest != null) {
                    // This request carries the account scene name and a fixed version of "3.0",
                    // while the cashier request copies its version from the cashier data.
                    String scene = sceneFrom;
                    if (!ValidationUtils.isEmpty(bindCardsRequest)) {
                        agreementRequest.setSign(bindCardsRequest.sign);
                        agreementRequest.setCustomerNo(bindCardsRequest.customerNo);
                        agreementRequest.setMerchantNo(bindCardsRequest.merchantNo);
                        agreementRequest.setTradeOrderNo(bindCardsRequest.outTradeNo);
                        agreementRequest.setRequestTime(bindCardsRequest.timestamp);
                        agreementRequest.setFromScene(scene);
                        agreementRequest.setRegion(bindCardsRequest.regionCode);
                        agreementRequest.setBankCode("PayPal");
                        agreementRequest.setChannelCode("PayPal");
                        agreementRequest.setCharset("UTF-8");
                        agreementRequest.setVersion("3.0");
                        agreementRequest.setSignType("RSA");
                        agreementRequest.setReturnUrl("paypalagree//com.hihonor.id");
                        agreementRequest.setCancelUrl("paypaldisagree//com.hihonor.id");
                    }
                }
            }
        }
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    /**
     * Clears all WebView cookies when the screen is destroyed, so a later agreement page starts
     * without cookies from this session. The removal is asynchronous and reports to
     * BooleanValueCallback.
     */
    @Override
    public final void onDestroy() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookies(new BooleanValueCallback());
        super.onDestroy();
    }
}
