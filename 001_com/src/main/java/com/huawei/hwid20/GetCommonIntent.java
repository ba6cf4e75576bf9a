/*
 * Builds ready-to-start Intents for account screens. Most of them are confined to the package
 * named by HnAccountConstants.HNID_APPID. Each static method creates a fresh Intent, aims it
 * either by action plus package or by explicit class name, and copies its parameters into extras
 * under fixed string keys that the target screen reads back. The class keeps no shared state
 * beyond the log tag, so calls can come in any order. getStartAppIntent picks among an explicit
 * activity, an action inside a package, or a fallback to that package's launcher activity resolved
 * through the PackageManager. startLoginRegisterActivity is the one method that starts an activity
 * itself instead of returning the Intent.
 */
package com.huawei.hwid20;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.AccountCenter.HnAppModel;
import com.hihonor.hnid20.riskrecheck.TwoFactorModel;

import java.util.ArrayList;
import java.util.List;

public class GetCommonIntent {
    /**
     * Log tag passed to every LogX call in this class.
     */
    private static final String TAG = "GetCommonIntent";

    /**
     * Implicit Intent: the action picks the screen, and setPackage keeps resolution inside the
     * account package. siteId and warmtips go in through the int overload, so the receiver must
     * read them as ints.
     */
    public static Intent getFigureVerifyCodeActivity(String loginUserName, int siteID, int warmTips) {
        Intent intent = new Intent();
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.setAction("com.hihonor.id20.figureverifycode.FigureVerifyCode");
        intent.putExtra("userName", loginUserName);
        intent.putExtra("siteId", siteID);
        intent.putExtra("warmtips", warmTips);
        return intent;
    }

    public static Intent getAboutActivity(String userId, String userAccount, boolean isChildrenAccount) {
        LogX.i(TAG, "start about activity", true);
        LogX.i(TAG, "isChildAccount=" + isChildrenAccount, false);
        Intent intent = new Intent();
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.setAction("com.hihonor.id.ACTION_ABOUT_ACCOUNT");
        intent.putExtra("userId", userId);
        intent.putExtra("userAccount", userAccount);
        intent.putExtra("isChildrenAccount", isChildrenAccount);
        return intent;
    }

    /**
     * The request type is written under two keys, FLAG_RQUEST_TOKEN_TYPE and requestTokenType, so
     * a reader using either key gets the same value. Several keys differ from the parameter names;
     * for example, bindSiteDomain lands under smsCodeType and loginType under homeZone. When
     * editing either side, match by key, not by parameter name.
     */
    public static Intent getRecheckOtherWaysActivity(String requstType, String topActivity, String apptId, String loginChannelValue, boolean isOOBE, String realPhonenumber, String fullPhonenumber, String transID, String loginVerifyCode, int loginVerifySiteID, String loginVerifyShowPhoneNumber, String bindSiteDomain, String siteDomian, String oAuthDomain, int loginType) {
        LogX.i(TAG, "start RecheckOtherWays activity", true);
        Intent intent = new Intent();
        intent.setClassName(HnAccountConstants.HNID_APPID, "com.huawei.hwid20.riskrecheck.RiskReckeckOtherWaysActivity");
        intent.putExtra("FLAG_RQUEST_TOKEN_TYPE", requstType);
        intent.putExtra("requestTokenType", requstType);
        intent.putExtra("topActivity", topActivity);
        intent.putExtra("KEY_APP_ID", apptId);
        intent.putExtra("loginChannel", loginChannelValue);
        intent.putExtra("isOOBE", isOOBE);
        intent.putExtra("loginVerifyShowPhoneNumber", loginVerifyShowPhoneNumber);
        intent.putExtra("loginRealPhoneNumber", realPhonenumber);
        intent.putExtra("loginFullPhoneNumber", fullPhonenumber);
        intent.putExtra("loginVerifyCode", loginVerifyCode);
        intent.putExtra("siteId", loginVerifySiteID);
        intent.putExtra("transID", transID);
        intent.putExtra("smsCodeType", bindSiteDomain);
        intent.putExtra("siteDomain", siteDomian);
        intent.putExtra("oauthDomain", oAuthDomain);
        intent.putExtra("homeZone", loginType);
        return intent;
    }

