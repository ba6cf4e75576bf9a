/*
 * Drives the screen that changes the login id. submit() drops rapid repeat clicks, then
 * fetchUserInfo shows a progress dialog and loads user info. On success, updateLoginId picks the
 * login account and runs SetPhoneEmailUseCase. A successful update deletes authorization info,
 * notifies data sync, broadcasts the user-info change and calls notifyDone. A failure dismisses
 * the dialog and maps known server codes to an error message on the view.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.hihonor.cloudservice.core.common.CoreApiClient;
import com.hihonor.cloudservice.hnid.api.impl.ATTokenDS;
import com.hihonor.cloudservice.hnid.api.impl.ICallback;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.datasync.DataSyncHelper;
import com.hihonor.hnid.common.datasync.DataSyncReason;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.BroadcastUtil;
import com.hihonor.hnid.common.util.HttpStatusCodeUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.usecase.GetUserInfo;
import com.hihonor.hnid20.usecase.accountsteps.AccountStepsData;

import java.util.ArrayList;

/**
 * The type Update login id presenter.
 */
public class UpdateLoginIdPresenter extends BasePresenter6 {
    private static final String TAG = "UpdateLoginIdPresenter";

    /**
     * Clicks at most this many milliseconds after the previous one are refused. The comparison is
     * inclusive, so a gap of exactly 700 ms is refused.
     */
    private static final int FAST_CLICK_DELAY_TIME = 700;

    public UseCaseHandler useCaseHandler;

    public ErrorReportingCallback view;

    public Context context;

    public AccountStepsData accountStepsData;

    public long lastClickTime;

    /**
     * Instantiates a new Update login id presenter.
     *
     * @param account the account
     * @param view the view
     * @param useCaseHandler useCase handler
     * @param context the context
     */
    public UpdateLoginIdPresenter(HnAccount account, ErrorReportingCallback view, UseCaseHandler useCaseHandler, Context context) {
        super(account);
        this.view = view;
        this.hnAccount = account;
        this.context = context;
        // Because the clock starts at construction, a submit within 700 ms of creating the
        // presenter is refused.
        lastClickTime = System.currentTimeMillis();
        this.useCaseHandler = useCaseHandler;
    }

    @Override
    public void submit() {
        if (isFastClick()) {
            return;
        }
        String deviceID = view.getErrorMessage();
        fetchUserInfo(deviceID);
    }

    @Override
    public void init(Intent intent) {
        LogX.i(TAG, "init", true);
        if (hnAccount == null || intent == null) {
            view.cancel();
        }
    }

