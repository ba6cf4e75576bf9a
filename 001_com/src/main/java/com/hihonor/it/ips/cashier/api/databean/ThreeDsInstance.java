/*
 * Drives the 3DS2 verification step of a card payment through one lazily created, shared instance.
 * initAdyen3dsComponent builds an Adyen 3DS2 component once, then reuses it until
 * reset3DSComponent clears it. When the component produces a result, the details are packed into a
 * VerifyPayRequest, together with the stored payment data and trade number, and posted to
 * paymentNotify by threeDsVerify. dealRedirect does the same for a redirect return URI, but reads
 * the trade number and payment data from SpUtils. getComponentHandleAction turns the payments
 * response into an Action, and initWorldpay3DS posts a body to verifyPayments.
 */
package com.hihonor.it.ips.cashier.api.databean;

import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.adyen.checkout.adyen3ds2.Adyen3DS2Component;
import com.adyen.checkout.adyen3ds2.Adyen3DS2Configuration;
import com.adyen.checkout.components.model.payments.response.Action;
import com.adyen.checkout.components.model.payments.response.Threeds2ChallengeAction;
import com.adyen.checkout.components.model.payments.response.Threeds2FingerprintAction;
import com.adyen.checkout.core.api.Environment;
import com.hihonor.it.ips.cashier.common.utils.SystemUtils;
import com.ixdario.fido.asmapi.CashierTracker;
import com.ixdario.fido.asmapi.ClickSpanHelper;
import com.ixdario.fido.asmapi.JsonUtils;
import com.ixdario.fido.asmapi.LogUtils;
import com.ixdario.fido.asmapi.NativePayApi;
import com.ixdario.fido.asmapi.CashierHttpApi;
import com.ixdario.fido.asmapi.ResultCallback4;
import com.ixdario.fido.asmapi.SpUtils;
import com.ixdario.fido.asmapi.ThreeDsVerifyCallback;
import com.ixdario.fido.asmapi.VerifyCallback;
import com.ixdario.fido.asmapi.VerifyPaymentsCallback;
import com.ixdario.fido.asmapi.VerifyResponseCallback2;
import com.ixdario.fido.asmapi.VerifyResponseCallback3;
import com.google.gson.internal.LinkedTreeMap;
import com.hihonor.it.ips.cashier.api.ui.AddNewBankCardActivity;
import com.hihonor.it.ips.cashier.api.ui.CashierPayActivity;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 3DS2.0单例
 *
 */
public class ThreeDsInstance {
    /**
     * TAG
     */
    private static final String TAG = "ThreeDsInstance";

    /**
     * ADYEN_3DS2_USER_CANCEL
     */
    private static final String ADYEN_3DS2_USER_CANCEL = "Challenge canceled.";

    /**
     * Adyen3DS2 config
     */
    private Adyen3DS2Configuration adyen3DS2Configuration;

    /**
     * Adyen3DS2 component
     */
    private Adyen3DS2Component m3DSComponent;

    /**
     * payment info
     */
    private String mPaymentData;

    /**
     * trade No
     */
    private String mTradeNum;

    /**
     * instance
     */
    private static volatile ThreeDsInstance threeDsInstance;

    /**
     * getInstance
     *
     * @return ThreeDsInstance
     */
    public static ThreeDsInstance getInstance() {
        // Double-checked locking: once the instance exists, the unlocked check skips the lock. The
        // volatile field makes other threads see a fully built object.
        if (threeDsInstance == null) {
            //设置同步锁，防止多线程同时修改数据
            synchronized (ThreeDsInstance.class) {
                // Checked again under the lock, so two threads that both passed the first check
                // still create only one instance.
                if (threeDsInstance == null) {
                    threeDsInstance = new ThreeDsInstance();
                }
            }
        }
        return threeDsInstance;
    }

