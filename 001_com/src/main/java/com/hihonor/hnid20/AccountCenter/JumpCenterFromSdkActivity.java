/*
 * Entry activity that other apps reach through the SDK to open the account center. onCreate
 * finishes at once when no account is signed in and no valid inactive-email bundle is cached.
 * Otherwise it prepares the use-case handler, the country code and the calling package, then calls
 * fallbackToCenter. fallbackToCenter either opens CenterActivity for a result or goes to the
 * personal center and initialises the authenticator. After that, onCreate requests center info
 * from the server. The lifecycle overrides wrap their super calls in instrumentation markers.
 */
package com.hihonor.hnid20.AccountCenter;

import android.content.Intent;
import com.ixdario.fido.asmapi.DialogHelper2;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.ixdario.fido.asmapi.MyCenterJumpUtil;
import com.ixdario.fido.asmapi.RouterTracker;
import com.hihonor.hnid.common.context.HnIDReportContext;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.AccountTools;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.BaseCenterActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 业务方通过SDK跳转到个人中心的跳转类
 *
 */
@NBSInstrumented
public class JumpCenterFromSdkActivity extends BaseCenterActivity {
    @Override
    public void startCenterActivity() {
        // The caller's package is sent twice, as "callingpackage" and as "requestTokenType", with
        // "sL" fixed to "1". The result comes back under request code 10004.
        Intent centerIntent = new Intent();
        centerIntent.setClass(this, CenterActivity.class);
        centerIntent.putExtra("callingpackage", mCallingPackageName);
        centerIntent.putExtra("sL", "1");
        centerIntent.putExtra("requestTokenType", mCallingPackageName);
        startActivityForResult(centerIntent, 10004);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Reports the gesture to the instrumentation agent before normal dispatch.
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean isOpenHnBlur() {
        // Turns off the blur effect for this activity.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Every exit from onCreate must be matched by activityCreateEndIns, which is why the
        // early-return path calls it too.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        LogX.i("JumpCenterFromSdkActivitys", "onCreate", true);
        super.onCreate(savedInstanceState);
        // Leaves only when both are true: no account is signed in and the cached inactive-email
        // bundle is invalid.
        if (!AccountTools.isLoginAccount(this) && !HnIDMemCache.getInstance(this).isInactiveEmailBundleValid()) {
            LogX.i("JumpCenterFromSdkActivitys", "onCreate account not login and email account bundle invalid", true);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        // Enables display-cutout mode for this activity.
        DialogHelper2.enableActivityCutoutMode(this);
        // Clears the cached report context before this flow reports anything.
        HnIDReportContext.getInstance().removeCache();
        // The handler, country code and calling package are set before fallbackToCenter, which
        // reads pendingPackage and gets the package name.
        useCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        // Without an account, pendingPackage keeps whatever value it already had.
        if (hnAccount != null) {
            pendingPackage = hnAccount.getServiceCountryCode();
        }
        // Takes the requesting app's package from BaseUtil, not from the intent.
        mCallingPackageName = BaseUtil.getBusinessPackageName(this);
        LogX.i("JumpCenterFromSdkActivitys", "onCreate mCallingPackageName = " + mCallingPackageName, false);
        fallbackToCenter(true, mCallingPackageName);
        // Requests center info whatever branch fallbackToCenter took, even when it returned
        // without opening anything.
        getMyCenterInfoFromServer();
        // Records this route under the name "JumpCenterFromSdk".
        RouterTracker.trackRouter(this, "JumpCenterFromSdk");
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogX.i("JumpCenterFromSdkActivitys", "onDestroy", true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Begin and end markers bracket the super call, so the agent times only the framework
        // restart.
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
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // Stop has a single marker, placed before super.
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public void fallbackToCenter(boolean needShow, String callingPackageName) {
        // Logs the country code that is held in pendingPackage.
        LogX.i("JumpCenterFromSdkActivitys", "mCurrentHc " + pendingPackage, false);
        // This guard checks the hnAccount field rather than AccountTools. If hnAccount is still
        // null, the flow continues only when the email bundle is valid.
        if (hnAccount == null && !HnIDMemCache.getInstance(this).isInactiveEmailBundleValid()) {
            LogX.i("JumpCenterFromSdkActivitys", "mHwAccount is null and email account inactive bundle invalid", true);
            return;
        }
        // When shouldJumpMyCenter returns false, CenterActivity opens for a result. Otherwise goToMyCenter runs
        // first and initAuthenticator after it.
        if (!MyCenterJumpUtil.shouldJumpMyCenter(this, pendingPackage, hnAccount, needShow, callingPackageName)) {
            startCenterActivity();
        } else {
            goToMyCenter(callingPackageName);
            initAuthenticator();
        }
    }
}
