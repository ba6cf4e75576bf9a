/*
 * Handles messages for StartUpGuideLoginActivity and writes straight into its fields. Message 100
 * carries the list of previously signed-in names in obj and builds the history UI. Message 10001
 * shows or hides the QR view according to IpCountryUtil.getScanSdkCfg and, on oversea builds, sets
 * up the out_privacy layout. Other codes are passed only to the superclass.
 */
package com.hihonor.hnid.ui.extend.setting;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.IpCountryUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.ArrayList;

@NBSInstrumented
public class StartUpGuideLoginHandler extends Handler {
    public transient NBSRunnableInspect nbsHandler;

    private final StartUpGuideLoginActivity loginActivity;

    public StartUpGuideLoginHandler(StartUpGuideLoginActivity loginActivity) {
        this.nbsHandler = new NBSRunnableInspect();
        this.loginActivity = loginActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        NBSRunnableInstrumentation.preRunMethod(this);
        if (msg.what == 100) {
            // The raw cast needs obj to be an ArrayList; any other type throws ClassCastException
            // here.
            loginActivity.mLoginedNames = (ArrayList) msg.obj;
            loginActivity.initHistoryUI();
        } else if (msg.what == 10001) {
            LogX.i("StartUpGuideLoginActivity", "handleMessage -- DOWNLOAD_GLOBAL_FILES", true);
            // A null QR view is only logged, and the oversea layout step below still runs.
            if (null != loginActivity.mQrView) {
                if (IpCountryUtil.getScanSdkCfg()) {
                    loginActivity.mQrView.setVisibility(View.VISIBLE);
                } else {
                    loginActivity.mQrView.setVisibility(View.INVISIBLE);
                }
            } else {
                LogX.i("StartUpGuideLoginActivity", "handleMessage -- DOWNLOAD_GLOBAL_FILES  mQrView is null", true);
            }
            if (Features.isOverSeaVersion()) {
                HwTextView outmall = loginActivity.findViewById(R.id.out_privacy);
                loginActivity.initOutMallLayout(outmall, loginActivity.mAppName, loginActivity.mClientId, loginActivity.mPrivacyURL);
            }
        }
        // Every message, whether handled here or not, also goes to super.handleMessage between the
        // NBS pre and post calls.
        super.handleMessage(msg);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
