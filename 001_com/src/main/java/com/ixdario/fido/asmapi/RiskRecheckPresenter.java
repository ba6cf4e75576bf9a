/*
 * Drives the two-factor risk recheck screen. It picks the factor to show from saved state or the
 * intent, logs in with an SMS code through LoginBySMSCase, and then routes the result through
 * birthday setup, agreement update checks, account saving and finishing. Use cases run on a
 * thread-pool UseCaseHandler and report back through callbacks that call the TwoFactorView. State
 * shared across steps lives in fields: restoreTwoFactorModel sets loginFromOneKey and
 * callingPackage, pendingBirthdayBundle holds the login result while cloud time and birthday are
 * handled, and cachedBundle keeps it during an agreement update so onBackUpdateAgreement can
 * finish later.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.model.http.request.HttpRequestExtraParams;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.FileUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.LoginLevelUtils;
import com.hihonor.hnid.common.util.SiteCountryUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.riskrecheck.TwoFactorModel;
import com.hihonor.hnid20.usecase.BindThird2AcctCase;
import com.hihonor.hnid20.usecase.GetCloudTime;
import com.hihonor.hnid20.usecase.login.LoginBySMSCase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RiskRecheckPresenter extends AbstractAccountRequest {
    private static final String TAG = "RiskRecheckPresenter";

    /**
     * Receives every progress, error and navigation call from this presenter and its callbacks;
     * set once in the constructor.
     */
    public TwoFactorView view;
    public String analyticsTag;
    public String analyticsType;
    public String analyticsAccount;
    public String analyticsScene;
    public UseCaseHandler useCaseHandler;

    /**
     * Set by restoreTwoFactorModel from the intent. When true, error 70001106 only dismisses the
     * dialog instead of showing the failure dialog.
     */
    public boolean loginFromOneKey;
    /**
     * Sent as the source app name with the SMS login and bind requests, and used in analytics. It
     * keeps its previous value, null at first, when restoreTwoFactorModel gets no intent.
     */
    public String callingPackage;
    /**
     * Receives the login result through putAll when an agreement update is needed, so
     * onBackUpdateAgreement can finish with it; nothing here removes entries.
     */
    public Bundle cachedBundle = new Bundle();
    public AgreementHelper childAgreementHelper;

    /**
     * Bundle kept while the birthday is being set.
     */
    public Bundle pendingBirthdayBundle;

    /**
     * <br/>Class description:constructor, init the view and useCaseHandler
     *
     * @param account
     * @param view
     */
    public RiskRecheckPresenter(HnAccount account, TwoFactorView view, String analyticsScence, String analyticsTag,
                                String analyticsType, String analyticsAccount) {
        super(account);
        this.view = view;
        // Use cases started from this presenter run on the shared thread pool scheduler instead of
        // the calling thread.
        this.useCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        this.analyticsTag = analyticsTag;
        this.analyticsType = analyticsType;
        this.analyticsAccount = analyticsAccount;
        this.analyticsScene = analyticsScence;
        // The agreement helper reports to the same view that this presenter drives.
        this.childAgreementHelper = new AgreementHelper(view);
    }

    @Override
    public void resume() {

    }

    @Override
    public void init(Intent paramIntent) {
        // do nothing
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // do nothing
    }

    /**
     * <br/>Class description:Restore the TwoFactorModel from the saved data.
     *
     * @param savedInstanceState
     */
    public void restoreTwoFactorModel(Intent intent, Bundle savedInstanceState) {
        TwoFactorModel twoFacotrModel = null;
        // Saved state wins over the intent, so a recreated screen shows the factor it had rather
        // than the one first passed in.
        if (savedInstanceState != null) {
            // Restore the TwoFactorModel that was saved in onSaveInstanceState
            twoFacotrModel = (TwoFactorModel) savedInstanceState.get("KEY_ONSAVEINSTANCE_CURRENT_TWOFACTORMODEL");
        } else {
            // Get the TwoFactorModel from the intent
            if (null != intent && null != intent.getExtras()) {
                twoFacotrModel = (TwoFactorModel) intent.getExtras().get("FLAG_TWOFACTOR_DATA");
            }
        }
        // Show current TwoFactorModel
        if (null != twoFacotrModel) {
            // For factor type "4" the model is replaced by the first sorted emergency contact.
            // When there are none it becomes null, and handleTwoFactor is still called with that
            // null.
            if ("4".equals(twoFacotrModel.getFactorType())) {
                ArrayList<TwoFactorModel> emergencyList = TwoFactorCollectionHelper.getInstance()
                        .sortEmergencyContacts();
                twoFacotrModel = emergencyList.size() > 0 ? emergencyList.get(0) : null;
            }
            view.handleTwoFactor(twoFacotrModel);
        }
        // Without an intent, loginFromOneKey resets to false and callingPackage keeps its prior
        // value.
        if (null != intent) {
            loginFromOneKey = intent.getBooleanExtra("loginFromOneKeyLoginOrRegister", false);
            callingPackage = intent.getStringExtra("callingpackage");
        } else {
            loginFromOneKey = false;
        }
    }

    /**
     * <br/>Class description:Shows the list of two factor accounts for the given factor type.
     *
     * @param flag
     */
    public void showTwoFactorAccounts(String flag) {
        List<TwoFactorModel> list = null;
        // Only flag "-1" (the helper's full model list) and flag "4" (sorted emergency contacts)
        // produce a list. Any other flag, or an empty list, shows nothing.
        if ("-1".equals(flag)) {
            list = TwoFactorCollectionHelper.getInstance()
                    .getTwoFactorModels();
        } else if ("4".equals(flag)) {
            list = TwoFactorCollectionHelper.getInstance()
                    .sortEmergencyContacts();
        }

        if (null != list && list.size() > 0) {
            view.showTwoFactorList(list);
        }
    }

    /**
     * <br/>Class description:Gets whether the login was started from one-key login or registration.
     *
     * @return
     */
    public boolean isLoginFromOneKey() {
        return loginFromOneKey;
    }

    /**
     * <br/>Class description:Verification Code Login
     *
     * @param twoFactorModel
     * @param smsKey
     */
    public void loginBySmsCode(final TwoFactorModel twoFactorModel, String smsKey) {
        // The request values come from TwoFactorCollectionHelper and are not built here. They must
        // already be cached there, or the login is skipped with only a log line.
        LoginBySMSCase.RequestValues requestValues = TwoFactorCollectionHelper.getInstance()
                .getRequestValues();
        if (null == requestValues || null == twoFactorModel) {
            LogX.e(TAG, "SMSRequestValuesCache null", true);
            return;
        }
        // Every return after this point must dismiss the progress dialog, which is why the check
        // below dismisses it before returning.
        view.showProgressDialog();

        final LoginBySMSCase loginBySMSCase = new LoginBySMSCase();
        if (TextUtils.isEmpty(twoFactorModel.getFactorType()) || TextUtils.isEmpty(smsKey)) {
            view.dismissProgressDialog();
            LogX.e(TAG, "twoFactorType || twoFactorValue  null", true);
            return;
        }
        requestValues.setTwoFactorType(twoFactorModel.getFactorType());
        requestValues.setTwoFactorValue(smsKey);
        requestValues.setThirdLogin(view.isActive());
        requestValues.setExtraParams(new HttpRequestExtraParams.Builder()
                .addSrcAppName(callingPackage)
                .build());
        useCaseHandler.execute(loginBySMSCase, requestValues, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i(TAG, "loginBySMSCase onSuccess", true);

                HiAnalyticsUtil.getInstance()
                        .onLoginBySMSReport(analyticsTag, analyticsScene,
                                AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), callingPackage), false, analyticsAccount);
                view.dismissProgressDialog();
                // The result's "flag" decides the path: the birthday flow, which first fetches
                // cloud time, or straight to onLoginBySMSSuccess.
                if (BaseUtil.isNeedSetBirthdayLoginBySMS(bundle.getString("flag"))) {
                    LogX.i(TAG, "need set birthday", true);
                    dealSetBirthday(bundle);
                } else {
                    onLoginBySMSSuccess(bundle);
                }
            }

            @Override
            public void onError(Bundle bundle) {
                LogX.i(TAG, "loginBySMSCase onError", true);
                // Failures go through handleLoginBySmsResult, which also dismisses the progress
                // dialog.
                handleLoginBySmsResult(bundle, twoFactorModel);
            }

            @Override
            public void onProcess(Bundle bundle) {
                // Progress updates are passed on to CallbackDefaults.dispatchResult with this
                // callback.
                CallbackDefaults.dispatchResult(this, bundle);
            }
        });
    }

    /**
     * after set birthday，clear cache set login success
     */
    public void continueLoginAfterBirthday() {
        // Resumes with the bundle kept by dealSetBirthday. If none was kept, onLoginBySMSSuccess
        // stops at its null check.
        onLoginBySMSSuccess(pendingBirthdayBundle);
    }

    /**
     * Starts the child agreement update when it is needed.
     *
     * @param isNeedUpdateAgreement:If necessary for child agreement -> true
     */
    public void handleChildAgreementResult(boolean isNeedUpdateAgreement, Bundle bundle) {
        // Nothing happens when no update is needed or the bundle is null. The token is read from
        // the "password" key and the user id from "guardianUserid".
        if (isNeedUpdateAgreement && bundle != null) {
            String authToken = bundle.getString("password");
            String userIdKey = bundle.getString("guardianUserid");
            view.startUpdateChildAgreementActivity(childAgreementHelper.getAgreementBundle(), authToken, userIdKey);
        }
    }

    /**
     * Continues the login after the SMS verification succeeded.
     */
    public final void onLoginBySMSSuccess(Bundle bundle) {
        LogX.i(TAG, "onLoginBySMSSuccess", true);
        if (bundle == null) {
            return;
        }
        // When the birthday flow asks for it, the cached account is saved before the agreement
        // check.
        boolean isSetBirthdayNeedSaveAccount = bundle.getBoolean("setLoginBirthdayNeedSaveAccount");
        if (isSetBirthdayNeedSaveAccount) {
            LogX.i(TAG, "isSetBirthdayNeedSaveAccount:" + isSetBirthdayNeedSaveAccount, true);
            HnAccount tempAccount = HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).getCachedHnAccount();
            HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).saveHnAccount(tempAccount, false);
        }
        String userId = bundle.getString("userId");
        String flag = bundle.getString("agrFlags");
        String countryIsoCode = bundle.getString("countryIsoCode");
        HnAccount account = HnAccount.buildHnAccount(bundle);
        boolean isNeedUpdate = BaseUtil.isCommonAgreeNeedUpdate(flag, countryIsoCode, true);
        // When the common agreement needs an update, the result is kept in cachedBundle for
        // onBackUpdateAgreement and the helper checks agreements. Otherwise an active view gets
        // the result directly, and an inactive one finishes the login here.
        if (isNeedUpdate) {
            cachedBundle.putAll(bundle);
            childAgreementHelper.checkAgreementUpdate(bundle, userId, view.getSiteId(), view.getSiteDomain(), account);
        } else {
            if (view.isActive()) {
                view.onRecheckResult(bundle);
            } else {
                finishLoginIfHasAccount(bundle);
            }
        }
    }

    /**
     * Handles a failed SMS login. The progress dialog is dismissed first on every path, including
     * a null bundle.
     */
    public final void handleLoginBySmsResult(Bundle bundle, TwoFactorModel twoFactorModel) {
        view.dismissProgressDialog();
        if (null == bundle) {
            return;
        }
        // An ErrorStatus is read only when "isRequestSuccess" is true; otherwise the bundle goes
        // straight to the failure dialog.
        if (bundle.getBoolean("isRequestSuccess", false)) {
            ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
            HiAnalyticsUtil.getInstance()
                    .onLoginBySMSReport(analyticsType, analyticsScene,
                            AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), callingPackage), false,
                            analyticsAccount, (null == errorStatus) ? null : String.valueOf(errorStatus.getErrorCode()));
            // With no ErrorStatus only the analytics report is sent, and no dialog appears.
            if (null != errorStatus) {
                int errorCode = errorStatus.getErrorCode();
                LogX.w(TAG, "loginBySMSCase onError, errorCode is: " + errorCode, true);
                switch (errorCode) {
                    // For these four codes the error reason is parsed as JSON. For example, a
                    // reason of {"leftTimes":2} sets leftTimes to 2 on the model and on the
                    // helper's matching models. If parsing fails, the model is shown unchanged.
                    case 70010001:
                    case 70010002:
                    case 70010003:
                    case 70010004:
                        try {
                            JSONObject jsonObject = new JSONObject(errorStatus.getErrorReason());
                            int leftTimes = jsonObject.getInt("leftTimes");
                            twoFactorModel.setLeftTimes(leftTimes);
                            TwoFactorCollectionHelper.getInstance()
                                    .updateMatchingModels(twoFactorModel);
                        } catch (JSONException e) {
                            LogX.i(TAG, "no leftTimes", true);
                        }
                        view.showTwoFactor(twoFactorModel);
                        break;
                    // These codes only reload the page.
                    case 70002039:
                    case 70002040:
                    case 70008804:
                        view.refreshPage();
                        break;
                    // This code depends on loginFromOneKey, through handleCommonError.
                    case 70001106:
                        handleCommonError(bundle);
                        break;
                    default:
                        // Any other code sets the flag to false before the generic failure dialog
                        // is shown.
                        bundle.putBoolean("isRequestSuccess", false);
                        view.showRequestFailedDialog(bundle);
                        break;
                }

            }
        } else {
            view.showRequestFailedDialog(bundle);
        }
    }

    public final void handleCommonError(Bundle bundle) {
        // One-key logins only close the dialog. Other logins get the failure dialog, with
        // isRequestSuccess set to false.
        if (loginFromOneKey) {
            view.dismissDialog();
        } else {
            bundle.putBoolean("isRequestSuccess", false);
            view.showRequestFailedDialog(bundle);
        }
    }

    public final void dealSetBirthday(Bundle extras) {
        LogX.i(TAG, "dealSetBirthday", true);
        // The login result is kept so that CloudTimeCallback and continueLoginAfterBirthday can
        // use it after the asynchronous time request.
        pendingBirthdayBundle = extras;
        int siteId = extras.getInt("siteId");
        GetCloudTime getCloudTime = new GetCloudTime();
        GetCloudTime.RequestValues requestValues = new GetCloudTime.RequestValues(1,
                siteId, view.getSiteDomain(), false);
        CloudTimeCallback callBack = new CloudTimeCallback();
        useCaseHandler.execute(getCloudTime, requestValues, callBack);
    }

    /**
     * Handles the cloud time request. It always dismisses the progress dialog first, then passes
     * the "KEY_CLOUDTIME" value and pendingBirthdayBundle to the view on success, or shows the
     * failure dialog on error. A null bundle only dismisses the dialog.
     */
    public class CloudTimeCallback implements UseCase.UseCaseCallback {

        public CloudTimeCallback() {
        }

        @Override
        public void onSuccess(Bundle bundle) {
            view.dismissProgressDialog();
            if (bundle != null) {
                String nowTime = bundle.getString("KEY_CLOUDTIME");
                view.getCloudTimeSuccess(nowTime, pendingBirthdayBundle);
            }
        }

        @Override
        public void onError(Bundle bundle) {
            LogX.i(TAG, "getCloudTime onError", true);
            view.dismissProgressDialog();
            if (bundle != null) {
                view.showRequestFailedDialog(bundle);
            }
        }

        @Override
        public void onProcess(Bundle bundle) {
            CallbackDefaults.dispatchResult(this, bundle);
        }
    }

    public final void finishLoginIfHasAccount(Bundle bundle) {
        HnAccount hnAccount = HnAccount.buildHnAccount(bundle);
        // The login finishes only when the bundle builds a valid account and
        // BaseUtil.checkHasAccount returns true for the application context; otherwise the view's
        // loginBySmsFail is called.
        boolean hasAccount = hnAccount.isValidHnAccount()
                && BaseUtil.checkHasAccount(ApplicationContext.getInstance()
                .getContext());
        view.dismissProgressDialog();
        if (hasAccount) {
            LogX.i(TAG, "needActivateVip is false!", true);
            loginFinish(hnAccount, bundle);
            return;
        }
        view.loginBySmsFail();
    }

    public final void loginFinish(HnAccount account, Bundle resultBundle) {
        // When isFromOTA and isHonorAccountMidLogged both hold, find-device is opened and the
        // screen exits with code 200, skipping every step below.
        if (DataAnalyseUtil.isFromOTA()) {
            if (LoginLevelUtils.isHonorAccountMidLogged(ApplicationContext.getInstance()
                    .getContext())) {
                FindDeviceUtil.openFindDeviceOnInvalidPassword(ApplicationContext.getInstance()
                        .getContext());
                view.exit(200, null);
                return;
            }
        }
        String userIdByAccount = account.getUserIdByAccount();
        String bingFingerUserId = FileUtil.getProperties(ApplicationContext.getInstance()
                .getContext(), "bindFingetUserId");
        // Bind-finger state is updated with the account name only when the account's user id
        // equals the stored "bindFingetUserId" property and BaseUtil.isAPKByPackageName holds.
        if (!TextUtils.isEmpty(userIdByAccount)
                && !TextUtils.isEmpty(bingFingerUserId)
                && userIdByAccount.equals(bingFingerUserId)
                && BaseUtil.isAPKByPackageName(ApplicationContext.getInstance()
                .getContext())) {
            FileUtil.setBindFinger(ApplicationContext.getInstance()
                    .getContext(), account.getAccountName());
        }

        int siteIdByAccount = account.getSiteIdByAccount();
        // A null result bundle ends here, after the finger binding check but before any
        // navigation.
        if (null == resultBundle) {
            return;
        }
        String flag = resultBundle.getString("flag");
        String isUdate = resultBundle.getString("riskfreeKey");
        // If "flag" calls for a password, the password screen opens with the site id and the
        // "riskfreeKey" value. Otherwise the screen exits with RESULT_OK and the bundle under
        // "bundle".
        if (BaseUtil.isNeedSetPwd(flag)) {
            view.jumpSetPasswordActivity(resultBundle, siteIdByAccount, isUdate);
        } else {
            view.exit(Activity.RESULT_OK, new Intent().putExtra("bundle", resultBundle));
        }
    }

    public final boolean saveAccounts(Context context, Bundle bundle) {
        LogX.i(TAG, "enter saveAccounts", true);
        HnAccount accountInfo = HnAccount.buildHnAccount(bundle);
        // A valid account from a non-null bundle is saved to HnIDMemCache. Otherwise it is only
        // set as the cached account, and when a bundle exists its country code is stored. The
        // return value tells which path ran.
        boolean isSaveAccount = bundle != null && accountInfo.isValidHnAccount();
        if (isSaveAccount) {
            HnIDMemCache.getInstance(context.getApplicationContext())
                    .saveHnAccount(accountInfo, false);
        } else {
            HnIDMemCache.getInstance(context.getApplicationContext())
                    .setCachedHnAccount(accountInfo);
            if (null != bundle) {
                String countryIsoCode = bundle.getString("countryIsoCode");
                SiteCountryUtils.getInstance(context)
                        .saveCachedSiteCountryInfo(countryIsoCode);
            }
        }
        return isSaveAccount;
    }

    /**
     * Used as the context by bindThirdAccount and its callbacks.
     */
    public final Context getActivityContext() {
        return view.getActivity();
    }

    /**
     * <br/>Class description:check if the string is mask string check
     */
    public boolean isMaskedMatch(String maskedStr, String originStr) {
        // Null or empty input never matches, and strings of different lengths never match.
        if (TextUtils.isEmpty(maskedStr) || TextUtils.isEmpty(originStr)) {
            return false;
        }

        if (maskedStr.length() != originStr.length()) {
            return false;
        }
        char[] maskedChars = maskedStr.toCharArray();
        char[] originChars = originStr.toCharArray();
        char compareChar;
        char needCheckChar;
        for (int i = 0; i < originChars.length; i++) {
            compareChar = '*';
            needCheckChar = originChars[i];
            if (compareChar == needCheckChar || maskedChars[i] == needCheckChar) {
                continue;
            } else {
                return false;
            }
        }
        return true;
    }

    public void bindThirdAccount(String thirdId, String accountType, String accessToken,
                                 final String pushToken, final Bundle resultBundle, String channel) {
        LogX.i(TAG, "enter bindThirdAcc", true);
        // The account built from resultBundle is cached before anything else, even when
        // resultBundle is null.
        HnAccount account = HnAccount.buildHnAccount(resultBundle);
        HnIDMemCache.getInstance(getActivityContext())
                .setCachedHnAccount(account);
        // With no result bundle, no bind request is sent and the login goes straight to the
        // account check.
        if (null == resultBundle) {
            LogX.i(TAG, "bundle is empty", true);
            finishLoginIfHasAccount(resultBundle);
            return;
        }

        final String username = account.getAccountName();
        String siteDomain = resultBundle.getString("siteDomain");
        int siteId = resultBundle.getInt("siteId", 0);
        // The site id defaults to 0 when resultBundle lacks "siteId"; callingPackage is passed
        // along as the source.
        useCaseHandler.execute(new BindThird2AcctCase(username, pushToken),
                new BindThird2AcctCase.RequestValues(thirdId, accountType, accessToken, channel,
                        "", siteId, siteDomain, callingPackage),
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle bundle) {
                        LogX.i(TAG, "bindThirdAcc onSuccess", true);
                        // A null response returns without dismissing a dialog or finishing the
                        // login.
                        if (null == bundle) {
                            LogX.i(TAG, "bundle is null", true);
                            return;
                        }
                        // The original resultBundle is saved and used to finish, not the bind
                        // response; a failed save is only logged.
                        if (!saveAccounts(getActivityContext(), resultBundle)) {
                            LogX.i(TAG, "sava account fail", true);
                        }
                        view.showLoading();
                        finishLoginIfHasAccount(resultBundle);
                    }

                    @Override
                    public void onError(Bundle bundle) {
                        LogX.i(TAG, "bindThirdAcc onError", true);
                        view.dismissProgressDialog();
                        if (null == bundle) {
                            LogX.i(TAG, "bundle is null", true);
                            return;
                        }
                        // On failure the cached account is cleared, and the account named username
                        // is removed from the account manager before the view reports the bind
                        // failure.
                        HnIDMemCache.getInstance(view.getActivity())
                                .clearCacheAccount();
                        HnAccountManagerBuilder.getInstance(getActivityContext())
                                .removeAccount(getActivityContext(), username, HnAccountConstants.HONOR_ACCOUNT_TYPE);
                        view.bindAccountThirdFail(bundle);
                    }

                    @Override
                    public void onProcess(Bundle bundle) {
                        CallbackDefaults.dispatchResult(this, bundle);
                    }
                });
    }

    public void onBackUpdateAgreement(boolean success, Bundle bundle) {
        // A failed update does nothing here. On success an active view gets the passed bundle,
        // while an inactive one saves the cache to the database and finishes with cachedBundle,
        // which onLoginBySMSSuccess filled.
        if (success) {
            if (view.isActive()) {
                view.onRecheckResult(bundle);
            } else {
                HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).saveCacheToDB();
                finishLoginIfHasAccount(cachedBundle);
            }
        }
    }
}
