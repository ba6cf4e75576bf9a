package com.hihonor.hnid.ui.common.login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.account.IHnAccountManager;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.HttpStatusCodeUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.ui.common.BaseActivity;
import com.ixdario.fido.asmapi.AccountErrorHandler;
import com.ixdario.fido.asmapi.DialogHelper2;

/**
 * The common base of the screens that end a registration with a login (RegisterResetVerifyEmailActivity): the
 * state they read from their start (the starting bundle, site, account name, whether the login came from the
 * account chooser), the account-register presenter that fetches the user info, logs in and binds a third-party
 * account, the end of the login (the result to the screen that asked for it), and the login callback that keeps
 * the signed-in account.
 */
public abstract class LoginRegisterCommonActivity extends BaseActivity implements AccountRegisterContract.View {
    private static final String TAG = "LoginRegisterCommonActivity";

    protected Bundle mBundle;

    protected int mSiteId;

    protected boolean isFromChooseAccount;

    protected String mUserName;

    protected AccountRegisterPresenter mAccountRegPresenter;

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onResume() {
        super.onResume();
        isShowDialog();
    }

    /**
     * Shows what the screen must show each time it comes back (nothing here).
     */
    public void isShowDialog() {
    }

    /**
     * The login is for a third-party account (the starting intent's third_account_type).
     */
    public boolean isThirdAccountLogin() {
        if (getIntent() == null || !getIntent().hasExtra("third_account_type")) {
            return false;
        }
        HnAccountConstants.ThirdAccountType type =
            (HnAccountConstants.ThirdAccountType) getIntent().getSerializableExtra("third_account_type");
        return HnAccountConstants.ThirdAccountType.WEIXIN == type || HnAccountConstants.ThirdAccountType.QQ == type
            || HnAccountConstants.ThirdAccountType.WEIBO == type || HnAccountConstants.ThirdAccountType.HW == type
            || HnAccountConstants.ThirdAccountType.GOOGLEPLUS == type
            || HnAccountConstants.ThirdAccountType.TWITTER == type
            || HnAccountConstants.ThirdAccountType.FACEBOOK == type;
    }

    /**
     * How the registration was started (the "startactivitywayvalue" its starters put in).
     */
    public HnAccountConstants.StartActivityWay getStartActivityWay() {
        int ordinal = getIntent() == null ? 0 : getIntent().getIntExtra("startactivitywayvalue",
            HnAccountConstants.StartActivityWay.Default.ordinal());
        if (ordinal > 0 && ordinal < HnAccountConstants.StartActivityWay.values().length) {
            return HnAccountConstants.StartActivityWay.values()[ordinal];
        }
        return HnAccountConstants.StartActivityWay.Default;
    }

    /**
     * The token type the calling app asked for (in the starting bundle, else the intent), the cloud type if none.
     */
    public String getRequestTokenType() {
        String tokenType = mBundle != null ? mBundle.getString("requestTokenType") : null;
        if (TextUtils.isEmpty(tokenType) && getIntent() != null) {
            tokenType = getIntent().getStringExtra("requestTokenType");
        }
        return !TextUtils.isEmpty(tokenType) ? tokenType : HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE;
    }

    /**
     * The login has ended: a registration from the children management goes back there, else the result goes
     * to the screen that asked for the login ("topActivity", the account manager screen if none).
     */
    public void onLoginedComplete(boolean isComplete, Intent data) {
        LogX.i(TAG, "enter logined complete = " + isComplete, true);
        if (HnAccountConstants.StartActivityWay.FromChildrenMgr == getStartActivityWay()) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setPackage(HnAccountConstants.HNID_APPID);
            intent.setAction("com.hihonor.id.ACTION_CHILD_MNG");
            HnAccount account = HnIDMemCache.getInstance(this).getHnAccount();
            intent.putExtra("userId", account == null ? "" : account.getUserIdByAccount());
            startActivity(intent);
            return;
        }
        Intent result = data == null ? new Intent() : data;
        String topActivity = getIntent() == null ? null : getIntent().getStringExtra("topActivity");
        result.setClassName(this, TextUtils.isEmpty(topActivity)
            ? HnAccountConstants.ACCOUNTMANAGERACTIVITY_FILE_PATH : topActivity);
        if (isComplete) {
            Bundle bundle = result.getBundleExtra("bundle");
            if (bundle != null) {
                Bundle retBundle = new LogInRegRetInfo(true, bundle.getString("userName"),
                    bundle.getString("accountType"), bundle.getString("token")).toBundle();
                retBundle.putString("loginUserName", bundle.getString("loginUserName", ""));
                retBundle.putString("countryIsoCode", bundle.getString("countryIsoCode", ""));
                result.putExtras(retBundle);
            }
        } else {
            result.putExtras(new LogInRegRetInfo().toBundle());
        }
        result.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(result, -1);
        if (!isFromChooseAccount) {
            finish();
        }
    }

    @Override
    public void bindThird2Suc(Bundle bundle) {
        dismissRequestProgressDialog();
    }

    /**
     * The third-party account could not be bound: the error is shown and the new account is removed again.
     */
    @Override
    public void bindThird2Fail(Bundle bundle, String userName) {
        dismissRequestProgressDialog();
        if (bundle == null) {
            LogX.i(TAG, "bundle is null", true);
            return;
        }
        ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
        if (bundle.getBoolean("isRequestSuccess", false) && errorStatus != null
            && HttpStatusCodeUtil.dealOnFailedNongeneric(errorStatus)) {
            AlertDialog alertDialog = DialogHelper2.createTipsDialog(this, R.string.CS_ERR_for_unable_get_data, 0)
                .create();
            addManagedDialog(alertDialog);
            DialogHelper2.enableDialogCutoutMode(alertDialog);
            BaseUtil.showDiaglogWithoutNaviBar(alertDialog);
        } else {
            AlertDialog.Builder builder = AccountErrorHandler.buildErrorDialog(this, bundle);
            if (builder != null && !isFinishing()) {
                cleanUpAllDialogs();
                addManagedDialog(DialogHelper2.showDialogSafely(builder));
            }
        }
        HnAccountManagerBuilder.getInstance(this).removeAccount(this, userName, HnAccountConstants.HONOR_ACCOUNT_TYPE);
    }

    /**
     * The login request's callback: a signed-in account is kept (isSaveAccountSuccess tells whether it is).
     */
    public class BaseLoginCallback extends ForegroundRequestCallback {
        private final IHnAccountManager accountManager;

        private boolean isSaveAccountSuccess;

        public BaseLoginCallback(Context context, IHnAccountManager accountManager) {
            super(context);
            this.accountManager = accountManager;
        }

        @Override
        public void onSuccess(Bundle bundle) {
            super.onSuccess(bundle);
            isSaveAccountSuccess = false;
            if (bundle == null) {
                return;
            }
            HnAccount account = HnAccount.buildHnAccount(bundle);
            if (!account.isValidHnAccount()) {
                LogX.i(TAG, "login account is not valid", true);
                return;
            }
            // An account the device already holds counts as kept.
            isSaveAccountSuccess = accountManager.isAccountAlreadyLogin(LoginRegisterCommonActivity.this,
                account.getAccountName())
                || HnIDMemCache.getInstance(getApplicationContext()).saveHnAccount(account,
                bundle.getBoolean("isFromChooseAccount", false));
            LogX.i(TAG, "isSaveAccountSuccess:" + isSaveAccountSuccess, true);
        }

        public boolean isSaveAccountSuccess() {
            return isSaveAccountSuccess;
        }
    }
}
