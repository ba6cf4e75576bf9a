/*
 * Static helpers that pick the next screen in an account registration flow once a register or
 * login request returns. They work from the result Bundle, the hosting Base20Activity's launch
 * Intent and a RegisterData. handleRegisterFailure hands login-stage errors to handleLoginFailure,
 * which opens either the email re-verify screen or the login screen. handleLoginSuccess saves the
 * market agreement time, then either opens the advert agreement page (its result comes back
 * through afterAgreementForAdvert), finishes through finishEmailRegister, or handles an inactive
 * email through processInactiveEmail. The class keeps no state of its own; shared state lives in
 * HnIDMemCache, SiteCountryDataManager and MarketAgreementPreferences, keyed by Sha256Utils.sha256
 * of the user id.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.hihonor.cloudservice.framework.network.download.internal.utils.StringUtils;
import com.hihonor.familygrp.logic.io.UserGroupInfo;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.sp.MarketAgreementPreferences;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.BitmapDecodeUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.europe.AgreementMemCache;
import com.hihonor.hnid.ui.common.login.LogInRegRetInfo;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.hnid20.accountregister.RegisterData;

import java.util.ArrayList;

/**
 * RegisterPresenterHelper
 *
 * 注册流程跳转工具类
 */
public class RegisterNavigator {
    private static final String TAG = "RegisterPresenterHelper";

    /**
     * afterShowAgreementForAdvertActivity
     * 市场推广协议页面返回后完成邮箱注册
     */
    public static void afterAgreementForAdvert(Context context, Intent data) {
        // Only a Base20Activity can finish the registration, so any other context, a null result
        // intent or an intent without extras ends the call silently.
        if (!(context instanceof Base20Activity)) {
            return;
        }
        if (data == null) {
            return;
        }
        Bundle extras = data.getExtras();
        if (extras == null) {
            return;
        }
        Base20Activity activity = (Base20Activity) context;
        // startAgreementForAdvertActivity sends RegisterData under this same key. A missing or
        // differently typed value skips the finish step; otherwise the whole result extras serve
        // as the login bundle for finishEmailRegister.
        Object parcelable = extras.getParcelable("REGISTER_DATA");
        if (parcelable instanceof RegisterData) {
            RegisterData registeData = (RegisterData) parcelable;
            finishEmailRegister(activity, registeData, extras);
            LogX.i(TAG, "afterShowAgreementForAdvertActivity", true);
        }
    }

