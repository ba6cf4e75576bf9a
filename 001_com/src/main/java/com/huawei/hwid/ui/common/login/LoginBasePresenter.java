package com.huawei.hwid.ui.common.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.HwAccountManagerBuilder;
import com.huawei.hwid.common.account.UserAccountInfo;
import com.huawei.hwid.common.account.UserInfo;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.datatype.Agreement;
import com.huawei.hwid.common.datatype.DeviceInfo;
import com.huawei.hwid.common.datatype.SiteInfo;
import com.huawei.hwid.common.datatype.TransInfo;
import com.huawei.hwid.common.helper.handler.RequestCallback;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.model.http.HttpRequest;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.model.http.request.GetResourceRequest;
import com.huawei.hwid.common.module.openapi.CallThirdInfoCacheAPI;
import com.huawei.hwid.common.sp.AccountInfoPreferences;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.FileUtil;
import com.huawei.hwid.common.util.HttpStatusCodeUtil;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.SiteCountryUtils;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid.ui.common.HideLastDividerItemDecoration;
import com.huawei.hwid.ui.common.MultiCountrySiteAccountAdapter;
import com.huawei.hwid20.usecase.CheckPhoneCase;
import com.huawei.hwid20.usecase.GetAuthCodeSendListUseCase;
import com.huawei.hwid20.usecase.GetCloudTime;
import com.huawei.hwid20.usecase.GetUserInfo;
import com.huawei.hwid20.usecase.QuickLoginAgrsCase;

import lib.account.base.core.network.request.email.SendActivityEmailUrlRequest;
import lib.account.base.core.helper.DialogHelper;
import lib.account.base.core.helper.CaptchaRiskChecker;
import lib.account.feature.helper.AgreementHelper;
import lib.account.feature.helper.SentInfoParser;
import lib.account.feature.userinfo.AccountUserInfoHelper;
import lib.account.feature.login.captcha.JyCaptchaListener;
import lib.account.feature.login.captcha.JyCaptchaEngine;
import lib.account.feature.login.password.LoginByPasswordEngine;
import lib.account.feature.login.password.LoginByPasswordCallback;
import lib.account.feature.login.logout.LogOutInfoEngine;
import lib.account.feature.login.site.SiteIdInfoEngine;
import lib.account.feature.login.agreement.UpdateAgreeEngine;
import lib.account.feature.login.agreement.SignInView;
import lib.account.feature.login.SiteIdCallback;
import lib.account.feature.BundleIntentFactory;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

/**
 * Holds no UI of its own. Screens, progress dialogs and navigation are requested from mView, and
 * network work runs through the engines built in the constructor or through use cases on
 * mUseCaseHandler. Results arrive in callbacks, so most methods here end by starting a request and
 * are continued by a listener instead of returning a value.
 */
public class LoginBasePresenter implements LoginBaseContract.Presenter {
    /**
     * Lower bound used by isCannotLoginFromFingerprint: only site ids greater than this, so 0 and
     * up, are checked against the fingerprint rule, and -1 skips that check.
     */
    public static final int ERROR_SITEID = -1;

    /**
     * Orders sites for the first selection dialog in dealMultiSiteIdInfoList. Each cy is mapped to
     * an ISO code through SiteCountryDataManager and then to a display name, and the names are
     * compared with a Collator for the default locale, so the list follows the user's language. A
     * new Collator is obtained on every comparison.
     */
    public static final Comparator<SiteInfo> PHONE_CY_COMPARATOR = new Comparator<SiteInfo>() {
        @Override
        public int compare(SiteInfo lhs, SiteInfo rhs) {
            Collator collator = Collator.getInstance(Locale.getDefault());
            String countryCodeLeft = SiteCountryDataManager.getInstance().getISOCodeByCountryCode(lhs.getCy());
            String countryCodeRight = SiteCountryDataManager.getInstance().getISOCodeByCountryCode(rhs.getCy());
            return collator.compare(PropertyUtils.getDisplayCountryByCountryISOCode(countryCodeLeft),
                    PropertyUtils.getDisplayCountryByCountryISOCode(countryCodeRight));
        }
    };

    /**
     * Same ordering as PHONE_CY_COMPARATOR, but regCy is used directly as the ISO code without the
     * SiteCountryDataManager lookup. It sorts the second selection dialog in
     * handledSelectPhoneCountrySuccess.
     */
    public static final Comparator<SiteInfo> PHONE_REG_COMPARATOR = new Comparator<SiteInfo>() {
        @Override
        public int compare(SiteInfo lhs, SiteInfo rhs) {
            Collator collator = Collator.getInstance(Locale.getDefault());
            String countryCodeLeft = lhs.getRegCy();
            String countryCodeRight = rhs.getRegCy();
            return collator.compare(PropertyUtils.getDisplayCountryByCountryISOCode(countryCodeLeft),
                    PropertyUtils.getDisplayCountryByCountryISOCode(countryCodeRight));
        }
    };

    /**
     * TreeSet comparator for getUniqueCySiteInfoList: two sites with the same cy compare as 0, so
     * the set keeps only the first one added, and the result comes out in string order of cy. A
     * pair where either cy is null also compares as 0.
     */
    public static final Comparator<SiteInfo> UNIQUE_CY_COMPARATOR = new Comparator<SiteInfo>() {
        @Override
        public int compare(SiteInfo lhs, SiteInfo rhs) {
            if (lhs.getCy() == null || rhs.getCy() == null) {
                return 0;
            }
            return lhs.getCy().compareTo(rhs.getCy());
        }
    };

    /**
     * TreeSet comparator for getUniqueSiteInfoListByCy, working like UNIQUE_CY_COMPARATOR but on
     * regCy, so one site is kept per distinct regCy and the output is ordered by regCy string.
     */
    public static final Comparator<SiteInfo> UNIQUE_REG_CY_COMPARATOR = new Comparator<SiteInfo>() {
        @Override
        public int compare(SiteInfo siteInfo1, SiteInfo siteInfo2) {
            if (siteInfo1.getRegCy() == null || siteInfo2.getRegCy() == null) {
                return 0;
            }
            return siteInfo1.getRegCy().compareTo(siteInfo2.getRegCy());
        }
    };

    /**
     * Error code handed to mView.setErrorMsg when a fingerprint start meets a site that
     * PropertyUtils.isChineseSite rejects.
     */
    public static final int NOT_CHINESE_ACCOUNT = 2;

    /**
     * Error code handed to mView.setErrorMsg when a site lookup returns no sites at all.
     */
    public static final int PWD_ERROR = 1;

    public static final String TAG = "LoginBasePresenter";

    public static final boolean PARM_OK = true;

    public static final boolean PARM_ERROR = false;

    /**
     * Size threshold for site lists: a list of exactly this size is used directly, a larger one
     * makes the user choose, and an empty one ends the flow.
     */
    public static final int SITE_ID_ONLY_ONE = 1;

    /**
     * Reconfigured from the view by makeUserLoginData before each login call, because the view's
     * site, domain and user name can change between attempts. Its outcomes come back through
     * mLoginByPasswordListener.
     */
    public LoginByPasswordEngine mLoginByPasswordEngine;

    /**
     * Set by dealWithUnVerifyLogin to the result of a login for an account that is not yet
     * activated. jumpToStartUpActivity forwards it later.
     */
    public Bundle mLoginBundle;

    public Context mContext;

    public JyCaptchaEngine mJyCaptchaEngine;

    /**
     * Runs the site-id lookups for both getSiteIdForLogin and getSiteIdForLogin2.
     */
    public SiteIdInfoEngine mGetSiteIdInfoEngine;

    /**
     * Fetches agreements and user info and starts the agreement update. It shares
     * mUpdateAgreementBundle with this presenter through setUpdateAgreementBundle.
     */
    public UpdateAgreeEngine mUpdateAgreeEngine;

    public LogOutInfoEngine mSendLogOutInfoEngine;

    public UseCaseHandler mUseCaseHandler;

    public LoginBaseContract.View mView;

    /**
     * Reset and recomputed by each checkSaveAccount call. loginSuccessCallback reads it right
     * after to choose between finishing and the save-failure path.
     */
    public boolean isSaveAccountSuccess = false;

    /**
     * Starts true and is cleared by reUserLogin and reCheckParentAccount, so it stays false after
     * any retried login.
     */
    public boolean showWarmTips = true;

    /**
     * Set from the result intent in dealUpdateAgrAfterLoginSuccess. getUserAgrs merges it instead
     * of mLoginSuccessBundle whenever mLoginType is not 1.
     */
    public Bundle mTwoStepBundle;

    /**
     * Keeps the login result while the birthday screen is open, so the caller can resume the login
     * from it afterwards.
     */
    public Bundle mLoginSetBirthdaySaveBundle;

    /**
     * Name of the last request reported to the view through loginReportSendRequest.
     */
    public String mRequestName;

    /**
     * Starts as an empty bundle. updateLoginSuccessBundle replaces it with a login result instead
     * of merging into it, and handleBindPhoneStepOne writes into whichever bundle is current at
     * that moment.
     */
    public Bundle mLoginSuccessBundle = new Bundle();

    /**
     * Grows across getUserAgrs calls, because putAll merges into it and old keys remain. It is the
     * same object handed to mUpdateAgreeEngine.
     */
    public Bundle mUpdateAgreementBundle = new Bundle();

    /**
     * Set true by judgeCommonAgreeNeedUpdate when userState is 0 and another step still has to
     * come first. The notification is then deferred instead of shown, and the only way to clear
     * the flag here is the setter.
     */
    public boolean mNeedShowVerifyEmailDlgLater = false;

    /**
     * Filled by getSiteIdForLogin2Success when more than one site matches the chosen cy and regCy,
     * and passed on to the view.
     */
    public ArrayList<SiteInfo> mMultiLoginIdSiteInfoList;

    /**
     * Result of the last checkSupportBioAuth, which runs during loginSuccessCallback.
     */
    public boolean mIsSupportBioAuth = false;

    /**
     * This flag and the next three are copied into the guardian verification intent by
     * showVerifyPwdDialog. mIsFromLoginAgreement is also added to the agreement bundle in
     * getUserAgrs.
     */
    public boolean mIsFromOnekeyLoginOrRegister = false;

    public boolean mIsFromSmsLoginOrRegister = false;

    public boolean mIsFromLoginBySMS = false;

    public boolean mIsFromLoginAgreement = false;

    /**
     * Defaults to 1, and judgeCommonAgreeNeedUpdate sets it to 1 before each follow-up step.
     * getUserAgrs picks its source bundle by this value, and dealFlagInvalid passes true to the
     * view only when it is 2.
     */
    public int mLoginType = 1;

    /**
     * Continuation for handThirdAccountBind. It runs with the view's intent and the fetched
     * user-info bundle only after the third-party account type has been found not to be bound yet.
     */
    interface HandThirdAccountBindCallback {
        void handNext(Intent intent, Bundle bundle);
    }

