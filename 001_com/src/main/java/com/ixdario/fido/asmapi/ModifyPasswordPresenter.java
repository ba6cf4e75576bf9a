/*
 * Drives the change-password screen: it prepares request data, submits the old and new password
 * through a use case, and routes the server's answer to dialogs, a verification screen or the
 * forgot-password complaint flow. init must run first, because it creates requestBundle, which
 * every submission writes into; it may also fetch user info and retarget the update use case to a
 * changed account name. reportFailure stores both passwords and the logout flag in fields and
 * submits; after verification, onActivityResult copies the answer into requestBundle and calls
 * reportFailure again with those stored values.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.AppInfoUtil;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.BroadcastUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.HttpStatusCodeUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.datatype.selfservice.ForgetData;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.core.utils.VerifyCodeUtil;
import com.hihonor.hnid20.password.modifypassword.ModifyPasswordActivity;
import com.hihonor.hnid20.usecase.GetUserInfo;
import com.hihonor.hnid20.usecase.UpdateUserPwdByOldCase;

import java.util.ArrayList;

public class ModifyPasswordPresenter extends AccountTaskBase {
    private static final String TAG = "ModifyPwdPresenter";
    public final ModifyPasswordActivity activity;
    public UseCaseHandler useCaseHandler;
    public String accountName;
    public UpdateUserPwdByOldCase updatePwdCase;
    /**
     * Null until init runs, and it stays null when init exits early, so a submission or a 4003
     * result before a successful init would throw; the same bundle is reused and overwritten
     * across resubmissions.
     */
    public Bundle requestBundle;
    public boolean skipUserInfo;
    /**
     * newPassword, oldPassword and devLogoutFlag hold the last submission only so that a
     * verification result can resubmit them unchanged.
     */
    public String newPassword;
    public String oldPassword;
    public String devLogoutFlag;

    public ModifyPasswordPresenter(ModifyPasswordActivity activity, String accountName, HnAccount hnAccount,
                                   UseCaseHandler useCaseHandler, boolean skipUserInfo) {
        super(hnAccount);
        this.activity = activity;
        this.accountName = accountName;
        this.useCaseHandler = useCaseHandler;
        // Built with the constructor's account name; init's user-info callback may later replace
        // that name through setAccountName.
        this.updatePwdCase = new UpdateUserPwdByOldCase(accountName);
        this.skipUserInfo = skipUserInfo;
    }

    @Override
    public void resume() {
    }

    /**
     * Builds the bundle for the complaint flow and starts it with request code 70001.
     * onActivityResult finishes the screen when that code returns RESULT_OK.
     */
    @Override
    public void dispatchAccountEvent(HnAccount hnAccount, String transId, String siteDomain, boolean isFromChooseAccount, boolean isFromForgetPwd) {
        LogX.i(TAG, "forgetOldPassword start.", true);
        Bundle bundleAccount = new Bundle();
        // Starts empty so that a null account, an empty account name or an empty token type all
        // fall back to HONOR_CLOUND_AUTHTOKEN_TYPE below.
        String requestTokenType = "";
        if (hnAccount != null && !TextUtils.isEmpty(hnAccount.getAccountName())) {
            String accountName = hnAccount.getAccountName();
            requestTokenType = hnAccount.getTokenType();
            bundleAccount.putString("userName", accountName);
            bundleAccount.putString("accountType", BaseUtil.checkAccountType(accountName));
        }
        if (TextUtils.isEmpty(requestTokenType)) {
            requestTokenType = HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE;
        }
        String appChannel = AppInfoUtil.getAppChannel(activity, requestTokenType);
        bundleAccount.putString("transID", transId);
        bundleAccount.putString("requestTokenType", requestTokenType);
        bundleAccount.putString("isForgetPwd", "1");
        bundleAccount.putString("loginStatus", "1");
        bundleAccount.putString("callingpackage", activity.getCallingPackageName());
        // Selects source scene id 100005 when entered from forgot-password, otherwise 100003.
        if (isFromForgetPwd) {
            bundleAccount.putString("srcscenid", "100005");
        } else {
            bundleAccount.putString("srcscenid", "100003");
        }
        LogX.i(TAG, "getCallingPackageName = " + activity.getCallingPackageName(), true);
        bundleAccount.putString("siteDomain", siteDomain);
        bundleAccount.putBoolean("isFromChooseAccount", isFromChooseAccount);
        bundleAccount.putString("requestTokenType", activity.getCallingPackageName());
        bundleAccount.putString("callingpackage", activity.getCallingPackageName());
        ForgetData forgetData = ForgetData
                .create(activity, appChannel, DialogHelper2.getSiteIdByLocale(activity));
        VerifyCodeUtil.startComplainClearTop(
                true, activity, forgetData, isFromChooseAccount, 70001, bundleAccount);
    }

    @Override
    public void reportFailure(String newPassword, String oldPassword, String ifDevLogout) {
        LogX.i(TAG, "updateUserPassword start.", true);
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.devLogoutFlag = ifDevLogout;
        // The progress dialog shown here is dismissed only on paths that call
        // dismissProgressDialog; the 70008804 branch, the request-failed dialog path and a null
        // error bundle all leave it showing.
        activity.showProgressDialog();
        requestBundle.putString("ifDevLogout", ifDevLogout);
        UpdateUserPwdByOldCase.RequestValues requestValues = new UpdateUserPwdByOldCase.RequestValues(
                newPassword, oldPassword, requestBundle);
        useCaseHandler.execute(updatePwdCase, requestValues, new UseCase.UseCaseCallback() {
            @Override
            public void onProcess(Bundle bundle) {
                CallbackDefaults.dispatchResult(this, bundle);
            }

            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i(TAG, "updateUserPassword onSuccess.", true);
                activity.dismissProgressDialog();
                // Account data is cleared from the success bundle before the new password is
                // stored globally and the user-info change broadcast goes out; the activity then
                // exits with newPassword in the result intent.
                activity.clearAccountData(bundle);
                Intent intent = new Intent();
                intent.putExtra("newPassword", newPassword);
                ApplicationContext.getInstance().setPassword(newPassword);
                HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_MODIFY_PWD_SUCCESS", "",
                        AnaHelper.getScenceDes(false, activity.getCallingPackageName()));
                BroadcastUtil.sendUserInfoChangeBroadcast(
                        ApplicationContext.getInstance().getContext(), 1);
                activity.exit(-1, intent);
            }

            @Override
            public void onError(Bundle bundle) {
                LogX.i(TAG, "updateUserPassword onError.", true);
                if (bundle != null) {
                    // Only a request that reached the server and produced an ErrorStatus accepted
                    // by dealOnFailedNongeneric is handled by error code; every other case,
                    // including isRequestSuccess false, falls through to the generic failure
                    // dialog.
                    if (bundle.getBoolean("isRequestSuccess", false)) {
                        ErrorStatus errorStatus = bundle.getParcelable("requestError");
                        if (errorStatus != null && HttpStatusCodeUtil.dealOnFailedNongeneric(errorStatus)) {
                            int errorCode = errorStatus.getErrorCode();
                            // Opens verification under request code 4003 without dismissing
                            // progress. A RESULT_OK result there resubmits the update.
                            if (70008801 == errorCode) {
                                // The account list for verification is parsed from the error
                                // reason, and the intent gets the account's user id, or null when
                                // no account was passed in.
                                ArrayList<UserAccountInfo> sentList =
                                        SentInfoParser.parseUserAccountInfoList(errorStatus.getErrorReason());
                                Intent intent = IntentFactory
                                        .createIntent(hnAccount != null ? hnAccount.getUserIdByAccount() : null,
                                                sentList, true);
                                intent.putExtra("siteDomain", activity.getSiteDomain());
                                intent.putExtra("oauthDomain", activity.getOauthDomain());
                                intent.putExtra("homeZone", activity.getHomeZone());
                                intent.putExtra("isFromChooseAccount", activity.isFromChooseAccount());
                                activity.startActivityInView(4003, intent);
                            } else {
                                // Overtime shows its dialog and returns without dismissing
                                // progress, unlike the same-password code 70002020, which
                                // dismisses first.
                                if (70008804 == errorCode) {
                                    activity.showOverTimeDialog();
                                    return;
                                }
                                if (70002020 == errorCode) {
                                    activity.dismissProgressDialog();
                                    activity.showSamePwdError();
                                    return;
                                }
                                // Any other handled error code dismisses progress and goes to the
                                // activity's generic result handler.
                                activity.dismissProgressDialog();
                                activity.handleRequestResult(bundle);
                            }
                            return;
                        }
                    }
                    // Adds the current isFromChooseAccount value to the error bundle itself before
                    // handing it to the failed-request dialog.
                    bundle.putBoolean("isFromChooseAccount", activity.isFromChooseAccount());
                    activity.showRequestFailedDialog(bundle);
                }
            }
        });
    }

    @Override
    public void init(Intent intent) {
        // Exits with result 0 only when both the name and the account are missing; in that case
        // requestBundle is never created.
        if (TextUtils.isEmpty(accountName) && hnAccount == null) {
            LogX.i(TAG, "intent is null", true);
            activity.exit(0, null);
            return;
        }
        requestBundle = new Bundle();
        // Verification extras are copied as given; a missing senceID or siteId becomes 0, and
        // missing strings are stored as null.
        int senceId = intent.getIntExtra("senceID", 0);
        LogX.i(TAG, "senceId = " + senceId, true);
        requestBundle.putInt("senceID", senceId);
        requestBundle.putString("verifyAccountTyp", intent.getStringExtra("verifyAccountTyp"));
        requestBundle.putString("verifyAccount", intent.getStringExtra("verifyAccount"));
        requestBundle.putString("verfiyCode", intent.getStringExtra("verfiyCode"));
        requestBundle.putInt("siteId", intent.getIntExtra("siteId", 0));
        requestBundle.putString("siteDomain", activity.getSiteDomain());
        requestBundle.putBoolean("isFromChooseAccount", activity.isFromChooseAccount());
        // User info is fetched only when an account exists and the caller did not ask to skip it;
        // a submission made before this callback runs still uses the original account name.
        if (hnAccount != null && !skipUserInfo) {
            GetUserInfo.RequestValues requestValues = new GetUserInfo.RequestValues(hnAccount.getUserIdByAccount(),
                    "11110010001", 3, activity.getSiteDomain(),
                    activity.getSiteId(), activity.isFromChooseAccount());
            useCaseHandler.execute(new GetUserInfo(), requestValues, new UseCase.UseCaseCallback() {
                @Override
                public void onProcess(Bundle bundle) {
                    CallbackDefaults.dispatchResult(this, bundle);
                }

                @Override
                public void onSuccess(Bundle bundle) {
                    if (bundle == null) {
                        return;
                    }
                    LogX.e(TAG, "ACCOUNT_NAME_CHANGED:" + bundle
                            .getBoolean("is_account_name_changed"), true);
                    HnAccount newAccount = HnIDMemCache.getInstance(
                            ApplicationContext.getInstance().getContext()).getHnAccount();
                    // The update use case is retargeted only when the server reports a name change
                    // and the memory cache holds an account with a non-empty name; otherwise it
                    // keeps the constructor's name.
                    if (bundle.getBoolean("is_account_name_changed")
                            && newAccount != null
                            && !TextUtils.isEmpty(newAccount.getAccountName())) {
                        updatePwdCase.setAccountName(newAccount.getAccountName());
                    }
                }

                @Override
                public void onError(Bundle bundle) {
                    // A failed lookup only logs, which leaves the update use case on the original
                    // account name.
                    LogX.i(TAG, "dealAccountChangedg", true);
                }
            });
        }
        // The entry report is sent whether or not user info was requested.
        activity.startReport("HNID_ACTIVITY_ENTRY_CHANGE_PWD");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String accountType;
        LogX.i(TAG, "onActivityResult,requestCode=" + requestCode + ",resultCode=" + resultCode, true);
        try {
            // Only a RESULT_OK result from the complaint flow closes this screen.
            if (70001 == requestCode && resultCode == Activity.RESULT_OK) {
                activity.finish();
            } else if (4003 == requestCode && resultCode == Activity.RESULT_OK) {
                // data must be non-null here; a null result intent throws, and the exception is
                // caught below and only logged, which leaves the progress dialog up.
                accountType = data.getStringExtra("AUTH_ACCOUNT_TYPE");
                String userAccount = data.getStringExtra("AUTH_USER_ACCOUNT");
                String pwdOrCode = data.getStringExtra("AUTH_PWDORCODE");
                requestBundle.putString("verifyAccount", userAccount);
                requestBundle.putString("verfiyCode", pwdOrCode);
                requestBundle.putString("verifyAccountTyp", accountType);
                requestBundle.putInt("senceID", 5);
                reportFailure(newPassword, oldPassword, devLogoutFlag);
            } else {
                // Any other combination, for example 4003 with RESULT_CANCELED or 70001 with a
                // non-OK result, only dismisses the progress dialog that the verification path
                // left open.
                activity.dismissProgressDialog();
            }
        } catch (Throwable e) {
            accountType = "onActivityResult error " + e.getClass().getSimpleName();
            LogX.i(TAG, accountType, true);
        }
    }
}
