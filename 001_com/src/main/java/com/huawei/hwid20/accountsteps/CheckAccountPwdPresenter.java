/*
 * Checks the account password typed by the user, then finishes the step with a result for the
 * caller. Whether the account is old is decided once in the constructor from the step data's
 * account list. checkPassword sends the user id, site id and typed value. On success the value is
 * stored in the step data before goNextActivity builds the result, which carries the password only
 * for operation type 14. Error codes map to an input error, a disabled view, or the generic
 * failure dialog.
 */
package com.huawei.hwid20.accountsteps;

import android.content.Intent;
import android.os.Bundle;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.huawei.hwid20.usecase.CheckAccountPwd;
import com.hihonor.hnid20.usecase.accountsteps.AccountStepsData;

public class CheckAccountPwdPresenter extends CheckAccountPwdContract.Presenter {
    private static final String TAG = "CheckAccountPwdPresenter";

    /**
     * Fixed at construction from the account list; later changes to the step data do not update
     * it.
     */
    private boolean mIsOldAccount = false;

    private final CheckAccountPwdContract.View mCurrentView;

    public CheckAccountPwdPresenter(HnAccount account, AccountStepsData accountStepsData,
        UseCaseHandler useCaseHandler, CheckAccountPwdContract.View current) {
        // Passes the fixed value 1 to the base presenter together with the shared step data and
        // handler.
        super(account, accountStepsData, useCaseHandler, current, 1);
        mCurrentView = current;
        setIsOldAccount();
    }

    private void setIsOldAccount() {
        mIsOldAccount = UserAccountInfo.isOldAccount(mAccountStepsData.getUserAccountInfos());
    }

    @Override
    public void init(Intent intent) {
        super.init(intent);
        // The account name tips are shown after the base init has run.
        mCurrentView.showAccountNameTips();
    }

    @Override
    public void checkPassword(final String verificationCode) {
        LogX.i(TAG, "checkPassword", true);
        mCurrentView.showProgressDialog();
        // Both the user id and the site id are read from hwAccount, so a presenter built with a
        // null account fails here.
        CheckAccountPwd.RequestValues requestValues = new CheckAccountPwd.RequestValues(hwAccount.getUserIdByAccount(),
                hwAccount.getSiteIdByAccount(), verificationCode);
        mUseCaseHandler.execute(new CheckAccountPwd(), requestValues, new UseCase.UseCaseCallback() {

            @Override
            public void onSuccess(Bundle data) {
                // The password is stored first because the result intent built in goNextActivity
                // reads it back from the step data.
                addAccountPwd(verificationCode);
                goNextActivity();
            }

            @Override
            public void onError(Bundle data) {
                mCurrentView.dismissProgressDialog();
                // Specific codes are used only when an ErrorStatus is present and the bundle's
                // isRequestSuccess flag is true; each mapped case returns before the generic
                // failure dialog.
                boolean isRequestSuccess = data.getBoolean("isRequestSuccess", false);
                ErrorStatus errorStatus = data.getParcelable("requestError");
                if (errorStatus != null && isRequestSuccess) {
                    if (errorStatus.getErrorCode() == 70002003
                            || errorStatus.getErrorCode() == 70002057
                            || errorStatus.getErrorCode() == 70001201) {
                        mCurrentView.showInputError();
                        return;
                    } else if (errorStatus.getErrorCode() == 70002058) {
                        mCurrentView.showDisabledView();
                        return;
                    }
                }
                mCurrentView.showRequestFailedDialog(data);
            }
        });
    }

    private void addAccountPwd(String verificationCode) {
        mAccountStepsData.setAccountPwd(verificationCode);
    }

    /**
     * For an account that is not old, operation type 14 returns the password under "password" and
     * every other type returns an empty intent.
     */
    private void goNextActivity() {
        mCurrentView.dismissProgressDialog();
        if (mIsOldAccount) {
            dealOldAccount();
        } else {
            if (14 == mOpType) {
                LogX.i(TAG, "TYPE_BINDTHIRD_VERIFY_PWD ", true);
                final Intent data = new Intent();
                data.putExtra("password", mAccountStepsData.getAccountPwd());
                mCurrentView.setResult(data);
            } else {
                mCurrentView.setResult(new Intent());
            }
        }
    }

    /**
     * For an old account, only operation type 14 sets a result; other types just log and leave the
     * view without a result.
     */
    private void dealOldAccount() {
        if (14 == mOpType) {
            LogX.i(TAG, "TYPE_BINDTHIRD_VERIFY_PWD ", true);
            final Intent data = new Intent();
            data.putExtra("password", mAccountStepsData.getAccountPwd());
            mCurrentView.setResult(data);
        } else {
            LogX.i(TAG, "this is a wrong way", true);
        }
    }
}