    /**
     * Builds every engine immediately from the view, so the view must already answer
     * getSiteDomain, isFromChooseAccount and getTransInfo when the presenter is created. Instance
     * field initializers run before this body, so mJyCaptchaListener and mLoginByPasswordListener
     * are already assigned when they are passed in here.
     */
    public LoginBasePresenter(Context context, LoginBaseContract.View view) {
        // Every use case started through mUseCaseHandler runs on the shared
        // UseCaseThreadPoolScheduler instance.
        mUseCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        mView = view;
        mContext = context;
        mJyCaptchaEngine = new JyCaptchaEngine(mView, mContext, mJyCaptchaListener, mView.getSiteDomain(),
                mView.isFromChooseAccount());
        mGetSiteIdInfoEngine = new SiteIdInfoEngine();
        mUpdateAgreeEngine = new UpdateAgreeEngine(mContext);
        mLoginByPasswordEngine = new LoginByPasswordEngine(mView.getTransInfo(), mLoginByPasswordListener);
        mSendLogOutInfoEngine = new LogOutInfoEngine(context);
    }

    @Override
    public Bundle getLoginSuccessBundle() {
        LogX.i(TAG, "enter getLoginSuccessBundle", true);
        return mLoginSuccessBundle;
    }

    @Override
    public int getLoginType() {
        return mLoginType;
    }

    @Override
    public ArrayList<SiteInfo> getAllSiteInfoListByCyAndRegCy(ArrayList<SiteInfo> allSiteInfo, String countryCode,
            String regCy) {
        ArrayList<SiteInfo> allSiteOfSelectedCountry = new ArrayList<SiteInfo>();
        for (SiteInfo siteInfo : allSiteInfo) {
            if (!TextUtils.isEmpty(siteInfo.getCy())) {
                if (siteInfo.getCy().equals(countryCode)) {
                    if (!TextUtils.isEmpty(siteInfo.getRegCy())) {
                        if (siteInfo.getRegCy().equals(regCy)) {
                            allSiteOfSelectedCountry.add(siteInfo);
                        }
                    }

                }
            }
        }
        return allSiteOfSelectedCountry;
    }

    @Override
    public void destroy() {
        mJyCaptchaEngine.destroy();
        mLoginByPasswordEngine.destroy();
    }

    @Override
    public void getJyCaptchaRequest(boolean isFromDoLogin, int siteId) {
        LogX.i(TAG, "getJyCaptchaRequest", true);
        mJyCaptchaEngine.setSiteId(siteId);
        if (!TextUtils.isEmpty(mView.getSiteDomain())) {
            mJyCaptchaEngine.setSiteDomain(mView.getSiteDomain());
        }
        mJyCaptchaEngine.setFromChooseAccount(mView.isFromChooseAccount());
        mJyCaptchaEngine.requestCaptcha(isFromDoLogin);
    }

    @Override
    public void userLogin(String userName, String password, String userId, boolean showProgress) {
        makeUserLoginData();
        // Extra HTTP parameters are read from the view again on every call, not cached in the
        // engine.
        mLoginByPasswordEngine.setExtraParams(mView.getHttpRequestExtraParams());
        if (mView.isThirdVerify()) {
            Intent threeVerify = new Intent();
            threeVerify.putExtra("authcode", mView.getTwoVerifyCode());
            threeVerify.putExtra("authtype", "2");
            threeVerify.putExtra("authname", userName);
            threeVerify.putExtra("smsCodeType", "0");
            mLoginByPasswordEngine.loginWithIntent(threeVerify, password);
        } else {
            mLoginByPasswordEngine.login(userName, password, userId);
        }
        if (showProgress) {
            mView.showProgressDialog(mContext.getString(R.string.CS_logining_message));
        }
    }

    /**
     * Receives every outcome of mLoginByPasswordEngine, for first logins and for the retries
     * started by reUserLogin, reUserLoginByNewPwd and dealChangePhoneForSecReleaseNumber.
     */
    public LoginByPasswordCallback mLoginByPasswordListener = new LoginByPasswordCallback() {
        @Override
        public void onLoginSuccess4NonActivated(Bundle data) {
            dealWithUnVerifyLogin(data);
        }

        @Override
        public void onLoginSuccess(Bundle data) {
            // For a third-party sign-in the user info is fetched first. Post-login handling
            // continues only if the callback fires, which handThirdAccountBind allows only when
            // that third-party type is not already bound.
            if (mView != null && mView.isThirdAccLogin()) {
                LogX.i(TAG, "thirdAccLogin", true);
                handThirdAccountBind(data, new HandThirdAccountBindCallback() {
                    @Override
                    public void handNext(Intent intent, Bundle bundle) {
                        handAfterThirdAccountBind(data);
                    }
                });
            } else {
                handAfterThirdAccountBind(data);
            }
        }

        @Override
        public void onLoginFail(Bundle data) {
            // The specific handleLoginError runs only when the request itself succeeded, an
            // ErrorStatus is present and HttpStatusCodeUtil.dealOnFailedNongeneric accepts it. In
            // every case handleCommonFailed runs, and after the specific handler when both run.
            boolean isRequestSuccess = data.getBoolean("isRequestSuccess", false);
            ErrorStatus errorStatus = data.getParcelable("requestError");
            LogX.i(TAG, "onFail: isRequestSuccess " + isRequestSuccess, true);
            if (errorStatus == null || !HttpStatusCodeUtil.dealOnFailedNongeneric(errorStatus) || !isRequestSuccess) {
                mView.handleCommonFailed(mContext, data);
                return;
            }
            mView.handleLoginError(errorStatus, data);
            mView.handleCommonFailed(mContext, data);
        }

        @Override
        public void displayHasBoundDialog(String presetAccount) {
            mView.displayHasBoundDialog(presetAccount);
        }

        @Override
        public void onPreHandlePhoneNumber(Bundle data) {
            mView.handleCommonSuccessed(data);
            mView.dismissProgressDialog();
        }

        @Override
        public void onGetUserInfoFailed(Bundle data) {
            dealGetUserInfoFailed(mContext, data);
            mView.handleCommonFailed(mContext, data);
        }
    };

    /**
     * When BaseUtil.isNeedSetBirthday accepts the flag, the bundle is kept in
     * mLoginSetBirthdaySaveBundle and dealSetBirthday fetches cloud time. The rest of the login
     * then waits for the birthday screen instead of continuing here. A missing siteId reads as 0
     * through getInt.
     */
    private void handAfterThirdAccountBind(Bundle data) {
        if (data == null) {
            LogX.i(TAG, "bundle=null", true);
            return;
        }
        String loginSiteFlag = data.getString("flag");
        int siteId = data.getInt("siteId");

        if (BaseUtil.isNeedSetBirthday(loginSiteFlag)) {
            LogX.i(TAG, "need SetBirthday", true);
            mLoginSetBirthdaySaveBundle = data;
            dealSetBirthday(siteId);
            return;
        }
        onCloudLoginSuccess(data);
    }

    /**
     * Routes the first site lookup. One site logs in directly with that site's domains, several go
     * to dealMultiSiteIdInfoList for selection, and none closes progress and shows PWD_ERROR. The
     * early returns skip the final setDialogAutoCancelable(true), and the fingerprint path sets it
     * itself.
     */
    private void handleCheckAccountCallbackBack(Bundle bundle) {
        if (bundle == null) {
            LogX.i(TAG, "bundle is empty", true);
            return;
        }
        ArrayList<SiteInfo> savedSiteInfoList = bundle.getParcelableArrayList("siteInfoList");
        // A missing siteID reads as 0, which is above ERROR_SITEID, so the fingerprint check still
        // applies to it.
        int countrySiteId = bundle.getInt("siteID");
        // Stored on the view before any checks, because later requests and makeUserLoginData read
        // the site id back from the view.
        mView.setSiteIdNotLoginIn(countrySiteId);
        LogX.i(TAG, "getSiteIdForLogin siteID" + countrySiteId, true);
        if (isCannotLoginFromFingerprint(countrySiteId)) {
            return;
        }
        if (savedSiteInfoList != null && 1 == savedSiteInfoList.size()) {
            LogX.i(TAG, " has only one countryCode", true);
            // A sign-in flagged by isChinaThirdAccountSignIn may only proceed with a site that
            // PropertyUtils.isChineseSite accepts. Otherwise the input field shows the binding
            // error and the login stops.
            if (mView.isChinaThirdAccountSignIn()) {
                if (!PropertyUtils.isChineseSite(countrySiteId)) {
                    mView.dismissProgressDialog();
                    mView.setInputEditError(mContext.getString(R.string.CS_can_not_bind_haiwai_account_zj));
                    return;
                }
            }
            // The phone number is normalized with the single site's cy before getUserName is read
            // back, so the login sends the normalized name. Swapping these steps would send the
            // raw input.
            mView.regularPhoneNumber(savedSiteInfoList.get(0).getCy());
            String userName = mView.getUserName();
            String password = mView.getAccountPwd();
            // In choose-account mode the view's domains are left as they are; otherwise the site's
            // domains and home zone are applied first.
            if (!mView.isFromChooseAccount()) {
                setMultiActiveDomain(savedSiteInfoList.get(0));
            }
            userLogin(userName, password, "", true);
        } else if (savedSiteInfoList != null && savedSiteInfoList.size() > 0) {
            dealMultiSiteIdInfoList(savedSiteInfoList);
        } else {
            LogX.e(TAG, " has no sited ,account does not exist", true);
            mView.dismissProgressDialog();
            mView.setErrorMsg(PWD_ERROR);
        }
        mView.setDialogAutoCancelable(true);
    }

    /**
     * Returns true, after showing NOT_CHINESE_ACCOUNT and closing progress, only for a fingerprint
     * start with a site id above ERROR_SITEID that PropertyUtils.isChineseSite rejects. Example:
     * siteId -1 returns false without any check, and a non-Chinese siteId with a fingerprint start
     * returns true.
     */
    private boolean isCannotLoginFromFingerprint(int countrySiteId) {
        if (ERROR_SITEID < countrySiteId
                && HwAccountConstants.StartActivityWay.FromFingerprint == mView.getStartActivityWays()) {
            if (!PropertyUtils.isChineseSite(countrySiteId)) {
                LogX.i(TAG, "FromFingerprint, but not chinese account, can't login", true);
                mView.dismissProgressDialog();
                mView.setErrorMsg(NOT_CHINESE_ACCOUNT);
                mView.setDialogAutoCancelable(true);
                return true;
            }
        }
        return false;
    }

    /**
     * Reports completion with false and an intent carrying isLogin and the mLoginBundle saved by
     * dealWithUnVerifyLogin, so dealWithUnVerifyLogin has to have run first.
     */
    private void jumpToStartUpActivity() {
        LogX.i(TAG, "jumpToStartUpActivity", true);
        Intent intent = new Intent();
        intent.putExtra("isLogin", true);
        intent.putExtra("bundle", mLoginBundle);
        mView.onSignInComplete(false, intent);
    }

