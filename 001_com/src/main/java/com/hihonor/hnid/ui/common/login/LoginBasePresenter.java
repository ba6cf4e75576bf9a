/*
 * Drives the account login flow for the login screens. It finds which sites an account exists on,
 * sends the password login through a login engine, and routes the result through birthday capture,
 * agreement updates, phone binding, email activation and third-party binding before the view
 * finishes the login. Every user-visible effect goes through the view held in mView, and requests
 * run through UseCaseHandler, RequestAgent or the captcha, site-id, agreement and login engines,
 * whose callbacks call back into this presenter. Shared state is a set of bundles (login success,
 * two-step, agreement, birthday, unverified email) plus mLoginType, which picks the bundle the
 * agreement step starts from. A typical order is getSiteIdForLogin, then userLogin, then the login
 * listener, then onCloudLoginSuccess and judgeCommonAgreeNeedUpdate, ending in
 * loginSuccessCallback or in an agreement, bind-phone or birthday screen.
 */
package com.hihonor.hnid.ui.common.login;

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
import androidx.recyclerview.widget.OrientationHelper;

import com.ixdario.fido.asmapi.ActivateEmailURLRequest;
import com.ixdario.fido.asmapi.AccountIntentFactory;
import com.ixdario.fido.asmapi.AgreeStateUtil;
import com.ixdario.fido.asmapi.AgreementPrefs;
import com.ixdario.fido.asmapi.BundleDispatcher;
import com.ixdario.fido.asmapi.CallbackDefaults;
import com.ixdario.fido.asmapi.CaptchaCallback;
import com.ixdario.fido.asmapi.CaptchaHelper;
import com.ixdario.fido.asmapi.CaptchaPresenter;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.GetSiteIdEngine;
import com.ixdario.fido.asmapi.LoginByPasswordEngine;
import com.ixdario.fido.asmapi.LoginByPasswordView;
import com.ixdario.fido.asmapi.ResultCallback9;
import com.ixdario.fido.asmapi.SendLogOutInfoEngine;
import com.ixdario.fido.asmapi.SentInfoParser;
import com.ixdario.fido.asmapi.TopActivityNavigator;
import com.ixdario.fido.asmapi.UpdateAgreeEngine;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.datatype.Agreement;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.datatype.SiteInfo;
import com.hihonor.hnid.common.datatype.TransInfo;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.model.http.request.GetResourceRequest;
import com.hihonor.hnid.common.module.openapi.CallThirdInfoCacheAPI;
import com.hihonor.hnid.common.sp.AccountInfoPreferences;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.FileUtil;
import com.hihonor.hnid.common.util.HttpStatusCodeUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.SiteCountryUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.ui.common.HideLastDividerItemDecoration;
import com.hihonor.hnid.ui.common.MultiCountrySiteAccountAdapter;
import com.hihonor.hnid20.usecase.CheckPhoneCase;
import com.hihonor.hnid20.usecase.GetAuthCodeSendListUseCase;
import com.hihonor.hnid20.usecase.GetCloudTime;
import com.hihonor.hnid20.usecase.GetUserInfo;
import com.hihonor.hnid20.usecase.QuickLoginAgrsCase;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

/**
 * Presenter of the login views, implements {@link LoginBaseContract.Presenter}
 */
public class LoginBasePresenter implements LoginBaseContract.Presenter {

    /**
     * Error type shown when no site is found for the account
     */
    public static final int PWD_ERROR = 1;

    /**
     * Error type shown when a non-Chinese account logs in from fingerprint
     */
    public static final int NOT_CHINESE_ACCOUNT = 2;

    private static final String TAG = "LoginBasePresenter";

    private static final boolean PARM_OK = true;

    private static final boolean PARM_ERROR = false;

    /**
     * Comparator to sort site info list by country code
     */
    public static final Comparator<SiteInfo> PHONE_CY_COMPARATOR = new Comparator<SiteInfo>() {

        /**
         * Compare the display country names according to the current locale
         */
        @Override
        public int compare(SiteInfo siteInfo, SiteInfo siteInfo2) {
            // Each comparison turns both numeric country codes into ISO codes through
            // SiteCountryDataManager and then compares the localized display names with a Collator
            // for the current default locale. The picker list therefore follows the user's
            // alphabet rather than code order. A new Collator is fetched on every compare call.
            Collator collator = Collator.getInstance(Locale.getDefault());
            String cy = siteInfo.getCy();
            cy = SiteCountryDataManager.getInstance().getISOCodeByCountryCode(cy);
            String cy2 = siteInfo2.getCy();
            cy2 = SiteCountryDataManager.getInstance().getISOCodeByCountryCode(cy2);
            return collator.compare(PropertyUtils.getDisplayCountryByCountryISOCode(cy),
                    PropertyUtils.getDisplayCountryByCountryISOCode(cy2));
        }

    };

    /**
     * Comparator to sort site info list by register country
     */
    public static final Comparator<SiteInfo> PHONE_REG_COMPARATOR = new Comparator<SiteInfo>() {

        @Override
        public int compare(SiteInfo siteInfo, SiteInfo siteInfo2) {
            Collator collator = Collator.getInstance(Locale.getDefault());
            // Register countries go straight to the ISO display-name lookup with no country-code
            // conversion, unlike PHONE_CY_COMPARATOR.
            String regCy = siteInfo.getRegCy();
            String regCy2 = siteInfo2.getRegCy();
            return collator.compare(PropertyUtils.getDisplayCountryByCountryISOCode(regCy),
                    PropertyUtils.getDisplayCountryByCountryISOCode(regCy2));
        }
    };

    /**
     * Comparator to filter duplicate site info by country code from a list of {@link
     * SiteInfo}
     */
    public static final Comparator<SiteInfo> UNIQUE_CY_COMPARATOR =
            new Comparator<SiteInfo>() {

                @Override
                public int compare(SiteInfo siteInfo, SiteInfo siteInfo2) {
                    // Used as a TreeSet ordering to drop duplicates: entries whose codes compare
                    // equal collapse into one, and the first one added is kept. A null code on
                    // either side also compares as equal, so that entry merges with whichever
                    // entry it is compared against.
                    if (null == siteInfo.getCy() || null == siteInfo2.getCy()) {
                        return 0;
                    }
                    // Plain String ordering, so "0044" sorts before "0086". It decides only which
                    // entries count as duplicates. Display order comes from PHONE_CY_COMPARATOR
                    // after the list is built.
                    return siteInfo.getCy().compareTo(siteInfo2.getCy());
                }

            };

    /**
     * Comparator to filter duplicate site info by regcy code from a list of {@link
     * SiteInfo}
     */
    public static final Comparator<SiteInfo> UNIQUE_REG_CY_COMPARATOR =
            new Comparator<SiteInfo>() {
                /**
                 * @see Comparator#compare(Object, Object)
                 */
                @Override
                public int compare(SiteInfo siteInfo, SiteInfo siteInfo2) {
                    // Same de-duplication rule as UNIQUE_CY_COMPARATOR, keyed on the register
                    // country. getUniqueSiteInfoListByCy uses it after filtering the list to a
                    // single phone country code.
                    if (null == siteInfo.getRegCy() || null == siteInfo2.getRegCy()) {
                        return 0;
                    }
                    return siteInfo.getRegCy().compareTo(siteInfo2.getRegCy());
                }

            };

    /**
     * Marks a site id as unknown, and isCannotLoginFromFingerprint checks only ids above it. Its
     * value, -1, equals Activity.RESULT_OK, which is what lets the captcha callbacks pass
     * reUserLogin's result check.
     */
    private static final int ERROR_SITEID = -1;

    /**
     * List size at which handleCheckAccountCallbackBack logs in directly without asking the user
     * to choose a site.
     */
    private static final int SITE_ID_ONLY_ONE = 1;

    /**
     * User name, password, site id, domains and start way are read from this view at the moment
     * each request is built. Callers must update the view before calling a login method.
     */
    private LoginBaseContract.View mView;

    private Context mContext;

    /**
     * Login result saved by dealWithUnVerifyLogin and sent on by jumpToStartUpActivity. It only
     * holds data after an unverified-email login.
     */
    private Bundle mLoginBundle;

    /**
     * Outcome of the latest checkSaveAccount call. loginSuccessCallback reads it right after
     * setting it.
     */
    private boolean isSaveAccountSuccess = false;

    /**
     * Starts true and is set to false by reUserLogin and reCheckParentAccount. Read through
     * getShowWarmTips or isShowWarmTips.
     */
    private boolean showWarmTips = true;

    /**
     * Sends user-info and agreement requests and opens the agreement update screens.
     * setUpdateAgreementView gives it its navigator.
     */
    private UpdateAgreeEngine mUpdateAgreeEngine;

    /**
     * Looks up the sites an account exists on, for getSiteIdForLogin and getSiteIdForLogin2.
     */
    private GetSiteIdEngine mGetSiteIdInfoEngine;

    private ArrayList<SiteInfo> mMultiLoginIdSiteInfoList;

    /**
     * Set in judgeCommonAgreeNeedUpdate when userState is 0 and an agreement update or phone
     * binding is still ahead. In that case the notification is not shown at that point, and the
     * flag is read through isNeedShowVerifyEmailDlgLater.
     */
    private boolean mNeedShowVerifyEmailDlgLater = false;

    /**
     * Computed by checkSupportBioAuth during loginSuccessCallback from the bundle's flag and
     * country ISO code.
     */
    private boolean mIsSupportBioAuth = false;

    /**
     * The origin flags below are set through the public setters and copied into the guardian
     * password intent in showVerifyPwdDialog. mIsFromLoginAgreement is also put into the agreement
     * response by getUserAgrs.
     */
    private boolean mIsFromOnekeyLoginOrRegister = false;

    private boolean mIsFromSmsLoginOrRegister = false;

    private boolean mIsFromLoginBySMS = false;

    private boolean mIsFromLoginAgreement = false;

    private boolean mIsFromPwd = false;

    /**
     * Captcha engine built in the constructor with the view's site domain at that moment.
     * getJyCaptchaRequest refreshes the site id, domain and choose-account state before each
     * request.
     */
    private CaptchaPresenter mJyCaptchaEngine;

    /**
     * Name of the last request reported through loginReportSendRequest.
     */
    private String mRequestName;

    /**
     * Extras from the two-step verification result, stored by dealUpdateAgrAfterLoginSuccess.
     * getUserAgrs merges this bundle into the agreement bundle when mLoginType is not 1.
     */
    private Bundle mTwoStepBundle;

    /**
     * Login bundle held while the birthday screen runs. handAfterThirdAccountBind sets it just
     * before dealSetBirthday.
     */
    private Bundle mLoginSetBirthdaySaveBundle;

    /**
     * Selects the bundle getUserAgrs starts from: 1 uses mLoginSuccessBundle and any other value
     * uses mTwoStepBundle. dealFlagInvalid treats 2 specially. The calls inside this class only
     * ever set it to 1.
     */
    public int mLoginType = 1;

    /**
     * Runs the use cases (auth-code list, phone check, user info, cloud time, quick-login
     * agreements) on the shared thread pool scheduler. Results come back through UseCaseCallback.
     */
    private UseCaseHandler mUseCaseHandler;

    /**
     * Sends the actual password login. Its results arrive in mLoginByPasswordListener.
     */
    private LoginByPasswordEngine mLoginByPasswordEngine;

    private SendLogOutInfoEngine mSendLogOutInfoEngine;

    /**
     * Login result kept for later steps. updateLoginSuccessBundle(Bundle) stores the reference it
     * is given, so handleBindPhoneStepOne later edits that same Bundle object.
     */
    private Bundle mLoginSuccessBundle = new Bundle();

    /**
     * Accumulates the bundle handed to the agreement update engine. getUserAgrs adds to it with
     * putAll, so keys from earlier rounds stay unless they are overwritten.
     */
    private Bundle mUpdateAgreementBundle = new Bundle();

    /**
     * Constructor of LoginBasePresenter
     */
    public LoginBasePresenter(Context context, LoginBaseContract.View view) {
        this.mUseCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        this.mView = view;
        this.mContext = context;
        // mJyCaptchaListener and mLoginByPasswordListener are declared below, but Java runs field
        // initializers before the constructor body, so both engines receive non-null listeners.
        // The view must already answer getSiteDomain, isFromChooseAccount and getTransInfo, since
        // these values are read here once.
        mJyCaptchaEngine = new CaptchaPresenter(mView, context, mJyCaptchaListener,
                mView.getSiteDomain(), mView.isFromChooseAccount());
        mGetSiteIdInfoEngine = new GetSiteIdEngine();
        mUpdateAgreeEngine = new UpdateAgreeEngine(context);
        mLoginByPasswordEngine = new LoginByPasswordEngine(mView.getTransInfo(),
                mLoginByPasswordListener);
        mSendLogOutInfoEngine = new SendLogOutInfoEngine(context);
    }

