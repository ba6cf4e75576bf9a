/*
 * Broadcast receiver that forwards the status-bar click action to a listener it holds only weakly,
 * so it does not keep that listener alive. Null intents and all other actions are ignored.
 */
package com.huawei.hwid.ui.common;

import android.content.Context;
import android.content.Intent;

import com.huawei.hwid.common.util.log.LogX;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;

import java.lang.ref.WeakReference;

public class StatusBarBroadcastReceiver extends SafeBroadcastReceiver {

    public static final String TAG = "StatusBarBroadcast";
    public static final String ACTION_CLICK_STATUS_BAR = "com.huawei.intent.action.CLICK_STATUSBAR";

    public interface IStatusBarListener {
        void handleStatusBarClick();
    }

    /**
     * Once the listener has been garbage collected, get returns null and clicks are dropped
     * without notice.
     */
    public WeakReference<IStatusBarListener> mListener;

    public StatusBarBroadcastReceiver(IStatusBarListener listener) {
        this.mListener = new WeakReference<IStatusBarListener>(listener);
    }

    @Override
    public void onReceiveMsg(Context context, Intent intent) {

        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        // Only this action is handled, and the click is logged before the listener is called.
        if (ACTION_CLICK_STATUS_BAR.equals(action)) {
            LogX.i(TAG, "click status bar", true);
            if (mListener != null) {
                IStatusBarListener statusBar = mListener.get();
                if (statusBar != null) {
                    statusBar.handleStatusBarClick();
                }
            }
        }
    }
}
