/*
 * Activity opened with a callback URI. It reads the "errCode" query parameter, passes it to
 * CashierPayActivity as an intent extra of the same name, and then finishes. The remaining
 * lifecycle overrides only wrap the base-class calls with NBS instrumentation begin/end and
 * state-monitor calls.
 */
package com.hihonor.it.ips.cashier.api.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.HashMap;

@NBSInstrumented
public class AlipayMiniProgramCallbackActivity extends BaseIpsActivity {
    /**
     * Result code to Chinese description table, filled afresh in every onCreate; codes run from
     * "0000" (request sent) to "9999" (other error).
     */
    public HashMap<String, String> resultMessages = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        Log.i("AliPayResultActivity", "onCreate");

        super.onCreate(savedInstanceState);

        resultMessages.put("0000", "支付请求发送成功。商户订单是否成功支付应该以商户后台收到支付结果。");
        resultMessages.put("1000", "用户取消支付");
        resultMessages.put("1001", "参数错误");
        resultMessages.put("1002", "网络连接错误");
        resultMessages.put("1003", "支付客户端未安装");
        resultMessages.put("2001", "订单处理中，支付结果未知(有可能已经支付成功)，请通过后台接口查询订单状态");
        resultMessages.put("2002", "订单号重复");
        resultMessages.put("2003", "订单支付失败");
        resultMessages.put("9999", "其他支付错误");

        // If getData() is null, or the URI is not hierarchical, getQueryParameter throws. The
        // catch below only logs, so nothing is forwarded and finish() is not reached.
        if (getIntent() != null) {
            try {
                Uri responseData = getIntent().getData();
                // Null when the URI has no errCode parameter; that null is still forwarded as the
                // extra.
                String errCode = responseData.getQueryParameter("errCode");
                responseData.getQueryParameter("errStr");
                Log.i("AliPayResultActivity", "errCode " + errCode);
                Intent intent = new Intent(this, CashierPayActivity.class);
                intent.putExtra("errCode", errCode);
                startActivity(intent);

                // Finishing right after launching the cashier screen takes this callback screen
                // off the back stack.
                finish();
            } catch (Exception e) {
                Log.e("AliPayResultActivity", "error:" + e.getMessage());
                Log.e("AliPayResultActivity", "pay result get err");
            }
        }
        // Closes the create trace started at the top of onCreate; it runs after both the success
        // and the exception paths.
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
