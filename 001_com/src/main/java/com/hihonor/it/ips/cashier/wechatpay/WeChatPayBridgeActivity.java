/*
 * Runs as a short-lived activity that launches a WeChat payment and later routes the result back
 * to the cashier. On creation it turns the serialized channel_pay_params map into a JSON string
 * and, by pay_type, sends either a direct PayReq or a business webview request to the WeChat SDK,
 * then finishes. Any other pay_type is handled as a return: the errCode extra is saved to shared
 * preferences and the cashier task is brought forward. Most lifecycle overrides just wrap the
 * superclass calls with instrumentation hooks.
 */
package com.hihonor.it.ips.cashier.wechatpay;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentActivity;

import com.hihonor.it.ips.cashier.common.log.LogWrapper;
import com.hihonor.it.ips.cashier.common.model.storage.DataCache;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridges the cashier and the WeChat pay SDK.
 *
 */
@NBSInstrumented
public class WeChatPayBridgeActivity extends FragmentActivity {
    private static final String TAG = "WeChatPayBridgeActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        LogWrapper.info(TAG, "onCreate");

        // A missing extras bundle or any exception from the pay calls lands in the outer catch,
        // which logs it and finishes the activity.
        try {
            Intent intent = getIntent();
            Bundle bundle = intent.getExtras();
            String payType = bundle.getString("pay_type");
            Object payParams = bundle.getSerializable("channel_pay_params");
            JSONObject jsonObject = new JSONObject();
            String paramsMap = "";
            try {
                // Only a Map payload is converted; anything else, or a failed put, leaves
                // paramsMap as the empty string, which makes both pay methods throw when parsing
                // it.
                if (payParams instanceof Map<?, ?>) {
                    Map<String, Object> stringMap = (Map<String, Object>) payParams;
                    for (String key : stringMap.keySet()) {
                        jsonObject.put(key, stringMap.get(key));
                    }
                    paramsMap = jsonObject.toString();
                }
            } catch (Exception ignore) {
                // ignore
            }

            if ("IPS_WXPAY_DIRECT".equals(payType)) {
                LogWrapper.debug(TAG, "wechat direct pay start");
                payDirect(paramsMap);
                finish();
            } else if ("IPS_WXPAY_SUBSCRIPTION".equals(payType)) {
                LogWrapper.debug(TAG, "wechat subscription pay start");
                paySubscription(paramsMap);
                finish();
            } else {
                // finish() inside returnToCashierPage does not stop this method, so the
                // finished-payment flag is still set afterwards.
                returnToCashierPage(intent);
                DataCache.getInstance().setHasFinishedPayment(true);
            }
        } catch (Exception e) {
            finish();
            LogWrapper.error(TAG, "failed:" + e.getMessage());
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Copies the WeChat pay fields from the JSON by their lowercase keys; missing keys become
     * empty strings rather than errors, and the same appid both creates the API and fills the
     * request.
     */
    public final void payDirect(String params) throws JSONException {
        JSONObject jsonObject = new JSONObject(params);
        IWXAPI api =
            WXAPIFactory.createWXAPI(WeChatPayBridgeActivity.this, jsonObject.optString("appid",
                ""));
        PayReq req = new PayReq();
        req.appId = jsonObject.optString("appid", "");
        req.partnerId = jsonObject.optString("partnerid", "");
        req.sign = jsonObject.optString("sign", "");
        req.prepayId = jsonObject.optString("prepayid", "");
        req.packageValue = jsonObject.optString("package", "");
        req.nonceStr = jsonObject.optString("noncestr", "");
        req.timeStamp = jsonObject.optString("timestamp", "");
        api.sendReq(req);
    }

    /**
     * Unlike payDirect, getString makes pre_entrustweb_id and appid mandatory: a missing key
     * throws JSONException before any request is sent.
     */
    public final void paySubscription(String params) throws JSONException {
        JSONObject jsonObject = new JSONObject(params);

        String preEntrustWebId = jsonObject.getString("pre_entrustweb_id");
        String appId = jsonObject.getString("appid");
        IWXAPI api = WXAPIFactory.createWXAPI(WeChatPayBridgeActivity.this, appId);
        WXOpenBusinessWebview.Req req = new WXOpenBusinessWebview.Req();
        // The business type value is passed to the SDK as given, and pre_entrustweb_id is the only
        // query parameter forwarded.
        req.businessType = 12;
        HashMap<String, String> queryInfoMap = new HashMap<>();
        queryInfoMap.put("pre_entrustweb_id", preEntrustWebId);
        req.queryInfo = queryInfoMap;
        api.sendReq(req);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        LogWrapper.info(TAG, "onDestroy");
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        LogWrapper.info(TAG, "onRestart");
        // When the user comes back to this activity after leaving it, for example by switching to
        // WeChat, it closes at once instead of being shown again.
        finish();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);

        super.onStart();

        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);

        super.onResume();

        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogWrapper.info(TAG, "onNewIntent");
        // A non-null delivered intent is passed back as an OK result to whoever started this
        // activity; the activity finishes either way.
        if (null != intent) {
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        NBSGestureInstrument.dispatchTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    public final void returnToCashierPage(Intent intent) {
        LogWrapper.info(TAG, "returnToCashierPage");
        SharedPreferences sharedPreferences =
                getApplicationContext().getSharedPreferences("ips_file",
                                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (editor != null) {
            // Stores the errCode extra, possibly null, under sync_bank_return_code in the private
            // ips_file preferences; apply writes it asynchronously.
            editor.putString("sync_bank_return_code", intent.getStringExtra("errCode"));
            editor.apply();
        }
        ActivityManager mActivityManager = (ActivityManager)
                WeChatPayBridgeActivity.this.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks =
                mActivityManager.getRunningTasks(Integer.MAX_VALUE);
        // Scans running tasks for one whose top activity name matches the cashier activity name
        // cached in DataCache, and moves the first match to the front; if none matches, the
        // activity just finishes.
        for (ActivityManager.RunningTaskInfo taskInfo : tasks) {
            LogWrapper.debug(TAG, "taskName：" + taskInfo.topActivity.getClassName());
            if (TextUtils.equals(taskInfo.topActivity.getClassName(),
                DataCache.getInstance().getCashierPayActivityName())) {
                LogWrapper.debug(TAG, "move cashier task to front");
                mActivityManager.moveTaskToFront(taskInfo.id, 0);
                break;
            }
        }
        finish();
    }
}
