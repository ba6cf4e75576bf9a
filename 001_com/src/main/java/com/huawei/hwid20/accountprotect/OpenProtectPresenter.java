/*
 * Drives a screen that either turns on account protection (op type 1) or upgrades it (op type 2),
 * with the type read from the launching intent. init must run first, because it loads the op type
 * and the user account list. When the button is tapped, the presenter checks the screen lock
 * synchronously and shows a tip dialog if it is off. If it is on, an active phone account, then an
 * active email account, is used to send the two-factor request straight away, and the screen exits
 * with the updated accounts. Otherwise the auth-code send list is fetched, optionally followed by
 * fingerprint verification, and then the steps activity is launched. The send list,
 * frequent-device flag and risk-free key are saved from the response so that onActivityResult can
 * reuse them after verification.
 */
package com.huawei.hwid20.accountprotect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.UserAccountInfo;
import com.huawei.hwid.common.usecase.CheckScreenLockOn;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid20.GetAccountProtectIntent;
import com.huawei.hwid20.GetActivityIntent;
import com.huawei.hwid20.usecase.GetAuthCodeSendListUseCase;
import com.huawei.hwid20.usecase.accountsteps.AccountStepsData;
import com.huawei.hwid20.usecase.accountsteps.SetTwoFactorAuthCase;

import java.util.ArrayList;

public class OpenProtectPresenter extends OpenProtectContract.Presenter {
    private static final String TAG = "OpenProtectPresenter";

    /**
     * Scene id sent with the auth-code send list request.
     */
    private static final String SCENEID_STARTPROTECT = "17";

    private OpenProtectContract.View mView;

    private final UseCaseHandler mUseCaseHandler;

    private ArrayList<UserAccountInfo> mAuthCodeAccountSendList;

    private String mFrequentDev;

    private String mRiskfreeKey;

    /**
     * Request code used for every launch of the steps activity. Its result can end this screen.
     */
    private static final int REQ_OPEN_ACCOUNT_TPRODUCT = 2001;

    private static final int REQ_UPGRADE_ACCOUNT_PRODUCT = 2002;

    /**
     * Request code for fingerprint verification. A successful result carries on into the steps
     * activity.
     */
    private static final int REQ_PWD_VERIFICATION = 2003;

    /**
     * regionFlag Whether the current country supports mobile phone authentication
     */
    boolean mIsCurrentSiteSupportPhone = false;

    /**
     * op_type Distinguish whether to activate or upgrade
     */
    private int mOpType;

    /**
     * Account list from the init intent. It is used to find active phone or email accounts.
     */
    private ArrayList<UserAccountInfo> userAccountInfos = null;

    /**
     * Stays "" when the presenter is built with no account.
     */
    private String userId = "";

    private String mTransID;

    /**
     * Password returned by the fingerprint verification.
     */
    private String mPassword = null;

    public OpenProtectPresenter(HwAccount account, OpenProtectContract.View view, String transID,
            boolean curSupportPhone) {
        super(account);
        mView = view;
        mTransID = transID;
        // This handler is used synchronously through await in checkScreenLockOn and asynchronously
        // through execute in the network requests.
        mUseCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        if (account != null) {
            userId = account.getUserIdByAccount();
        }
        mIsCurrentSiteSupportPhone = curSupportPhone;
    }

    /**
     * Needs a non-null hwAccount, because it reads the user id from it. The device-secure value is
     * always "1".
     */
    private AccountStepsData buildAccountStepsData(ArrayList<UserAccountInfo> userAccountInfos,
            String validAccount, String validAccountType) {
        return new AccountStepsData.Buidler(userAccountInfos).addNewAccount(validAccount, validAccountType)
                .addUserId(hwAccount.getUserIdByAccount())
                .addDeviceSecure("1")
                .build();
    }

    @Override
    public void init(Intent intent) {
        LogX.i(TAG, "init", true);
        // A missing account or intent exits with result 0. A null intent also skips the reads
        // below.
        if (null == hwAccount || null == intent) {
            mView.exit(0, null);
        }

        /**
         * 1.get active or upgrade
         */
        if (null != intent) {
            userAccountInfos = intent.getParcelableArrayListExtra("user_account_info_list");
            // The default is 0, so an intent without "optype" also leads to exit.
            mOpType = intent.getIntExtra("optype", 0);
            LogX.i(TAG, "mOpType = " + mOpType, true);
            if (1 != mOpType && 2 != mOpType) {
                mView.exit(0, null);
            }
        }
    }

