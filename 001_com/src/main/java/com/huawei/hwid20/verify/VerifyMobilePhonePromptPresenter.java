/*
 * Drives a prompt that asks the user to confirm a phone account with an authentication code, or to
 * change it. init reads the account identifiers, and showAccountInfo picks the phone account,
 * preferring type "2" with scene 7 over type "6" with scene 13; it exits cancelled if neither
 * exists. getAuthCode and checkAuthCode request and verify a code, and success closes the screen
 * as RESULT_OK. goChangeMobileAccount fetches the send list, then opens password verification or
 * the modify screen, and onActivityResult carries that chain on until the screen exits. The fields
 * filled by init and by the send-list callback are shared by every later step.
 */
package com.huawei.hwid20.verify;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.UserAccountInfo;
import com.huawei.hwid.common.account.UserInfo;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.util.StringUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid20.GetAccountEditIntent;
import com.huawei.hwid20.GetActivityIntent;
import com.huawei.hwid20.usecase.CheckAuthCodeCase;
import com.huawei.hwid20.usecase.GetAuthCode;
import com.huawei.hwid20.usecase.GetAuthCodeSendListUseCase;
import com.huawei.hwid20.usecase.GetUserInfo;

import java.util.ArrayList;

public class VerifyMobilePhonePromptPresenter extends VerifyMobilePhonePromptContact.Presenter {

    /**
     * Request code for the modify-account screen; on its result, onActivityResult exits, first
     * refreshing user info for type "2".
     */
    private static final int REQUEST_CODE_MODIFY_PHONE = 10001;

    /**
     * Request code for password verification; a RESULT_OK result opens the modify screen with the
     * returned password.
     */
    private static final int REQUEST_CODE_PWD_VERIFICATION = 2007;

    private static final String TAG = "VerifyMobilePhonePromptPresenter";

    private final VerifyMobilePhonePromptContact.View mView;

    private final UseCaseHandler mUseCaseHandler;

    private final UserInfo mUserInfo;

    private final ArrayList<UserAccountInfo> mUserAccountInfos;

    private int mSiteId;

    /**
     * Name and type of the chosen phone account. Both stay null when the account list is null or
     * empty, since showAccountInfo then only logs.
     */
    private String mCurrentAccountName;

    private String mCurrentAccountType;

    private String mUserId;

    private String mAccountName;

    private String mAccountType;

    /**
     * Set to 7 for type "2" and 13 for type "6", and sent with the send-list request.
     */
    private String mSceneId;

    /**
     * Set from the send-list response by handleCheckRiskAction and passed on to the modify-account
     * intent, as are the next three fields.
     */
    private String mRiskFreeKey;

    private boolean mIsFrequentDev;

    private int mAccountProtectStatus;

    private ArrayList<UserAccountInfo> mAuthcodeSendList;

    private final HwAccount mHwAccount;

    public VerifyMobilePhonePromptPresenter(HwAccount account, Context context, UserInfo userInfo, UseCaseHandler useCaseHandler,
            ArrayList<UserAccountInfo> accountInfos, VerifyMobilePhonePromptContact.View view) {
        super(account);
        mView = view;
        mUserInfo = userInfo;
        mUseCaseHandler = useCaseHandler;
        mHwAccount = account;
        mUserAccountInfos = accountInfos;
    }

    @Override
    public void resume() {

    }

    /**
     * The intent argument is not read; all identifiers come from the account given to the
     * constructor.
     */
    @Override
    public void init(Intent bundle) {
        mUserId = mHwAccount.getUserIdByAccount();
        mSiteId = mHwAccount.getSiteIdByAccount();
        mAccountName = mHwAccount.getAccountName();
        mAccountType = mHwAccount.getAccountType();

        showAccountInfo();
    }

    /**
     * A decision is made only for a non-empty list. A null or empty list leaves the view as it was
     * and the screen open.
     */
    private void showAccountInfo() {
        LogX.i(TAG, "show account information.", true);
        if (mUserAccountInfos != null && mUserAccountInfos.size() > 0) {
            String phoneAccount = UserAccountInfo.getAccountNameByType(mUserAccountInfos, "2");
            if (!TextUtils.isEmpty(phoneAccount)) {
                mCurrentAccountName = phoneAccount;
                mCurrentAccountType = "2";
                mSceneId = String.valueOf(7);
                mView.showVerifyMobilePhoneView(mCurrentAccountName);
            } else {
                phoneAccount = UserAccountInfo.getAccountNameByType(mUserAccountInfos, "6");
                if (!TextUtils.isEmpty(phoneAccount)) {
                    mCurrentAccountName = phoneAccount;
                    mCurrentAccountType = "6";
                    mSceneId = String.valueOf(13);
                    mView.showVerifyMobilePhoneView(mCurrentAccountName);
                } else {
                    LogX.e(TAG, "no phone account", true);
                    // With no phone account of either type there is nothing to verify, so the
                    // screen closes as cancelled.
                    mView.exit(Activity.RESULT_CANCELED);
                }
            }
        } else {
            LogX.i(TAG, "showAccountInfo false info list null", true);
        }
    }