    /**
     * Reads the third-party open id, token and secret from the result intent. It asks the view to
     * bind them to the account whose userId is in the login bundle. The account type extra is
     * turned into its name string by revertThirdAccountType, and with a null bundle nothing is
     * bound.
     */
    private void addWeixinAccountToHwdId(Intent data, Bundle bundle) {
        LogX.i(TAG, "addWeixinAccountToHwdId ---", true);
        String thirdOpenID = data.getStringExtra("third_openid");
        String thirdToken = data.getStringExtra("third_access_token");
        String thirdAccessSecret = data.getStringExtra("access_token_secret");
        if (null != bundle) {
            String userIdforHnid = bundle.getString("userId");
            HnAccountConstants.ThirdAccountType thirdType =
                    (HnAccountConstants.ThirdAccountType) data.getSerializableExtra("third_account_type");
            String thirdName = PropertyUtils.revertThirdAccountType(thirdType);
            mView.bindThirdAcc(thirdType, thirdName, thirdOpenID, thirdToken, userIdforHnid, bundle,
                    thirdAccessSecret);
        }
    }

    /**
     * Empty strings are passed for flag and country when the bundle is null, which leaves the
     * decision to the view.
     */
    private void checkSupportBioAuth(Bundle bundle) {
        LogX.i(TAG, "enter checkSupportBioAuth", true);
        String flag = "";
        String countryIsoCode = "";
        if (null != bundle) {
            flag = bundle.getString("flag");
            countryIsoCode = bundle.getString("countryIsoCode");
        }
        mIsSupportBioAuth = mView.isSupportBioAuth(flag, countryIsoCode);
        LogX.i(TAG, "isSupportBioAuth: " + mIsSupportBioAuth, true);
    }

    private void dealFlagInvalid() {
        // Login type 2 makes the view continue after the guide with true. Any other type,
        // including the default 1, passes false.
        if (2 == mLoginType) {
            mView.dealAfterGuideView(true);
        } else {
            mView.dealAfterGuideView(false);
        }
    }

    private void dealGetUserInfoFailed(Context context, Bundle bundle) {
        LogX.i(TAG, "dealGetUserInfoFailed ---", true);
        mView.dismissProgressDialog();
        if (null == bundle) {
            LogX.i(TAG, "bundle is empty", true);
            return;
        }
        // The error dialog appears only when all three hold: the request reached the server, it
        // carries an ErrorStatus, and HttpStatusCodeUtil.dealOnFailedNongeneric accepts that
        // status. Every other failure only dismisses the progress dialog, and callers still run
        // handleCommonFailed afterwards.
        boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
        ErrorStatus errorStatus = bundle.getParcelable("requestError");
        if ((false == isRequestSuccess) || (null == errorStatus) || (false == HttpStatusCodeUtil
                .dealOnFailedNongeneric(errorStatus))) {
            return;
        }
        // The dialog is registered with the view before it is shown. Cutout mode is then enabled
        // and it is displayed without the navigation bar.
        AlertDialog dialog = DialogHelper2.createTipsDialog(context, R.string.CS_ERR_for_unable_get_data, 0).create();
        mView.addManagedDialog(dialog);
        DialogHelper2.enableDialogCutoutMode(dialog);
        BaseUtil.showDiaglogWithoutNaviBar(dialog);
    }

    private void dealWithInactiveEmailProcess(Bundle bundle) {
        LogX.i(TAG, "enter dealWithInactiveEmailProcess", true);
        // Goes to the email verification screen for OOBE, third-party and choose-account logins,
        // and for any start way other than FromSetting. Only a FromSetting start that is none of
        // the others uses jumpToStartUpActivity, which relies on mLoginBundle set by
        // dealWithUnVerifyLogin.
        if (DataAnalyseUtil.isFromOOBE() || mView.isThirdAccLogin() || mView
                .isFromChooseAccount()) {
            mView.jumpToEmailVeryActivity(bundle);
        } else if (mView.getStartActivityWays() != HnAccountConstants.StartActivityWay.FromSetting) {
            mView.jumpToEmailVeryActivity(bundle);
        } else {
            jumpToStartUpActivity();
        }
    }

    /**
     * Asks the server which channels can receive a verification code for the account. sceneId is
     * sent as a string and handed back to the view with the result. The progress dialog is
     * dismissed on every success and error path.
     */
    private void getAuthCodeSendList(final int sceneId, final String flag, final String userId,
                                     String type, String truename) {
        LogX.i(TAG, "getAuthCodeSendList", true);
        GetAuthCodeSendListUseCase useCase = new GetAuthCodeSendListUseCase();
        GetAuthCodeSendListUseCase.RequestValues values =
                new GetAuthCodeSendListUseCase.RequestValues(userId, type, truename,
                        String.valueOf(sceneId), true, mView.getSiteIdNotLoginIn(),
                        mView.getSiteDomain());
        mUseCaseHandler.execute(useCase, values, new UseCase.UseCaseCallback() {

            @Override
            public void onSuccess(Bundle bundle) {
                mView.dismissProgressDialog();
                LogX.i(TAG, "getAuthCodeSendList success", true);
                if (null == bundle) {
                    LogX.i(TAG, "bundle == null", true);
                    // An empty response takes the guide-view path, the same as an invalid flag.
                    dealFlagInvalid();
                    return;
                }
                ArrayList<UserAccountInfo> resultList = UserAccountInfo.getAccountInfo(bundle);
                // isFlagValid is true only when the flag still needs a secure phone and the list
                // has no account entry of type "6". Otherwise the flow skips to dealFlagInvalid.
                if (!isFlagValid(flag, resultList)) {
                    dealFlagInvalid();
                    return;
                }
                String frequenltyDev = bundle.getString("frequentlyDev");
                String riskfreeKey = bundle.getString("riskfreeKey");
                // frequentlyDev is compared with "1" to produce a boolean, so a missing value
                // counts as false.
                mView.handleCheckRiskSuccess(sceneId, riskfreeKey, "1".equals(frequenltyDev),
                        resultList);
            }

            @Override
            public void onError(Bundle bundle) {
                LogX.i(TAG, "getAuthCodeSendList error", true);
                mView.dismissProgressDialog();
                mView.showRequestFailedDialog(bundle);
            }

            @Override
            public void onProcess(Bundle bundle) {
                // Intermediate results are passed to CallbackDefaults.dispatchResult together with
                // this callback.
                CallbackDefaults.dispatchResult(this, bundle);
            }
        });
    }

    /**
     * Handles the lookup sent by getSiteIdForLogin2 for a site already chosen in the picker. The
     * response list is filtered to entries that match both cy and regCy of that site. An empty or
     * missing response list is reported as PWD_ERROR.
     */
    private void getSiteIdForLogin2Success(Bundle bundle, SiteInfo siteInfo) {
        if (null == bundle) {
            LogX.i(TAG, "bundle is empty", true);
            mView.dismissProgressDialog();
            return;
        }
        ArrayList<SiteInfo> siteInfoList = bundle.getParcelableArrayList("siteInfoList");
        LogX.i(TAG, "getSiteIdForLogin2 siteID" + bundle.getInt("siteID"), true);
        if (null != siteInfoList && siteInfoList.size() > 0) {
            String phoneCy = siteInfo.getCy();
            String phoneRegCy = siteInfo.getRegCy();
            ArrayList<SiteInfo> allSiteInfoByCyAndRegCy =
                    getAllSiteInfoListByCyAndRegCy(siteInfoList, phoneCy, phoneRegCy);
            // One match logs in with that entry's loginID as the phone country code. For example,
            // cy 0086 and regCy CN matching one entry send its loginID. Several matches log in
            // with the first entry's site and an empty loginID, and none only stops the progress
            // dialog.
            if (allSiteInfoByCyAndRegCy.size() == 1) {
                LogX.e(TAG, "getSiteIdForLogin2  getAllSiteInfoListByPhoneCy size == 1", true);
                int siteId = allSiteInfoByCyAndRegCy.get(0).getSiteID();
                mView.setSiteIdNotLoginIn(siteId);
                String userName = mView.getUserName();
                String thirdToken = mView.getAccountPwd();
                if (!mView.isFromChooseAccount()) {
                    // Domains come from the matched site only outside choose-account mode, the
                    // same condition setMultiActiveDomain checks itself.
                    setMultiActiveDomain(allSiteInfoByCyAndRegCy.get(0));
                }
                userLogin(userName, thirdToken, allSiteInfoByCyAndRegCy.get(0).getLoginID(), false);
            } else if (allSiteInfoByCyAndRegCy.size() > 1) {
                LogX.i(TAG, "getSiteIdForLogin2  getAllSiteInfoListByPhoneCy size > 1", true);
                int siteId = allSiteInfoByCyAndRegCy.get(0).getSiteID();
                mView.setSiteIdNotLoginIn(siteId);
                String userName = mView.getUserName();
                String thirdToken = mView.getAccountPwd();
                if (!mView.isFromChooseAccount()) {
                    setMultiActiveDomain(allSiteInfoByCyAndRegCy.get(0));
                }
                userLogin(userName, thirdToken, "", false);
            } else {
                mView.setDialogAutoCancelable(true);
                mView.dismissProgressDialog();
                LogX.e(TAG, "getSiteIdForLogin2 allsize():" + allSiteInfoByCyAndRegCy.size(), true);
            }
        } else {
            LogX.e(TAG, " has no sited ,account does not exist", true);
            mView.dismissProgressDialog();
            mView.setErrorMsg(PWD_ERROR);
        }
        // Runs on every path except a null bundle, so the dialog becomes cancelable again after
        // the lookup.
        mView.setDialogAutoCancelable(true);
    }

    private void getUserInfoSuccess(Bundle bundle, HnAccount hnAccount,
                                    boolean isFirstLoginByPhone, String guardianUserid,
                                    String guardianAccount, String guardianAcctAnonymous) {
        LogX.i(TAG, " getUserInfoSuccess --- ", true);
        // A child account is recognized when all three guardian fields are present, and it must
        // pass the guardian password screen before agreements are updated. Other accounts open the
        // agreement screen at once with the same bundle.
        if (null != guardianUserid && null != guardianAccount && null != guardianAcctAnonymous) {
            LogX.i(TAG, "this account is child account", true);
            showVerifyPwdDialog(guardianAccount, guardianAcctAnonymous,
                    guardianUserid, hnAccount, isFirstLoginByPhone, false);
        } else {
            LogX.i(TAG, "not child LoginType = " + getLoginType(), true);
            mUpdateAgreeEngine.startUpdateAgreementActivity(bundle, hnAccount);
        }
    }

    /**
     * Common step after a password login completes. Accounts whose flag asks for a birthday go
     * through GetCloudTime and the birthday screen first, with the bundle parked in
     * mLoginSetBirthdaySaveBundle. All others continue at onCloudLoginSuccess.
     */
    private void handAfterThirdAccountBind(Bundle bundle) {
        if (null == bundle) {
            LogX.i(TAG, "bundle=null", true);
            mView.dismissProgressDialog();
            return;
        }
        String flag = bundle.getString("flag");
        int siteId = bundle.getInt("siteId");
        if (!BaseUtil.isNeedSetBirthday(flag)) {
            onCloudLoginSuccess(bundle);
            return;
        }
        LogX.i(TAG, "need SetBirthday", true);
        mLoginSetBirthdaySaveBundle = bundle;
        dealSetBirthday(siteId);
    }

