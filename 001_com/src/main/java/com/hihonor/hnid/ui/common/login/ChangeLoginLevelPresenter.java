/*
 * Runs a password login that raises the login level of an account the presenter was built with.
 * getSiteIdForLogin looks up the site id, and userLogin then builds a fresh password engine set up
 * with the login level read in init. The password listener does one of three things: it starts an
 * agreement update, it sends risk errors to two-step verification, or it reports success or
 * failure to the view. reLogin submits the same account through the SMS engine instead, and
 * captcha callbacks re-run the login through reUserLogin. init must run after the four-argument
 * constructor so the SMS engine gets the intent's client and channel ids.
 */
package com.hihonor.hnid.ui.common.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.AccountIntentFactory;
import com.ixdario.fido.asmapi.AgreementHelper;
import com.ixdario.fido.asmapi.BundleDispatcher;
import com.ixdario.fido.asmapi.CaptchaCallback;
import com.ixdario.fido.asmapi.CaptchaHelper;
import com.ixdario.fido.asmapi.CaptchaPresenter;
import com.ixdario.fido.asmapi.GetSiteIdEngine;
import com.ixdario.fido.asmapi.LoginBySmsEngine;
import com.ixdario.fido.asmapi.LoginByPasswordEngine;
import com.ixdario.fido.asmapi.LoginByPasswordView;
import com.ixdario.fido.asmapi.LoginView;
import com.ixdario.fido.asmapi.ResultCallback9;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.HttpStatusCodeUtil;
import com.hihonor.hnid.common.util.LoginLevelUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;

public class ChangeLoginLevelPresenter extends ChangeLoginLevelContract.Presenter {
    private static final String TAG = "ChangeLoginLevelPresenter";

    private Context mContext;

    private LoginView mLoginBySMSView;

    private LoginBySmsEngine loginBySMSEngine;

    private LoginByPasswordEngine mLoginByPasswordEngine;

    /**
     * This field and the three below are null until init reads them from the launching intent.
     */
    private String mChannelId;

    private String mClientId;

    private String mLoginLevel;

    private String requestTokenType;

    private ChangeLoginLevelContract.View mView;

    public ChangeLoginLevelPresenter(Context context, HnAccount hnAccount, ChangeLoginLevelContract.View view,
        LoginView loginView) {
        // The one-argument constructor runs the field initializers, so the two listener fields are
        // already set when the engines below receive them.
        this(hnAccount);
        mView = view;
        mContext = context;
        mLoginBySMSView = loginView;
        mLoginByPasswordEngine = new LoginByPasswordEngine(view.getTransInfo(), mLoginByPasswordListener);
        // mClientId and mChannelId are still null here; init rebuilds this engine once they are
        // known.
        loginBySMSEngine = new LoginBySmsEngine(mClientId, mChannelId, loginView);
        // The captcha presenter starts with the account's site domain; getJyCaptchaRequest
        // replaces it only when the SMS view reports a non-empty domain.
        mJyCaptchaEngine =
            new CaptchaPresenter(mView, context, mJyCaptchaListener, hnAccount.getSiteDomain(),
                mView.isFromChooseAccount());
        mGetUserAgrsEngine = new AgreementHelper(mView);
    }

    public ChangeLoginLevelPresenter(HnAccount hnAccount) {
        super(hnAccount);
    }

    private CaptchaCallback mJyCaptchaListener = new CaptchaCallback() {
        @Override
        public void onVerifyJyCaptchaSuccess() {
            // -1 equals Activity.RESULT_OK, so a passed captcha (or a captcha service that is
            // down) goes straight into the password re-login with a null result intent.
            reUserLogin(-1, null);
        }

        @Override
        public void onJyCaptchaDown() {
            reUserLogin(-1, null);
        }

        @Override
        public void onPreVerifyJyCaptcha() {
            // The dialog shown here is dismissed by either pre-request callback below, whether the
            // request succeeds or fails.
            mView.showProgressDialog(mContext.getString(R.string.CS_logining_message));
        }

        @Override
        public void onPreJyCaptchaRequestSuccess() {
            mView.dismissProgressDialog();
        }

        @Override
        public void onPreJyCaptchaRequestFail() {
            mView.dismissProgressDialog();
        }
    };

    private CaptchaPresenter mJyCaptchaEngine;

    private GetSiteIdEngine mGetSiteIdInfoEngine = new GetSiteIdEngine();

    private AgreementHelper mGetUserAgrsEngine;

