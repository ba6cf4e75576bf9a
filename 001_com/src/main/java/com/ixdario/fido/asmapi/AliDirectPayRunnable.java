/*
 * Runs an Alipay SDK payment for one order string and sends the SDK result map to
 * AlipayMessageHandler. That handler is bound to the main looper, so the PaymentObserver given
 * here is called on the main thread. The activity is held only weakly, so a pending payment does
 * not keep it alive. If the activity has been collected, run returns without paying or notifying
 * anyone.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.os.Looper;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.hihonor.it.ips.cashier.common.api.PaymentObserver;
import com.hihonor.it.ips.logger.entrance.LogUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * <p><b>功能描述：</b>AliDirectPayRunnable</p>
 */
@NBSInstrumented
public final class AliDirectPayRunnable implements Runnable {

    private static final String TAG = "AliDirectPayRunnable";

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    public final String payOrderInfo;

    public final WeakReference<Activity> activityRef;
    
    public final PaymentObserver paymentObserver;

    public final AlipayMessageHandler messageHandler;

    public AliDirectPayRunnable(String payOrderInfo, Activity activity, PaymentObserver paymentObserver) {
        // Bound to the main looper whatever thread builds this runnable, so handleMessage and the
        // observer callback always run on the main thread.
        this.messageHandler = new AlipayMessageHandler(this, Looper.getMainLooper());
        this.payOrderInfo = payOrderInfo;
        this.activityRef = new WeakReference<>(activity);
        this.paymentObserver = paymentObserver;
    }

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        Activity activity = activityRef.get();
        // 处理activity被回收
        if (activity == null) {
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }
        PayTask alipayTask = new PayTask(activity);
        // The returned map is what AlipayMessageHandler later splits into status, result and memo.
        Map<String, String> result = alipayTask.payV2(payOrderInfo, false);
        LogUtil.info(TAG, "alipay result = " + result.toString());
        Message msg = new Message();
        msg.what = AlipayMessageHandler.ALIPAY_RESPONSE_HANDLER;
        msg.obj = result;
        messageHandler.sendMessage(msg);
        // The instrumentation post-hook is called on both exit paths, matching the single
        // preRunMethod call at entry.
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