    /**
     * This and the other three two-factor recheck builders below share one shape and differ only
     * in the explicit target class. Each passes the same model under FLAG_TWOFACTOR_DATA together
     * with the topActivity marker.
     */
    public static Intent getRecheckePersionalIdActivity(TwoFactorModel twoFactorData, String topActivity) {
        LogX.i(TAG, "start RecheckePersionalId activity", true);
        Intent intent = new Intent();
        intent.setClassName(HnAccountConstants.HNID_APPID, "com.huawei.hwid20.riskrecheck.RiskReckeckUserPersonalIdActivity");
        intent.putExtra("topActivity", topActivity);
        intent.putExtra("FLAG_TWOFACTOR_DATA", twoFactorData);
        return intent;
    }

    public static Intent getRecheckePhoneNumberActivity(TwoFactorModel twoFactorData, String topActivity) {
        LogX.i(TAG, "start RecheckePhoneNumber activity", true);
        Intent intent = new Intent();
        intent.setClassName(HnAccountConstants.HNID_APPID, "com.huawei.hwid20.riskrecheck.RiskReckeckEnsurePhoneNumberActivity");
        intent.putExtra("topActivity", topActivity);
        intent.putExtra("FLAG_TWOFACTOR_DATA", twoFactorData);
        return intent;
    }

    public static Intent getRecheckeEmailAddressActivity(TwoFactorModel twoFactorData, String topActivity) {
        LogX.i(TAG, "start RecheckeEmailAddress activity", true);
        Intent intent = new Intent();
        intent.setClassName(HnAccountConstants.HNID_APPID, "com.huawei.hwid20.riskrecheck.RiskReckeckEnsureEmailAddressActivity");
        intent.putExtra("topActivity", topActivity);
        intent.putExtra("FLAG_TWOFACTOR_DATA", twoFactorData);
        return intent;
    }

    /**
     * setClassName fixes the exact component, so the earlier setPackage call does not change which
     * activity opens. Keys such as loginVerifySiteID and loginVerifyHasTwoFactor are specific to
     * this screen; siteId is not used here.
     */
    public static Intent getVerifyPasswordActivity(String realPhoneNumber, String fullPhoneNumber, String requstType, String topActivity, String transID, String apptId, String loginChannelValue, String loginVerifyCode, int loginVerifySiteID, String loginVerifyShowPhoneNumber, boolean loginHasTwoFactor, String siteDomian, String bindSiteDomian, String oAuthDomain, int loginType) {
        LogX.i(TAG, "start VerifyPassword activity", true);
        Intent verifyPasswdIntent = new Intent();
        verifyPasswdIntent.setPackage(HnAccountConstants.HNID_APPID);
        verifyPasswdIntent.setClassName(HnAccountConstants.HNID_APPID, "com.huawei.hwid20.engine.loginbysms.LoginVerifyPasswordActivity");
        verifyPasswdIntent.putExtra("loginRealPhoneNumber", realPhoneNumber);
        verifyPasswdIntent.putExtra("loginFullPhoneNumber", fullPhoneNumber);
        verifyPasswdIntent.putExtra("loginVerifyCode", loginVerifyCode);
        verifyPasswdIntent.putExtra("loginVerifySiteID", loginVerifySiteID);
        verifyPasswdIntent.putExtra("requestTokenType", requstType);
        verifyPasswdIntent.putExtra("topActivity", topActivity);
        verifyPasswdIntent.putExtra("transID", transID);
        verifyPasswdIntent.putExtra("KEY_APP_ID", apptId);
        verifyPasswdIntent.putExtra("loginChannel", loginChannelValue);
        verifyPasswdIntent.putExtra("loginVerifyShowPhoneNumber", loginVerifyShowPhoneNumber);
        verifyPasswdIntent.putExtra("loginVerifyHasTwoFactor", loginHasTwoFactor);
        verifyPasswdIntent.putExtra("smsCodeType", siteDomian);
        verifyPasswdIntent.putExtra("siteDomain", bindSiteDomian);
        verifyPasswdIntent.putExtra("oauthDomain", oAuthDomain);
        verifyPasswdIntent.putExtra("homeZone", loginType);
        return verifyPasswdIntent;
    }

