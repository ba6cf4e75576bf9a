/*
 * Adds a password to an account using the SMS auth code from the launching intent, then signs in
 * with it. A successful add-password use case triggers a public-key request, then a site-ID lookup
 * for the account, then a password login on the site ID returned by the server. Each step starts
 * the next only from its success callback, and any failure dismisses the progress dialog or passes
 * the error bundle to the view. registerAccount is a separate entry point that filters the
 * agreement IDs before running the register use case. init must run before addPassword or
 * registerAccount, because it creates the use-case handler.
 */
package com.huawei.hwid.ui.common.login;

import android.content.Intent;
import android.os.Bundle;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.helper.handler.RequestCallback;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.HttpStatusCodeUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid20.accountregister.RegisterData;
import com.huawei.hwid20.usecase.RegisterAccountCase;
import com.huawei.hwid20.usecase.welmevia.AddPasswordCase;

import app.core.account.key.KeyManager;
import app.core.account.login.SiteIdCallback;
import app.core.account.login.password.LoginByPasswordCallback;
import app.core.account.login.password.LoginByPasswordEngine;
import app.core.account.login.siteinfo.SiteIdInfoEngine;

import java.util.ArrayList;

public class AddPasswordPresent extends AddPasswordContract.Presenter {
    /**
     * Sent as the account type in the add-password request and as the "authtype" extra in the
     * auth-code login retry.
     */
    public static final String ACCOUNT_TYPE = "2";

    public static final String TAG = "AddPasswordPresent";

    public AddPasswordContract.View mView;

    public String mUserAccount;

    /**
     * Taken from the intent and used only in the add-password request; the login uses the site ID
     * returned by the site-ID lookup.
     */
    public int mSiteId;

    public LoginByPasswordEngine mLoginByPasswordEngine;

    public String mDeviceType;

    public String mDeviceID;

    public String mSmsAuthCode;

    public SiteIdInfoEngine mGetSiteIdInfoEngine;

    public String mCallPackage;

    /**
     * Set before the auth-code retry in onLoginFail. Nothing in this class clears it, so each
     * presenter instance retries at most once.
     */
    public boolean hasTowVerify = false;

    public AddPasswordPresent(HwAccount hwAccount, AddPasswordContract.View baseView) {
        super(hwAccount);
        this.mView = baseView;
        mGetSiteIdInfoEngine = new SiteIdInfoEngine();
        // mLoginByPasswordListener has a field initializer, and Java runs field initializers
        // before the constructor body, so the listener is already non-null here.
        mLoginByPasswordEngine = new LoginByPasswordEngine(mView.getTransInfo(), mLoginByPasswordListener);
    }

    @Override
    public void resume() {
    }