    private void handleCheckAccountCallbackBack(Bundle bundle) {
        if (null == bundle) {
            LogX.i(TAG, "bundle is empty", true);
            mView.dismissProgressDialog();
            return;
        }
        //登录获取siteInfolist
        ArrayList<SiteInfo> siteInfoList = bundle.getParcelableArrayList("siteInfoList");
        // The server's siteID is stored in the view before any check, so later requests in this
        // flow use it even when the login stops here.
        int siteId = bundle.getInt("siteID");
        mView.setSiteIdNotLoginIn(siteId);
        LogX.i(TAG, "getSiteIdForLogin siteID" + siteId, true);
        // A fingerprint start with a non-Chinese site stops here. isCannotLoginFromFingerprint has
        // already shown the error.
        if (isCannotLoginFromFingerprint(siteId)) {
            mView.dismissProgressDialog();
            return;
        }
        // Exactly one site means no choice is needed. The third-party region rules are checked,
        // the phone number is normalized with that site's country code, domains and site id are
        // set, and userLogin runs with an empty phone country code and a progress message.
        if ((null != siteInfoList) && (SITE_ID_ONLY_ONE == siteInfoList.size())) {
            //只有一个siteId，证明可以直接登录
            LogX.i(TAG, " has only one countryCode", true);
            // China-only third-party sign-in rejects non-Chinese sites, and overseas sign-in
            // rejects Chinese sites. Each case stops with an input error and sends no login
            // request.
            if (mView.isChinaThirdAccountSignIn() && !PropertyUtils.isChineseSite(siteId)) {
                mView.dismissProgressDialog();
                mView.setInputEditError(
                        mContext.getString(R.string.CS_can_not_bind_haiwai_account_zj));
                return;
            } else if (mView.isOverSeaThirdAccountSignIn() && PropertyUtils
                    .isChineseSite(siteId)) {
                mView.setDialogAutoCancelable(true);
                mView.dismissProgressDialog();
                mView.setInputEditError(mContext.getString(R.string.hnid_can_not_bind_china_account));
                return;
            } //end check  3rd account
            String phoneCy = siteInfoList.get(0).getCy();
            mView.regularPhoneNumber(phoneCy);
            String userName = mView.getUserName();
            String thirdToken = mView.getAccountPwd();
            if (!mView.isFromChooseAccount()) {
                setMultiActiveDomain(siteInfoList.get(0));
            }
            mView.setSiteId(siteInfoList.get(0).getSiteID());
            userLogin(userName, thirdToken, "", true);
        } else if (null != siteInfoList && siteInfoList.size() > 0) {
            // Several sites go to the country picker flow in dealMultiSiteIdInfoList.
            dealMultiSiteIdInfoList(siteInfoList);
        } else {
            LogX.e(TAG, " has no sited ,account does not exist", true);
            mView.dismissProgressDialog();
            mView.setErrorMsg(PWD_ERROR);
        }
        mView.setDialogAutoCancelable(true);
    }

    /**
     * Returns true when the user-info response lists an account of the same third-party type as
     * the intent, and the view then shows the cannot-bind dialog. A null response also returns
     * true, which makes handThirdAccountBind skip its callback.
     */
    private boolean handleGetUserInfoForThird(Intent intent, Bundle bundle) {
        LogX.i(TAG, "handleGetUserInfoForThird ---", true);
        if (null == bundle) {
            LogX.i(TAG, "bundle is empty", true);
            return true;
        }
        HnAccountConstants.ThirdAccountType thirdAccountType =
                (HnAccountConstants.ThirdAccountType) intent.getSerializableExtra("third_account_type");
        String revertThirdAccountType = PropertyUtils.revertThirdAccountType(thirdAccountType);
        ArrayList<UserAccountInfo> accountsInfo = bundle.getParcelableArrayList("accountsInfo");
        boolean isBindThirdAccount = false;
        // Without the third_account_type extra or the account list no match can be found, so the
        // method returns false.
        if (intent.hasExtra("third_account_type") && null != accountsInfo) {
            for (UserAccountInfo info : accountsInfo) {
                if (revertThirdAccountType.equals(info.getAccountType())) {
                    isBindThirdAccount = true;
                    break;
                }
            }
        }
        if (isBindThirdAccount) {
            mView.cannotBindThirdDlg(revertThirdAccountType);
        }
        return isBindThirdAccount;
    }

    private boolean isCannotLoginFromFingerprint(int siteId) {
        // Only ids above ERROR_SITEID are checked, so an unknown id of -1 never blocks. For
        // example, siteId 5 from a fingerprint start blocks when isChineseSite(5) is false, and
        // the view shows the NOT_CHINESE_ACCOUNT message.
        if (ERROR_SITEID < siteId && HnAccountConstants.StartActivityWay.FromFingerprint == mView
                .getStartActivityWays() && !PropertyUtils.isChineseSite(siteId)) {
            LogX.i(TAG, "FromFingerprint, but not chinese account, can't login", true);
            mView.dismissProgressDialog();
            mView.setErrorMsg(NOT_CHINESE_ACCOUNT);
            mView.setDialogAutoCancelable(true);
            return true;
        }
        return false;
    }

    private boolean isFlagValid(String flag, ArrayList<UserAccountInfo> resultList) {
        // Returns true when BaseUtil.isNeedBindSecPhone accepts the flag, with both mode arguments
        // false, and the list has no account of type "6".
        return BaseUtil.isNeedBindSecPhone(flag, false, false)
                && null == UserAccountInfo.getAccountByType(resultList, "6");
    }

    /**
     * Decides the step after a completed login. A missing userState reads as -2 and skips the
     * notification part. After that the first matching branch wins: agreement update, secure phone
     * binding, forced phone binding, or plain success.
     */
    private void judgeCommonAgreeNeedUpdate(Bundle bundle) {
        LogX.i(TAG, "judgeCommonAgreeNeedUpdate start.", true);
        if (null == bundle) {
            LogX.i(TAG, "bundle is empty", true);
            return;
        }
        int userState = bundle.getInt("userState", -2);
        LogX.i(TAG, "userState:" + userState, true);

        String agrFlags = bundle.getString("agrFlags");
        String countryIsoCode = bundle.getString("countryIsoCode");
        String flag = bundle.getString("flag");
        // For userState 0, a following agreement update or phone binding only sets the flag to
        // show the email prompt later. Otherwise the notification is shown now.
        if (userState == 0) {
            if (BaseUtil.isCommonAgreeNeedUpdate(agrFlags, countryIsoCode, true)
                    || BaseUtil
                    .isNeedBindSecPhone(flag, mView.isThirdAccLogin(), mView.isFromChooseAccount())
                    || BaseUtil.isNeedForceBindPhone(flag, mView.isThirdAccLogin(),
                    mView.isFromChooseAccount())) {
                mNeedShowVerifyEmailDlgLater = true;
            } else {
                mView.showNotification(mContext, mView.getUserName());
            }
        }
        if (BaseUtil.isCommonAgreeNeedUpdate(agrFlags, countryIsoCode, true)) {
            LogX.i(TAG, "user need to agree new term after logined", true);
            // OpenSDK starts do not open the agreement screen here. They finish the login, or
            // force phone binding first, and then ask the view for quick-login user info with the
            // same bundle.
            if (HnAccountConstants.StartActivityWay.FromOpenSDK == mView.getStartActivityWays()) {
                if (BaseUtil.isNeedForceBindPhone(flag, mView.isThirdAccLogin(),
                        mView.isFromChooseAccount())) {
                    LogX.i(TAG, "opensdk,after up agreement ,need force bind phone", true);
                    updateLoginSuccessBundle(bundle);
                    updateLoginType(1);
                    mView.dealForceBindPhone(getLoginSuccessBundle());
                } else {
                    loginSuccessCallback(bundle);
                }
                mView.getQuickLoginUserInfo(bundle);
            } else {
                // Deferred branches store the bundle and set login type 1, so a later getUserAgrs
                // starts from this login success bundle. Only the OpenSDK branch that calls
                // loginSuccessCallback directly leaves the stored bundle unchanged.
                updateLoginSuccessBundle(bundle);
                updateLoginType(1);
                String ageGroupFlag = bundle.getString("ageGroupFlag");
                // 301 is the request code this path uses for the agreement screen.
                // dealUpdateAgrAfterLoginSuccess uses 304 for the two-step path.
                mView.needUpdateAgreement(agrFlags, 301,
                        getLoginSuccessBundle(), ageGroupFlag);
            }
        } else if (BaseUtil
                .isNeedBindSecPhone(flag, mView.isThirdAccLogin(), mView.isFromChooseAccount())) {
            updateLoginSuccessBundle(bundle);
            updateLoginType(1);
            dealBindSecPhone(getLoginSuccessBundle());
        } else if (BaseUtil.isNeedForceBindPhone(flag, mView.isThirdAccLogin(),
                mView.isFromChooseAccount())) {
            updateLoginSuccessBundle(bundle);
            updateLoginType(1);
            mView.dealForceBindPhone(getLoginSuccessBundle());
        } else {
            updateLoginSuccessBundle(bundle);
            loginSuccessCallback(bundle);
        }
    }

    private void jumpToStartUpActivity() {
        LogX.i(TAG, "jumpToStartUpActivity", true);
        // Reports the sign-in as not complete (false) and passes isLogin along with the bundle
        // saved by dealWithUnVerifyLogin.
        Intent intent = new Intent();
        intent.putExtra("isLogin", true);
        intent.putExtra("bundle", mLoginBundle);
        mView.onSignInComplete(false, intent);
    }

    /**
     * Copies the current view state into the login engine. It runs before every login and
     * re-login, so each request uses the latest user name, site, domains and home zone.
     */
    private void makeUserLoginData() {
        mLoginByPasswordEngine.setAccountName(mView.getUserName());
        mLoginByPasswordEngine.setPhoneCountryCode(mView.getLoginId());
        mLoginByPasswordEngine.setDeviceId(mView.obtainRequestTokenType());
        mLoginByPasswordEngine.setFingerprintFlag(mView.isFromChooseAccount());
        mLoginByPasswordEngine.setAutoLoginFlag(mView.isThirdAccLogin());
        mLoginByPasswordEngine.setUserName(mView.obtainAppId());
        mLoginByPasswordEngine.setPassword2(mView.obtainChannelId());
        mLoginByPasswordEngine.setAccountType(mView.getSiteIdNotLoginIn());
        mLoginByPasswordEngine.setChannelId(mView.getSiteDomain());
        mLoginByPasswordEngine.setClientId(mView.getOauthDomain());
        mLoginByPasswordEngine.setLoginFlag(mView.getHomeZone());
        mLoginByPasswordEngine.setRememberFlag(HnAccountConstants.StartActivityWay.FromOpenSDK == mView
                .getStartActivityWays());
        // When BaseUtil.checkAccountType classifies the user name as "1", the fixed value "1" is
        // sent. Any other name sends the view's login level.
        if ("1".equals(BaseUtil.checkAccountType(mView.getUserName()))) {
            mLoginByPasswordEngine.setSmsCode("1");
        } else {
            mLoginByPasswordEngine.setSmsCode(mView.getLoginLevel());
        }
        // An engine TransInfo with a non-empty module name is kept as it is. An empty module name
        // is replaced by the view's TransInfo when it has one, and otherwise set to loginbyaccount
        // on the existing object.
        TransInfo mTransInfo = mLoginByPasswordEngine.getTransInfo();
        if (null != mTransInfo && (null == mTransInfo.getModuleName() || mTransInfo
                .getModuleName().isEmpty())) {
            if (null != mView.getTransInfo()) {
                mLoginByPasswordEngine.setTransInfo(mView.getTransInfo());
            } else {
                mTransInfo.setModuleName("loginbyaccount");
                mLoginByPasswordEngine.setTransInfo(mTransInfo);
            }
        }
        // The block above never changes the local reference, so this block runs only when the
        // engine had no TransInfo. It uses the view's TransInfo or a new one with module
        // loginbyaccount.
        if (null == mTransInfo) {
            if (null != mView.getTransInfo()) {
                mLoginByPasswordEngine.setTransInfo(mView.getTransInfo());
            } else {
                mLoginByPasswordEngine.setTransInfo(new TransInfo("", "loginbyaccount", ""));
            }
        }
    }

    private boolean needChangePhone(Bundle bundleTrans) {
        // A null bundle never triggers the change-phone step. Otherwise BaseUtil decides from the
        // bundle flag, third-party mode, choose-account mode and OOBE state.
        return null != bundleTrans && BaseUtil
                .isNeedChangePhone(mView.isThirdAccLogin(), bundleTrans.getString("flag"),
                        mView.isFromChooseAccount(), DataAnalyseUtil.isFromOOBE());
    }

    /**
     * Handles a failed activation-email request. The progress dialog is always dismissed, and
     * network-level failures (isRequestSuccess false) show nothing else here.
     */
    private void sendGetActivityEmailUrlRequestFail(Bundle bundle) {
        LogX.i(TAG, "sendGetActivityEmailUrlRequestFail", true);
        mView.setDialogAutoCancelable(true);
        mView.dismissProgressDialog();
        if (null == bundle) {
            LogX.i(TAG, "bundle is empty", true);
            return;
        }
        boolean isReqSuccess = bundle.getBoolean("isRequestSuccess", false);
        LogX.i(TAG, "isRequestSuccess=" + isReqSuccess, true);
        if (isReqSuccess) {
            ErrorStatus errorStatus = bundle.getParcelable("requestError");
            if (null != errorStatus) {
                int errorCode = errorStatus.getErrorCode();
                // Error 70002019 goes to emailVerifiedError. Codes 70001104 and 70001102 continue
                // to dealWithInactiveEmailProcess with this failure bundle, and any other code
                // shows the unable-to-get-data dialog.
                if (70002019 == errorCode) {
                    mView.emailVerifiedError();
                } else if (70001104 != errorCode && 70001102 != errorCode) {
                    AlertDialog dialog = DialogHelper2.createTipsDialog(mContext, R.string.CS_ERR_for_unable_get_data, 0).create();
                    mView.addManagedDialog(dialog);
                    DialogHelper2.enableDialogCutoutMode(dialog);
                    BaseUtil.showDiaglogWithoutNaviBar(dialog);
                } else {
                    LogX.i(TAG, "request over times", true);
                    dealWithInactiveEmailProcess(bundle);
                }
            }
        }
    }

