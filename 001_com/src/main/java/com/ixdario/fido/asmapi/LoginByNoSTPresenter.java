/*
 * Drives the login of an unactivated account through LoginByNoActiveTokenUseCase and routes the
 * outcome to the view. A successful login stores the result bundle in currentBundle, then runs an
 * ordered chain of checks: birthday setup, common agreement update, security phone binding,
 * marketing agreement, and finally the normal after-login jump. Later steps such as
 * dealWithAgreementUpdate, dealWithBindSecPhone and saveBirthdayData read currentBundle, so they
 * depend on a login success having set it first. Failures are mapped by server error code to
 * dialogs, tips or closing the screen, and some of them clear the cached inactive email bundle. A
 * separate path requests an email verification code and opens the code verification screen.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.account.HnIDAccountRemoveCallback;
import com.hihonor.hnid.common.account.IHnAccountManager;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.datatype.Agreement;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.sp.MarketAgreementPreferences;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.ui.common.login.LoginByNoSTContract;
import com.hihonor.hnid20.agreement.AgreementForAdvertActivity;
import com.hihonor.hnid20.usecase.GetAuthCode;
import com.hihonor.hnid20.usecase.GetCloudTime;
import com.hihonor.hnid20.usecase.LoginByNoActiveTokenUseCase;
import com.hihonor.hnid20.usecase.welmevia.AuthData;
import com.hihonor.hnid20.usecase.welmevia.UserLoginData;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/*
 *未激活账户无ST登录Presenter
 */
public class LoginByNoSTPresenter implements LoginByNoSTContract.Presenter {
    /**
     * Host context; it is used for strings, request tasks, account lookups and the birthday
     * account save, while several methods use the global ApplicationContext instead.
     */
    public Context context;

    private static final String TAG = "LoginByNoSTPresenter";

    private static final String CALLBACK_TAG = "HnId20_LoginByNoSTCallback";

    /**
     * Runs every use case this presenter starts: cloud time, email auth code and the no-ST login.
     */
    public UseCaseHandler useCaseHandler;

    /**
     * UI contract that receives every navigation, progress and error call; the presenter never
     * touches widgets directly.
     */
    public LoginByNoSTContract.View view;

    /**
     * Replaced on each userLoginByNoActiveST call, so it always points at the callback of the most
     * recent login attempt.
     */
    public LoginByNoSTCallback loginCallback;

    /**
     * Login result bundle saved by handleLoginActiveCallback; it is null until the first
     * successful login, and the methods that read it return early in that case.
     */
    public Bundle currentBundle;

    /**
     * 协议更新页面使用的数据 Bundle
     */
    public Bundle agreementBundle;

    /**
     * Only stores the collaborators; no request is sent until a presenter method is called.
     */
    public LoginByNoSTPresenter(Context context, UseCaseHandler useCaseHandler,
                                LoginByNoSTContract.View view) {
        this.useCaseHandler = useCaseHandler;
        this.view = view;
        this.context = context;
    }

    /**
     * Launches the marketing agreement screen when needShowMarketAgreement passes, otherwise
     * continues with the normal after-login view. The SHA-256 of userId is the preferences key
     * that needShowMarketAgreement requires, and it is deleted before the activity starts so the
     * same check does not pass again for this user. A null bundle does nothing.
     */
    @Override
    public void dealAgreementForAdvert(Bundle bundle) {
        LogX.i(TAG, "dealAgreementForAdvert", true);
        if(bundle == null) {
            return;
        }

        String userId = bundle.getString("userId");
        Context mContext = ApplicationContext.getInstance().getContext();

        if(needShowMarketAgreement(bundle)) {
            LogX.i(TAG, "delete show_market_agreement info", true);
            String userIdAfterEncrypt = Sha256Utils.sha256(userId);
            if(MarketAgreementPreferences.getInstance(mContext).containsMatketAgreementKey(userIdAfterEncrypt)) {
                MarketAgreementPreferences.getInstance(mContext).deleteMatketAgreementKey(userIdAfterEncrypt);
            }
            LogX.i(TAG, "start AgreementForAdvertActivity", true);
            startAgreementForAdvertActivity(bundle);
        } else {
            view.dealAfterGuideView(bundle);
        }
    }

    /**
     * End of every routing chain: no checks remain, so control goes straight to the view.
     */
    @Override
    public void dealWithAfterLoginJump(Bundle bundle) {
        view.dealAfterGuideView(bundle);
    }

