/*
 * Dispatches messages on the given looper to verification-code callbacks on the activity: timeout
 * checks, showing a code that was read, refreshing the retrieve button, re-enabling confirm,
 * clearing the error tip and showing the soft keyboard. Each dispatch is bracketed by NBS
 * instrumentation calls, and any Throwable from a callback is logged and swallowed so it does not
 * propagate out of the looper.
 */
package com.hihonor.hnid20.welmevia.verify;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * 处理验证码弹框的超时检查、短信验证码显示、重新获取倒计时及按钮状态
 */
@NBSInstrumented
public class VerifyMessageHandler extends Handler {
    private static final String TAG = "VerifyWelmeViaActivity";

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    public final VerifyWelmeViaActivity activity;

    /**
     * Callbacks run on the thread that owns the given looper.
     */
    public VerifyMessageHandler(VerifyWelmeViaActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        NBSRunnableInstrumentation.preRunMethod(this);
        try {
            switch (msg.what) {
                case VerifyWelmeViaActivity.CHECK_AUTH_CODE_TIMEOUT:
                    activity.checkAuthCodeTimeout();
                    break;
                case VerifyWelmeViaActivity.SHOW_AUTH_CODE:
                    activity.onAuthCodeRead(msg);
                    break;
                case VerifyWelmeViaActivity.REFRESH_BUTTON:
                    activity.refreshRetrieveButton();
                    break;
                case VerifyWelmeViaActivity.BUTTON_RESUME:
                    activity.confirmButton.setEnabled(true);
                    activity.showErrorTip(null);
                    break;
                case VerifyWelmeViaActivity.CLEAR_ERROR_TIP:
                    activity.clearErrorTip();
                    break;
                case VerifyWelmeViaActivity.SHOW_SOFT_INPUT:
                    activity.showSoftInput();
                    break;
                // Unrecognized what values fall through and only reach the base handler.
                default:
                    break;
            }
            super.handleMessage(msg);
        } catch (Throwable e) {
            // Only the exception's class name is logged, not its message or stack trace.
            LogX.i(TAG, "mHandler error " + e.getClass().getSimpleName(), true);
        }
        // Sits after the catch, so it pairs with preRunMethod even when a callback throws.
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