    /**
     * Fetches user info for an account whose ageGroupFlag is "2" so guardian data can be checked.
     * Request type 5 is used in choose-account mode and 3 otherwise. The dialog is made cancelable
     * while this request runs.
     */
    private void sendGetUserInfoRequest(final HnAccount hnAccount, final Bundle bundleTrans,
                                        final boolean isFirstLoginByPhone) {
        LogX.i(TAG, " sendGetUserInfoRequest --- ", true);
        mView.showProgressDialog();
        mView.setDialogAutoCancelable(true);
        int requestType = mView.isFromChooseAccount() ? 5 : 3;
        mUpdateAgreeEngine.getUserInfo(hnAccount, requestType, hnAccount.getSiteDomain(),
                hnAccount.getSiteIdByAccount(), mView.isFromChooseAccount(),
                new ResultCallback9() {

                    @Override
                    public void onFail(Bundle bundle) {
                        mView.dismissProgressDialog();
                        LogX.i(TAG, "getUserInfo fail", true);
                        // The response is marked finishActivity before the common failure handler
                        // runs.
                        bundle.putBoolean("finishActivity", true);
                        mView.handleCommonFailed(mContext, bundle);
                    }

                    @Override
                    public void onSuccess(Bundle bundle) {
                        mView.handleCommonSuccessed(bundle);
                        mView.dismissProgressDialog();
                        LogX.i(TAG, "onSuccess", true);
                        String guardianUserid = null;
                        String guardianAccount = null;
                        String guardianAcctAnonymous = null;
                        UserInfo userInfo = bundle.getParcelable("userInfo");
                        AgreeStateUtil.saveAgeGroupFlag2(hnAccount, userInfo);
                        if (null != userInfo) {
                            guardianUserid = userInfo.getGuardianUserID();
                            guardianAccount = userInfo.getGuardianAccount();
                            guardianAcctAnonymous = userInfo.getGuardianAcctAnonymous();
                        }
                        // bundleTrans, the merged agreement bundle, goes on instead of the
                        // user-info response, so the agreement screen or guardian check gets the
                        // login data.
                        getUserInfoSuccess(bundleTrans, hnAccount, isFirstLoginByPhone,
                                guardianUserid,
                                guardianAccount, guardianAcctAnonymous);
                    }
                });
    }

    private void setRequestDomain(HttpRequest request) {
        LogX.i(TAG, "setRequestDomain init.", true);
        boolean isFromChooseAccount = mView.isFromChooseAccount();
        // Choose-account requests are marked as such and always use the plain site id. Other
        // requests attach the view's site domain when one is set.
        if (isFromChooseAccount) {
            request.setFromChooseAccount(true);
        }
        String domain = mView.getSiteDomain();
        if (!TextUtils.isEmpty(domain) && !isFromChooseAccount) {
            request.setGlobalSiteId(mView.getSiteIdNotLoginIn(), domain);
        } else {
            request.setGlobalSiteId(mView.getSiteIdNotLoginIn());
        }
    }

    /**
     * Launches the guardian password check for a child account with request code 305. The in-app
     * CheckGuarderPwdActivity is preferred. If it is not found, the account's tokenType must name
     * another package to host the screen, and a null tokenType or one equal to the app id finishes
     * the activity instead.
     */
    private void showVerifyPwdDialog(String guardianAccount, String guardianAcctAnonymous,
                                     String guardianUserid, final HnAccount hnAccount,
                                     final boolean isFirstLoginByPhone, boolean isSwitchChildAcc) {
        LogX.i(TAG, "showVerifyPwdDialog", true);
        final Intent intent = new Intent();
        String inAppCheckPwdClass = HnAccountConstants.HNID_APPID;
        intent.setClassName(inAppCheckPwdClass, "com.hihonor.hnid.europe.common" +
                ".CheckGuarderPwdActivity");
        boolean isInAppCheckPwd = BaseUtil.hasActivityExist(mContext, intent);
        if (isInAppCheckPwd) {
            intent.putExtra("tokenType", inAppCheckPwdClass);
        } else {
            LogX.i(TAG, "check pwd  in sdk", true);
            if (null == hnAccount.getTokenType() || inAppCheckPwdClass
                    .equals(hnAccount.getTokenType())) { //token 为空防护
                LogX.e(TAG, "finish", true);
                mView.finishActivity();
                return;
            } else {
                intent.putExtra("tokenType", hnAccount.getTokenType());
                intent.setPackage(hnAccount.getTokenType());
            }
        }
        // The extras carry the account identity, the guardian identifiers, the origin flags set
        // through the presenter's setters, and the class to return to after re-login.
        // guardianInfoFromSns carries isSwitchChildAcc, which getUserInfoSuccess passes as false.
        intent.putExtra("isFromChooseAccount", mView
                .isFromChooseAccount());
        intent.putExtra("siteId", hnAccount.getSiteIdByAccount());
        intent.putExtra("siteDomain", hnAccount.getSiteDomain());
        intent.putExtra("userName", hnAccount.getAccountName());
        intent.putExtra("userId", hnAccount.getUserIdByAccount());
        intent.putExtra("guardianaccount", guardianAccount);
        intent.putExtra("guardianInfoFromSns", isSwitchChildAcc);
        intent.putExtra("loginFromOneKeyLoginOrRegister",
                mIsFromOnekeyLoginOrRegister);
        intent.putExtra("loginFromLoginOrRegister", mIsFromSmsLoginOrRegister);
        intent.putExtra("loginFromSMS", mIsFromLoginBySMS);
        intent.putExtra("loginFromPwd", mIsFromPwd);
        intent.putExtra("loginFromAgreement", mIsFromLoginAgreement);
        intent.putExtra("topActivity", mView.obtainReLoginClassName());
        intent.putExtra("guardianUserid", guardianUserid);
        intent.putExtra("key_first_login_by_phone", isFirstLoginByPhone);
        intent.putExtra("guardianAcctAnonymous", guardianAcctAnonymous);
        mView.jumpActivityForResult(intent, 305);
    }

    /**
     * Chooses between the interactive captcha and the figure verification code screen. When
     * CaptchaHelper finds a captcha requirement in riskInfo, getJyCaptchaRequest runs for the
     * current site. Otherwise the progress dialog stops and the figure code screen opens with
     * request code 306.
     */
    private void startFigureVerifyCode(Bundle bundle, String riskInfo) {
        LogX.i(TAG, "enter startFigureVerifyCode.", true);
        if (null == bundle) {
            LogX.i(TAG, "bundle is empty", true);
            return;
        }
        String riskFlag = bundle.getString("riskFlag");
        if (CaptchaHelper.needsCaptcha(riskInfo)) {
            //判断logininfo中是否有一化验证码的risk值元素
            LogX.i(TAG, "getJyCaptchaRequest--", true);
            getJyCaptchaRequest(false, mView.getSiteIdNotLoginIn());
        } else {
            LogX.i(TAG, "else", true);
            mView.setDialogAutoCancelable(true);
            mView.dismissProgressDialog();
            int textId = R.string.hnid_warm_tips_verify_code;
            // The fourth character of riskFlag selects the tip. For "0001", charAt(3) is '1', so
            // the change-password tip is shown, while shorter or empty flags keep the default
            // verification tip.
            if (!TextUtils.isEmpty(riskFlag) && riskFlag.length() >= 4 && '1' == riskFlag
                    .charAt(3)) {
                textId = R.string.hnid_warm_tips_verify_change_pwd;
            }
            Intent intent = AccountIntentFactory
                    .getFigureVerifyCodeIntent(mView.getUserName(), mView.getSiteIdNotLoginIn(),
                            textId);
            intent.putExtra("isFromChooseAccount", mView
                    .isFromChooseAccount());
            intent.putExtra("siteDomain", mView.getSiteDomain());
            mView.jumpActivityForResult(intent, 306);
        }
    }

    /**
     * Saves the account's country before any agreement work. An ageGroupFlag of "2" first fetches
     * user info to check for a guardian. Any other value, including null, opens the agreement
     * update screen directly.
     */
    private void startUpdateAgrs(Bundle bundle, HnAccount hnAccount,
                                 boolean isFirstLoginByPhone, String ageGroupFlag) {
        LogX.i(TAG, " startUpdateAgrs --- ", true);
        //Save the country info of the logged-in account
        String countryCode = bundle.getString("countryIsoCode");
        SiteCountryUtils.getInstance(mContext).saveCachedSiteCountryInfo(countryCode);
        if (ageGroupFlag != null && "2".equals(ageGroupFlag)) {
            LogX.i(TAG, "Get user information using getuserinfo", true);
            sendGetUserInfoRequest(hnAccount, bundle, isFirstLoginByPhone);
        } else {
            mUpdateAgreeEngine.startUpdateAgreementActivity(bundle, hnAccount);
        }
    }

    @Override
    public void changeDialogLayout() {
        mJyCaptchaEngine.changeDialogLayout();
    }

