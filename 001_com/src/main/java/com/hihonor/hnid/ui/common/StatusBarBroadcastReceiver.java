/*
 * Broadcast receiver that reacts only to the status-bar click action and forwards it to one
 * listener. The listener is held through a WeakReference, so registering this receiver does not
 * keep that listener alive. Once the listener is collected, clicks are dropped silently.
 */
package com.hihonor.hnid.ui.common;

import android.content.Context;
import android.content.Intent;

import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.secure.android.common.intent.SafeBroadcastReceiver;

import java.lang.ref.WeakReference;

public class StatusBarBroadcastReceiver extends SafeBroadcastReceiver {
    private static final String TAG = "StatusBarBroadcast";

    public static final String ACTION_CLICK_STATUS_BAR = "com.hihonor.intent.action.CLICK_STATUSBAR";

    private WeakReference<IStatusBarListener> mListener;

    public StatusBarBroadcastReceiver(IStatusBarListener listener) {
        mListener = new WeakReference(listener);
    }

    @Override
    public void onReceiveMsg(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        // Every other action, including a null one, is ignored; equals on the constant avoids a
        // null check on action.
        if (ACTION_CLICK_STATUS_BAR.equals(action)) {
            LogX.i(TAG, "click status bar", true);
            if (mListener != null) {
                IStatusBarListener listener = mListener.get();
                if (listener != null) {
                    listener.handleStatusBarClick();
                }
            }
        }
    }

    /**
     * Implemented by screens that react to a status-bar tap.
     */
    public interface IStatusBarListener {
        void handleStatusBarClick();
    }
}