    @Override
    public void enterAccountProtect() {
        mView.exit(0, null);
    }

    @Override
    public void initButton() {
        mView.initButton(mOpType);
    }

    @Override
    public void onBtClick() {
        LogX.i(TAG, "onBtClick start.", true);

        if (1 == mOpType) {
            mView.bIReport("HWID_CLICK_ACCOUNT_PROTECT_GUID_OPEN");
        } else if (2 == mOpType) {
            mView.bIReport("HWID_CLICK_ACCOUNT_PROTECT_GUID_UPDATE");
        }

        // Runs the screen-lock check synchronously, so this call blocks until it returns.
        boolean isScreenLockOn = checkScreenLockOn();
        if (isScreenLockOn) {
            // An active phone account (type "6") is preferred, and an active email account is
            // tried next. With neither, the server-driven flow runs instead.
            String phoneAccount =
                    UserAccountInfo.getActivedAccountByType(userAccountInfos, "6");
            if (!TextUtils.isEmpty(phoneAccount)) {
                autoOpenProtect(userAccountInfos, phoneAccount, "6");
                return;
            }

            String emailAccount =
                    UserAccountInfo.getActivedAccountByType(userAccountInfos, "2");
            if (!TextUtils.isEmpty(emailAccount)) {
                autoOpenProtect(userAccountInfos, emailAccount, "6");
            } else {
                getAuthCodeSendList();
            }
        } else {
            mView.showTipScreenLockDialog();
        }
    }

    @Override
    public void saveUpgrateFlag() {
        LogX.i(TAG, "saveUpgrateFlag do nothing ", true);
    }

    @Override
    public void resume() {
    }

