/*
 * An entry activity that, on its first resume, works out the calling package and then either opens
 * the account center for an existing account or starts a login screen, and then finishes itself.
 * onCreate clears report and abnormal-account state, and it finishes at once when the activity is
 * rebuilt from saved state flagged by onSaveInstanceState. onResume runs the routing once per
 * instance, guarded by routedToOtherActivity, calls resolveCallingPackageAndLoad, and then
 * finishes because shouldFinishOnResume returns true. resolveCallingPackageAndLoad picks the path.
 * The center path uses fallbackToCenter and getMyCenterInfoFromServer. The login path is
 * startLoginFlow, whose fingerprint-check callback builds one of three login intents with shared
 * extras. The remaining lifecycle and input overrides only wrap the superclass calls with NBS
 * instrumentation calls.
 */
package com.hihonor.hnid.cloudsettings.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.ixdario.fido.asmapi.IntentSplitUtil;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.context.HnIDReportContext;
import com.hihonor.hnid.common.datasource.LocalRepository;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.memcache.SiteCountryInfo;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.TerminalInfo;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.ui.common.login.fingerprint.FidoFingerprintLoginActivity;
import com.hihonor.hnid.ui.common.login.onekey.OneKeyLoginActivity;
import com.hihonor.hnid.ui.extend.setting.StartUpGuideLoginActivity;
import com.hihonor.hnid20.AccountCenter.CenterActivity;
import com.hihonor.hnid20.BaseCenterActivity;
import com.hihonor.hnid20.util.FidoFingerprintUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class HonorIDForSettingsActivity extends BaseCenterActivity {
    /**
     * Set to true on the first onResume, so later resumes, such as returning from a launched
     * screen, skip routing. Nothing in this class sets it back to false.
     */
    public boolean routedToOtherActivity = false;
    /**
     * When true, both the center intent and the login intent go through
     * IntentSplitUtil.markSplitSecondMode. No code in this class changes it.
     */
    public boolean shouldInjectLoginParams = true;

    @Override
    public int getBackgroundDrawableId() {
        return -1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        LogX.i("HonorIDForSettingsActivity", "onCreate!", true);
        // Assigned before super.onCreate runs, so the value is already in place during the base
        // class's creation step.
        isNeedSetGeneralTheme = false;
        super.onCreate(savedInstanceState);
        HnIDReportContext.getInstance().removeCache();
        BaseUtil.clearAbnormalAccount(getApplicationContext(), null);
        // A fresh launch has a null bundle and continues. A recreated instance carries
        // "configchange"=true and finishes here, so routing does not run a second time.
        if (savedInstanceState != null
            && savedInstanceState.getBoolean("configchange")) {
            LogX.i("HonorIDForSettingsActivity", "KEY_CONFIG_CHANGE finish()!", true);
            finish();
            // The end-of-create instrumentation call is repeated on this early-return path so
            // every begin call is paired with an end call.
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Save config change tag.
     *
     * @param outState - the saved outState
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogX.i("HonorIDForSettingsActivity", "onSaveInstanceState!", true);
        // Written on every save. onCreate treats any restore that carries this flag as a reason to
        // finish.
        outState.putBoolean("configchange", true);
    }

    /**
     * Always true here, so onResume finishes the activity right after routing. A subclass can
     * override it to stay open.
     */
    public boolean shouldFinishOnResume() {
        return true;
    }

    @Override
    public void startCenterActivity() {
        // Carries the same source extras as the login intent (sL "1", from_honor_for_settings,
        // loginChannel 7000001), but uses request code 10004 where login uses 10008.
        Intent intent = new Intent();
        intent.setClass(this, CenterActivity.class);
        intent.putExtra("callingpackage", mCallingPackageName);
        intent.putExtra("sL", "1");
        intent.putExtra("from_honor_for_settings", true);
        intent.putExtra("loginChannel", 7000001);
        if (shouldInjectLoginParams) {
            IntentSplitUtil.markSplitSecondMode(intent);
        }
        intent.putExtra("ignoreFrequentlyCalledForSplit", true);
        startActivityForResult(intent, 10004, false);
    }

    public final void startLoginFlow() {
        // The callback's result picks the target. On success, the last login account is saved and
        // the fingerprint login is used. Otherwise one-key login is used when TerminalInfo
        // supports it for the calling package, and the start-up guide login is used as the last
        // option.
        FidoFingerprintUtil.checkLastLoginAccountFido(this, new FidoFingerprintUtil.BooleanCallback() {
            @Override
            public void onResult(boolean isSuccess) {
                Intent intent = null;
                if (isSuccess) {
                    FidoFingerprintUtil.saveLastLoginAccount(HonorIDForSettingsActivity.this);
                    intent = new Intent(HonorIDForSettingsActivity.this, FidoFingerprintLoginActivity.class);
                } else {
                    if (TerminalInfo.isSupportOneKeyLogin(HonorIDForSettingsActivity.this,
                            mCallingPackageName)) {
                        intent = new Intent(HonorIDForSettingsActivity.this, OneKeyLoginActivity.class);
                        // The site and country come from the "CN" entry, with fallbacks. A site ID
                        // of 0 becomes 1, and an empty ISO code becomes "CN". For example, an
                        // entry with site 0 and ISO "" gives siteId 1 and countryIsoCode "CN".
                        SiteCountryInfo tmp = SiteCountryDataManager.getInstance().getSiteCountryInfoByISOCode("CN");
                        intent.putExtra("siteId", (tmp.getmSiteID() == 0) ? 1 : tmp.getmSiteID());
                        intent.putExtra("countryIsoCode",
                                TextUtils.isEmpty(tmp.getISOCode()) ? "CN" : tmp.getISOCode());
                        intent.putExtra("FLAG_RQUEST_TOKEN_TYPE", HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE);
                        intent.putExtra("callingpackage", mCallingPackageName);
                        intent.putExtra("requestTokenType", HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE);
                    } else {
                        intent = new Intent(HonorIDForSettingsActivity.this, StartUpGuideLoginActivity.class);
                    }
                }
                // The extras from here on are added to whichever of the three intents was chosen.
                intent.setPackage(HnAccountConstants.HNID_APPID);
                intent.putExtra("KEY_PACKAGE_NAME",
                        BaseUtil.getBusinessPackageName(HonorIDForSettingsActivity.this));
                intent.putExtra("businessPackageName",
                        BaseUtil.getBusinessPackageName(HonorIDForSettingsActivity.this));
                intent.putExtra("GOTO_ACCOUNTCENTER_LOGINSUCCESS", true);
                intent.putExtra("START_FOR_GOTO_ACCOUNTCENTER", true);
                intent.putExtra("fromSystemSetting", true);
                intent.putExtra("callingpackage", mCallingPackageName);
                intent.putExtra("sL", "1");
                intent.putExtra("from_honor_for_settings", true);
                intent.putExtra("loginChannel", 7000001);
                if (shouldInjectLoginParams) {
                    IntentSplitUtil.markSplitSecondMode(intent);
                }
                intent.putExtra("ignoreFrequentlyCalledForSplit", true);
                startActivityForResult(intent, 10008, false);
                // Runs after the login screen is launched. It stores the current version code in
                // LocalRepository.
                int hnIdVersionCode = BaseUtil.getCurHnIDVersionCode(ApplicationContext.getInstance().getContext());
                LocalRepository localRepository
                        = LocalRepository.getInstance(ApplicationContext.getInstance().getContext());
                localRepository.saveSettingVersionCode(hnIdVersionCode);
            }
        });
    }

    public void resolveCallingPackageAndLoad() {
        // The intent's "callingpackage" extra is used first. If the extra or the intent is
        // missing, the business package name from BaseUtil is used instead.
        if (getIntent() != null) {
            mCallingPackageName = getIntent().getStringExtra("callingpackage");
        }
        if (mCallingPackageName == null) {
            mCallingPackageName = BaseUtil.getBusinessPackageName(HonorIDForSettingsActivity.this);
        }
        LogX.i("HonorIDForSettingsActivity", "focus mCallingPackageName =" + mCallingPackageName, true);
        // When an account object exists and BaseUtil confirms an account, the center info is
        // loaded. Otherwise the login flow starts. The account's service country code is stored in
        // pendingPackage.
        if (hnAccount != null && BaseUtil.checkHasAccount(this)) {
            // The handler is created, and pendingPackage set, before fallbackToCenter and
            // getMyCenterInfoFromServer are called.
            useCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
            pendingPackage = hnAccount.getServiceCountryCode();
            fallbackToCenter(true, "com.android.settings");
            getMyCenterInfoFromServer();
        } else {
            startLoginFlow();
        }
    }

    @Override
    public boolean isOpenHnBlur() {
        return false;
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        LogX.i("HonorIDForSettingsActivity", "onResume!", true);
        super.onResume();
        // Any resume after the first one returns here, still closing the instrumentation span.
        if (routedToOtherActivity) {
            LogX.i("HonorIDForSettingsActivity", "isRouteToOtherActivity= true", true);
            NBSAppInstrumentation.activityResumeEndIns();
            return;
        }
        // The flag is set before routing, so a resume that happens while the routed screen is open
        // returns early.
        routedToOtherActivity = true;
        resolveCallingPackageAndLoad();
        // Finishing right after routing starts leaves the launched center or login screen in
        // front.
        if (shouldFinishOnResume()) {
            finish();
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }
}
