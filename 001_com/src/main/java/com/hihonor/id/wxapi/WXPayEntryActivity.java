/*
 * Receives WeChat payment callbacks: the IWXAPI built in onCreate parses each incoming intent and
 * calls onReq or onResp here. A pay response is repackaged as String extras and sent to the
 * cashier's WeChat pay bridge activity, while a request is dropped by finishing at once.
 */
package com.hihonor.id.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.ixdario.fido.asmapi.DialogHelper2;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付的主入口
 */
@NBSInstrumented
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXPayEntryActivity";
    public IWXAPI api;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        LogX.i(TAG, "onCreate", true);
        super.onCreate(savedInstanceState);
        DialogHelper2.markWindowPrivate(this);
        // Uses the same app id string and signature-check flag as WXEntryActivity.
        api = WXAPIFactory.createWXAPI(this, getString(R.string.weixin_app_id_honorid), true);
        api.handleIntent(getIntent(), this);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogX.i(TAG, "onNewIntent", true);
        super.onNewIntent(intent);
        setIntent(intent);
        // finish runs after dispatch whatever the callback type, so a response that onResp does
        // not forward still closes the activity on this path.
        api.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        int payType = baseResp.getType();
        LogX.i(TAG, "type = " + payType, true);

        //支付结果交给收银台的微信支付中间界面处理
        if (payType == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Intent intent = new Intent();
            intent.setClassName(getPackageName(), "com.hihonor.it.ips.cashier.wechatpay.ui.WeChatPayBridgeActivity");
            LogX.i(TAG, "errCode = " + baseResp.errCode + " errMsg = " + baseResp.errStr, true);
            // Both values become strings so the bridge gets the same String extras as the other
            // senders: errCode 0 becomes "0", and a null errStr becomes the text "null".
            intent.putExtra("errCode", String.valueOf(baseResp.errCode));
            intent.putExtra("errMsg", String.valueOf(baseResp.errStr));
            intent.putExtra("payType", payType);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Instrumentation hook only; the key event still goes to the platform handler and its
        // result is returned.
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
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
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
}
