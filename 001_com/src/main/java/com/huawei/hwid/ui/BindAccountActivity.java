/*
 * Lets a user reached through a third-party login either switch to an already linked account or go
 * on to bind a new one. onCreate reads the account from the intent. It then either shows the
 * prompt dialog at once, when third_is_weixin_bind is set, or first fetches the linked accounts
 * with GetUserInfo. UserInfocallBack records the results in isBindHwAccount, mHwAccount and
 * mThirdHwAccount, and chooseView builds the dialog from them. The OK button then either replaces
 * the stored account through AccountManager, with RemoveAccountCallback returning the new account
 * data, or starts the agreement screen, whose result onActivityResult relays to the caller.
 */
package com.huawei.hwid.ui;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.UserAccountInfo;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.network.HwIDRestClientCall;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.BroadcastUtil;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.ui.common.BaseActivity;
import com.huawei.hwid.ui.common.customctrl.CustomAlertDialog;
import com.huawei.hwid20.usecase.GetUserInfo;

import app.base.common.util.token.TokenHelper;
import app.base.common.util.dialog.DialogHelper;
import app.base.usecase.UseCaseCallbackAdapter;

import java.util.List;

public class BindAccountActivity extends BaseActivity {
    public static final String RANGE_FLAGE = "0001";
    
    public static final String TAG = "BindAccountActivity";
    
    /**
     * Request code for the agreement screen. onActivityResult does not compare it and acts only on
     * resultCode.
     */
    public static final int BIND_ACCOUNT = 0x0;
    
    /**
     * Read from the "hwaccount" extra. When it is null, onCreate neither fetches user info nor
     * shows a dialog.
     */
    public HwAccount mAccount;
    
    /**
     * Token type requested by the caller. RemoveAccountCallback converts the service token to this
     * type unless it is empty or equals HUAWEI_CLOUND_AUTHTOKEN_TYPE.
     */
    public String mReqeustTokenType;
    
    /**
     * Set by UserInfocallBack when a returned account has type "0", "1" or "2". It decides both
     * the dialog message and what the OK button does.
     */
    public boolean isBindHwAccount = false;
    
    public UserAccountInfo mHwAccount;
    
    /**
     * Filled only when no account of type "0", "1" or "2" was returned. Its user account and type
     * go to the agreement screen as openId and accountType.
     */
    public UserAccountInfo mThirdHwAccount;
    
    public boolean mIsWechatBind = false;

    public CustomAlertDialog mDialog;
    