    @Override
    public void checkAccountStatus(String userName, String type) {
        // Checks a user name together with the device info. The view gets the raw response or
        // error bundle to interpret, and the progress dialog is dismissed first in both cases.
        mView.showProgressDialog();
        CheckPhoneCase.RequestValues values = new CheckPhoneCase.RequestValues(DeviceInfo
                .getDeviceInfo(mContext), type, userName, true);
        mUseCaseHandler
                .execute(new CheckPhoneCase(), values, new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle response) {
                        mView.dismissProgressDialog();
                        mView.checkAccountStatusSuccess(response);
                    }

                    @Override
                    public void onError(Bundle bundle) {
                        mView.dismissProgressDialog();
                        mView.checkAccountStatusError(bundle);
                    }

                    @Override
                    public void onProcess(Bundle bundle) {
                        CallbackDefaults.dispatchResult(this, bundle);
                    }
                });
    }

    public void checkSaveAccount(Bundle bundle) {
        // Check-only variant: with isFromLoginSuccessCallback false the account is never written
        // to the cache. The result reflects only whether a valid account already exists on the
        // device, or whether this is a third-party login.
        checkSaveAccount(bundle, false);
    }

    @Override
    public void checkSignAndJoinTrustCircle(Bundle bundle,
                                            ArrayList<DeviceInfo> iDevicesInfo) {
        // In this class the method only logs. getUserInfoCallbackForTrustCircle calls it with the
        // device list from GetUserInfo.
        LogX.i(TAG, " checkSignAndJoinTrustCircle --- ", true);
    }

    @Override
    public Dialog createMultiCountrySiteAndAccountDialog(int flag,
                                                         MultiCountrySiteAccountAdapter adapter) {
        LogX.i(TAG, " createMultiCountrySiteAndAccountDialog --- ", true);
        String title = "";
        // The flag values match those the presenter passes to
        // showMultiCountrySiteAndAccountDialog. 0 is the phone country picker, 1 the register
        // country picker, and 2 the account picker. Any other value gives an empty title, and the
        // dialog is returned without being shown.
        switch (flag) {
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
                break;
        }
        AlertDialog.Builder builder =
                new AlertDialog.Builder(mContext, DialogHelper2.getDialogThemeId(mContext)).setTitle(title);
        View view =
                LayoutInflater.from(mContext).inflate(R.layout.hnid_layout_multi_country_and_account, null);
        HwRecyclerView recyclerView =
                view.findViewById(R.id.multi_country_account_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.addItemDecoration(
                new HideLastDividerItemDecoration(mContext, OrientationHelper.VERTICAL,
                        recyclerView));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        builder.setView(view);
        return builder.create();
    }

    @Override
    public void dealBindSecPhone(Bundle bundle) {
        LogX.i(TAG, "dealBindSecPhone", true);
        if (null == bundle) {
            LogX.i(TAG, "bundle is empty", true);
            return;
        }
        // Scene 9 is used for secure phone binding.
        String flag = bundle.getString("flag");
        String userId = bundle.getString("userId");
        String userType = bundle.getString("accountType");
        String trueName = bundle.getString("userName");
        String riskfreeKey = bundle.getString("riskfreeKey");
        // A riskfreeKey already in the bundle skips the auth-code list request and goes straight
        // to handleCheckRiskSuccess with no account list. Otherwise the list is requested with a
        // progress dialog.
        if (!TextUtils.isEmpty(riskfreeKey)) {
            mView.dismissProgressDialog();
            mView.handleCheckRiskSuccess(9, riskfreeKey,
                    false, null);
        } else {
            mView.showProgressDialog();
            getAuthCodeSendList(9, flag, userId, userType,
                    trueName);
        }
    }

    @Override
    public void dealChangePhone(final Bundle bundleTrans,
                                HnAccountConstants.StartActivityWay way, boolean isFromChooseAccount) {
        LogX.i(TAG, " dealChangePhone --- ", true);
        if (null == bundleTrans) {
            return;
        }
        // Fetches the account list for the logged-in user. With no phone in it, the login finishes
        // with the original bundle. Otherwise the view opens the flow for the current login type.
        String userId = bundleTrans.getString("userId");
        GetUserInfo.RequestValues values =
                new GetUserInfo.RequestValues(userId, "1001", 3, 3);
        mUseCaseHandler.execute(new GetUserInfo(bundleTrans), values,
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle response) {
                        mView.handleCommonSuccessed(response);
                        ArrayList<UserAccountInfo> arr =
                                response.getParcelableArrayList("accountsInfo");
                        if (!UserAccountInfo.hasPhone(arr)) {
                            mView.dealLoginFinish(bundleTrans);
                            return;
                        }
                        mView.jumpActivityByLoginType(arr, getLoginType());
                    }

                    @Override
                    public void onError(Bundle response) {
                        // Failures show the data dialog when it applies, then run the common
                        // failure handler.
                        dealGetUserInfoFailed(mContext, response);
                        mView.handleCommonFailed(mContext, response);
                    }

                    @Override
                    public void onProcess(Bundle bundle) {
                        CallbackDefaults.dispatchResult(this, bundle);
                    }
                });
    }

    public void dealLoginRiskVerifyPicCode(Bundle bundle, ErrorStatus error) {
        // Keeps the dialog non-cancelable while the figure code or captcha runs, and passes the
        // server's error reason as the risk information. error must not be null.
        mView.setDialogAutoCancelable(false);
        startFigureVerifyCode(bundle, error.getErrorReason());
    }

    /**
     * Deal with siteInfoList
     */
    @Override
    public void dealMultiSiteIdInfoList(ArrayList<SiteInfo> siteInfoList) {
        // First level of the picker flow: sites are reduced to one per phone country code and
        // their ISO codes are filled in. For example, sites with cy 0086, 0086 and 0044 give two
        // countries.
        LogX.i(TAG, "dealMultiSiteIdInfoList start.", true);
        ArrayList<SiteInfo> uniqueCyList = getUniqueCySiteInfoList(siteInfoList);
        ArrayList<SiteInfo> phoneCountryList =
                SiteCountryDataManager.getInstance().updateSiteInfoISOCodeByCountryCode(uniqueCyList);
        LogX.i(TAG, " has more siteid:" + phoneCountryList.size(), true);
        // Several countries are sorted by display name and offered in dialog 0. A single country
        // goes straight to handledSelectPhoneCountrySuccess without a new progress message. An
        // empty result only stops the progress dialog.
        if (phoneCountryList.size() > 1) {
            mView.dismissProgressDialog();
            // sort phone country list
            Collections.sort(phoneCountryList, PHONE_CY_COMPARATOR);
            mView.showMultiCountrySiteAndAccountDialog(0, phoneCountryList, siteInfoList);
        } else if (phoneCountryList.size() == 1) {
            handledSelectPhoneCountrySuccess(siteInfoList, phoneCountryList.get(0), false);
            LogX.i(TAG, "only has one phone country:", true);
        } else {
            mView.setDialogAutoCancelable(true);
            mView.dismissProgressDialog();
            LogX.e(TAG, "exception phoneCountryInfoList == null or size <=0", true);
        }
    }

    public void dealMultiUidWhenLogin(ArrayList<SiteInfo> siteInfoList) {
        LogX.i(TAG, "dealMultiUidWhenLogin ---", true);
        mView.setDialogAutoCancelable(true);
        mView.dismissProgressDialog();
        // The account picker (flag 2) is offered only for more than one site. The progress dialog
        // stops in every case.
        if (null != siteInfoList && siteInfoList.size() > 1) {
            mView.showMultiCountrySiteAndAccountDialog(2, siteInfoList, null);
        }
    }

    @Override
    public void dealSetBirthday(int siteId) {
        LogX.i(TAG, "dealSetBirthday", true);
        // Requests the server time before the birthday screen opens. GetCloudTimeCallBack passes
        // that time to startSetLoginBirthdayActivity.
        GetCloudTimeCallBack callback = new GetCloudTimeCallBack();
        GetCloudTime.RequestValues requestValues = new GetCloudTime.RequestValues(
                1, siteId, mView.getSiteDomain(), mView.isFromChooseAccount());
        mUseCaseHandler.execute(new GetCloudTime(), requestValues, callback);
    }

    /**
     * Entry point after two-step verification. The result extras become mTwoStepBundle and pass
     * through the same checks as judgeCommonAgreeNeedUpdate, using request code 304 and
     * isChooseAcc. A null intent leaves the stored bundle as it was, while an intent without
     * extras sets it to null and does nothing more.
     */
    public void dealUpdateAgrAfterLoginSuccess(Intent intent) {
        LogX.i(TAG, " dealUpdateAgrAfterLoginSuccess --- ", true);
        if (intent != null) {
            mTwoStepBundle = intent.getExtras();
            if (null != mTwoStepBundle) {
                String agrFlags = mTwoStepBundle.getString("agrFlags");
                String countryIsoCode = mTwoStepBundle.getString("countryIsoCode");
                String flag = mTwoStepBundle.getString("flag");
                if (BaseUtil.isCommonAgreeNeedUpdate(agrFlags, countryIsoCode, true)) {
                    String ageGroupFlag = mTwoStepBundle.getString("ageGroupFlag");
                    mView.needUpdateAgreement(agrFlags, 304,
                            mTwoStepBundle, ageGroupFlag);
                } else if (BaseUtil
                        .isNeedBindSecPhone(flag, mView.isThirdAccLogin(),
                                mView.isChooseAcc())) {
                    dealBindSecPhone(mTwoStepBundle);
                } else if (BaseUtil
                        .isNeedForceBindPhone(flag, mView.isThirdAccLogin(),
                                mView.isChooseAcc())) {
                    mView.dealForceBindPhone(mTwoStepBundle);
                } else {
                    mView.handleAfterAgreeLoginSuccess(mTwoStepBundle);
                }
            }
        }
    }

    public void dealWithUnVerifyLogin(Bundle bundle) {
        LogX.i(TAG, "dealWithUnVerifyLogin", true);
        if (null == bundle) {
            LogX.i(TAG, "bundle is null", true);
            return;
        }
        // Saved here for jumpToStartUpActivity, which reads it later in the inactive-email flow.
        mLoginBundle = bundle;
        String userName = bundle.getString("userName");
        int siteId = bundle.getInt("siteId");
        // The user name is sent to the activation request as both of its name arguments, together
        // with the account's site.
        sendGetActivityEmailUrlRequest(userName, siteId);
    }

    @Override
    public void destroy() {
        mJyCaptchaEngine.destroy();
        mLoginByPasswordEngine.release();
    }

    @Override
    public ArrayList<SiteInfo> getAllSiteInfoListByCyAndRegCy(ArrayList<SiteInfo> siteInfoList,
                                                              String phoneCy, String phoneRegCy) {
        // Keeps entries whose cy and regCy both equal the given values exactly, so cy 0086 with
        // regCy CN keeps only entries having both. Entries with an empty cy or regCy never match,
        // and null phone codes give an empty list.
        ArrayList<SiteInfo> list = new ArrayList<>();
        for (SiteInfo siteInfo : siteInfoList) {
            if (!TextUtils.isEmpty(siteInfo.getCy()) && siteInfo.getCy().equals(phoneCy)
                    && !TextUtils.isEmpty(siteInfo.getRegCy())
                    && siteInfo.getRegCy().equals(phoneRegCy)) {
                list.add(siteInfo);
            }
        }
        return list;
    }

    public boolean getIsSupportBioAuth() {
        return mIsSupportBioAuth;
    }

    @Override
    public void getJyCaptchaRequest(boolean isGlobal, int siteId) {
        LogX.i(TAG, "getJyCaptchaRequest", true);
        //Set the siteIdCaptcha by siteid during login
        mJyCaptchaEngine.setSiteId(siteId);
        if (!TextUtils.isEmpty(mView.getSiteDomain())) {
            mJyCaptchaEngine.setSiteDomain(mView.getSiteDomain());
        }
        mJyCaptchaEngine.setFromChooseAccount(mView.isFromChooseAccount());
        mJyCaptchaEngine.getJyCaptchaRequest(isGlobal);
    }

    public Bundle getLoginSetBirthdaySaveBundle() {
        return mLoginSetBirthdaySaveBundle;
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

    /**
     * Get resource request for errorPwd,
     * This api will be called when user input error password continuely
     */
    public void getResourceRequestForErrorPwd() {
        // Fetches the server-configured wait before another login attempt and shows it in the
        // too-many-retries message.
        LogX.i(TAG, "getResourceRequestForErrorPwd start.", true);
        HttpRequest request = new GetResourceRequest(mContext, "loginFailedRetryAfter", null);
        // Uses the same site id and domain rules as the other login requests.
        setRequestDomain(request);
        RequestAgent.get(mContext).addTask(new RequestTask.Builder(mContext, request,
                new RequestCallback(mContext) {
                    @Override
                    @SuppressLint("StringFormatInvalid")
                    public void onSuccess(Bundle bundle) {
                        LogX.i(TAG, "GetResourceCallBack execute success", true);
                        String timeRetryAfter = bundle.getString("ResourceContent");
                        LogX.i(TAG, "timeRetryAfter:" + timeRetryAfter, true);
                        // ResourceContent is parsed as an integer, so "5" gives a message with 5.
                        String messageString = mContext.getResources()
                                .getString(R.string.hnid_inputerror_too_many_retrieve,
                                        Integer.parseInt(timeRetryAfter));
                        mView.showLoginExceptionDialog(messageString);
                    }

                    @Override
                    public void onFail(Bundle bundle) {
                        ErrorStatus errorStatus = bundle.getParcelable("requestError");
                        if (null != errorStatus) {
                            LogX.e(TAG, "GetResourceCallBack execute error:", true);
                            // A failure that carries an ErrorStatus falls back to 3 in the
                            // message. A failure without one shows nothing.
                            int timeRetryAfter = 3;
                            String messageString = mContext.getResources()
                                    .getString(R.string.hnid_inputerror_too_many_retrieve,
                                            timeRetryAfter);
                            mView.showLoginExceptionDialog(messageString);
                        }
                    }
                }).build());
    }

    public boolean getShowWarmTips() {
        return showWarmTips;
    }

    /**
     * Get siteid by countrycode and phone number during login account for first time
     */
    @Override
    public void getSiteIdForLogin(final SiteInfo siteAccountInfo, String i_flag,
                                  String i_loginSimpleID) {
        // First step of a password login: asks which sites the account exists on. The dialog is
        // made non-cancelable during the lookup. Success continues in
        // handleCheckAccountCallbackBack, and failures go to the view's dealOnFail and the common
        // failure handler.
        LogX.i(TAG, " getSiteIdForLogin --- ", true);
        mView.setDialogAutoCancelable(false);
        mRequestName = "GetUserSiteIdRequest";
        mView.loginReportSendRequest("GetUserSiteIdRequest");
        mGetSiteIdInfoEngine.getSiteIdWithUserInfo(siteAccountInfo, i_flag, i_loginSimpleID, "1",
                mView.isFromChooseAccount(), new ResultCallback9() {

                    @Override
                    public void onFail(Bundle bundle) {
                        LogX.i(TAG, "getSiteIdForLogin onFail bundle :" + bundle, true);
                        mView.dealOnFail(bundle);
                        mView.handleCommonFailed(mContext, bundle);
                    }

                    @Override
                    public void onSuccess(Bundle bundle) {
                        LogX.i(TAG, "getSiteIdForLogin onSuccess", true);
                        mView.loginReportRequestSuccess(bundle, "request");
                        handleCheckAccountCallbackBack(bundle);
                    }
                });
        // The progress message is shown after the request is queued.
        // handleCheckAccountCallbackBack dismisses it or leaves it up for the login that follows.
        mView.showProgressDialog(mContext.getString(R.string.CS_logining_message));
    }

    /**
     * Get siteid by countrycode and phone number during login
     */
    @Override
    public void getSiteIdForLogin2(final SiteInfo site, String i_flag,
                                   String i_loginSimpleID, boolean isNeedWaitCircle) {
        LogX.i(TAG, " getSiteIdForLogin2 --- ", true);
        mRequestName = "GetUserSiteIdRequest";
        mView.loginReportSendRequest("GetUserSiteIdRequest");
        // The non-cancelable progress message appears only when isNeedWaitCircle is true. Results
        // continue in getSiteIdForLogin2Success with the site chosen in the picker.
        if (isNeedWaitCircle) {
            mView.setDialogAutoCancelable(false);
            mView.showProgressDialog(mContext.getString(R.string.CS_logining_message));
        }
        mGetSiteIdInfoEngine.getSiteIdWithUserInfo(site, i_flag, i_loginSimpleID, "1",
                mView.isFromChooseAccount(), new ResultCallback9() {
                    @Override
                    public void onFail(Bundle bundle) {
                        mView.dealOnFail(bundle);
                        mView.handleCommonFailed(mContext, bundle);
                    }

                    @Override
                    public void onSuccess(Bundle bundle) {
                        mView.loginReportRequestSuccess(bundle, "request");
                        getSiteIdForLogin2Success(bundle, site);
                    }
                });
    }

    public Bundle getTwoStepBundle() {
        return mTwoStepBundle;
    }

    /**
     * Filter duplicate site info by country code accoding {@link SiteInfo#getCy()} from
     * <code>siteIdInfoList</code>
     */
    @Override
    public ArrayList<SiteInfo> getUniqueCySiteInfoList(ArrayList<SiteInfo> siteIdInfoList) {
        // The TreeSet keeps one entry per distinct cy in ascending string order, and the first one
        // added wins. For example, cy 0086, 0044, 0086 come back as 0044 then 0086.
        Set<SiteInfo> siteInfos = new TreeSet<>(UNIQUE_CY_COMPARATOR);
        siteInfos.addAll(siteIdInfoList);
        return new ArrayList<SiteInfo>(siteInfos);
    }

    /**
     * Filter duplicate site info by country code accoding {@link SiteInfo#getRegCy()} from
     * <code>siteIdInfoList</code> using <code>phoneCy</code>
     *
     * @param siteIdInfoList site info list
     */
    @Override
    public ArrayList<SiteInfo> getUniqueSiteInfoListByCy(ArrayList<SiteInfo> siteIdInfoList,
                                                         String phoneCy) {
        ArrayList<SiteInfo> matchSiteInfos = new ArrayList<SiteInfo>();
        for (SiteInfo siteInfo : siteIdInfoList) {
            // Every site in the list needs a non-null cy here, because equals is called on it.
            if (siteInfo.getCy().equals(phoneCy)) {
                matchSiteInfos.add(siteInfo);
            }
        }
        // After the cy filter, entries are reduced to one per register country.
        Set<SiteInfo> siteInfos = new TreeSet<>(UNIQUE_REG_CY_COMPARATOR);
        siteInfos.addAll(matchSiteInfos);
        return new ArrayList<SiteInfo>(siteInfos);
    }

    public Bundle getUpdateAgreementBundle() {
        LogX.i(TAG, "enter getUpdateAgreementBundle", true);
        return mUpdateAgreementBundle;
    }

    /**
     * Fetches the user's agreement records and builds the bundle for the agreement update step. A
     * null success response returns right after the common success handler, without a merge or
     * dismissal. startUpdateAgrs then decides whether a guardian check comes first.
     */
    @Override
    public void getUserAgrs(final String flag, final HnAccount hnAccount, final String agrFlags,
                            final String ageGroupFlag) {
        LogX.i(TAG, "getUserAgrs", true);
        mRequestName = "getUserAgrs";
        mView.loginReportSendRequest(mRequestName);
        boolean isFromChooseAccount = mView.isFromChooseAccount();
        String siteDomain = mView.getSiteDomain();
        int siteIdNotLoginIn = mView.getSiteIdNotLoginIn();

        mUpdateAgreeEngine
                .getAgrsForBaseLogin(flag, isFromChooseAccount, siteDomain, siteIdNotLoginIn,
                        hnAccount, new ResultCallback9() {

                            @Override
                            public void onFail(Bundle bundle) {
                                LogX.i(TAG, "getUserAgrs onFail ", true);
                                mView.handleCommonFailed(mContext, bundle);
                                mView.dismissProgressDialog();
                            }

                            @Override
                            public void onSuccess(Bundle bundle) {
                                mView.loginReportRequestSuccess(bundle, "request");
                                boolean isAdvertInclude = UpdateAgreeEngine.isAdvertInclude(agrFlags);
                                LogX.i(TAG, "getUserAgrs onSuccess ", true);
                                mView.handleCommonSuccessed(bundle);
                                if (null == bundle) {
                                    return;
                                }
                                ArrayList<Agreement> agreementList =
                                        bundle.getParcelableArrayList("useragrs");
                                // Computed from the raw agreement list and passed to
                                // startUpdateAgrs. When the guardian screen is used, it reaches it
                                // as key_first_login_by_phone.
                                boolean needCheckAgeAgreement =
                                        AgreementPrefs.isAgeAgreementMissing(agreementList);
                                // Login type 1 starts from the login success bundle. Any other
                                // value starts from the bundle stored by
                                // dealUpdateAgrAfterLoginSuccess.
                                if (getLoginType() == 1) {
                                    mUpdateAgreementBundle.putAll(getLoginSuccessBundle());
                                } else {
                                    mUpdateAgreementBundle.putAll(getTwoStepBundle());
                                }
                                // The advert consent status is added only when agrFlags include
                                // adverts and records came back. An empty status uses the default
                                // for the account's ISO country from SiteCountryDataManager.
                                if (null != agreementList && isAdvertInclude) {
                                    LogX.i(TAG, "isAdvertInclude is true ", true);
                                    String advertAgree;
                                    advertAgree = Agreement.getAdvertAgreeStatus(agreementList);
                                    if (TextUtils.isEmpty(advertAgree)) {
                                        advertAgree = SiteCountryDataManager.getInstance()
                                                .getDefaultAdvertState(hnAccount.getIsoCountryCode());
                                    }
                                    mUpdateAgreementBundle.putString("keyAdvertAgreeStatus", advertAgree);
                                }
                                // The origin flag is put into the response, so the putAll below
                                // carries it into the agreement bundle. The response is merged
                                // last, so its keys override the base bundle.
                                bundle.putBoolean("loginFromAgreement", mIsFromLoginAgreement);
                                mUpdateAgreementBundle.putAll(bundle);
                                mUpdateAgreeEngine.setUpdateAgreementBundle(
                                        mUpdateAgreementBundle);
                                startUpdateAgrs(mUpdateAgreementBundle, hnAccount, needCheckAgeAgreement, ageGroupFlag);
                            }
                        });
        mView.showProgressDialog();
    }

    @Override
    public void getUserInfoCallbackForTrustCircle(final Bundle bundleTrans) {
        LogX.i(TAG, " getUserInfoCallbackForTrustCircle --- ", true);
        if (null == bundleTrans) {
            LogX.i(TAG, "bundle is empty", true);
            return;
        }
        // Fetches the account's device list for the trust-circle step. On error the login finishes
        // with the original bundle.
        String userId = bundleTrans.getString("userId");
        GetUserInfo.RequestValues values =
                new GetUserInfo.RequestValues(userId, "1001", 3, 3);
        mUseCaseHandler.execute(new GetUserInfo(bundleTrans), values,
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle response) {
                        mView.handleCommonSuccessed(response);
                        ArrayList<DeviceInfo> iDevicesInfo =
                                response.getParcelableArrayList("devicesInfo");
                        checkSignAndJoinTrustCircle(bundleTrans, iDevicesInfo);
                    }

                    @Override
                    public void onError(Bundle response) {
                        mView.dealLoginFinish(bundleTrans);
                    }

                    @Override
                    public void onProcess(Bundle bundle) {
                        CallbackDefaults.dispatchResult(this, bundle);
                    }
                });
    }

    /**
     * Used after a third-party login to check, through GetUserInfo on the current site, whether
     * this third-party type is already bound. The flow goes on through callback.handNext only when
     * it is not bound and a callback is given. Otherwise the response only goes to the common
     * success handler, after the cannot-bind dialog if a binding was found.
     */
    public void handThirdAccountBind(final Bundle bundle, final HandThirdAccountBindCallback callback) {
        LogX.i(TAG, "third login, need to check hnid account", true);
        if (null == bundle) {
            return;
        }
        String userId = bundle.getString("userId");
        GetUserInfo.RequestValues values =
                new GetUserInfo.RequestValues(userId, "1001", 3, 3,
                        mView.getSiteDomain(), mView.getSiteIdNotLoginIn(),
                        mView.isFromChooseAccount());
        mUseCaseHandler.execute(new GetUserInfo(bundle), values,
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle response) {
                        LogX.i(TAG, "handThirdAccountBind onSuccess", true);
                        Intent intent = mView.obtainIntent();
                        if (!handleGetUserInfoForThird(intent, response) && null != callback) {
                            callback.handNext(intent, response);
                        } else {
                            LogX.i(TAG, "isBindThirdAccount = true or callback is null", true);
                            mView.handleCommonSuccessed(response);
                        }
                    }

                    @Override
                    public void onError(Bundle response) {
                        LogX.i(TAG, "handThirdAccountBind onError", true);
                        dealGetUserInfoFailed(mContext, response);
                        mView.handleCommonFailed(mContext, response);
                    }

                    @Override
                    public void onProcess(Bundle bundle) {
                        CallbackDefaults.dispatchResult(this, bundle);
                    }
                });
    }

    public void handleBindPhoneStepOne(Intent data) {
        LogX.i(TAG, "handleBindPhoneStepOne start.", true);
        // Writes the new account name from the bind-phone result into the saved login bundle in
        // place, then resumes after the guide with false.
        if (mLoginSuccessBundle != null) {
            mLoginSuccessBundle = updateLoginSuccessBundle(data, mLoginSuccessBundle);
        }
        mView.dealAfterGuideView(false);
    }

    public void handleUpdateAgree(Intent data) {
        LogX.i(TAG, "request_child_update_check_pwd", true);
        // Starts the child agreement update with the guardian check result extras. A result
        // without extras does nothing, and data must not be null.
        Bundle bundle = data.getExtras();
        if (null != bundle) {
            mUpdateAgreeEngine.startUpdateChildAgreementActivity(bundle);
        }
    }

    /**
     * Handle phone country change, update ui by phone country.
     */
    @Override
    public void handledSelectPhoneCountrySuccess(ArrayList<SiteInfo> siteInfoList,
                                                 SiteInfo currentItem, boolean isNeedWaitCircle) {
        // Second level of the picker: sites with the chosen phone code are reduced to one per
        // register country. Several results are sorted by register-country name and offered in
        // dialog 1.
        LogX.i(TAG, "handledSelectPhoneCountrySuccess:", true);
        ArrayList<SiteInfo> phoneCountryList =
                getUniqueSiteInfoListByCy(siteInfoList, currentItem.getCy());
        if (phoneCountryList.size() == 1) {
            SiteInfo selectedSiteInfo = phoneCountryList.get(0);
            // When the global login switch is off and BaseUtil rejects the site id for the brand,
            // the view receives the prepared not-supported error instead of a login.
            if (!BaseUtil.isGlobalLoginSwitchOpen() &&
                    BaseUtil.isHonorBrandAndNoSiteId1(selectedSiteInfo.getSiteID())) {
                LogX.i(TAG, "handledSelectPhoneCountrySuccess is x device no support login siteID:" +
                        selectedSiteInfo.getSiteID(), true);
                mView.dismissProgressDialog();
                Bundle bundle = BaseUtil.getXDeviceNoSupportLoginBundle();
                ErrorStatus errorStatus = bundle.getParcelable("requestError");
                mView.handleLoginError(errorStatus, bundle);
            } else {
                handledSelectRegCountry(siteInfoList, selectedSiteInfo, isNeedWaitCircle);
            }
        } else if (phoneCountryList.size() > 1) {
            // sort phone register country
            Collections.sort(phoneCountryList, PHONE_REG_COMPARATOR);
            mView.setDialogAutoCancelable(true);
            mView.dismissProgressDialog();
            mView.showMultiCountrySiteAndAccountDialog(1, phoneCountryList,
                    siteInfoList);
        }
    }

    /**
     * Handle register country change, check siteid contructed by cy and regcy, if only one
     * siteid, just login with login api, else login2 is used.
     */
    @Override
    public void handledSelectRegCountry(ArrayList<SiteInfo> siteInfoList, SiteInfo currentItem,
                                        boolean isNeedWaitCircle) {
        // Last level of the picker: builds the user name for the chosen phone code, sets the site
        // id, and applies the region, already-signed-in and fingerprint checks before logging in.
        LogX.i(TAG, " handledSelectRegCountry start.", true);
        String phoneCy = currentItem.getCy();
        //make sure the country code starts with 00
        if (!phoneCy.startsWith("00")) {
            // For example, cy 86 becomes 0086, while 0086 is used unchanged.
            phoneCy = "00" + currentItem.getCy();
        }
        String userName = mView.getRegularPhoneForSelectRegCy(phoneCy);
        int siteId = currentItem.getSiteID();
        // update siteid with countryCode and regCountryCode
        if (siteId < 0) {
            // A negative site id is treated as 0, so -1 becomes 0 before it is stored and checked.
            siteId = 0;
        }
        mView.setSiteIdNotLoginIn(siteId);

        // Same third-party region rules as in handleCheckAccountCallbackBack, applied to the
        // chosen site. The dialog is made cancelable before each early return.
        if (mView.isChinaThirdAccountSignIn() && !PropertyUtils.isChineseSite(siteId)) {
            mView.setDialogAutoCancelable(true);
            mView.dismissProgressDialog();
            mView.setInputEditError(
                    mContext.getString(R.string.CS_can_not_bind_haiwai_account_zj));
            return;
        } else if (mView.isOverSeaThirdAccountSignIn() && PropertyUtils.isChineseSite(siteId)) {
            mView.setDialogAutoCancelable(true);
            mView.dismissProgressDialog();
            mView.setInputEditError(mContext.getString(R.string.hnid_can_not_bind_china_account));
            return;
        }
        // If an account with this user name is already signed in on the device, the flow stops
        // with the brand-specific message.
        boolean isAccountAlreadyLogin = HnAccountManagerBuilder.getInstance(mContext)
                .isAccountAlreadyLogin(mContext, userName);
        if (isAccountAlreadyLogin) {
            mView.dismissProgressDialog();
            mView.dialogOrToast(
                    BaseUtil.getBrandString(mContext, R.string.CS_username_already_login_zj));
            return;
        }
        // Unlike isCannotLoginFromFingerprint, this applies to every site id, including 0, and
        // reports through dialogOrToast.
        boolean isCannot = (HnAccountConstants.StartActivityWay.FromFingerprint == mView.getStartActivityWays())
                && !PropertyUtils.isChineseSite(siteId);
        if (isCannot) {
            mView.dismissProgressDialog();
            LogX.i(TAG, "FromFingerprint, but not chinese account, can't login", true);
            mView.dialogOrToast(mContext.getString(R.string.CS_error_not_chinese_account_zj));
            return;
        }
        // Update user name edittext ui with new phone register country
        mView.setUserName(userName);
        LogX.e(TAG, "onSelectItem", true);
        ArrayList<SiteInfo> allSiteInfoByCyRcy = getAllSiteInfoListByCyAndRegCy(siteInfoList,
                currentItem.getCy(), currentItem.getRegCy());
        // At most one exact cy and regCy match logs in directly, and with no match the chosen item
        // supplies the domains. Several matches are resolved by getSiteIdForLogin2.
        if (allSiteInfoByCyRcy.size() <= 1) {
            LogX.e(TAG, "exception allSiteInfoByCyRcy.size():" + allSiteInfoByCyRcy.size(), true);
            String userName1 = mView.getUserName();
            String thirdToken = mView.getAccountPwd();
            if (!mView.isFromChooseAccount()) {
                setMultiActiveDomain(allSiteInfoByCyRcy.isEmpty() ? currentItem : allSiteInfoByCyRcy.get(0));
            }
            userLogin(userName1, thirdToken, "", isNeedWaitCircle);
        } else {
            // The chosen item is passed on as the site, so getSiteIdForLogin2Success filters by
            // its cy and regCy.
            getSiteIdForLogin2(currentItem, mView.getUserName(), mView.getOriUserName(),
                    isNeedWaitCircle);
        }
    }

    public boolean isNeedShowVerifyEmailDlgLater() {
        return mNeedShowVerifyEmailDlgLater;
    }

    public boolean isSaveAccountSuccess() {
        return isSaveAccountSuccess;
    }

    public boolean isShowWarmTips() {
        return this.showWarmTips;
    }

    @Override
    public void loginFinish(final Bundle bundle, String accountName) {
        LogX.i(TAG, " loginFinish --- ", true);
        // Non-third-party logins hide the progress dialog at once. Third-party logins keep it up
        // while the binding check runs.
        if (!mView.isThirdAccLogin()) {
            LogX.i(TAG, " isThirdAccLogin", true);
            mView.dismissProgressDialog();
        }
        // account change not allowed: bind the fingerprint to this account again
        if (!mView.isAllowChangeAccount()) {
            LogX.i(TAG, " is not allow change account", true);
            // When account change is not allowed, the fingerprint binding is renewed only when the
            // account's stored userId equals the saved bindFingetUserId property and
            // BaseUtil.isAPKByPackageName passes.
            String finger = HnAccountManagerBuilder.getInstance(mContext)
                    .getUserData(mContext, accountName, "userId", false, false);
            String fingerUid = FileUtil.getProperties(mContext, "bindFingetUserId");
            if (!TextUtils.isEmpty(finger) && !TextUtils.isEmpty(fingerUid) && finger
                    .equals(fingerUid) && BaseUtil.isAPKByPackageName(mContext)) {
                FileUtil.setBindFinger(mContext, accountName);
            }
        }

        if (mView.isThirdAccLogin()) {
            // The callback caches the head picture URL and nickname through CallThirdInfoCacheAPI,
            // then binds the third-party credentials from the view's intent to this account.
            handThirdAccountBind(bundle, (intent, userInfoResponse) -> {
                UserInfo userInfo = userInfoResponse.getParcelable("userInfo");
                if (userInfo != null) {
                    CallThirdInfoCacheAPI.setHonorAccoutHeadUrl(userInfo.getHeadPictureURL());
                    CallThirdInfoCacheAPI.setHonorAccoutNickName(userInfo.getNickName());
                }
                addWeixinAccountToHwdId(intent, bundle);
            }
            );
        } else {
            LogX.i(TAG, "is not thirdAccLogin, onSignInComplete", true);
            mView.onSignInComplete(true, new Intent().putExtra("bundle", bundle));
        }
    }

    /**
     * Handle a successful login: save the account and continue the login flow.
     *
     * @param bundle login result
     */
    public void loginSuccessCallback(final Bundle bundle) {

        LogX.i(TAG, "enter loginSuccessCallback", true);
        // The dialog stays non-cancelable while the account is saved and the next step is chosen.
        mView.setDialogAutoCancelable(false);
        mView.handleCommonSuccessed(bundle);
        // Must run before the check below: it sets isSaveAccountSuccess and saves the account into
        // the memory cache if it is not there yet.
        checkSaveAccount(bundle, true);

        checkSupportBioAuth(bundle);

        // Any stored entry for this account name in AccountInfoPreferences is removed once login
        // succeeds.
        if (AccountInfoPreferences.getInstance(mContext).containsKey(mView.obtainAccountName())) {
            AccountInfoPreferences.getInstance(mContext).deleteKey(mView.obtainAccountName());
        }
        LogX.i(TAG, "isSaveAccountSuccess:" + isSaveAccountSuccess
                + " mView.isFromChooseAccount():" + mView.isFromChooseAccount(), true);
        // Outside choose-account mode, a failed save ends at updateUiAfterLogin. Choose-account
        // logins go on even when nothing was saved.
        if (null == bundle || (!isSaveAccountSuccess && !mView.isFromChooseAccount())) {
            LogX.i(TAG, "save account fail", true);
            mView.dismissProgressDialog();
            mView.updateUiAfterLogin();
        } else {
            String flag = bundle.getString("flag", "");
            // The change-phone step runs only when forced phone binding is not required. A flag
            // that forces binding goes to dealLoginFinish even if needChangePhone is true.
            if (!BaseUtil.isNeedForceBindPhone(flag, mView.isThirdAccLogin(), mView
                    .isFromChooseAccount()) && needChangePhone(bundle)) {
                dealChangePhone(bundle, mView.getStartActivityWays(), mView.isFromChooseAccount());
                return;
            }
            mView.dealLoginFinish(bundle);
        }
    }

    @Override
    public void needTwoStepVerify(String sentInfo, Bundle bundle) {
        LogX.i(TAG, " needTwoStepVerify --- ", true);
        // Parses the accounts the verification code can be sent to from sentInfo.
        // initUserAccountInfo picks the list first, and when it yields nothing, accounts of types
        // "1" and "5" are used instead.
        ArrayList<UserAccountInfo> userAccountInfoArrayList = SentInfoParser.parseUserAccountInfoList(sentInfo);
        // Login SMS verification code processing strategy
        ArrayList<UserAccountInfo> accountInfos =
                UserAccountInfo.initUserAccountInfo(userAccountInfoArrayList, true);
        if (accountInfos.isEmpty()) {
            accountInfos = UserAccountInfo
                    .getAccountByType(userAccountInfoArrayList, false, false, "1",
                            "5");
        }
        mView.startVerifyCodeLogin(null, accountInfos, sentInfo, bundle);
    }

    public void notifyLockPattern(Bundle bundle) {
    }

    /**
     * Continues a login after the birthday step or directly after login. When
     * setLoginBirthdayNeedSaveAccount is true, the cached account is saved again before the
     * agreement and binding checks.
     */
    public void onCloudLoginSuccess(final Bundle bundle) {
        LogX.i(TAG, " onCloudLoginSuccess ---", true);
        if (null == bundle) {
            LogX.i(TAG, "bundle is empty", true);
            mView.dismissProgressDialog();
            return;
        }
        boolean isSetBirthdayNeedSaveAccount =
                bundle.getBoolean("setLoginBirthdayNeedSaveAccount");
        if (isSetBirthdayNeedSaveAccount) {//出生日期补录流程需要保存账号
            LogX.i(TAG, "isSetBirthdayNeedSaveAccount:" + isSetBirthdayNeedSaveAccount, true);
            HnAccount hnAccount = HnIDMemCache.getInstance(mContext).getCachedHnAccount();
            //after birthday send success,need to save the account again.
            HnIDMemCache.getInstance(mContext.getApplicationContext())
                    .saveHnAccount(hnAccount, mView.isFromChooseAccount());
        }
        judgeCommonAgreeNeedUpdate(bundle);
    }

    @Override
    public void quickLoginAgrs(final Bundle bundle) {
        LogX.i(TAG, " quickLoginAgrs --- ", true);
        if (null == bundle) {
            return;
        }
        // Sends the quick-login agreement request for the user id on the current site. No callback
        // is given, so this presenter does nothing with the result.
        String userId = bundle.getString("userId");
        QuickLoginAgrsCase.RequestValues values = new QuickLoginAgrsCase.RequestValues(userId,
                mView.isFromChooseAccount(), mView.getSiteIdNotLoginIn(), mView.getSiteDomain());
        mUseCaseHandler.execute(new QuickLoginAgrsCase(), values, null);
    }

    @Override
    public void reCheckParentAccount(int resultCode, Intent data) {
        // RESULT_OK is the result code this method treats as success. The login data is rebuilt and warm
        // tips hidden, but no login request is sent here.
        if (Activity.RESULT_OK == resultCode) {
            mView.showProgressDialog(mContext.getString(R.string.CS_logining_message));
            setShowWarmTips(false);
            makeUserLoginData();
        }
    }

    @Override
    public void reUserLogin(int resultCode, Intent data) {
        // Resends the login with the result intent and the current password after an extra
        // verification step, and hides warm tips. Any result other than RESULT_OK is ignored.
        if (Activity.RESULT_OK == resultCode) {
            mView.showProgressDialog(mContext.getString(R.string.CS_logining_message));
            setShowWarmTips(false);
            makeUserLoginData();
            mLoginByPasswordEngine.reUserLogin(data, mView.getAccountPwd());
        }
    }

    @Override
    public void reUserLoginByNewPwd(int resultCode, Intent data, String userName, String newPwd,
                                    String deviceId) {
        // Same as reUserLogin but with the new password; warm tips are left unchanged.
        if (Activity.RESULT_OK == resultCode) {
            mView.showProgressDialog(mContext.getString(R.string.CS_logining_message));
            makeUserLoginData();
            mLoginByPasswordEngine.reUserLoginByNewPwd(data, userName, newPwd, deviceId);
        }
    }

    /**
     * Requests the activation email link for an account that logged in without a verified email.
     * The site domain and choose-account flag are added only when set. Error 70001104 is
     * registered with the request's UI error handling, and the account is attached to the task.
     */
    public void sendGetActivityEmailUrlRequest(String userName, final int siteId) {
        LogX.i(TAG, "sendGetActivityEmailUrlRequest", true);
        Bundle bundle = new Bundle();
        String domain = mView.getSiteDomain();
        if (!TextUtils.isEmpty(domain)) {
            bundle.putString("siteDomain", domain);
        }
        if (mView.isFromChooseAccount()) {
            bundle.putBoolean("isFromChooseAccount", true);
        }
        HttpRequest request =
                new ActivateEmailURLRequest(mContext, userName, userName, bundle, siteId);
        request.addUIHandlerErrorCode(70001104);
        RequestAgent.get(mContext).addTask(new RequestTask.Builder(mContext, request,
                new RequestCallback(mContext) {
                    @Override
                    public void onSuccess(Bundle bundle) {
                        LogX.i(TAG, "sendGetActivityEmailUrlRequest onSuccess", true);
                        mView.setDialogAutoCancelable(true);
                        mView.handleCommonSuccessed(bundle);
                        // A null success response ends the flow here. Any other response goes to
                        // dealWithInactiveEmailProcess.
                        if (null == bundle) {
                            LogX.i(TAG, "bundle is null", true);
                            return;
                        }
                        dealWithInactiveEmailProcess(bundle);
                    }

                    @Override
                    public void onFail(Bundle bundle) {
                        LogX.i(TAG, "sendGetActivityEmailUrlRequest onFail", true);
                        if (null == bundle) {
                            LogX.i(TAG, "bundle is null", true);
                            return;
                        }
                        sendGetActivityEmailUrlRequestFail(bundle);
                        mView.handleCommonFailed(mContext, bundle);
                    }
                }).addHnAccount(userName, siteId).build());
    }

    public void sendLogoutInfoToUP() {
        mSendLogOutInfoEngine.sendLogOutInfo();
    }

    public void setIsFromLoginPwd(boolean isFromLoginPwd) {
        this.mIsFromPwd = isFromLoginPwd;
    }

    public void setIsNeedShowVerifyEmailDlgLater(boolean needShowVerifyEmailDlgLater) {
        this.mNeedShowVerifyEmailDlgLater = needShowVerifyEmailDlgLater;
    }

    public void setLoginSetBirthdaySaveBundle(Bundle loginSetBirthdaySaveBundle) {
        mLoginSetBirthdaySaveBundle = loginSetBirthdaySaveBundle;
    }

    @Override
    public void setMultiActiveDomain(SiteInfo siteInfo) {
        LogX.i(TAG, "setMultiActiveDomain start.", true);
        String siteDomain = siteInfo.getSiteDomain();
        // The site's domains are copied into the view only when they are non-empty and the login
        // is not in choose-account mode. The home zone is always copied, even when it is null.
        if (!TextUtils.isEmpty(siteDomain) && !mView.isFromChooseAccount()) {
            mView.setSiteDomain(siteDomain);
        }
        String oauthDomain = siteInfo.getOauthDomain();
        if (!TextUtils.isEmpty(oauthDomain) && !mView.isFromChooseAccount()) {
            mView.setOauthDomain(oauthDomain);
        }
        mView.setHomeZone(siteInfo.getHomeZone());
    }

    public void setShowWarmTips(boolean isShowWarmTips) {
        this.showWarmTips = isShowWarmTips;
    }

    public void setUpdateAgreementView(TopActivityNavigator topActivityNavigator) {
        mUpdateAgreeEngine.setHost(topActivityNavigator);
    }

    public void setmIsFromLoginAgreement(boolean isFromLoginAgreement) {
        this.mIsFromLoginAgreement = isFromLoginAgreement;
    }

    public void setmIsFromLoginBySMS(boolean isFromLoginSMS) {
        this.mIsFromLoginBySMS = isFromLoginSMS;
    }

    public void setmIsFromOnekeyLoginOrRegister(boolean isFromOneKeyLoginOrRegister) {
        mIsFromOnekeyLoginOrRegister = isFromOneKeyLoginOrRegister;
    }

    public void setmIsFromSmsLoginOrRegister(boolean isFromMsmLoginOrRegister) {
        mIsFromSmsLoginOrRegister = isFromMsmLoginOrRegister;
    }

    public void updateLoginSuccessBundle(Bundle bundle) {
        LogX.i(TAG, "enter updateLoginSuccessBundle", true);
        // Stores the reference, not a copy, so later changes to the caller's bundle show through
        // getLoginSuccessBundle.
        mLoginSuccessBundle = bundle;
    }

    public void updateLoginType(int type) {
        mLoginType = type;
    }

    public void updateTwoStepBundle(Intent data) {
        // Updates only an existing two-step bundle. Before dealUpdateAgrAfterLoginSuccess has
        // stored one, the call does nothing.
        if (mTwoStepBundle != null) {
            mTwoStepBundle = updateLoginSuccessBundle(data, mTwoStepBundle);
        }
    }

    public void updateUpdateAgreementBundle(Bundle bundle) {
        LogX.i(TAG, "enter updateUpdateAgreementBundle", true);
        // Replaces the agreement bundle here and hands it to the engine, so the next agreement
        // step starts from it.
        mUpdateAgreementBundle = bundle;
        mUpdateAgreeEngine.setUpdateAgreementBundle(bundle);

    }

    @Override
    public void userLogin(String i_flag, String i_loginSimpleID, String phoneCountryCode,
                          boolean isNeedWaitCircle) {
        // makeUserLoginData runs first so the engine has the latest view state. Every call in this
        // class passes the view's password as i_loginSimpleID, and phoneCountryCode as a site's
        // loginID or an empty string.
        makeUserLoginData();
        mLoginByPasswordEngine.setExtraParams(mView.getHttpRequestExtraParams());
        // In third-party verification mode, the two-step code goes through reUserLogin with auth
        // type "2" and SMS code type "0" instead of a normal login.
        if (mView.isThirdVerify()) {
            Intent intent = new Intent();
            intent.putExtra("authcode", mView.getTwoVerifyCode());
            intent.putExtra("authtype", "2");
            intent.putExtra("authname", i_flag);
            intent.putExtra("smsCodeType",
                    "0");
            mLoginByPasswordEngine.reUserLogin(intent, i_loginSimpleID);
        } else {
            mLoginByPasswordEngine.userLogin(i_flag, i_loginSimpleID, phoneCountryCode);
        }
        // The progress message is shown after the request is queued. Callers that already show one
        // pass false.
        if (isNeedWaitCircle) {
            mView.showProgressDialog(mContext.getString(R.string.CS_logining_message));
        }
    }

    public void checkSaveAccount(Bundle bundle, boolean isFromLoginSuccessCallback) {
        // Starts from false on each call. It becomes true when the bundle builds a valid account
        // and the device already has an account.
        isSaveAccountSuccess = false;
        HnAccount account = HnAccount.buildHnAccount(bundle);
        if (account.isValidHnAccount() && BaseUtil.checkHasAccount(mContext)) {
            isSaveAccountSuccess = true;
        }
        // Otherwise, on the login-success path only, the result of saving into HnIDMemCache
        // decides. The plain checkSaveAccount(bundle) overload never saves, so a first login
        // checked through it stays false.
        if (!isSaveAccountSuccess && isFromLoginSuccessCallback) {
            isSaveAccountSuccess = HnIDMemCache.getInstance(mContext.getApplicationContext())
                    .saveHnAccount(account, bundle.getBoolean("isFromChooseAccount", false));
        }
        if (mView != null && mView.isThirdAccLogin()) {
            // Third-party account login is always treated as saved.
            isSaveAccountSuccess = true;
        }
        LogX.i(TAG, "isSaveAccountSuccess:" + isSaveAccountSuccess, true);
    }

    /**
     * Writes the new account name from a bind or change result into the bundle in place. A full
     * name fills both userName and fullUserAccount, and otherwise the short name fills userName.
     * NEW_USER_ACCOUNT is always written, null when absent, and a null intent or bundle returns
     * the bundle unchanged.
     */
    private Bundle updateLoginSuccessBundle(Intent data, Bundle bundle) {
        if (null == bundle || null == data) {
            return bundle;
        }
        String newUserAccount = data.getStringExtra("NEW_USER_ACCOUNT");
        String newFullUserAccount = data.getStringExtra("NEW_FULL_USER_ACCOUNT");
        if (!TextUtils.isEmpty(newFullUserAccount)) {
            bundle.putString("userName", newFullUserAccount);
            bundle.putString("fullUserAccount", newFullUserAccount);
        } else if (!TextUtils.isEmpty(newUserAccount)) {
            bundle.putString("userName", newUserAccount);
        }
        bundle.putString("NEW_USER_ACCOUNT", newUserAccount);
        return bundle;
    }

    /**
     * A finished or verified captcha resends the login through reUserLogin. The pre-request hooks
     * only switch the progress dialog.
     */
    private CaptchaCallback mJyCaptchaListener = new CaptchaCallback() {

        @Override
        public void onJyCaptchaDown() {
            // ERROR_SITEID equals Activity.RESULT_OK (-1), so reUserLogin accepts this call and
            // resends the login with null data.
            reUserLogin(ERROR_SITEID, null);
        }

        @Override
        public void onPreJyCaptchaRequestFail() {
            mView.setDialogAutoCancelable(true);
            mView.dismissProgressDialog();
        }

        @Override
        public void onPreJyCaptchaRequestSuccess() {
            mView.setDialogAutoCancelable(true);
            mView.dismissProgressDialog();
        }

        @Override
        public void onPreVerifyJyCaptcha() {

            mView.showProgressDialog(mContext.getString(R.string.CS_logining_message));
        }

        @Override
        public void onVerifyJyCaptchaSuccess() {
            reUserLogin(ERROR_SITEID, null);
        }
    };

    /**
     * Receives the password login results from mLoginByPasswordEngine and routes them into the
     * presenter's flow.
     */
    private LoginByPasswordView mLoginByPasswordListener = new LoginByPasswordView() {
        @Override
        public void onLoginFail(Bundle bundle) {
            boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
            ErrorStatus errorStatus = bundle.getParcelable("requestError");
            LogX.i(TAG, "onFail: isRequestSuccess " + isRequestSuccess, true);
            // Specific error handling runs only for a server response whose ErrorStatus
            // HttpStatusCodeUtil.dealOnFailedNongeneric accepts. The common failure handler runs
            // for every failure.
            if ((null != errorStatus) && HttpStatusCodeUtil.dealOnFailedNongeneric(errorStatus)
                    && isRequestSuccess) {
                mView.handleLoginError(errorStatus, bundle);
            }
            mView.handleCommonFailed(mContext, bundle);
        }

        @Override
        public void onLoginSuccess(Bundle bundle) {
            if (null != mView && mView.isThirdAccLogin()) {
                LogX.i(TAG, "thirdAccLogin", true);
                // Third-party logins first check for an existing binding. Only when none is found
                // does the login bundle, not the user-info response, continue to
                // handAfterThirdAccountBind.
                handThirdAccountBind(bundle,
                        (intent, userInfoResponse) -> handAfterThirdAccountBind(bundle));
            } else {
                handAfterThirdAccountBind(bundle);
            }
        }

        @Override
        public void onLoginSuccess4NonActivated(final Bundle bundle) {
            // Logins for accounts with an unverified email go to the activation email flow.
            dealWithUnVerifyLogin(bundle);
        }

        public void onGetUserInfoFailed(Bundle response) {
            // Handles a failed user-info lookup the same way as the GetUserInfo callbacks above:
            // the data dialog when it applies, then the common failure handler.
            dealGetUserInfoFailed(mContext, response);
            mView.handleCommonFailed(mContext, response);
        }

        public void onPreHandlePhoneNumber(Bundle bundle) {
            mView.handleCommonSuccessed(bundle);
            mView.dismissProgressDialog();
        }

        public void displayHasBoundDialog(String accountType) {
            mView.displayHasBoundDialog(accountType);
        }

        @Override
        public void onProcess(Bundle bundle) {
            // Intermediate results are passed to BundleDispatcher together with this listener.
            BundleDispatcher.dispatch(this, bundle);
        }
    };

    /**
     * Continuation for handThirdAccountBind when the third-party type is not yet bound. It
     * receives the view's intent and the GetUserInfo response.
     */
    public interface HandThirdAccountBindCallback {

        void handNext(Intent intent, Bundle bundleTask);

    }

    /**
     * Inner class so it can reach mView, and its private constructor is used by dealSetBirthday.
     * The progress dialog is dismissed on both success and error. On success the server time from
     * KEY_CLOUDTIME goes to the birthday screen after the soft keyboard is hidden.
     */
    public class GetCloudTimeCallBack implements UseCase.UseCaseCallback {

        private GetCloudTimeCallBack() {
        }

        @Override
        public void onSuccess(Bundle bundle) {
            mView.dismissProgressDialog();
            if (null == bundle) {
                LogX.i(TAG, "bundle is empty", true);
                return;
            }
            String message = bundle.getString("KEY_CLOUDTIME");
            mView.hideSoftInput();
            mView.startSetLoginBirthdayActivity(message);
        }

        @Override
        public void onError(Bundle response) {
            mView.dismissProgressDialog();
        }

        @Override
        public void onProcess(Bundle bundle) {
            CallbackDefaults.dispatchResult(this, bundle);
        }
    }
}