    /**
     * Chooses the next screen after a failed login. With no requestError, the view shows its
     * generic failure dialog. With an error, analytics are reported; then a failed request goes to
     * the login screen, and a succeeded request carrying error 70002071 opens the email re-verify
     * screen. A succeeded request with any other error code leads to no navigation at all. A null
     * bundle returns at once, and the activity's intent is read without a null check.
     */
    public static void handleLoginFailure(Base20Activity activity, Bundle bundle, RegisterData registerData, RegisterView view) {
        if (bundle == null) {
            return;
        }
        boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
        ErrorStatus requestError = bundle.getParcelable("requestError");
        boolean isfromSetting = false;
        Intent intent = activity.getIntent();
        // The launch way travels as the enum ordinal, and a missing value means ordinal 0. The
        // range check keeps a bad value such as -1 or values().length from indexing out of bounds;
        // in that case isfromSetting stays false.
        int startActivityWayValue = intent.getIntExtra("startActivityWay", 0);
        if (startActivityWayValue >= 0 && startActivityWayValue < HnAccountConstants.StartActivityWay.values().length) {
            HnAccountConstants.StartActivityWay startActivityWay = HnAccountConstants.StartActivityWay.values()[startActivityWayValue];
            isfromSetting = HnAccountConstants.StartActivityWay.FromSetting == startActivityWay;
        }
        LogX.i(TAG, "onFail: isRequestSuccess " + isRequestSuccess, true);
        if (requestError != null) {
            if (registerData != null) {
                // Each view type declares its own startReportAnalytic, so the call is dispatched
                // by instanceof. Other view types, and a null registerData, report nothing.
                if (view instanceof RegisterPhoneNumberCommonContract) {
                    ((RegisterPhoneNumberCommonContract) view).startReportAnalytic("HNID_REGISTER_LOGIN_FAIL", requestError.getErrorCode());
                } else if (view instanceof PhoneAuthView) {
                    ((PhoneAuthView) view).startReportAnalytic("HNID_REGISTER_LOGIN_FAIL", requestError.getErrorCode());
                } else if (view instanceof RegisterEmailView) {
                    ((RegisterEmailView) view).startReportAnalytic("HNID_REGISTER_LOGIN_FAIL", requestError.getErrorCode());
                }
            }
            if (isRequestSuccess) {
                if (70002071 == requestError.getErrorCode()) {
                    Intent intentToResetVertify = new Intent();
                    intentToResetVertify.setClassName(activity, "com.hihonor.hnid.ui.common.login.RegisterResetVerifyEmailActivity");
                    intentToResetVertify.putExtra("isFromSetting", isfromSetting);
                    intentToResetVertify.putExtra("isFromRegister", true);
                    intentToResetVertify.putExtra("bundle", bundle);
                    if (registerData != null) {
                        intentToResetVertify.putExtra("emailName", registerData.mUserName);
                    } else {
                        LogX.e(TAG, "mRegisterData is null", true);
                    }
                    // The caller's launch extras are merged last, so any same-named keys from the
                    // original launch, such as isFromSetting, replace the values set above. Unlike
                    // startRegisterResetVerifyActivity, siteDomain is kept and no transID is
                    // added.
                    intentToResetVertify.putExtras(activity.getIntent().getExtras());
                    // Uses the same request-code rule as startRegisterResetVerifyActivity (3 for
                    // type three or two registrations, 50002 otherwise), so the host can tell the
                    // activity results apart.
                    if (registerData != null && registerData.isTypeThreeOrTwo()) {
                        activity.startActivityForResult(intentToResetVertify, 3);
                    } else {
                        activity.startActivityForResult(intentToResetVertify, 50002);
                    }
                }
            } else {
                startLoginActivity(activity, registerData);
            }
        } else {
            view.showRequestFailedDialog(bundle);
        }
    }