    @Override
    public void handledSelectPhoneCountrySuccess(ArrayList<SiteInfo> savedSiteInfoList, SiteInfo siteInfo,
            boolean showProgress) {
        LogX.i(TAG, "handledSelectPhoneCountrySuccess:", true);
        ArrayList<SiteInfo> allSiteInfoByPhoneCy = getUniqueSiteInfoListByCy(savedSiteInfoList, siteInfo.getCy());
        if (allSiteInfoByPhoneCy.size() == SITE_ID_ONLY_ONE) {
            SiteInfo checkSiteInfo = allSiteInfoByPhoneCy.get(0);
            // When this BaseUtil check rejects the site id, the error bundle prepared by
            // BaseUtil.getXDeviceNoSupportLoginBundle is shown as a login error and selection
            // stops.
            if (BaseUtil.isHonorBrandAndNoSiteId1(checkSiteInfo.getSiteID())) {
                LogX.i(TAG, "handledSelectPhoneCountrySuccess is x device no support login siteID:"
                        + checkSiteInfo.getSiteID(), true);
                Bundle bundle = BaseUtil.getXDeviceNoSupportLoginBundle();
                ErrorStatus errorStatus = bundle.getParcelable("requestError");
                mView.handleLoginError(errorStatus, bundle);
                return;
            }
            handledSelectRegCountry(savedSiteInfoList, checkSiteInfo, showProgress);
        } else if (allSiteInfoByPhoneCy.size() > SITE_ID_ONLY_ONE) {
            Collections.sort(allSiteInfoByPhoneCy, PHONE_REG_COMPARATOR);
            mView.setDialogAutoCancelable(true);
            mView.dismissProgressDialog();
            mView.showMultiCountrySiteAndAccountDialog(1, allSiteInfoByPhoneCy, savedSiteInfoList);
        }
    }

    @Override
    public void handledSelectRegCountry(ArrayList<SiteInfo> savedSiteInfoList, SiteInfo siteInfo, boolean showProgress) {
        LogX.i(TAG, " handledSelectRegCountry start.", true);
        String countryCode = siteInfo.getCy();
        // The cy is given a 00 prefix unless it has one. Example: 44 becomes 0044, and 0044 stays
        // as it is.
        if (!countryCode.startsWith("00")) {
            countryCode = "00" + countryCode;
        }
        String mPhoneNumber = mView.getRegularPhoneForSelectRegCy(countryCode);
        int countrySiteId = siteInfo.getSiteID();
        // Negative site ids are clamped, so -1 becomes 0 before it is stored on the view and
        // checked.
        if (countrySiteId < 0) {
            countrySiteId = 0;
        }
        mView.setSiteIdNotLoginIn(countrySiteId);
        // The two third-party sign-in kinds need opposite site types: a Chinese site for
        // isChinaThirdAccountSignIn and a non-Chinese site for isOverSeaThirdAccountSignIn. A
        // mismatch stops with an input error.
        if (mView.isChinaThirdAccountSignIn() && !PropertyUtils.isChineseSite(countrySiteId)) {
            mView.setDialogAutoCancelable(true);
            mView.dismissProgressDialog();
            mView.setInputEditError(mContext.getString(R.string.CS_can_not_bind_haiwai_account_zj));
            return;
        } else if (mView.isOverSeaThirdAccountSignIn() && PropertyUtils.isChineseSite(countrySiteId)) {
            mView.setDialogAutoCancelable(true);
            mView.dismissProgressDialog();
            mView.setInputEditError(BaseUtil.getBrandString(mContext, R.string.CS_can_not_bind_china_account_zj));
            return;
        }
        // Compares the normalized phone number with accounts already signed in on the device, and
        // stops with a message if one matches.
        if (HwAccountManagerBuilder.getInstance(mContext).isAccountAlreadyLogin(mContext, mPhoneNumber)) {
            mView.dialogOrToast(BaseUtil.getBrandString(mContext, R.string.CS_username_already_login_zj));
            return;
        }
        if (HwAccountConstants.StartActivityWay.FromFingerprint == mView.getStartActivityWays()) {
            if (!PropertyUtils.isChineseSite(countrySiteId)) {
                LogX.i(TAG, "FromFingerprint, but not chinese account, can't login", true);
                mView.dialogOrToast(mContext.getString(R.string.CS_error_not_chinese_account_zj));
                return;
            }
        }
        // Stored before the branches below, because both read the user name back from the view.
        mView.setUserName(mPhoneNumber);
        LogX.e(TAG, "onSelectItem", true);
        ArrayList<SiteInfo> allSiteInfoByCyAndRcy = getAllSiteInfoListByCyAndRegCy(savedSiteInfoList, siteInfo.getCy(),
                siteInfo.getRegCy());
        // With more than one site for this cy and regCy pair, the site lookup is repeated for the
        // chosen site. With a single match (or none: the chosen site), login goes straight to that
        // site with an empty login id.
        if (allSiteInfoByCyAndRcy.size() > 1) {
            getSiteIdForLogin2(siteInfo, mView.getUserName(), mView.getOriUserName(), showProgress);
        } else {
            LogX.e(TAG, "exception allSiteInfoByCyRcy.size():" + allSiteInfoByCyAndRcy.size(), true);
            String username = mView.getUserName();
            String password = mView.getAccountPwd();
            if (!mView.isFromChooseAccount()) {
                setMultiActiveDomain(allSiteInfoByCyAndRcy.isEmpty() ? siteInfo : allSiteInfoByCyAndRcy.get(0));
            }
            userLogin(username, password, "", showProgress);
        }
    }

    @Override
    public void getSiteIdForLogin(String originUserName, String regularUserName) {
        LogX.i(TAG, " getSiteIdForLogin --- ", true);
        mView.setDialogAutoCancelable(false);
        mRequestName = "GetUserSiteIdRequest";
        mView.loginReportSendRequest(mRequestName);
        // The null site info means the lookup is not limited to one site; getSiteIdForLogin2
        // passes the chosen site here instead.
        mGetSiteIdInfoEngine.getSiteIdInfo(null, originUserName, regularUserName, "1", mView.isFromChooseAccount(),
                new SiteIdCallback() {
                    @Override
                    public void onSuccess(Bundle bundle) {
                        mView.loginReportRequestSuccess(bundle, "request");
                        mView.handleCommonSuccessed(bundle);
                        handleCheckAccountCallbackBack(bundle);
                    }

                    @Override
                    public void onFail(Bundle bundle) {
                        mView.dealOnFail(bundle);
                        mView.handleCommonFailed(mContext, bundle);
                    }
                });
        mView.showProgressDialog(mContext.getString(R.string.CS_logining_message));
    }

    @Override
    public void getSiteIdForLogin2(SiteInfo siteInfo, String originUserName, String regularUserName,
            boolean showProgress) {
        LogX.i(TAG, " getSiteIdForLogin2 --- ", true);
        mRequestName = "GetUserSiteIdRequest";
        mView.loginReportSendRequest(mRequestName);
        if (showProgress) {
            mView.setDialogAutoCancelable(false);
            mView.showProgressDialog(mContext.getString(R.string.CS_logining_message));
        }
        mGetSiteIdInfoEngine.getSiteIdInfo(siteInfo, originUserName, regularUserName, "1", mView.isFromChooseAccount(),
                new SiteIdCallback() {
                    @Override
                    public void onSuccess(Bundle bundle) {
                        mView.loginReportRequestSuccess(bundle, "request");
                        mView.handleCommonSuccessed(bundle);
                        getSiteIdForLogin2Success(bundle, siteInfo);
                    }

                    @Override
                    public void onFail(Bundle bundle) {
                        mView.dealOnFail(bundle);
                        mView.handleCommonFailed(mContext, bundle);
                    }
                });
    }

    /**
     * Filters the lookup result by the chosen cy and regCy. Exactly one match logs in with that
     * site's login id. Several matches are stored for the view and log in with an empty login id,
     * using the first match's site and domains. No match only closes progress. An empty result
     * shows PWD_ERROR. userLogin gets false here, leaving any progress dialog from
     * getSiteIdForLogin2 open.
     */
    private void getSiteIdForLogin2Success(Bundle bundle, final SiteInfo siteInfo) {
        if (bundle == null) {
            LogX.i(TAG, "bundle is empty", true);
            return;
        }
        ArrayList<SiteInfo> allSiteInfo = bundle.getParcelableArrayList("siteInfoList");
        int siteId = bundle.getInt("siteID");
        LogX.i(TAG, "getSiteIdForLogin2 siteID" + siteId, true);

        if (allSiteInfo != null && allSiteInfo.size() > 0) {
            ArrayList<SiteInfo> allSiteInfoByCyAndRcy = getAllSiteInfoListByCyAndRegCy(allSiteInfo, siteInfo.getCy(),
                    siteInfo.getRegCy());
            if (allSiteInfoByCyAndRcy.size() == SITE_ID_ONLY_ONE) {
                LogX.e(TAG, "getSiteIdForLogin2  getAllSiteInfoListByPhoneCy size == 1", true);
                mView.setSiteIdNotLoginIn(allSiteInfoByCyAndRcy.get(0).getSiteID());
                String userName = mView.getUserName();
                String password = mView.getAccountPwd();
                if (!mView.isFromChooseAccount()) {
                    setMultiActiveDomain(allSiteInfoByCyAndRcy.get(0));
                }
                userLogin(userName, password, allSiteInfoByCyAndRcy.get(0).getLoginID(), false);
            } else if (allSiteInfoByCyAndRcy.size() > SITE_ID_ONLY_ONE) {
                LogX.i(TAG, "getSiteIdForLogin2  getAllSiteInfoListByPhoneCy size > 1", true);
                mMultiLoginIdSiteInfoList = allSiteInfoByCyAndRcy;
                mView.setMultiLoginIdSiteInfoList(mMultiLoginIdSiteInfoList);
                mView.setSiteIdNotLoginIn(allSiteInfoByCyAndRcy.get(0).getSiteID());
                String userName = mView.getUserName();
                String password = mView.getAccountPwd();
                if (!mView.isFromChooseAccount()) {
                    setMultiActiveDomain(allSiteInfoByCyAndRcy.get(0));
                }
                userLogin(userName, password, "", false);
            } else {
                mView.setDialogAutoCancelable(true);
                mView.dismissProgressDialog();
                LogX.e(TAG, "getSiteIdForLogin2 allsize():" + allSiteInfoByCyAndRcy.size(), true);
            }
        } else {
            LogX.e(TAG, " has no sited ,account does not exist", true);
            mView.dismissProgressDialog();
            mView.setErrorMsg(PWD_ERROR);
        }
        mView.setDialogAutoCancelable(true);
    }

