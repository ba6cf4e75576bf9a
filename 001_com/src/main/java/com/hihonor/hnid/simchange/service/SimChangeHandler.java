/*
 * Handles the service's delayed messages on the main looper. SIM_CHANGE_CHECK_MESSAGE starts
 * CheckSimStateCase on the use case thread pool with the cached account. Its SimStateCallback
 * holds this handler so that it can reach the service afterwards. Any other message, such as
 * INIT_MESSAGE, stops the service.
 */
package com.hihonor.hnid.simchange.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.usecase.accountcenter.CheckSimStateCase;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Runs the delayed SIM state check for the service, or stops it for any other message.
 */
@NBSInstrumented
public class SimChangeHandler extends Handler {
    private static final String TAG = "SimChangeService";

    /**
     * Read by SimStateCallback to go on with the phone check or to stop the service.
     */
    final SimChangeService service;

    public SimChangeHandler(SimChangeService service, Looper mainLooper) {
        super(mainLooper);
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (SimChangeService.SIM_CHANGE_CHECK_MESSAGE == msg.what) {
            Context context = ApplicationContext.getInstance().getContext();
            // With no application context the check is skipped and the service is left running.
            if (context == null) {
                return;
            }
            LogX.w(TAG, "checkIsSimChange", true);
            HnAccount hnAccount = HnIDMemCache.getInstance(context).getHnAccount();
            new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).execute(
                    new CheckSimStateCase(), new CheckSimStateCase.RequestValues(hnAccount),
                    new SimStateCallback(this));
        } else {
            service.stopSelf();
            LogX.i(TAG, "no need check stopSelf", true);
        }
    }
}