    private LoginByPasswordView mLoginByPasswordListener = new LoginByPasswordView() {
        @Override
        public void onLoginSuccess4NonActivated(Bundle data) {
            LogX.i("ChangeLoginLevelPresenter", "onLoginSuccess4NonActivated", true);
        }

        @Override
        public void onLoginSuccess(Bundle data) {
            String userId = data.getString("userId");
            String agrFlags = data.getString("agrFlags");
            String countryIsoCode = data.getString("countryIsoCode");
            HnAccount hnAccount = HnAccount.buildHnAccount(data);
            mView.initBindPhone(data);
            // When the common agreement needs updating, login completion is handed to the
            // agreement flow and loginSuccess is not called from this method.
            if (BaseUtil.isCommonAgreeNeedUpdate(agrFlags, countryIsoCode, true)) {
                // Falls back to site 1 and an empty domain when no account can be built from the
                // bundle.
                int siteId = 1;
                if (hnAccount != null) {
                    siteId = hnAccount.getSiteIdByAccount();
                }
                String siteDomain = "";
                if (null != hnAccount) {
                    siteDomain = hnAccount.getSiteDomain();
                }
                mLoginBySMSView.loginGetUserAgrs(data, userId, siteId, siteDomain, hnAccount);
                return;
            }
            loginSuccess(data);
        }

        public void displayHasBoundDialog(String phoneNum) {

        }

        @Override
        public void onLoginFail(Bundle data) {
            boolean isRequestSuccess = data.getBoolean("isRequestSuccess", false);
            ErrorStatus errorStatus = data.getParcelable("requestError");
            LogX.i(TAG, "onFail: isRequestSuccess " + isRequestSuccess, true);
            // Error code 70002082 goes to the view's two-step verification; every other failure,
            // with or without an error status, ends in setError with the whole bundle.
            if (errorStatus != null && errorStatus.getErrorCode() == 70002082) {
                mView.dealRiskTwoStepVerifyStrategy(errorStatus, data);
            } else if (errorStatus != null && HttpStatusCodeUtil.dealOnFailedNongeneric(errorStatus)
                && isRequestSuccess) {
                mView.setError(data);
            } else {
                mView.setError(data);
            }
        }

        public void onGetUserInfoFailed(Bundle data) {
            mView.setError(data);
        }

        public void onPreHandlePhoneNumber(Bundle data) {
            mView.dismissProgressDialog();
        }

        @Override
        public void onProcess(Bundle data) {
            // Progress bundles are handed to BundleDispatcher together with this listener, rather
            // than being handled here.
            BundleDispatcher.dispatch(this, data);
        }
    };

    @Override
    public void init(Intent intent) {
        super.init(intent);
        mClientId = intent.getStringExtra("KEY_APP_ID");
        // The channel extra is read as an int and stored as text; without the extra it becomes
        // "7000000".
        mChannelId = String.valueOf(intent.getIntExtra("loginChannel", 7000000));
        // "1" is the default level passed when the intent does not supply one.
        mLoginLevel = LoginLevelUtils.getAccountLoginLevel(intent, "1");
        requestTokenType = intent.getStringExtra("FLAG_RQUEST_TOKEN_TYPE");
        // The engine is non-null only after the four-argument constructor, so a presenter built
        // with just the account never gets an SMS engine here, and later SMS calls would meet a
        // null field.
        if (loginBySMSEngine != null) {
            loginBySMSEngine = new LoginBySmsEngine(mClientId, mChannelId, mLoginBySMSView);
        }
    }

    @Override
    public void reUserLogin(int resultCode, Intent returnIntent) {
        // Any other result code, such as a cancelled screen, does nothing and shows no dialog.
        if (Activity.RESULT_OK == resultCode) {
            mView.showProgressDialog(mContext.getString(R.string.CS_logining_message));
            // Uses whichever password engine is current: the one from the constructor, or the
            // newer one from the latest userLogin call.
            mLoginByPasswordEngine.reUserLogin(returnIntent, mView.getAccountPwd());
        }
    }

    @Override
    public void reLogin(String accountPwd) {
        // The SMS login always uses the CN site-country entry. It takes its channel id from the
        // token type read in init and asks for level "1".
        loginBySMSEngine.setUserCountry(SiteCountryDataManager.getInstance().getSiteCountryInfoByISOCode("CN"));
        loginBySMSEngine.setChannelId(requestTokenType);
        loginBySMSEngine.setUpDateLevel("1");
        loginBySMSEngine.submitLogin(hnAccount.getAccountName(), accountPwd, true, null);
    }

    private void handleCheckAccountCallbackBack(Bundle data) {
        // A null result is reported to the view as an error string, and no login is attempted.
        if (data == null) {
            LogX.i("ChangeLoginLevelPresenter", "bundle is empty", true);
            mView.setError("getSiteIdWithUserInfo error");
            return;
        }
        // Bundle.getInt returns 0 when "siteID" is absent, so a missing site id logs in with site
        // 0.
        int siteId = data.getInt("siteID");
        mView.setSiteIdNotLoginIn(siteId);
        LogX.i("ChangeLoginLevelPresenter", "getSiteIdForLogin siteID" + siteId, true);
        // The password comes from the view at callback time, not at the time of the site lookup.
        userLogin(hnAccount.getAccountName(), mView.getAccountPwd(), siteId);
    }

    @Override
    public void getSiteIdForLogin() {
        mGetSiteIdInfoEngine.getSiteIdWithUserInfo(null, hnAccount.getAccountName(), hnAccount.getAccountName(), "1",
            false, new ResultCallback9() {
                @Override
                public void onSuccess(Bundle data) {
                    handleCheckAccountCallbackBack(data);
                }

                @Override
                public void onFail(Bundle data) {
                    mView.setError(data);
                }
            });
    }