    /**
     * The observer captures sign, callback and activity when it is registered. It reads
     * mPaymentData and mTradeNum each time a result arrives, so those two reflect the latest
     * initAdyen3dsComponent call.
     */
    private void init3DSObserve(FragmentActivity activity, final String sign, IThreeDsCallback callback) {
        // 3DS2.0 listener
        m3DSComponent.observe(activity,
                threeDsComponentData -> {
                    LogUtils.logDebugText("init3DSObserve onChanged");
                    JSONObject jsonObject = threeDsComponentData.getDetails();
                    // A result without details is ignored: nothing is sent and no loading is
                    // shown.
                    if (jsonObject != null) {
                        VerifyPayRequest verifyPayRequest = new VerifyPayRequest();
                        verifyPayRequest.setDetails(jsonObject.toString());
                        verifyPayRequest.setPaymentData(mPaymentData);
                        verifyPayRequest.setPaymentNo(mTradeNum);
                        verifyPayRequest.setSign(sign);
                        boolean isCashierPay = activity instanceof CashierPayActivity;
                        LogUtils.logDebugChunks("init3DSObserve isCashierPayActivity : " + isCashierPay);
                        // Only these two activity types trigger verification. The cast requires
                        // the activity to implement VerifyCallback, or it throws
                        // ClassCastException.
                        if (isCashierPay || activity instanceof AddNewBankCardActivity) {
                            String passedPaymentsNotifyJson = JsonUtils.toJson(verifyPayRequest);
                            threeDsVerify(passedPaymentsNotifyJson, (VerifyCallback) activity);
                            // Loading is shown only after the request has been queued.
                            callback.show3DsLoading();
                        }
                    }
                });
    }

    /**
     * Sends the 3DS verification details to the payment notify api
     *
     * @param json verification request json
     * @param verifyCallback callback receiving the result
     */
    private void threeDsVerify(String json, VerifyCallback verifyCallback) {
        // Wraps the JSON in a request body and posts it to paymentNotify asynchronously. The
        // outcome reaches verifyCallback through ThreeDsVerifyCallback, wrapped in
        // VerifyResponseCallback2.
        LogUtils.logDebugChunks("threeDsVerify");
        RequestBody body = ClickSpanHelper.createJsonBody(json);
        NativePayApi nativePayApi = NativePayApi.INSTANCE;
        ThreeDsVerifyCallback verifyResultCallback = new ThreeDsVerifyCallback(verifyCallback);
        LogUtils.logDebugChunks("paymentNotify");
        CashierHttpApi httpApi = nativePayApi.httpClient;
        // If the shared HTTP client has not been set, the error is reported at once on the calling
        // thread and nothing is sent.
        if (httpApi == null) {
            verifyResultCallback.onError("http api is null");
        } else {
            httpApi.paymentNotify(body).enqueue(new VerifyResponseCallback2(verifyResultCallback));
        }
    }

    /**
     * initAdyen3dsComponent
     *
     * @param activity activity
     * @param params   params
     * @param callback callback
     * @return Adyen3DS2Component
     */
    public Adyen3DS2Component initAdyen3dsComponent(
            FragmentActivity activity, Adyen3dsParams params, IThreeDsCallback callback) {
        String paymentData = params.getPaymentData();
        String payType = params.getPayType();
        String source = params.getSource();
        String sign = params.getSign();
        LogUtils.logDebugText("initAdyen3dsComponent sign = " + sign);
        // The trade number and payment data are overwritten on every call, even when the component
        // is reused, because the result observer reads them later.
        mTradeNum = params.getTradeNum();

        Adyen3DS2EventListener adyen3DS2EventListener = params.getAdyen3DS2EventListener();
        mPaymentData = paymentData;
        LogUtils.logDebugChunks(
                new StringBuilder().append("initAdyen3dsComponent Adyen3DS2Component = ")
                        .append(m3DSComponent).toString());
        // init 3DS2.0 component
        if (m3DSComponent == null) {
            // On reuse no observers are added again, so payType, source, sign, callback and
            // listener from the first call remain in effect until reset3DSComponent.
            LogUtils.logDebugChunks("initAdyen3dsComponent m3DSComponent is null");
            // The configuration must exist before PROVIDER.get, which consumes it.
            initAdyen3DS2Configuration(activity);
            m3DSComponent = Adyen3DS2Component.PROVIDER.get(activity, activity.getApplication(),
                    adyen3DS2Configuration);
            // processor error
            m3DSComponent.observeErrors(activity, componentError -> {
                String errorText = new StringBuilder().append("componentError = ")
                        .append(componentError.getErrorMessage()).toString();
                componentError.getException();
                LogUtils.logChunks(errorText);
                // 3DS2.0 component load failed
                CashierTracker.report3dsComponentLoadFail(
                        mTradeNum,
                        "ADYEN",
                        payType,
                        source,
                        componentError.getErrorMessage());
                // Only the exact message "Challenge canceled." counts as a user cancel. Other
                // errors are tracked and dismiss the loading without telling the listener.
                if (TextUtils.equals(componentError.getErrorMessage(), ADYEN_3DS2_USER_CANCEL)) {
                    LogUtils.logDebugChunks("3DS2 cancel");
                    adyen3DS2EventListener.onUserCancel();
                }
                // Loading is dismissed for every component error, cancel or not.
                callback.dismiss3DsLoading();
            });
            // 3DS2.0 listener
            init3DSObserve(activity, sign, callback);
        }

        return m3DSComponent;
    }

