/*
 * Presenter for deleting real-name information, driving a chain of use cases and activities.
 * selectAccount records the account and opens a security check, whose result runs fetchUserInfo,
 * which loads user info if it is missing and then requestAuthCodeSendList. That reply chooses
 * fingerprint auth or startVerifyCode, which opens password verify or account identity. The
 * identity auth code or a fingerprint token reaches deleteRealNameInfo, and showDeleteResult opens
 * the result screen. State shared along the way lives in fields: the selected account, both
 * account lists, userInfo, and the auth flag, frequent-device and riskfreeKey values from the
 * auth-code reply.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.account.UserLoginInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.accountdetail.DeleteRealNameResultActivity;
import com.hihonor.hnid20.accountdetail.realname.link.RealNameLinkAccountsActivity;
import com.hihonor.hnid20.unifyexport.UnifyExportActivity;
import com.hihonor.hnid20.usecase.DeleteRealNameInfoCase;
import com.hihonor.hnid20.usecase.GetAuthCodeSendListUseCase;
import com.hihonor.hnid20.usecase.GetUserInfo;

import java.util.ArrayList;

public class RealNamePresenter extends BaseAccountPresenter {
    public static final String TAG = "es0";
    /**
     * Filled from GetUserInfo or from the launch intent's accountsInfo extra; null until one of
     * them sets it.
     */
    public ArrayList<UserAccountInfo> accountInfoList = null;
    /**
     * Taken from the auth-code send-list reply and kept separate from accountInfoList.
     */
    public ArrayList<UserAccountInfo> accountList;
    /**
     * Set from the flag key of the auth-code send-list reply.
     */
    public String authToken;
    /**
     * frequentlyDev from the same reply; only "1" counts as true in startAccountIdentity.
     */
    public String frequentDevice;
    public Intent launchIntent;
    public String riskfreeKey;
    /**
     * Set by selectAccount, empty for selectDefaultAccount, and sent with the delete request; null
     * before any selection.
     */
    public String selectedAccount;
    /**
     * Fixed at 150 by the constructor and sent as the scene to the auth-code list, password
     * verify, account identity and fingerprint auth.
     */
    public final int sceneId;
    public UserInfo userInfo;

    /**
     * Adapts UseCase callbacks to IGetUserInfoCallback: errors pass straight through, and a
     * success bundle is unpacked into user info, account list, device list and login info. A null
     * success bundle is dropped, so the callback then hears nothing.
     */
    public static class GetUserInfoAdapter implements UseCase.UseCaseCallback {
        public UnifyExportActivity.IGetUserInfoCallback callback;

        public GetUserInfoAdapter(UnifyExportActivity.IGetUserInfoCallback iGetUserInfoCallback) {
            this.callback = iGetUserInfoCallback;
        }

        @Override
        public void onError(Bundle bundle) {
            this.callback.onError(bundle);
        }

        @Override
        public void onProcess(Bundle bundle) {
            CallbackDefaults.dispatchResult(this, bundle);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            if (bundle != null) {
                LogX.i(RealNamePresenter.TAG, "GetUserInfoUseCaseCallback ", true);
                this.callback.onSucces((UserInfo) bundle.getParcelable("userInfo"), bundle.getParcelableArrayList("accountsInfo"), bundle.getParcelableArrayList("devicesInfo"), (UserLoginInfo) bundle.getParcelable("userLoginInfo"));
            }
        }
    }

    /**
     * Starts from the in-memory cached user info; accountInfoList stays null until init.
     */
    public RealNamePresenter(HnAccount hnAccount, ActivityProvider iContract, String name) {
        super(hnAccount, iContract, name);
        this.sceneId = 150;
        this.userInfo = loadCachedUserInfo();
    }

    /**
     * Without hnAccount it logs and returns before any progress dialog or request. Otherwise it
     * reads the user id, ID card code and real name from the account, shows progress and runs the
     * delete use case; either outcome opens the result screen, with the error bundle on failure,
     * and then dismisses progress. verifyType is "5" from the auth-code path and "6" from the
     * fingerprint path.
     */
    public final void deleteRealNameInfo(String token, String authCode, String authName, String authType, String verifyType) {
        LogX.i(TAG, "onDeleteClick", true);
        String appId = HnAccountConstants.HNID_APPID;
        if (this.hnAccount == null) {
            LogX.i(TAG, "null == hnAccount", true);
            return;
        }
        String userId = this.hnAccount.getUserIdByAccount();
        String idCardCode = this.hnAccount.getIdCardCode();
        String realName = this.hnAccount.getRealName();
        // The empty, "0" and "1" arguments are the same on every call; only the token or auth-code
        // fields and verifyType differ by path.
        DeleteRealNameInfoCase.RequestValues requestValues = new DeleteRealNameInfoCase.RequestValues(userId, this.selectedAccount, "0", idCardCode, realName, appId, "", "1", verifyType, this.accountName, token, authCode, authName, authType);
        this.view.showProgressDialog();
        this.mUseCaseHandler.execute(new DeleteRealNameInfoCase(), requestValues, new UseCase.UseCaseCallback() {
            @Override
            public void onError(Bundle bundle) {
                RealNamePresenter.this.showDeleteResult(false, bundle);
                RealNamePresenter.this.view.dismissProgressDialog();
            }

            @Override
            public void onProcess(Bundle bundle) {
                CallbackDefaults.dispatchResult(this, bundle);
            }

            @Override
            public void onSuccess(Bundle bundle) {
                RealNamePresenter.this.showDeleteResult(true, null);
                RealNamePresenter.this.view.dismissProgressDialog();
            }
        });
    }

    /**
     * source is passed through unchanged: fetchUserInfo uses 3 and loadAccountsIfRealName uses 1.
     */
    public final void executeGetUserInfo(int source, final UnifyExportActivity.IGetUserInfoCallback iGetUserInfoCallback) {
        LogX.i(TAG, "executeGetUserInfo:" + source, true);
        // The user id is read without a null check, so hnAccount must be set before this runs.
        GetUserInfo.RequestValues requestValues = new GetUserInfo.RequestValues(this.hnAccount.getUserIdByAccount(), 1111000000, source);
        this.mUseCaseHandler.execute(new GetUserInfo(), requestValues, new GetUserInfoAdapter(iGetUserInfoCallback));
    }

    /**
     * A true useFIDOFingerAuth in the reply goes to fingerprint auth; anything else, including a
     * missing key, goes to startVerifyCode.
     */
    public final void handleVerifyOption(Bundle bundle) {
        if (bundle.getBoolean("useFIDOFingerAuth")) {
            verifyByFingerprint();
        } else {
            startVerifyCode();
        }
    }

    public final UserInfo loadCachedUserInfo() {
        return HnIDMemCache.getInstance(this.context).getUserInfo();
    }

    /**
     * Requests the auth-code send list for this account and sceneId; the reply decides which
     * verification step follows.
     */
    public final void requestAuthCodeSendList() {
        GetAuthCodeSendListUseCase.RequestValues requestValues = new GetAuthCodeSendListUseCase.RequestValues(this.hnAccount.getUserIdByAccount(), this.hnAccount.getAccountType(), this.hnAccount.getAccountName(), String.valueOf(this.sceneId), true);
        requestValues.setBaseView(this.view);
        this.mUseCaseHandler.execute(new GetAuthCodeSendListUseCase(), requestValues, new UseCase.UseCaseCallback() {
            @Override
            public void onError(Bundle bundle) {
                LogX.i(RealNamePresenter.TAG, "getAuthCodeSendList onError", true);
                RealNamePresenter.this.view.dismissProgressDialog();
                RealNamePresenter.this.view.showRequestFailedDialog(bundle);
            }

            @Override
            public void onProcess(Bundle bundle) {
                CallbackDefaults.dispatchResult(this, bundle);
            }

            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i(RealNamePresenter.TAG, "getAuthCodeSendList success", true);
                if (bundle == null) {
                    LogX.i(RealNamePresenter.TAG, "getAuthCodeSendList success bundle is null", true);
                    RealNamePresenter.this.view.dismissProgressDialog();
                    return;
                }
                // These fields must be set before handleVerifyOption, since startVerifyCode and
                // startAccountIdentity read authToken, frequentDevice, riskfreeKey and
                // accountList.
                RealNamePresenter.this.accountList = UserAccountInfo.getAccountInfo(bundle);
                RealNamePresenter.this.frequentDevice = bundle.getString("frequentlyDev");
                RealNamePresenter.this.authToken = bundle.getString("flag");
                RealNamePresenter.this.riskfreeKey = bundle.getString("riskfreeKey");
                RealNamePresenter.this.handleVerifyOption(bundle);
            }
        });
    }

    public final void showDeleteResult(boolean isSuccess, Bundle bundle) {
        // The result screen gets isSuccess, an isUnlink flag copied from the launch intent (false
        // when there is none) and, on failure, the error bundle's extras; request 3013 is not
        // handled in onActivityResult.
        Intent intent = new Intent(this.context, DeleteRealNameResultActivity.class);
        intent.setPackage(HnAccountConstants.HNID_APPID);
        Intent intent2 = this.launchIntent;
        intent.putExtra("isUnlink", intent2 != null && intent2.getBooleanExtra("isUnlink", false));
        intent.putExtra("isSuccess", isSuccess);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        this.view.startActivityInView(3013, intent);
    }

    public final void startAccountIdentity() {
        LogX.i(TAG, "startAccountIdentityIntent", true);
        // Without user info nothing opens, but startVerifyCode still dismisses progress
        // afterwards.
        if (this.userInfo == null) {
            LogX.i(TAG, "startAccountIdentityIntent userInfo is null", true);
            return;
        }
        boolean equals = "1".equals(this.frequentDevice);
        int accountProtectStatus = this.userInfo.getAccountProtectStatus();
        // accountInfoList is preferred for the first list argument and accountList is the
        // fallback; accountList is also passed on its own.
        ArrayList<UserAccountInfo> arrayList = this.accountInfoList;
        if (arrayList == null) {
            arrayList = this.accountList;
        }
        Intent createAccountIdentityIntent = AccountIntents.createAccountIdentityIntent(accountProtectStatus, 18, arrayList, this.hnAccount.getAccountName(), this.hnAccount.getAccountType(), equals, this.riskfreeKey, this.accountList, 0, this.isTablet);
        createAccountIdentityIntent.putExtra("senceID", this.sceneId);
        this.view.startActivityInView(3011, createAccountIdentityIntent);
    }

    public final void startPwdVerify() {
        LogX.i(TAG, "enter startPwdVerify", true);
        Intent intent = IntentFactory.createPasswordVerifyIntent();
        intent.putExtra("startway", 31);
        intent.putExtra("sceneId", String.valueOf(this.sceneId));
        // The result comes back as request 3010, and success continues to startAccountIdentity.
        this.view.startActivityInView(3010, intent);
    }

    /**
     * Opens the link-accounts screen with accountInfoList and the caller's accountName under
     * request 400, which onActivityResult ignores.
     */
    public void startLinkAccounts() {
        Intent intent = new Intent();
        intent.setClass(this.context, RealNameLinkAccountsActivity.class);
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.putParcelableArrayListExtra("accountsInfo", this.accountInfoList);
        intent.putExtra("callingpackage", this.accountName);
        this.view.startActivityInView(400, intent);
    }

    public final void startVerifyCode() {
        LogX.i(TAG, "startVerifyCode", true);
        // The auth flag from the auth-code reply chooses password verify over account identity: a flag
        // starting with "1", as the other presenters read it.
        if (!TextUtils.isEmpty(this.authToken) && this.authToken.startsWith("1")) {
            LogX.i(TAG, "PwdVerify", true);
            startPwdVerify();
            this.view.dismissProgressDialog();
            return;
        }
        // Both branches dismiss progress after starting their screen.
        startAccountIdentity();
        this.view.dismissProgressDialog();
    }

    /**
     * Fingerprint auth for sceneId: a non-empty token goes straight to deletion with verifyType
     * "6", an error or an empty token falls back to startVerifyCode, and a null bundle shows the
     * failure dialog.
     */
    public final void verifyByFingerprint() {
        new FingerAuthHelper(HnIDMemCache.getInstance(this.context).getHnAccount(), new FingerAuthHelper.FingerAuthCallback(this.view) {
            @Override
            public void fingerAuthError(Bundle bundle) {
                RealNamePresenter.this.startVerifyCode();
            }

            @Override
            public void fingerAuthSuccess(Bundle bundle) {
                if (bundle != null) {
                    String token = bundle.getString("token");
                    if (!TextUtils.isEmpty(token)) {
                        RealNamePresenter.this.deleteRealNameInfo(token, "", "", "", "6");
                        return;
                    }
                    LogX.i(RealNamePresenter.TAG, "verifyByFingerprint -- token is empty", true);
                    RealNamePresenter.this.startVerifyCode();
                    return;
                }
                LogX.i(RealNamePresenter.TAG, "verifyByFingerprint -- bundle is empty", true);
                RealNamePresenter.this.view.showRequestFailedDialog(null);
            }
        }).startFingerAuth(this.context, this.sceneId);
    }

    /**
     * Shows progress, then fetches user info with source 3 only when the list or user info is
     * missing. The auth-code list request follows either way, and in the fetch case only after
     * that fetch succeeds.
     */
    public final void fetchUserInfo() {
        this.view.showProgressDialog();
        if (this.accountInfoList == null || this.userInfo == null) {
            executeGetUserInfo(3, new UnifyExportActivity.IGetUserInfoCallback() {
                @Override
                public void onError(Bundle bundle) {
                    RealNamePresenter.this.view.dismissProgressDialog();
                    RealNamePresenter.this.view.showRequestFailedDialog(bundle);
                }

                @Override
                public void onSucces(UserInfo userInfo, ArrayList<UserAccountInfo> accountsInfo, ArrayList<DeviceInfo> devicesInfo, UserLoginInfo userLoginInfo) {
                    RealNamePresenter.this.accountInfoList = accountsInfo;
                    RealNamePresenter.this.userInfo = userInfo;
                    RealNamePresenter.this.requestAuthCodeSendList();
                }
            });
        } else {
            requestAuthCodeSendList();
        }
    }

    @Override
    public void init(Intent intent) {
        this.launchIntent = intent;
        loadAccountsIfRealName();
    }

    /**
     * Runs only for a real-name account. It fills userInfo from the cache and, when the list is
     * null or empty, accountInfoList from the intent's accountsInfo, then returns if both are
     * present. Otherwise it fetches with source 1 and ignores errors, so a failure leaves the
     * fields as they were.
     */
    public void loadAccountsIfRealName() {
        if (this.hnAccount != null) {
            if (this.hnAccount.getIsRealName()) {
                if (this.userInfo == null) {
                    this.userInfo = loadCachedUserInfo();
                }
                if (this.accountInfoList == null || this.accountInfoList.isEmpty()) {
                    Intent intent = this.launchIntent;
                    if (intent != null && intent.getParcelableArrayListExtra("accountsInfo") != null) {
                        this.accountInfoList = this.launchIntent.getParcelableArrayListExtra("accountsInfo");
                    }
                }
                if (this.userInfo != null) {
                    ArrayList<UserAccountInfo> arrayList = this.accountInfoList;
                    if (arrayList != null && !arrayList.isEmpty()) {
                        return;
                    }
                }
                executeGetUserInfo(1, new UnifyExportActivity.IGetUserInfoCallback() {
                    @Override
                    public void onError(Bundle bundle) {
                    }

                    @Override
                    public void onSucces(UserInfo userInfo, ArrayList<UserAccountInfo> accountsInfo, ArrayList<DeviceInfo> devicesInfo, UserLoginInfo userLoginInfo) {
                        RealNamePresenter.this.accountInfoList = accountsInfo;
                        RealNamePresenter.this.userInfo = userInfo;
                    }
                });
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // 3010 continues after password verify, 3011 brings back the
        // auth code for deletion, and 3012 runs without checking the result code.
        if (requestCode == 3010) {
            if (resultCode == Activity.RESULT_OK) {
                startAccountIdentity();
            }
        } else if (requestCode == 3011) {
            if (resultCode == Activity.RESULT_OK && intent != null) {
                String authCode = intent.getStringExtra("authcode");
                String authType = intent.getStringExtra("authtype");
                // The token is empty here; the auth code, name and type from the identity screen
                // go to deletion with verifyType "5".
                deleteRealNameInfo("", authCode, intent.getStringExtra("authname"), authType, "5");
            }
        } else if (requestCode == 3012) {
            fetchUserInfo();
        }
    }

    @Override
    public void resume() {
    }

    /**
     * The account is stored now but used only when deleteRealNameInfo builds its request, after
     * the 3012 security check returns.
     */
    public void selectAccount(String account) {
        this.selectedAccount = account;
        this.view.startActivityInView(3012, AccountProtectIntents.createSecurityDetectIntent());
    }

    /**
     * Runs the same flow with an empty account string.
     */
    public void selectDefaultAccount() {
        selectAccount("");
    }
}
