/*
 * Runs the manager's delayed notify on the manager's background looper: a message with what 1
 * triggers a change notification and a data-sync notify with the red-tip-change reason. The
 * instrumentation calls bracket the body so it is measured as one run.
 */
package com.hihonor.hnid;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.datasync.DataSyncHelper;
import com.hihonor.hnid.common.datasync.DataSyncReason;
import com.hihonor.hnid.common.util.BaseUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class RedTipHandler extends Handler {

	final SettingRedTipManager manager;

    public RedTipHandler(SettingRedTipManager settingredtipmanager, Looper looper) {
        super(looper);
        manager = settingredtipmanager;
    }

    @Override
    public void handleMessage(Message message) {
    	NBSRunnableInstrumentation.preRunMethod(this);
        super.handleMessage(message);
        // Only code 1 is acted on; it must match the notify code the manager posts, and other
        // codes pass through with no effect.
        if (message.what == 1) {
        	BaseUtil.notifyChange(ApplicationContext.getInstance().getContext());
            DataSyncHelper.notify(ApplicationContext.getInstance().getContext(), DataSyncReason.RED_TID_CHANGE);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }

	public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
}