    @Override
    public void goChangeMobileAccount() {
        getAuthCodeSendList();
    }

    @Override
    public void getAuthCode() {
        // When the full user account is non-empty, it replaces the phone name only as the
        // GetAuthCode constructor argument. The request values and the toast still use
        // mCurrentAccountName.
        String tmpAccountName = mCurrentAccountName;
        String tempUserAccount = hwAccount.getFullUserAccount();
        if (!TextUtils.isEmpty(tempUserAccount)) {
            tmpAccountName = tempUserAccount;
        }

        // Tells the view the request is starting before the asynchronous call returns.
        mView.requestPhoneAuthCodeStart(mCurrentAccountName);

        GetAuthCode.RequestValues requestValue = new GetAuthCode.RequestValues
                (mUserId, mCurrentAccountName, mAccountType, mCurrentAccountType, true);
        mUseCaseHandler.execute(
                new GetAuthCode(mAccountName, mSiteId, "3", tmpAccountName),
                requestValue,
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle result) {
                        LogX.i(TAG, "getAuthCode success", true);
                        mView.showGetAuthCodeSuccessToast(StringUtil.formatAccountDisplayName(mCurrentAccountName, true), true);
                    }

                    @Override
                    public void onError(Bundle result) {
                        LogX.i(TAG, "getAuthCode error", true);
                        // Both the view's error handler and the generic failure dialog run on
                        // every error.
                        mView.getAuthCodeError(result);
                        mView.showRequestFailedDialog(result);
                    }
                });
    }

    @Override
    void checkAuthCode(String code) {

        // Only a non-empty code shorter than 6 characters, such as "12345", is rejected locally.
        // An empty code, or one of 6 or more characters, goes to the server.
        if (!TextUtils.isEmpty(code) && code.length() < 6) {
            LogX.i(TAG, "error verify code leng Less than six", true);
            mView.showInputError();
            return;
        }

        // Both callbacks dismiss this dialog before acting on the result.
        mView.showProgressDialog();
        CheckAuthCodeCase.RequestValues requestValues = new CheckAuthCodeCase.RequestValues
                (mCurrentAccountName, mCurrentAccountType, code, 0, mUserId, 0, false);
        mUseCaseHandler.execute(new CheckAuthCodeCase(mAccountName, mSiteId), requestValues, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle result) {
                LogX.i(TAG, "checkAuthCode onSuccess", true);
                mView.dismissProgressDialog();
                mView.exit(Activity.RESULT_OK);
            }

            @Override
            public void onError(Bundle result) {
                mView.dismissProgressDialog();
                // Specific error codes are matched only when the server answered. Otherwise, or
                // for any code not matched below, the generic failure dialog is shown.
                boolean isRequestSuccess = result.getBoolean("isRequestSuccess", false);
                LogX.i(TAG, "checkAuthCode FAILED,isRequestSuccess:" + isRequestSuccess, true);
                if (isRequestSuccess) {
                    ErrorStatus error = result.getParcelable("requestError");
                    if (error != null) {
                        // These four codes show the input error and keep the screen open for
                        // another try.
                        if (70002039 == error.getErrorCode()
                                || 70001201 == error.getErrorCode()
                                || 70002003 == error.getErrorCode()
                                || 70002057 == error.getErrorCode()) {
                            mView.showInputError();
                            return;
                        } else if (70002058 == error.getErrorCode()) {
                            mView.showDisabledDialog();
                            return;
                        } else if (70002081 == error.getErrorCode()) {
                            // This code still closes the screen with RESULT_OK, but it passes the
                            // code back under "errorcode" so the caller can tell it apart from
                            // plain success.
                            Intent intent = new Intent();
                            intent.putExtra("errorcode", error.getErrorCode());
                            mView.exit(Activity.RESULT_OK, intent);
                            return;
                        }
                    }
                }
                mView.showRequestFailedDialog(result);
            }
        });
    }

    private void getAuthCodeSendList() {
        LogX.i(TAG, "enter getAuthCodeSendList", true);
        mView.showProgressDialog();
        mUseCaseHandler.execute(
                new GetAuthCodeSendListUseCase(),
                new GetAuthCodeSendListUseCase.RequestValues(mUserId, mAccountType, mAccountName, mSceneId, true),
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle result) {
                        mView.dismissProgressDialog();
                        LogX.i(TAG, "GetAuthCodeSendList success", true);
                        // A null result ends the flow silently, with the dialog already dismissed.
                        if (result == null) {
                            return;
                        }
                        handleCheckRiskAction(result);

                    }

                    @Override
                    public void onError(Bundle result) {
                        mView.dismissProgressDialog();
                        LogX.i(TAG, "GetAuthCodeSendList error", true);
                        mView.showRequestFailedDialog(result);

                    }
                }
        );
    }

    private void handleCheckRiskAction(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // The send list, risk-free key and frequent-device flag are stored so
        // getModifyAccountIntent can build the intent again after password verification returns.
        mAuthcodeSendList = UserAccountInfo.getAccountInfo(bundle);
        mRiskFreeKey = bundle.getString("riskfreeKey");
        // Only the exact string "1" counts; a missing value gives false.
        mIsFrequentDev = "1".equals(bundle.getString("frequentlyDev"));

        String optFlag = bundle.getString("flag");
        mAccountProtectStatus = mUserInfo.getAccountProtectStatus();
        // A flag starting with "1" requires password verification before the account can be modified
        if (!TextUtils.isEmpty(optFlag) && optFlag.startsWith("1")) {
            Intent intent = GetActivityIntent.getFingerAuthIntent();
            mView.startActivityInView(REQUEST_CODE_PWD_VERIFICATION, intent);
        } else {
            Intent intent = getModifyAccountIntent();
            mView.startActivityInView(REQUEST_CODE_MODIFY_PHONE, intent);
        }
    }

    private Intent getModifyAccountIntent() {
        // Type "2" edits the named account. Any other type, which showAccountInfo only sets to
        // "6", uses the secondary-account intent without a name.
        if ("2".equals(mCurrentAccountType)) {
            return GetAccountEditIntent.getModifyAccountIntent(
                    mAccountProtectStatus,
                    mCurrentAccountType,
                    mCurrentAccountName,
                    mRiskFreeKey,
                    mIsFrequentDev,
                    mUserAccountInfos,
                    mAuthcodeSendList,
                    2);
        } else {
            return GetAccountEditIntent.getModifySecAccountIntent(
                    mAccountProtectStatus, mCurrentAccountType, mRiskFreeKey, mIsFrequentDev,
                    mUserAccountInfos, mAuthcodeSendList, 2);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, "onActivityResult requestCode==" + requestCode + "--resultCode==" + resultCode, true);
        // Results other than RESULT_OK are ignored, leaving this screen open.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_MODIFY_PHONE:
                    if ("2".equals(mCurrentAccountType)) {
                        LogX.i(TAG, "executeGetUserInfo", true);
                        // The refresh is fire-and-forget: exit runs at once without waiting for
                        // its callbacks.
                        executeGetUserInfo();
                        mView.exit(resultCode);
                    } else {
                        mView.exit(resultCode);
                    }
                    break;

                case REQUEST_CODE_PWD_VERIFICATION:
                    LogX.i(TAG, "pwd verification success", true);
                    // The password stays empty when there is no result data. If the extra is
                    // missing, getStringExtra yields null, and that is what gets forwarded.
                    String pwd = "";
                    if (data != null) {
                        pwd = data.getStringExtra("password");
                    }
                    // Rebuilds the modify intent from the stored send-list fields and adds the
                    // password; its result comes back to the REQUEST_CODE_MODIFY_PHONE case.
                    Intent intent = getModifyAccountIntent();
                    intent.putExtra("password", pwd);
                    mView.startActivityInView(REQUEST_CODE_MODIFY_PHONE, intent);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Both callbacks only log, so the fetched user info is not used in this class.
     */
    private void executeGetUserInfo() {
        mUseCaseHandler.execute(
                new GetUserInfo(),
                new GetUserInfo.RequestValues(
                        hwAccount.getUserIdByAccount(),
                        1111001000,
                        3),
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle result) {
                        LogX.i(TAG, "executeGetUserInfo onSuccess " + mSiteId, true);
                    }

                    @Override
                    public void onError(Bundle result) {
                        LogX.i(TAG, "executeGetUserInfo onError " + mSiteId, true);
                    }
                }
        );
    }
}
