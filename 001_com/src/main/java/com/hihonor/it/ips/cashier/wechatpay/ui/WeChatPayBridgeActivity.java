/*
 * Serves as a short-lived step between the cashier and WeChat. onCreate turns the
 * channel_pay_params map into JSON. For the direct pay type it sends a WeChat pay request, and for
 * the subscription type it sends a business-webview request, finishing in both cases. For any
 * other pay_type, including none, it stores the intent's errCode under the shared key, brings the
 * cashier task to the front and marks the payment finished. onNewIntent hands the new intent back
 * as the result, and onRestart closes the page. The lifecycle overrides wrap the super calls in
 * instrumentation begin and end hooks.
 */
package com.hihonor.it.ips.cashier.wechatpay.ui;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentActivity;

import com.hihonor.it.ips.cashier.common.model.storage.DataCache;
import com.hihonor.it.ips.cashier.common.model.storage.SharedHelper;
import com.hihonor.it.ips.logger.entrance.LogUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信支付中转页面
 */
@SuppressLint("LongLogTag")
@NBSInstrumented
public class WeChatPayBridgeActivity extends FragmentActivity {

    private static final String TAG = "WeChatPayBridgeActivity";
    private static final String KEY_PAY_TYPE = "pay_type";
    private static final String KEY_PAY_PARAM = "channel_pay_params";
    private static final String PAYMENT_PRODUCT_CHINA_WECHAT_PAY_DIRECT = "IPS_WXPAY_DIRECT";
    private static final String PAYMENT_PRODUCT_CHINA_WECHAT_PAY_SUBSCRIPTION = "IPS_WXPAY_SUBSCRIPTION";
    /**
     * These JSON keys are read in invokeWechatPay and copied one by one into the PayReq fields.
     */
    private static final String MERCHANT_NAME_IN_WECHAT = "appid";
    private static final String PARTNER_ID_IN_WECHAT = "partnerid";
    private static final String SIGN_IN_WECHAT = "sign";
    private static final String PREPAY_ID_IN_WECHAT = "prepayid";
    private static final String PACKAGE_IN_WECHAT = "package";
    private static final String NONCE_IN_WECHAT = "noncestr";
    private static final String TIME_STAMP_IN_WECHAT = "timestamp";
    /**
     * Shared with WechatPayment, which reads and removes this value in doPostPaymentActions.
     */
    private static final String KEY_SYNC_CALLBACK = "sync_bank_return_code";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Paired with activityCreateEndIns below; the catch does not rethrow, so the end hook also
        // runs after a failure.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        LogUtil.info(TAG, "onCreate");