    /**
     * dealLoginSuccess
     * 保存账号状态，按需显示市场推广协议或完成注册
     */
    public static void handleLoginSuccess(Base20Activity mActivity, RegisterView view, RegisterData registerData, Bundle bundle) {
        // Decision order: a saved account leads to the market agreement page or
        // finishEmailRegister; an unsaved account with userState -1 takes the inactive email
        // handling; anything else goes to the login screen. registerData must be non-null because
        // it is dereferenced without a check.
        LogX.i(TAG, "reg email dealLoginSuccess", true);
        view.dismissProgressDialog();
        HnAccount account = HnAccount.buildHnAccount(bundle);
        // -2 is the fallback when the bundle carries no userState; only -1 selects the
        // inactive-email branch below.
        int userState = bundle.getInt("userState", -2);
        LogX.i(TAG, "userState=" + userState, true);
        boolean isSaveAccountSuccess = false;
        // A valid account only counts as saved when BaseUtil.checkHasAccount also confirms an
        // account on the device.
        if (account.isValidHnAccount() && BaseUtil.checkHasAccount(mActivity)) {
            isSaveAccountSuccess = true;
        }

        // Type three or two registrations count as saved even when the checks above fail. A valid,
        // low-login-level account is first put into HnIDMemCache, with false as the second
        // argument.
        if (registerData.isTypeThreeOrTwo()) {
            if (account.isValidHnAccount() && account.isLowLoginLevel()) {
                HnIDMemCache.getInstance(mActivity).saveHnAccount(account, false);
            }
            isSaveAccountSuccess = true;
        }
        LogX.i(TAG, "reg email dealLoginSuccess isSaveAccountSuccess " + isSaveAccountSuccess, true);

        // Runs before the branch so that needShowMarketAgreement can find the hashed key this call
        // may have just stored.
        saveMarketAgreementTime(mActivity, bundle, registerData);
        if (isSaveAccountSuccess) {
            LogX.i(TAG, "entry dealLoginSuccess", true);
            if (view instanceof RegisterPhoneNumberCommonContract) {
                ((RegisterPhoneNumberCommonContract) view).startReportAnalytic("HNID_REGISTER_LOGIN_SUCCESS", 0);
            } else if (view instanceof PhoneAuthView) {
                ((PhoneAuthView) view).startReportAnalytic("HNID_REGISTER_LOGIN_SUCCESS", 0);
            } else if (view instanceof RegisterEmailView) {
                ((RegisterEmailView) view).startReportAnalytic("HNID_REGISTER_LOGIN_SUCCESS", 0);
            }
            // needShowMarketAgreement is true only when the hashed user id key is present, so the
            // page opens only if a time was stored and AgreementMemCache is not in the agreed
            // state. Example: marketing flag 1, agreement id "10" listed, not OOBE and not from
            // children management. Then saveMarketAgreementTime stores the time,
            // needShowMarketAgreement finds it, and the advert page opens instead of
            // finishEmailRegister.
            if (!AgreementMemCache.getInstance(mActivity).isAgreedState() && needShowMarketAgreement(registerData, bundle)) {
                String userAccount = bundle.getString("userId");
                String userAccountHash = Sha256Utils.sha256(userAccount);
                // Deleting the key makes later needShowMarketAgreement calls for this user return
                // false until a new time is saved.
                if (MarketAgreementPreferences.getInstance(mActivity).containsMatketAgreementKey(userAccountHash)) {
                    MarketAgreementPreferences.getInstance(mActivity).deleteMatketAgreementKey(userAccountHash);
                }
                LogX.i(TAG, "start AgreementForAdvertActivity", true);
                startAgreementForAdvertActivity(mActivity, registerData, bundle);
            } else {
                finishEmailRegister(mActivity, registerData, bundle);
            }
        } else if (-1 == userState) {
            LogX.i(TAG, "enter email no active", true);
            // A new empty Intent is used when the activity has none, so the extras read below
            // count as absent and fall back to their defaults.
            Intent intentFromActivity = new Intent();
            if (mActivity.getIntent() != null) {
                LogX.i(TAG, "intent isn't null", true);
                intentFromActivity = mActivity.getIntent();
            }

            HnAccountConstants.StartActivityWay startActivityWay = HnAccountConstants.StartActivityWay.Default;
            // A missing startActivityWay defaults to the Default ordinal. An out-of-range value
            // skips all navigation in this branch.
            int startActivityWayValue = intentFromActivity.getIntExtra(
                "startActivityWay", startActivityWay.ordinal());
            if (startActivityWayValue >= 0 && startActivityWayValue < HnAccountConstants.StartActivityWay.values().length) {
                HnAccountConstants.StartActivityWay startActivityWayValue2 =
                        HnAccountConstants.StartActivityWay.values()[startActivityWayValue];
                LogX.i(TAG, "startActivityWayValue:" + startActivityWayValue2, true);

                String packageName = intentFromActivity.getStringExtra("KEY_PACKAGE_NAME");
                // Worked case: with no startActivityWay extra and a KEY_PACKAGE_NAME from another
                // app, Default becomes FromApp. The flag passed on is then false, and the
                // re-verify screen opens instead of the notification path.
                startActivityWayValue2 = resolveStartActivityWay(packageName, startActivityWayValue2);
                LogX.i(TAG, "startActivityWayValue:" + startActivityWayValue2, true);
                // The last argument is true for FromSetting and also for an unchanged Default,
                // because startActivityWay still holds Default here.
                processInactiveEmail(mActivity, registerData, bundle,
                        HnAccountConstants.StartActivityWay.FromSetting == startActivityWayValue2
                                || startActivityWay == startActivityWayValue2);
            }
        } else {
            // Neither saved nor inactive (for example userState -2 from a missing value), so the
            // user is sent to the login screen.
            startLoginActivity(mActivity, registerData);
        }
    }