    /**
     * A debug build gets the test key with Environment.TEST. Any other build gets the production
     * key with Environment.EUROPE. Both keys come from the local config.
     */
    private void initAdyen3DS2Configuration(FragmentActivity activity) {
        // set adyen 3ds2.0 config
        if (SystemUtils.isDebug(activity)) {
            LogUtils.logDebugChunks("initAdyen3dsComponent isDebug");
            String adyenTestKey = IPSConfigInstance.getInstance().getLocalConfig(activity).getAdyenTestKey();
            adyen3DS2Configuration =
                    new Adyen3DS2Configuration.Builder(activity, adyenTestKey)
                            .setEnvironment(Environment.TEST)
                            .build();
        } else {
            LogUtils.logDebugChunks("initAdyen3dsComponent isProduct");
            String adyenProductKey =
                    IPSConfigInstance.getInstance().getLocalConfig(activity).getAdyenProductKey();
            adyen3DS2Configuration =
                    new Adyen3DS2Configuration.Builder(activity, adyenProductKey)
                            .setEnvironment(Environment.EUROPE)
                            .build();
        }
    }

    /**
     * dealRedirect
     *
     * @param activity activity
     * @param sign     sign
     * @param uri      uri
     * @param callback callback
     */
    public void dealRedirect(FragmentActivity activity, Uri uri, final String sign, IThreeDsCallback callback) {
        // Unlike the observer path, the trade number and payment data are read from the SpUtils
        // keys "trade_num" and "payment_data", so they must have been stored before the redirect
        // returns.
        LogUtils.logDebugText("dealRedirect sign = " + sign);

        JSONObject jsonObject = new JSONObject();
        try {
            String mdFromUri = uri.getQueryParameter("MD");
            String paResFromUri = uri.getQueryParameter("PaRes");
            String redirectResultFromUri = uri.getQueryParameter("redirectResult");
            // redirectResult takes precedence. For example, "?redirectResult=abc&MD=x" yields
            // {"redirectResult":"abc"}, and MD and PaRes are used only when redirectResult is
            // empty or absent.
            if (!TextUtils.isEmpty(redirectResultFromUri)) {
                jsonObject.put("redirectResult", redirectResultFromUri);
            } else {
                jsonObject.put("MD", mdFromUri);
                jsonObject.put("PaRes", paResFromUri);
            }
        } catch (UnsupportedOperationException | NullPointerException e) {
            // For a null or non-hierarchical URI the exception is caught and the details stay an
            // empty JSON object. The verify request is still sent.
            LogUtils.logDebugText(
                    new StringBuilder().append("dealRedirect catch exception\uff1a")
                            .append(e.getMessage())
                            .toString());
        } catch (JSONException e) {
            LogUtils.logDebugMessage(
                    new StringBuilder().append("Json Error: ").append(e.getMessage()).toString());
        }

        String tradeNum = (String) SpUtils.getValue(activity, "trade_num");
        LogUtils.logDebugChunks(new StringBuilder().append("tradeNum = ")
                .append(tradeNum).toString());
        VerifyPayRequest verifyPayRequest = new VerifyPayRequest();
        verifyPayRequest.setDetails(jsonObject.toString());
        verifyPayRequest.setPaymentData((String) SpUtils.getValue(activity, "payment_data"));
        verifyPayRequest.setPaymentNo(tradeNum);
        verifyPayRequest.setSign(sign);
        String passedPaymentsNotifyJson = JsonUtils.toJson(verifyPayRequest);
        // Here the activity is cast to VerifyCallback without a type check, so every caller must
        // pass an activity implementing it.
        threeDsVerify(passedPaymentsNotifyJson, (VerifyCallback) activity);
        callback.show3DsLoading();
    }

