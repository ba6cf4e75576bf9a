package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.HttpStatusCodeUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.AccountPresenter;
import com.hihonor.hnid20.usecase.UpdateUserInfo;
import com.hihonor.hnid20.usecase.accountsteps.AccountStepsData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Sets the nickname (or first and last name) and the login ID of a new account (the screens that follow a
 * registration). The login ID is changed by the set-phone-email request with account type "0" and request
 * type 1; the nickname by the user info update before it.
 */
public class AccountUpdater extends AccountPresenter {
    private static final String TAG = "AccountUpdater";

    private final AccountUpdateCallback view;

    private String oldLoginId;

    private UseCaseHandler useCaseHandler;

    public AccountUpdater(AccountUpdateCallback view, HnAccount account) {
        super(account);
        this.view = view;
    }

    /**
     * Without an account the screen closes; else it learns the site (its layout differs in China) and the
     * login ID the registration gave ("loginID").
     */
    @Override
    public void init(Intent intent) {
        if (hnAccount == null) {
            view.exit(Activity.RESULT_OK, null);
            return;
        }
        view.onStateChanged(hnAccount.getSiteIdByAccount());
        if (intent != null) {
            oldLoginId = intent.getStringExtra("loginID");
        }
        useCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
    }

    @Override
    public void resume() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * The nickname first; the login ID after it succeeds.
     */
    public void updateAccount(String nickname, final String newLoginId) {
        UserInfo userInfo = new UserInfo();
        userInfo.setNickName(nickname);
        UpdateUserInfo updateUserInfo = new UpdateUserInfo(hnAccount.getUserIdByAccount(), hnAccount.getTokenOrST(),
            hnAccount.getSiteIdByAccount());
        LogX.i(TAG, "update nickname", true);
        useCaseHandler.execute(updateUserInfo, new UpdateUserInfo.RequestValues(userInfo, true),
            new UseCase.UseCaseCallback() {
                @Override
                public void onSuccess(Bundle result) {
                    LogX.i(TAG, "update nickname onSuccess", true);
                    setLoginId(buildStepsData(newLoginId));
                }

                @Override
                public void onError(Bundle result) {
                    LogX.e(TAG, "update nickname onError", true);
                    view.dismissProgressDialog();
                    ErrorStatus errorStatus = getErrorStatus(result);
                    Set<Integer> nicknameErrors = new HashSet<>(Arrays.asList(70005002, 70005003, 70009017, 70005006));
                    if (errorStatus != null && nicknameErrors.contains(errorStatus.getErrorCode())) {
                        view.onResultCode(errorStatus.getErrorCode());
                        return;
                    }
                    view.showRequestFailedDialog(result);
                }
            });
    }

    /**
     * One request: the names travel with the login ID.
     */
    public void updateUserNameAndLoginId(String firstName, String lastName, String newLoginId) {
        view.showProgressDialog();
        AccountStepsData stepsData = buildStepsData(newLoginId);
        stepsData.setCallbackUrl(firstName);
        stepsData.setReturnUrl(lastName);
        setLoginId(stepsData);
    }

    /**
     * The set-phone-email request's values (its fields carry the request's other names): the old login ID
     * and the new one, both of type "0", request type 1.
     */
    private AccountStepsData buildStepsData(String newLoginId) {
        AccountStepsData stepsData = new AccountStepsData.Builder(new ArrayList<UserAccountInfo>())
            .withSessionId(hnAccount.getUserIdByAccount()).withSiteId(hnAccount.getSiteIdByAccount()).build();
        stepsData.setIdentity(oldLoginId, "0", "");
        stepsData.setDeviceInfo(newLoginId, "0", "");
        stepsData.setRetryCount(1);
        return stepsData;
    }

    private void setLoginId(AccountStepsData stepsData) {
        useCaseHandler.execute(new SetPhoneEmailUseCase(), stepsData, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle result) {
                LogX.i(TAG, "setPhoneEmail onSuccess", true);
                view.dismissProgressDialog();
                view.exit(Activity.RESULT_OK, null);
            }

            @Override
            public void onError(Bundle result) {
                LogX.i(TAG, "setPhoneEmail onError", true);
                view.dismissProgressDialog();
                ErrorStatus errorStatus = getErrorStatus(result);
                int errorCode = errorStatus != null && HttpStatusCodeUtil.dealOnFailedNongeneric(errorStatus)
                    ? errorStatus.getErrorCode() : 0;
                if (70002002 == errorCode || 70009017 == errorCode || 70001201 == errorCode) {
                    view.onResultCode(errorCode);
                    return;
                }
                view.showRequestFailedDialog(result);
            }
        });
    }

    /**
     * The server's error of a request that was answered; null otherwise.
     */
    private static ErrorStatus getErrorStatus(Bundle result) {
        if (result == null || !result.getBoolean("isRequestSuccess", false)) {
            return null;
        }
        return result.getParcelable("requestError");
    }
}