    public static void handleRegisterFailure(Base20Activity activity, Bundle bundle, RegisterData registerData, RegisterView registerView) {
        LogX.e(TAG, "reg email showRegisterAccountCaseFailedDialog ", true);
        // The progress dialog is dismissed before the null check, so it closes even when there is
        // nothing further to handle.
        registerView.dismissProgressDialog();
        if (bundle == null) {
            LogX.e(TAG, "dealRegisterCallBackError, bundle == null", true);
            return;
        }
        boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
        ErrorStatus errorStatus = bundle.getParcelable("requestError");
        boolean isLoginError = bundle.getBoolean("isLoginError", false);
        LogX.e(TAG, "reg email isLoginError ", true);
        // Login-stage errors take handleLoginFailure's routing instead of the register-error
        // handling below.
        if (isLoginError) {
            handleLoginFailure(activity, bundle, registerData, registerView);
            return;
        }

        if (errorStatus != null) {
            LogX.e(TAG, "reg email handleErrorValid ", true);
            // A view that handles the error itself returns true, and the generic dialog is
            // skipped. A false result, a view type dispatchErrorValid does not know, or a null
            // error all end in showRequestFailedDialog.
            if (dispatchErrorValid(registerView, isRequestSuccess, errorStatus)) {
                return;
            }
        }
        registerView.showRequestFailedDialog(bundle);
    }

    /**
     * saveMarketAgreementTime
     * 保存市场协议同意时间
     */
    public static void saveMarketAgreementTime(Base20Activity mActivity, Bundle bundle, RegisterData registerData) {
        // Only marketing position flag 1 for the RegisterData country records a time, and
        // registerData must be non-null. Agreement ids are fetched before the bundle null check.
        String countryIsoCode = registerData.mISOCountrycode;
        int marketAgrFlag = SiteCountryDataManager.getInstance().getMarketingAgrPositionByCountryISOCode(countryIsoCode);
        if (marketAgrFlag == 1) {
            LogX.i(TAG, "marketAgrFlag:" + marketAgrFlag, true);
            int siteId = registerData.mSiteID;
            ArrayList<String> agreementIds = SiteCountryDataManager.getInstance().getAgreementIds(countryIsoCode, siteId);
            if (bundle == null) {
                return;
            }

            // The start way is read from the result bundle under the lowercase
            // startactivitywayvalue key (0 when missing), not from the launch intent. The range
            // check guards the ordinal lookup.
            int startActivityWayValue = bundle.getInt("startactivitywayvalue");
            boolean isFromChildrenMgr = false;
            if (startActivityWayValue >= 0 && startActivityWayValue < HnAccountConstants.StartActivityWay.values().length) {
                HnAccountConstants.StartActivityWay startActivityWayValue2 = HnAccountConstants.StartActivityWay.values()[startActivityWayValue];
                isFromChildrenMgr = HnAccountConstants.StartActivityWay.FromChildrenMgr == startActivityWayValue2;
            }

            String userAccount = bundle.getString("userId");
            boolean isFromOOBE = DataAnalyseUtil.isFromOOBE();
            // Stored in whole seconds; for example, 12345678 ms becomes "12345".
            long currentTimeinSeconds = System.currentTimeMillis() / 1000;
            // Requires agreement id "10" in the site's list, a start that is neither OOBE nor
            // children management, and a non-empty userId. The value is keyed by
            // Sha256Utils.sha256 of the userId, the same key needShowMarketAgreement checks later.
            if (agreementIds.contains("10") && !isFromOOBE && !isFromChildrenMgr
                    && userAccount != null && !"".equals(userAccount)) {
                String userAccountHash = Sha256Utils.sha256(userAccount);
                MarketAgreementPreferences.getInstance(mActivity)
                        .saveMarketString(userAccountHash, String.valueOf(currentTimeinSeconds));
            }
        }
    }

    public static void finishEmailRegister(Base20Activity mActivity, RegisterData registerData, Bundle bundle) {
        LogX.i(TAG, "enter emailRegisterFinish", true);
        // A non-empty mThirdopenid leads to goToBindSuccess; an empty or null one leads to
        // startLoginActivityByEmail.
        if (!TextUtils.isEmpty(registerData.mThirdopenid)) {
            goToBindSuccess(mActivity, registerData, bundle);
        } else {
            LogX.i(TAG, "emailRegisterFinish openid is null", true);
            startLoginActivityByEmail(mActivity, bundle);
        }
    }

    public static void goToBindSuccess(Base20Activity mActivity, RegisterData registerData, Bundle bundle) {
        LogX.i(TAG, "goToBindSuccess start.", true);
        // The account type and open id come from the activity's launch intent, not from
        // registerData. The result returns under request code 3, the same code the re-verify
        // screen uses for type three or two registrations.
        HnAccountConstants.ThirdAccountType thirdAccountType = (HnAccountConstants.ThirdAccountType) mActivity.getIntent()
                .getSerializableExtra("third_account_type");
        String openId = mActivity.getIntent().getStringExtra("third_openid");
        Intent intent = AccountIntentFactory.getBindThirdAccountSuccessIntent(thirdAccountType, openId,
                registerData.mTransID, "", false, bundle);
        mActivity.startActivityForResult(intent, 3);
    }