    public static Intent getRecheckeEmergencyContactActivity(TwoFactorModel twoFactorData, String topActivity) {
        LogX.i(TAG, "start RecheckeEmergencyContact activity", true);
        Intent intent = new Intent();
        intent.setClassName(HnAccountConstants.HNID_APPID, "com.huawei.hwid20.riskrecheck.RiskReckeckEmergencyContactActivity");
        intent.putExtra("topActivity", topActivity);
        intent.putExtra("FLAG_TWOFACTOR_DATA", twoFactorData);
        return intent;
    }

    /**
     * Action-only Intent limited to the account package, with no extras. The receiving screen
     * needs nothing more from the caller.
     */
    public static Intent getScanCodeIntent() {
        Intent intent = new Intent();
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.setAction("com.huawei.hwid.ACTION_SCAN_CODE");
        return intent;
    }

    public static Intent getNoticeActivity() {
        Intent intent = new Intent();
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.setAction("com.huawei.sns.action.MESSAGE_SETTINGS");
        return intent;
    }

    /**
     * ageLevel is stored as a String under ageGroupFlag, alongside the boolean adult flag.
     */
    public static Intent getSettingInIntent(boolean isAdult, String ageLevel) {
        Intent intent = new Intent();
        intent.setAction("com.hihonor.id.ACTION_ACCOUNT_CENTER_SETTING");
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.putExtra("KEY_ISADULT", isAdult);
        intent.putExtra("ageGroupFlag", ageLevel);
        return intent;
    }

    /**
     * Uses the platform's confirm-device-credential action and restricts it to the system settings
     * package. If nothing there handles it, starting the Intent throws ActivityNotFoundException,
     * so callers should be ready for that.
     */
    public static Intent getCheckScreenLockIntent() {
        Intent intent = new Intent("android.app.action.CONFIRM_DEVICE_CREDENTIAL");
        intent.setPackage("com.android.settings");
        return intent;
    }

    /**
     * isGoToWelcome is always true for Intents from this builder. Only the detail type varies
     * between calls.
     */
    public static Intent getAccountDetailIntent(String intentFlag) {
        Intent intent = new Intent("com.hihonor.id.ACTION_ACCOUNT_DETAIL");
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.putExtra("isGoToWelcome", true);
        intent.putExtra("accountDetailType", intentFlag);
        return intent;
    }

    /**
     * Varargs arrive as a String[]. With no content arguments the extra is an empty array, not
     * null; a caller who passes an explicit null array stores null instead.
     */
    public static Intent getFaqIntent(String faqTitleVal, String... faqContentVals) {
        Intent intent = new Intent("com.hihonor.id.ACTION_FAQ");
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.putExtra("faqTitle", faqTitleVal);
        intent.putExtra("faqContent", faqContentVals);
        return intent;
    }

    /**
     * Same logout action as getUnVerifyLogoutIntent, but without the inactive-email marker and the
     * full account and country extras.
     */
    public static Intent getLogoutIntent(String accountName) {
        Intent logoutIntent = new Intent("com.hihonor.id.ACTION_LOGOUT_FOR_APP");
        logoutIntent.putExtra("userId", accountName);
        logoutIntent.setPackage(HnAccountConstants.HNID_APPID);
        return logoutIntent;
    }

    /**
     * Uses a different logout action than the two app-logout builders. Only the int RESET_FLAG is
     * passed.
     */
    public static Intent getLogoutWithResetflagIntent(int flag) {
        Intent logoutIntent = new Intent("com.hihonor.id.ACTION_LOGOUT");
        logoutIntent.putExtra("RESET_FLAG", flag);
        logoutIntent.setPackage(HnAccountConstants.HNID_APPID);
        return logoutIntent;
    }

    /**
     * inactive_email_state_valid is always true here. That flag, plus the full account name and
     * country code, is what separates this request from getLogoutIntent.
     */
    public static Intent getUnVerifyLogoutIntent(String userId, String accountName, String countryIsocode) {
        Intent logoutIntent = new Intent("com.hihonor.id.ACTION_LOGOUT_FOR_APP");
        logoutIntent.putExtra("userId", userId);
        logoutIntent.setPackage(HnAccountConstants.HNID_APPID);
        logoutIntent.putExtra("inactive_email_state_valid", true);
        logoutIntent.putExtra("fullUserAccount", accountName);
        logoutIntent.putExtra("countryIsoCode", countryIsocode);
        return logoutIntent;
    }