        // Missing extras or bad JSON thrown by the invoke methods all end here: the page finishes
        // and the message is logged.
        try {
            Intent intent = getIntent();
            Bundle extras = intent.getExtras();
            String payType = extras.getString(KEY_PAY_TYPE);
            Serializable paymentParams = extras.getSerializable(KEY_PAY_PARAM);
            JSONObject jsonObject = new JSONObject();
            String jsonString = "";
            // If the params are not a Map, jsonString stays "", and new JSONObject("") in the
            // invoke methods throws a JSONException that the outer catch handles.
            try {
                if (paymentParams instanceof Map) {
                    Map<String, Object> map = (Map<String, Object>) paymentParams;
                    for (String key : map.keySet()) {
                        jsonObject.put(key, map.get(key));
                    }
                    jsonString = jsonObject.toString();
                }
            } catch (Exception ignored) {
                ;
            }
            if (PAYMENT_PRODUCT_CHINA_WECHAT_PAY_DIRECT.equals(payType)) {
                LogUtil.debug(TAG, "wechat direct pay start");
                invokeWechatPay(jsonString);
                // sendReq hands the request to WeChat, so this page closes right away instead of
                // waiting.
                finish();
            } else if (PAYMENT_PRODUCT_CHINA_WECHAT_PAY_SUBSCRIPTION.equals(payType)) {
                LogUtil.debug(TAG, "wechat subscription pay start");
                invokeWechatSubscription(jsonString);
                finish();
            } else {
                // 设置同步回调
                returnToCashierPage(intent);
                DataCache.getInstance().setHasFinishedPayment(true);
            }
        } catch (Exception e) {
            finish();
            LogUtil.error(TAG, "failed:" + e.getMessage());
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.info(TAG, "onNewIntent");
        // A null intent sets no result, but the page still finishes.
        if (intent != null) {
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        LogUtil.info(TAG, "onRestart");
        // Returning to this page, for example after leaving WeChat, closes it at once.
        finish();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.info(TAG, "onDestroy");
    }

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

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    // 拉起微信单次支付
    public void invokeWechatPay(String param) throws JSONException {
        JSONObject jsonObject = new JSONObject(param);
        // optString turns any missing field into "" instead of throwing, so a partial payload is
        // still sent to WeChat.
        IWXAPI api = WXAPIFactory.createWXAPI(this, jsonObject.optString(MERCHANT_NAME_IN_WECHAT, ""));
        PayReq req = new PayReq();
        req.appId = jsonObject.optString(MERCHANT_NAME_IN_WECHAT, "");
        req.partnerId = jsonObject.optString(PARTNER_ID_IN_WECHAT, "");
        req.sign = jsonObject.optString(SIGN_IN_WECHAT, "");
        req.prepayId = jsonObject.optString(PREPAY_ID_IN_WECHAT, "");
        req.packageValue = jsonObject.optString(PACKAGE_IN_WECHAT, "");
        req.nonceStr = jsonObject.optString(NONCE_IN_WECHAT, "");
        req.timeStamp = jsonObject.optString(TIME_STAMP_IN_WECHAT, "");
        api.sendReq(req);
    }

    // 拉起微信预授权
    public void invokeWechatSubscription(String param) throws JSONException {
        JSONObject jsonObject = new JSONObject(param);
        // Unlike direct pay, getString throws if pre_entrustweb_id or appid is missing; onCreate
        // catches that and finishes.
        String preEntrustwebId = jsonObject.getString("pre_entrustweb_id");
        String appId = jsonObject.getString("appid");

        IWXAPI api = WXAPIFactory.createWXAPI(this, appId);

        WXOpenBusinessWebview.Req req = new WXOpenBusinessWebview.Req();

        req.businessType = 12;

        // The query info carries only the pre_entrustweb_id from the payload.
        HashMap<String, String> queryInfo = new HashMap<String, String>();
        queryInfo.put("pre_entrustweb_id", preEntrustwebId);
        req.queryInfo = queryInfo;
        api.sendReq(req);
    }

    /**
     * 微信支付点击返回，返回到支付收银台页面
     *
     * @param intent 拉起微信返回结果intent
     */
    public void returnToCashierPage(Intent intent) {
        LogUtil.info(TAG, "returnToCashierPage");
        // 设置同步回调
        SharedHelper sharedHelper = SharedHelper.getInstance();
        if (Objects.nonNull(sharedHelper)) {
            // Whatever errCode holds is stored, and WechatPayment maps it; for example "0" means
            // success and "-2" means cancelled.
            sharedHelper.put(KEY_SYNC_CALLBACK, intent.getStringExtra("errCode"));
        }
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos =
                activityManager.getRunningTasks(Integer.MAX_VALUE);
        for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTaskInfos) {
            LogUtil.debug(TAG, "taskName：" + runningTaskInfo.topActivity.getClassName());
            if (TextUtils.equals(runningTaskInfo.topActivity.getClassName(),
                    DataCache.getInstance().getCashierPayActivityName())) {
                LogUtil.debug(TAG, "move cashier task to front");
                activityManager.moveTaskToFront(runningTaskInfo.id, 0);
                break;
            }
        }
        finish();
    }
}