    public static void goToFamilyPayShare(Base20Activity mActivity, Bundle bundle) {
        LogX.i(TAG, "Enter goToFamilyPayShareActivity", true);
        if (bundle == null) {
            return;
        }
        // userId and firstnamechoose are passed as clientID and clientNickName. setPackage limits
        // the implicit action to the HNID_APPID package, and 3001 identifies its result.
        String userID = bundle.getString("userId");
        String userName = bundle.getString("firstnamechoose");
        Intent intent = new Intent();
        intent.setAction("com.hihonor.pay.intent.action.Family_Grant");
        intent.putExtra("clientID", userID);
        intent.putExtra("clientNickName", userName);
        intent.setPackage(HnAccountConstants.HNID_APPID);
        mActivity.startActivityForResult(intent, 3001);
    }

    public static boolean dispatchErrorValid(RegisterView view, boolean isRequestSuccess, ErrorStatus errorStatus) {
        // Returns the view's own handleErrorValid result. Views of any other type fall through to
        // false, which makes handleRegisterFailure show the generic failure dialog.
        if (view instanceof RegisterPhoneNumberCommonContract)
            return  ((RegisterPhoneNumberCommonContract) view).handleErrorValid(isRequestSuccess, errorStatus);
        else if (view instanceof PhoneAuthView)
            return ((PhoneAuthView) view).handleErrorValid(isRequestSuccess, errorStatus);
        else if (view instanceof RegisterEmailView)
            return ((RegisterEmailView) view).handleErrorValid(isRequestSuccess, errorStatus);
        return false;
    }

    public static HnAccountConstants.StartActivityWay resolveStartActivityWay(String packageName,
        HnAccountConstants.StartActivityWay startActivityWay) {
        LogX.i(TAG, "enter isFromAppDefault", true);
        // Example: Default with another app's package name becomes FromApp. Default with an empty
        // package, or one equal to HNID_APPID in any letter case, stays Default. Any non-Default
        // way is returned unchanged.
        boolean isFromAppDefault = !StringUtils.isEmpty(packageName) && !HnAccountConstants.HNID_APPID
            .equalsIgnoreCase(packageName);
        if (HnAccountConstants.StartActivityWay.Default == startActivityWay && isFromAppDefault) {
            LogX.i(TAG, "is from AppDefault", true);
            startActivityWay = HnAccountConstants.StartActivityWay.FromApp;
        }
        return startActivityWay;
    }

    public static boolean isVerifyCodeFromDefault(Intent intent) {
        // A missing registerVerifyCodeFromType extra counts as 0, so the default verify-code way
        // is assumed unless a non-zero value is sent.
        int verifyCodeWayValue = intent.getIntExtra(
                "registerVerifyCodeFromType", 0);
        return verifyCodeWayValue == 0;
    }