    /**
     * The Bundle is nested as a single extra named userAccountInfo, not merged into the Intent's
     * extras. The receiver must fetch it as a Bundle extra before reading its contents.
     */
    public static Intent getAccountSecurityIntent(Bundle bundleData) {
        Intent intent = new Intent();
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.setClassName(HnAccountConstants.HNID_APPID, "com.huawei.hwid20.accountsecurity.AccountSecurityActivity");
        intent.putExtra("userAccountInfo", bundleData);
        return intent;
    }

    /**
     * Returns null for a null model, so callers must null-check before starting. Traced cases: a
     * non-empty activity name opens that exact component in the model's package; with no activity
     * name, a non-empty action is used only when BaseUtil.hasActionInActivitys accepts it for that
     * package. An empty action, or one that check rejects, falls back to the package's launcher
     * activity.
     */
    public static Intent getStartAppIntent(Context context, HnAppModel appModel) {
        if (appModel == null) {
            return null;
        }
        Intent intent = new Intent();
        String activityName = appModel.getmActivityName();
        // The whole condition is true only when the activity name is empty. The nested non-empty
        // test on the action repeats what the left side of the OR already rules out; it does not
        // change the result.
        if (TextUtils.isEmpty(activityName) && (TextUtils.isEmpty(appModel.getmAction()) || (!TextUtils.isEmpty(appModel.getmAction()) && !BaseUtil.hasActionInActivitys(context, appModel.getmAction(), appModel.getmPackage())))) {
            return getStartApplicationWithPackageNameIntent(context, appModel.getmPackage(), appModel.getmStartFlag());
        }
        if (!TextUtils.isEmpty(activityName)) {
            intent.setClassName(appModel.getmPackage(), activityName);
        } else if (!TextUtils.isEmpty(appModel.getmAction())) {
            intent.setAction(appModel.getmAction());
            intent.setPackage(appModel.getmPackage());
        }
        // A start flag of zero or more replaces the Intent's flags, so zero clears them, and a
        // negative value leaves them untouched. The launcher fallback differs: it applies the flag
        // only when it is strictly positive.
        if (appModel.getmStartFlag() >= 0) {
            intent.setFlags(appModel.getmStartFlag());
        }
        return intent;
    }

    /**
     * Returns null when the package is not installed, has no launcher activity, or the lookup
     * throws. Otherwise it returns a MAIN/LAUNCHER Intent pinned to an explicit component.
     */
    private static Intent getStartApplicationWithPackageNameIntent(Context context, String packageName, int startFlag) {
        PackageInfo pi;
        try {
            // Checks first that the package exists. A missing package raises
            // NameNotFoundException, which becomes a null result instead of an empty launcher
            // query.
            pi = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogX.e(TAG, "doStartApplicationWithPackageName NameNotFoundException", true);
            pi = null;
        }
        if (pi == null) {
            LogX.w(TAG, "packageinfo  is null error ", true);
            return null;
        }
        try {
            Intent resolveIntent = new Intent("android.intent.action.MAIN", null);
            resolveIntent.addCategory("android.intent.category.LAUNCHER");
            resolveIntent.setPackage(packageName);
            // Asks the PackageManager for every MAIN/LAUNCHER activity in that one package. The
            // result can be null or empty when the app has no launcher entry.
            List<ResolveInfo> resolveinfoList = context.getPackageManager().queryIntentActivities(resolveIntent, 0);
            ResolveInfo resolveinfo = null;
            if (!(resolveinfoList == null || resolveinfoList.isEmpty())) {
                LogX.i(TAG, "resolveinfoList.size =" + resolveinfoList.size(), true);
                // Only the first match is used. With several launcher activities, the
                // PackageManager's ordering decides which one opens.
                resolveinfo = (ResolveInfo) resolveinfoList.get(0);
            }
            if (resolveinfo != null) {
                String myPackage = resolveinfo.activityInfo.packageName;
                String myClass = resolveinfo.activityInfo.name;
                Intent intent = new Intent("android.intent.action.MAIN");
                intent.addCategory("android.intent.category.LAUNCHER");
                // The new Intent names the resolved component explicitly, so starting it does not
                // go through resolution again.
                intent.setComponent(new ComponentName(myPackage, myClass));
                if (startFlag > 0) {
                    intent.setFlags(startFlag);
                } else if ("com.android.mediacenter".equals(packageName)) {
                    intent.setFlags(268468224);
                }
                return intent;
            }
        } catch (RuntimeException e) {
            LogX.i(TAG, "doStartApplicationWithPackageName error", true);
        } catch (Exception e) {
            LogX.i(TAG, "doStartApplicationWithPackageName error", true);
        }
        return null;
    }

