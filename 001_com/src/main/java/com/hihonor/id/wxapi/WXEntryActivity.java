/*
 * Receives WeChat SDK callbacks and routes them: a type-4 request and a type-19 mini-program
 * response go to cashier screens in this package, a failed response is broadcast in-process as a
 * cancelled WeChat login, and a successful SendAuth response leaves its code on the
 * ApplicationContext singleton. onCreate and onNewIntent both hand the intent to the IWXAPI, which
 * calls back onReq or onResp here, and each of those paths ends in finish().
 */
package com.hihonor.id.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.ixdario.fido.asmapi.DialogHelper2;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.util.JsonUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

@NBSInstrumented
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXEntryActivity";

    public IWXAPI api;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        LogX.i(TAG, "onCreate", true);
        super.onCreate(savedInstanceState);
        DialogHelper2.markWindowPrivate(this);
        // True turns on the SDK's signature check; the api must exist before handleIntent runs,
        // and onNewIntent and onResp reuse it.
        api = WXAPIFactory.createWXAPI(this, getString(R.string.weixin_app_id_honorid), true);
        api.handleIntent(getIntent(), this);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogX.i(TAG, "onNewIntent", true);
        super.onNewIntent(intent);
        // Keeps getIntent in step with the intent being handled.
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }


    @Override
    public void onReq(BaseReq baseReq) {
        int payType = baseReq.getType();
        LogX.i(TAG, "onReq type = " + payType, true);

        //订阅类型，调起具体支付类型的页面
        if (payType == 4) {
            Intent intent = new Intent();
            intent.setClassName(getPackageName(), "com.hihonor.it.ips.cashier.wechatpay.ui.WeChatPayBridgeActivity");
            intent.putExtra("errCode", "100");
            intent.putExtra("errMsg", "subscription");
            intent.putExtra("payType", payType);
            startActivity(intent);
        }

        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        int payType = baseResp.getType();
        LogX.i(TAG, "onResp type = " + payType, true);

        // 小程序返回的结果
        if (payType == 19) {
            WXLaunchMiniProgram.Resp miniProgramResp = (WXLaunchMiniProgram.Resp) baseResp;
            Intent intent = new Intent();
            intent.setPackage(getPackageName());
            intent.setAction("com.hihonor.action.cashierPayActivity");
            // Fields map by name: an extMsg of {"errCode":"0","errStr":"ok"} gives the extras
            // errCode "0" and errMsg "ok".
            ExtMsg extMsg = JsonUtil.jsonToBean(miniProgramResp.extMsg, ExtMsg.class);
            // 启动收银台的界面
            intent.putExtra("errCode", extMsg.errCode);
            intent.putExtra("errMsg", extMsg.errStr);
            intent.putExtra("payType", payType);
            startActivity(intent);
            finish();
            return;
        }

        // Any non-zero code reports RESULT_CANCELED through LocalBroadcastManager, which reaches
        // only receivers in this process.
        if (baseResp.errCode != 0) {
            Intent intent = new Intent();
            intent.setAction("com.hihonor.hnid.third.ACTION_WEIXIN_LOGIN_RESP");
            intent.putExtra("third_account_type", HnAccountConstants.ThirdAccountType.WEIXIN);
            intent.putExtra("resultCode", Activity.RESULT_CANCELED);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            //退出注册
            api.unregisterApp();
            finish();
            return;
        }

        // Reached only with errCode 0; other successful types finish without storing anything.
        if (baseResp instanceof SendAuth.Resp) {
            final String code = ((SendAuth.Resp) baseResp).code;
            // Kept on the singleton so the code outlives this activity, which finishes next.
            ApplicationContext.getInstance().setWeiXinCode(code);
        }

        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This override and the lifecycle overrides below only report to NBS instrumentation, then
        // keep the platform behaviour.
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

    @Keep
    public class ExtMsg {
        public String errCode;
        public String errStr;
    }
}