    public static boolean tryGoToFamilyPayShare(Base20Activity activity, Bundle bundle) {
        // An empty or missing userId blocks the family share launch even when the service is
        // enabled.
        String userId = "";
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("userId"))) {
            userId = bundle.getString("userId");
        }
        HnIDMemCache memCache = HnIDMemCache.getInstance(activity);
        // With nothing cached under userGroupInfo, a new UserGroupInfo is checked instead, so the
        // code never dereferences null here.
        UserGroupInfo userGroupInfo = (UserGroupInfo) memCache.getCacheObjectByKey("userGroupInfo");
        if (userGroupInfo == null) {
            userGroupInfo = new UserGroupInfo();
        }
        LogX.i(TAG, "isPayFunctionOpen+" + userGroupInfo.isFamilyServiceEnabled()
                + ";childUserId:" + userId, false);
        // Returning true tells finishRegisterFlow that another screen was started, so it must not
        // finish the activity.
        if (userGroupInfo.isFamilyServiceEnabled() && !TextUtils.isEmpty(userId)) {
            goToFamilyPayShare(activity, bundle);
            return true;
        }
        return false;
    }

    public static boolean needShowMarketAgreement(RegisterData data, Bundle bundle) {
        LogX.i(TAG, "needShowMarketAgreement", true);
        // Null inputs mean no agreement page.
        if (data == null || bundle == null) {
            LogX.i(TAG, "params is null", true);
            return false;
        }
        // The country comes from the bundle's countryIsoCode (empty when missing) and children
        // management from RegisterData. saveMarketAgreementTime instead uses
        // registerData.mISOCountrycode and the bundle's start way.
        String countryIso = bundle.getString("countryIsoCode", "");
        boolean isOobe = DataAnalyseUtil.isFromOOBE();
        int flag = SiteCountryDataManager.getInstance().getMarketingAgrPositionByCountryISOCode(countryIso);
        boolean isFromChildrenMgr = data.isFromChildrenMgr();
        if (flag != 1) {
            return false;
        }
        LogX.i(TAG, "marketAgrFlag:" + flag, true);
        ArrayList<String> agreementIds =
            SiteCountryDataManager.getInstance().getAgreementIds(countryIso, data.mSiteID);
        String userAccount = bundle.getString("userId");
        String userAccountHash = Sha256Utils.sha256(userAccount);
        // The key check reads preferences through the application context. It succeeds only after
        // a time has been stored under this user's hash, and all four conditions must hold for a
        // true result.
        boolean containsKey = MarketAgreementPreferences.getInstance(ApplicationContext.getInstance().getContext())
            .containsMatketAgreementKey(userAccountHash);
        return agreementIds.contains("10") && !isOobe
            && !isFromChildrenMgr && containsKey;
    }

    public static void finishRegisterFlow(Base20Activity activity, Bundle bundle) {
        // Launch extras are merged into the result bundle and overwrite same-named keys, so the
        // family share step also sees the original launch values.
        if (bundle != null && activity.getIntent().getExtras() != null) {
            bundle.putAll(activity.getIntent().getExtras());
        }
        if (tryGoToFamilyPayShare(activity, bundle)) {
            return;
        }
        // No data intent is returned, so the caller only learns RESULT_OK.
        activity.setResult(Activity.RESULT_OK, null);
        activity.finish();
    }

    /**
     * processInactiveEmail
     * 处理尚未激活的邮箱账号
     */
    public static void processInactiveEmail(Base20Activity mActivity, RegisterData registerData,
        Bundle bundle, boolean isFromSetting) {
        LogX.i(TAG, "enter processInactiveEmail", true);
        // The notification path runs only when isFromSetting is true and no third_account_type
        // extra was passed. Every other case opens the re-verify screen.
        if (isFromSetting && (HnAccountConstants.ThirdAccountType) mActivity
            .getIntent().getSerializableExtra("third_account_type") == null) {
            LogX.i(TAG, "isFromSetting and thirdAccount = null", true);
            String title = mActivity.getString(R.string.hnid_register_email_notification_zj);
            // The notification_zj string goes in as the message argument and the verify title as
            // the title, matching showNotification's (message, title) order.
            showNotification(mActivity, title, mActivity.getString(R.string.hnid_register_verify_email_title));
            Intent intent = new Intent().putExtra("bundle", bundle);
            setRegisterEmailLoginCompleteIntent(mActivity, true, intent,
                mActivity.getIntent().getStringExtra("topActivity"));
            // Activity.RESULT_OK is -1, and a negative request code makes startActivityForResult
            // behave like startActivity, so no onActivityResult is awaited before finish().
            mActivity.startActivityForResult(intent, Activity.RESULT_OK);
            mActivity.finish();
        } else {
            startRegisterResetVerifyActivity(mActivity, registerData, bundle, isFromSetting);
        }
    }

    public static void setRegisterEmailLoginCompleteIntent(Context context, boolean isRegEmailSuccess,
        Intent intent, String activityStr) {
        LogX.i(TAG, "setRegisterEmailLoginCompleteIntent", true);
        // A new Intent created here is never seen by the caller, so callers must pass their own
        // non-null intent to receive these extras.
        if (intent == null) {
            intent = new Intent();
        }
        // activityStr names the target class; callers pass the topActivity extra. The success data
        // is read from the nested "bundle" extra the caller placed.
        intent.setClassName(context, activityStr);
        if (isRegEmailSuccess) {
            LogX.i(TAG, "onLoginedComplete reg completed true", true);
            // Without a nested bundle, a successful registration adds no login result extras, only
            // isFromRegister below.
            Bundle familybundle = intent.getBundleExtra("bundle");
            if (familybundle != null) {
                String userName = familybundle.getString("userName");
                String resultInfo = familybundle.getString("token");
                Bundle registerLoginResultBundle = new LogInRegRetInfo(true,
                    userName, HnAccountConstants.HONOR_ACCOUNT_TYPE, resultInfo).toBundle();
                // loginUserName and countryIsoCode default to empty strings when absent from the
                // nested bundle.
                registerLoginResultBundle.putString(
                    "loginUserName", familybundle.getString("loginUserName", ""));
                registerLoginResultBundle.putString(
                    "countryIsoCode", familybundle.getString("countryIsoCode", ""));
                intent.putExtras(registerLoginResultBundle);
            }
        } else {
            // A failed registration sends the default LogInRegRetInfo bundle.
            Bundle registerLoginResultBundle = new LogInRegRetInfo().toBundle();
            intent.putExtras(registerLoginResultBundle);
        }
        intent.putExtra("isFromRegister", true);
        // setFlags replaces any earlier flags with CLEAR_TOP alone, so if the target is already
        // running in the task, the activities above it are closed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    public static void showNotification(Context context, String message, String title) {
        LogX.i(TAG, "showNotification", true);
        NotificationManager notificationManager =
            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancelling id 10012 and then notifying with the same id keeps at most one such
        // notification on screen.
        notificationManager.cancel(10012);
        Intent intent = new Intent("com.hihonor.id.ACTION_INNER_CENTER_ACTIVITY");
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.putExtra("isGoToWelcome", true);
        intent.addFlags(32);
        intent.putExtra("isFromNotification", true);

        PendingIntent pi = null;
        // From API 31, a PendingIntent must state its mutability, hence FLAG_IMMUTABLE there.
        // FLAG_ONE_SHOT lets the tap fire only once.
        if (Build.VERSION.SDK_INT >= 31) {
            pi = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pi = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        }

        BaseNotification notification = BaseNotification.create(context, null);
        NotificationCompat.Builder builder = notification.createBuilder();
        // Auto-cancel removes the notification on tap, and sound is the only default applied.
        builder.setTicker(message).setWhen(System.currentTimeMillis()).setAutoCancel(true)
            .setTimeoutAfter(31536000000L).setDefaults(Notification.DEFAULT_SOUND)
            .setContentIntent(pi);
        // When BaseUtil.isMagic5 is true, the large icon is left out; both branches set the same
        // small icon, title and text.
        if (!BaseUtil.isMagic5()) {
            builder.setLargeIcon(BitmapDecodeUtil.decodeResource(context.getResources(),
                R.drawable.cs_account_icon_honor_id)).setSmallIcon(BaseUtil.getNotificationIcon())
                .setContentText(message).setContentTitle(title);
        } else {
            builder.setSmallIcon(BaseUtil.getNotificationIcon()).setContentTitle(title).setContentText(message);
        }
        Notification notification1 = builder.build();
        notificationManager.notify(10012, notification1);
        LogX.i(TAG, "showNotification exit", true);
    }

    /**
     * startAgreementForAdvertActivity
     * 启动市场推广协议页面
     */
    public static void startAgreementForAdvertActivity(Context context, RegisterData registerData, Bundle bundle) {
        // An Activity is needed to start for a result, so any other context or null argument skips
        // the page.
        if (!(context instanceof Activity) || registerData == null || bundle == null) {
            return;
        }
        LogX.i(TAG, "startAgreementForAdvertActivity from RegisterActivityHelper", true);
        Activity mActivity = (Activity) context;
        Intent intent = new Intent();
        intent.setClassName(mActivity, "com.hihonor.hnid20.agreement.AgreementForAdvertActivity");
        intent.putExtra("REGISTER_DATA", registerData);
        intent.putExtra("to_agreementAdvertActivity_source", "isFromRegisterHelper");
        // These two values are written into the caller's own bundle before it is merged into the
        // intent extras, so the caller also sees them afterwards.
        bundle.putString("requestTokenType", registerData.mReqeustTokenType);
        bundle.putString("transID", registerData.mTransID);
        intent.putExtras(bundle);
        // Request code 8005 brings the result back to the host activity; afterAgreementForAdvert
        // then reads REGISTER_DATA from the result intent.
        mActivity.startActivityForResult(intent, 8005);
    }

    /**
     * startLoginActivity
     * 跳转到登录界面
     */
    public static void startLoginActivity(Base20Activity mActivity, RegisterData registerData) {
        LogX.i(TAG, "startLoginActivity start", true);
        Intent intentToLogin = new Intent();
        intentToLogin.setClassName(mActivity, "com.hihonor.hnid.ui.common.login.LoginActivity");
        intentToLogin.putExtra("loginWithUserName", true);
        // The default verify-code way sends loginWithUserType "2" and a display name built by
        // StringUtil.formatAccountDisplayName. Any other way sends "1" and the raw mUserName, and
        // a null registerData sends a null authAccount.
        intentToLogin.putExtra("loginWithUserType",
                isVerifyCodeFromDefault(mActivity.getIntent()) ? "2" : "1");
        intentToLogin.putExtra("needShowRegisterUsername", true);
        intentToLogin.putExtra("authAccount", registerData == null ? null
                : isVerifyCodeFromDefault(mActivity.getIntent())
                ? StringUtil.formatAccountDisplayName(registerData.mUserName, false) : registerData.mUserName);
        intentToLogin.putExtra("allowChangeAccount", false);
        intentToLogin.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mActivity.startActivity(intentToLogin);
        LogX.i(TAG, "startLoginActivity end", true);
        // Result 9993 is set after startActivity and before finish, so whoever started this
        // register screen receives it when the screen closes.
        mActivity.setResult(9993);
        mActivity.finish();
    }

    public static void startLoginActivityByEmail(Base20Activity mActivity, Bundle bundle) {
        LogX.i(TAG, "startLoginActivityByEmail start", true);
        // Builds the same completion intent as the setting branch of processInactiveEmail, but
        // without the notification. RESULT_OK as the request code again means no result is
        // awaited.
        Intent toWelcomLastActivityintent = new Intent().putExtra("bundle", bundle);
        setRegisterEmailLoginCompleteIntent(mActivity, true, toWelcomLastActivityintent,
                mActivity.getIntent().getStringExtra("topActivity"));
        mActivity.startActivityForResult(toWelcomLastActivityintent, Activity.RESULT_OK);
        mActivity.finish();
    }

    /**
     * startRegisterResetVerifyAcitivity
     * 跳转到邮箱注册重新验证页面
     */
    public static void startRegisterResetVerifyActivity(Base20Activity mActivity,
        RegisterData mRegisterData, Bundle bundle, boolean isfromSetting) {
        LogX.i(TAG, "enter startRegisterResetVerifyAcitivity.", true);
        LogX.i(TAG, "startRegisterResetVerifyAcitivity", true);
        Intent intentToResetVertify = new Intent();
        intentToResetVertify.setClassName(mActivity, "com.hihonor.hnid.ui.common.login.RegisterResetVerifyEmailActivity");
        intentToResetVertify.putExtra("isFromSetting", isfromSetting);
        intentToResetVertify.putExtra("isFromRegister", true);
        // transID is written into the shared bundle before the bundle is attached. mRegisterData
        // and bundle must be non-null.
        bundle.putString("transID", mRegisterData.mTransID);
        intentToResetVertify.putExtra("bundle", bundle);
        intentToResetVertify.putExtra("emailName", mRegisterData.mUserName);
        Bundle familybundle = mActivity.getIntent().getExtras();
        if (familybundle != null) {
            // siteDomain is dropped from the launch extras before merging. The remaining launch
            // keys override isFromSetting, isFromRegister, bundle and emailName when they share a
            // name.
            familybundle.remove("siteDomain");
            intentToResetVertify.putExtras(familybundle);
        }
        // Request code 3 is used for type three or two registrations and 50002 for all others,
        // matching handleLoginFailure.
        if (mRegisterData.isTypeThreeOrTwo()) {
            LogX.i(TAG, "third register", true);
            mActivity.startActivityForResult(intentToResetVertify, 3);
        } else {
            mActivity.startActivityForResult(intentToResetVertify, 50002);
        }
    }
}