    @Override
    public void init(Intent intent) {
        if (intent == null) {
            // Without an intent there is no account or auth code to work with, so the view exits
            // and the handler stays unset.
            mView.exit(0, null);
            return;
        }
        // Both use-case methods call execute on this handler, so neither can run before a
        // successful init.
        this.mUseCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        mCallPackage = intent.getStringExtra("callingpackage");
        mUserAccount = intent.getStringExtra("account_name");
        // Defaults to 1 when the intent has no "site_id" extra.
        mSiteId = intent.getIntExtra("site_id", 1);
        mDeviceID = intent.getStringExtra("deviceID");
        mDeviceType = intent.getStringExtra("deviceType");
        mSmsAuthCode = intent.getStringExtra("authcode");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void addPassword(String password) {
        // The dialog stays up through the whole add, key, site-ID and login chain, and each
        // failure path dismisses it.
        mView.showProgressDialog();
        AddPasswordCase.RequestValues addPasswordRequestValues = new AddPasswordCase.RequestValues(ACCOUNT_TYPE, mUserAccount, password,
                mSmsAuthCode, mDeviceType, mDeviceID, "0", mSiteId);
        mUseCaseHandler.execute(new AddPasswordCase(), addPasswordRequestValues, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i(TAG, "addPassword onSuccess", true);
                mView.setHasPasswordFlag(hwAccount);
                // A successful add only starts the chain; the user is not signed in until the
                // login callback reports success.
                getPublicKeyFromServer();
            }

            @Override
            public void onError(Bundle bundle) {
                LogX.i(TAG, "addPassword onError", true);
                mView.dismissProgressDialog();
                mView.addPwdError(bundle);
            }
        });

    }

    private void getPublicKeyFromServer() {
        LogX.i(TAG, "getPublicKeyFromServer start.", true);
        KeyManager.getInstance(ApplicationContext.getInstance().getContext()).requestPublicKey(new RequestCallback(ApplicationContext.getInstance().getContext()) {
            @Override
            public void onSuccess(Bundle data) {
                LogX.i(TAG, "get key onSuccess.", true);
                getSiteIdForLogin();
            }

            @Override
            public void onFail(Bundle errBundle) {
                mView.dismissProgressDialog();
                LogX.i(TAG, "get key onFail.", true);
                // Error code 1007 from the key request gets the no-network dialog; any other
                // failure, or a bundle with no error, gets the generic retry dialog.
                if (errBundle != null && errBundle.getParcelable("requestError") != null
                        && 1007 == ((ErrorStatus) errBundle.getParcelable("requestError")).getErrorCode()) {
                    mView.showNoNetworkDialog(errBundle);
                } else {
                    mView.showErrorDialog(R.string.CS_ERR_for_cannot_conn_service_retry, R.string.CS_i_known);
                }
            }
        });
    }

    private void getSiteIdForLogin() {
        // The same account string fills both account arguments of the lookup.
        mGetSiteIdInfoEngine.getSiteIdInfo(null, mUserAccount, mUserAccount, "1",
                false, new SiteIdCallback() {
                    @Override
                    public void onSuccess(Bundle bundle) {
                        // The site ID comes back in the bundle under "siteID".
                        handleCheckAccountCallbackBack(bundle);
                    }

                    @Override
                    public void onFail(Bundle bundle) {
                        mView.handleCommonFailed(bundle);
                    }
                });
    }

    public void registerAccount(final RegisterData registerData, Bundle authCodeParameter, int smsEngineFlag, String serviceToken, String uuid, boolean isFromPhoneAdd) {
        if (mView != null) {
            mView.showProgressDialog();
        }
        LogX.i(TAG, "execute registerAccount", true);
        // Agreement IDs come from the cached data for this country and site. They are then
        // filtered by their codes before being sent.
        ArrayList<String> lstgrpCodes = SiteCountryDataManager.getInstance().getAgreementIds(registerData.countryIsoCode, registerData.siteId);
        // Code "10" is dropped only for children-manager registrations, while "7" and "13" are
        // always dropped. For example, ["7", "10", "20"] outside children management becomes
        // ["10", "20"].
        if (lstgrpCodes.contains("10") && registerData.isFromChildrenMgr()) {
            lstgrpCodes.remove("10");
        }
        if (lstgrpCodes.contains("7")) {
            lstgrpCodes.remove("7");
        }
        if (lstgrpCodes.contains("13")) {
            lstgrpCodes.remove("13");
        }

        // The array is sized to the filtered list, so toArray fills it in place in list order.
        String[] agrVersions = new String[lstgrpCodes.size()];
        lstgrpCodes.toArray(agrVersions);
        LogX.i(TAG, "registerAccount start exe RegisterAccountCase", true);
        RegisterAccountCase.RequestValues requestValues = new RegisterAccountCase.RequestValues(agrVersions,
                registerData.siteId, registerData.countryIsoCode, registerData.password, registerData.requestTokenType, registerData.userName, registerData.startActivityWay, smsEngineFlag,
                serviceToken, uuid, registerData.birthday, registerData.nickname, registerData.guardianAccount, registerData.guardianPassword,
                registerData.authCode, registerData.thirdAccountType, registerData.thirdOpenId, registerData.thirdAccessToken, registerData.accessTokenSecret, authCodeParameter, isFromPhoneAdd, registerData.appId,
                registerData.loginChannel, registerData.firstName, registerData.lastName, registerData.bundleRegisterFlag, registerData.smsCodeType, registerData.businessPackageName, registerData.guardianAgrVersions, registerData.guardianTokenType,
                registerData.guardianUserId, "0");
        mUseCaseHandler.execute(new RegisterAccountCase(), requestValues, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i(TAG, "registerAccount success.", true);
                // A null success bundle returns at once and leaves the dialog state unchanged.
                if (bundle == null) {
                    return;
                }
                mView.dismissProgressDialog();
                mView.registSuccess(bundle);
            }

            @Override
            public void onError(Bundle bundle) {
                LogX.i(TAG, "registerAccount error.", true);
                mView.dismissProgressDialog();
                mView.handleCommonFailed(bundle);
            }
        });
    }

    private void handleCheckAccountCallbackBack(Bundle bundle) {
        // A null lookup result stops the chain silently: the dialog is dismissed and no login is
        // tried.
        if (null == bundle) {
            LogX.i(TAG, "bundle is empty", true);
            mView.dismissProgressDialog();
            return;
        }
        int siteId = bundle.getInt("siteID");
        LogX.i(TAG, "getSiteIdForLogin siteID" + siteId, true);
        // The password is read back from the view, not taken from the value passed to addPassword.
        userLogin(mUserAccount, mView.getAccountPwd(), siteId);
    }

    private void userLogin(String accountName, String passWord, int siteId) {
        // A fresh engine is built for each login, and reUserLogin later calls loginWithAuthCode on
        // this same instance. Account type "1" is used here, unlike ACCOUNT_TYPE in the
        // add-password request.
        mLoginByPasswordEngine = new LoginByPasswordEngine(mView.getTransInfo(), mLoginByPasswordListener);
        mLoginByPasswordEngine.setAccountType("1");
        mLoginByPasswordEngine.setSiteId(siteId);
        mLoginByPasswordEngine.login(accountName, passWord, "loginId");
    }

    public LoginByPasswordCallback mLoginByPasswordListener = new LoginByPasswordCallback() {
        @Override
        public void onLoginSuccess4NonActivated(Bundle bundle) {
            LogX.i(TAG, "onLoginSuccess4NonActivated", true);

        }

        @Override
        public void onLoginSuccess(Bundle bundle) {
            loginSuccess(bundle);
        }

        @Override
        public void onLoginFail(Bundle failedBundle) {
            boolean isRequestSuccess = failedBundle.getBoolean("isRequestSuccess", false);
            // The bundle is read without a null check, so the engine must always pass one.
            ErrorStatus mErrorStatus = failedBundle.getParcelable("requestError");
            // Error 70002080 asks for extra verification: retry once with the SMS auth code
            if (mErrorStatus != null && 70002080 == mErrorStatus.getErrorCode() && !hasTowVerify) {
                // The flag is set before the retry, so a second 70002080 from the retry falls
                // through to the failure branch.
                hasTowVerify = true;
                String name = mUserAccount;
                String passWord = mView.getAccountPwd();
                reUserLogin(name, passWord);
            } else {
                LogX.i(TAG, "onFail: isRequestSuccess " + isRequestSuccess, true);
                if (mErrorStatus != null && HttpStatusCodeUtil.dealOnFailedNongeneric(mErrorStatus) && isRequestSuccess) {
                    mView.handleCommonFailed(failedBundle);
                } else {
                    mView.handleCommonFailed(failedBundle);
                }
            }
        }

        @Override
        public void displayHasBoundDialog(String info) {
        }

        @Override
        public void onGetUserInfoFailed(Bundle bundle){
            mView.handleCommonFailed(bundle);
        }

        @Override
        public void onPreHandlePhoneNumber(Bundle bundle){
            mView.dismissProgressDialog();
        }
    };

    private void reUserLogin(String accountName, String passwd) {
        Intent intent = new Intent();
        // The retry reuses the same SMS auth code and account type as the add-password request.
        intent.putExtra("authcode", mSmsAuthCode);
        intent.putExtra("authtype", ACCOUNT_TYPE);
        intent.putExtra("authname", accountName);
        intent.putExtra("smsCodeType", "0");
        mLoginByPasswordEngine.loginWithAuthCode(intent, passwd);
    }

    private void loginSuccess(Bundle userinfo) {
        // The login bundle is passed straight to the view, which handles the signed-in state.
        mView.setLoginSuccess(userinfo);
    }
}
