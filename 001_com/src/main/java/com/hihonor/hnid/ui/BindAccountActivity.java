/*
 * Decides how an HnAccount signed in through a third party is linked to a bound account, and
 * reports the outcome to the caller through setResult. onCreate either shows the confirmation
 * dialog at once (the wechat-bind extra) or first fetches the user's account list in the
 * background. UserInfocallBack then records any bound account of type "0", "1" or "2" and calls
 * chooseView. On OK, mOkListener either swaps the current system account for the bound one through
 * AccountManager removal and RemoveAccountCallback, or opens the agreement activity and relays its
 * result in onActivityResult. The fields written by the callback must be set before the dialog
 * buttons act on them.
 */
package com.hihonor.hnid.ui;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.ServiceTokenEncoder;
import com.ixdario.fido.asmapi.RequestUseCaseCallback;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.network.HnIDRestClientCall;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.BroadcastUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.ui.common.BaseActivity;
import com.hihonor.hnid.ui.common.customctrl.CustomAlertDialog;
import com.hihonor.hnid20.usecase.GetUserInfo;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented

public class BindAccountActivity extends BaseActivity {
    private static final int BIND_ACCOUNT = 0;
    private static final String TAG = "BindAccountActivity";
    private static final String RANGE_FLAGE = "0001";
    /**
     * Set true by UserInfocallBack when the fetched list holds an account of type "0", "1" or "2";
     * it selects the branch taken in mOkListener.
     */
    private boolean isBindHwAccount = false;
    private HnAccount mAccount;
    /**
     * The bound account found by UserInfocallBack; its name and type replace the current account's
     * in changeHwAccountLogin.
     */
    private UserAccountInfo mHwAccount;
    private CustomAlertDialog mDialog;
    /**
     * Token type requested by the caller. RemoveAccountCallback encodes the returned service token
     * with it unless it is empty or equals HONOR_CLOUND_AUTHTOKEN_TYPE.
     */
    private String mReqeustTokenType;
    private boolean mIsWechatBind = false;

