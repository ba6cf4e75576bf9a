/*
 * After the user picks an account row, stores the password in the shared AccountStepsData, shows
 * progress and runs GetAuthCodeSendListUseCase for the signed-in account. When the response's flag
 * does not start with "1", it opens the bind-account screen with request code 11201. When the flag
 * starts with "1", it first starts the getFingerAuthIntent activity with request code 2001, and
 * once that activity returns -1 it opens the same bind-account screen. mRiskfreeKey and
 * mFrequentDev are saved from the response so that this second path can reuse them.
 */
package com.huawei.hwid20.AccountCenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.UserAccountInfo;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid20.GetAccountEditIntent;
import com.huawei.hwid20.GetActivityIntent;
import com.huawei.hwid20.accountsteps.AccountStepsUtil;
import com.huawei.hwid20.usecase.GetAuthCodeSendListUseCase;
import com.huawei.hwid20.usecase.accountsteps.AccountStepsData;

import java.util.ArrayList;

class BindPhoneDialogPresenter extends BindPhoneDialogContact.Presenter {
    /**
     * Must match the literal 2001 passed to startActivityInNewView in the success callback.
     */
    private static final int REQ_PWD_VERIFICATION = 2001;
    private static final String TAG = "BindPhoneDialogPresenter";
    private final BindPhoneDialogContact.View mCurrentView;
    /**
     * Both are filled from the use case response and read again in onActivityResult, so they are
     * null until a response has arrived.
     */
    private String mFrequentDev;
    private String mRiskfreeKey;
    int mAccountProtectType;
    String mOpAccountType = "";

    BindPhoneDialogPresenter(HwAccount hwAccount, int accountProtectType, String opAccountType, AccountStepsData accountStepsData, UseCaseHandler useCaseHandler, BindPhoneDialogContact.View validView, String transID) {
        super(hwAccount, accountStepsData, useCaseHandler, validView, 1);
        this.mCurrentView = validView;
        this.mAccountProtectType = accountProtectType;
        this.mOpAccountType = opAccountType;
    }

    public void init(Intent intent) {
        super.init(intent);
    }

    private void addAccountPwd(String accountPwd) {
        this.mAccountStepsData.setAccountPwd(accountPwd);
    }

    /**
     * The password is stored before the request starts so that the step data already carries it
     * when later screens read it.
     */
    public void goNextActivity(String psw) {
        addAccountPwd(psw);
        getAuthCodeSendList();
    }

    private void getAuthCodeSendList() {
        LogX.i(TAG, "getAuthCodeSendList", true);
        // Without an account the method returns early, so no progress is shown and no callback
        // follows.
        if (this.hwAccount == null) {
            LogX.i(TAG, "not login", true);
            return;
        }
        this.mCurrentView.showProgressDialog();
        // The scene id comes from this presenter's op type together with the step data's account
        // type. The last request value is passed as the literal true.
        this.mUseCaseHandler.execute(new GetAuthCodeSendListUseCase(), new GetAuthCodeSendListUseCase.RequestValues(this.hwAccount.getUserIdByAccount(), this.hwAccount.getAccountType(), this.hwAccount.getAccountName(), AccountStepsUtil.changeOpType2SceneID(this.mOpType, this.mAccountStepsData.getOpAccountType()), true), new UseCase.UseCaseCallback() {

            public void onSuccess(Bundle response) {
                BindPhoneDialogPresenter.this.mCurrentView.dismissProgressDialog();
                LogX.i(BindPhoneDialogPresenter.TAG, "getAuthCodeSendList success", true);
                // Progress has already been dismissed, so a null response simply ends the flow
                // without further UI.
                if (response == null) {
                    LogX.i(BindPhoneDialogPresenter.TAG, "bundle == null", true);
                    return;
                }
                ArrayList<UserAccountInfo> accountInfos = UserAccountInfo.getAccountInfo(response);
                BindPhoneDialogPresenter.this.mFrequentDev = response.getString("frequentlyDev");
                BindPhoneDialogPresenter.this.mRiskfreeKey = response.getString("riskfreeKey");
                String flag = response.getString("flag");
                BindPhoneDialogPresenter.this.mAccountStepsData.setAuthCodeSendListInfos(accountInfos, BindPhoneDialogPresenter.this.mRiskfreeKey, BindPhoneDialogPresenter.this.mFrequentDev, flag);
                // Example: flag "10" starts with "1", so the getFingerAuthIntent activity is
                // started first. A null, empty or "0" flag goes straight to the bind-account
                // screen.
                if (TextUtils.isEmpty(flag) || !flag.startsWith("1")) {
                    BindPhoneDialogPresenter bindPhoneDialogPresenter = BindPhoneDialogPresenter.this;
                    // A frequentlyDev of "1" is passed on as true; any other value, including
                    // null, becomes false.
                    bindPhoneDialogPresenter.handleQueryFrequentlyDevSuccess(bindPhoneDialogPresenter.mRiskfreeKey, "1".equals(BindPhoneDialogPresenter.this.mFrequentDev), accountInfos);
                    return;
                }
                BindPhoneDialogPresenter.this.mCurrentView.startActivityInNewView(2001, BindPhoneDialogPresenter.this.mAccountStepsData, BindPhoneDialogPresenter.this.mAccountProtectType, BindPhoneDialogPresenter.this.mOpAccountType, GetActivityIntent.getFingerAuthIntent());
            }

            public void onError(Bundle errorStatus) {
                LogX.i(BindPhoneDialogPresenter.TAG, "getAuthCodeSendList error", true);
                BindPhoneDialogPresenter.this.mCurrentView.showRequestFailedDialog(errorStatus);
            }
        });
    }

    private void handleQueryFrequentlyDevSuccess(String riskfreeKey, boolean isFrequentlyDev, ArrayList<UserAccountInfo> authAccountList) {
        // Passes both the original user account list from the step data and the list from the
        // auth-code response to the bind-account intent.
        this.mCurrentView.startActivityInView(11201, GetAccountEditIntent.getBindAccountIntent(this.mAccountProtectType, this.mOpAccountType, riskfreeKey, isFrequentlyDev, this.mAccountStepsData.getUserAccountInfos(), authAccountList));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result -1 for request 2001 continues the flow. It reuses the stored key, the device
        // flag and the send list that were saved in the step data.
        if (resultCode == -1 && requestCode == REQ_PWD_VERIFICATION) {
            handleQueryFrequentlyDevSuccess(this.mRiskfreeKey, "1".equals(this.mFrequentDev), this.mAccountStepsData.getAuthCodeSendList());
        }
    }
}
