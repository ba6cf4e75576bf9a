/*
 * Runs an order request behind a transparent screen. It reads header and body bundles from the
 * launching intent, checks them, and drives a two-step asynchronous chain through Dispatcher.
 * onCreate validates the input, stores the bundles and the price flag in fields, shows a loading
 * dialog and dispatches an environment check. checkEnvCallback then dispatches the order creation,
 * and orderCallback returns its result. Failures end in finishWithError, and both exits set
 * RESULT_OK with the real outcome in result_api_exception, while the overridden finish dismisses
 * the loading dialog.
 */
package com.hihonor.iap.core.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.ixdario.fido.asmapi.AnalyticsDataManager;
import com.hihonor.iap.core.dispatcher.Dispatcher;
import com.hihonor.iap.core.dispatcher.IapPurchaseInnerCallback;
import com.hihonor.iap.core.res.R;
import com.hihonor.iap.core.utils.ErrorUtils;
import com.hihonor.iap.core.utils.HiAnayticsUtils;
import com.hihonor.iap.framework.aidl.IapMessage;
import com.hihonor.iap.framework.data.ApiException;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.Serializable;
import java.util.HashMap;

/**
 * iap 支付入口用于启动外部透明弹框入口
 */

@NBSInstrumented
public class IapPurchaseTokenActivity extends BaseIapActivity {

    public static final int resultCode = 0;

    /**
     * First callback of the chain. A null exception or an error code of 0 counts as success. It
     * then reads hasPrice and both bundles, so onCreate must set these fields before dispatching
     * msg_check_env_ready.
     */
    public final IapPurchaseInnerCallback checkEnvCallback = new IapPurchaseInnerCallback() {
        @Override
        public void onResult(ApiException e, Bundle bundle) {
            IapLogUtils.printlnDebug("IapPurchaseTokenActivity",
                    "check env exception = " + e);
            if (e != null && e.errorCode != 0) {
                finishWithError(e, bundle);
            } else {
                IapMessage message;
                // Example: a body map holding price 500L sends the with-price message; a missing
                // price, 0L or an Integer sends the plain one.
                if (hasPrice) {
                    message = new IapMessage("msg_create_product_order_with_price_intent",
                            headerBundle, bodyBundle);
                } else {
                    message = new IapMessage("msg_create_product_order_intent",
                            headerBundle, bodyBundle);
                }
                Dispatcher.self().dispatchInCore(message, orderCallback);
            }
        }
    };
    /**
     * Last step of the chain. On success the dispatcher's bundle is returned unchanged as
     * result_bundle; a nonzero error code finishes with that exception.
     */
    public final IapPurchaseInnerCallback orderCallback = new IapPurchaseInnerCallback() {
        @Override
        public void onResult(ApiException e, Bundle bundle) {
            IapLogUtils.printlnDebug("IapPurchaseTokenActivity", "order callBack exception = " + e);
            if (e != null && e.errorCode != 0) {
                finishWithError(e, bundle);
            } else {
                setResultWithRawData(bundle);
            }
        }
    };

    /**
     * Written in onCreate before any dispatch and read later by checkEnvCallback.
     */
    public boolean hasPrice;
    public Bundle headerBundle;
    public Bundle bodyBundle;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        HiAnayticsUtils.reportOrderStartPoint("iap_create_order_start","iap_create_order_method_pay_flow");
        Intent intent = getIntent();
        // A missing intent, a missing bundle, or a body without a HashMap each end with error
        // 80104 and an empty result bundle.
        if (null == intent) {
            finishWithError(ErrorUtils.generateApiException(80104),
                    new Bundle());
            // Each early return ends the create timing itself, because it exits before the final
            // call of the method.
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        // These locals shadow the fields, so the fields stay unset unless both bundles pass the
        // null check below.
        Bundle headerBundle = null;
        Bundle bodyBundle = null;

        // Reading an extra can throw while unparcelling. The failure is only logged, the bundle
        // stays null, and the check below turns that into an error result.
        try {
            headerBundle = intent.getBundleExtra("iap_header");
        } catch (Exception e) {
            IapLogUtils.printlnDebug("IapPurchaseTokenActivity",
                    "header bundle error:" + e.getMessage());
        }

        try {
            bodyBundle = intent.getBundleExtra("iap_body");
        } catch (Exception e) {
            IapLogUtils.printlnDebug("IapPurchaseTokenActivity",
                    "body bundle error:" + e.getMessage());
        }
        if (null == headerBundle || null == bodyBundle) {
            finishWithError(ErrorUtils.generateApiException(80104),
                    new Bundle());
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        this.bodyBundle = bodyBundle;
        this.headerBundle = headerBundle;

        Serializable serializable = bodyBundle.getSerializable("message_body_data");
        if (!(serializable instanceof HashMap)) {
            finishWithError(ErrorUtils.generateApiException(80104),
                    new Bundle());
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        HashMap<String, Object> serializable1 = (HashMap<String, Object>) serializable;
        Object price = serializable1.get("price");
        hasPrice = false;
        // Only a boxed Long above zero counts as a price; an Integer or Double of the same amount
        // leaves hasPrice false.
        if (price instanceof Long && (Long) price > 0) {
            hasPrice = true;
        }

        IapLogUtils.printlnDebug("IapPurchaseTokenActivity", "with price = " + hasPrice);
        // The header is changed in place, so is_game and any traceId travel with both dispatched
        // messages.
        this.headerBundle.putBoolean("is_game", true);
        String traceId = AnalyticsDataManager.getCurrentInstance().getCashierTotal();
        if (!TextUtils.isEmpty(traceId)) {
            this.headerBundle.putString("traceId", traceId);
        }

        // The dialog stays up across both asynchronous steps until finish dismisses it.
        showLoadingDialog(false, R.string.iap_loading);

        IapMessage message1 = new IapMessage("msg_check_env_ready", this.headerBundle, this.bodyBundle);
        Dispatcher.self().dispatchInCore(message1, checkEnvCallback);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * A transparent background and app bar let the launching screen show through behind the
     * loading dialog.
     */
    @Override public int getBackgroundDrawableId() {
        return android.R.color.transparent;
    }

    @Override public int getAppBarBgColorResId() {
        return android.R.color.transparent;
    }

    @Override public void setActionBarTheme() {
    }

    @Override public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    private void setResultWithRawData(Bundle resultData) {
        Intent mIntent = new Intent();
        mIntent.putExtra("result_bundle", resultData);
        mIntent.putExtra("result_api_exception", ErrorUtils.generateApiException(0));
        HiAnayticsUtils.reportPayProcessEvent(0,"iap_create_order_end");
        // Both success and error return RESULT_OK. The real outcome is in
        // result_api_exception.
        setResult(RESULT_OK, mIntent);
        finish();
    }

    public void finishWithError(ApiException e, Bundle resultData) {
        Intent mIntent = new Intent();
        mIntent.putExtra("result_api_exception", e);
        mIntent.putExtra("result_bundle", resultData);
        setResult(RESULT_OK, mIntent);
        // The reported code and message come from the exception, whereas the success path reports
        // code 0.
        HiAnayticsUtils.reportPayProcessEvent(e.errorCode,e.message);
        finish();
    }

    @Override public void finish() {
        // Every exit goes through here, including the early error returns in onCreate, so the
        // loading dialog is dismissed on each of them.
        dismissLoading();
        super.finish();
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
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }
}
