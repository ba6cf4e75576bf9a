/*
 * A FingerAuthActivity that verifies the guardian's account instead of the signed-in user. Its
 * lifecycle, key and touch overrides only bracket the superclass calls with instrumentation begin
 * and end calls. prepareGuardianVerify reads the cached account and user info. It fails with a
 * result code and finishes, or it points the verification at the guardian and stores the needed
 * data in the launching intent.
 */
package com.hihonor.hnid.fingerprint.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class GuardianPwdAuthActivity extends FingerAuthActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//NOSONAR
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        NBSGestureInstrument.dispatchTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();

    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();

    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    /**
     * Returns false after setting result -2 when the account or user info is missing. It returns
     * false with -3 when the user ID, guardian ID or guardian account is empty. Both failure paths
     * finish the activity, so callers must stop on false.
     */
    @Override
    public boolean prepareGuardianVerify() {
        HnAccount account = HnIDMemCache.getInstance(this).getHnAccount();
        UserInfo sysUserInfo = HnIDMemCache.getInstance(this.getApplicationContext()).getUserInfo();
        if (account == null || sysUserInfo == null) {
            LogX.e("GuardianPwdAuthActivity", "sysUserInfo or hnAccount is null", true);
            setResult(-2);
            finish();
            return false;
        }
        String userId = account.getUserIdByAccount();
        String guardianUserID = sysUserInfo.getGuardianUserID();
        String guardianAccount = sysUserInfo.getGuardianAccount();
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(guardianUserID) ||
                TextUtils.isEmpty(guardianAccount)) {
            LogX.e("GuardianPwdAuthActivity", "guardianUserID or guardianAccount is null", true);
            setResult(-3);
            finish();
            return false;
        }
        // The verification targets the guardian's user ID in mode "1", not the signed-in user's.
        verifyUserId = guardianUserID;
        verifyMode = "1";
        int siteId = account.getSiteIdByAccount();
        // The extras combine the signed-in user's own ID and site with the guardian's account as
        // userName. The intent is set back so later getIntent calls see them.
        Intent intent = getIntent();
        intent.putExtra("VERIFY_PASSWORD_TYPE", "granted");
        intent.putExtra("userId", userId);
        intent.putExtra("userName", guardianAccount);
        intent.putExtra("siteId", siteId);
        setIntent(intent);
        return true;
    }
}