    /**
     * ArrayList is Serializable, so the account list goes in through the Serializable putExtra
     * overload. The cast on the user info selects the Parcelable overload and throws
     * ClassCastException if the object is not Parcelable.
     */
    public static Intent getModifyPwdPreActivityIntent(boolean strongPwd, ArrayList<UserAccountInfo> accountList, UserInfo userInfoss) {
        Intent intent = new Intent();
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.setClassName(HnAccountConstants.HNID_APPID, "com.huawei.hwid20.password.modifypassword.ModifyPassWordPreActvity");
        intent.putExtra("EXTRA_IS_STRONG_PWD", strongPwd);
        intent.putExtra("EXTRA_USER_ACCOUNT_INFO", accountList);
        intent.putExtra("EXTRA_USER_INFO", (Parcelable) userInfoss);
        return intent;
    }

    /**
     * As in the recheck builder, the request token type is duplicated under two keys. The
     * isFromFinger and isFromPassword flags tell the SMS login screen where the user came from.
     */
    public static Intent getLoginBySmsActivityIntent(String fullAccountName, String telCode, boolean isFromFinger, String requestTokenType, String topActivity, String transID, String apptId, String loginChannelValue, boolean isFromOOBE, boolean isFromPassword) {
        Intent loginSmsIntent = new Intent();
        loginSmsIntent.setPackage(HnAccountConstants.HNID_APPID);
        loginSmsIntent.setClassName(HnAccountConstants.HNID_APPID, "com.huawei.hwid20.login.loginbysms.LoginBySMSActivity");
        loginSmsIntent.putExtra("FLAG_FULL_ACCOUNT_NAME", fullAccountName);
        loginSmsIntent.putExtra("FLAG_TEL_CODE", telCode);
        loginSmsIntent.putExtra("FLAG_IS_FROM_FINGER", isFromFinger);
        loginSmsIntent.putExtra("FLAG_RQUEST_TOKEN_TYPE", requestTokenType);
        loginSmsIntent.putExtra("requestTokenType", requestTokenType);
        loginSmsIntent.putExtra("topActivity", topActivity);
        loginSmsIntent.putExtra("transID", transID);
        loginSmsIntent.putExtra("KEY_APP_ID", apptId);
        loginSmsIntent.putExtra("loginChannel", loginChannelValue);
        loginSmsIntent.putExtra("isOOBE", isFromOOBE);
        loginSmsIntent.putExtra("FLAG_IS_FROM_PASSWORD", isFromPassword);
        return loginSmsIntent;
    }

    /**
     * contryListExtralKey is passed under the generic EXTRA_KEY, and countryIsoCode under its own
     * key for the country picker.
     */
    public static Intent getCountryListActvityIntent(boolean isOverSeaThirdType, String contryListExtralKey, String countryIsoCode) {
        Intent intent = new Intent();
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.setClassName(HnAccountConstants.HNID_APPID, "com.huawei.hwid20.login.countrylist.ChooseCountryActivity");
        intent.putExtra("isOverSeaThirdType", isOverSeaThirdType);
        intent.putExtra("EXTRA_KEY", contryListExtralKey);
        intent.putExtra("countryIsoCode", countryIsoCode);
        return intent;
    }

    /**
     * The account list is passed under user_account_info_list. This key is not userAccountInfo,
     * which other builders use, so receivers must read the exact key.
     */
    public static Intent getVerifyMobilePhoneIntent(ArrayList<UserAccountInfo> accountList) {
        Intent intent = new Intent();
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.setClassName(HnAccountConstants.HNID_APPID, "com.huawei.hwid20.verify.VerifyMobilePhonePromptActivity");
        intent.putExtra("user_account_info_list", accountList);
        return intent;
    }

