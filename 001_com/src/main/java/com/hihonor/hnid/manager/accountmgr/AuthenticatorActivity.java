/*
 * Runs the UI side of the account authenticator, both for adding an account and for getting a
 * token. onCreate reads the token type, add flag, welcome flag and a nested requestExtra bundle
 * from the intent. The first onResume starts an account check, and on success startSetupWizard
 * opens either the guide login page (add) or the account manager page (existing account) with
 * request code 2. When that page returns RESULT_OK with data, returnAuthResult builds the result
 * bundle and passes it to setAccountAuthenticatorResult, and the activity finishes after every
 * result. A restored instance is finished instead of continuing the flow.
 */
package com.hihonor.hnid.manager.accountmgr;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorActivity;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.ServiceTokenEncoder;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.APKAccountManager;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.ui.extend.setting.StartUpGuideLoginActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

/**
 * @see android.app.Activity
 * 
 */
@NBSInstrumented
public class AuthenticatorActivity extends AccountAuthenticatorActivity
{
    
    /**
     * Copied from the requestExtra bundle in onCreate and forwarded to the launched page; stays 0
     * when there is no requestExtra.
     */
    public int loginChannel;
    
    /**
     * onCreate overwrites this from the intent, so it is null when the caller sent no
     * requestTokenType extra; returnAuthResult then sets no result.
     */
    public String requestTokenType = "";
    
    /**
     * True for requests from addAccount; selects which page startSetupWizard opens.
     */
    public boolean addAccount = false;
    
    // set once the account check has been started, so onResume does not start it again
    public boolean isInited = false;
    
    /**
     * When false, startSetupWizard marks the add-account launch as started from an app through
     * startActivityWay.
     */
    public boolean showWelcomeSettings = false;
    
    /**
     * Read from requestExtra in onCreate and passed unchanged to the launched page.
     */
    public boolean onlyRegisterPhone = false;
    
    public final String getCachedAuthToken(String pkgName)
    {
        // The token is looked up for the given name with an empty token-type argument;
        // fillAuthTokenBundle compares the result with the token just returned.
        APKAccountManager mAM = APKAccountManager.getInstance(this);
        
        return mAM.getAuthToken(this, pkgName, "");
    }
    
    /**
     * set the result returned through the AccountAuthenticatorResponse.
     * @param intent Intent
     * @see android.accounts.AccountAuthenticatorResponse
     */
    public final void returnAuthResult(Intent intent)
    {
        // The account-name extra is the key for the cached token lookup.
        String pkgName = intent.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        String authToken = intent.getStringExtra(AccountManager.KEY_AUTHTOKEN);
        LogX.i("AuthenticatorActivity",
            "AuthenticatorActivity ::: mReqeustTokenType=" + requestTokenType, true);
        // All three values must be non-empty; otherwise no authenticator result is set before the
        // activity finishes.
        if (!TextUtils.isEmpty(pkgName) && !TextUtils.isEmpty(authToken)
            && !TextUtils.isEmpty(requestTokenType))
        {
            String cachedAuthToken = getCachedAuthToken(pkgName);
            
            // The result starts from all of the returned page's extras, so every extra that page
            // set goes back to the caller.
            Bundle result = intent.getExtras();
            // For any type other than HONOR_CLOUND_AUTHTOKEN_TYPE the token is replaced by its
            // encoded form for that type; that default type keeps the raw token.
            if(! requestTokenType.equals(HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE)){
                result.putString(AccountManager.KEY_AUTHTOKEN, ServiceTokenEncoder.encode(authToken, requestTokenType));
            }
            fillAuthTokenBundle(cachedAuthToken, authToken, result);
            
            LogX.i("AuthenticatorActivity", "mReqeustTokenType=" + requestTokenType, true);
            setAccountAuthenticatorResult(result);
        }
    }
    
