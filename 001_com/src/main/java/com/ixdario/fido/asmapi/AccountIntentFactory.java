/*
 * Builds Android Intents for the screens of the account app and for launching other apps, one
 * static factory method per destination. Most methods target an activity in the package
 * HnAccountConstants.HNID_APPID by explicit class name; the rest use an action restricted to a
 * package with setPackage. The class holds no state: each call creates a fresh Intent, fills its
 * extras and returns it without starting anything, except startLoginActivity, which launches its
 * Intent itself. getLaunchIntent and getLauncherIntentForPackage work together to pick how a
 * configured app entry is opened, falling back to the target package's launcher activity when no
 * usable activity or action is given.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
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
import com.hihonor.hnid.common.datatype.Agreement;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.PadUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.AccountCenter.HnAppModel;
import com.hihonor.hnid20.riskrecheck.TwoFactorModel;

import java.util.ArrayList;
import java.util.List;

public class AccountIntentFactory {
    /**
     * The four recheck builders share one shape: the same "topActivity" and "FLAG_TWOFACTOR_DATA"
     * keys, differing only in the target activity class, so a receiver can read the two-factor
     * data the same way on every recheck screen.
     */
    public static Intent getRecheckEmailAddressIntent(TwoFactorModel twoFactorModel, String topActivity) {
        LogX.i("GetCommonIntent", "start RecheckeEmailAddress activity", true);
        Intent intent = new Intent();
        intent.setClassName(HnAccountConstants.HNID_APPID, "com.hihonor.hnid20.riskrecheck.RiskReckeckEnsureEmailAddressActivity");
        intent.putExtra("topActivity", topActivity);
        intent.putExtra("FLAG_TWOFACTOR_DATA", twoFactorModel);
        return intent;
    }

    /**
     * Same extras as the email recheck Intent; only the destination class differs.
     */
    public static Intent getRecheckEmergencyContactIntent(TwoFactorModel twoFactorModel, String topActivity) {
        LogX.i("GetCommonIntent", "start RecheckeEmergencyContact activity", true);
        Intent intent = new Intent();
        intent.setClassName(HnAccountConstants.HNID_APPID, "com.hihonor.hnid20.riskrecheck.RiskReckeckEmergencyContactActivity");
        intent.putExtra("topActivity", topActivity);
        intent.putExtra("FLAG_TWOFACTOR_DATA", twoFactorModel);
        return intent;
    }

    public static Intent getRecheckPersonalIdIntent(TwoFactorModel twoFactorModel, String topActivity) {
        LogX.i("GetCommonIntent", "start RecheckePersionalId activity", true);
        Intent intent = new Intent();
        intent.setClassName(HnAccountConstants.HNID_APPID, "com.hihonor.hnid20.riskrecheck.RiskReckeckUserPersonalIdActivity");
        intent.putExtra("topActivity", topActivity);
        intent.putExtra("FLAG_TWOFACTOR_DATA", twoFactorModel);
        return intent;
    }

    /**
     * Extras are looked up by their exact key strings, so renaming a key here without changing the
     * reader silently drops that value.
     */
    public static Intent getRecheckPhoneNumberIntent(TwoFactorModel twoFactorModel, String topActivity) {
        LogX.i("GetCommonIntent", "start RecheckePhoneNumber activity", true);
        Intent intent = new Intent();
        intent.setClassName(HnAccountConstants.HNID_APPID, "com.hihonor.hnid20.riskrecheck.RiskReckeckEnsurePhoneNumberActivity");
        intent.putExtra("topActivity", topActivity);
        intent.putExtra("FLAG_TWOFACTOR_DATA", twoFactorModel);
        return intent;
    }

    public static Intent getScanCodeSkipIntent() {
        Intent intent = new Intent();
        intent.setClassName(HnAccountConstants.HNID_APPID, "com.hihonor.hnid20.scancode.ScanCodeSkipActivity");
        return intent;
    }

    /**
     * Always sets "loginFromOneKeyLoginOrRegister" to false, so a caller cannot mark this path as
     * coming from one-key login.
     */
    public static Intent getSetLoginBirthdayIntent(String cloudTime) {
        Intent intent = new Intent();
        intent.setClassName(HnAccountConstants.HNID_APPID, "com.hihonor.hnid.ui.common.login.SetLoginBirthdayActivity");
        intent.putExtra("loginFromOneKeyLoginOrRegister", false);
        intent.putExtra("KEY_CLOUDTIME", cloudTime);
        return intent;
    }

    /**
     * Key spellings such as "senceID", "verifyAccountTyp" and "verfiyCode" are the strings the
     * extras are stored under; a reader must use these same spellings to get the values back.
     */
    public static Intent getSetPasswordIntent(int sceneId, String verifyAccountType, String verifyAccount, String verifyCode, int siteId, String riskFreeKey) {
        Intent intent = new Intent();
        intent.setClassName(HnAccountConstants.HNID_APPID, "com.hihonor.hnid20.password.setpassword.SetPasswordActivity");
        intent.putExtra("senceID", sceneId);
        intent.putExtra("verifyAccountTyp", verifyAccountType);
        intent.putExtra("verifyAccount", verifyAccount);
        intent.putExtra("verfiyCode", verifyCode);
        intent.putExtra("riskfreeKey", riskFreeKey);
        intent.putExtra("siteId", siteId);
        return intent;
    }

    public static Intent getAccountCenterSettingIntent(boolean isAdult, String ageGroupFlag) {
        Intent intent = new Intent();
        intent.setClassName(HnAccountConstants.HNID_APPID, "com.hihonor.hnid20.setting.AccountCenterSettingActivity");
        intent.putExtra("KEY_ISADULT", isAdult);
        intent.putExtra("ageGroupFlag", ageGroupFlag);
        return intent;
    }

    /**
     * Chooses between three launch forms. A non-empty activity name gives an explicit component.
     * With no activity name, an action that BaseUtil.hasActionInActivity finds in the package
     * gives an action Intent restricted to that package. In every other case the package's
     * launcher Intent is returned. Example: activity name "" and action "X" not found in the
     * package leads to getLauncherIntentForPackage. Returns null for a null model, and can return
     * null through the launcher fallback.
     */
    public static Intent getLaunchIntent(Context context, HnAppModel hnAppModel) {
        if (hnAppModel == null) {
            return null;
        }
        Intent intent = new Intent();
        String activityName = hnAppModel.getActivityName();
        // Simplified, this reads: no activity name and either no action or an action the package
        // cannot handle. The inner non-empty check only keeps hasActionInActivity from being
        // called with an empty action.
        if (TextUtils.isEmpty(activityName) && (TextUtils.isEmpty(hnAppModel.getAction()) || (!TextUtils.isEmpty(hnAppModel.getAction()) && !BaseUtil.hasActionInActivity(context, hnAppModel.getAction(), hnAppModel.getPackage())))) {
            // The fallback applies the start flag only when it is above 0, while the branch below
            // also accepts 0.
            return getLauncherIntentForPackage(context, hnAppModel.getPackage(), hnAppModel.getStartFlag());
        }
        if (!TextUtils.isEmpty(activityName)) {
            intent.setClassName(hnAppModel.getPackage(), activityName);
        } else if (!TextUtils.isEmpty(hnAppModel.getAction())) {
            intent.setAction(hnAppModel.getAction());
            intent.setPackage(hnAppModel.getPackage());
        }
        // A negative start flag means "leave flags alone". A flag of 0 is still written, and it
        // overwrites the zero flags of the new Intent with 0.
        if (hnAppModel.getStartFlag() >= 0) {
            intent.setFlags(hnAppModel.getStartFlag());
        }
        return intent;
    }

    /**
     * Returns an explicit MAIN/LAUNCHER Intent for the first launcher activity that the package
     * manager reports for targetPackage, or null if the package is not installed, has no launcher
     * activity, or the query throws.
     */
    public static Intent getLauncherIntentForPackage(Context context, String targetPackage, int flags) {
        PackageInfo packageInfo;
        try {
            // Checks first that the package is installed, so an unknown package ends early with
            // null instead of an empty query.
            packageInfo = context.getPackageManager().getPackageInfo(targetPackage, 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogX.e("GetCommonIntent", "doStartApplicationWithPackageName NameNotFoundException", true);
            packageInfo = null;
        }
        if (packageInfo == null) {
            LogX.w("GetCommonIntent", "packageinfo  is null error ", true);
            return null;
        }
        try {
            Intent intent = new Intent("android.intent.action.MAIN", null);
            intent.addCategory("android.intent.category.LAUNCHER");
            intent.setPackage(targetPackage);
            // The query Intent is restricted with setPackage, so only launcher activities of
            // targetPackage can match.
            List<ResolveInfo> queryIntentActivities = context.getPackageManager().queryIntentActivities(intent, 0);
            ResolveInfo resolveInfo = null;
            if (queryIntentActivities != null && !queryIntentActivities.isEmpty()) {
                LogX.i("GetCommonIntent", "resolveinfoList.size =" + queryIntentActivities.size(), true);
                // When a package exposes several launcher activities, the first entry in the list
                // is used.
                resolveInfo = queryIntentActivities.get(0);
            }
            if (resolveInfo != null) {
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                String packageName = activityInfo.packageName;
                String className = activityInfo.name;
                // A new Intent is built with an explicit component instead of reusing the query
                // Intent, so starting it does not depend on resolving the action again.
                Intent launchIntent = new Intent("android.intent.action.MAIN");
                launchIntent.addCategory("android.intent.category.LAUNCHER");
                launchIntent.setComponent(new ComponentName(packageName, className));
                // Caller flags above 0 always win. Only when none are given does the one listed
                // package get its fixed flags; any other package keeps the default of no flags.
                if (flags > 0) {
                    launchIntent.setFlags(flags);
                } else if ("com.android.mediacenter".equals(targetPackage)) {
                    // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
                    launchIntent.setFlags(268468224);
                }
                return launchIntent;
            }
        } catch (RuntimeException e) {
            LogX.i("GetCommonIntent", "doStartApplicationWithPackageName error", true);
        } catch (Exception e) {
            LogX.i("GetCommonIntent", "doStartApplicationWithPackageName error", true);
        }
        return null;
    }

    /**
     * Mutates the caller's bundle: it adds "transID" and copies its "tokenType" value to
     * "requestTokenType" (null if absent) before merging it. Bundle keys merged by putExtras
     * replace same-named extras set above. "open_weixin_from_login_or_register" is written after
     * the merge, so it is always "login".
     */
    public static Intent getBindThirdAccountSuccessIntent(HnAccountConstants.ThirdAccountType thirdAccountType, String openId, String transId, String accessToken, boolean fromAccount, Bundle bundle) {
        Intent intent = new Intent();
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.setClassName(HnAccountConstants.HNID_APPID, "com.hihonor.hnid20.third.BindThirdAccountSuccessActivity");
        intent.putExtra("third_openid", openId);
        intent.putExtra("third_account_type", thirdAccountType);
        intent.putExtra("third_access_token", accessToken);
        intent.putExtra("param_third_from_account", fromAccount);
        if (bundle != null) {
            bundle.putString("transID", transId);
            bundle.putString("requestTokenType", bundle.getString("tokenType"));
            intent.putExtras(bundle);
        }
        intent.putExtra("open_weixin_from_login_or_register", "login");
        return intent;
    }

    /**
     * Unlike the bind-success Intent, the bundle is stored whole as a single nested extra under
     * "userAccountInfo" rather than merged, so the receiver must read it as a Bundle from that
     * key.
     */
    public static Intent getThirdBindListIntent(Bundle bundle) {
        Intent intent = new Intent();
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.setClassName(HnAccountConstants.HNID_APPID, "com.hihonor.hnid20.accountsecurity.ThirdBindListActivity");
        intent.putExtra("userAccountInfo", bundle);
        return intent;
    }

    /**
     * Uses the same action as getLogoutForAppUserIdIntent, but also sends the account name, the
     * country code and the fixed "inactive_email_state_valid" true.
     */
    public static Intent getLogoutForAppIntent(String userId, String fullUserAccount, String countryIsoCode) {
        Intent intent = new Intent("com.hihonor.id.ACTION_LOGOUT_FOR_APP");
        intent.putExtra("userId", userId);
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.putExtra("inactive_email_state_valid", true);
        intent.putExtra("fullUserAccount", fullUserAccount);
        intent.putExtra("countryIsoCode", countryIsoCode);
        return intent;
    }

    public static Intent getRegisterEmailVerifyCodeIntent(String emailName, int siteId, String userId, String siteDomain) {
        Intent intent = new Intent();
        intent.setClassName(HnAccountConstants.HNID_APPID, "com.hihonor.hnid20.accountregister.RegisterEmailVerifyCodeActivity");
        intent.putExtra("emailName", emailName);
        intent.putExtra("siteID", siteId);
        intent.putExtra("userId", userId);
        intent.putExtra("siteDomain", siteDomain);
        return intent;
    }

    /**
     * ArrayList has no putExtra overload of its own, so this binds to putExtra(String,
     * Serializable). The receiver must read a Serializable, not a parcelable list.
     */
    public static Intent getVerifyMobilePhonePromptIntent(ArrayList<UserAccountInfo> userAccountInfoList) {
        Intent intent = new Intent();
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.setClassName(HnAccountConstants.HNID_APPID, "com.hihonor.hnid20.verify.VerifyMobilePhonePromptActivity");
        intent.putExtra("user_account_info_list", userAccountInfoList);
        return intent;
    }

    /**
     * Key "callingpackage" receives the requestTokenType argument, the same value as
     * "requestTokenType". "sL" is always the string "1".
     */
    public static Intent getLoginVerifyPasswordIntent(String realPhoneNumber, String fullPhoneNumber, String requestTokenType, String topActivity, String transId, String appId, String loginChannel, String verifyCode, int siteId, String showPhoneNumber, boolean hasTwoFactor, String smsCodeType, String siteDomain, String oauthDomain, int homeZone) {
        LogX.i("GetCommonIntent", "start VerifyPassword activity", true);
        Intent intent = new Intent();
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.setClassName(HnAccountConstants.HNID_APPID, "com.hihonor.hnid20.engine.loginbysms.LoginVerifyPasswordActivity");
        intent.putExtra("loginRealPhoneNumber", realPhoneNumber);
        intent.putExtra("loginFullPhoneNumber", fullPhoneNumber);
        intent.putExtra("loginVerifyCode", verifyCode);
        intent.putExtra("loginVerifySiteID", siteId);
        intent.putExtra("requestTokenType", requestTokenType);
        intent.putExtra("callingpackage", requestTokenType);
        intent.putExtra("topActivity", topActivity);
        intent.putExtra("transID", transId);
        intent.putExtra("KEY_APP_ID", appId);
        intent.putExtra("loginChannel", loginChannel);
        intent.putExtra("loginVerifyShowPhoneNumber", showPhoneNumber);
        intent.putExtra("loginVerifyHasTwoFactor", hasTwoFactor);
        intent.putExtra("smsCodeType", smsCodeType);
        intent.putExtra("siteDomain", siteDomain);
        intent.putExtra("oauthDomain", oauthDomain);
        intent.putExtra("homeZone", homeZone);
        intent.putExtra("sL", "1");
        return intent;
    }

    /**
     * Unlike the other methods, this starts the activity itself with startActivityForResult, so
     * the result returns to the given activity under requestCode. setClassName(activity, ...) uses
     * the caller's own package, not HNID_APPID. The enum is sent as its ordinal, so the receiver
     * must map the number back using the same constant order, and reordering StartActivityWay
     * changes what is sent. A null way logs and starts nothing.
     */
    public static void startLoginActivity(Activity activity, HnAccountConstants.StartActivityWay startActivityWay, String topActivity, boolean isFromGuide, String requestTokenType, int requestCode, Bundle bundle) {
        if (startActivityWay == null) {
            LogX.e("GetCommonIntent", "StartActivityWay is null!", true);
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(activity, "com.hihonor.hnid.ui.common.login.LoginActivity");
        intent.putExtra("startActivityWay", startActivityWay.ordinal());
        intent.putExtra("isFromGuide", isFromGuide);
        intent.putExtra("requestTokenType", requestTokenType);
        intent.putExtra("topActivity", topActivity);
        // The bundle is merged last, so any key it shares with the extras above, such as
        // "topActivity", replaces them.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * With a null agreements list the "useragrs" extra is left out entirely instead of being
     * stored as null.
     */
    public static Intent getAboutAccountIntent(String userId, String userAccount, boolean isChildrenAccount, ArrayList<Agreement> agreements) {
        LogX.i("GetCommonIntent", "start about activity", true);
        LogX.i("GetCommonIntent", "isChildAccount=" + isChildrenAccount, false);
        Intent intent = new Intent();
        intent.setClassName(HnAccountConstants.HNID_APPID, "com.hihonor.hnid.cloudsettings.ui.about.AboutAccountActivity");
        intent.putExtra("userId", userId);
        intent.putExtra("userAccount", userAccount);
        intent.putExtra("isChildrenAccount", isChildrenAccount);
        if (agreements != null) {
            intent.putParcelableArrayListExtra("useragrs", agreements);
        }
        return intent;
    }

    public static Intent getAccountDetailIntent() {
        Intent intent = new Intent();
        intent.setClassName(HnAccountConstants.HNID_APPID, "com.hihonor.hnid20.accountdetail.AccountDetailActivity");
        return intent;
    }

    /**
     * Resolved through the action and restricted to HNID_APPID, rather than through a class name.
     */
    public static Intent getAccountDetailByTypeIntent(String accountDetailType) {
        Intent intent = new Intent("com.hihonor.id.ACTION_ACCOUNT_DETAIL");
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.putExtra("isGoToWelcome", true);
        intent.putExtra("accountDetailType", accountDetailType);
        return intent;
    }

    public static Intent getAccountSecurityIntent(Bundle bundle) {
        Intent intent = new Intent();
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.setClassName(HnAccountConstants.HNID_APPID, "com.hihonor.hnid20.accountsecurity.AccountSecurityActivity");
        intent.putExtra("userAccountInfo", bundle);
        return intent;
    }

    /**
     * Equivalent to getAddPasswordIntentWithOneKey with fromOneKey set to false.
     */
    public static Intent getAddPasswordIntent(String accountName, String callingPackage, String reqClientType, String deviceId, String deviceType, int siteId, String authCode) {
        return getAddPasswordIntentWithOneKey(accountName, callingPackage, reqClientType, deviceId, deviceType, siteId, authCode, false);
    }

    public static Intent getAddPasswordIntentWithOneKey(String accountName, String callingPackage, String reqClientType, String deviceId, String deviceType, int siteId, String authCode, boolean fromOneKey) {
        Intent intent = new Intent();
        intent.setClassName(HnAccountConstants.HNID_APPID, "com.hihonor.hnid.ui.common.login.AddPasswordActivity");
        intent.putExtra("callingpackage", callingPackage);
        intent.putExtra("reqClientType", reqClientType);
        intent.putExtra("account_name", accountName);
        intent.putExtra("site_id", siteId);
        intent.putExtra("deviceID", deviceId);
        intent.putExtra("deviceType", deviceType);
        intent.putExtra("authcode", authCode);
        intent.putExtra("isfromonekey", fromOneKey);
        return intent;
    }

    public static Intent getInnerCenterIntent() {
        Intent intent = new Intent();
        intent.setAction("com.hihonor.id.ACTION_INNER_CENTER_ACTIVITY");
        intent.setPackage(HnAccountConstants.HNID_APPID);
        return intent;
    }

    /**
     * The system credential-confirmation action, restricted with setPackage so that only the
     * settings package can receive it.
     */
    public static Intent getConfirmDeviceCredentialIntent() {
        Intent intent = new Intent("android.app.action.CONFIRM_DEVICE_CREDENTIAL");
        intent.setPackage("com.android.settings");
        return intent;
    }

    public static Intent getChooseCountryIntent(boolean isOverSeaThirdType, String extraKey, String countryIsoCode) {
        Intent intent = new Intent();
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.setClassName(HnAccountConstants.HNID_APPID, "com.hihonor.hnid20.login.countrylist.ChooseCountryActivity");
        intent.putExtra("isOverSeaThirdType", isOverSeaThirdType);
        intent.putExtra("EXTRA_KEY", extraKey);
        intent.putExtra("countryIsoCode", countryIsoCode);
        return intent;
    }

    /**
     * Unlike the other account-info lists here, this one is stored with
     * putParcelableArrayListExtra, so the receiver must read it as a parcelable list.
     */
    public static Intent getEmergencyContactIntent(ArrayList<UserAccountInfo> userAccountInfoList, int comeFrom, String source, String transId) {
        LogX.i("GetCommonIntent", "getEmergencyContactIntent, comeFrom = " + comeFrom, true);
        Intent intent = new Intent();
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.setClassName(HnAccountConstants.HNID_APPID, "com.hihonor.hnid20.emergencycontact.EmergencyContactActivity");
        intent.putExtra("from_account_center", comeFrom);
        intent.putExtra("EMERGENCY_CONTACT_SOURCE", source);
        intent.putExtra("transID", transId);
        intent.putParcelableArrayListExtra("userAccountInfo", userAccountInfoList);
        return intent;
    }

    public static Intent getFamilyDetailIntent() {
        Intent intent = new Intent();
        intent.setClassName(HnAccountConstants.HNID_APPID, "com.hihonor.id.family.ui.activity.FamilyDetailActivity");
        return intent;
    }

    public static Intent getFamilyIntroductionIntent() {
        Intent intent = new Intent();
        intent.setClassName(HnAccountConstants.HNID_APPID, "com.hihonor.id.family.ui.activity.FamilyIntroductionActivity");
        return intent;
    }

    /**
     * Copies "transinfo" and "callingpackage" from the incoming Intent. If the incoming Intent
     * lacks them, null values are stored under the same keys. The incoming Intent must be
     * non-null.
     */
    public static Intent getFamilyInvitationIntent(Intent intent) {
        Intent invitationIntent = new Intent();
        invitationIntent.setPackage(HnAccountConstants.HNID_APPID);
        invitationIntent.setClassName(HnAccountConstants.HNID_APPID, "com.hihonor.id.family.ui.activity.FamilyInvitationActivity");
        invitationIntent.putExtra("transinfo", intent.getSerializableExtra("transinfo"));
        invitationIntent.putExtra("callingpackage", intent.getSerializableExtra("callingpackage"));
        return invitationIntent;
    }

    public static Intent getFigureVerifyCodeIntent(String userName, int siteId, int warmTips) {
        Intent intent = new Intent();
        intent.setClassName(HnAccountConstants.HNID_APPID, "com.hihonor.hnid20.figureverifycode.FigureVerifyCodeActivity");
        intent.putExtra("userName", userName);
        intent.putExtra("siteId", siteId);
        intent.putExtra("warmtips", warmTips);
        return intent;
    }

    /**
     * The split-second flag is added only when all three hold: the calling activity's Intent
     * carries the split-mode flag, the activity has reached the split size, and the screen is not
     * foldable. Otherwise a plain explicit Intent is returned.
     */
    public static Intent getGarraDorIntent(Activity activity) {
        Intent intent = new Intent();
        if (IntentSplitUtil.hasSplitModeFlag(activity.getIntent()) && IntentSplitUtil.isReachedSplitSize(activity) && !PadUtil.getScreenIsFoldable()) {
            IntentSplitUtil.addSplitSecondFlag(intent);
        }
        intent.setClassName(HnAccountConstants.HNID_APPID, "com.hihonor.hnid20.accountdetail.HnIdGarraDorActivity");
        return intent;
    }

    public static Intent getLoginByPwdIntent(String accountName, String accountType, int siteId) {
        Intent intent = new Intent("com.hihonor.id.ACTION_LOGIN_BY_PWD");
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.putExtra("account_name", accountName);
        intent.putExtra("account_type", accountType);
        intent.putExtra("token_type", HnAccountConstants.HNID_APPID);
        intent.putExtra("site_id", siteId);
        return intent;
    }

    /**
     * isOobe is a boxed Boolean, and Java binds it to putExtra(String, Serializable) without
     * unboxing, so a null argument is stored as null instead of throwing.
     */
    public static Intent getLoginByQrIntent(String requestTokenType, String topActivity, String transId, String appId, String loginChannel, Boolean isOobe, boolean isSmsLogin) {
        Intent intent = new Intent();
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.setClassName(HnAccountConstants.HNID_APPID, "com.hihonor.hnid20.login.loginbyqr.LoginByQRActivity");
        intent.putExtra("FLAG_RQUEST_TOKEN_TYPE", requestTokenType);
        intent.putExtra("requestTokenType", requestTokenType);
        intent.putExtra("topActivity", topActivity);
        intent.putExtra("transID", transId);
        intent.putExtra("KEY_APP_ID", appId);
        intent.putExtra("loginChannel", loginChannel);
        intent.putExtra("isOOBE", isOobe);
        intent.putExtra("isSMSLogin", isSmsLogin);
        return intent;
    }

    public static Intent getLoginBySmsIntent(String fullAccountName, String telCode, boolean isFromFinger, String requestTokenType, String topActivity, String transId, String appId, String loginChannel, boolean isOobe, boolean isFromPassword) {
        Intent intent = new Intent();
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.setClassName(HnAccountConstants.HNID_APPID, "com.hihonor.hnid20.login.loginbysms.LoginBySMSActivity");
        intent.putExtra("FLAG_FULL_ACCOUNT_NAME", fullAccountName);
        intent.putExtra("FLAG_TEL_CODE", telCode);
        intent.putExtra("FLAG_IS_FROM_FINGER", isFromFinger);
        intent.putExtra("FLAG_RQUEST_TOKEN_TYPE", requestTokenType);
        intent.putExtra("requestTokenType", requestTokenType);
        intent.putExtra("topActivity", topActivity);
        intent.putExtra("transID", transId);
        intent.putExtra("KEY_APP_ID", appId);
        intent.putExtra("loginChannel", loginChannel);
        intent.putExtra("isOOBE", isOobe);
        intent.putExtra("FLAG_IS_FROM_PASSWORD", isFromPassword);
        return intent;
    }

    /**
     * Forwards the incoming "transinfo" and "callingpackage" extras, and copies "reqClientType"
     * and "loginChannel" as ints, using the defaults shown when the incoming Intent lacks them.
     * The incoming Intent must be non-null.
     */
    public static Intent getChangeLoginLevelIntent(Intent intent) {
        Intent changeIntent = new Intent();
        changeIntent.setPackage(HnAccountConstants.HNID_APPID);
        changeIntent.setClassName(HnAccountConstants.HNID_APPID, "com.hihonor.hnid.ui.common.login.ChangeLoginLevelActivity");
        changeIntent.putExtra("transinfo", intent.getSerializableExtra("transinfo"));
        changeIntent.putExtra("callingpackage", intent.getSerializableExtra("callingpackage"));
        changeIntent.putExtra("reqClientType", intent.getIntExtra("reqClientType", 7));
        changeIntent.putExtra("loginChannel", intent.getIntExtra("loginChannel", 7000000));
        return changeIntent;
    }

    public static Intent getLogoutForAppUserIdIntent(String userId) {
        Intent intent = new Intent("com.hihonor.id.ACTION_LOGOUT_FOR_APP");
        intent.putExtra("userId", userId);
        intent.setPackage(HnAccountConstants.HNID_APPID);
        return intent;
    }

    /**
     * Sends the given resetFlag under "RESET_FLAG" with no other extras.
     */
    public static Intent getLogoutIntent(int resetFlag) {
        Intent intent = new Intent("com.hihonor.id.ACTION_LOGOUT");
        intent.putExtra("RESET_FLAG", resetFlag);
        intent.setPackage(HnAccountConstants.HNID_APPID);
        return intent;
    }

    public static Intent getModifyPasswordIntent() {
        // Targets a deep-link URI rather than a class, so the target is found by matching a VIEW
        // filter for that URI within HNID_APPID.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("hihonorid://com.hihonor.id/ModifyPassword"));
        intent.setPackage(HnAccountConstants.HNID_APPID);
        // FLAG_INCLUDE_STOPPED_PACKAGES
        intent.addFlags(32);
        // Resolving an implicit activity Intent requires a filter that accepts the DEFAULT
        // category, and BROWSABLE matches filters declared for link-style entry.
        intent.addCategory("android.intent.category.BROWSABLE");
        intent.addCategory("android.intent.category.DEFAULT");
        return intent;
    }

    /**
     * The cast selects the putExtra(String, Parcelable) overload for the user info. The account
     * list, being an ArrayList, is stored through the Serializable overload.
     */
    public static Intent getModifyPasswordPreIntent(boolean isStrongPwd, ArrayList<UserAccountInfo> userAccountInfoList, UserInfo userInfo) {
        Intent intent = new Intent();
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.setClassName(HnAccountConstants.HNID_APPID, "com.hihonor.hnid20.password.modifypassword.ModifyPassWordPreActvity");
        intent.putExtra("EXTRA_IS_STRONG_PWD", isStrongPwd);
        intent.putExtra("EXTRA_USER_ACCOUNT_INFO", userAccountInfoList);
        intent.putExtra("EXTRA_USER_INFO", (Parcelable) userInfo);
        return intent;
    }

    public static Intent getPendingMembersIntent() {
        Intent intent = new Intent();
        intent.setClassName(HnAccountConstants.HNID_APPID, "com.hihonor.id.family.ui.activity.PendingMembersActivity");
        return intent;
    }

    public static Intent getRealNameIntent() {
        Intent intent = new Intent();
        intent.setClassName(HnAccountConstants.HNID_APPID, "com.hihonor.hnid20.accountdetail.RealNameActivity");
        return intent;
    }

    /**
     * The verify code and the site id travel under "loginVerifyCode" and "siteId", not the
     * "loginVerifySiteID" key used by the verify-password Intent. "callingpackage" again carries
     * requestTokenType.
     */
    public static Intent getRecheckOtherWaysIntent(String requestTokenType, String topActivity, String appId, String loginChannel, boolean isOobe, String realPhoneNumber, String fullPhoneNumber, String transId, String verifyCode, int siteId, String showPhoneNumber, String smsCodeType, String siteDomain, String oauthDomain, int homeZone) {
        LogX.i("GetCommonIntent", "start RecheckOtherWays activity", true);
        Intent intent = new Intent();
        intent.setClassName(HnAccountConstants.HNID_APPID, "com.hihonor.hnid20.riskrecheck.RiskReckeckOtherWaysActivity");
        intent.putExtra("FLAG_RQUEST_TOKEN_TYPE", requestTokenType);
        intent.putExtra("requestTokenType", requestTokenType);
        intent.putExtra("callingpackage", requestTokenType);
        intent.putExtra("topActivity", topActivity);
        intent.putExtra("KEY_APP_ID", appId);
        intent.putExtra("loginChannel", loginChannel);
        intent.putExtra("isOOBE", isOobe);
        intent.putExtra("loginVerifyShowPhoneNumber", showPhoneNumber);
        intent.putExtra("loginRealPhoneNumber", realPhoneNumber);
        intent.putExtra("loginFullPhoneNumber", fullPhoneNumber);
        intent.putExtra("loginVerifyCode", verifyCode);
        intent.putExtra("siteId", siteId);
        intent.putExtra("transID", transId);
        intent.putExtra("smsCodeType", smsCodeType);
        intent.putExtra("siteDomain", siteDomain);
        intent.putExtra("oauthDomain", oauthDomain);
        intent.putExtra("homeZone", homeZone);
        intent.putExtra("sL", "1");
        return intent;
    }
}
