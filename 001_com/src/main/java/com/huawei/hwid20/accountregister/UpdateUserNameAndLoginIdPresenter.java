/*
 * Changes an account's login ID together with either a nickname or a first and last name. The
 * nickname overload first sends UpdateUserInfo, and only on its success runs SetPhoneEmailCase to
 * move from the old to the new login ID. The name overload puts the names into the same step data
 * and runs SetPhoneEmailCase directly. init must run first: it reads the old login ID from the
 * intent and creates the use case handler that both overloads need. Success exits with RESULT_OK;
 * listed error codes go to setError and the rest to the failure dialog.
 */
package com.huawei.hwid20.accountregister;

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
import com.hihonor.hnid20.usecase.UpdateUserInfo;
import com.hihonor.hnid20.usecase.accountsteps.AccountStepsData;
import com.huawei.hwid20.usecase.accountsteps.SetPhoneEmailCase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class UpdateUserNameAndLoginIdPresenter extends UpdateNameAndLoginIdContact.Presenter {

    private static final String TAG = "UpdateUserNameAndLoginIdPresenter";

    private UpdateNameAndLoginIdContact.UpdateNameAndLoginIdView mView;

    private String mOldLoginID;

    private  UseCaseHandler mUseCaseHandler;

    public UpdateUserNameAndLoginIdPresenter(UpdateNameAndLoginIdContact.UpdateNameAndLoginIdView view, HnAccount account) {
        super(account);
        mView = view;
    }

    /**
     * With no account the screen still exits with RESULT_OK. The site ID lets the view choose its
     * oversea or internal layout.
     */
    @Override
    public void init(Intent intent) {
        if(null == this.hwAccount)
        {
            mView.exit(Activity.RESULT_OK, null);
            return;
        }
        int siteid = this.hwAccount.getSiteIdByAccount();
        mView.showOverseaOrInternalView(siteid);
        if (null != intent)
        {
            // The old login ID stays null when the intent is null or lacks the extra; it is passed
            // as the old account later.
            mOldLoginID = intent.getStringExtra("loginID");
        }
        mUseCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
    }

    @Override
    public void resume() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
    /**
     * Unlike the name overload, this one does not call showProgressDialog, though both of its
     * callback paths dismiss the dialog.
     */
    public void setUserNameAndLoginId(String nickName, final String newLoginID)
    {
        UserInfo userInfo = new UserInfo();
        userInfo.setNickName(nickName);
        UpdateUserInfo updateUserInfo = new UpdateUserInfo(this.hwAccount.getUserIdByAccount(), this.hwAccount.getTokenOrST(), this.hwAccount.getSiteIdByAccount());
        LogX.i(TAG, "update nickname", true);
        mUseCaseHandler.execute(updateUserInfo, new UpdateUserInfo.RequestValues(userInfo, true), new UseCase.UseCaseCallback()
        {
            @Override
            public void onSuccess(Bundle paramBundle)
            {
                String userID = hwAccount.getUserIdByAccount();
                LogX.i(TAG, "update nickname onSuccess", true);
                // Step data matches the name overload: empty account list, the user ID, old and
                // new IDs with type "0", and operation type 1.
                AccountStepsData accountStepsData = new AccountStepsData.Buidler(new ArrayList<UserAccountInfo>()).addUserId(userID).build();
                accountStepsData.setOldAccount(mOldLoginID, "0", "");
                accountStepsData.setNewAccount(newLoginID, "0", "");
                accountStepsData.setReqOpType(1);
                setPhoneEmail(accountStepsData);
            }

            @Override
            public void onError(Bundle errorBundle)
            {
                LogX.e(TAG, "update nickname onError", true);
                mView.dismissProgressDialog();
                // A missing flag defaults to false here, so only an explicit true leads to
                // error-code inspection. Four codes go to setError; anything else shows the
                // failure dialog.
                if (errorBundle.getBoolean("isRequestSuccess", false))
                {
                    ErrorStatus errorStatus = errorBundle.getParcelable("requestError");
                    LogX.e(TAG, "update nickname onError:" + (errorStatus != null ? errorStatus.toString() : ""), true);
                    if (errorStatus != null)
                    {
                        Set<Integer> errorCodeSet = new HashSet<Integer>(Arrays.asList(new Integer[]{70005002, 70005003, 70009017, 70005006}));
                        if (errorCodeSet.contains(Integer.valueOf(errorStatus.getErrorCode())))
                        {
                            mView.setError(errorStatus.getErrorCode());
                            return;
                        }
                    }
                }
                mView.showRequestFailedDialog(errorBundle);
            }
        });
    }

    /**
     * Shared final step for both overloads. It dismisses the progress dialog on either outcome and
     * closes the screen only on success.
     */
    private void setPhoneEmail(AccountStepsData accountStepsData)
    {
        mUseCaseHandler.execute(new SetPhoneEmailCase(), accountStepsData, new UseCase.UseCaseCallback()
        {
            public void onSuccess(Bundle resultBundle)
            {
                LogX.i(TAG, "setPhoneEmail onSuccess", true);
                mView.dismissProgressDialog();
                mView.exit(Activity.RESULT_OK, null);
            }

            public void onError(Bundle errorBundle)
            {
                LogX.i(TAG, "setPhoneEmail onError", true);
                mView.dismissProgressDialog();
                int errorCode = 0;
                if (errorBundle.getBoolean("isRequestSuccess", false))
                {
                    ErrorStatus errorStatus = errorBundle.getParcelable("requestError");
                    LogX.i(TAG, "setPhoneEmail onError ErrorStatus:" + (errorStatus != null ? errorStatus.toString() : "error is null"), true);
                    // Codes are inspected only when HttpStatusCodeUtil.dealOnFailedNongeneric
                    // returns true. Three codes reach setError; any other code is only logged
                    // before the generic dialog.
                    if ((errorStatus != null) && (HttpStatusCodeUtil.dealOnFailedNongeneric(errorStatus)))
                    {
                        errorCode = errorStatus.getErrorCode();
                        if ((70002002 == errorCode) || (70009017 == errorCode) || (70001201 == errorCode))
                        {
                            mView.setError(errorCode);
                            return;
                        }
                        LogX.i(TAG, "else:errorCode = " + errorCode, true);
                    }
                }
                mView.showRequestFailedDialog(errorBundle);
            }
        });
    }

    /**
     * Shows progress itself and skips the nickname update, sending the names with the login ID
     * change in one SetPhoneEmailCase call.
     */
    public void setUserNameAndLoginId(String firstName, String lastName, String newLoginID)
    {
        mView.showProgressDialog();
        String userID = this.hwAccount.getUserIdByAccount();
        AccountStepsData accountStepsData = new AccountStepsData.Buidler(new ArrayList<UserAccountInfo>()).addUserId(userID).build();
        accountStepsData.setOldAccount(mOldLoginID, "0", "");
        accountStepsData.setNewAccount(newLoginID, "0", "");
        accountStepsData.setReqOpType(1);
        accountStepsData.setFirstName(firstName);
        accountStepsData.setLastName(lastName);
        setPhoneEmail(accountStepsData);
    }
}
