/*
 * Main-thread handler that applies background results to the login screen held in loginActivity.
 * Message 100 delivers the list of previously logged-in names and rebuilds the history UI. Message
 * 10001 rebuilds the QR view and, on overseas builds, also the privacy and mall layout. Each
 * dispatch is wrapped in paired instrumentation begin and end calls.
 */
package com.hihonor.hnid.ui.extend.setting;

import android.os.Handler;
import android.os.Message;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.ArrayList;

@NBSInstrumented
class LoginHandler extends Handler {
    public transient NBSRunnableInspect nbsHandler;
    final StartUpGuideLoginActivity loginActivity;

    public LoginHandler(StartUpGuideLoginActivity startUpGuideLoginActivity) {
        nbsHandler = new NBSRunnableInspect();
        loginActivity = startUpGuideLoginActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        // This begin hook and the end hook after super.handleMessage must stay paired. A return
        // added between them would skip the end hook for that message.
        NBSRunnableInstrumentation.preRunMethod(this);
    	StartUpGuideLoginActivity activity = loginActivity;
        if (msg.what == 100) {
            activity.mLoginedNames = (ArrayList)msg.obj;
            activity.initHistoryUI();
        }else if (msg.what == 10001) {
        	
            LogX.i("StartUpGuideLoginActivity",
                    "handleMessage -- DOWNLOAD_GLOBAL_FILES",
                    true);
            
            activity.initQrView();
            if (Features.isOverSeaVersion()) {
	        	HwTextView textView = (HwTextView) activity.findViewById(R.id.out_privacy);
	            activity.initOutMallLayout(textView, activity.mAppName, activity.mClientId, activity.mPrivacyURL);
        	}
        }
        super.handleMessage(msg);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