    /**
     * Re-runs the post-login chain from the agreement step on, using currentBundle, and skips the
     * birthday check that handleLoginActiveCallback already did. The order matters: an agreement
     * update wins over phone binding, which wins over the marketing agreement. For example, if
     * agrFlags needs an update and flag also asks for phone binding, only updateAgreement runs
     * here.
     */
    @Override
    public void dealWithAgreementUpdate() {
        LogX.i(TAG, "dealWithAgreementUpdate", true);
        Bundle bundle = getCurrentBundle();
        if (null == bundle) {
            LogX.i(TAG, "bundle is null", true);
            return;
        }

        String flag = bundle.getString("agrFlags");
        String countryIsoCode = bundle.getString("countryIsoCode");
        String ageProtect = bundle.getString("flag");

        // The trailing true is passed through unchanged to the BaseUtil check; "flag" carries the
        // age and phone binding state, while "agrFlags" carries the agreement state.
        if (BaseUtil.isCommonAgreeNeedUpdate(flag, countryIsoCode, true)) {
            updateAgreement(flag, bundle);
        } else if (BaseUtil.isNeedBindSecPhone(ageProtect, false, false)) {
            dealWithBindSecPhone();
        } else if (needShowMarketAgreement(bundle)) {
            dealAgreementForAdvert(bundle);
        } else {
            view.dealAfterGuideView(bundle);
        }
    }

    /**
     * Continues the chain from the phone binding step, reading currentBundle; when binding is not
     * needed it falls through to the marketing agreement check and then to the normal jump.
     */
    @Override
    public void dealWithBindSecPhone() {
        LogX.i(TAG, "dealWithBindSecPhone", true);
        Bundle bundle = getCurrentBundle();
        if (null == bundle) {
            LogX.i(TAG, "bundle is null", true);
            return;
        }

        String agePhoneBindFlag = bundle.getString("flag");
        if (BaseUtil.isNeedBindSecPhone(agePhoneBindFlag, false, false)) {
            view.startBindSecActivity(bundle);
        } else if (needShowMarketAgreement(bundle)) {
            dealAgreementForAdvert(bundle);
        } else {
            view.dealAfterGuideView(bundle);
        }
    }

    /**
     * 获取云端时间，表示用户没有设置生日，跳转到设置生日页面
     *
     * @param bundle 用户信息Bundle
     */
    @Override
    public void dealWithSetBirthday(Bundle bundle) {
        // Fetches the server time before the birthday screen opens, because GetCloudTimeCallback
        // puts that time into the intent. siteId defaults to 0 when absent. The same bundle is
        // handed to the callback so site fields can be copied into the intent later.
        LogX.i(TAG, "dealWithSetBirthday", true);
        if (bundle == null) {
            return;
        }

        int siteId = bundle.getInt("siteId", 0);
        String siteDomain = bundle.getString("siteDomain");
        GetCloudTime getCloudTimeUseCase = new GetCloudTime();
        GetCloudTime.RequestValues requestValues = new GetCloudTime.RequestValues(
                1, siteId, siteDomain, false);
        GetCloudTimeCallback gettimeCallback = new GetCloudTimeCallback(bundle);
        useCaseHandler.execute(getCloudTimeUseCase, requestValues, gettimeCallback);
    }

    /**
     * 处理获取邮箱验证码失败后的显示页面
     *
     * @param bundle 激活未验证返回失败携带的信息
     */
    public final void dealWithGetEmailAuthCodeFailed(Bundle bundle) {
        // Turns a failed auth code request into UI. If the request reached the server and carries
        // an ErrorStatus, the code picks a tip message: 70002019, 70001104, 70001102 and 70002018
        // each map to their own string with the prompt title, and any other code uses the generic
        // data error text with title 0. For example, code 70001102 shows
        // CS_verification_email_overload_1h under CS_prompt_dialog_title.
        LogX.i(TAG, "enter dealWithGetEmailAuthCodeFailed", true);

        if (null == bundle) {
            return;
        }

        boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
        LogX.i(TAG, "dealWithGetEmailAuthCodeFailed isRequestSuccess = " + isRequestSuccess, true);

        if (isRequestSuccess) {
            ErrorStatus errorStatus = bundle.getParcelable("requestError");
            if (errorStatus != null) {
                int contentResId;
                int titleResId = R.string.CS_prompt_dialog_title;
                if (70002019 == errorStatus.getErrorCode()) {
                    contentResId = R.string.CS_email_already_verified;
                } else if (70001104 == errorStatus.getErrorCode()) {
                    contentResId = R.string.CS_verification_email_overload_24h;
                } else if (70001102 == errorStatus.getErrorCode()) {
                    contentResId = R.string.CS_verification_email_overload_1h;
                } else if (70002018 == errorStatus.getErrorCode()) {
                    contentResId = R.string.hnid_send_verify_code_fail;
                } else {
                    contentResId = R.string.CS_ERR_for_unable_get_data;
                    titleResId = 0;
                }
                view.showGetEmailAuthCodeFailTip(contentResId, titleResId);
            } else {
                bundle.putBoolean("isRequestSuccess", false);
                view.showRequestFailedDialog(bundle);
            }
        } else {
            view.showRequestFailedDialog(bundle);
        }
    }

    /**
     * 获取云端时间的回调，成功后跳转到设置生日页面
     */
    public class GetCloudTimeCallback implements UseCase.UseCaseCallback {