    /**
     * lastClickTime is updated even on a refused click, so a steady stream of clicks keeps being
     * refused. Trace from 0 ms: a click at 500 ms is refused, one at 1100 ms is also refused (600
     * ms gap), and one at 1900 ms passes (800 ms gap).
     */
    public final boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime <= FAST_CLICK_DELAY_TIME) {
            LogX.i(TAG, "fast click in " + FAST_CLICK_DELAY_TIME + "ms,refuse this click", true);
            lastClickTime = currentTime;
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    /**
     * Uses the first non-null entry whose account type is "0" as the login account. If there is
     * none, or the list is null, the identity is set with an empty account.
     */
    public final void updateLoginId(int loginIDStatus, ArrayList<UserAccountInfo> accountsInfo, String deviceID) {
        String loginAccount = "";
        if (accountsInfo != null) {
            for (UserAccountInfo accountInfo : accountsInfo) {
                if (accountInfo != null && "0".equals(accountInfo.getAccountType())) {
                    loginAccount = accountInfo.getUserAccount();
                    break;
                }
            }
        }
        if (hnAccount == null) {
            return;
        }
        String userId = hnAccount.getUserIdByAccount();
        accountStepsData = new AccountStepsData.Builder(loginIDStatus, 4, accountsInfo)
            .withSessionId(userId).build();
        accountStepsData.setIdentity(loginAccount, "0", "");
        accountStepsData.setDeviceInfo(deviceID, "0", "");
        accountStepsData.setRetryCount(1);
        // The progress dialog shown in fetchUserInfo is dismissed in both outcomes of this call.
        useCaseHandler.execute(new SetPhoneEmailUseCase(), accountStepsData, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle responseValues) {
                LogX.i(TAG, "SetPhoneEmailCallback onSuccess", true);
                UpdateLoginIdPresenter.this.view.dismissProgressDialog();
                ATTokenDS.deleteAuthorizationInfo(CoreApiClient.getInstance().getAppID(), new ICallback() {
                    @Override
                    public void onCallback(Bundle result) {
                        // A missing updateResult key is logged as true. The result is only logged
                        // and does not affect the flow.
                        boolean bool = result.getBoolean("updateResult", true);
                        LogX.i(TAG, "delete callback:" + bool, true);
                    }
                });
                DataSyncHelper.notify(ApplicationContext.getInstance().getContext(),
                    DataSyncReason.USER_INFO_CHANGE);
                BroadcastUtil.sendUserInfoChangeBroadcast(
                    ApplicationContext.getInstance().getContext(),
                    3);
                UpdateLoginIdPresenter.this.view.notifyDone();
            }

            @Override
            public void onError(Bundle responseValues) {
                LogX.i(TAG, "SetPhoneEmailCallback onFail", true);
                UpdateLoginIdPresenter.this.view.dismissProgressDialog();
                handleRequestError(responseValues);
            }

            @Override
            public void onProcess(Bundle responseValues) {
                CallbackDefaults.dispatchResult(this, responseValues);
            }
        });
    }

    /**
     * Only runs when a requestError parcel exists and dealOnFailedNongeneric returns true. Codes
     * 70002002 and 70001201 map to the "login id unavailable" hint, and 70005003 maps to the
     * illegal-account message. Any other code sets no error text.
     */
    public final void handleRequestError(Bundle responseValues) {
        ErrorStatus errorStatus = (ErrorStatus) responseValues.getParcelable("requestError");
        if (errorStatus != null && HttpStatusCodeUtil.dealOnFailedNongeneric(errorStatus)) {
            int errorCode = errorStatus.getErrorCode();
            if (70002002 == errorCode
                || 70001201 == errorCode) {
                view.setError(context.getString(R.string.hnid_login_id_available_error_hint_508));
            } else if (70005003 == errorCode) {
                view.setError(context.getString(R.string.hnid_account_illegal));
            }
        }
    }

    /**
     * Fetch user info.
     *
     * @param deviceID the device id
     */
    public void fetchUserInfo(final String deviceID) {
        // This dialog is dismissed from the SetPhoneEmailUseCase callbacks or on incomplete info. The error path of
        // this call shows the request-failed dialog instead.
        this.view.showProgressDialog();
        int scopeVer = 1001000000;
        this.useCaseHandler.execute(new GetUserInfo(),
            new GetUserInfo.RequestValues(this.hnAccount.getUserIdByAccount(), scopeVer,
                3),
            new UseCase.UseCaseCallback() {
                @Override
                public void onSuccess(Bundle responseValues) {
                    LogX.i(TAG, "executeUserInfo success", true);
                    ArrayList<UserAccountInfo> accountsInfo = responseValues
                        .getParcelableArrayList("accountsInfo");
                    UserInfo userInfo = responseValues.getParcelable("userInfo");
                    // Missing user info or a missing account list dismisses the progress dialog
                    // and returns without sending an update.
                    if (userInfo == null || accountsInfo == null) {
                        view.dismissProgressDialog();
                        return;
                    }
                    int loginIDStatus = userInfo.getAccountProtectStatus();
                    updateLoginId(loginIDStatus, accountsInfo, deviceID);
                }

                @Override
                public void onError(Bundle responseValues) {
                    LogX.i(TAG, "executeUserInfo onError", true);
                    // The flag is forced to false before the bundle is passed to the
                    // request-failed dialog.
                    responseValues.putBoolean("isGotoAccountCenterAfterRelogin", false);
                    view.showRequestFailedDialog(responseValues);
                }

                @Override
                public void onProcess(Bundle responseValues) {
                    CallbackDefaults.dispatchResult(this, responseValues);
                }
            });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, "onActivityResult", true);
    }

    @Override
    public void resume() {
        LogX.i(TAG, "onResume", true);
    }
}
