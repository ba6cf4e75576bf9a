/*
 * Changes the account's login ID when the user confirms, through two requests run one after the
 * other by the use-case handler. isFastClickManyTimes first drops any click that comes within 700
 * ms of the previous one. updateLoginId shows a progress dialog and fetches the user info. Its
 * success callback passes the protect status and account list to modifyNewLoginID, which builds
 * the step data and sends the set request. Only that second request's callbacks dismiss the
 * dialog, report success to the view, or map error codes to an inline error.
 */
package com.huawei.hwid20.accountsecurity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.hms.core.common.CoreApiClient;
import com.huawei.hms.hwid.api.impl.ATTokenDS;
import com.huawei.hms.hwid.api.impl.ICallback;
import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.UserAccountInfo;
import com.huawei.hwid.common.account.UserInfo;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.util.HttpStatusCodeUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid20.usecase.GetUserInfo;
import com.huawei.hwid20.usecase.accountsteps.AccountStepsData;
import com.huawei.hwid20.usecase.accountsteps.SetPhoneEmailCase;

import java.util.ArrayList;
import java.util.Iterator;

public class UpdateLoginIdPresenter extends UpdateLoginIdContract.Presenter {
    private static final String TAG = "UpdateLoginIdPresenter";

    /**
     * Debounce window in milliseconds, compared with the gap since startClickTime.
     */
    private static final long TRIGGER_PERIOD = 700L;

    private UpdateLoginIdContract.View mView;

    private Context mContext;

    /**
     * Time of the last click, accepted or refused; seeded in the constructor, so a click within
     * 700 ms of creating the presenter is refused too.
     */
    private long startClickTime;

    /**
     * Built in modifyNewLoginID and used as the request values of SetPhoneEmailCase.
     */
    private AccountStepsData mAccountStepsData;

    UseCaseHandler mUseCaseHandler;

    // 构造函数
    protected UpdateLoginIdPresenter(HwAccount account, UpdateLoginIdContract.View view,
        UseCaseHandler useCaseHandler, Context context) {
        super(account);
        mView = view;
        hwAccount = account;
        mContext = context;
        startClickTime = System.currentTimeMillis();
        mUseCaseHandler = useCaseHandler;
    }

    @Override
    public void init(Intent intent) {
        LogX.i(TAG, "init", true);
        // Asks the view to exit when either the account or the launching intent is missing; init
        // has no other work.
        if (hwAccount == null || intent == null) {
            mView.exitApp();
        }
    }

    @Override
    public void resume() {
        LogX.i(TAG, "onResume", true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, "onActivityResult", true);
    }

    @Override
    public void onConfirmBtnClick() {
        if (isFastClickManyTimes()) {
            return;
        }
        String loginID = mView.getInputLoginId();
        updateLoginId(loginID);
    }

    @Override
    public void updateLoginId(final String loginID) {
        mView.showProgressDialog();
        // The request carries the account's user id and two fixed values; the callback decides
        // whether the set step runs at all.
        mUseCaseHandler.execute(new GetUserInfo(), new GetUserInfo.RequestValues(
                hwAccount.getUserIdByAccount(), 1001000000, 3), new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i(TAG, "executeUserInfo success", true);
                ArrayList<UserAccountInfo> accountInfos = (ArrayList<UserAccountInfo>) bundle.getParcelableArrayList(
                        "accountsInfo");
                UserInfo userInfo = bundle.getParcelable("userInfo");
                // The set request is sent only when the result bundle holds both the user info and
                // the account list.
                if (userInfo != null && null != accountInfos) {
                    modifyNewLoginID(userInfo.getAccountProtectStatus(), accountInfos, loginID);
                }
            }

            @Override
            public void onError(Bundle bundle) {
                LogX.i(TAG, "executeUserInfo onError", true);
                // Sets the relogin navigation flag to false in the error bundle before the view
                // shows the failure dialog.
                bundle.putBoolean("isGotoAccountCenterAfterRelogin", false);
                mView.showRequestFailedDialog(bundle);
            }
        });
    }

    private void modifyNewLoginID(int protectStatus, ArrayList<UserAccountInfo> accountInfos, String loginId) {
        String oldAccount = "";
        if (accountInfos != null) {
            for (UserAccountInfo userAccount : accountInfos) {
                // The first non-null entry of type "0" gives the old account, and the loop stops
                // there; if no entry matches, the old account stays an empty string.
                if (null != userAccount && "0".equals(userAccount.getAccountType())) {
                    oldAccount = userAccount.getUserAccount();
                    break;
                }
            }
        }
        if (hwAccount == null) {
            return;
        }
        String userId = hwAccount.getUserIdByAccount();
        // Step data takes the protect status, the fixed value 4 and the full account list; old and
        // new accounts are then set with type "0" and an empty code, and the operation type is 1.
        mAccountStepsData = new AccountStepsData.Buidler(protectStatus, 4, accountInfos)
                .addUserId(userId)
                .build();
        mAccountStepsData.setOldAccount(oldAccount, "0", "");
        mAccountStepsData.setNewAccount(loginId, "0", "");
        mAccountStepsData.setReqOpType(1);
        mUseCaseHandler.execute(new SetPhoneEmailCase(), mAccountStepsData, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i(TAG, "SetPhoneEmailCallback onSuccess", true);
                mView.dismissProgressDialog();
                // Deletion of the stored authorization for the current app ID runs asynchronously;
                // its callback only logs the result, which reads as true when the key is absent,
                // and success is reported to the view without waiting for it.
                ATTokenDS.deleteAuthorizationInfo(CoreApiClient.getInstance().getAppID(), new ICallback() {
                    @Override
                    public void onCallback(Bundle bundle) {
                        boolean result = bundle.getBoolean("updateResult", true);
                        LogX.i(TAG, "delete callback:" + result, true);
                    }
                });
                mView.onUpdateLoginIdSuccess();
            }

            @Override
            public void onError(Bundle bundle) {
                LogX.i(TAG, "SetPhoneEmailCallback onFail", true);
                mView.dismissProgressDialog();
                // Error codes are read only when the bundle's isRequestSuccess flag is true and
                // dealOnFailedNongeneric accepts the status; any other failure just closes the
                // dialog.
                boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
                if (isRequestSuccess) {
                    ErrorStatus errorStatus = bundle.getParcelable("requestError");
                    if (errorStatus != null && HttpStatusCodeUtil.dealOnFailedNongeneric(errorStatus)) {
                        int errCode = errorStatus.getErrorCode();
                        if (70002002 == errCode
                                || 70001201 == errCode) {
                            mView.setError(mContext.getString(R.string.hwid_login_id_available_error_hint_508));
                        }
                    }
                }
            }
        });
    }

    /**
     * Example: presenter created at t=0, a click at t=500 is refused and moves the start to 500, a
     * click at t=1300 is 800 ms later and accepted; because refused clicks also move the start,
     * taps every 500 ms are all refused.
     */
    private boolean isFastClickManyTimes() {
        long currentClickTime = System.currentTimeMillis();
        if (currentClickTime - startClickTime <= TRIGGER_PERIOD) {
            LogX.i(TAG, "fast click in 700ms,refuse this click", true);
            startClickTime = currentClickTime;
            return true;
        }
        startClickTime = currentClickTime;
        return false;
    }
}