    @Override
    public boolean checkScreenLockOn() {
        boolean isScreenLockOn = false;
        // A null bundle from the check counts as the screen lock being off.
        Bundle returnBundle = mUseCaseHandler.await(new CheckScreenLockOn(), new CheckScreenLockOn.RequestValues(0));
        if (null == returnBundle) {
            return isScreenLockOn;
        }
        isScreenLockOn = returnBundle.getBoolean("CheckScreenLockOn", false);
        LogX.i(TAG, "checkScreenLockOn:" + isScreenLockOn, true);
        return isScreenLockOn;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        LogX.i(TAG, "requestCode = " + requestCode + " resultCode = " + resultCode, true);

        // From the steps activity, RESULT_OK exits with its data. A cancel exits only if the data
        // is flagged "isOverTime". Other cancels leave this screen open.
        if (requestCode == REQ_OPEN_ACCOUNT_TPRODUCT || requestCode == REQ_UPGRADE_ACCOUNT_PRODUCT) {
            if (resultCode == Activity.RESULT_OK) {
                mView.exit(resultCode, data);
            } else if (resultCode == Activity.RESULT_CANCELED && data != null
                            && data.getBooleanExtra("isOverTime", false)) {
                mView.exit(0, data);
            }
        } else if (requestCode == REQ_PWD_VERIFICATION && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                mPassword = data.getStringExtra("password");
            }
            startOpenStepsActivity("1".equals(mFrequentDev), mRiskfreeKey, this.mAuthCodeAccountSendList);
        }
    }

    private void startOpenStepsActivity(boolean frequentDev, String riskfreeKey,
            ArrayList<UserAccountInfo> authCodeAccountSendList) {
        LogX.i(TAG, "startOpenStepsActivity ==", true);
        Intent intent = null;
        // Op type 1 builds the open intent. Any other type gets the upgrade intent.
        if (mOpType == 1) {
            intent = GetAccountProtectIntent.getOpenAccountProtectStepsIntent(frequentDev,
                    riskfreeKey, authCodeAccountSendList, userId,
                    mIsCurrentSiteSupportPhone,
                    authCodeAccountSendList);
        } else {
            intent = GetAccountProtectIntent.getUpgradeAccountProtectStepsIntent(frequentDev,
                    riskfreeKey, authCodeAccountSendList, userId,
                    mIsCurrentSiteSupportPhone,
                    authCodeAccountSendList);
        }
        // The password extra is added only when fingerprint verification returned one.
        if (mPassword != null) {
            intent.putExtra("password", mPassword);
        }
        intent.putExtra("transID", mTransID);
        // Both intents use REQ_OPEN_ACCOUNT_TPRODUCT, so their results go through the first branch
        // of onActivityResult.
        mView.startActivityInView(REQ_OPEN_ACCOUNT_TPRODUCT, intent);
    }

    @Override
    public int getCurType() {
        return mOpType;
    }

    private void getAuthCodeSendList() {
        LogX.i(TAG, "executeGetAuthCodeSendList", true);
        // Without an account the method returns before any progress dialog is shown.
        if (hwAccount == null) {
            LogX.i(TAG, "not login", true);
            return;
        }
        mView.showProgressDialog();
        mUseCaseHandler.execute(new GetAuthCodeSendListUseCase(),
                new GetAuthCodeSendListUseCase.RequestValues(hwAccount.getUserIdByAccount(),
                        hwAccount.getAccountType(), hwAccount.getAccountName(), SCENEID_STARTPROTECT,
                        true),
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle bundle) {
                        mView.dismissProgressDialog();
                        LogX.i(TAG, "executeGetAuthCodeSendList success", true);

                        // A null bundle closes the dialog and leaves the screen waiting, with no
                        // state changed.
                        if (bundle == null) {
                            return;
                        }
                        mAuthCodeAccountSendList = UserAccountInfo.getAccountInfo(bundle);
                        mFrequentDev = bundle.getString("frequentlyDev");
                        mRiskfreeKey = bundle.getString("riskfreeKey");
                        String flag = bundle.getString("flag");
                        // A flag that begins with "1", such as "10", sends the user to fingerprint
                        // verification first. The saved fields are picked up again in
                        // onActivityResult.
                        if (!TextUtils.isEmpty(flag) && flag.startsWith("1")) {
                            Intent intent = GetActivityIntent.getFingerAuthIntent();
                            mView.startActivityInView(REQ_PWD_VERIFICATION, intent);
                        } else {
                            startOpenStepsActivity("1".equals(mFrequentDev), mRiskfreeKey,
                                    mAuthCodeAccountSendList);
                        }
                    }

                    @Override
                    public void onError(Bundle bundle) {
                        LogX.i(TAG, "executeGetAuthCodeSendList error", true);
                        // The failure bundle is handed to the view's request-failed dialog.
                        mView.showRequestFailedDialog(bundle);
                    }
                });
    }

    private void autoOpenProtect(final ArrayList<UserAccountInfo> userAccountInfos,
            String validAccount, String validAccountType) {
        // Converts the chosen account into step data and sends the two-factor request.
        sendSetTwoFacAuthRequest(buildAccountStepsData(userAccountInfos, validAccount, validAccountType));
    }

    private void sendSetTwoFacAuthRequest(final AccountStepsData accountStepsData){
        LogX.i(TAG, "sendSetTwoFacAuthRequest", true);
        mView.showProgressDialog();
        mUseCaseHandler.execute(new SetTwoFactorAuthCase(), accountStepsData,
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle bundle) {
                        mView.dismissProgressDialog();
                        // On success, the screen closes with RESULT_OK and the new account list
                        // from the step data.
                        mView.exit(Activity.RESULT_OK, getTwoFacAuthRet(accountStepsData));
                    }

                    @Override
                    public void onError(Bundle bundle) {
                        // Errors are handed to ProtectPresenterHelper together with the view.
                        ProtectPresenterHelper.dealOnError(mView, bundle);
                    }
                });
    }

    private Intent getTwoFacAuthRet(AccountStepsData accountStepsData) {
        Intent intent = new Intent();
        // With null step data the result intent is returned with no extras.
        if (null != accountStepsData) {
            intent.putParcelableArrayListExtra("user_account_info_list",
                    accountStepsData.getNewAccountInfos());
        }
        return intent;
    }
}