    private void userLogin(String loginName, String pwd, int siteId) {
        // A new engine is made for each login, so settings from an earlier attempt are not carried
        // over.
        mLoginByPasswordEngine = new LoginByPasswordEngine(mView.getTransInfo(), mLoginByPasswordListener);
        mLoginByPasswordEngine.setToken("1");
        mLoginByPasswordEngine.setAccountType(siteId);
        // The login level from init is passed to the engine through setSmsCode.
        mLoginByPasswordEngine.setSmsCode(mLoginLevel);
        mLoginByPasswordEngine.userLogin(loginName, pwd, "loginId");
    }

    private void loginSuccess(Bundle data) {
        mView.setLoginSuccess(data);
    }

    @Override
    public void loginGetUserAgrs(Bundle data, String loginAccount, int siteId, String siteDomain,
        HnAccount hnAccount) {
        if (null != loginBySMSEngine) {
            loginBySMSEngine.putLoginData(data);
        }
        // Both engines are null-checked because only the four-argument constructor creates them.
        if (mGetUserAgrsEngine != null) {
            mGetUserAgrsEngine.checkAgreementUpdate(data, loginAccount, siteId, siteDomain, hnAccount);
        }
    }

    public void onBackUpdateAgreement(boolean isSuccess, Bundle data) {
        // On failure nothing happens. On success the memory cache is written to the database
        // before the SMS engine finishes the login with the returned bundle.
        if (isSuccess) {
            HnIDMemCache hnIDMemCache = HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext());
            hnIDMemCache.saveCacheToDB();
            loginBySMSEngine.loginSuccessCallback(data, true);
        }
    }

    private void getJyCaptchaRequest(boolean requestFlag, int siteId) {
        LogX.i("ChangeLoginLevelPresenter", "getJyCaptchaRequest", true);
        mJyCaptchaEngine.setSiteId(siteId);
        if (!TextUtils.isEmpty(mLoginBySMSView.getSiteDomain())) {
            mJyCaptchaEngine.setSiteDomain(mLoginBySMSView.getSiteDomain());
        }
        mJyCaptchaEngine.setFromChooseAccount(mView.isFromChooseAccount());
        mJyCaptchaEngine.getJyCaptchaRequest(requestFlag);
    }

    public void startFigureVerifyCode(Bundle bundle, String accountPwd) {
        LogX.i("ChangeLoginLevelPresenter", "enter startFigureVerifyCode.", true);
        // Holds a string resource id for the tip shown on the verify-code screen; it stays 0 only
        // on the captcha path.
        int responseCode = 0;
        if (bundle == null) {
            LogX.i("ChangeLoginLevelPresenter", "bundle is empty", true);
            return;
        }
        String riskFlage = bundle.getString("riskFlag");
        // When the password calls for a captcha, the captcha flow is started and no screen is
        // opened here.
        if (CaptchaHelper.needsCaptcha(accountPwd)) {
            LogX.i("ChangeLoginLevelPresenter", "getJyCaptchaRequest--", true);
            getJyCaptchaRequest(false, hnAccount.getSiteIdByAccount());
        } else {
            LogX.i("ChangeLoginLevelPresenter", "else", true);
            mView.dismissProgressDialog();
            responseCode = R.string.hnid_warm_tips_verify_code;
            // Example: riskFlag "0001" has '1' at index 3, so the change-password tip is used;
            // "001" is shorter than 4 characters, so the default tip stays.
            if (!TextUtils.isEmpty(riskFlage) && riskFlage.length() >= 4 && riskFlage.charAt(3) == '1') {
                responseCode = R.string.hnid_warm_tips_verify_change_pwd;
            }
            Intent intent =
                AccountIntentFactory.getFigureVerifyCodeIntent(hnAccount.getAccountName(),
                    hnAccount.getSiteIdByAccount(), responseCode);
            intent.putExtra("isFromChooseAccount", mView.isFromChooseAccount());
            intent.putExtra("siteDomain", mLoginBySMSView.getSiteDomain());
            // The result comes back to the host activity under request code 306.
            mView.jumpActivityForResult(intent, 306);
        }
    }

    @Override
    public void loginFinish(HnAccount account, Bundle data) {
        loginBySMSEngine.loginFinish(account, data);
    }

    @Override
    public boolean startUpdateChildAgreementActivity(Bundle data) {
        // Returns false without starting anything when the bundle, the view or the agreement
        // helper is missing.
        if (null != data && null != mView && null != mGetUserAgrsEngine) {
            // The value stored under "password" is passed on as the phone number, and
            // "guardianUserid" as the login id.
            String phoneNum = data.getString("password");
            String loginId = data.getString("guardianUserid");
            mView.startUpdateChildAgreementActivity(mGetUserAgrsEngine.getAgreementBundle(), phoneNum, loginId);
            return true;
        }
        return false;
    }
}