    /**
     * Keys such as senceID, verifyAccountTyp and verfiyCode are spelled exactly as the target
     * screen expects. Correcting the spelling on one side only would make the extras read back as
     * missing.
     */
    public static Intent getSetPasswordActivityIntent(int sendID, String verifyAccType, String verifyAccount, String verifyCode, int siteId, String riskfreeKey) {
        Intent intent = new Intent();
        intent.setClassName(HnAccountConstants.HNID_APPID, "com.huawei.hwid20.password.setpassword.SetPasswordActivity");
        intent.putExtra("senceID", sendID);
        intent.putExtra("verifyAccountTyp", verifyAccType);
        intent.putExtra("verifyAccount", verifyAccount);
        intent.putExtra("verfiyCode", verifyCode);
        intent.putExtra("riskfreeKey", riskfreeKey);
        intent.putExtra("siteId", siteId);
        return intent;
    }

    /**
     * setFlags replaces all flags with one fixed value, not adding to existing ones.
     */
    public static Intent getCenterActivityIntent() {
        Intent intent = new Intent();
        intent.setAction("com.hihonor.id.ACTION_INNER_CENTER_ACTIVITY");
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.setFlags(402653184);
        return intent;
    }

    /**
     * VIEW Intent on a fixed custom-scheme URI, confined to the package. The BROWSABLE and DEFAULT
     * categories let it match a deep-link filter. addFlags ORs one fixed bit into the existing
     * flags, unlike setFlags.
     */
    public static Intent getModifyPasswordActivityIntent() {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("hihonorid://com.hihonor.id/ModifyPassword"));
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.addFlags(32);
        intent.addCategory("android.intent.category.BROWSABLE");
        intent.addCategory("android.intent.category.DEFAULT");
        return intent;
    }

    /**
     * token_type is set to the account package identifier itself, and loginType is passed under
     * site_id.
     */
    public static Intent getLoginByPasswordIntent(String accountName, String accountType, int loginType) {
        Intent intent = new Intent("com.hihonor.id.ACTION_LOGIN_BY_PWD");
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.putExtra("account_name", accountName);
        intent.putExtra("account_type", accountType);
        intent.putExtra("token_type", HnAccountConstants.HNID_APPID);
        intent.putExtra("site_id", loginType);
        return intent;
    }

    /**
     * Explicit component with no extras.
     */
    public static Intent getDetailMoreActivity() {
        Intent intent = new Intent();
        intent.setClassName(HnAccountConstants.HNID_APPID, "com.huawei.hwid20.accountdetail.DetailMoreActivity");
        return intent;
    }

    /**
     * The key is siteID, spelled differently from the siteId key used by other builders. Bundle
     * keys are case-sensitive, so these two are not interchangeable.
     */
    public static Intent getVerifyEmailCodeIntent(String emailName, int siteID, String userId, String siteDomain) {
        Intent intent = new Intent();
        intent.setClassName(HnAccountConstants.HNID_APPID, "com.huawei.hwid20.accountregister.RegisterEmailVerifyCodeActivity");
        intent.putExtra("emailName", emailName);
        intent.putExtra("siteID", siteID);
        intent.putExtra("userId", userId);
        intent.putExtra("siteDomain", siteDomain);
        return intent;
    }

    /**
     * loginFromOneKeyLoginOrRegister is always false from this builder. The cloud time string is
     * forwarded unchanged.
     */
    public static Intent getSetBirthdayActivityIntent(String cloudTime) {
        Intent intent = new Intent();
        intent.setClassName(HnAccountConstants.HNID_APPID, "com.huawei.hwid.ui.common.login.SetLoginBirthdayActivity");
        intent.putExtra("loginFromOneKeyLoginOrRegister", false);
        intent.putExtra("KEY_CLOUDTIME", cloudTime);
        return intent;
    }

    /**
     * putParcelableArrayListExtra only compiles for Parcelable element types, so the list is
     * stored as a Parcelable list. That differs from the Serializable path in
     * getModifyPwdPreActivityIntent.
     */
    public static Intent getEmergencyContactIntent(ArrayList<UserAccountInfo> accountList, int fromAccount, String from, String transID) {
        LogX.i(TAG, "getEmergencyContactIntent, comeFrom = " + fromAccount, true);
        Intent intent = new Intent();
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.setClassName(HnAccountConstants.HNID_APPID, "com.huawei.hwid20.emergencycontact.EmergencyContactActivity");
        intent.putExtra("from_account_center", fromAccount);
        intent.putExtra("EMERGENCY_CONTACT_SOURCE", from);
        intent.putExtra("transID", transID);
        intent.putParcelableArrayListExtra("userAccountInfo", accountList);
        return intent;
    }

    /**
     * The caller's Bundle is modified: transID is written into it before its entries are copied
     * in. A null bundle drops transId entirely. Order matters here. Bundle entries overwrite the
     * four third_ and param_ extras set above them, while the final login marker overwrites any
     * same-named bundle entry.
     */
    public static Intent getStartBindThirdActivity(HnAccountConstants.ThirdAccountType type, String openID, String transId, String accesstoken, boolean isFromAccount, Bundle bundle) {
        Intent intent = new Intent();
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.setClassName(HnAccountConstants.HNID_APPID, "com.huawei.hwid20.third.BindThirdAccountSuccessActivity");
        intent.putExtra("third_openid", openID);
        intent.putExtra("third_account_type", type);
        intent.putExtra("third_access_token", accesstoken);
        intent.putExtra("param_third_from_account", isFromAccount);
        if (bundle != null) {
            bundle.putString("transID", transId);
            intent.putExtras(bundle);
        }
        intent.putExtra("open_weixin_from_login_or_register", "login");
        return intent;
    }

    /**
     * isOOBE is a boxed Boolean, so putExtra selects the Serializable overload without unboxing. A
     * null value is stored as null and does not throw.
     */
    public static Intent getLoginByQRIntent(String requestTokenType, String topActivity, String transID, String apptId, String loginChannelValue, Boolean isOOBE, boolean isSMSLogin) {
        Intent intent = new Intent();
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.setClassName(HnAccountConstants.HNID_APPID, "com.huawei.hwid20.login.loginbyqr.LoginByQRActivity");
        intent.putExtra("FLAG_RQUEST_TOKEN_TYPE", requestTokenType);
        intent.putExtra("requestTokenType", requestTokenType);
        intent.putExtra("topActivity", topActivity);
        intent.putExtra("transID", transID);
        intent.putExtra("KEY_APP_ID", apptId);
        intent.putExtra("loginChannel", loginChannelValue);
        intent.putExtra("isOOBE", isOOBE);
        intent.putExtra("isSMSLogin", isSMSLogin);
        return intent;
    }

    /**
     * A null start way logs an error and returns without launching anything.
     */
    public static void startLoginRegisterActivity(Activity activity, HnAccountConstants.StartActivityWay startActivityWay, String topActivity, boolean isFromGuide, String requestTokenType, int callResult, Bundle extras) {
        if (startActivityWay == null) {
            LogX.e(TAG, "StartActivityWay is null!", true);
            return;
        }
        Intent intent = new Intent();
        // setClassName with a Context takes the package from the calling activity, so the login
        // screen must be in the caller's own package.
        intent.setClassName(activity, "com.huawei.hwid.ui.common.login.LoginActivity");
        // The enum is passed as its ordinal. Reordering StartActivityWay constants changes what
        // existing callers send.
        intent.putExtra("startActivityWay", startActivityWay.ordinal());
        intent.putExtra("isFromGuide", isFromGuide);
        intent.putExtra("requestTokenType", requestTokenType);
        intent.putExtra("topActivity", topActivity);
        // The extras are merged last, so any same-named keys in them override the four values set
        // above.
        if (extras != null) {
            intent.putExtras(extras);
        }
        // callResult becomes the request code, which comes back to the calling activity's
        // onActivityResult when the login screen finishes.
        activity.startActivityForResult(intent, callResult);
    }

    /**
     * Like getAccountSecurityIntent, this nests the Bundle under userAccountInfo but targets the
     * third-party binding list screen.
     */
    public static Intent getThirdBindIntent(Bundle bundleData) {
        Intent intent = new Intent();
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.setClassName(HnAccountConstants.HNID_APPID, "com.huawei.hwid20.accountsecurity.ThirdBindListActivity");
        intent.putExtra("userAccountInfo", bundleData);
        return intent;
    }
}