        /**
         * Bundle from dealWithSetBirthday; it supplies siteDomain and siteId for the birthday
         * intent, since the cloud time result does not carry them.
         */
        public Bundle siteBundle;

        public GetCloudTimeCallback(Bundle bundle) {
            this.siteBundle = bundle;
        }

        @Override
        public void onProcess(Bundle result) {
            // Progress updates are handed to CallbackDefaults rather than handled here.
            CallbackDefaults.dispatchResult(this, result);
        }

        @Override
        public void onSuccess(Bundle result) {
            // The dialog and keyboard are closed before the null check, so a null result still
            // leaves the UI unblocked, but no screen opens.
            LogX.i(TAG, "GetCloudTimeCallBack onSuccess", true);
            view.dismissProgressDialog();
            view.hideSoftKeyboard();
            if (result == null) {
                return;
            }
            String cloudTime = result.getString("KEY_CLOUDTIME");
            // The cloud time string from the result is the intent's main input; the site fields
            // are added below with siteId defaulting to 0.
            Intent intent = AccountIntentFactory.getSetLoginBirthdayIntent(cloudTime);
            intent.putExtra("siteDomain", siteBundle.
                    getString("siteDomain"));
            intent.putExtra("siteId", siteBundle
                    .getInt("siteId", 0));

            view.startActivityInView(314, intent);
        }

        @Override
        public void onError(Bundle result) {
            LogX.i(TAG, "GetCloudTimeCallBack onError", true);
            view.showRequestFailedDialog(result);
        }

    }

    /**
     * Returns the bundle saved by setCurrentBundle; null before any successful login.
     */
    public Bundle getCurrentBundle() {
        return currentBundle;
    }

    @Override
    public UserLoginData generateUserLoginDataFromSP(Bundle bundle) {
        // Builds login data from the given bundle, or, when it is null, from the inactive email
        // bundle held in HnIDMemCache. siteId is read with getInt, so it becomes 0 if the key is
        // missing, and homeZone defaults to 0 explicitly.
        LogX.i(TAG, "generateUserLoginDataFromSP", true);

        if (bundle == null) {
           /*使用非激活账号单例缓存的数据*/
            bundle = HnIDMemCache.getInstance(ApplicationContext.getInstance().
                    getContext()).getInactiveEmailBundle();
        }

        String loginName = bundle.getString("userName");
        String loginID = bundle.getString("loginID");
        int siteID = bundle.getInt("siteId");

        String siteDomain = bundle.getString("siteDomain");
        String oauthDomain = bundle.getString("oauthDomain");

        int homeZone = bundle.getInt("homeZone", 0);

        // userLoginData创建时进行数据准备
        UserLoginData userLoginData = new UserLoginData.UserLoginDataBuilder(loginName, null)
                .setReqTokenType("9")
                .setSiteID(siteID).setLoginID(loginID).setSiteDomain(siteDomain).setOauthDomain(oauthDomain).
                        setHomeZone(homeZone).build();
        return userLoginData;
    }

    @Override
    public boolean needShowMarketAgreement(Bundle bundle) {
        // All four conditions must hold: the country's marketing agreement position is 1, the
        // site's agreement ids include "10", the flow is not from OOBE, and the preferences hold
        // the SHA-256 of userId. Any miss, or a null bundle, gives false. For example, with
        // position 1, ids ["10"] and the key present, the result is still false when
        // DataAnalyseUtil reports OOBE.
        LogX.i(TAG, "needShowMarketAgreement", true);
        if(bundle == null) {
            return false;
        }
        boolean isShowMarketAgreement = false;
        String countryIsoCode = bundle.getString("countryIsoCode");
        int siteId = bundle.getInt("siteId");
        String userId = bundle.getString("userId");
        Context mContext = ApplicationContext.getInstance().getContext();

        boolean isFromOOBE = DataAnalyseUtil.isFromOOBE();
        int marketAgrFlag = SiteCountryDataManager.getInstance().
                getMarketingAgrPositionByCountryISOCode(countryIsoCode);
        if(marketAgrFlag == 1) {
            LogX.i(TAG, "marketAgrFlag:" + marketAgrFlag, true);
            ArrayList<String> agreementsId =
                    SiteCountryDataManager.getInstance().getAgreementIds(countryIsoCode, siteId);
            // userId is hashed before lookup because the preferences are keyed by its SHA-256, the
            // same form used when the key is deleted.
            String userIdAfterEncrypt = Sha256Utils.sha256(userId);
            boolean contains = MarketAgreementPreferences.getInstance(mContext)
                    .containsMatketAgreementKey(userIdAfterEncrypt);

            if(agreementsId.contains("10") && !isFromOOBE && contains) {
                isShowMarketAgreement = true;
            }
        }
        return isShowMarketAgreement;
    }