    /**
     * Builds a 3DS2 fingerprint or challenge action from the gson map returned by the payments call;
     * returns null for any other type.
     */
    public Action getComponentHandleAction(Object object) {
        // For example, a map with type "threeDS2Challenge", token "t" and paymentData "p" yields a
        // Threeds2ChallengeAction with token "t" and paymentData "p". A non-map object, a missing
        // type or any other type value yields null.
        Action action = null;
        if (object instanceof LinkedTreeMap) {
            LinkedTreeMap<String, Object> linkedTreeMap =
                    (LinkedTreeMap<String, Object>) object;
            if (linkedTreeMap.containsKey("type")) {
                // A non-String value under "type" throws ClassCastException here.
                String type = ((String) linkedTreeMap.get("type"));

                LogUtils.logDebugChunks(new StringBuilder().append("threeDsPaySuccess : type = ")
                        .append(type)
                        .toString());

                LogUtils.logDebugChunks(
                        new StringBuilder().append("threeDsPaySuccess : token = ")
                                .append(((String) linkedTreeMap.get("token")))
                                .toString());

                if (TextUtils.equals(type, "threeDS2Fingerprint")) {
                    action = new Threeds2FingerprintAction(((String) linkedTreeMap.get("token")));
                } else if (TextUtils.equals(type, "threeDS2Challenge")) {
                    action = new Threeds2ChallengeAction(((String) linkedTreeMap.get("token")));
                }
                // Type, payment data and method type are copied only onto an action that was
                // actually built.
                if (action != null) {
                    action.setType(type);
                    action.setPaymentData(((String) linkedTreeMap.get("paymentData")));
                    action.setPaymentMethodType(((String) linkedTreeMap.get("paymentMethodType")));
                }
            }
        }
        return action;
    }

    /**
     * reset3DSComponent
     */
    public void reset3DSComponent() {
        // The next initAdyen3dsComponent then builds a new component and registers observers with
        // the new call's arguments.
        m3DSComponent = null;
    }

    /**
     * initWorldpay3DS
     *
     * @param bodyJson body json
     * @param callback callback
     * @param iThreeDsCallback 3DS loading callback
     */
    public void initWorldpay3DS(String bodyJson, ResultCallback4 callback, IThreeDsCallback iThreeDsCallback) {
        // Posts the body to verifyPayments asynchronously and delivers the outcome to callback
        // through VerifyPaymentsCallback, wrapped in VerifyResponseCallback3.
        LogUtils.logDebugChunks(new StringBuilder().append("json = ").append(bodyJson).toString());
        RequestBody body = ClickSpanHelper.createJsonBody(bodyJson);
        NativePayApi nativePayApi = NativePayApi.INSTANCE;
        VerifyPaymentsCallback verifyPaymentsCallback = new VerifyPaymentsCallback(callback);
        LogUtils.logDebugChunks("verifyPayments");
        CashierHttpApi httpApi = nativePayApi.httpClient;
        if (httpApi == null) {
            verifyPaymentsCallback.onError("http api is null");
        } else {
            httpApi.verifyPayments(body).enqueue(new VerifyResponseCallback3(verifyPaymentsCallback));
        }
        // Loading is shown on both branches, after the request is queued or after the error is
        // reported.
        iThreeDsCallback.show3DsLoading();
    }

    /**
     * Adyen3DS2EventListener
     */
    public interface Adyen3DS2EventListener {
        /**
         * onUserCancel
         */
        void onUserCancel();
    }
}
