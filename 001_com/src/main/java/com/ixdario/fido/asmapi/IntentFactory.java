/*
 * Builds the intents and extras bundles that open the account app's agreement, privacy, login and
 * password screens. The agreement screen is chosen from the site's layout id:
 * getUpdateAgreementIntent and getStartShowAgreementIntent route to the register-first, direct
 * second-step, show or manage screen. Each route writes countryIsoCode and siteId into the
 * caller's bundle before that bundle becomes the intent's extras. prepareAgreementBundle,
 * fillCountryAndSiteId and fillCountryIsoCodeAndSiteId can then overwrite those two keys with a
 * country resolved from the device and its matching site id, when the flags in the bundle allow
 * it. The routing builders change the bundle they are given, so a caller that reuses it sees the
 * written keys.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.datatype.Agreement;
import com.hihonor.hnid.common.datatype.AgreementVersion;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.SiteCountryUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.secure.android.common.intent.SafeBundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class IntentFactory {
    /**
     * Rewrites countryIsoCode and siteId in the bundle in two cases. The first is a first-time
     * agreement entry ("1") of an ordinary account. The second is a flow carrying a return phone
     * number whose country cannot be used. In every other case the bundle is left as it was.
     */
    public static void prepareAgreementBundle(Context context, SafeBundle safeBundle) {
        LogX.i("GetAgreeIntent", "Enter buildAgreeMentBundle", true);
        String enterAgree = safeBundle.getString("enterAgree");
        // The first branch needs all five tests to pass: enterAgree is "1", the account is not a
        // child account, the start was not from the children manager, no new account is being
        // bound, and no return phone number is present.
        if ("1".equals(enterAgree) && !safeBundle.getBoolean("isChildrenAccount", false) && HnAccountConstants.StartActivityWay.FromChildrenMgr.ordinal() != safeBundle.getInt("startactivitywayvalue") && !safeBundle.getBoolean("BindNewHnAccount", false) && TextUtils.isEmpty(safeBundle.getString("FLAG_RETURN_PHONE_NUMBER"))) {
            LogX.i("GetAgreeIntent", "buildAspiegelAgreementBundle", true);
            fillCountryIsoCodeAndSiteId(context, safeBundle);
        } else if (!TextUtils.isEmpty(safeBundle.getString("FLAG_RETURN_PHONE_NUMBER"))) {
            SiteCountryUtils.getInstance(context).setChoosedCountry(true);
            String countryIsoCode = safeBundle.getString("countryIsoCode");
            LogX.i("GetAgreeIntent", "countryCode: " + countryIsoCode, false);
            // fall back to the default country when the given one cannot be used for registration
            if (!SiteCountryUtils.isSupportHnId(countryIsoCode) || !SiteCountryDataManager.getInstance().isSupportRegisterByCountryISOCode(countryIsoCode) || SiteCountryDataManager.getInstance().isInBlocklistByCountryISOCode(countryIsoCode)) {
                fillCountryIsoCodeAndSiteId(context, safeBundle);
            }
        }
    }

    /**
     * Uses the same gate as the first branch of prepareAgreementBundle, without the phone-number
     * test. Inside the gate it always replaces countryIsoCode and siteId with the country that
     * SiteCountryUtils resolves for the third-party flags, whatever the bundle held. Outside the
     * gate the bundle is untouched.
     */
    public static void fillCountryAndSiteId(Context context, SafeBundle safeBundle) {
        if ("1".equals(safeBundle.getString("enterAgree")) && !safeBundle.getBoolean("isChildrenAccount", false) && HnAccountConstants.StartActivityWay.FromChildrenMgr.ordinal() != safeBundle.getInt("startactivitywayvalue") && !safeBundle.getBoolean("BindNewHnAccount", false)) {
            boolean isChinaThirdType = safeBundle.getBoolean("isChinaThirdType");
            String countyIsoCode = SiteCountryUtils.getInstance(context).getCountyIsoCode(context, isChinaThirdType, safeBundle.getBoolean("isOverSeaThirdType", false));
            // The site id is looked up from the country just resolved, so the two keys written
            // below always describe the same country.
            int siteIDByCountryISOCode = SiteCountryDataManager.getInstance().getSiteIDByCountryISOCode(countyIsoCode);
            safeBundle.putString("countryIsoCode", countyIsoCode);
            safeBundle.putInt("siteId", siteIDByCountryISOCode);
        }
    }

    /**
     * Packs the extras for an agreement-update screen. The account and agreement lists go in as
     * given. Child accounts additionally carry the password and the guardian's user id. Other
     * accounts carry only the advert-consent status.
     */
    public static Bundle buildUpdateAgreeBundle(String agrFlags, String userId, String accountName, String topActivity, ArrayList<Agreement> userAgreements, ArrayList<AgreementVersion> newAgreements, HnAccount hnAccount, String advertAgreeStatus, boolean isChildrenAccount, String password, String guardianUserId, int requestCode) {
        LogX.i("GetAgreeIntent", "buildEuropeUpdateAgreeBundle start.", true);
        Bundle bundle = new Bundle();
        // The value "2" never equals the "1" that prepareAgreementBundle and fillCountryAndSiteId
        // test for. So a bundle built here never takes their first-time-entry rewrite; only the
        // return-phone-number branch of prepareAgreementBundle can still change it.
        bundle.putString("enterAgree", "2");
        bundle.putString("argFlags", agrFlags);
        bundle.putString("userId", userId);
        bundle.putString("accountName", accountName);
        bundle.putString("topActivity", topActivity);
        // A null list is stored as an empty list, so receivers always find the key.
        // isStartSecAgrViewDirect treats an empty new_agrs as false.
        if (newAgreements == null) {
            newAgreements = new ArrayList<>();
        }
        bundle.putParcelableArrayList("new_agrs", newAgreements);
        if (userAgreements == null) {
            userAgreements = new ArrayList<>();
        }
        bundle.putParcelableArrayList("useragrs", userAgreements);
        bundle.putInt("requestCode", requestCode);
        // The cached account is stored only when one is given; a reader then gets null for
        // cacheAccount.
        if (hnAccount != null) {
            bundle.putParcelable("cacheAccount", hnAccount);
        }
        // The two branches store disjoint keys. A child bundle has no keyAdvertAgreeStatus, and an
        // ordinary bundle has no password or guardian id.
        if (isChildrenAccount) {
            bundle.putString("password", password);
            bundle.putString("guardianUserid", guardianUserId);
            bundle.putBoolean("isChildrenAccount", true);
        } else {
            bundle.putString("keyAdvertAgreeStatus", advertAgreeStatus);
        }
        return bundle;
    }

    /**
     * Rebuilds an HnAccount from the flat account fields in the bundle. It wraps the account in an
     * update-agreement bundle and routes it by the bundle's site and country. A null bundle yields
     * an empty Intent with no component set.
     */
    public static Intent buildAgreementIntentFromBundle(Context context, String topActivity, Bundle bundle, String password, String guardianUserId) {
        Intent intent = new Intent();
        if (bundle != null) {
            String userId = bundle.getString("userId");
            String agrFlags = bundle.getString("agrFlags");
            int siteId = bundle.getInt("siteId");
            String userName = bundle.getString("userName");
            ArrayList newAgreements = bundle.getParcelableArrayList("new_agrs");
            ArrayList userAgreements = bundle.getParcelableArrayList("useragrs");
            String token = bundle.getString("token");
            String cookie = bundle.getString("cookie");
            String deviceId = bundle.getString("deviceId");
            String uuid = bundle.getString("uuid");
            String udid = bundle.getString("udid");
            String homeCountry = bundle.getString("homeCountry");
            String totpK = bundle.getString("totpK");
            String timeStep = bundle.getString("timeStep");
            String loginUserName = bundle.getString("loginUserName");
            String fullUserAccount = bundle.getString("fullUserAccount");
            String countryIsoCode = bundle.getString("countryIsoCode");
            String subDeviceId = bundle.getString("subDeviceId");
            String deviceType = bundle.getString("deviceType");
            String accountType = bundle.getString("accountType");
            String tokenType = bundle.getString("tokenType");
            String siteDomain = bundle.getString("siteDomain");
            String oauthDomain = bundle.getString("oauthDomain");
            // Missing keys fall back to defaults. homeZone reads 0, sL reads "1" and hasPwd reads
            // true. siteId reads 0 through getInt, and missing strings stay null.
            int homeZone = bundle.getInt("homeZone", 0);
            String appBrand = bundle.getString("appBrand");
            String securityLevel = bundle.getString("sL", "1");
            boolean hasPwd = bundle.getBoolean("hasPwd", true);
            String ageGroupFlag = bundle.getString("ageGroupFlag");
            // The positional argument order must match HnAccount.buildHnAccount exactly. Swapping
            // two adjacent String arguments compiles but stores the values under the wrong fields.
            HnAccount buildHnAccount = HnAccount.buildHnAccount(userName, tokenType, token, userId, siteId, cookie, deviceId, subDeviceId, deviceType, accountType, loginUserName, fullUserAccount, countryIsoCode, uuid, totpK, timeStep, udid, homeCountry, siteDomain, oauthDomain, homeZone, appBrand, securityLevel, "00000", hasPwd, "", "", "", "");
            buildHnAccount.setAgeGroupFlag(ageGroupFlag);
            // This call always builds a child-account bundle with request code 1003. The passed ""
            // advert status is therefore never stored, while the password and guardian id are.
            // userName also serves as the account name.
            Bundle buildUpdateAgreeBundle = buildUpdateAgreeBundle(agrFlags, userId, userName, topActivity, userAgreements, newAgreements, buildHnAccount, "", true, password, guardianUserId, 1003);
            // siteDomain is added here because buildUpdateAgreeBundle does not store it.
            buildUpdateAgreeBundle.putString("siteDomain", siteDomain);
            intent = getUpdateAgreementIntent(context, siteId, countryIsoCode, buildUpdateAgreeBundle);
        }
        return intent;
    }

    public static void fillCountryIsoCodeAndSiteId(Context context, SafeBundle safeBundle) {
        String countryIsoCode;
        LogX.i("GetAgreeIntent", "Enter getCountryIsoCodeAndSiteId", true);
        boolean isOverSeaThirdType = safeBundle.getBoolean("isOverSeaThirdType", false);
        boolean isChinaThirdType = safeBundle.getBoolean("isChinaThirdType");
        // The country in the bundle is considered only while the global login switch is open. When
        // the switch is closed, a bundle holding "de" is ignored and the device-resolved country
        // is used instead.
        if (BaseUtil.isGlobalLoginSwitchOpen()) {
            countryIsoCode = safeBundle.getString("countryIsoCode");
        } else {
            countryIsoCode = "";
        }
        // The device-resolved country replaces the candidate when it is empty, not supported for
        // the account, not open for registration, or on the blocklist.
        if (TextUtils.isEmpty(countryIsoCode) || !SiteCountryUtils.isSupportHnId(countryIsoCode) || !SiteCountryDataManager.getInstance().isSupportRegisterByCountryISOCode(countryIsoCode) || SiteCountryDataManager.getInstance().isInBlocklistByCountryISOCode(countryIsoCode)) {
            countryIsoCode = SiteCountryUtils.getInstance(context).getCountyIsoCode(context, isChinaThirdType, isOverSeaThirdType);
        }
        int siteIDByCountryISOCode = SiteCountryDataManager.getInstance().getSiteIDByCountryISOCode(countryIsoCode);
        safeBundle.putString("countryIsoCode", countryIsoCode);
        safeBundle.putInt("siteId", siteIDByCountryISOCode);
    }

    /**
     * Targets a screen in the calling app's own package. The country and site are written into the
     * caller's bundle, and then the bundle's mappings are copied into the intent. With a null
     * bundle the intent still gets its component, but it carries no extras.
     */
    public static Intent createSameAppIntent(String className, Context context, int siteId, String countryIsoCode, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClassName(context, className);
        if (bundle != null) {
            bundle.putString("countryIsoCode", countryIsoCode);
            bundle.putInt("siteId", siteId);
            intent.putExtras(bundle);
        }
        intent.setPackage(context.getPackageName());
        return intent;
    }

    /**
     * Returns null, with an error log, if any of the three arguments is null. The routing builders
     * hand that null straight back to their callers. setClassName with a Context resolves the
     * class inside that context's package.
     */
    public static Intent createIntentForClass(String className, Context context, Bundle bundle) {
        if (className == null || context == null || bundle == null) {
            LogX.e("GetAgreeIntent", "context or bundle is null", true);
            return null;
        }
        Intent intent = new Intent();
        intent.setClassName(context, className);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Explicitly targets the account app's package, so the privacy screen opens even when another
     * app calls this method. isEmotionIntroduce records whether the current flow came from the
     * out-of-box setup.
     */
    public static Intent getPrivacyPolicyIntent(String privacyType, int siteId, String agreementCountryCode) {
        LogX.i("GetAgreeIntent", "Enter getPrivacyPolicyActivity", true);
        Intent intent = new Intent();
        intent.setClassName(HnAccountConstants.HNID_APPID, "com.hihonor.hnid.ui.common.login.PrivacyPolicyActivity");
        intent.putExtra("isEmotionIntroduce", DataAnalyseUtil.isFromOOBE());
        intent.putExtra("privacyType", privacyType);
        intent.putExtra("agreementCountryCode", agreementCountryCode);
        try {
            intent.putExtra("siteId", siteId);
        } catch (Exception e) {
            LogX.i("GetAgreeIntent", "e = " + e.getClass().getSimpleName(), true);
        }
        return intent;
    }

    /**
     * Opens the second agreement step directly. It returns null for a null bundle, and also when
     * createIntentForClass rejects its arguments.
     */
    public static Intent getRegSecAgrStepIntent(Context context, int siteId, String countryIsoCode, Bundle bundle) {
        LogX.i("GetAgreeIntent", "Enter getRegSecAgrStepIntentDirect", true);
        if (bundle == null) {
            return null;
        }
        // The country is lower-cased with the default locale; for example "FR" becomes "fr". A
        // null or empty country is stored as "".
        if (countryIsoCode == null || countryIsoCode.isEmpty()) {
            countryIsoCode = "";
        } else {
            countryIsoCode = countryIsoCode.toLowerCase(Locale.getDefault());
        }
        bundle.putString("countryIsoCode", countryIsoCode);
        bundle.putInt("siteId", siteId);
        return createIntentForClass("com.hihonor.hnid20.agreement.AgreementForAspiegelStepNoticeActivity", context, bundle);
    }

    /**
     * Builds the first agreement page's intent in the calling app's package. The country and site
     * written into the bundle depend on the build and the device, and prepareAgreementBundle may
     * then correct them.
     */
    public static Intent getRegisterFirstAgreementIntent(Context context, int siteId, String countryIsoCode, Bundle bundle) {
        LogX.i("GetAgreeIntent", "Enter getRegisterFirstAgreementIntent", true);
        if (bundle == null) {
            LogX.i("GetAgreeIntent", "bundle is null", true);
            return null;
        }
        Intent intent = new Intent();
        if (countryIsoCode == null || countryIsoCode.isEmpty()) {
            countryIsoCode = "";
        } else {
            countryIsoCode = countryIsoCode.toLowerCase(Locale.getDefault());
        }
        // The overseas-version branch, the global-login branch and the final else all store the
        // passed, lower-cased values. Only the brand branch differs: it forces "cn" with site 1.
        if (Features.isOverSeaVersion()) {
            bundle.putString("countryIsoCode", countryIsoCode);
            bundle.putInt("siteId", siteId);
        } else if (BaseUtil.isGlobalLoginSwitchOpen()) {
            bundle.putString("countryIsoCode", countryIsoCode);
            bundle.putInt("siteId", siteId);
        } else if (!TextUtils.isEmpty(BaseUtil.getBrand()) && BaseUtil.isHonorBrand()) {
            LogX.i("GetAgreeIntent", "Enter target devices", true);
            bundle.putString("countryIsoCode", "cn");
            bundle.putInt("siteId", 1);
        } else {
            bundle.putString("countryIsoCode", countryIsoCode);
            bundle.putInt("siteId", siteId);
        }
        // A missing third_account_type reads as null, and GOOGLEPLUS.equals(null) is false. So
        // prepareAgreementBundle runs for every type except GOOGLEPLUS.
        if (!HnAccountConstants.ThirdAccountType.GOOGLEPLUS.equals((HnAccountConstants.ThirdAccountType) bundle.getSerializable("third_account_type"))) {
            prepareAgreementBundle(context, new SafeBundle(bundle));
        }
        // Intent.putExtras copies the bundle's mappings at the moment of the call. The country and
        // site above must therefore be final before this line.
        intent.putExtras(bundle);
        intent.setClassName(context.getPackageName(), "com.hihonor.hnid20.agreement.AgreementForAspiegelNoticeActivity");
        return intent;
    }

    public static Intent getAspiegelStep2Intent(Context context, Bundle bundle) {
        return createIntentForClass("com.hihonor.hnid20.agreement.AgreementForAspiegelStep2Activity", context, bundle);
    }

    /**
     * Writes the lower-cased country and the given site, then lets fillCountryAndSiteId replace
     * both when its gate holds. The result opens the manage-agreement screen in the calling app's
     * package.
     */
    public static Intent getStartAgreementIntent(Context context, int siteId, String countryIsoCode, Bundle bundle) {
        LogX.i("GetAgreeIntent", "Enter getStartAgreementIntent", true);
        if (bundle == null) {
            return null;
        }
        Intent intent = new Intent();
        if (countryIsoCode == null || countryIsoCode.isEmpty()) {
            countryIsoCode = "";
        } else {
            countryIsoCode = countryIsoCode.toLowerCase(Locale.getDefault());
        }
        bundle.putString("countryIsoCode", countryIsoCode);
        bundle.putInt("siteId", siteId);
        // This call runs after the passed values are written, so when its gate holds the
        // device-resolved country wins. A bundle with enterAgree "2" keeps the passed values.
        fillCountryAndSiteId(context, new SafeBundle(bundle));
        intent.setClassName(context.getPackageName(), "com.hihonor.hnid.europe.common.EuropeManageAgreementActivity");
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Routes by layout id. Layout 1 goes to the internal show screen and the seven-five layout
     * goes to the show screen. The center-2 layout opens nothing and returns null, and any other
     * layout goes to getStartAgreementIntent. The two show screens receive countryIsoCode as
     * passed, without lower-casing.
     */
    public static Intent getStartShowAgreementIntent(Context context, int siteId, String countryIsoCode, Bundle bundle) {
        LogX.i("GetAgreeIntent", "Enter getStartShowAgreementIntent", true);
        if (bundle == null) {
            return null;
        }
        String layoutId = SiteCountryDataManager.getInstance().getLayoutId(countryIsoCode, siteId);
        if (SiteCountryDataManager.isLayoutID1(layoutId)) {
            return createSameAppIntent("com.hihonor.hnid20.agreement.ShowInternalAgreementActivity", context, siteId, countryIsoCode, bundle);
        }
        if (SiteCountryDataManager.isSevFiveLayoutID(layoutId)) {
            return createSameAppIntent("com.hihonor.hnid20.agreement.ShowAgreementActivity", context, siteId, countryIsoCode, bundle);
        }
        if (SiteCountryDataManager.isCenter2LayoutID(layoutId)) {
            return null;
        }
        return getStartAgreementIntent(context, siteId, countryIsoCode, bundle);
    }

    /**
     * Layout 1 and center-2 both go to the first agreement page. The seven-five layout goes
     * straight to the second step only when isStartSecAgrViewDirect allows it, and to the first
     * page otherwise. Any other layout goes to the manage screen. With a null bundle, every route
     * returns null.
     */
    public static Intent getUpdateAgreementIntent(Context context, int siteId, String countryIsoCode, Bundle bundle) {
        LogX.i("GetAgreeIntent", "Enter getUpdateAgreementIntent", true);
        String layoutId = SiteCountryDataManager.getInstance().getLayoutId(countryIsoCode, siteId);
        if (SiteCountryDataManager.isLayoutID1(layoutId) || SiteCountryDataManager.isCenter2LayoutID(layoutId)) {
            return getRegisterFirstAgreementIntent(context, siteId, countryIsoCode, bundle);
        }
        if (SiteCountryDataManager.isSevFiveLayoutID(layoutId)) {
            if (isStartSecAgrViewDirect(bundle)) {
                return getRegSecAgrStepIntent(context, siteId, countryIsoCode, bundle);
            }
            return getRegisterFirstAgreementIntent(context, siteId, countryIsoCode, bundle);
        }
        return getStartAgreementIntent(context, siteId, countryIsoCode, bundle);
    }

    /**
     * Returns true only when new_agrs holds at least one entry and no non-null entry has an id in
     * AGREE_ID_PAGE1_LIST. For example, a list holding one version whose id is in that list gives
     * false. A null bundle, a missing list or an empty list also gives false.
     */
    public static boolean isStartSecAgrViewDirect(Bundle bundle) {
        LogX.i("GetAgreeIntent", "Enter isStartSecAgrViewDirect", true);
        if (bundle == null) {
            return false;
        }
        List parcelableArrayList = bundle.getParcelableArrayList("new_agrs");
        if (parcelableArrayList == null) {
            return false;
        }
        if (parcelableArrayList.size() == 0) {
            return false;
        }
        // the second step can only be shown directly when no first-page agreement is pending
        Iterator it = parcelableArrayList.iterator();
        while (it.hasNext()) {
            AgreementVersion agreementVersion = (AgreementVersion) it.next();
            // Null entries are skipped. Every entry is cast to AgreementVersion, so an entry of
            // another type throws ClassCastException.
            if (agreementVersion != null && HnAccountConstants.AGREE_ID_PAGE1_LIST.contains(agreementVersion.getId())) {
                return false;
            }
        }
        return true;
    }

    /**
     * The login-or-register by SMS screen, opened on the history account the user chose (its index in the
     * history list) for the calling app's token type.
     */
    public static Intent createSmsLoginIntent(int selectHistoryWhich, String requestTokenType) {
        Intent intent = new Intent();
        intent.setClassName(HnAccountConstants.HNID_APPID,
                "com.hihonor.hnid20.login.loginbysms.LoginOrRegisterBySmsActivity");
        intent.putExtra("selectHistoryWhich", selectHistoryWhich);
        intent.putExtra("FLAG_RQUEST_TOKEN_TYPE", requestTokenType);
        return intent;
    }

    /**
     * The change-password screen for an account whose password is to be replaced: the old password
     * goes in (encrypted) so that, with fromRisk, the screen asks only for the new one; warningRes is the
     * tip it shows on top (0 for none). sceneId names the flow that asks for the change.
     */
    public static Intent getChangePasswordIntent(int sceneId, int warningRes, String oldPwd, boolean fromRisk,
            String accountName, int siteId) {
        Intent intent = new Intent();
        intent.setClassName(HnAccountConstants.HNID_APPID,
                "com.hihonor.hnid20.password.modifypassword.ModifyPasswordActivity");
        // The scene key here is "SceneId", whereas getModifyPwdStepIntent uses "senceID". Each
        // spelling is a separate extra, so renaming either one changes what the receiving screen
        // gets.
        intent.putExtra("SceneId", sceneId);
        intent.putExtra("warning", warningRes);
        intent.putExtra("oldPwd", oldPwd);
        intent.putExtra("fromRisk", fromRisk);
        intent.putExtra("accountName", accountName);
        intent.putExtra("siteId", siteId);
        return intent;
    }

    /**
     * The password check of the logged-in account (FingerAuthActivity, started by its action).
     */
    public static Intent createPasswordVerifyIntent() {
        // The action alone could match components in several apps. setPackage limits resolution to
        // the account app.
        Intent intent = new Intent("com.hihonor.id.FINGER_AUTH");
        intent.setPackage(HnAccountConstants.HNID_APPID);
        return intent;
    }

    /**
     * The identity check of a second step (CheckIdentityActivity): the account's id and the accounts the
     * server sent the code to; isLogin marks a check of the logged-in account. The screen answers with the
     * account, its type and the code (AUTH_USER_ACCOUNT, AUTH_ACCOUNT_TYPE, AUTH_PWDORCODE).
     */
    public static Intent createIntent(String userId, ArrayList<UserAccountInfo> userAccountInfos, boolean isLogin) {
        Intent intent = new Intent();
        intent.setClassName(HnAccountConstants.HNID_APPID,
                "com.hihonor.hnid.ui.common.checkid.CheckIdentityActivity");
        intent.putExtra("userId", userId);
        intent.putParcelableArrayListExtra("userinfolist", userAccountInfos);
        intent.putExtra("isLogin", isLogin);
        return intent;
    }

    /**
     * The change-password screen after the account was checked (or needs no check): sceneId names the
     * check that was made, with the account, its type and the code it was verified with (empty when none),
     * and the account's verified accounts.
     */
    public static Intent getModifyPwdStepIntent(int sceneId, String verifyAccountType, String verifyAccount,
            String verifyCode, int siteId, ArrayList<UserAccountInfo> accountInfos) {
        Intent intent = new Intent();
        intent.setClassName(HnAccountConstants.HNID_APPID,
                "com.hihonor.hnid20.password.modifypassword.ModifyPasswordActivity");
        // The keys are used as spelled, including "verifyAccountTyp" and "verfiyCode". The
        // receiving screen finds the values only under these exact names.
        intent.putExtra("senceID", sceneId);
        intent.putExtra("verifyAccountTyp", verifyAccountType);
        intent.putExtra("verifyAccount", verifyAccount);
        intent.putExtra("verfiyCode", verifyCode);
        intent.putExtra("siteId", siteId);
        intent.putParcelableArrayListExtra("user_account_info_list", accountInfos);
        return intent;
    }

    /**
     * The password check of a protected account before its password is changed (CheckAccountPwdActivity):
     * the protection type, the account's accounts and the operation (optype) the check is for.
     */
    public static Intent getModifyPasswordIntent(int accountProtectType, ArrayList<UserAccountInfo> accountInfos,
            int optype) {
        Intent intent = new Intent();
        intent.setClassName(HnAccountConstants.HNID_APPID,
                "com.hihonor.hnid20.accountsteps.CheckAccountPwdActivity");
        intent.putExtra("accountProtectType", accountProtectType);
        intent.putExtra("optype", optype);
        intent.putParcelableArrayListExtra("user_account_info_list", accountInfos);
        return intent;
    }

    /**
     * The login security code of this device (the account's TOTP, refreshed while it shows): the push dialog
     * screen's verify view, which it opens straight away for "showVerifyDialog".
     */
    public static Intent getProtectSettingsIntent() {
        // Uses the same action-plus-package pattern as createPasswordVerifyIntent, so only the
        // account app's push dialog screen can receive it.
        Intent intent = new Intent(HnAccountConstants.ACTION_PUSH_DIALOG);
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.putExtra("showVerifyDialog", true);
        return intent;
    }
}