    @Override
    public void saveBirthdayData() {
        // Saves the cached account only when the login result asked for it through
        // setLoginBirthdayNeedSaveAccount; isFromChooseAccount is forwarded to saveHnAccount. It
        // reads currentBundle, so it does nothing before a successful login.
        LogX.i(TAG, "saveBirthdayData", true);
        Bundle bundle = getCurrentBundle();
        if (null == bundle) {
            LogX.i(TAG, "bundle is null", true);
            return;
        }

        boolean isSetBirthdayNeedSaveAccount = bundle.getBoolean("setLoginBirthdayNeedSaveAccount");
        boolean isFromChoosingAccount = bundle.getBoolean("isFromChooseAccount");
        LogX.i(TAG, "isSetBirthdayNeedSaveAccount=" + isSetBirthdayNeedSaveAccount +
                ",isFromChoosingAccount=" + isFromChoosingAccount, true);
        if (isSetBirthdayNeedSaveAccount) {
            // The account is read from the cache obtained with context, but saved through the
            // cache obtained with the application context.
            HnAccount saveHnAccount = HnIDMemCache.getInstance(context).getCachedHnAccount();
            HnIDMemCache.getInstance(context.getApplicationContext()).saveHnAccount(saveHnAccount,
                    isFromChoosingAccount);
        }
    }

    @Override
    public void startAgreementForAdvertActivity(Bundle bundle) {
        // Opens AgreementForAdvertActivity with the whole bundle as extras plus a source marker. A
        // fresh transID is written into the caller's bundle itself, so the caller sees that key
        // afterwards; a null bundle is not checked here.
        LogX.i(TAG, "startAgreementForAdvertActivity", true);
        Intent intent = new Intent();
        Context mContext = ApplicationContext.getInstance().getContext();
        intent.setClassName(mContext, AgreementForAdvertActivity.class.getName());
        intent.putExtra("to_agreementAdvertActivity_source", "isFromEmailCenter");
        String transID = BaseUtil.createNewTransID(mContext);

        bundle.putString("transID", transID);
        intent.putExtras(bundle);
        view.startActivityInView(8002, intent);
    }

