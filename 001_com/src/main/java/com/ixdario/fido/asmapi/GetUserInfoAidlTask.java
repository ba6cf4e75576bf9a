/*
 * Fetches the signed-in account's user details and reports one outcome through the callback's
 * getIntentResult. requestUserInfo reads the cached account; without one it replies 2902 with a
 * startup intent. Otherwise it runs GetUserInfo, and on success packs profile fields and active
 * accounts into an intent sent with code 0. On error it either sends a password-login intent
 * (2903), removes the account and then replies 2902, replies 2906, or sends 2905 when no details
 * came back. Remote failures while replying are only logged.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.hihonor.cloudservice.IHnIDCallback;
import com.hihonor.cloudservice.app.CoreApplication;
import com.hihonor.cloudservice.hnid.inner.HnIDInnerServiceUtils;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.account.HnIDAccountRemoveCallback;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.usecase.GetUserInfo;

import java.util.ArrayList;

public class GetUserInfoAidlTask extends CallbackHolder {

    private static final String TAG = "GetUserInfoAIDLTask";

    /**
     * Set from CoreApplication on each requestUserInfo call and null before that. It is needed
     * later for account removal.
     */
    public Context context;

    /**
     * When true, the request carries flag 0x0003 instead of 0x0001.
     */
    public boolean fullInfoRequired;

    public GetUserInfoAidlTask(boolean fullInfoRequired, IHnIDCallback iHnIDCallback) {
        super(iHnIDCallback);
        this.fullInfoRequired = fullInfoRequired;
    }

    /**
     * The result goes out through callback rather than being returned. A missing cached account
     * short-circuits to returnUnlogin before any request is made.
     */
    public void requestUserInfo() throws RemoteException {
        context = CoreApplication.getCoreBaseContext();
        final HnAccount hnAccount = HnIDMemCache.getInstance(context).getHnAccount();
        if (hnAccount == null) {
            LogX.i(TAG, "hnaccount is null", true);
            returnUnlogin();
            return;
        }

        // Requests by the account's user id; the third argument depends on fullInfoRequired.
        final GetUserInfo.RequestValues requestValues = new GetUserInfo.RequestValues(hnAccount.getUserIdByAccount(),
                1011000000, fullInfoRequired ? 0x0003 : 0x0001);
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).
                execute(new GetUserInfo(), requestValues, new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle response) {
                        LogX.i(TAG, "onSuccess", true);
                        // Either key may be missing; a null here makes returnUserInfo reply 2905
                        // with an empty intent.
                        UserInfo userInfo = response.getParcelable("userInfo");
                        ArrayList<UserAccountInfo> userAccountInfos = response
                                .getParcelableArrayList("accountsInfo");
                        returnUserInfo(hnAccount.getUserIdByAccount(), userInfo, userAccountInfos);
                    }

                    @Override
                    public void onError(Bundle response) {
                        LogX.i(TAG, "onError", true);
                        // A null response skips both checks and reaches the last branch, which
                        // replies 2905 through returnUserInfo(id, null, null).
                        if (response != null && AccountErrorHandler.isAccountError(response)) {
                            // A missing flag reads as 2, which matches none of the listed flags,
                            // so the account is removed.
                            int bindFlag = response.getInt("bindDeviceFlag", 2);
                            // These bind flags keep the account and ask for a new login; any other removes it
                            if (bindFlag == 1
                                    || bindFlag == 0
                                    || bindFlag == 70002076) {
                                Intent intent = AccountIntentFactory.getLoginByPwdIntent(hnAccount.getAccountName(),
                                        hnAccount.getAccountType(), hnAccount.getSiteIdByAccount());
                                try {
                                    // Code 2903 gives the caller a password-login intent prefilled
                                    // with the account name, type and site id.
                                    callback.getIntentResult(2903,
                                            intent);
                                } catch (RemoteException e) {
                                    LogX.i(TAG, "RemoteException", true);
                                }
                            } else {
                                LogX.i(TAG, "removeAccount", true);
                                HnAccountManagerBuilder.getInstance(context).removeAccount(context,
                                        hnAccount.getAccountName(), null,
                                        new HnIDAccountRemoveCallback(context, false, false) {
                                            @Override
                                            public void afterRemoved() {
                                                // The reply waits for the removal callback, so the
                                                // caller sees 2902 only after afterRemoved runs.
                                                returnUnlogin();
                                            }
                                        });
                            }
                        } else if (response != null &&
                                response.getParcelable("userInfo") != null) {
                            // The response is not an account error but carries user info, so it is
                            // reported as failure 2906 with an empty intent.
                            returnFailed();
                        } else {
                            returnUserInfo(hnAccount.getUserIdByAccount(), null, null);
                        }
                    }
                });
    }

    /**
     * Replies 2902 with the startup activity intent. A RemoteException is logged and swallowed, so
     * callers never see it.
     */
    public final void returnUnlogin() {
        LogX.i(TAG, "doReturnUnlogin", true);
        try {
            callback.getIntentResult(2902,
                    HnIDInnerServiceUtils.getStartUpActivityIntent());
        } catch (RemoteException e) {
            LogX.i(TAG, "RemoteException", true);
        }
    }

    /**
     * Replies 2906 with an empty intent; remote errors are only logged.
     */
    public final void returnFailed() {
        LogX.i(TAG, "doReturnFailed", true);
        try {
            callback.getIntentResult(2906,
                    new Intent());
        } catch (RemoteException e) {
            LogX.i(TAG, "RemoteException", true);
        }
    }

    /**
     * Result 0 needs both userInfo and the account list. If either is null, no extras are added
     * and 2905 goes out with an empty intent.
     */
    public final void returnUserInfo(String userId, UserInfo userInfo, ArrayList<UserAccountInfo> userAccountInfos) {
        LogX.i(TAG, "doReturnUserInfo", true);
        Intent intent = new Intent();
        int resultCode = 0;

        if (userInfo != null && userAccountInfos != null) {
            intent.putExtra("HEAD_URL", userInfo.getHeadPictureURL());
            intent.putExtra("LOGINUSERNAME", userInfo.getLoginUserName());
            intent.putExtra("serviceCountyCode",
                    userInfo.getServiceCountryCode());
            intent.putExtra("USERID", userId);
            // Guardian keys are added only when non-empty, so receivers see the key absent rather
            // than empty.
            if (!TextUtils.isEmpty(userInfo.getGuardianUserID())) {
                intent.putExtra("GUARDIAN_ID",
                        userInfo.getGuardianUserID());
            }
            if (!TextUtils.isEmpty(userInfo.getGuardianAccount())) {
                intent.putExtra("GUARDIAN_ACCOUNT",
                        userInfo.getGuardianAccount());
            }
            intent.putExtra("LANGUAGE_CODE",
                    userInfo.getLanguageCode());
            // Each contact key takes the active account of one type code: 2 for PHONE, 1 for
            // EMAIL, 6 for SECURITY_PHONE and 5 for SECURITY_EMAIL.
            intent.putExtra("PHONE",
                    UserAccountInfo.getActivedAccountByType(userAccountInfos, "2"));
            intent.putExtra("EMAIL",
                    UserAccountInfo.getActivedAccountByType(userAccountInfos, "1"));
            intent.putExtra("SECURITY_PHONE",
                    UserAccountInfo.getActivedAccountByType(userAccountInfos,
                            "6"));
            intent.putExtra("SECURITY_EMAIL",
                    UserAccountInfo.getActivedAccountByType(userAccountInfos,
                            "5"));
            intent.putExtra("AGE_GROUP_FLAG",
                    userInfo.getAgeGroupFlag());
        } else {
            LogX.i(TAG, "userInfo or userAccountInfos is null", true);
            resultCode = 2905;
        }

        try {
            callback.getIntentResult(resultCode, intent);
        } catch (RemoteException e) {
            LogX.i(TAG, "RemoteException", true);
        }
    }
}