    // 与当前账号类型相同的三方账号信息
    private UserAccountInfo mThirdHwAccount;
    /**
     * Cancel ends the activity without calling setResult here.
     */
    private DialogInterface.OnClickListener mCancleListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            mDialog.cleanupDialog(true);
            finish();
        }
    };
    private DialogInterface.OnClickListener mOkListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (isBindHwAccount) {
                mDialog.cleanupDialog(true);
                changeHwAccountLogin(mAccount);
            } else {
                mDialog.cleanupDialog(true);
                Intent intent = new Intent();
                // Copies every caller extra so the agreement screen sees the original request,
                // then adds the binding parameters on top.
                intent.putExtras(getIntent());
                intent.putExtra("BindNewHnAccount", true);
                String countryIsoCode = BaseUtil.getCountry(BindAccountActivity.this);
                // On a China ROM the country is forced to "cn", whatever BaseUtil.getCountry
                // returned.
                if (PropertyUtils.isChinaROM()) {
                    countryIsoCode = "cn";
                }
                Bundle bundle = new Bundle();
                bundle.putInt("siteId", mAccount.getSiteIdByAccount());
                bundle.putString("countryIsoCode", countryIsoCode);
                // openId and accountType are sent only when UserInfocallBack found an account of
                // the current type. The wechat path never runs that search, so it leaves them out.
                if (null != mThirdHwAccount) {
                    bundle.putString("openId", mThirdHwAccount.getUserAccount());
                    bundle.putString("accountType", mThirdHwAccount.getAccountType());
                }
                bundle.putString("enterAgree", "1");
                bundle.putInt("requestValue", 8999);
                intent.putExtras(bundle);
                intent.setClassName(BindAccountActivity.this,
                        "com.hihonor.hnid.europe.common.EuropeManageAgreementActivity");
                // Request code 0. onActivityResult does not check the request code and reacts to
                // the result code only.
                BindAccountActivity.this.startActivityForResult(intent, 0);

            }

        }
    };

    /**
     * Needs mHwAccount set by UserInfocallBack. The old name is read before setAccountName because
     * the system account to remove is still registered under it. For example, current name A and
     * bound name B leave account carrying B while the system account A is removed.
     */
    private void changeHwAccountLogin(HnAccount account) {

        if (account != null && null != mHwAccount) {
            AccountManager accountMgr = AccountManager.get(BindAccountActivity.this);
            String oldAccountName = account.getAccountName();
            account.setAccountName(mHwAccount.getUserAccount());
            if (account.isAccountNameCompriseSymbol(mHwAccount.getUserAccount())) {
                LogX.i(TAG, "isAccountNameCompriseSymbol" + (char) 65306 + "accountName is comprise *", true);
            }
            account.setAccountType(mHwAccount.getAccountType());
            Account mWillChangeAccount = new Account(oldAccountName, HnAccountConstants.HONOR_ACCOUNT_TYPE);
            // 升级账号前不提前广播登出指令
            BaseUtil.setSendRemoveAccountBroadcast(BindAccountActivity.this, false);
            // Continues asynchronously in RemoveAccountCallback; the null handler makes
            // AccountManager deliver the callback on the main thread.
            accountMgr.removeAccount(mWillChangeAccount, new RemoveAccountCallback(account, oldAccountName), null);
        } else {
            // Either account is missing, so the activity finishes without this method setting a
            // result.
            LogX.e(TAG, "upgrade fail.", true);
            finish();
        }

    }

    private void chooseView(boolean isBindHwAccount) {
        mDialog = new CustomAlertDialog(this);
        mDialog.cleanupDialog(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setIcon(0);
        mDialog.setTitle(R.string.CS_title_tips);
        if (isBindHwAccount) {
            mDialog.setMessage(BaseUtil.getBrandString(this, R.string.CS_account_suggest_zj));
        } else {
            // With onlyBindPhoneForThird set to 1, the phone-binding prompt is shown, and the
            // Cancel button is not added below, so the dialog offers only OK.
            if(1==getIntent().getIntExtra("onlyBindPhoneForThird", 0)){
                 mDialog.setMessage(getString(R.string.CS_third_bind_phone_prompt));
            }else{
                mDialog.setMessage(getString(R.string.CS_upgrade_suggest));
            }
        }
        if(1 != getIntent().getIntExtra("onlyBindPhoneForThird", 0)){
             mDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getText(android.R.string.cancel),
                    mCancleListener);
        }
        mDialog.setButton(DialogInterface.BUTTON_POSITIVE, getText(android.R.string.ok),
                mOkListener);
        // Cancelling the dialog ends the activity the same way the Cancel button does.
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                LogX.i(TAG, "cancel dialog", true);
                mDialog.cleanupDialog(true);
                finish();
            }
        });
        addManagedDialog(mDialog);
        DialogHelper2.enableDialogCutoutMode(mDialog);
        mDialog.show();
    }

    /**
     * Runs GetUserInfo on the shared thread pool with the user id, the range and the value 3, and
     * routes the result to UserInfocallBack. The progress dialog is shown after dispatch and
     * dismissed by either callback branch.
     */
    private void getUserinfo(String userId, String accName, String range) {
        ForegroundRequestCallback foregroundRequestCallback = new UserInfocallBack(this);
        GetUserInfo.RequestValues requestValues = new GetUserInfo.RequestValues(userId, range, 3);
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).execute(new GetUserInfo(), requestValues,
                new RequestUseCaseCallback(foregroundRequestCallback));
        showRequestProgressDialog(null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        NBSGestureInstrument.dispatchTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogX.i(TAG, "onActivityResult", true);
        // resultCode 0 is RESULT_CANCELED. An intent parked in ApplicationContext takes precedence
        // and is returned as RESULT_OK; it is cleared first so no later screen reuses it. Result
        // codes other than 0 and RESULT_OK leave the activity open.
        if (resultCode == 0) {
            Intent intent = ApplicationContext.getInstance().getIntentOfHnAccount();
            ApplicationContext.getInstance().setIntentOfHnAccount(null);
            if (intent != null) {
                setResult(RESULT_OK, intent);
            } else {
                setResult(RESULT_CANCELED, data);
            }
            finish();
        } else if (RESULT_OK == resultCode) {
            // Only phone-binding mode forwards the returned data; otherwise RESULT_OK carries no
            // intent.
            if(1 == getIntent().getIntExtra("onlyBindPhoneForThird", 0)){
                LogX.i(TAG, "BindAccountActivity come data  = " , true);
                setResult(RESULT_OK, data);
            }else{
                setResult(RESULT_OK);
            }
            finish();
        }

    }

    @Override
    public void onBackPressed() {
        LogX.i(TAG, "onBackPressed", true);
        // Exceptions from the base back handling, which the log attributes to FragmentManager, are
        // caught and logged so a back press does not end in a crash.
        try {
            super.onBackPressed();
        }catch (Exception e){
            LogX.e(TAG,"catch Exception throw by FragmentManager!",true);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Begin and end instrumentation hooks bracket onCreate. The lifecycle overrides below wrap
        // their super calls the same way and add no logic of their own.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        // Theme flags are set before super.onCreate so they are in place when the base onCreate
        // runs.
        isNeedSetGeneralTheme = false;
        setTranslucentThemeForFiveMagic();
        super.onCreate(savedInstanceState);

        mAccount = getIntent().getParcelableExtra("hwaccount");
        mReqeustTokenType = getIntent().getStringExtra("requestTokenType");
        mIsWechatBind = getIntent().getBooleanExtra("third_is_weixin_bind", false);
        // 不显示标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Site and country data are initialised before the request or the dialog starts.
        SiteCountryDataManager.getInstance().initSiteCountryProp(getApplicationContext(), true);
        // Without a hwaccount extra, nothing is requested or shown.
        if (mAccount != null) {
            // The wechat-bind path skips the lookup and always shows the non-bound dialog, so
            // mThirdHwAccount stays null.
            if (mIsWechatBind) {
                LogX.i(TAG, "wexin bind hnid", true);
                chooseView(false);
            } else {
                getUserinfo(mAccount.getUserIdByAccount(), mAccount.getAccountName(), RANGE_FLAGE);
            }
        }
        setMAGIC10StatusBarColor();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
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

    /**
     * Every outcome dismisses the progress dialog: failure finishes the activity, and success
     * picks the dialog variant through chooseView.
     */
    public class UserInfocallBack extends ForegroundRequestCallback {

        public UserInfocallBack(Activity activity) {
            super(activity);
        }

        @Override
        public void onFail(Bundle bundle) {
            dismissRequestProgressDialog();
            super.onFail(bundle);
            finish();

        }

        @Override
        public void onSuccess(Bundle bundle) {
            super.onSuccess(bundle);
            List<UserAccountInfo> userAccountInfo = bundle.getParcelableArrayList("accountsInfo");
            if (userAccountInfo != null) {

                for (UserAccountInfo accountInfo : userAccountInfo) {
                    String accountType = accountInfo.getAccountType();

                    // The first entry of type "1", "2" or "0" wins. For example, types [5, 1, 2]
                    // pick the type 1 entry and stop the scan.
                    if ("1".equals(accountType) || "2".equals(accountType) || "0".equals(accountType))
                    {
                        BindAccountActivity.this.mHwAccount = accountInfo;
                        isBindHwAccount = true;
                        break;
                    }
                }
                // 未绑定荣耀账号时，查找与当前账号类型相同的三方账号
                if (!isBindHwAccount) {
                    // Only the first entry whose type equals mAccount's type is kept; null entries
                    // are skipped.
                    for (UserAccountInfo tmp : userAccountInfo) {
                        if (null != mAccount && null != tmp) {
                            if (null != mAccount.getAccountType()
                                    && mAccount.getAccountType().equals(tmp.getAccountType())) {
                                mThirdHwAccount = tmp;
                                break;
                            }
                        }
                    }
                }
            }
            // Also reached when the list is null, in which case both searches are skipped and the
            // non-bound dialog is shown.
            dismissRequestProgressDialog();
            chooseView(isBindHwAccount);
        }

    }

    /**
     * Runs after the old system account is removed; the removal result itself is not inspected.
     */
    public class RemoveAccountCallback implements AccountManagerCallback<Boolean> {

        private HnAccount mHnAccount;

        public RemoveAccountCallback(HnAccount hnAccount, String accountName) {

            mHnAccount = hnAccount;
        }

        @Override
        public void run(AccountManagerFuture<Boolean> future) {
            if (null != future) {
                LogX.i(TAG, "res=", true);
            }
            HnIDRestClientCall.disableCag();
            // Only a valid account is saved to the memory cache and announced by broadcast. The
            // result intent below is built either way.
            if (mHnAccount != null && mHnAccount.isValidHnAccount()) {
                HnIDMemCache.getInstance(getApplicationContext()).saveHnAccount(mHnAccount, false);
                BroadcastUtil.sendAccountNameChangeBroadcast(BindAccountActivity.this, new Intent());
            }

            Intent intent = new Intent();
            if (mHnAccount != null) {
                intent.putExtra(AccountManager.KEY_ACCOUNT_NAME, mHnAccount.getAccountName());
                intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, mHnAccount.getAccountType());
                Bundle info = mHnAccount.getBundleFromAccount();
                if (info == null) {
                    // With no account bundle, the method returns before setResult and finish.
                    return;
                }
                String authToken = info.getString("serviceToken");
                // An empty requested type or HONOR_CLOUND_AUTHTOKEN_TYPE keeps the raw
                // serviceToken. Any other type replaces it with ServiceTokenEncoder.encode(token,
                // type), which is written to both the extra and the bundle.
                if (!TextUtils.isEmpty(mReqeustTokenType)
                        && !HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE.equals(mReqeustTokenType)) {
                    authToken = ServiceTokenEncoder.encode(authToken, mReqeustTokenType);
                }
                intent.putExtra(AccountManager.KEY_AUTHTOKEN, authToken);
                info.putString("serviceToken", authToken);
                intent.putExtra("bundle", info);
                intent.putExtra("isAlreadyBind", true);
            }
            // A null mHnAccount would still give RESULT_OK, with an empty intent.
            setResult(RESULT_OK, intent);
            LogX.w(TAG, "setResult", true);
            finish();
        }
    }


}
