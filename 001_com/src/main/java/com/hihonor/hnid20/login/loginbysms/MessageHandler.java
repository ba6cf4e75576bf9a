/*
 * Delivers loaded history accounts to the SMS login activity: a message with what 100 carries an
 * ArrayList of HistoryAccountData, which is stored on the activity before initHistoryUI builds the
 * history UI from it.
 */
package com.hihonor.hnid20.login.loginbysms;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.hihonor.hnid.common.account.HistoryAccountData;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.ArrayList;

@NBSInstrumented
public class MessageHandler extends Handler
{
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    
    private final LoginOrRegisterBySmsActivity outerActivity;
    
    public MessageHandler(LoginOrRegisterBySmsActivity outerActivity, Looper looper)
    {
        // Messages run on the supplied looper's thread, so initHistoryUI runs there rather than on
        // the sender's thread.
        super(looper);
        this.outerActivity = outerActivity;
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg)
    {
        NBSRunnableInstrumentation.preRunMethod(this);
        // Loaded history accounts arrive here from the background thread
        if (msg.what == 100)
        {
            // The field is set before initHistoryUI so the UI reads the new list.
            outerActivity.historyAccounts = (ArrayList<HistoryAccountData>) msg.obj;
            outerActivity.initHistoryUI();
        }
        super.handleMessage(msg);
        // Closes the instrumentation bracket opened by preRunMethod.
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