    @Override
    public void getEmailAuthCode(String emailAddress, UserLoginData userLoginData) {
        // Requests an email verification code for the user in userLoginData and opens the
        // verification screen on success. A null userLoginData only logs and returns, and then no
        // progress state is changed.
        LogX.i(TAG, "enter getEmailAuthCode", true);

        if (userLoginData == null) {
            LogX.e(TAG, "userLoginData is null", true);
            return;
        }

        String siteDomain = userLoginData.getSiteDomain();
        GetAuthCode getQuotaUseCase;

        // With a non-empty siteDomain the five-argument GetAuthCode constructor receives the
        // domain; otherwise the four-argument one is used. The user name is passed twice, as in
        // both calls.
        if (!TextUtils.isEmpty(siteDomain)) {
            getQuotaUseCase = new GetAuthCode(
                    userLoginData.getUserName(), userLoginData.getSiteID(), "7",
                    userLoginData.getUserName(), siteDomain);
        } else {
            getQuotaUseCase = new GetAuthCode(
                    userLoginData.getUserName(), userLoginData.getSiteID(), "7",
                    userLoginData.getUserName());
        }

        GetAuthCode.RequestValues getQuotaRequestValues =
                new GetAuthCode.RequestValues(emailAddress, userLoginData.getUserName(), "1", "5", true);

        useCaseHandler.execute(getQuotaUseCase, getQuotaRequestValues,
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onProcess(Bundle result) {
                        CallbackDefaults.dispatchResult(this, result);
                    }

                    @Override
                    public void onSuccess(Bundle result) {
                        // The success report is sent before the verify screen starts, and the
                        // progress bar is hidden last.
                        LogX.i(TAG, "get Email Auth Code onSuccess", true);
                        view.startReport("HNID_UNACTIVE_ACCOUNT_CENTER_GET_AUTH_CODE_SUCCESS");
                        view.startVerifyEmailCodeActivity(userLoginData);
                        view.showProgressBarLoading(false);
                    }

                    @Override
                    public void onError(Bundle result) {
                        LogX.i(TAG, "get Email Auth Code onFailed", true);
                        // The progress bar is hidden before the null check, so the loading state
                        // ends even when there is no result to read.
                        view.showProgressBarLoading(false);

                        if (null == result) {
                            LogX.i(TAG, "bundle is null", true);
                            return;
                        }

                        ErrorStatus errorStatus = result.getParcelable("requestError");
                        // The report gets an empty code when no ErrorStatus is present, otherwise
                        // the numeric code as text, for example "70001104".
                        String errCode = "";

                        if (errorStatus != null) {
                            errCode = String.valueOf(errorStatus.getErrorCode());
                        }

                        view.startReport("HNID_UNACTIVE_ACCOUNT_CENTER_GET_AUTH_CODE_ERROR", errCode);
                        dealWithGetEmailAuthCodeFailed(result);
                    }
                });
    }

    /**
     * 查询用户协议，成功后跳转到协议更新页面
     */
    public final void getUserAgrs(Bundle inputBundle, String userId, HnAccount hnAccount, String agrFlags) {
        // Queries the user's agreements and opens the agreement update screen with the merged
        // data. An empty userId or a null inputBundle stops before any request is sent. The
        // account is attached to the task with addHnAccount, and the domain comes from
        // setRequestDomain.
        LogX.w(TAG, "getUserAgrs", true);
        if (TextUtils.isEmpty(userId)) {
            LogX.w(TAG, "userId is null ", true);
            return;
        }
        if (inputBundle == null) {
            LogX.w(TAG, "inputBundle is null ", true);
            return;
        }
        GetUserAgrsRequest request = new GetUserAgrsRequest(userId);
        setRequestDomain(request, inputBundle, hnAccount);
        RequestAgent.get(context).addTask(new RequestTask.Builder(context, request, new RequestCallback(context) {
            // Computed once when the callback is created, from the agrFlags passed in, not from
            // the server reply.
            public boolean needAdvertAgreeStatus = UpdateAgreeEngine.isAdvertInclude(agrFlags);

            @Override
            public void onFail(Bundle bundle) {
                LogX.i(TAG, "getUserAgrs onFail", true);
                view.showRequestFailedDialog(bundle);
            }

            @Override
            public void onSuccess(Bundle bundle) {
                LogX.w(TAG, "getUserAgrs onSuccess()", true);
                view.dismissProgressDialog();
                // agreementBundle is reused across calls, so it is emptied first to keep keys from
                // an earlier query out of this one.
                if (agreementBundle != null) {
                    agreementBundle.clear();
                } else {
                    agreementBundle = new Bundle();
                }
                ArrayList userAgrs = bundle.getParcelableArrayList("useragrs");
                if (agrFlags == null) {
                    LogX.w(TAG, "argFlags is null ", true);
                    return;
                }
                // inputBundle goes in first and the server reply second, so a key present in both
                // keeps the server value.
                agreementBundle.putAll(inputBundle);
                agreementBundle.putAll(bundle);
                if (needAdvertAgreeStatus) {
                    String advertAgreeStatus = Agreement.getAdvertAgreeStatus(userAgrs);
                    // If the agreements carry no advert status, the country default from hnAccount
                    // is used. For example, an empty status with a default of "1" stores "1" under
                    // keyAdvertAgreeStatus.
                    String agreeStatus = TextUtils.isEmpty(advertAgreeStatus)
                            ? SiteCountryDataManager.getInstance().getDefaultAdvertState(hnAccount.getIsoCountryCode())
                            : advertAgreeStatus;
                    agreementBundle.putString("keyAdvertAgreeStatus", agreeStatus);
                }
                view.startUpdateAgreementActivity(false, agreementBundle, 315);
            }
        }).addHnAccount(hnAccount).build());
    }

    /**
     * 需要更新协议时，已登录的账号先移除，再查询用户协议
     */
    public void updateAgreement(String agrFlags, Bundle bundle) {
        // Clears the marketing agreement key for this user, then queries agreements. If the
        // account is already logged in, it is removed first and the query runs from afterRemoved,
        // so the query never overlaps the logged-in account. A null bundle does nothing.
        LogX.i(TAG, "needUpdateAgreement", true);
        if (bundle == null) {
            return;
        }
        HnAccount hnAccount = HnAccount.buildHnAccount(bundle);
        IHnAccountManager accountManager = HnAccountManagerBuilder.getInstance(this.context);
        String userName = bundle.getString("userName");
        boolean accountAlreadyLogin = accountManager.isAccountAlreadyLogin(this.context, userName);
        LogX.i(TAG, "delete show_market_agreement info", true);
        String userId = bundle.getString("userId");
        String userIdAfterEncrypt = Sha256Utils.sha256(userId);
        if (MarketAgreementPreferences.getInstance(this.context).containsMatketAgreementKey(userIdAfterEncrypt)) {
            MarketAgreementPreferences.getInstance(this.context).deleteMatketAgreementKey(userIdAfterEncrypt);
        }
        if (!accountAlreadyLogin) {
            getUserAgrs(bundle, userId, hnAccount, agrFlags);
        } else {
            // The remove-account broadcast is turned off before removal starts, so this removal is
            // not announced as a normal logout.
            BaseUtil.setSendRemoveAccountBroadcast(this.context, false);
            HnIDAccountRemoveCallback removeCallback = new HnIDAccountRemoveCallback(this.context, true, false) {
                @Override
                public void afterRemoved() {
                    // userId is read from the bundle again when removal finishes, and the
                    // hnAccount built before removal is passed on.
                    String removedUserId = bundle.getString("userId");
                    getUserAgrs(bundle, removedUserId, hnAccount, agrFlags);
                }
            };
            accountManager.removeAccount(this.context, userName, null, removeCallback);
        }
    }

    /**
     * Applies the site to the agreement request. The siteDomain from the bundle is used only when
     * it is non-empty and the flow is not from choose-account; otherwise only the account's site
     * id is set. A null bundle leaves the request unchanged.
     */
    public final void setRequestDomain(GetUserAgrsRequest request, Bundle bundle, HnAccount hnAccount) {
        LogX.i(TAG, "setRequestDomain start.", true);
        if (bundle == null) {
            return;
        }
        boolean isFromChooseAccount = bundle.getBoolean("isFromChooseAccount");
        String siteDomain = bundle.getString("siteDomain");
        if (isFromChooseAccount) {
            request.setFromChooseAccount(true);
        }
        if (!TextUtils.isEmpty(siteDomain) && !isFromChooseAccount) {
            request.setGlobalSiteId(hnAccount.getSiteIdByAccount(), siteDomain);
        } else {
            request.setGlobalSiteId(hnAccount.getSiteIdByAccount());
        }
    }

    @Override
    public void userLoginByNoActiveST(UserLoginData userLoginData, AuthData authData, String tgc, String loginID, String callType) {
        // callType picks the progress UI: onCreate or clickNotification show a dialog with the
        // loading text, onClick shows the inline progress bar, turnVerify shows a dialog with the
        // logging-in text, and anything else shows the default dialog. The match here is
        // case-sensitive, while LoginByNoSTCallback compares turnVerify ignoring case.
        LogX.i(TAG, "userLoginByNoActiveST, callType=" + callType, true);

        if ("onCreate".equals(callType)
                || "clickNotification".equals(callType)) {
            view.showProgressDialog(
                    context.getString(R.string.CloudSetting_loading));
        } else if ("onClick".equals(callType)) {
            view.showProgressBarLoading(true);
        } else {
            if ("turnVerify".equals(callType)) {
                view.showProgressDialog(context.getString(R.string.CS_logining_message));
            } else {
                view.showProgressDialog();
            }
        }

        LoginByNoActiveTokenUseCase.RequestValues.RequestValuesBuilder builder =
                new LoginByNoActiveTokenUseCase.RequestValues.RequestValuesBuilder(userLoginData, tgc);
        builder.setAuthData(authData);
        // Extra HTTP parameters are taken from the view each time a request is built, so the
        // request reflects the current screen.
        builder.setExtraParams(view.getHttpRequestExtraParams());
        LoginByNoActiveTokenUseCase.RequestValues requestValues = builder.build();

        // The callback keeps callType and userLoginData so its reports and unverified handling can
        // tell which entry point started the login.
        loginCallback = new LoginByNoSTCallback(context, this, view, userLoginData, callType);
        useCaseHandler.execute(new LoginByNoActiveTokenUseCase(), requestValues,
                new RequestUseCaseCallback(loginCallback));
    }

    /**
     * 未激活账户无ST登录后的接口回调
     */
    public class LoginByNoSTCallback extends RequestCallback {

        /**
         * Same view as the outer presenter's; kept so the callback can be handed another presenter
         * and view pair.
         */
        public LoginByNoSTContract.View view;

        public LoginByNoSTPresenter presenter;

        public UserLoginData userLoginData;

        public String callType;

        public LoginByNoSTCallback(Context context, LoginByNoSTPresenter presenter,
                                   LoginByNoSTContract.View view, UserLoginData userLoginData,
                                   String callType) {
            super(context);
            this.view = view;
            this.presenter = presenter;
            this.userLoginData = userLoginData;
            this.callType = callType;
        }

        /**
         * Both progress indicators are cleared first, since callType may have shown either one. A
         * null result stops after that; otherwise the report name depends on whether callType is
         * turnVerify, and then the post-login routing runs.
         */
        @Override
        public void onSuccess(Bundle result) {
            LogX.i(CALLBACK_TAG, "LoginByNoSTCallback onSuccess()", true);
            view.showProgressBarLoading(false);
            view.dismissProgressDialog();
            if (result == null) {
                LogX.i(CALLBACK_TAG, "bundle is null", true);
                return;
            }

            if ("turnVerify".equalsIgnoreCase(callType)) {
                view.startReport("HNID_REGISTER_EMAIL_AUTH_CODE_LOGIN_SUCCESS");
            } else {
                view.startReport("HNID_UNACTIVE_ACCOUNT_CENTER_LOGIN_SUCCESS");
            }
            view.dealWithUnVerifiedView(false);
            handleLoginActiveCallback(result);
        }

        public final void handleLoginActiveCallback(Bundle bundle) {
            // Saves the result as currentBundle before routing, because the agreement and phone
            // steps reread it through getCurrentBundle. The checks run in order and only the first
            // match acts: birthday, common agreement update, phone binding, marketing agreement,
            // then the after-login jump. For example, a flag that needs both a birthday and phone
            // binding opens only the birthday flow.
            LogX.i(CALLBACK_TAG, "loginActiveCallback", true);
            if (null == bundle) {
                return;
            }

            /*从UI缓存数据*/
            LoginByNoSTPresenter.this.setCurrentBundle(bundle);
            String flag = bundle.getString("agrFlags");
            String countryIsoCode = bundle.getString("countryIsoCode");
            String agePhoneBindFlag = bundle.getString("flag");
            LogX.i(CALLBACK_TAG, "loginActiveCallback flag=" + agePhoneBindFlag, true);

            if (BaseUtil.isNeedSetBirthday(agePhoneBindFlag)) {
                presenter.dealWithSetBirthday(bundle);
            } else if (BaseUtil.isCommonAgreeNeedUpdate(flag, countryIsoCode, true)) {
                presenter.dealWithAgreementUpdate();
            } else if (BaseUtil.isNeedBindSecPhone(agePhoneBindFlag, false, false)) {
                view.startBindSecActivity(bundle);
            } else if (presenter.needShowMarketAgreement(bundle)) {
                presenter.dealAgreementForAdvert(bundle);
            } else {
                presenter.dealWithAfterLoginJump(bundle);
            }
        }

        @Override
        public void onFail(Bundle bundle) {
            LogX.i(CALLBACK_TAG, "LoginByNoSTCallback onFail()", true);
            view.dismissProgressDialog();

            if (null == bundle) {
                LogX.i(CALLBACK_TAG, "bundle is null", true);
                view.showProgressBarLoading(false);
                return;
            }

            ErrorStatus errorStatus = bundle.getParcelable("requestError");
            // The report carries an empty code when there is no ErrorStatus.
            String errCode = "";

            if (errorStatus != null) {
                errCode = String.valueOf(errorStatus.getErrorCode());
            }

            if ("turnVerify".equalsIgnoreCase(callType)) {
                view.startReport("HNID_REGISTER_EMAIL_AUTH_CODE_LOGIN_FAIL", errCode);
            } else {
                view.startReport("HNID_UNACTIVE_ACCOUNT_CENTER_LOGIN_FAIL", errCode);
            }
            dealWithInquireUserStateFailed(bundle);
        }

        /**
         * 根据失败后返回的error code展示失败原因
         */
        public final void dealWithInquireUserStateFailed(Bundle bundle) {
            // Maps a login failure to UI. When the server answered with an ErrorStatus, 70002071
            // goes to the unactivated-email handling, 70002001 shows the failure dialog and then
            // clears the cached inactive bundle and closes the screen, 70001206 shows the
            // unsupported-area flow, and 4050 clears the cache and closes the screen without a
            // dialog. Any other code, or a missing status, falls through to the generic failure
            // dialog.
            LogX.i(CALLBACK_TAG, "dealWithInquireUserStateFromServerFailed", true);
            if (null == bundle) {
                return;
            }

            boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
            LogX.i(CALLBACK_TAG, "dealWithInquireUserStateFromServerFailed " +
                    "isRequestSuccess = " + isRequestSuccess, true);
            if (isRequestSuccess) {
                view.dismissProgressDialog();
                ErrorStatus errorStatus = bundle.getParcelable("requestError");

                if (errorStatus != null) {
                    int errorCode = errorStatus.getErrorCode();

                    if (70002071 == errorCode) {
                        dealWithEmailNoActive(bundle);
                        return;
                    } else if (errorCode == 70002001) {
                        view.showProgressBarLoading(false);
                        // The flag is set to false before the dialog reads this bundle, so it
                        // shows the generic failure form.
                        bundle.putBoolean("isRequestSuccess", false);
                        view.showRequestFailedDialog(bundle);
                        HnIDMemCache.getInstance(mContext).safeRemoveInactiveEmailBundle();
                        view.finish();
                        return;
                    } else if (errorCode == 70001206) {
                        view.showProgressBarLoading(false);
                        LogX.i(CALLBACK_TAG, "dealNotSupportArea", true);
                        view.processUserNotSupportArea();
                        return;
                    } else if (errorStatus.getErrorCode() == 4050) {
                        LogX.i(CALLBACK_TAG, "ST Invalid error", true);
                        /*ST过期情况下，清空之前保存的非激活账号*/
                        HnIDMemCache.getInstance(mContext).safeRemoveInactiveEmailBundle();
                        view.finish();
                        return;
                    }
                }
                // Fallback for codes not matched above and for a success flag without ErrorStatus.
                view.showProgressBarLoading(false);
                bundle.putBoolean("isRequestSuccess", false);
                view.showRequestFailedDialog(bundle);
            } else {
                view.showProgressBarLoading(false);
                view.showRequestFailedDialog(bundle);
            }
        }

        /**
         * 处理邮箱账号未激活的情况
         */
        public final void dealWithEmailNoActive(Bundle bundle) {
            // Reads acctExpireTime from the otherInfo JSON. If parsing fails for any reason,
            // accExpireTime stays null, and isAccountExpired treats null as expired, which clears
            // the cache and shows the expired view. Otherwise the temporary token values are
            // refreshed and the view gets the unverified flow with the original callType and login
            // data.
            LogX.i(CALLBACK_TAG, "dealWithEmailNoActive", true);

            if (null == bundle) {
                return;
            }

            String otherInfo = bundle.getString("otherInfo");
            Long accExpireTime = null;

            try {
                JSONObject joOtherInfo = new JSONObject(otherInfo);
                accExpireTime = joOtherInfo.getLong("acctExpireTime");
            } catch (JSONException e) {
                LogX.i(CALLBACK_TAG, "no acctExpireTime or tmpST", true);
            } catch (Exception e) {
                LogX.i(CALLBACK_TAG, "Exception", true);
            }

            if (isAccountExpired(accExpireTime)) {
                LogX.i(CALLBACK_TAG, "account is not activated and expired.", true);
                HnIDMemCache.getInstance(mContext).safeRemoveInactiveEmailBundle();
                view.showProgressBarLoading(false);
                view.dealWithLoginByNoActiveSTExpired();
            } else {
                LogX.i(CALLBACK_TAG, "account is not activated and not expired.", true);
                updateTempTokenTTL(bundle);
                view.dealWithLoginByNoActiveSTUnVerify(callType, userLoginData);
            }
        }

        /**
         * 判断账号是否过期
         *
         * @param accExpireTime 账号过期时间
         * @return true:账号已过期或者拿不到过期时间字段；false:账号未过期
         */
        public final boolean isAccountExpired(Long accExpireTime) {
            // Returns true when the expiry time is missing, or when the current time in
            // milliseconds is equal to or later than it. For example, with now = 1000 and expiry =
            // 2000, compareTo gives -1, so the result is false; with now = 2000, it gives 0, so
            // the result is true.
            LogX.i(CALLBACK_TAG, "isAccountExpire", true);

            if (null == accExpireTime) {
                LogX.i(CALLBACK_TAG, "accExpireTime is null.", true);
                return true;
            }

            return -1 != Long.valueOf(System.currentTimeMillis()).compareTo(accExpireTime);
        }

        /**
         * Copies acctExpireTime into the cached inactive email bundle as tgcTTL, and tmpST as tgc,
         * each only when present and non-empty. A missing or empty otherInfo returns before any
         * change. infoBundle holds both values once both are found, and each update call names the
         * single key to take from it. A JSON failure is logged, and whatever update already ran is
         * kept.
         */
        public final void updateTempTokenTTL(Bundle bundle) {
            LogX.i(CALLBACK_TAG, "enter updateTempTokenTTL", true);
            if (null == bundle) {
                return;
            }
            String acctExpireTime = "";
            String tmpST = "";
            String otherInfo = bundle.getString("otherInfo");

            if (TextUtils.isEmpty(otherInfo)) {
                LogX.i(CALLBACK_TAG, "no otherInfo", true);
                return;
            }

            try {
                JSONObject joOtherInfo = new JSONObject(otherInfo);
                Bundle infoBundle = new Bundle();

                if (joOtherInfo.has("acctExpireTime")) {
                    acctExpireTime = joOtherInfo.getString("acctExpireTime");

                    if (!TextUtils.isEmpty(acctExpireTime)) {
                        infoBundle.putString("tgcTTL", acctExpireTime);
                        ApplicationContext context = ApplicationContext.getInstance();
                        HnIDMemCache.getInstance(context.getContext())
                                .safeUpdateInactiveEmailBundleByKey(infoBundle,
                                        "tgcTTL");
                    }
                }

                if (joOtherInfo.has("tmpST")) {
                    tmpST = joOtherInfo.getString("tmpST");
                    if (!TextUtils.isEmpty(tmpST)) {
                        infoBundle.putString("tgc", tmpST);
                        ApplicationContext context = ApplicationContext.getInstance();
                        HnIDMemCache.getInstance(context.getContext()).
                                safeUpdateInactiveEmailBundleByKey(infoBundle, "tgc");
                    }
                }
            } catch (JSONException e) {
                LogX.i(CALLBACK_TAG, "no acctExpireTime or tmpST", true);
            } catch (Exception e) {
                LogX.i(CALLBACK_TAG, "Exception", true);
            }

            // The final log runs on every path that got past the otherInfo check, including after
            // a caught exception, and records only whether tmpST was found.
            LogX.i(CALLBACK_TAG, "user is not activated, acctExpireTime=" + acctExpireTime +
                    " has tmpST: " + !TextUtils.isEmpty(tmpST), false);
        }
    }

    /**
     * Called from handleLoginActiveCallback with each successful login result. It replaces the
     * previous bundle, so later agreement, phone and birthday steps work on the newest login.
     */
    public void setCurrentBundle(Bundle bundle) {
        this.currentBundle = bundle;
    }

}
