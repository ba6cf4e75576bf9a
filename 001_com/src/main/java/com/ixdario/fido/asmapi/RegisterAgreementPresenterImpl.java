/*
 * Runs an agreement screen that either starts account registration or updates a signed-in user's
 * agreements, depending on the enterAgree value read from the SafeBundle. initData must run first:
 * it copies account, country, site and flag values from the bundle into fields, builds the sorted
 * agreement list, creates the UpdateUserAgrsEngine and asks the view to draw the list. User
 * actions go through onNextClick or proceedNext: type "2" goes to updateAgreements, and any other
 * value goes to dealNext, which runs age and pending-account checks and then has dispatchRegister
 * pick one registration page. The SafeBundle is shared state: most methods read it, and several
 * write guardian, site and country keys back into it before handing its Bundle to the view. Site
 * and country facts come from the SiteCountryDataManager singleton, and background use cases
 * report to the view through callbacks.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.core.encrypt.Proguard;
import com.hihonor.hnid.common.datatype.Agreement;
import com.hihonor.hnid.common.datatype.AgreementListInfo;
import com.hihonor.hnid.common.datatype.AgreementVersion;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.memcache.SiteCountryInfo;
import com.hihonor.hnid.common.sp.MarketAgreementPreferences;
import com.hihonor.hnid.common.sp.PersistentPreferenceDataHelper;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.GlobalDownloadUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.LoginLevelUtils;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.core.utils.RegBirthday;
import com.hihonor.hnid.europe.AgreementMemCache;
import com.hihonor.hnid20.accountregister.RegisterData;
import com.hihonor.hnid20.agreement.BaseAgreementForAspiegelActivity;
import com.hihonor.hnid20.usecase.GetIpCountryCase;
import com.hihonor.hnid20.usecase.GetUserInfo;
import com.hihonor.hnid20.usecase.RegisterAccountCase;
import com.hihonor.secure.android.common.intent.SafeBundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class RegisterAgreementPresenterImpl implements AgreementPresenter {
    /**
     * A return of 1 puts first after second. A first row that is not mandatory ("1") goes after a
     * mandatory second row, any row goes after a row with ID "12", and an "11" row goes after a
     * "13" row; every other pair returns -1. Example: first is a mandatory "11" and second is
     * "13". The first test fails, the second test fails, and the third test returns 1, so "11"
     * sorts after "13". The comparator is static, so one instance serves every presenter.
     */
    public static Comparator<AgreementListInfo> agreementComparator = new Comparator<AgreementListInfo>() {
        @Override
        public int compare(AgreementListInfo first, AgreementListInfo second) {
            if (!"1".equals(first.getMandatory()) && "1".equals(second.getMandatory())) {
                return 1;
            }
            if ("12".equals(second.getID())) {
                return 1;
            }
            return ("13".equals(second.getID()) && "11".equals(first.getID())) ? 1 : -1;
        }
    };
    /**
     * Read from the bundle key "sL" in initData. LoginLevelUtils.canSimpleRegister uses it to
     * choose the simple-register page, and it is sent as the last value of every
     * RegisterAccountCase request.
     */
    public String loginLevel;
    public AgreementView view;
    public Context context;
    public SafeBundle safeBundle;
    public UseCaseHandler useCaseHandler;
    public RegBirthday thirdAccountBirthday;
    public RegBirthday thirdAccountCurrentDay;
    public HnAccountConstants.ThirdAccountType thirdAccountType;
    public String userId = "";
    public String accountName = "";
    /**
     * When this is non-empty, tryRegisterWithPendingAccount goes straight to doRegister. The only
     * write to it in this class is in the success callback of fetchThirdAccountBirthday.
     */
    public String pendingAccount = "";
    /**
     * "2" selects agreement update and "1" selects register mode; "1" is also the only value for
     * which refreshAgreementCache rebuilds the cache. initData overwrites this default with the
     * bundle's "enterAgree" string, which may be null. A null value fails every equals check and
     * so takes the register path.
     */
    public String enterAgreeType = "1";
    /**
     * Shared cache from AgreementMemCache.getInstance. It holds the checked position and the
     * agreed state that onAgreementChecked and dispatchRegister change.
     */
    public AgreementMemCache agreementMemCache = null;
    public String countryIsoCode = "";
    public boolean isOverSeaThirdType = false;
    /**
     * Null until initData or onCountryChanged looks it up. checkSensitiveSiteAge treats null as a
     * site that needs no age check.
     */
    public SiteCountryInfo siteCountryInfo = null;
    /**
     * Agreement rows for the current country and site, kept sorted by agreementComparator.
     * initAgreementList and onCountryChanged replace the whole list and then pass it to
     * agreementMemCache.initAgreementList.
     */
    public List<AgreementListInfo> agreementListInfos = new ArrayList();
    /**
     * initData takes this from the bundle "siteId". When that value is 0 and an account name is
     * known, it uses BaseUtil.getGlobalSiteId instead. onCountryChanged replaces it with the site
     * mapped from the new country.
     */
    public int siteId;
    /**
     * transId and requestTokenType are added to every analytics event this presenter sends.
     */
    public String transId;
    public String requestTokenType;
    /**
     * Set to true when the start-activity way in the bundle is FromChildrenMgr, and never reset to
     * false in this class. When true, the guardian account and password are written into the
     * bundle before any registration page opens.
     */
    public boolean isChildRegister = false;
    /**
     * Filled only by onPasswordResult. If registration runs before that, the empty default is what
     * gets written to the bundle.
     */
    public String guardianPassword = "";
    public boolean isFromOobe;
    /**
     * Created at the end of initData. updateAgreements uses it, so initData must have passed its
     * null-bundle check first.
     */
    public UpdateUserAgrsEngine agreementUpdateRequest;
    public boolean isChildrenAccount;
    /**
     * Both this flag and isRegisterFlagOne come from the bundle key "bundle_register_flag": "2"
     * sets this one and "1" sets the other, so at most one of them is true.
     */
    public boolean isFromOneKey;
    public boolean isRegisterFlagOne;

    /**
     * Stores the collaborators and takes the context from the view. No bundle values are read
     * until initData.
     */
    public RegisterAgreementPresenterImpl(AgreementView agreementView, SafeBundle safeBundle, UseCaseHandler useCaseHandler) {
        this.view = agreementView;
        this.context = agreementView.getContext();
        this.safeBundle = safeBundle;
        this.agreementMemCache = AgreementMemCache.getInstance(this.context);
        this.useCaseHandler = useCaseHandler;
    }

    /**
     * A child registration needs the guardian to confirm a password first. The view shows the
     * dialog, and onPasswordResult continues the flow. Other registrations go on through
     * nextActivity.
     */
    public final void dealNext(boolean advertChecked) {
        LogX.i("RegisterAgreementPresenterImpl", "Enter dealNext, isChildRegister= " + this.isChildRegister, true);
        if (this.isChildRegister) {
            this.view.showVerifyPwdDialog();
        } else {
            nextActivity();
        }
    }

    /**
     * Returns 1 when either list holds an entry with ID "13", and 0 otherwise. Null lists and null
     * entries are skipped. Example: a user list with IDs "10" and "13" and a null new list set the
     * flag to 1 in the first loop, the second loop does not run, and 1 is returned.
     */
    public final int findAgreement13Flag(List<AgreementVersion> newAgreements, List<Agreement> userAgreements) {
        int flag = 0;
        if (userAgreements != null) {
            for (Agreement agreement : userAgreements) {
                if (agreement != null && "13".equals(agreement.getId())) {
                    flag = 1;
                    break;
                }
            }
        }
        if (newAgreements != null) {
            for (AgreementVersion agreementVersion : newAgreements) {
                if (agreementVersion != null && "13".equals(agreementVersion.getId())) {
                    return 1;
                }
            }
        }
        return flag;
    }

    /**
     * Rebuilds the memory cache from agreementListInfos, but only in register mode "1".
     */
    public final void refreshAgreementCache() {
        if ("1".equals(this.enterAgreeType)) {
            this.agreementMemCache.initAgreementList(this.agreementListInfos, this.isChildRegister, this.siteCountryInfo, this.safeBundle);
        }
    }

    /**
     * The site is looked up from countryIsoCode here because initData calls this before it sets
     * siteId. An empty list is reported to analytics and makes the view exit with code 0. The
     * method then just returns, so initData keeps running after it.
     */
    public final void initAgreementList() {
        int countrySiteId = SiteCountryDataManager.getInstance().getSiteIDByCountryISOCode(this.countryIsoCode);
        this.agreementListInfos = SiteCountryDataManager.getInstance().getAgreementListInfo(this.countryIsoCode, countrySiteId);
        if (this.agreementListInfos.size() > 0) {
            Collections.sort(this.agreementListInfos, agreementComparator);
            return;
        }
        LogX.i("RegisterAgreementPresenterImpl", "mAgreementsListInfos is empty", true);
        HiAnalyticsUtil.getInstance().report(907114812, 0, "RegisterAgreementPresenterImpl initDate mAgreementListInfos is empty exit", "");
        this.view.exit(0, null);
    }

    /**
     * Tries two shortcuts in order: the age check for a sensitive site, then the pending-account
     * path. Either one may already have started registration or exited. Only when neither fires
     * does it fill the guardian keys and call dispatchRegister with true. This is the only caller
     * that passes true, which allows the child-manage page.
     */
    public final void nextActivity() {
        LogX.i("RegisterAgreementPresenterImpl", "nextActivity", true);
        if (checkSensitiveSiteAge()) {
            return;
        }
        if (tryRegisterWithPendingAccount()) {
            return;
        }
        // Both shortcuts above handle a null bundle themselves, so this check can come after them.
        if (this.safeBundle == null) {
            LogX.e("RegisterAgreementPresenterImpl", "mSafeBundle is null!", true);
            return;
        }
        if (this.isChildRegister) {
            this.safeBundle.putString("guardianaccount", this.accountName);
            this.safeBundle.putString("guardianpassword", this.guardianPassword);
        }
        dispatchRegister(true);
    }

    /**
     * Does the same guardian-key step as nextActivity but passes false. From this path the
     * child-manage birthday page opens only when one-key entry forces that branch.
     */
    public final void doRegister() {
        LogX.i("RegisterAgreementPresenterImpl", "enter register", true);
        if (this.safeBundle != null) {
            if (this.isChildRegister) {
                this.safeBundle.putString("guardianaccount", this.accountName);
                this.safeBundle.putString("guardianpassword", this.guardianPassword);
            }
            dispatchRegister(false);
        } else {
            LogX.e("RegisterAgreementPresenterImpl", "mSafeBundle is null!", true);
        }
    }

    /**
     * Starts RegisterAccountCase with the site's agreement IDs after removing some. "7" and "13"
     * are always removed, and "10" is removed only for registrations from children management.
     * Example: for a child-management registration, IDs "1", "7", "10", "13" become "1"; for other
     * registrations they become "1", "10". ArrayList.remove drops only the first match of each ID.
     */
    public final void registerAccount(RegisterData registerData, Bundle bundle, int secAccountType, String secAccount, String secVerifyCode, boolean isPhoneRegister) {
        AgreementView agreementView = this.view;
        if (agreementView != null) {
            agreementView.showProgressDialog();
        }
        LogX.i("RegisterAgreementPresenterImpl", "execute registerAccount", true);
        ArrayList agreementIds = SiteCountryDataManager.getInstance().getAgreementIds(registerData.mISOCountrycode, registerData.mSiteID);
        if (agreementIds.contains("10") && registerData.isFromChildrenMgr()) {
            agreementIds.remove("10");
        }
        if (agreementIds.contains("7")) {
            agreementIds.remove("7");
        }
        if (agreementIds.contains("13")) {
            agreementIds.remove("13");
        }
        // Because the array passed to toArray has exactly the list's size, toArray fills that
        // array and returns it.
        String[] agreementIdArray = (String[]) agreementIds.toArray(new String[agreementIds.size()]);
        LogX.i("RegisterAgreementPresenterImpl", "registerAccount start exe RegisterAccountCase", true);
        // RequestValues takes its arguments by position, so adding or moving a field there means
        // this call must change to match. loginLevel comes from this presenter, not from
        // registerData.
        this.useCaseHandler.execute(new RegisterAccountCase(), new RegisterAccountCase.RequestValues(agreementIdArray, registerData.mSiteID, registerData.mISOCountrycode, registerData.mPwd, registerData.mReqeustTokenType, registerData.mUserName, registerData.mStartActitityWay, secAccountType, secAccount, secVerifyCode, registerData.mBirthday, registerData.mNickname, registerData.mGuardianAccount, registerData.mGuardianpwd, registerData.mPhoneAuthCode, registerData.mThiredaccountType, registerData.mThirdopenid, registerData.mThirdAccountToken, registerData.mAccessTokenSecret, bundle, isPhoneRegister, registerData.mClientId, registerData.mChannelId, registerData.mFirstName, registerData.mLastName, registerData.mFlag, registerData.mSmsCodeType, registerData.mRegisterSourceApp, registerData.mGuardianAgrVers, registerData.mGuardianTokenType, registerData.mGuardianUserid, this.loginLevel), new UseCase.UseCaseCallback() {

            @Override
            public void onProcess(Bundle resultBundle) {
                // Intermediate results are handed to CallbackDefaults.dispatchResult together with
                // this callback.
                CallbackDefaults.dispatchResult(this, resultBundle);
            }

            @Override
            public void onSuccess(Bundle resultBundle) {
                LogX.i("RegisterAgreementPresenterImpl", "registerAccount success.", true);
                // An exception from opening the device-finding service is logged and swallowed, so
                // the success result still reaches the view. openedByInvalidPwd is set only when
                // tryOpenFindDeviceService returns without throwing.
                try {
                    FindDeviceUtil.tryOpenFindDeviceService(ApplicationContext.getInstance().getContext());
                    FindDeviceUtil.openedByInvalidPwd = true;
                    LogX.i("RegisterAgreementPresenterImpl", "register-OpenFindDeviceService", true);
                } catch (Exception e) {
                    LogX.i("RegisterAgreementPresenterImpl", "exceptionOpenFindDeviceService:" + e.getMessage(), true);
                }
                // A null result stops here after the device-finding step has already run, and the
                // view is not told of the success.
                if (resultBundle == null) {
                    return;
                }
                RegisterAgreementPresenterImpl.this.view.registerCallBackSuccess(resultBundle);
            }

            @Override
            public void onError(Bundle resultBundle) {
                LogX.i("RegisterAgreementPresenterImpl", "registerAccount error.", true);
                RegisterAgreementPresenterImpl.this.view.registerCallBackError(resultBundle);
            }
        });
    }

    /**
     * Picks one registration page for the view, testing in order. If entry is not one-key and the
     * site's name-display value is 1, the user-name page opens. Otherwise, a register flag that
     * does not start with "1" leads to the birthday, simple or by-way page. Otherwise, the login
     * level chooses between simple register and the choose-type page. Example: isFromOneKey false
     * and nameDisplay 1 open the user-name page, and no later test runs.
     */
    public final void dispatchRegister(boolean allowChildManagePage) {
        int marketingAgrPosition = SiteCountryDataManager.getInstance().getMarketingAgrPositionByCountryISOCode(this.countryIsoCode);
        LogX.i("RegisterAgreementPresenterImpl", "mIsFromOneKey:" + this.isFromOneKey, true);
        // For a site whose position value is 1, and when entry is not one-key, the cache's agreed
        // state is cleared if the site's IDs include "10", unless isFromOobe is set or this is a
        // child registration.
        if (!this.isFromOneKey && marketingAgrPosition == 1) {
            LogX.i("RegisterAgreementPresenterImpl", "marketAgrFlag:" + marketingAgrPosition, true);
            ArrayList<String> agreementIds = SiteCountryDataManager.getInstance().getAgreementIds(this.countryIsoCode, this.siteId);
            // The index is range-checked before values()[startWay] is used. A negative or too-large
            // stored value cannot throw and simply leaves isChildRegister as it was.
            int startWay = this.safeBundle.getInt("startactivitywayvalue");
            if (startWay >= 0 && startWay < HnAccountConstants.StartActivityWay.values().length
                    && HnAccountConstants.StartActivityWay.FromChildrenMgr == HnAccountConstants.StartActivityWay.values()[startWay]) {
                this.isChildRegister = true;
            }
            if (agreementIds.contains("10") && !this.isFromOobe && !this.isChildRegister) {
                this.agreementMemCache.setAgreed(false);
            }
        }
        LogX.i("RegisterAgreementPresenterImpl", "common register ", true);
        int nameDisplay = SiteCountryDataManager.getInstance().getNameDisplayByCountryISOCode(this.countryIsoCode);
        LogX.i("RegisterAgreementPresenterImpl", "setUNFlag:" + nameDisplay, true);
        if (!this.isFromOneKey && nameDisplay == 1) {
            this.view.startUserNameRegister(this.safeBundle.getBundle());
        } else if (!RegisterIntents.startsWithOne(RegisterIntents.getRegisterFlag(this.safeBundle))) {
            boolean supportChildManage = SiteCountryDataManager.getInstance().isSupportChildManageByCountryISOCode(this.countryIsoCode);
            LogX.i("RegisterAgreementPresenterImpl", "supportChildManage:" + supportChildManage, true);
            // && binds tighter than ||, so one-key entry always takes this branch, whatever the
            // child-manage flag or allowChildManagePage says. Otherwise the branch needs both the
            // site flag and allowChildManagePage, and allowChildManagePage is true only from
            // nextActivity.
            if (supportChildManage && allowChildManagePage || this.isFromOneKey) {
                // The simple page needs both one-key entry and a login level that
                // canSimpleRegister accepts. Every other case in this branch, including
                // child-manage entry, gets the birthday page. Example: isFromOneKey true with a
                // rejected level opens the birthday page.
                if (!LoginLevelUtils.canSimpleRegister(this.loginLevel) || !this.isFromOneKey) {
                    this.view.startSetBirthdayActivity(this.safeBundle.getBundle());
                } else {
                    this.view.startSimpleRegister(this.safeBundle.getBundle());
                }
            } else {
                startRegisterPage();
            }
        } else if (LoginLevelUtils.canSimpleRegister(this.loginLevel)) {
            this.view.startSimpleRegister(this.safeBundle.getBundle());
        } else {
            this.view.startChooseRegisterType(this.safeBundle.getBundle());
        }
    }

    /**
     * The phone-or-birthday page needs three things: guide display 1, a country that allows phone
     * binding and has at least one phone-number country for this site, and not the case of a
     * non-empty "third_eamil_address" with "third_account_status" 1. If any is missing, the by-way
     * page opens. Example: guide display 1 and phone allowed, but the address is set with status
     * 1, calls startRegisterByWay.
     */
    public final void startRegisterPage() {
        boolean canBindPhone = false;
        int guideDisplay = SiteCountryDataManager.getInstance().getGuideDisplayByCountryISOCode(this.countryIsoCode);
        // The phone-country list depends on isChildRegister, so that flag must already be final
        // when this runs.
        boolean hasPhoneCountries = !SiteCountryDataManager.getInstance().getRegPhoneNumberCountryListBySiteID(this.siteId, this.countryIsoCode, this.isChildRegister).isEmpty();
        if (SiteCountryDataManager.getInstance().isAllowBindPhoneByCountryISOCode(this.countryIsoCode) && hasPhoneCountries) {
            canBindPhone = true;
        }
        String thirdEmailAddress = this.safeBundle.getString("third_eamil_address", "");
        int thirdAccountStatus = this.safeBundle.getInt("third_account_status", 0);
        LogX.i("RegisterAgreementPresenterImpl", "guideDispaly:" + guideDisplay + ", supportPhone:" + hasPhoneCountries, true);
        if (guideDisplay != 1 || !canBindPhone || (!TextUtils.isEmpty(thirdEmailAddress) && thirdAccountStatus == 1)) {
            LogX.i("RegisterAgreementPresenterImpl", "enter register", true);
            // Unlike the other page starts, this passes the SafeBundle itself together with the
            // token type and the child flag, not the plain Bundle.
            this.view.startRegisterByWay(this.safeBundle, this.requestTokenType, this.isChildRegister);
            return;
        }
        this.view.startPhoneOrBirthdayRegister(this.safeBundle.getBundle());
    }

    /**
     * Fills agreementUpdateRequest, which initData built, with values read from the bundle and
     * sends the update. The callbacks then close the progress dialog and either exit the view or
     * show the failure dialog.
     */
    public void updateAgreements(final boolean advertChecked) {
        LogX.i("RegisterAgreementPresenterImpl", "Enter startUpdateAgree", true);
        this.view.showProgressDialog();
        if (this.safeBundle == null) {
            LogX.e("RegisterAgreementPresenterImpl", "Enter startUpdateAgree mSafeBundle null", true);
            return;
        }
        // The same "cacheAccount" object is sent with the request and, on success, saved into the
        // memory cache unless isHandleBindPhone is set.
        final HnAccount hnAccount = (HnAccount) this.safeBundle.getParcelable("cacheAccount");
        String guardianUserId = this.safeBundle.getString("guardianUserid");
        String password = this.safeBundle.getString("password");
        String idToken = this.safeBundle.getString("idToken");
        final boolean isFromChooseAccount = this.safeBundle.getBoolean("isFromChooseAccount", false);
        final boolean isHandleBindPhone = this.safeBundle.getBoolean("isHandleBindPhone", false);
        String siteDomain = this.safeBundle.getString("siteDomain");
        // The "new_agrs" list is sent as the agreement versions and is also used with "useragrs"
        // to work out the update type below.
        ArrayList newAgreements = this.safeBundle.getParcelableArrayList("new_agrs");
        // The update type is 1 when agreement "13" appears in either the new or the user agreement
        // list, and 0 otherwise. The agreement type is 1 when advertChecked is true.
        this.agreementUpdateRequest.setAgreementType(advertChecked ? 1 : 0).setCountryCode("2").setDeviceId(guardianUserId).setAppVersion(password).setUpdateType(findAgreement13Flag(newAgreements, this.safeBundle.getParcelableArrayList("useragrs"))).setAccount(hnAccount).setAgreementVersions(newAgreements).setLanguage(siteDomain).setNeedConfirm(isFromChooseAccount).setSign(idToken);
        this.agreementUpdateRequest.update(new AgreementUpdateCallback() {

            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i("RegisterAgreementPresenterImpl", "updateUserAgrs onSuccess", true);
                // On success the saved user choice is reset to 0, and an agree-state JSON built
                // from "0" is written to persistent preferences under "key_agree_info_v1".
                HnIDMemCache hnIDMemCache = HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext());
                hnIDMemCache.saveUserChooseAgreement(0);
                if (!isHandleBindPhone) {
                    hnIDMemCache.saveHnAccount(hnAccount, false);
                }
                PersistentPreferenceDataHelper.getInstance().saveString2File(RegisterAgreementPresenterImpl.this.context, "0", "key_agree_info_v1", AgreeStateUtil.buildAgreeStateJson("0"));
                // The success event is reported only in update mode "2" and is tagged with the
                // view's class name.
                if ("2".equals(RegisterAgreementPresenterImpl.this.enterAgreeType)) {
                    RegisterAgreementPresenterImpl agreementPresenter = RegisterAgreementPresenterImpl.this;
                    agreementPresenter.reportEvent("HNID_AGREE_UPDATE_AGREE_SUCCESS", agreementPresenter.view.getClass().getSimpleName());
                }
                RegisterAgreementPresenterImpl.this.view.dismissProgressDialog();
                // The exit code is -1 by default. When DataAnalyseUtil.isFromOTA is true, it
                // becomes 201 if the account is not mid-logged. Otherwise it becomes 200, after
                // device finding is opened, unless isHandleBindPhone is set.
                int exitCode = -1;
                if (DataAnalyseUtil.isFromOTA()) {
                    if (!LoginLevelUtils.isHonorAccountMidLogged(ApplicationContext.getInstance().getContext())) {
                        exitCode = 201;
                    } else {
                        if (!isHandleBindPhone) {
                            FindDeviceUtil.openFindDeviceOnInvalidPassword(ApplicationContext.getInstance().getContext());
                        }
                        exitCode = 200;
                    }
                }
                RegisterAgreementPresenterImpl.this.view.exit(exitCode, null);
            }

            @Override
            public void onFail(Bundle bundle) {
                LogX.i("RegisterAgreementPresenterImpl", "updateUserAgrs onFail", true);
                // Before the view shows the failure dialog, the failure bundle gets the
                // isFromChooseAccount flag from the SafeBundle and the update flag 60000001. The
                // view is not exited on failure.
                bundle.putBoolean("isFromChooseAccount", RegisterAgreementPresenterImpl.this.safeBundle.getBoolean("isFromChooseAccount", false));
                bundle.putInt("agreement_update_flag", 60000001);
                RegisterAgreementPresenterImpl.this.view.dismissProgressDialog();
                RegisterAgreementPresenterImpl.this.view.showRequestFailedDialog(bundle);
                // In update mode the fail event also carries the ErrorStatus code as a string when
                // "requestError" holds one. Otherwise it is sent with the class name only.
                if ("2".equals(RegisterAgreementPresenterImpl.this.enterAgreeType)) {
                    ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
                    if (errorStatus != null) {
                        RegisterAgreementPresenterImpl agreementPresenter = RegisterAgreementPresenterImpl.this;
                        agreementPresenter.reportEvent("HNID_AGREE_UPDATE_AGREE_FAIL", agreementPresenter.view.getClass().getSimpleName(), "" + errorStatus.getErrorCode());
                        return;
                    }
                    RegisterAgreementPresenterImpl agreementPresenter2 = RegisterAgreementPresenterImpl.this;
                    agreementPresenter2.reportEvent("HNID_AGREE_UPDATE_AGREE_FAIL", agreementPresenter2.view.getClass().getSimpleName());
                }
            }
        });
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so only a real value takes the
     * doRegister path and returns true.
     */
    public final boolean tryRegisterWithPendingAccount() {
        if (!TextUtils.isEmpty(this.pendingAccount)) {
            doRegister();
            return true;
        }
        return false;
    }

    /**
     * Returns false, and the normal flow continues, unless a site info exists, PropertyUtils marks
     * its site as sensitive, and thirdAccountType equals the constant compared here. Calling
     * equals on the constant means a null type just gives false. An age of -9999 counts as invalid
     * and also returns false. Otherwise it returns true: at or above the site's child age,
     * doRegister runs; below it, the view exits with code 10001. Example: with child age 16, age
     * 16 registers and age 15 exits.
     */
    public final boolean checkSensitiveSiteAge() {
        SiteCountryInfo siteCountryInfo = this.siteCountryInfo;
        if (siteCountryInfo == null || !PropertyUtils.isSensitiveSite(siteCountryInfo.getmSiteID()) || !HnAccountConstants.ThirdAccountType.FACEBOOK.equals(this.thirdAccountType)) {
            return false;
        }
        LogX.i("RegisterAgreementPresenterImpl", "mSiteCountryInfo eu and facebook register ", true);
        int age = RegBirthday.getAge(this.thirdAccountCurrentDay, this.thirdAccountBirthday);
        if (-9999 == age) {
            LogX.i("RegisterAgreementPresenterImpl", "userAge invalid else use the common way", true);
            return false;
        } else if (age >= this.siteCountryInfo.getChildAge()) {
            SafeBundle safeBundle = this.safeBundle;
            if (safeBundle != null) {
                RegBirthday regBirthday = this.thirdAccountBirthday;
                if (regBirthday != null) {
                    // The birthday is stored in its toString form under "birthdaychoose". When
                    // thirdAccountBirthday is null the key is not written, but doRegister still
                    // runs.
                    safeBundle.putString("birthdaychoose", regBirthday.toString());
                }
            }
            doRegister();
            return true;
        } else {
            this.view.exit(10001, null);
            return true;
        }
    }

    /**
     * Reports the click, then opens the policy for that ID on the current siteId.
     */
    @Override
    public void onAgreementItemClick(View view, String agreementId) {
        LogX.i("RegisterAgreementPresenterImpl", "agreementId: " + agreementId, true);
        this.view.reportAgreementClick(agreementId);
        this.view.openPrivacyPolicy(agreementId, this.siteId);
    }

    /**
     * Records the position first. For the row with ID "10" it then flips the cache's agreed state;
     * checking any other row only updates the position.
     */
    @Override
    public void onAgreementChecked(int position) {
        this.agreementMemCache.setPosition(position);
        String agreementId = this.agreementMemCache.getAgreementId(position);
        LogX.i("RegisterAgreementPresenterImpl", "agreeId: ", true);
        if ("10".equals(agreementId)) {
            if (!this.agreementMemCache.isAgreedState()) {
                this.agreementMemCache.setAgreed(true);
            } else {
                this.agreementMemCache.setAgreed(false);
            }
        }
    }

    @Override
    public void openAgreementPage() {
        this.view.startChooseCountry(this.countryIsoCode, this.isOverSeaThirdType, true);
    }

    /**
     * Returns the version and site value of the first "useragrs" entry with ID "10" that has both
     * values non-empty. It returns an empty array when the list is null or has no such entry. The
     * loop sets agreement to null when the list runs out, so a last entry that failed the test is
     * never returned.
     */
    @Override
    public String[] getAgreementVersionInfo() {
        Agreement agreement;
        List userAgreements = this.safeBundle.getParcelableArrayList("useragrs");
        String[] emptyResult = new String[0];
        if (userAgreements == null) {
            return emptyResult;
        }
        Iterator it = userAgreements.iterator();
        while (true) {
            if (!it.hasNext()) {
                agreement = null;
                break;
            }
            agreement = (Agreement) it.next();
            if (agreement != null && "10".equals(agreement.getId()) && !TextUtils.isEmpty(agreement.getVer()) && !TextUtils.isEmpty(agreement.getmSiteC())) {
                break;
            }
        }
        if (agreement == null) {
            return emptyResult;
        }
        return new String[]{agreement.getVer(), agreement.getmSiteC()};
    }

    /**
     * Reads the country from the given bundle, not from countryIsoCode, but uses this presenter's
     * siteId. When that country's position value is 1, its IDs include "10", isFromOOBE is false
     * and the bundle's userId is non-empty, the current time in whole seconds is saved under the
     * SHA-256 hash of the user ID. Example: 12,345,678 ms is stored as "12345".
     */
    @Override
    public void saveMarketingAgreement(Bundle bundle) {
        LogX.i("RegisterAgreementPresenterImpl", "dealMarketAgr", true);
        if (bundle == null || this.view == null) {
            LogX.i("RegisterAgreementPresenterImpl", "bundle or mView is null", true);
            return;
        }
        String countryCode = bundle.getString("countryIsoCode", "");
        Context context = ApplicationContext.getInstance().getContext();
        int marketingAgrPosition = SiteCountryDataManager.getInstance().getMarketingAgrPositionByCountryISOCode(countryCode);
        if (marketingAgrPosition == 1) {
            LogX.i("RegisterAgreementPresenterImpl", "marketAgrFlag:" + marketingAgrPosition, true);
            ArrayList<String> agreementIds = SiteCountryDataManager.getInstance().getAgreementIds(countryCode, this.siteId);
            String bundleUserId = bundle.getString("userId");
            boolean isFromOOBE = DataAnalyseUtil.isFromOOBE();
            long nowSeconds = System.currentTimeMillis() / 1000;
            if (agreementIds.contains("10") && !isFromOOBE && bundleUserId != null && !"".equals(bundleUserId)) {
                MarketAgreementPreferences.getInstance(context).saveMarketString(Sha256Utils.sha256(bundleUserId), String.valueOf(nowSeconds));
            }
        }
    }

    /**
     * Routes the same way as onNextClick, but sends no click event.
     */
    @Override
    public void proceedNext(boolean advertChecked) {
        if ("2".equals(this.enterAgreeType)) {
            updateAgreements(advertChecked);
        } else {
            dealNext(advertChecked);
        }
    }

    /**
     * Returns the agree status of the first "useragrs" entry with ID "10", without checking its
     * version. Returns "" when no such entry exists or the list is null.
     */
    @Override
    public String getAgreement10Status() {
        List userAgreements = this.safeBundle.getParcelableArrayList("useragrs");
        if (userAgreements != null) {
            for (Agreement agreement : (List<Agreement>) userAgreements) {
                if (agreement != null && "10".equals(agreement.getId())) {
                    return agreement.getAgreeStatus();
                }
            }
        }
        return "";
    }

    /**
     * The click event is reported after the chosen path has started. It uses
     * DataAnalyseUtil.isFromOOBE directly, while reportEvent uses the isFromOobe field.
     */
    @Override
    public void onNextClick(boolean advertChecked) {
        LogX.i("RegisterAgreementPresenterImpl", "Enter onNextClick.", true);
        if ("2".equals(this.enterAgreeType)) {
            updateAgreements(advertChecked);
        } else {
            dealNext(advertChecked);
        }
        HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_AGREEMENT_AGREE", this.transId, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), this.requestTokenType), true, BaseAgreementForAspiegelActivity.class.getSimpleName());
    }

    @Override
    public String getCountryIsoCode() {
        return this.countryIsoCode;
    }

    /**
     * No agree status is read here. True means an entry with ID "13" is present in "useragrs" or
     * "new_agrs", which is the same test findAgreement13Flag makes. A null bundle gives false.
     */
    @Override
    public boolean hasAgreement13Accepted() {
        SafeBundle safeBundle = this.safeBundle;
        if (safeBundle == null) {
            return false;
        }
        List userAgreements = safeBundle.getParcelableArrayList("useragrs");
        if (userAgreements != null) {
            for (Agreement agreement : (List<Agreement>) userAgreements) {
                if (agreement != null && "13".equals(agreement.getId())) {
                    return true;
                }
            }
        }
        List newAgreements = this.safeBundle.getParcelableArrayList("new_agrs");
        if (newAgreements != null) {
            for (AgreementVersion agreementVersion : (List<AgreementVersion>) newAgreements) {
                if (agreementVersion != null && "13".equals(agreementVersion.getId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Uses -1 and empty strings for the secondary account type, account and code, and marks the
     * request as a phone registration.
     */
    @Override
    public void registerAccountWithData(RegisterData data, Bundle bundle) {
        registerAccount(data, bundle, -1, "", "", true);
    }

    /**
     * Looks up the country with empty request values. On success the bundle goes to
     * onCountrySelected; on failure the failure dialog is shown. Both paths close the progress
     * dialog afterwards.
     */
    @Override
    public void requestIpCountry() {
        LogX.i("RegisterAgreementPresenterImpl", "getIpCountry", true);
        this.view.showProgressDialog();
        this.useCaseHandler.execute(new GetIpCountryCase(), new GetIpCountryCase.RequestValues("", ""), new UseCase.UseCaseCallback() {

            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i("RegisterAgreementPresenterImpl", "getIpCountry onSuccess", true);
                RegisterAgreementPresenterImpl.this.view.onCountrySelected(bundle);
                RegisterAgreementPresenterImpl.this.view.dismissProgressDialog();
            }

            @Override
            public void onProcess(Bundle bundle) {
                CallbackDefaults.dispatchResult(this, bundle);
            }

            @Override
            public void onError(Bundle bundle) {
                LogX.i("RegisterAgreementPresenterImpl", "getIpCountry onFail", true);
                RegisterAgreementPresenterImpl.this.view.showRequestFailedDialog(bundle);
                RegisterAgreementPresenterImpl.this.view.dismissProgressDialog();
            }
        });
    }

    /**
     * True when any non-null "new_agrs" entry has ID "10". Entries in "useragrs" are not checked.
     */
    @Override
    public boolean hasNewAgreement10() {
        List newAgreements = this.safeBundle.getParcelableArrayList("new_agrs");
        if (newAgreements != null) {
            for (AgreementVersion agreementVersion : (List<AgreementVersion>) newAgreements) {
                if (agreementVersion != null && "10".equals(agreementVersion.getId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True as soon as one non-null "new_agrs" entry has an ID in
     * HnAccountConstants.AGREE_ID_PAGE2_LIST. A null list gives false.
     */
    @Override
    public boolean hasPage2Agreement() {
        List newAgreements = this.safeBundle.getParcelableArrayList("new_agrs");
        if (newAgreements != null) {
            Iterator it = newAgreements.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                AgreementVersion agreementVersion = (AgreementVersion) it.next();
                if (agreementVersion != null && HnAccountConstants.AGREE_ID_PAGE2_LIST.contains(agreementVersion.getId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Every event carries transId and a scene description built from the isFromOobe field and
     * requestTokenType. The class names are passed on as given.
     */
    @Override
    public void reportEvent(String event, String... classNames) {
        HiAnalyticsUtil.getInstance().onEventReport(event, this.transId, AnaHelper.getScenceDes(this.isFromOobe, this.requestTokenType), true, classNames);
    }

    /**
     * Rebuilds all per-country state in order: the country code into analytics and the cache, then
     * site info, site ID and the sorted agreements, then the bundle keys, the cache rebuild and
     * finally the list redraw. An empty new code keeps the old country but still runs every step.
     * Unlike initAgreementList, an empty agreement list here does not exit the view.
     */
    @Override
    public void onCountryChanged(String newCountryIsoCode) {
        if (!TextUtils.isEmpty(newCountryIsoCode)) {
            this.countryIsoCode = newCountryIsoCode;
        }
        HiAnalyticsUtil.getInstance().setCountryCode(this.countryIsoCode);
        this.agreementMemCache.setCountryCode(this.countryIsoCode);
        this.siteCountryInfo = SiteCountryDataManager.getInstance().getSiteCountryInfoByISOCode(this.countryIsoCode);
        this.siteId = SiteCountryDataManager.getInstance().getSiteIDByCountryISOCode(this.countryIsoCode);
        // This value is only logged. The value passed to refreshListView is read again after the
        // cache rebuild.
        String layoutId = SiteCountryDataManager.getInstance().getLayoutId(this.countryIsoCode, this.siteId);
        LogX.i("RegisterAgreementPresenterImpl", "layoutId: " + layoutId, true);
        this.agreementListInfos = SiteCountryDataManager.getInstance().getAgreementListInfo(this.countryIsoCode, this.siteId);
        Collections.sort(this.agreementListInfos, agreementComparator);
        this.isChildrenAccount = this.safeBundle.getBoolean("isChildrenAccount", false);
        // Site and country are written back into the bundle, so pages started from it later see
        // the new choice.
        this.safeBundle.putInt("siteId", this.siteId);
        this.safeBundle.putString("countryIsoCode", this.countryIsoCode);
        // keyIsFromCfgChange is cleared only after the view has been given the bundle, so
        // updateIntentExtras still sees the old flag.
        this.view.updateIntentExtras(this.safeBundle.getBundle());
        this.safeBundle.putBoolean("keyIsFromCfgChange", false);
        // The cache must be rebuilt from the newly sorted list before refreshListView, so the new
        // layout reads this site's agreements.
        this.agreementMemCache.initAgreementList(this.agreementListInfos, this.isChildRegister, this.siteCountryInfo, this.safeBundle);
        String refreshedLayoutId = SiteCountryDataManager.getInstance().getLayoutId(this.countryIsoCode, this.siteId);
        this.view.refreshListView(refreshedLayoutId, this.siteId, this.isChildRegister, this.countryIsoCode, this.isRegisterFlagOne, this.isFromOneKey, this.isChildrenAccount);
    }

    /**
     * Continues a child registration after the password dialog. For a verified result whose extras
     * hold "password", that value becomes guardianPassword, the guardian keys are written when
     * isChildRegister is set, and the set-password page opens. An unverified result or a null
     * intent does nothing.
     */
    @Override
    public void onPasswordResult(boolean verified, Intent intent) {
        if (verified && intent != null) {
            BaseBundle extras = intent.getExtras();
            if (extras != null && extras.containsKey("password")) {
                this.guardianPassword = extras.getString("password");
                if (this.isChildRegister) {
                    this.safeBundle.putString("guardianaccount", this.accountName);
                    this.safeBundle.putString("guardianpassword", this.guardianPassword);
                }
                this.view.startSetPwdActivity(this.safeBundle.getBundle());
            } else {
                LogX.i("RegisterAgreementPresenterImpl", "password is null", true);
            }
        }
    }

    @Override
    public void openAgreementPageDefault() {
        this.view.startChooseCountry(this.countryIsoCode, this.isOverSeaThirdType, false);
    }

    /**
     * Runs the request only for a cached account whose type BaseUtil.isThirdAccount accepts; any
     * other case is only logged. The GetUserInfo request uses the account's user ID and the fixed
     * query string shown. An error is only logged and changes no state.
     */
    @Override
    public void fetchThirdAccountBirthday() {
        Context context = this.context;
        if (context == null) {
            LogX.i("RegisterAgreementPresenterImpl", "mContext is null.", true);
            return;
        }
        HnAccount hnAccount = HnIDMemCache.getInstance(context).getHnAccount();
        if (hnAccount == null) {
            LogX.i("RegisterAgreementPresenterImpl", "hnAccount is null.", true);
        } else if (!BaseUtil.isThirdAccount(hnAccount.getAccountType())) {
            LogX.i("RegisterAgreementPresenterImpl", "is not third account.", true);
        } else {
            this.useCaseHandler.execute(new GetUserInfo(), new GetUserInfo.RequestValues(hnAccount.getUserIdByAccount(), "11110010001"), new UseCase.UseCaseCallback() {

                @Override
                public void onProcess(Bundle bundle) {
                    CallbackDefaults.dispatchResult(this, bundle);
                }

                @Override
                public void onSuccess(Bundle bundle) {
                    LogX.i("RegisterAgreementPresenterImpl", "get UserInfo success", true);
                    UserInfo userInfo = (UserInfo) bundle.getParcelable("userInfo");
                    if (userInfo != null && !TextUtils.isEmpty(userInfo.getBirthDate())) {
                        RegisterAgreementPresenterImpl.this.pendingAccount = userInfo.getBirthDate();
                    }
                }

                @Override
                public void onError(Bundle bundle) {
                    LogX.e("RegisterAgreementPresenterImpl", "get UserInfo failed", true);
                }
            });
        }
    }

    /**
     * Must run before the other methods. It fills the fields from the bundle and falls back to the
     * memory-cached account for the user ID and account name. countryIsoCode and siteCountryInfo
     * are set before initAgreementList, and the view is redrawn last, after siteId,
     * isChildRegister and the update engine are ready. A null bundle returns at once and leaves
     * agreementUpdateRequest null.
     */
    @Override
    public void initData(Handler handler) {
        if (this.safeBundle == null) {
            return;
        }
        this.userId = this.safeBundle.getString("userId");
        if (TextUtils.isEmpty(this.userId) && HnIDMemCache.getInstance(this.context).getHnAccount() != null) {
            this.userId = HnIDMemCache.getInstance(this.context).getHnAccount().getUserIdByAccount();
        }
        this.accountName = this.safeBundle.getString("accountName");
        this.loginLevel = this.safeBundle.getString("sL");
        if (TextUtils.isEmpty(this.accountName) && HnIDMemCache.getInstance(this.context).getHnAccount() != null) {
            this.accountName = HnIDMemCache.getInstance(this.context).getHnAccount().getAccountName();
        }
        // If a stored value has another type, the cast throws. The exception is logged, and any
        // field not yet assigned keeps its earlier value, which is null the first time.
        try {
            this.thirdAccountBirthday = (RegBirthday) this.safeBundle.getSerializable("third_account_birthday");
            this.thirdAccountCurrentDay = (RegBirthday) this.safeBundle.getSerializable("third_account_currentday");
        } catch (Exception e) {
            LogX.i("RegisterAgreementPresenterImpl", "getIntent Exception mThirdBirthday" + e.getClass().getSimpleName(), true);
        }
        this.thirdAccountType = (HnAccountConstants.ThirdAccountType) this.safeBundle.getSerializable("third_account_type");
        this.enterAgreeType = this.safeBundle.getString("enterAgree");
        this.countryIsoCode = this.safeBundle.getString("countryIsoCode", "");
        this.isOverSeaThirdType = this.safeBundle.getBoolean("isOverSeaThirdType", false);
        this.isRegisterFlagOne = "1".equals(this.safeBundle.getString("bundle_register_flag"));
        this.isFromOneKey = "2".equals(this.safeBundle.getString("bundle_register_flag"));
        this.siteCountryInfo = SiteCountryDataManager.getInstance().getSiteCountryInfoByISOCode(this.countryIsoCode);
        this.agreementMemCache.setAgreementMode(this.enterAgreeType);
        this.agreementMemCache.setCountryCode(this.countryIsoCode);
        this.isFromOobe = DataAnalyseUtil.isFromOOBE();
        this.isChildrenAccount = this.safeBundle.getBoolean("isChildrenAccount", false);
        initAgreementList();
        // The background download and cache refresh run only when a handler is given and the mode
        // is register. The mode is read from the bundle again here, not from enterAgreeType.
        if (handler != null && "1".equals(this.safeBundle.getString("enterAgree"))) {
            GlobalDownloadUtil.downloadGlobalCountrySiteBackgroundImmediately(this.context.getApplicationContext(), handler);
            refreshAgreementCache();
        }
        int bundleSiteId = this.safeBundle.getInt("siteId", 0);
        this.transId = this.safeBundle.getString("transID");
        this.requestTokenType = this.safeBundle.getString("requestTokenType");
        int startWay = this.safeBundle.getInt("startactivitywayvalue");
        // Example: bundle siteId 0 with a non-empty account name takes the global site ID. Bundle
        // siteId 0 with no account name keeps 0.
        if (bundleSiteId == 0 && !TextUtils.isEmpty(this.accountName)) {
            this.siteId = BaseUtil.getGlobalSiteId(this.context);
        } else {
            this.siteId = bundleSiteId;
        }
        // The same range check as in dispatchRegister, so a bad stored index cannot throw.
        if (startWay >= 0 && startWay < HnAccountConstants.StartActivityWay.values().length && HnAccountConstants.StartActivityWay.FromChildrenMgr == HnAccountConstants.StartActivityWay.values()[startWay]) {
            this.isChildRegister = true;
        }
        String layoutId = SiteCountryDataManager.getInstance().getLayoutId(this.countryIsoCode, this.siteId);
        // The engine gets the userId, siteId and country as they are now. onCountryChanged does
        // not rebuild it.
        this.agreementUpdateRequest = new UpdateUserAgrsEngine(this.userId, this.siteId, this.countryIsoCode);
        this.view.refreshListView(layoutId, this.siteId, this.isChildRegister, this.countryIsoCode, this.isRegisterFlagOne, this.isFromOneKey, this.isChildrenAccount);
    }

    /**
     * Falls back to the account manager activity name when the extra is missing or empty. The
     * value is passed through Proguard.getProguard before it is logged.
     */
    @Override
    public String getTopActivityName(Intent intent) {
        String topActivity = intent.getStringExtra("topActivity");
        if (TextUtils.isEmpty(topActivity)) {
            LogX.v("RegisterAgreementPresenterImpl", "mTopActivity isEmpty AccountManagerActivity", true);
            return "com.hihonor.hnid.manager.AccountManagerActivity";
        }
        LogX.v("RegisterAgreementPresenterImpl", "mTopActivity:" + Proguard.getProguard(topActivity), true);
        return topActivity;
    }

    /**
     * True as soon as one non-null "new_agrs" entry has an ID in AGREE_ID_PAGE1_LIST. A null list
     * gives false.
     */
    @Override
    public boolean hasPage1Agreement() {
        List newAgreements = this.safeBundle.getParcelableArrayList("new_agrs");
        if (newAgreements != null) {
            Iterator it = newAgreements.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                AgreementVersion agreementVersion = (AgreementVersion) it.next();
                if (agreementVersion != null && HnAccountConstants.AGREE_ID_PAGE1_LIST.contains(agreementVersion.getId())) {
                    return true;
                }
            }
        }
        return false;
    }
}