    /**
     * <填充返回结果>
     * @param cachedAuthToken cachedAuthToken
     * @param authtoken authtoken
     * @param result result
     */
    public final void fillAuthTokenBundle(String cachedAuthToken, String authtoken, Bundle result)
    {
        // Nothing is written when the cached token equals the new one. Example: cached empty and
        // one device account sets useSelfAccount; cached "a" and new "b" writes the raw "b";
        // cached empty and no device account also writes the raw token.
        if (TextUtils.isEmpty(cachedAuthToken) || !cachedAuthToken.equals(authtoken))
        {
            AccountManager accountManager = AccountManager.get(this);
            Account[] accounts =
                accountManager.getAccountsByType(HnAccountConstants.HONOR_ACCOUNT_TYPE);
            if (TextUtils.isEmpty(cachedAuthToken) && accounts != null && accounts.length > 0)
            {
                result.putBoolean("useSelfAccount", true);
            }
            else
            {
                result.putString(AccountManager.KEY_AUTHTOKEN, authtoken);
            }
        }
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
    
    /**
     * Begin account setup of user by launching a different activity
     * depending on whether an account is being added.
     */
    public final void startSetupWizard()
    {
        LogX.i("AuthenticatorActivity", "startSetupWizard", true);
        // The same three request values go to whichever page is started.
        Intent intent = new Intent();
        intent.putExtra("requestTokenType", requestTokenType);
        intent.putExtra("onlyRegisterPhone", onlyRegisterPhone);
        intent.putExtra("loginChannel", loginChannel);

        // This account list picks the branch: adding is refused when any account exists, and the
        // manager page is skipped when none does.
        List accounts = HnAccountManagerBuilder.getInstance(this).getAccountsByType(this,
                HnAccountConstants.HONOR_ACCOUNT_TYPE);
        if (addAccount)
        {
            // an account already exists, so no further one is added
            if (accounts != null && !accounts.isEmpty())
            {
                DialogHelper2.showToast(this, getString(R.string.CS_account_exists), 1);
                finish();
                return;
            }
            intent.putExtra("addAccount", addAccount);
            if (!showWelcomeSettings)
            {
                // The ordinal of FromApp is sent, so the receiving page has to read the integer
                // back with the same enum order.
                intent.putExtra("startActivityWay",
                    HnAccountConstants.StartActivityWay.FromApp.ordinal());
            }
            intent.setClass(this, StartUpGuideLoginActivity.class);
            // The business package name from BaseUtil is forwarded under the businessPackageName
            // extra.
            String callingPkgName = BaseUtil.getBusinessPackageName(this);
            intent.putExtra("businessPackageName", callingPkgName);
            LogX.i("AuthenticatorActivity", "start StartUpGuideLoginActivity", true);
        }
        else
        {
            // 没有帐号时直接结束
            if (accounts == null || accounts.isEmpty())
            {
                finish();
                return;
            }
            intent.setClassName(this, HnAccountConstants.ACCOUNTMANAGERACTIVITY_FILE_PATH);
            // Only the manager-page intent carries FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY; the add
            // path sets no flags.
            intent.setFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
            intent.putExtra("topActivity",
                HnAccountConstants.ACCOUNTMANAGERACTIVITY_FILE_PATH);
        }
        // Request code 2 matches one of the codes accepted in onActivityResult.
        startActivityForResult(intent, 2);
    }
    
    
    @Override
    public void onActivityResult(int reqtCode, int resultCode, Intent data)
    {
        super.onActivityResult(reqtCode, resultCode, data);
        LogX.i("AuthenticatorActivity",
            "reqtCode = " + reqtCode + " resultCode=" + resultCode, true);
        // A result is returned only on RESULT_OK with non-null data for request codes 1, 2 or 4;
        // startSetupWizard uses 2.
        if ((2 == reqtCode
            || 1 == reqtCode
            || 4 == reqtCode)
            && RESULT_OK == resultCode)
        {
            if (null != data)
            {
                returnAuthResult(data);
            }
        }
        // The activity finishes after every result, including cancels and unknown codes, so the
        // authenticator request ends once the launched page returns.
        finish();
    }
    
    @Override
    public void onBackPressed()
    {
        // Exceptions from the base back handling, such as ones thrown by the fragment manager, are
        // logged and swallowed, so back cannot crash the activity.
        try
        {
            super.onBackPressed();
        }
        catch (Exception e)
        {
            LogX.e("AuthenticatorActivity", "catch Exception throw by FragmentManager!", true);
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before any content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        LogX.w("AuthenticatorActivity", "onCreate, savedInstanceState", true);
        
        if (getIntent() != null)
        {
            requestTokenType = getIntent().getStringExtra("requestTokenType");
            addAccount = getIntent().getBooleanExtra("addAccount", false);
            showWelcomeSettings = getIntent().getBooleanExtra("showWelcomeSettings", false);
            // onlyRegisterPhone and loginChannel come from the nested requestExtra bundle, which
            // HnAccMgrService fills with the caller's options.
            Bundle extra = getIntent().getBundleExtra("requestExtra");
            if (extra != null)
            {
                this.onlyRegisterPhone = extra.getBoolean("onlyRegisterPhone", false);
                // getInt without a default gives 0 when the key is missing.
                this.loginChannel = extra.getInt("loginChannel");
            }
        }
        else
        {
            LogX.w("AuthenticatorActivity", "intent is null", true);
            finish();
            // Each return path ends the instrumentation create span first, so its begin and end
            // calls stay paired.
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        
        // On re-creation the method only returns; onRestoreInstanceState then finishes the
        // activity.
        if (savedInstanceState != null)
        {
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        else{
            NBSAppInstrumentation.activityCreateEndIns();
        }

    }
    
    @Override
    public void onDestroy()
    {
        LogX.i("AuthenticatorActivity", "onDestroy", true);
        super.onDestroy();
    }
    
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public void onRestart()
    {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
    
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState)
    {
        LogX.v("AuthenticatorActivity", "onRestoreInstanceState", true);
        super.onRestoreInstanceState(savedInstanceState);
        // A restored instance is closed rather than resumed; none of the fields are saved across
        // re-creation.
        finish();
        return;
    }
    
    @Override
    public void onResume()
    {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        LogX.i("AuthenticatorActivity", "onResume, isInited:" + isInited, true);
        // The check starts only once per instance, and isInited is set right after starting it, so
        // later resumes, such as returning from the launched page, do not start a second check.
        if (!isInited)
        {
            SingleAccountUtil.checkAccountsAndChoose(this, new SingleAccountUtil.ResultCallback2()
            {
                @Override
                public void onResult(Boolean result)
                {
                    // A true result continues to startSetupWizard; false closes the activity
                    // without setting a result.
                    if (result)
                    {
                        onInitialized(AuthenticatorActivity.this);
                    }
                    else
                    {
                        finish();
                    }
                }
            });
            isInited = true;
        }
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }
    
    /**
     * Called from the account-check callback to start the setup flow on the given activity.
     */
    public static void onInitialized(AuthenticatorActivity activity)
    {
        activity.startSetupWizard();
    }
    
    @Override
    public void onStart()
    {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
    
    @Override
    public void onStop(){
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