    @Override
    public void dealChangePhone(final Bundle data, HwAccountConstants.StartActivityWay type, boolean fromChooseAccount) {
        LogX.i(TAG, " dealChangePhone --- ", true);
        if (data == null) {
            return;
        }
        final String userId = data.getString("userId");
        GetUserInfo.RequestValues req = new GetUserInfo.RequestValues(userId, "1001", 3, 3);
        mUseCaseHandler.execute(new GetUserInfo(data), req, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                mView.handleCommonSuccessed(bundle);
                ArrayList<UserAccountInfo> accountInfos = bundle.getParcelableArrayList("accountsInfo");
                boolean isBindPhone = UserAccountInfo.hasPhone(accountInfos);
                if (!isBindPhone) {
                    mView.dealLoginFinish(data);
                } else {
                    mView.jumpActivityByLoginType(accountInfos, getLoginType());
                }
            }

            @Override
            public void onError(Bundle bundle) {
                dealGetUserInfoFailed(mContext, bundle);
                mView.handleCommonFailed(mContext, bundle);
            }
        });
    }

    /**
     * Always closes progress first. The unable-to-get-data dialog appears only when the request
     * succeeded, an ErrorStatus is present and dealOnFailedNongeneric accepts it; for anything
     * else, including a null bundle, nothing more happens. The dialog is registered with the view
     * through addManagedDialog before it is shown.
     */
    private void dealGetUserInfoFailed(Context context, Bundle bundle) {
        LogX.i(TAG, "dealGetUserInfoFailed ---", true);
        mView.dismissProgressDialog();
        if (bundle == null) {
            LogX.i(TAG, "bundle is empty", true);
            return;
        }
        boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
        ErrorStatus errorStatus = bundle.getParcelable("requestError");
        if (!isRequestSuccess || errorStatus == null || !HttpStatusCodeUtil.dealOnFailedNongeneric(errorStatus)) {
            return;
        }
        AlertDialog alertDialog = DialogHelper
                .createBuilder(context, R.string.CS_ERR_for_unable_get_data, 0)
                .create();
        mView.addManagedDialog(alertDialog);
        DialogHelper.initDialog(alertDialog);
        BaseUtil.showDiaglogWithoutNaviBar(alertDialog);
    }

    @Override
    public void dealChangePhoneForSecReleaseNumber(Bundle data) {
        LogX.i(TAG, " dealChangePhoneForSecReleaseNumber --- ", true);
        mView.showProgressDialog();
        mLoginByPasswordEngine.changePhoneForSecRelease(data);
    }

    /**
     * errorStatus must not be null; its error reason is used as the risk level when choosing
     * between captcha and verify code.
     */
    public void dealLoginRiskVerifyPicCode(Bundle bundle, ErrorStatus errorStatus) {
        mView.setDialogAutoCancelable(false);
        startFigureVerifyCode(bundle, errorStatus.getErrorReason());
    }

    @Override
    public void dealBindSecPhone(Bundle data) {
        LogX.i(TAG, "dealBindSecPhone", true);
        if (data == null) {
            LogX.i(TAG, "bundle is empty", true);
            return;
        }
        String loginSiteFlag = data.getString("flag");
        String userId = data.getString("userId");
        String accountType = data.getString("accountType");
        String username = data.getString("userName");
        String riskfreeKey = data.getString("riskfreeKey");
        if (!TextUtils.isEmpty(riskfreeKey)) {
            mView.dismissProgressDialog();
            mView.handleCheckRiskSuccess(9, riskfreeKey, false, null);
        } else {
            mView.showProgressDialog();
            getAuthCodeSendList(9, loginSiteFlag, userId, accountType, username);
        }
    }

    /**
     * On success a null bundle or a flag judged invalid ends the binding through dealFlagInvalid.
     * Otherwise the view gets the riskfreeKey and the frequent-device state: a frequentlyDev of
     * "1" gives true, and any other value or a missing one gives false. On failure the view shows
     * the request error.
     */
    private void getAuthCodeSendList(final int scene, final String flag, String userId, String accountType,
            String userName) {
        LogX.i(TAG, "getAuthCodeSendList", true);
        mUseCaseHandler.execute(new GetAuthCodeSendListUseCase(),
                new GetAuthCodeSendListUseCase.RequestValues(
                        userId, accountType, userName,
                        String.valueOf(scene), true, mView.getSiteIdNotLoginIn(), mView.getSiteDomain()),
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle bundle) {
                        mView.dismissProgressDialog();
                        LogX.i(TAG, "getAuthCodeSendList success", true);
                        if (bundle == null) {
                            LogX.i(TAG, "bundle == null", true);
                            dealFlagInvalid();
                            return;
                        }
                        ArrayList<UserAccountInfo> infosList = UserAccountInfo.getAccountInfo(bundle);
                        if (!isFlagValid(flag, infosList)) {
                            dealFlagInvalid();
                            return;
                        }
                        String frequentDevice = bundle.getString("frequentlyDev");
                        String riskfreeKey = bundle.getString("riskfreeKey");
                        boolean isFrequentlyUsedDev = "1".equals(frequentDevice);
                        mView.handleCheckRiskSuccess(scene, riskfreeKey, isFrequentlyUsedDev, infosList);
                    }

                    @Override
                    public void onError(Bundle errorBundle) {
                        LogX.i(TAG, "getAuthCodeSendList error", true);
                        mView.dismissProgressDialog();
                        mView.showRequestFailedDialog(errorBundle);
                    }
                });
    }

    /**
     * Binding continues only when BaseUtil.isNeedBindSecPhone accepts the flag and the account
     * list has no entry of type "6". Example: the flag asks for binding but a type "6" account
     * exists, so the result is false and the guide is skipped.
     */
    private boolean isFlagValid(String flag, ArrayList<UserAccountInfo> infosList) {
        boolean isFlagBindSecPhone = BaseUtil.isNeedBindSecPhone(flag, false, false);
        UserAccountInfo secPhone = UserAccountInfo.getAccountByType(infosList, "6");
        return isFlagBindSecPhone && secPhone == null;
    }

    /**
     * Tells the view to continue past the guide, passing true only when mLoginType is 2.
     */
    private void dealFlagInvalid() {
        if (mLoginType == 2) {
            mView.dealAfterGuideView(true);
        } else {
            mView.dealAfterGuideView(false);
        }
    }

    /**
     * intent must not be null. The new account is written into whichever bundle
     * mLoginSuccessBundle refers to at that moment.
     */
    public void handleBindPhoneStepOne(Intent intent) {
        LogX.i(TAG, "handleBindPhoneStepOne start.", true);
        String phoneNumber = intent.getStringExtra("NEW_USER_ACCOUNT");
        mLoginSuccessBundle.putString("NEW_USER_ACCOUNT", phoneNumber);
        mView.dealAfterGuideView(false);
    }

    /**
     * Saves the login bundle first, because jumpToStartUpActivity may later forward it from the
     * activation e-mail flow. A missing siteId reads as 0.
     */
    public void dealWithUnVerifyLogin(Bundle data) {
        LogX.i(TAG, "dealWithUnVerifyLogin", true);
        if (data == null) {
            LogX.i(TAG, "bundle is null", true);
            return;
        }
        mLoginBundle = data;
        String loginUserName = data.getString("userName");
        int siteId = data.getInt("siteId");
        sendGetActivityEmailUrlRequest(loginUserName, siteId);
    }

    @Override
    public void needTwoStepVerify(String sentInfo, Bundle data) {
        LogX.i(TAG, " needTwoStepVerify --- ", true);
        ArrayList<UserAccountInfo> accounts = SentInfoParser.parseAccounts(sentInfo);
        ArrayList<UserAccountInfo> initUserAccountInfoList = UserAccountInfo.initUserAccountInfo(accounts, true);
        if (initUserAccountInfoList.isEmpty()) {
            initUserAccountInfoList = UserAccountInfo.getAccountByType(accounts, false, false, "1", "5");
        }
        mView.startVerifyCodeLogin(null, initUserAccountInfoList, sentInfo, data);
    }

    public boolean isNeedShowVerifyEmailDlgLater() {
        return mNeedShowVerifyEmailDlgLater;
    }

    public Bundle getLoginSetBirthdaySaveBundle() {
        return mLoginSetBirthdaySaveBundle;
    }

    public void setLoginSetBirthdaySaveBundle(Bundle mLoginSetBirthdaySaveBundle) {
        this.mLoginSetBirthdaySaveBundle = mLoginSetBirthdaySaveBundle;
    }

    /**
     * A login result flagged with setLoginBirthdayNeedSaveAccount first has the cached account
     * from HwIDMemCache saved, using the view's choose-account mode. The flag reads false when
     * absent. The agreement and binding checks run in every case with a non-null bundle.
     */
    public void onCloudLoginSuccess(Bundle data) {
        LogX.i(TAG, " onCloudLoginSuccess ---", true);
        if (data == null) {
            LogX.i(TAG, "bundle is empty", true);
            return;
        }
        boolean isSetBirthdayNeedSaveAccount = data.getBoolean("setLoginBirthdayNeedSaveAccount");
        if (isSetBirthdayNeedSaveAccount) {
            LogX.i(TAG, "isSetBirthdayNeedSaveAccount:" + isSetBirthdayNeedSaveAccount, true);
            HwAccount hwAccount = HwIDMemCache.getInstance(mContext).getCachedHwAccount();
            HwIDMemCache.getInstance(mContext.getApplicationContext())
                    .saveHwAccount(hwAccount, mView.isFromChooseAccount());
        }
        judgeCommonAgreeNeedUpdate(data);
    }

    /**
     * The first block runs only when userState is 0, and a missing userState reads as -2. It shows
     * the notification now, or marks it for later when an agreement update or phone binding is
     * pending. The second block then picks exactly one follow-up in priority order: agreement
     * update, security phone binding, forced phone binding, or finishing. Every branch stores data
     * as mLoginSuccessBundle first, and all but the last set mLoginType to 1.
     */
    private void judgeCommonAgreeNeedUpdate(Bundle data) {
        LogX.i(TAG, "judgeCommonAgreeNeedUpdate start.", true);
        if (data == null) {
            LogX.i(TAG, "bundle is empty", true);
            return;
        }
        int myUserState = data.getInt("userState", -2);
        LogX.i(TAG, "userState:" + myUserState, true);
        String userAgrFlags = data.getString("agrFlags");
        String countryIsoCode = data.getString("countryIsoCode");
        String flag = data.getString("flag");
        if (myUserState == 0) {
            if (BaseUtil.isCommonAgreeNeedUpdate(userAgrFlags, countryIsoCode, true)
                    || BaseUtil.isNeedBindSecPhone(flag, mView.isThirdAccLogin(), mView.isFromChooseAccount())
                    || BaseUtil.isNeedForceBindPhone(flag, mView.isThirdAccLogin(), mView.isFromChooseAccount())) {
                mNeedShowVerifyEmailDlgLater = true;
            } else {
                mView.showNotification(mContext, mView.getUserName());
            }
        }
        if (BaseUtil.isCommonAgreeNeedUpdate(userAgrFlags, countryIsoCode, true)) {
            LogX.i(TAG, "user need to agree new term after logined", true);
            // For an open SDK start no agreement screen opens here: the login either goes to
            // forced phone binding or finishes, and in both cases the view then gets
            // getQuickLoginUserInfo.
            if (HwAccountConstants.StartActivityWay.FromOpenSDK == mView.getStartActivityWays()) {
                if (BaseUtil.isNeedForceBindPhone(flag, mView.isThirdAccLogin(), mView.isFromChooseAccount())) {
                    LogX.i(TAG, "opensdk,after up agreement ,need force bind phone", true);
                    updateLoginSuccessBundle(data);
                    updateLoginType(1);
                    mView.dealForceBindPhone(getLoginSuccessBundle());
                } else {
                    loginSuccessCallback(data);
                }
                mView.getQuickLoginUserInfo(data);
            } else {
                updateLoginSuccessBundle(data);
                updateLoginType(1);
                String ageGroupFlag = data.getString("ageGroupFlag");
                // Request code 301 marks this update as coming from the first login, while
                // dealUpdateAgrAfterLoginSuccess uses 304 for the same call.
                mView.needUpdateAgreement(userAgrFlags, 301, getLoginSuccessBundle(), ageGroupFlag);
            }
        } else if (BaseUtil.isNeedBindSecPhone(flag, mView.isThirdAccLogin(), mView.isFromChooseAccount())) {
            updateLoginSuccessBundle(data);
            updateLoginType(1);
            dealBindSecPhone(getLoginSuccessBundle());
        } else if (BaseUtil.isNeedForceBindPhone(flag, mView.isThirdAccLogin(), mView.isFromChooseAccount())) {
            updateLoginSuccessBundle(data);
            updateLoginType(1);
            mView.dealForceBindPhone(getLoginSuccessBundle());
        } else {
            updateLoginSuccessBundle(data);
            loginSuccessCallback(data);
        }
    }

    @Override
    public void dealSetBirthday(int siteId) {
        LogX.i(TAG, "dealSetBirthday", true);
        GetCloudTimeCallBack callBack = new GetCloudTimeCallBack();
        GetCloudTime.RequestValues values = new GetCloudTime.RequestValues(1,
                siteId, mView.getSiteDomain(), mView.isFromChooseAccount());
        mUseCaseHandler.execute(new GetCloudTime(), values, callBack);
    }

    @Override
    public void getUserAgrs(final String ut, final HwAccount hwAccount, final String agrFlags,
            final String ageGroupFlag) {
        LogX.i(TAG, "getUserAgrs", true);
        mRequestName = "getUserAgrs";
        mView.loginReportSendRequest(mRequestName);
        boolean isFromChooseAccounnt = mView.isFromChooseAccount();
        String siteDomain = mView.getSiteDomain();
        int siteId = mView.getSiteIdNotLoginIn();
        mUpdateAgreeEngine.getUserAgrs(ut, isFromChooseAccounnt, siteDomain, siteId, hwAccount, new SiteIdCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                mView.loginReportRequestSuccess(bundle, "request");
                boolean isAdvertInclude = UpdateAgreeEngine.isAdvertInclude(agrFlags);
                LogX.i(TAG, "getUserAgrs onSuccess ", true);
                mView.handleCommonSuccessed(bundle);
                if (bundle == null) {
                    return;
                }
                ArrayList<Agreement> agreements = bundle.getParcelableArrayList("useragrs");
                boolean isAgreeComSign = AgreementHelper.isFirstLoginByPhone(agreements);
                if (getLoginType() == 1) {
                    // putAll merges, so keys left from an earlier getUserAgrs call stay in the
                    // bundle unless they are overwritten.
                    mUpdateAgreementBundle.putAll(getLoginSuccessBundle());
                } else {
                    mUpdateAgreementBundle.putAll(getTwoStepBundle());
                }
                if (agreements != null && isAdvertInclude) {
                    LogX.i(TAG, "isAdvertInclude is true ", true);
                    String advertStatus = Agreement.getAdvertAgreeStatus(agreements);
                    // When the agreements carry no advert status, the default for the account's
                    // ISO country code from SiteCountryDataManager is used.
                    if (TextUtils.isEmpty(advertStatus)) {
                        advertStatus = SiteCountryDataManager.getInstance()
                                .getDefaultAdvertState(hwAccount.getIsoCountryCode());
                    }
                    mUpdateAgreementBundle.putString("keyAdvertAgreeStatus", advertStatus);
                }
                // Set on the response before the merge, so the flag ends up in
                // mUpdateAgreementBundle and in the engine's copy of that bundle.
                bundle.putBoolean("loginFromAgreement", mIsFromLoginAgreement);
                mUpdateAgreementBundle.putAll(bundle);
                mUpdateAgreeEngine.setUpdateAgreementBundle(mUpdateAgreementBundle);
                startUpdateAgrs(mUpdateAgreementBundle, hwAccount, isAgreeComSign, ageGroupFlag);
            }

            @Override
            public void onFail(Bundle bundle) {
                LogX.i(TAG, "getUserAgrs onFail ", true);
                mView.handleCommonFailed(mContext, bundle);
                mView.dismissProgressDialog();
            }
        });
        mView.showProgressDialog();
    }

    @Override
    public void getUserInfoCallbackForTrustCircle(final Bundle bundle) {
        LogX.i(TAG, " getUserInfoCallbackForTrustCircle --- ", true);
        if (bundle == null) {
            LogX.i(TAG, "bundle is empty", true);
            return;
        }
        final String userId = bundle.getString("userId");
        GetUserInfo.RequestValues req = new GetUserInfo.RequestValues(userId, "1001", 3, 3);
        mUseCaseHandler.execute(new GetUserInfo(bundle), req, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle bundleDetail) {
                mView.handleCommonSuccessed(bundleDetail);
                ArrayList<DeviceInfo> listDevice = bundleDetail.getParcelableArrayList("devicesInfo");
                checkSignAndJoinTrustCircle(bundle, listDevice);
            }

            @Override
            public void onError(Bundle bundleDetail) {
                mView.dealLoginFinish(bundle);
            }
        });
    }

    @Override
    public void checkSignAndJoinTrustCircle(Bundle bundle, ArrayList<DeviceInfo> listDevice) {
        LogX.i(TAG, " checkSignAndJoinTrustCircle --- ", true);

    }

    /**
     * Fetches user info for the site and domain held by the view. If handleGetUserInfoForThird
     * reports the type already bound, or the bundle is null, the flow stops there; otherwise the
     * callback continues it. Null data does nothing, and a failure shows the user-info error.
     */
    public void handThirdAccountBind(Bundle data, final HandThirdAccountBindCallback callback) {
        LogX.i(TAG, "third login, need to check hwid account", true);
        if (data == null) {
            return;
        }
        final String userId = data.getString("userId");
        GetUserInfo.RequestValues req = new GetUserInfo.RequestValues(userId, "1001", 3, 3,
                mView.getSiteDomain(), mView.getSiteIdNotLoginIn(), mView.isFromChooseAccount());
        mUseCaseHandler.execute(new GetUserInfo(data), req, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i(TAG, "handThirdAccountBind onSuccess", true);
                mView.handleCommonSuccessed(bundle);
                Intent intent = mView.obtainIntent();
                if (!handleGetUserInfoForThird(intent, bundle)) {
                    if (callback != null) {
                        callback.handNext(intent, bundle);
                    }
                }
            }

            @Override
            public void onError(Bundle bundle) {
                LogX.i(TAG, "handThirdAccountBind onError", true);
                dealGetUserInfoFailed(mContext, bundle);
                mView.handleCommonFailed(mContext, bundle);
            }
        });
    }

    /**
     * Continues dealSetBirthday. Progress is closed in both outcomes. On success the keyboard is
     * hidden before the birthday screen opens with the KEY_CLOUDTIME value.
     */
    private class GetCloudTimeCallBack implements UseCase.UseCaseCallback {

        @Override
        public void onSuccess(Bundle data) {
            mView.dismissProgressDialog();
            if (data == null) {
                LogX.i(TAG, "bundle is empty", true);
                return;
            }

            String cloudTime = data.getString("KEY_CLOUDTIME");
            mView.hideSoftInput();
            mView.startSetLoginBirthdayActivity(cloudTime);
        }

        @Override
        public void onError(Bundle data) {
            LogX.i(TAG, "GetCloudTime onError", true);
            mView.dismissProgressDialog();
            mView.handleCommonFailed(mContext, data);
        }
    }

    /**
     * Wraps the captcha with progress handling. After a successful captcha, and after
     * onJyCaptchaDown as well, reUserLogin runs with RESULT_OK and a null intent, so the retry
     * goes through loginWithIntent with no extras.
     */
    public JyCaptchaListener mJyCaptchaListener = new JyCaptchaListener() {
        @Override
        public void onPreVerifyJyCaptcha() {
            mView.showProgressDialog(mContext.getString(R.string.CS_logining_message));
        }

        @Override
        public void onPreJyCaptchaRequestSuccess() {
            mView.setDialogAutoCancelable(true);
            mView.dismissProgressDialog();
        }

        @Override
        public void onPreJyCaptchaRequestFail() {
            mView.setDialogAutoCancelable(true);
            mView.dismissProgressDialog();
        }

        @Override
        public void onVerifyJyCaptchaSuccess() {
            reUserLogin(Activity.RESULT_OK, null);
        }

        @Override
        public void onJyCaptchaDown() {
            reUserLogin(Activity.RESULT_OK, null);
        }
    };

    /**
     * Copies the view's current sign-in state into the engine. The TransInfo is then adjusted: if
     * the engine has one without a module name, the view's TransInfo replaces it, or if the view
     * has none, the module is set to loginbyaccount. If the engine has none at all, the view's is
     * used or a new one with module loginbyaccount is created. Example: engine module empty and
     * view TransInfo null give module loginbyaccount.
     */
    private void makeUserLoginData() {
        mLoginByPasswordEngine.setUserName(mView.getUserName());
        mLoginByPasswordEngine.setLoginId(mView.getLoginId());
        mLoginByPasswordEngine.setRequestTokenType(mView.obtainRequestTokenType());
        mLoginByPasswordEngine.setFromChooseAccount(mView.isFromChooseAccount());
        mLoginByPasswordEngine.setThirdAccLogin(mView.isThirdAccLogin());
        mLoginByPasswordEngine.setAppId(mView.obtainAppId());
        mLoginByPasswordEngine.setChannelId(mView.obtainChannelId());
        mLoginByPasswordEngine.setSiteId(mView.getSiteIdNotLoginIn());
        mLoginByPasswordEngine.setSiteDomain(mView.getSiteDomain());
        mLoginByPasswordEngine.setOauthDomain(mView.getOauthDomain());
        mLoginByPasswordEngine.setHomeZone(mView.getHomeZone());
        mLoginByPasswordEngine
                .setFromOpenSdk(HwAccountConstants.StartActivityWay.FromOpenSDK == mView.getStartActivityWays());
        mLoginByPasswordEngine.setLoginLevel(mView.getLoginLevel());
        TransInfo transInfo = mLoginByPasswordEngine.getTransInfo();
        if (transInfo != null && (transInfo.getModuleName() == null || transInfo.getModuleName().isEmpty())) {
            if (mView.getTransInfo() != null) {
                mLoginByPasswordEngine.setTransInfo(mView.getTransInfo());
            } else {
                transInfo.setModuleName("loginbyaccount");
                mLoginByPasswordEngine.setTransInfo(transInfo);
            }
        }
        // The local transInfo still holds the value read before the first block, so this branch
        // runs only when the engine started with no TransInfo.
        if (transInfo == null) {
            if (mView.getTransInfo() != null) {
                mLoginByPasswordEngine.setTransInfo(mView.getTransInfo());
            } else {
                mLoginByPasswordEngine.setTransInfo(new TransInfo("", "loginbyaccount", ""));
            }
        }
    }

    /**
     * A choose-account request is marked as such and always gets only the site id. Otherwise a
     * non-empty view domain is sent along with the site id.
     */
    private void setRequestDomain(HttpRequest request) {
        LogX.i(TAG, "setRequestDomain init.", true);
        boolean isChooseAcc = mView.isFromChooseAccount();
        if (isChooseAcc) {
            request.setFromChooseAccount(true);
        }
        String siteDomain = mView.getSiteDomain();
        if (TextUtils.isEmpty(siteDomain) || isChooseAcc) {
            request.setGlobalSiteId(mView.getSiteIdNotLoginIn());
        } else {
            request.setGlobalSiteId(mView.getSiteIdNotLoginIn(), siteDomain);
        }
    }

    @Override
    public void reUserLoginByNewPwd(int resultCode, Intent data, String userName, String oldPwd, String newPwd) {
        if (Activity.RESULT_OK == resultCode) {
            mView.showProgressDialog(mContext.getString(R.string.CS_logining_message));
            makeUserLoginData();
            mLoginByPasswordEngine.loginWithNewPwd(data, userName, oldPwd, newPwd);
        }
    }

    @Override
    public void reUserLogin(int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            mView.showProgressDialog(mContext.getString(R.string.CS_logining_message));
            setShowWarmTips(false);
            makeUserLoginData();
            mLoginByPasswordEngine.loginWithIntent(data, mView.getAccountPwd());
        }
    }

    @Override
    public void reCheckParentAccount(int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            mView.showProgressDialog(mContext.getString(R.string.CS_logining_message));
            setShowWarmTips(false);
            makeUserLoginData();
        }
    }

    /**
     * Runs checkSaveAccount with the save fallback enabled, records biometric support and removes
     * any AccountInfoPreferences entry for the account name. A saved account, or choose-account
     * mode, then goes to phone-change handling when that is needed and forced binding is not, and
     * otherwise finishes. A failed save, or null data, closes progress and only updates the UI.
     */
    public void loginSuccessCallback(Bundle data) {
        LogX.i(TAG, "enter loginSuccessCallback", true);
        mView.setDialogAutoCancelable(false);
        mView.handleCommonSuccessed(data);
        checkSaveAccount(data, true);
        checkSupportBioAuth(data);
        if (AccountInfoPreferences.getInstance(mContext).containsKey(mView.obtainAccountName())) {
            AccountInfoPreferences.getInstance(mContext).deleteKey(mView.obtainAccountName());
        }
        LogX.i(TAG, "isSaveAccountSuccess:" + isSaveAccountSuccess + " mView.isFromChooseAccount():"
                + mView.isFromChooseAccount(), true);

        if (data != null && (isSaveAccountSuccess || mView.isFromChooseAccount())) {
            String flag = data.getString("flag", "");
            if (!BaseUtil.isNeedForceBindPhone(flag, mView.isThirdAccLogin(), mView.isFromChooseAccount())
                    && needChangePhone(data)) {
                dealChangePhone(data, mView.getStartActivityWays(), mView.isFromChooseAccount());
            } else {
                mView.dealLoginFinish(data);
            }
        } else {
            LogX.i(TAG, "save account fail", true);
            mView.dismissProgressDialog();
            mView.updateUiAfterLogin();
        }
    }

    public boolean isSaveAccountSuccess() {
        return isSaveAccountSuccess;
    }

    /**
     * Null data gives false. Otherwise the decision rests on BaseUtil.isNeedChangePhone with the
     * third-party, choose-account and OOBE states.
     */
    private boolean needChangePhone(Bundle data) {
        return data != null && BaseUtil.isNeedChangePhone(mView.isThirdAccLogin(), data
                .getString("flag"), mView.isFromChooseAccount(), DataAnalyseUtil.isFromOOBE());
    }

    @Override
    public void checkAccountStatus(String phone, String countryCode) {
        mView.showProgressDialog();
        DeviceInfo deviceInfo = DeviceInfo.getDeviceInfo(mContext);
        CheckPhoneCase.RequestValues values = new CheckPhoneCase.RequestValues(deviceInfo, countryCode, phone);
        mUseCaseHandler.execute(new CheckPhoneCase(), values, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle data) {
                mView.dismissProgressDialog();
                mView.checkAccountStatusSuccess(data);
            }

            @Override
            public void onError(Bundle data) {
                mView.dismissProgressDialog();
                mView.checkAccountStatusError(data);
            }
        });
    }

    /**
     * With null data the view is asked with empty strings; with a bundle missing the keys it gets
     * nulls instead.
     */
    private void checkSupportBioAuth(Bundle data) {
        LogX.i(TAG, "enter checkSupportBioAuth", true);
        String flag = "";
        String countryIsoCode = "";
        if (data != null) {
            flag = data.getString("flag");
            countryIsoCode = data.getString("countryIsoCode");
        }
        mIsSupportBioAuth = mView.isSupportBioAuth(flag, countryIsoCode);
        LogX.i(TAG, "isSupportBioAuth: " + mIsSupportBioAuth, true);
    }

    @Override
    public void quickLoginAgrs(Bundle loginInfo) {
        LogX.i(TAG, " quickLoginAgrs --- ", true);
        if (loginInfo == null) {
            return;
        }
        String userId = loginInfo.getString("userId");
        QuickLoginAgrsCase.RequestValues reqValues = new QuickLoginAgrsCase.RequestValues(userId,
                mView.isFromChooseAccount(), mView.getSiteIdNotLoginIn(), mView.getSiteDomain());
        mUseCaseHandler.execute(new QuickLoginAgrsCase(), reqValues, null);
    }

    /**
     * data must not be null; a result without extras is ignored.
     */
    public void handleUpdateAgree(Intent data) {
        LogX.i(TAG, "request_child_update_check_pwd", true);
        Bundle bundle = data.getExtras();
        if (bundle != null) {
            mUpdateAgreeEngine.handleCheckPwdResult(bundle);
        }
    }

    /**
     * The country ISO code from the bundle is cached first. An ageGroupFlag of "2" then fetches
     * user info so a guardian check can come before the update, and any other value starts the
     * update directly.
     */
    private void startUpdateAgrs(Bundle data, final HwAccount hwAccount, boolean isAgreeComSign,
            String ageGroupFlag) {
        LogX.i(TAG, " startUpdateAgrs --- ", true);

        SiteCountryUtils.getInstance(mContext)
                .saveCachedSiteCountryInfo(data.getString("countryIsoCode"));
        if ("2".equals(ageGroupFlag)) {
            LogX.i(TAG, "Get user information using getuserinfo", true);
            sendGetUserInfoRequest(hwAccount, data, isAgreeComSign);
        } else {
            mUpdateAgreeEngine.startUpdateAgreement(data, hwAccount);
        }
    }

    @Override
    public Dialog createMultiCountrySiteAndAccountDialog(int dialogType, MultiCountrySiteAccountAdapter adapter) {
        LogX.i(TAG, " createMultiCountrySiteAndAccountDialog --- ", true);
        String title;
        switch (dialogType) {
            case 0:
                title = mContext.getString(R.string.CloudSetting_select_international_area_code);
                break;
            case 1:
                title = mContext.getString(R.string.CloudSetting_select_register_country);
                break;
            case 2:
                title = mContext.getString(R.string.CloudSetting_select_hw_account_zj);
                break;
            default:
                title = "";
                break;
        }

        AlertDialog.Builder builder = DialogHelper.createTitleBuilder(mContext, title);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View dialogContent;
        if (BaseUtil.isEmui3Version(mContext)) {
            dialogContent = inflater.inflate(R.layout.hwid_layout_multi_country_and_account_3, null);
        } else {
            dialogContent = inflater.inflate(R.layout.hwid_layout_multi_country_and_account, null);
        }
        RecyclerView recyclerView = dialogContent.findViewById(R.id.multi_country_account_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.addItemDecoration(new HideLastDividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        builder.setView(dialogContent);
        return builder.create();
    }

    // Returns true when the third-party account type is already bound to the fetched account.
    private boolean handleGetUserInfoForThird(Intent intent, Bundle userInfo) {
        // A null bundle returns true, which stops handThirdAccountBind exactly as an existing
        // binding does. The intent's third_account_type is converted to an account-type string and
        // searched for in accountsInfo. Example: accounts of types 1 and the converted type give
        // true, and the view shows the cannot-bind dialog.
        LogX.i(TAG, "handleGetUserInfoForThird ---", true);
        if (userInfo == null) {
            LogX.i(TAG, "bundle is empty", true);
            return true;
        }
        HwAccountConstants.ThirdAccountType thirdAccountType = (HwAccountConstants.ThirdAccountType) intent
                .getSerializableExtra("third_account_type");
        String revertedThirdAccountType = PropertyUtils.revertThirdAccountType(thirdAccountType);
        ArrayList<UserAccountInfo> accountInfos = userInfo.getParcelableArrayList("accountsInfo");
        boolean findedThirdType = false;
        if (intent.hasExtra("third_account_type") && accountInfos != null) {
            for (UserAccountInfo info : accountInfos) {
                if (revertedThirdAccountType.equals(info.getAccountType())) {
                    findedThirdType = true;
                    break;
                }
            }
        }
        if (findedThirdType) {
            mView.cannotBindThirdDlg(revertedThirdAccountType);
        }
        return findedThirdType;
    }

    /**
     * Takes the third-party credentials from the intent and the parent userId from the login
     * bundle, then asks the view to bind them. A null bundle does nothing.
     */
    private void addWeixinAccountToHwdId(Intent intent, Bundle bundle) {
        LogX.i(TAG, "addWeixinAccountToHwdId ---", true);
        String openid = intent.getStringExtra("third_openid");
        String accessToken = intent.getStringExtra("third_access_token");
        String accessTokenSecret = intent.getStringExtra("access_token_secret");
        if (bundle != null) {
            String parentUserId = bundle.getString("userId");
            HwAccountConstants.ThirdAccountType thirdAccountType = (HwAccountConstants.ThirdAccountType) intent
                    .getSerializableExtra("third_account_type");
            String accountType = PropertyUtils.revertThirdAccountType(thirdAccountType);
            mView.bindThirdAcc(thirdAccountType, accountType, openid, accessToken, parentUserId, bundle,
                    accessTokenSecret);
        }
    }

    /**
     * The option bundle gets siteDomain only when it is non-empty, and isFromChooseAccount only
     * when that mode is on. The login account fills both account arguments of the request. Code
     * 70001104 is added to the request's UI handler codes, and the failure handler continues the
     * activation flow for it.
     */
    public void sendGetActivityEmailUrlRequest(String loginAccount, int siteId) {
        LogX.i(TAG, "sendGetActivityEmailUrlRequest", true);
        Bundle bundle = new Bundle();
        String siteDomain = mView.getSiteDomain();
        if (!TextUtils.isEmpty(siteDomain)) {
            bundle.putString("siteDomain", siteDomain);
        }
        if (mView.isFromChooseAccount()) {
            bundle.putBoolean("isFromChooseAccount", true);
        }
        HttpRequest request = new SendActivityEmailUrlRequest(mContext, loginAccount, loginAccount, bundle, siteId);
        request.addUIHandlerErrorCode(70001104);
        RequestAgent.get(mContext).addTask(
                new RequestTask.Builder(mContext, request, new RequestCallback(mContext) {

                    @Override
                    public void onSuccess(Bundle data) {
                        LogX.i(TAG, "sendGetActivityEmailUrlRequest onSuccess", true);
                        mView.setDialogAutoCancelable(true);
                        mView.handleCommonSuccessed(data);
                        if (data == null) {
                            LogX.i(TAG, "bundle is null", true);
                            return;
                        }
                        dealWithInactiveEmailProcess(data);
                    }

                    @Override
                    public void onFail(Bundle data) {
                        LogX.i(TAG, "sendGetActivityEmailUrlRequest onFail", true);
                        if (data == null) {
                            LogX.i(TAG, "bundle is null", true);
                            return;
                        }
                        sendGetActivityEmailUrlRequestFail(data);
                        mView.handleCommonFailed(mContext, data);
                    }
                }).addHwAccount(loginAccount, siteId).build());
    }

    /**
     * Closes progress and unlocks the dialog first. Only a request that succeeded and carries an
     * ErrorStatus goes further: 70002019 reports an already verified e-mail, 70001104 and 70001102
     * continue to the activation flow as if the request had succeeded, and any other code shows
     * the unable-to-get-data dialog.
     */
    private void sendGetActivityEmailUrlRequestFail(Bundle data) {
        LogX.i(TAG, "sendGetActivityEmailUrlRequestFail", true);
        mView.setDialogAutoCancelable(true);
        mView.dismissProgressDialog();
        if (data == null) {
            LogX.i(TAG, "bundle is empty", true);
            return;
        }
        boolean isSuccess = data.getBoolean("isRequestSuccess", false);
        LogX.i(TAG, "isRequestSuccess=" + isSuccess, true);
        if (!isSuccess) {
            return;
        }

        ErrorStatus erropStatus = (ErrorStatus) data.getParcelable("requestError");
        if (erropStatus == null) {
            return;
        }
        int errorCode = erropStatus.getErrorCode();
        if (70002019 == errorCode) {
            mView.emailVerifiedError();
        } else if (70001104 == errorCode || 70001102 == errorCode) {
            LogX.i(TAG, "request over times", true);
            dealWithInactiveEmailProcess(data);
        } else {
            AlertDialog alertDialog = DialogHelper
                    .createBuilder(mContext, R.string.CS_ERR_for_unable_get_data, 0)
                    .create();
            mView.addManagedDialog(alertDialog);
            DialogHelper.initDialog(alertDialog);
            BaseUtil.showDiaglogWithoutNaviBar(alertDialog);
        }
    }

    /**
     * OOBE, third-party and choose-account sign-ins always open the e-mail verification screen.
     * Otherwise only a start from settings goes to jumpToStartUpActivity instead.
     */
    private void dealWithInactiveEmailProcess(Bundle data) {
        LogX.i(TAG, "enter dealWithInactiveEmailProcess", true);
        if (DataAnalyseUtil.isFromOOBE() || mView.isThirdAccLogin() || mView.isFromChooseAccount()) {
            mView.jumpToEmailVeryActivity(data);
        } else {
            if (mView.getStartActivityWays() != HwAccountConstants.StartActivityWay.FromSetting) {
                mView.jumpToEmailVeryActivity(data);
            } else {
                jumpToStartUpActivity();
            }
        }
    }

    @Override
    public void loginFinish(final Bundle data, String accountName) {
        LogX.i(TAG, " loginFinish --- ", true);
        if (!mView.isThirdAccLogin()) {
            LogX.i(TAG, " isThirdAccLogin", true);
            mView.dismissProgressDialog();
        }
        if (!mView.isAllowChangeAccount()) {
            LogX.i(TAG, " is not allow change account", true);
            String userId = HwAccountManagerBuilder.getInstance(mContext)
                    .getUserData(mContext, accountName, "userId", false, false);
            String bindFingetUserId = FileUtil.getProperties(mContext, "bindFingetUserId");
            if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(bindFingetUserId) && userId.equals(bindFingetUserId)) {
                if (BaseUtil.isAPKByPackageName(mContext)) {
                    FileUtil.setBindFinger(mContext, accountName);
                }
            }
        }
        if (mView.isThirdAccLogin()) {
            handThirdAccountBind(data, new HandThirdAccountBindCallback() {
                @Override
                public void handNext(Intent intent, Bundle bundle) {
                    // handleGetUserInfoForThird returns true for a null bundle, so this callback
                    // only ever receives a non-null bundle. The head picture and nickname are
                    // cached before binding starts.
                    UserInfo userInfo = bundle.getParcelable("userInfo");
                    if (userInfo != null) {
                        CallThirdInfoCacheAPI.setmHuaweiAccoutHeadUrl(userInfo.getHeadPictureURL());
                        CallThirdInfoCacheAPI.setmHuaweiAccoutNickName(userInfo.getNickName());
                    }
                    addWeixinAccountToHwdId(intent, data);
                }
            });
        } else {
            LogX.i(TAG, "is not thirdAccLogin, onSignInComplete", true);
            Intent intent = new Intent().putExtra("bundle", data);
            mView.onSignInComplete(true, intent);
        }
    }

    public void setmIsFromOnekeyLoginOrRegister(boolean isFromOnekeyLoginOrRegister) {
        mIsFromOnekeyLoginOrRegister = isFromOnekeyLoginOrRegister;
    }

    public void setmIsFromSmsLoginOrRegister(boolean isFromSmsLoginOrRegister) {
        mIsFromSmsLoginOrRegister = isFromSmsLoginOrRegister;
    }

    public void setmIsFromLoginBySMS(boolean isFromLoginBySMS) {
        mIsFromLoginBySMS = isFromLoginBySMS;
    }

    public void checkSaveAccount(Bundle userInfo) {
        checkSaveAccount(userInfo, false);
    }

    /**
     * Counts as saved when the built account is valid and BaseUtil.checkHasAccount finds an
     * account. Otherwise, when isLoginIfFailed is true, HwIDMemCache tries to save it, using the
     * bundle's isFromChooseAccount, which defaults to false. A third-party sign-in forces the
     * result to true whatever happened before.
     */
    public void checkSaveAccount(Bundle userInfo, boolean isLoginIfFailed) {
        isSaveAccountSuccess = false;
        HwAccount hwAccount = HwAccount.buildHwAccount(userInfo);
        if (hwAccount.isValidHwAccount() && BaseUtil.checkHasAccount(mContext)) {
            isSaveAccountSuccess = true;
        }
        if (!isSaveAccountSuccess && isLoginIfFailed) {
            boolean isFromChooseAccount = userInfo.getBoolean("isFromChooseAccount", false);
            isSaveAccountSuccess = HwIDMemCache.getInstance(mContext.getApplicationContext())
                    .saveHwAccount(hwAccount, isFromChooseAccount);
        }
        if (mView != null) {
            if (mView.isThirdAccLogin()) {
                isSaveAccountSuccess = true;
            }
        }
        LogX.i(TAG, "isSaveAccountSuccess:" + isSaveAccountSuccess, true);
    }

    /**
     * Scene 3 is used, or 5 in choose-account mode. Success updates the cached account with the
     * returned UserInfo and passes its guardian fields, null when there is no UserInfo, to
     * getUserInfoSuccess. Failure adds finishActivity=true to the bundle before the view's common
     * failure handling.
     */
    private void sendGetUserInfoRequest(HwAccount hwAccount, Bundle data, final boolean isAgreeComSign) {
        LogX.i(TAG, " sendGetUserInfoRequest --- ", true);
        final Bundle bundle = data;
        final HwAccount cacheAccount = hwAccount;
        mView.showProgressDialog();
        mView.setDialogAutoCancelable(true);
        int scene = 3;
        if (mView.isFromChooseAccount()) {
            scene = 5;
        }
        mUpdateAgreeEngine.getUserInfo(hwAccount, scene, hwAccount.getSiteDomain(),
                hwAccount.getSiteIdByAccount(), mView.isFromChooseAccount(), new SiteIdCallback() {
                    @Override
                    public void onSuccess(Bundle bundle20) {
                        mView.handleCommonSuccessed(bundle20);
                        mView.dismissProgressDialog();
                        LogX.i(TAG, "onSuccess", true);
                        UserInfo userInfo = bundle20.getParcelable("userInfo");
                        AccountUserInfoHelper.updateAccount(cacheAccount, userInfo);
                        String guardianId = null;
                        String guardianAccount = null;
                        String guardianAcctAnonymous = null;

                        if (userInfo != null) {
                            guardianId = userInfo.getGuardianUserID();
                            guardianAccount = userInfo.getGuardianAccount();
                            guardianAcctAnonymous = userInfo.getGuardianAcctAnonymous();
                        }

                        getUserInfoSuccess(bundle, cacheAccount, isAgreeComSign, guardianId,
                                guardianAccount, guardianAcctAnonymous);

                    }

                    @Override
                    public void onFail(Bundle bundle20) {
                        mView.dismissProgressDialog();
                        LogX.i(TAG, "getUserInfo fail", true);
                        bundle20.putBoolean("finishActivity", true);
                        mView.handleCommonFailed(mContext, bundle20);
                    }
                });
    }

    /**
     * When any guardian field is null, the account is treated as not a child account and the
     * agreement update starts with the original bundle.
     */
    private void getUserInfoSuccess(Bundle bundle, HwAccount hwAccount, boolean isAgreeComSign, String userId,
            String account, String acctAnonymous) {
        LogX.i(TAG, " getUserInfoSuccess --- ", true);

        // A complete set of guardian data marks a child account, which needs the guardian's password.
        if (userId != null && account != null && acctAnonymous != null) {
            LogX.i(TAG, "this account is child account", true);
            showVerifyPwdDialog(account, acctAnonymous, userId, hwAccount, isAgreeComSign, false);
        } else {
            LogX.i(TAG, "not child LoginType = " + getLoginType(), true);
            mUpdateAgreeEngine.startUpdateAgreement(bundle, hwAccount);
        }
    }

    /**
     * If the guardian-auth action is offered by the HWID_APPID package, the intent targets that
     * package. Otherwise it targets the account's token-type package, and a null token type or one
     * equal to HWID_APPID closes the activity instead. The account, site, guardian and origin
     * flags go into extras, and the screen opens with request code 305.
     */
    private void showVerifyPwdDialog(String account, String acctAnonymous, String userId, HwAccount hwAccount,
            boolean isAgreeComSign, boolean guardianInfoFromSns) {
        LogX.i(TAG, "showVerifyPwdDialog", true);
        Intent intent = new Intent();
        if (BaseUtil.hasActionInActivitys(mContext, "com.hihonor.id.EUROPE_GUARDER_UID_AUTH",
                HwAccountConstants.HWID_APPID)) {
            intent.putExtra("tokenType", HwAccountConstants.HWID_APPID);
            intent.setPackage(HwAccountConstants.HWID_APPID);
        } else {
            LogX.i(TAG, "check pwd  in sdk", true);
            if (hwAccount.getTokenType() == null
                    || HwAccountConstants.HWID_APPID.equals(hwAccount.getTokenType())) {
                LogX.e(TAG, "finish", true);
                mView.finishActivity();
                return;
            }
            intent.putExtra("tokenType", hwAccount.getTokenType());
            intent.setPackage(hwAccount.getTokenType());
        }
        intent.putExtra("isFromChooseAccount", mView.isFromChooseAccount());
        intent.putExtra("siteId", hwAccount.getSiteIdByAccount());
        intent.putExtra("siteDomain", hwAccount.getSiteDomain());
        intent.setAction("com.hihonor.id.EUROPE_GUARDER_UID_AUTH");
        intent.putExtra("userName", hwAccount.getAccountName());
        intent.putExtra("userId", hwAccount.getUserIdByAccount());
        intent.putExtra("guardianaccount", account);
        intent.putExtra("guardianInfoFromSns", guardianInfoFromSns);
        intent.putExtra("loginFromOneKeyLoginOrRegister", mIsFromOnekeyLoginOrRegister);
        intent.putExtra("loginFromLoginOrRegister", mIsFromSmsLoginOrRegister);
        intent.putExtra("loginFromSMS", mIsFromLoginBySMS);
        intent.putExtra("loginFromAgreement", mIsFromLoginAgreement);
        intent.putExtra("topActivity", mView.obtainReLoginClassName());
        intent.putExtra("guardianUserid", userId);
        intent.putExtra("key_first_login_by_phone", isAgreeComSign);
        intent.putExtra("guardianAcctAnonymous", acctAnonymous);
        mView.jumpActivityForResult(intent, 305);
    }

    public void notifyLockPattern(Bundle data) {
    }

    /**
     * Both getters return the same field.
     */
    public boolean getShowWarmTips() {
        return showWarmTips;
    }

    public boolean isShowWarmTips() {
        return showWarmTips;
    }

    /**
     * When CaptchaRiskChecker.needJyCaptcha accepts riskLevel a captcha is requested for the
     * view's site. Otherwise the verify-code screen opens with request code 306, and the fourth
     * character of riskFlag chooses the message. Example: 0001 selects the change-password tip,
     * while 0000 or the too-short 001 keep the default tip.
     */
    private void startFigureVerifyCode(Bundle bundle, String riskLevel) {
        LogX.i(TAG, "enter startFigureVerifyCode.", true);
        if (bundle == null) {
            LogX.i(TAG, "bundle is empty", true);
            return;
        }
        String riskFlag = bundle.getString("riskFlag");
        if (CaptchaRiskChecker.needJyCaptcha(riskLevel)) {
            LogX.i(TAG, "getJyCaptchaRequest--", true);
            getJyCaptchaRequest(false, mView.getSiteIdNotLoginIn());
        } else {
            LogX.i(TAG, "else", true);
            mView.setDialogAutoCancelable(true);
            mView.dismissProgressDialog();
            int msgId = R.string.hwid_warm_tips_verify_code;
            if (!TextUtils.isEmpty(riskFlag) && riskFlag.length() >= 4 && riskFlag.charAt(3) == '1') {
                msgId = R.string.hwid_warm_tips_verify_change_pwd;
            }
            Intent intent = BundleIntentFactory.createVerifyCodeIntent(mView.getUserName(),
                    mView.getSiteIdNotLoginIn(), msgId);
            intent.putExtra("isFromChooseAccount", mView.isFromChooseAccount());
            intent.putExtra("siteDomain", mView.getSiteDomain());
            mView.jumpActivityForResult(intent, 306);
        }
    }

    /**
     * Fetches the loginFailedRetryAfter resource for the current site and domain and puts its
     * content into the too-many-retries message. A failure with an ErrorStatus uses "3" as the
     * format argument instead, and a failure without one shows nothing.
     */
    public void getResourceRequestForErrorPwd() {
        LogX.i(TAG, "getResourceRequestForErrorPwd start.", true);
        GetResourceRequest request = new GetResourceRequest(mContext, "loginFailedRetryAfter", null);
        setRequestDomain(request);
        RequestAgent.get(mContext).addTask(
                new RequestTask.Builder(mContext, request, new RequestCallback(mContext) {
                    @Override
                    public void onSuccess(Bundle data) {
                        LogX.i(TAG, "GetResourceCallBack execute success", true);
                        String timeRetryAfter = data.getString("ResourceContent");
                        LogX.i(TAG, "timeRetryAfter:" + timeRetryAfter, true);
                        @SuppressLint("StringFormatInvalid")
                        String message = mContext.getResources()
                                .getString(R.string.hwid_inputerror_too_many_retrieve, timeRetryAfter);
                        mView.showLoginExceptionDialog(message);
                    }

                    @Override
                    public void onFail(Bundle data) {
                        ErrorStatus errorStatus = data.getParcelable("requestError");
                        if (errorStatus == null) {
                            return;
                        }
                        LogX.e(TAG, "GetResourceCallBack execute error:", true);
                        String message = mContext.getResources()
                                .getString(R.string.hwid_inputerror_too_many_retrieve, "3");
                        mView.showLoginExceptionDialog(message);
                    }
                }).build());
    }

    @Override
    public void setMultiActiveDomain(SiteInfo siteInfo) {
        LogX.i(TAG, "setMultiActiveDomain start.", true);
        String siteDomain = siteInfo.getSiteDomain();
        if (!TextUtils.isEmpty(siteDomain) && !mView.isFromChooseAccount()) {
            mView.setSiteDomain(siteDomain);
        }
        String oauthDomain = siteInfo.getOauthDomain();
        if (!TextUtils.isEmpty(oauthDomain) && !mView.isFromChooseAccount()) {
            mView.setOauthDomain(oauthDomain);
        }
        mView.setHomeZone(siteInfo.getHomeZone());
    }

    @Override
    public void changeDialogLayout() {
        mJyCaptchaEngine.changeDialogLayout();
    }

    public boolean getIsSupportBioAuth() {
        return mIsSupportBioAuth;
    }

    public void setIsNeedShowVerifyEmailDlgLater(boolean isNeedShowVerifyEmailDlgLater) {
        mNeedShowVerifyEmailDlgLater = isNeedShowVerifyEmailDlgLater;
    }

    /**
     * Replaces the reference instead of merging, so keys put into the earlier bundle, such as
     * NEW_USER_ACCOUNT, are no longer seen through getLoginSuccessBundle.
     */
    public void updateLoginSuccessBundle(Bundle loginSuccessBundle) {
        LogX.i(TAG, "enter updateLoginSuccessBundle", true);
        mLoginSuccessBundle = loginSuccessBundle;
    }

    public void updateLoginType(int loginType) {
        mLoginType = loginType;
    }

    @Override
    public ArrayList<SiteInfo> getUniqueCySiteInfoList(ArrayList<SiteInfo> savedSiteInfoList) {
        Set<SiteInfo> set = new TreeSet<SiteInfo>(UNIQUE_CY_COMPARATOR);
        set.addAll(savedSiteInfoList);
        ArrayList<SiteInfo> uniqueCySiteInfoList = new ArrayList<>(set);
        return uniqueCySiteInfoList;
    }

    @Override
    public ArrayList<SiteInfo> getUniqueSiteInfoListByCy(ArrayList<SiteInfo> savedSiteInfoList, String cy) {
        ArrayList<SiteInfo> uniqueCySiteInfo = new ArrayList<SiteInfo>();
        for (SiteInfo siteInfo : savedSiteInfoList) {
            if (siteInfo.getCy().equals(cy)) {
                uniqueCySiteInfo.add(siteInfo);
            }
        }
        Set<SiteInfo> set = new TreeSet<>(UNIQUE_REG_CY_COMPARATOR);
        set.addAll(uniqueCySiteInfo);
        ArrayList<SiteInfo> uniqueSiteInfoListByCy = new ArrayList<>(set);
        return uniqueSiteInfoListByCy;
    }

    @Override
    public void dealMultiSiteIdInfoList(ArrayList<SiteInfo> savedSiteInfoList) {
        LogX.i(TAG, "dealMultiSiteIdInfoList start.", true);
        ArrayList<SiteInfo> siteInfoCyList = getUniqueCySiteInfoList(savedSiteInfoList);
        ArrayList<SiteInfo> phoneCountryInfoList = SiteCountryDataManager.getInstance()
                .updateSiteInfoISOCodeByCountryCode(siteInfoCyList);
        LogX.i(TAG, " has more siteid:" + phoneCountryInfoList.size(), true);
        if (phoneCountryInfoList.size() > SITE_ID_ONLY_ONE) {
            mView.dismissProgressDialog();
            Collections.sort(phoneCountryInfoList, PHONE_CY_COMPARATOR);
            mView.showMultiCountrySiteAndAccountDialog(0, phoneCountryInfoList, savedSiteInfoList);
        } else if (phoneCountryInfoList.size() == SITE_ID_ONLY_ONE) {
            handledSelectPhoneCountrySuccess(savedSiteInfoList, phoneCountryInfoList.get(0), false);
            LogX.i(TAG, "only has one phone country:", true);
        } else {
            mView.setDialogAutoCancelable(true);
            mView.dismissProgressDialog();
            LogX.e(TAG, "exception phoneCountryInfoList == null or size <=0", true);
        }
    }

    /**
     * Closes progress in every case, and shows the account choice, dialog type 2 with no saved
     * list, only when more than one entry is given.
     */
    public void dealMultiUidWhenLogin(ArrayList<SiteInfo> fakeSiteInfoList) {
        LogX.i(TAG, "dealMultiUidWhenLogin ---", true);
        mView.setDialogAutoCancelable(true);
        mView.dismissProgressDialog();
        if (fakeSiteInfoList != null && fakeSiteInfoList.size() > 1) {
            mView.showMultiCountrySiteAndAccountDialog(2, fakeSiteInfoList, null);
        }
    }

    public void setShowWarmTips(boolean showWarmTips) {
        this.showWarmTips = showWarmTips;
    }

    public Bundle getTwoStepBundle() {
        return mTwoStepBundle;
    }

    public void setUpdateAgreementView(SignInView view) {
        mUpdateAgreeEngine.setView(view);
    }

    /**
     * The same bundle object is handed to the engine, so later changes made through either of them
     * are seen by both.
     */
    public void updateUpdateAgreementBundle(Bundle updateAgreementBundle) {
        LogX.i(TAG, "enter updateUpdateAgreementBundle", true);
        mUpdateAgreementBundle = updateAgreementBundle;
        mUpdateAgreeEngine.setUpdateAgreementBundle(mUpdateAgreementBundle);
    }

    public Bundle getUpdateAgreementBundle() {
        LogX.i(TAG, "enter getUpdateAgreementBundle", true);
        return mUpdateAgreementBundle;
    }

    public void sendLogoutInfoToUP() {
        mSendLogOutInfoEngine.sendLogoutInfo();
    }

    /**
     * Stores the result extras as mTwoStepBundle, which getUserAgrs later merges when mLoginType
     * is not 1. The next step is chosen in the same priority order as judgeCommonAgreeNeedUpdate:
     * agreement update with request code 304, security phone binding, forced phone binding, or
     * finishing. Unlike that method, it uses the view's isChooseAcc and does not change
     * mLoginType. A null intent or missing extras does nothing.
     */
    public void dealUpdateAgrAfterLoginSuccess(Intent data) {
        LogX.i(TAG, " dealUpdateAgrAfterLoginSuccess --- ", true);
        if (data == null) {
            return;
        }
        mTwoStepBundle = data.getExtras();
        if (mTwoStepBundle == null) {
            return;
        }
        String userAgrFlags = mTwoStepBundle.getString("agrFlags");
        String countryIsoCode = mTwoStepBundle.getString("countryIsoCode");
        String flag = mTwoStepBundle.getString("flag");
        if (BaseUtil.isCommonAgreeNeedUpdate(userAgrFlags, countryIsoCode, true)) {
            String ageGroupFlag = mTwoStepBundle.getString("ageGroupFlag");
            mView.needUpdateAgreement(userAgrFlags, 304, mTwoStepBundle, ageGroupFlag);
        } else if (BaseUtil.isNeedBindSecPhone(flag, mView.isThirdAccLogin(), mView.isChooseAcc())) {
            dealBindSecPhone(mTwoStepBundle);
        } else if (BaseUtil.isNeedForceBindPhone(flag, mView.isThirdAccLogin(), mView.isChooseAcc())) {
            mView.dealForceBindPhone(mTwoStepBundle);
        } else {
            mView.handleAfterAgreeLoginSuccess(mTwoStepBundle);
        }
    }

    public void setmIsFromLoginAgreement(boolean mIsFomLoginAgreement) {
        mIsFromLoginAgreement = mIsFomLoginAgreement;
    }
}
