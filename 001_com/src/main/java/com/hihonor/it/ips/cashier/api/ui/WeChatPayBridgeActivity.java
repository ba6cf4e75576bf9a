/*
 * Short-lived activity that passes a payment request to the WeChat open SDK, or hands a returned
 * payment result back to the cashier screen, and then finishes. onCreate reads the intent's "type"
 * extra. "pay" turns a serialized HashMap of order fields into a PayReq. "contractPay" sends a
 * business web view request carrying a pre-entrust id. Any other value is treated as a returned
 * result: its errCode is saved in shared preferences under sync_bank_return_code, and the task
 * whose top activity is CashierPayActivity is brought to the front. The lifecycle overrides wrap
 * the framework calls in NBS instrumentation hooks; onNewIntent and onRestart simply close the
 * activity.
 */
package com.hihonor.it.ips.cashier.api.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentActivity;

import com.hihonor.it.ips.logger.entrance.LogUtil;
import com.ixdario.fido.asmapi.SpUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

/**
 * This activity as bridge for WeChat pay.
 */

@NBSInstrumented
public class WeChatPayBridgeActivity extends FragmentActivity {
    private static final String TAG = "WeChatPayBridgeActivity";

    /**
     * method to return cashier
     *
     * @param data
     *            the intent with the return result
     */
    public final void returnToCashier(Intent data) {
        LogUtil.info(TAG, "returnToCashierPage");
        Context context = this.getApplicationContext();
        // A missing "errCode" extra yields null, which skips the preference write below.
        Object returnCode = data.getStringExtra("errCode");
        // The non-short-circuit | evaluates both checks. The code is stored only when context and
        // code are both non-null; otherwise the task switch and finish below still run.
        if (!(context == null | returnCode == null)) {
            // store the return code so the cashier page can read it
            SpUtils.init(context);
            SharedPreferences.Editor editor = SpUtils.sharedPreferences.edit();
            // Picks the typed put that matches the value's runtime class, with a Gson JSON string
            // as the fallback for any other type.
            if (returnCode instanceof String) {
                editor.putString("sync_bank_return_code", (String) returnCode);
            } else if (returnCode instanceof Integer) {
                editor.putInt("sync_bank_return_code", (Integer) returnCode);
            } else if (returnCode instanceof Boolean) {
                editor.putBoolean("sync_bank_return_code", (Boolean) returnCode);
            } else if (returnCode instanceof Float) {
                editor.putFloat("sync_bank_return_code", (Float) returnCode);
            } else if (returnCode instanceof Long) {
                editor.putLong("sync_bank_return_code", (Long) returnCode);
            } else {
                editor.putString("sync_bank_return_code", SpUtils.gson.toJson(returnCode));
            }
            // apply commits the edit to memory at once and writes it to disk in the background.
            editor.apply();
        }
        ActivityManager systemService = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for as many running tasks as the system returns. The loop moves
        // the first task whose top activity is CashierPayActivity to the front, and break stops at
        // that match; if none matches, no task moves.
        for (ActivityManager.RunningTaskInfo info : systemService.getRunningTasks(Integer.MAX_VALUE)) {
            LogUtil.debug(TAG, "taskName：" + info.topActivity.getClassName());
            if (info.topActivity.getClassName().equals("com.hihonor.it.ips.cashier.api.ui.CashierPayActivity")) {

                LogUtil.debug(TAG, "move cashier task to front");
                systemService.moveTaskToFront(info.id, 0);
                break;
            }
        }
        // Runs whether or not a cashier task was found, so this activity never stays open after
        // handling a result.
        finish();
    }

    /**
     * start to pay with wxx
     *
     * @param params
     *            the transaction info with wxx
     */
    public final void startWeChatPay(HashMap params) {
        LogUtil.info(TAG, "start to weChatPay");
        // Each request field defaults to "" when its key is absent. A key present with a null
        // value gives null, and a non-String value throws ClassCastException, which onCreate's
        // catch turns into finish().
        String appId = "";
        if (params.containsKey("appid")) {
            appId = (String) params.get("appid");
        }
        String partnerid = "";
        if (params.containsKey("partnerid")) {
            partnerid = (String) params.get("partnerid");
        }

        String sign = "";
        if (params.containsKey("sign")) {
            sign = (String) params.get("sign");
        }

        String prepayid = "";
        if (params.containsKey("prepayid")) {
            prepayid = (String) params.get("prepayid");
        }

        String packagevalue = "";
        if (params.containsKey("package")) {
            packagevalue = (String) params.get("package");
        }

        String nonceStr = "";
        if (params.containsKey("noncestr")) {
            nonceStr = (String) params.get("noncestr");
        }

        String timeStamp = "";
        // Map keys are lower case and map to PayReq fields, for example "noncestr" to nonceStr and
        // "package" to packageValue.
        if (params.containsKey("timestamp")) {
            timeStamp = (String) params.get("timestamp");
        }
        // The API object is created for the appid taken from the map, which is "" when that key is
        // missing.
        IWXAPI api = WXAPIFactory.createWXAPI(this, appId);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerid;
        req.sign = sign;
        req.prepayId = prepayid;
        req.packageValue = packagevalue;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        // The request is handed to the WeChat SDK and the activity finishes right away, without
        // waiting for any reply.
        api.sendReq(req);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate. activityCreateEndIns at the end closes it and is
        // reached even after the catch.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        LogUtil.info(TAG, "onCreate");
        if (getIntent() == null) {
            finish();
        }
        Intent data = getIntent();
        try {
            String type = data.getStringExtra("type");
            // TextUtils.equals accepts null, so an intent with no "type" extra falls through to
            // returnToCashier.
            if (TextUtils.equals(type, "pay")) {
                Bundle bundle = data.getBundleExtra("data");
                // A missing "data" bundle or "formInputs" map leads to an exception here or in
                // startWeChatPay, and the catch below ends the activity.
                HashMap formInputs = (HashMap) bundle.getSerializable("formInputs");
                startWeChatPay(formInputs);
            } else if (TextUtils.equals(type, "contractPay")) {
                String appid = data.getStringExtra("appid");
                String prepayid = data.getStringExtra("pre_entrustweb_id");
                LogUtil.info(TAG, "start to contractPay");
                IWXAPI api = WXAPIFactory.createWXAPI(this, appid);
                WXOpenBusinessWebview.Req req1 = new WXOpenBusinessWebview.Req();
                req1.businessType = 12;
                HashMap<String, String> queryInfo = new HashMap<String, String>();
                // The pre-entrust id is sent as the only queryInfo entry.
                queryInfo.put("pre_entrustweb_id", prepayid);
                req1.queryInfo = queryInfo;
                api.sendReq(req1);
                finish();
            } else {
                returnToCashier(data);
            }
        } catch (Exception e) {
            // Any exception from the branches above closes the activity before its message is
            // logged.
            finish();
            LogUtil.error(TAG, "failed:" + e.getMessage());
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.info(TAG, "onDestroy");
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.info(TAG, "onNewIntent");
        if (intent != null) {
            // A non-null new intent becomes the RESULT_OK result for whoever started this activity
            // for a result. The activity finishes either way.
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        LogUtil.info(TAG, "onRestart");
        // Returning to this activity after leaving it closes it instead of showing it again.
        finish();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The gesture hook sees each touch event before normal dispatch handles it.
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // The state monitor is told before super.onStart, and the start-end hook runs after it.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // The state monitor records the stop before the framework's onStop runs.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