    /**
     * Cancel closes the dialog and finishes with whatever result was set before, which is the
     * activity's default RESULT_CANCELED unless a result was already set.
     */
    public DialogInterface.OnClickListener mCancleListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            mDialog.cleanupDialog(true);
            finish();
        }
    };
    
    public DialogInterface.OnClickListener mOkListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // With a linked account, the login is switched in place. Without one, the user is sent
            // to the agreement screen to bind a new account.
            if (isBindHwAccount)
            {
                mDialog.cleanupDialog(true);
                changeHwAccountLogin(mAccount);
            }
            else
            {
                mDialog.cleanupDialog(true);
                
                Intent intent = new Intent();
                // Copies all extras of the incoming intent, such as hwaccount, requestTokenType
                // and onlyBindPhoneForThird, then adds BindNewHwAccount.
                intent.putExtras(BindAccountActivity.this.getIntent());
                intent.putExtra("BindNewHwAccount", true);
                
                String countryIso = BaseUtil.getCountry(BindAccountActivity.this);
                // When PropertyUtils.isChinaROM() is true, the country code is forced to "cn"
                // whatever BaseUtil reports.
                if (PropertyUtils.isChinaROM())
                {
                    countryIso = "cn";
                }

                Bundle bundle = new Bundle();
                bundle.putInt("siteId", mAccount.getSiteIdByAccount());
                bundle.putString("countryIsoCode", countryIso);
                // mThirdHwAccount stays null when no returned account matched mAccount's type, so
                // openId and accountType are then left out.
                if (null != mThirdHwAccount)
                {
                    bundle.putString("openId", mThirdHwAccount.getUserAccount());
                    bundle.putString("accountType", mThirdHwAccount.getAccountType());
                }
                bundle.putString("typeEnterAgree", "1");
                bundle.putInt("requestValue", 8999);
                intent.putExtras(bundle);
                
                intent.setClassName(BindAccountActivity.this, "com.huawei.hwid.europe.common.EuropeManageAgreementActivity");
                startActivityForResult(intent, BIND_ACCOUNT);           
            }
        }
    };
    
    /**
     * Switches the stored login to mHwAccount. It renames and retypes the HwAccount object, then
     * removes the old system account under its previous name; RemoveAccountCallback caches the
     * updated object and returns it. A null account or mHwAccount ends the screen with no result
     * set.
     */
    private void changeHwAccountLogin(HwAccount account)
    {

        if (null == account || null == mHwAccount)
        {
            LogX.e(TAG, "upgrade fail.", true);
            finish();
            return;
        }
        AccountManager accountManager = AccountManager.get(this);
        // Must be read before setAccountName overwrites it, because the removal below looks up the
        // old system account by this name.
        String accountName = account.getAccountName(); // The login account NO
        
        account.setAccountName(mHwAccount.getUserAccount());
 
        if (account.isAccountNameCompriseSymbol(mHwAccount.getUserAccount()))
        {
            LogX.i(TAG, "isAccountNameCompriseSymbol\uff1aaccountName is comprise *",true);
        }
        account.setAccountType(mHwAccount.getAccountType());
        Account oldAccount = new Account(accountName, HwAccountConstants.HUAWEI_ACCOUNT_TYPE);
        BaseUtil.setSendRemoveAccountBroadcast(this, false);
        // Removal is asynchronous, so the activity stays open until RemoveAccountCallback.run
        // calls finish. A null handler makes AccountManager invoke the callback on the main
        // thread.
        accountManager.removeAccount(oldAccount, new RemoveAccountCallback(account, accountName), null);
    }
    
    /**
     * Runs GetUserInfo on the shared use-case thread pool with userId, rangeFlag and 0x3. A
     * progress dialog stays up until one of UserInfocallBack's paths dismisses it.
     */
    private void getUserinfo(String userId, String userName, String rangeFlag)
    {
        UserInfocallBack callback = new UserInfocallBack(this);
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).execute(new GetUserInfo(),
                new GetUserInfo.RequestValues(userId, rangeFlag, 0x3),
                new UseCaseCallbackAdapter(callback));
        showRequestProgressDialog(null);
    }
    
    /**
     * Receives the GetUserInfo reply. Failure finishes the activity, and success classifies the
     * returned accounts and then shows the prompt dialog.
     */
    class UserInfocallBack extends ForegroundRequestCallback
    {

        public UserInfocallBack(Activity activity)
        {
            super(activity);
        }
        
        @Override
        public void onFail(Bundle bundle)
        {
            dismissRequestProgressDialog();
            super.onFail(bundle);
            finish();
        }
        
        @Override
        public void onSuccess(Bundle bundle)
        {
            super.onSuccess(bundle);
            List<UserAccountInfo> accountsInfo = bundle.getParcelableArrayList("accountsInfo");
            if(accountsInfo != null){
                 for(UserAccountInfo info : accountsInfo){
                    String accountType = info.getAccountType();
                    // The first entry of type "0", "1" or "2" wins and the scan stops. For
                    // example, a list whose types are "7", "2", "1" picks the "2" entry.
                    if ("1".equals(accountType)
                            || "2".equals(accountType)
                            || "0".equals(accountType))
                    {
                        mHwAccount = info;
                        isBindHwAccount = true;
                        break;
                    }
                 }
                 
                 // Fallback scan that takes the first entry whose type equals mAccount's type.
                 // Null entries are skipped, and nothing matches when mAccount's type is null.
                 if (!isBindHwAccount)
                 {
                     for(UserAccountInfo info : accountsInfo){
                         if (mAccount != null && info != null) {
                             if (mAccount.getAccountType() != null) {
                                 if (mAccount.getAccountType().equals(info.getAccountType())) {
                                     mThirdHwAccount = info;
                                     break;
                                 }
                             }
                         }
                      }
                 }
            }
                 
            // Runs even when accountsInfo is null, in which case isBindHwAccount stays false and
            // the not-bound message is shown.
            dismissRequestProgressDialog();
            chooseView(isBindHwAccount);
        }
    }
    
    /**
     * Builds and shows the single prompt dialog. The message depends on ishw first, then on
     * onlyBindPhoneForThird == 1, and falls back to the upgrade suggestion.
     */
    private void chooseView(boolean ishw){
        
        mDialog = new CustomAlertDialog(this);
        mDialog.cleanupDialog(false);
        // Touching outside is disabled, so the dialog is left only through its buttons or a
        // cancel, such as the back key, which onCancel turns into finish.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setIcon(0);
        mDialog.setTitle(R.string.CS_title_tips);
        if (ishw)
        {
            mDialog.setMessage(BaseUtil.getBrandString(this, R.string.CS_account_suggest_zj));
        }
        else if (1 == getIntent().getIntExtra("onlyBindPhoneForThird", 0))
        {
            mDialog.setMessage(getString(R.string.CS_third_bind_phone_prompt));
        }
        else
        {
            mDialog.setMessage(getString(R.string.CS_upgrade_suggest));
        }
        // In the bind-phone flow there is no Cancel button, so the user is steered to OK.
        if (1 != getIntent().getIntExtra("onlyBindPhoneForThird", 0))
        {
            mDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getText(android.R.string.cancel), mCancleListener);
        }

        mDialog.setButton(DialogInterface.BUTTON_POSITIVE, getText(android.R.string.ok), mOkListener);
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface arg0) {
                LogX.i(TAG, "cancel dialog", true);
                mDialog.cleanupDialog(true);
                finish();
            }
        });
        addManagedDialog(mDialog);
        DialogHelper.prepareDialog(mDialog);
        mDialog.show();

    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        LogX.i(TAG, "onActivityResult", true);
        // A cancelled child still yields RESULT_OK to the caller when an account intent was stored
        // in ApplicationContext, for example by UpgradeSuccessActivity. It is cleared first so a
        // later cancel cannot reuse it.
        if (resultCode == Activity.RESULT_CANCELED) {
			Intent bindAccountIntent = ApplicationContext.getInstance().getIntentOfHwAccount();
			ApplicationContext.getInstance().setIntentOfHwAccount(null);
			if (bindAccountIntent != null) {
				setResult(Activity.RESULT_OK, bindAccountIntent);
			} else {
				setResult(Activity.RESULT_CANCELED, intent);
			}
			finish();
        }
        else if (Activity.RESULT_OK == resultCode)
        {
            //from bind phone   
            if (1 == getIntent().getIntExtra("onlyBindPhoneForThird", 0))
            {
                LogX.i(TAG, "BindAccountActivity come data  = ", true);
                // Only the bind-phone flow hands the child's data back. Otherwise the caller gets
                // RESULT_OK with no data, and result codes other than cancel and OK leave this
                // activity open.
                setResult(Activity.RESULT_OK, intent);
            }
            else
            {
                setResult(Activity.RESULT_OK);
            }
            finish();//finish this page
        }
    } 
    
    @Override
    public void onBackPressed() {
        LogX.i(TAG, "onBackPressed", true);
        // Any exception from super.onBackPressed is caught and logged, so a back press does not
        // crash the activity.
        try{
            super.onBackPressed();
        }catch(Exception exception){
            LogX.e(TAG, "catch Exception throw by FragmentManager!", true);
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        mAccount = getIntent().getParcelableExtra("hwaccount");
        mReqeustTokenType = getIntent().getStringExtra("requestTokenType");
        mIsWechatBind = getIntent().getBooleanExtra("third_is_weixin_bind", false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        SiteCountryDataManager.getInstance().initSiteCountryProp(getApplicationContext(), true);
        if (mAccount != null)
        {
            // With mIsWechatBind set, GetUserInfo is skipped and the not-bound dialog appears
            // immediately, so OK leads to the agreement screen.
            if (mIsWechatBind)
            {
                LogX.i(TAG, "wexin bind hwid", true);
                chooseView(false);
            }
            else
            {    
                getUserinfo(mAccount.getUserIdByAccount(), mAccount.getAccountName(), RANGE_FLAGE);
            }
        }
        setEMUI10StatusBarColor();
    }
    
    
    /**
     * Finishes changeHwAccountLogin once AccountManager reports the removal. It caches the renamed
     * account, broadcasts the name change, and returns name, type, token and bundle to the caller.
     * The future's result is never read, so this runs the same way whether or not removal
     * succeeded.
     */
    private class RemoveAccountCallback implements AccountManagerCallback<Boolean> {
        
        /**
         * Shadows the activity's mHwAccount. Here it holds the renamed HwAccount, not the
         * UserAccountInfo.
         */
        public HwAccount mHwAccount;
        
        public RemoveAccountCallback(HwAccount account, String accountName)
        {
            mHwAccount = account;
        }
        
        @Override
        public void run(AccountManagerFuture<Boolean> accountManagerFuture) {
            if (null != accountManagerFuture)
            {
                LogX.i(TAG, "res=", true);
            }
            
            HwIDRestClientCall.disableCag();
            
            // Only a valid account is cached and announced. The result intent below is still built
            // for an invalid one.
            if (null != mHwAccount && mHwAccount.isValidHwAccount())
            {
                HwIDMemCache cache = HwIDMemCache.getInstance(getApplicationContext());
                cache.saveHwAccount(mHwAccount, false);
                BroadcastUtil.sendAccountNameChangeBroadcast(BindAccountActivity.this, new Intent());
            }
            Intent intentResl = new Intent();
            if (mHwAccount != null) {
                intentResl.putExtra(AccountManager.KEY_ACCOUNT_NAME,
                        mHwAccount.getAccountName());
                intentResl.putExtra(AccountManager.KEY_ACCOUNT_TYPE, mHwAccount.getAccountType());
                Bundle bundle = mHwAccount.getBundleFromAccount();
                if (bundle == null) {
                    LogX.i(TAG, "bundle is null", true);
                }
                else
                {
                    String serviceToken = bundle.getString("serviceToken");
                    // An empty or HUAWEI_CLOUND_AUTHTOKEN_TYPE request keeps the token as stored.
                    // Any other type is converted by TokenHelper, and the converted value replaces
                    // the token in both the extra and the bundle.
                    if (TextUtils.isEmpty(mReqeustTokenType)
                            || HwAccountConstants.HUAWEI_CLOUND_AUTHTOKEN_TYPE
                                    .equals(mReqeustTokenType)) {
                    } else {
                        serviceToken = TokenHelper.convertServiceToken(serviceToken, mReqeustTokenType);
                    }
                    intentResl.putExtra(AccountManager.KEY_AUTHTOKEN, serviceToken);
                    bundle.putString("serviceToken", serviceToken);
                    intentResl.putExtra("bundle", bundle);
                    intentResl.putExtra("isAlreadyBind", true);
                }
            }
            // RESULT_OK is set in every case, with an empty intent when mHwAccount is null.
            BindAccountActivity.this.setResult(Activity.RESULT_OK, intentResl);
            LogX.w(TAG, "setResult", true);
            finish();
        }
    }
}
