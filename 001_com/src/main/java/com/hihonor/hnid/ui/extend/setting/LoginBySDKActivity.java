/*
 * Acts as an entry screen that another app starts to get the signed-in account's data back as an
 * activity result. onCreate first rejects a caller whose business package name is empty. If no
 * account is signed in, it sends the user through a startup flow with startActivityForResult. The
 * caller's signature is then checked with AuthBySign, and on a match the result carries the bundle
 * built by getServiceToken. The shared hasLogin flag makes the signature callbacks do nothing
 * until a login is known, so the result is set only once a login exists.
 */
package com.hihonor.hnid.ui.extend.setting;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.ixdario.fido.asmapi.AccountUiUtil;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.HnIDReportContext;
import com.hihonor.hnid.common.data.ReportBean;
import com.hihonor.hnid.common.ui.common.AuthBySign;
import com.hihonor.hnid.common.ui.common.AuthListener;
import com.hihonor.hnid.common.util.AccountTools;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.BroadcastUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.ui.common.SyscUserInfo;
import com.hihonor.hnid20.Base20Activity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.concurrent.atomic.AtomicBoolean;

@NBSInstrumented
public class LoginBySDKActivity extends Base20Activity {
    private static final String TAG = "LoginBySDKActivity";
    private String mCallingPackage = null;
    /**
     * Set true when an account was already signed in at creation, or when the startup flow returns
     * RESULT_OK. The AuthListener callbacks read it, so a check started before login ends sets no
     * result.
     */
    private AtomicBoolean hasLogin = null;
    /**
     * Identifies the startup flow's reply in onActivityResult.
     */
    private static final int REQUEST_CODE_STARTUP = 10001;

    public LoginBySDKActivity() {
        hasLogin = new AtomicBoolean(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CODE_STARTUP == requestCode && Activity.RESULT_OK == resultCode) {
            hasLogin.set(true);
            // Runs the signature check again, now with hasLogin true, so this run's callbacks set
            // the result.
            checkSign();
        } else {
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        try {
            super.onCreate(savedInstance);
            // With an empty name, finish() runs before any setResult call, so the caller gets
            // Android's default RESULT_CANCELED.
            mCallingPackage = BaseUtil.getBusinessPackageName(this);
            if (TextUtils.isEmpty(mCallingPackage)) {
                LogX.i(TAG, "invalid calling", true);
                finish();
                // The early return skips the end call below, so it is made here as well.
                NBSAppInstrumentation.activityCreateEndIns();
                return;
            }

            DialogHelper2.markWindowPrivate(this);
            if (AccountTools.isLoginAccount(this)) {
                hasLogin.set(true);
                // No login flow follows in this branch, so the cached report data is cleared
                // rather than filled.
                HnIDReportContext.getInstance().removeCache();
            } else {
                initReport();
                startStartUpActivity();
            }
            // Runs in both branches. When not signed in, hasLogin is still false, so the callbacks
            // of this run do nothing and the result comes from the run in onActivityResult.
            checkSign();
        } catch (RuntimeException e) {
            // A runtime failure during setup closes the screen without setting a result.
            LogX.e(TAG, "Create LoginBySDKActivity meet RuntimeException.", true);
            finish();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Reads the cid, wi and sdkVersion extras into a ReportBean for the report context. A missing
     * extra is stored as null, and any exception is only logged, so reporting never stops the
     * login.
     */
    private void initReport() {
        Intent intent = getIntent();
        if (intent != null) {
            try {
                String cid = intent.getStringExtra("cid");
                String wi = intent.getStringExtra("wi");
                String sdkVersion = intent.getStringExtra("sdkVersion");
                HnIDReportContext.getInstance().setReportInfo(mCallingPackageName, new ReportBean(cid, wi, sdkVersion));
            } catch (Exception e) {
                LogX.i(TAG, "initReport error : " + e.getMessage(), true);
            }
        }
    }

    /**
     * Limits the intent to the account app's package and passes both the business package and the
     * calling package.
     */
    private void startStartUpActivity() {
        Intent intent = new Intent("com.hihonor.id.ACTION_START_FOR_GOTO_ACCOUNTCENTER");
        intent.putExtra("businessPackageName", BaseUtil.getBusinessPackageName(this));
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.putExtra("callingpackage", mCallingPackage);
        startActivityForResult(intent, REQUEST_CODE_STARTUP);
    }

    private void checkSign() {
        AuthBySign authBySign = new AuthBySign(getApplicationContext(), mCallingPackage, true, 0,
                new AuthListener() {
                    @Override
                    public void onSignMatched(Bundle bundle) {
                        LogX.i(TAG, "onSignMatched", true);
                        // Ignored until a login is known; see hasLogin.
                        if (hasLogin.get()) {
                            Bundle serviceTokenBundle = getServiceToken();
                            if (serviceTokenBundle != null) {
                                Intent intent = new Intent();
                                intent.putExtras(serviceTokenBundle);
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            } else {
                                setResult(Activity.RESULT_CANCELED);
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onSignNotMatched(Bundle bundle) {
                        LogX.i(TAG, "onSignNotMatched", true);
                        if (hasLogin.get()) {
                            setResult(Activity.RESULT_CANCELED);
                            finish();
                        }
                    }
                });
        authBySign.startCheck(true);
    }

    /**
     * Uses only the first account of the Honor type; returns null when there is none or when no
     * HnAccount is found for it. Before export, the token type is set to the calling package and
     * the cookie is blanked. The ST status and service country code are added, the calling package
     * is saved as a login client, and a user-info sync is started.
     */
    private Bundle getServiceToken() {
        AccountManager mgr = AccountManager.get(this);
        Account[] accounts = mgr.getAccountsByType(HnAccountConstants.HONOR_ACCOUNT_TYPE);
        HnAccount account = null;
        if (accounts != null && accounts.length > 0) {
            account = HnAccountManagerBuilder.getInstance(this).getHnAccount(this, accounts[0].name, mCallingPackage);
        }

        if (account != null) {
            account.setTokenType(mCallingPackage);
            account.setCookie("");
            Bundle bundle = account.getBundleFromAccountCanExport();
            // A login user name equal to the account name is sent as an empty string.
            if (bundle.getString("loginUserName").equals(bundle.getString("accountName"))) {
                bundle.putString("loginUserName", "");
            }
            String stValidStatus = HnAccountManagerBuilder.getInstance(this).getSTValidStatus(this, account
                    .getAccountName());
            bundle.putString("STValidStatus", stValidStatus);
            bundle.putString("serviceCountryCode", HnAccountManagerBuilder.getInstance(this).getServiceCountryCode(this, account
                    .getAccountName()));
            AccountUiUtil.saveLoginClient(mCallingPackage, this);
            // Only status "0" triggers the auth broadcast.
            if ("0".equals(stValidStatus)) {
                LogX.i(TAG, "AIDL sendAuthBroadcast", true);
                BroadcastUtil.sendAuthBroadcast(this);
            }
            SyscUserInfo syscUserInfo = new SyscUserInfo(this);
            syscUserInfo.startCheck();
            return bundle;
        } else {
            return null;
        }
    }

    /**
     * These lifecycle and input overrides only wrap the super calls with the instrumentation
     * hooks.
     */
    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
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
    public boolean isOpenHnBlur() {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        NBSGestureInstrument.dispatchTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }
}
