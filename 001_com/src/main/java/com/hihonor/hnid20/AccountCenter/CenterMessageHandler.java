package com.hihonor.hnid20.AccountCenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class CenterMessageHandler extends Handler {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    private final CenterActivity activity;

    public CenterMessageHandler(CenterActivity activity, Looper mainLooper) {
        super(mainLooper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        NBSRunnableInstrumentation.preRunMethod(this);
        super.handleMessage(msg);
        // Codes 1 and 4 pass msg.obj as a String together with a flag that is true when arg1 is 0,
        // then refresh the adapter. For example, arg1 = 0 gives true and arg1 = 1 gives false.
        // Codes 6 and 7 pass msg.obj as a String or a Boolean with no refresh. Code 5 only
        // refreshes, and code 2 goes to the activity's sync handling. An obj of the wrong type
        // throws ClassCastException at the cast.
        switch (msg.what) {
            case 1:
                LogX.i("CenterActivity", "HIDE_OR_SHOW_PROGRESS, need show badge: " + (msg.arg1 == 0), true);
                CenterActivity.getListAdapter(activity).I((String) msg.obj, (msg.arg1 == 0));
                CenterActivity.notifyAdapterDataChanged(activity);
                break;
            case 4:
                LogX.i("CenterActivity", "HIDE_OR_SHOW_RED_HOT, need show badge: " + (msg.arg1 == 0), true);
                CenterActivity.getListAdapter(activity).K((String) msg.obj, (msg.arg1 == 0));
                CenterActivity.notifyAdapterDataChanged(activity);
                break;
            case 6:
                CenterActivity.getListAdapter(activity).G((String) msg.obj);
                break;
            case 7:
                CenterActivity.getListAdapter(activity).k((Boolean) (msg.obj));
                break;
            case 5:
                CenterActivity.notifyAdapterDataChanged(activity);
                break;
            case 2:
                CenterActivity.handleSyncMessage(activity, msg);
                break;
            default:
                break;
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
