/*
 * Decides whether an account login or registration should join the trust circle service, and
 * notifies that service. Support levels come from per-country configuration strings, with a fall
 * back to SiteCountryDataManager when the country is empty or the value is missing, "ERROR" or not
 * an integer. shouldJoinTrustCircle combines that level with the launch route, a flag string, a
 * token, site support and the screen lock state. verifySignAndNotifyLogin checks the package
 * signature before notifyHwAccountLogin starts the service, which also requires a system property
 * and a minimum installed version.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.ui.common.AuthBySign;
import com.hihonor.hnid.common.ui.common.AuthListener;
import com.hihonor.hnid.common.update.tools.PackageManagerHelper;
import com.hihonor.hnid.common.usecase.CheckScreenLockOn;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.ConfigUtil;
import com.hihonor.hnid.common.util.MagicUtil;
import com.hihonor.hnid.common.util.log.LogX;

public class TrustCircleUtil {
    /**
     * Returns the login-password support level as an int. An empty or null country goes straight
     * to the global lookup; otherwise the "tcisLoginSupport" value for that country is parsed, so
     * "2" yields 2, while "ERROR", "" or "abc" fall back to the global lookup with the same
     * country and siteId.
     */
    public static int isLoginPwdJoinTrustcircleSupported(String countryISOCode, int siteId) {
        if (TextUtils.isEmpty(countryISOCode)) {
            LogX.i("TrustCircleUtil", "getSupportLoginPwdJoinTrustcircleByConfiguration by global", true);
            return SiteCountryDataManager.getInstance().isSupportLoginPwdJoinTrustcircleByCountryISOCode(countryISOCode, siteId);
        } else {
            LogX.i("TrustCircleUtil", "getSupportLoginPwdJoinTrustcircleByConfiguration countryCode = " + countryISOCode, true);
            String config = ConfigUtil.getInstance().getConfigurationData("tcisLoginSupport", countryISOCode);
            if (TextUtils.isEmpty(config) || "ERROR".equalsIgnoreCase(config)) {
                LogX.i("TrustCircleUtil", "getSupportLoginPwdJoinTrustcircleByConfiguration by global", true);
                return SiteCountryDataManager.getInstance().isSupportLoginPwdJoinTrustcircleByCountryISOCode(countryISOCode, siteId);
            } else {
                try {
                    return Integer.parseInt(config);
                } catch (NumberFormatException exception) {
                    return SiteCountryDataManager.getInstance().isSupportLoginPwdJoinTrustcircleByCountryISOCode(countryISOCode, siteId);
                }
            }
        }
    }

    /**
     * Follows the same steps as the login variant, but reads "tcisRegisterSupport", and its global
     * fallback takes no siteId.
     */
    public static int isRegJoinTrustcircleSupported(String countryISOCode) {
        if (TextUtils.isEmpty(countryISOCode)) {
            LogX.i("TrustCircleUtil", "getSupportRegJoinTrustcircleByConfiguration by global.", true);
            return SiteCountryDataManager.getInstance().isSupportRegJoinTrustcircleByCountryISOCode(countryISOCode);
        } else {
            LogX.i("TrustCircleUtil", "getSupportRegJoinTrustcircleByConfiguration countryCode = " + countryISOCode, true);
            String config = ConfigUtil.getInstance().getConfigurationData("tcisRegisterSupport", countryISOCode);
            if (TextUtils.isEmpty(config) || "ERROR".equalsIgnoreCase(config)) {
                LogX.i("TrustCircleUtil", "getSupportRegJoinTrustcircleByConfiguration by global.", true);
                return SiteCountryDataManager.getInstance().isSupportRegJoinTrustcircleByCountryISOCode(countryISOCode);
            } else {
                try {
                    return Integer.parseInt(config);
                } catch (NumberFormatException exception) {
                    return SiteCountryDataManager.getInstance().isSupportRegJoinTrustcircleByCountryISOCode(countryISOCode);
                }
            }
        }
    }

    public static boolean hasJoinableCountryFlag(String flag) {
        // charAt returns a char compared with code points 50 and 51, that is '2' and '3'. "00002"
        // passes, "0000" fails on length, and null or empty input fails first.
        return !TextUtils.isEmpty(flag) && flag.length() >= 5 && (flag.charAt(4) == 50 || flag.charAt(4) == 51);
    }

    public static boolean isTrustCircleVersionSupported(Context context) {
        // The package must be installed and its version code must be at least 110000304, a higher
        // floor than the basic check below.
        boolean ret = BaseUtil.isAppInstall(context, "com.hihonor.trustcircle") && isTrustCircleVersionAtLeast(context, 110000304);
        return ret;
    }

    public static boolean isTrustCircleBasicSupported(Context context) {
        boolean ret = BaseUtil.isAppInstall(context, "com.hihonor.trustcircle") && isTrustCircleVersionAtLeast(context, 100000101);
        return ret;
    }

    public static boolean isTrustCircleVersionAtLeast(Context context, long version) {
        // Compares the installed version code of the trust circle package against the given floor.
        boolean ret = new PackageManagerHelper(context).getPackageVersionCode("com.hihonor.trustcircle") >= version;
        return ret;
    }

    public static Intent createTrustCircleServiceIntent() {
        Intent intent = new Intent();
        intent.setPackage("com.hihonor.trustcircle");
        // Uses an explicit component, so the intent can reach only HwTrustCircleService in that
        // package.
        intent.setClassName("com.hihonor.trustcircle", "com.hihonor.trustcircle.services.HwTrustCircleService");
        return intent;
    }

    public static void verifySignAndNotifyLogin(final Context context, final String userId, int isITunes, Bundle data) {
        String siteDomain = "";
        boolean isFromChooseAccount = false;
        // With a null bundle, the site domain stays "" and isFromChooseAccount stays false.
        if (data != null) {
            siteDomain = data.getString("siteDomain");
            isFromChooseAccount = data.getBoolean("isFromChooseAccount", false);
        }
        // Login is announced only from onSignMatched, and a mismatch is only logged. The setters
        // run before startCheck so that the check sees them.
        AuthBySign authBySign = new AuthBySign(context, "com.hihonor.trustcircle", true, isITunes, new AuthListener() {
            @Override
            public void onSignMatched(Bundle signStateBundle) {
                LogX.i("TrustCircleUtil", "onSignMatched", true);
                TrustCircleUtil.notifyHwAccountLogin(context, userId);
            }

            @Override
            public void onSignNotMatched(Bundle signStateBundle) {
                LogX.i("TrustCircleUtil", "onSignNotMatched", true);
            }
        });
        authBySign.setFromChooseAccount(isFromChooseAccount);
        authBySign.setSiteDomain(siteDomain);
        authBySign.startCheck(true);
    }

    public static void notifyHwAccountLogin(Context context, String userId) {
        LogX.i("TrustCircleUtil", "notifyHwAccountLogin", true);
        // Nothing is sent unless the system property ro.config.support_etcis is true and the basic
        // version check passes.
        if (MagicUtil.getBoolean("ro.config.support_etcis", false) && isTrustCircleBasicSupported(context)) {
            try {
                Intent intent = createTrustCircleServiceIntent();
                intent.putExtra("method_name", "account_login");
                intent.putExtra("user_id", userId);
                // Exceptions from starting the service are logged here, not thrown to the caller.
                context.startService(intent);
            } catch (RuntimeException e) {
                LogX.i("TrustCircleUtil", "notifyHwAccountLogin startService RuntimeException", true);
            } catch (Exception e) {
                LogX.i("TrustCircleUtil", "notifyHwAccountLogin startService exception", true);
            }
        }
    }

    public static boolean shouldJoinTrustCircle(Context context, Bundle data, HnAccountConstants.StartActivityWay startActivityWay, boolean isLoginPwd, boolean isFromChooseAccount) {
        LogX.i("TrustCircleUtil", "shouldJoinTrustCircle begin", true);
        // The screen lock state is read before the null check, so it is queried even when data is
        // null and false is returned.
        boolean isScreenLockOn = CheckScreenLockOn.getScreenLockOn(context);
        if (data == null) {
            LogX.i("TrustCircleUtil", "shouldJoinTrustCircle bundle = null", true);
            return false;
        }
        String countryIsoCode = data.getString("countryIsoCode");
        String flag = data.getString("flag");
        String tcisToken = data.getString("allowTCISToken");
        // Bundle.getInt returns 0 when "siteId" is absent.
        int siteId = data.getInt("siteId");
        LogX.i("TrustCircleUtil", "isFromChooseAccount = " + isFromChooseAccount, true);
        LogX.i("TrustCircleUtil", "shouldJoinTrustCircle --- startActivityWay = " + startActivityWay, true);
        LogX.i("TrustCircleUtil", "shouldJoinTrustCircle --- countryIsoCode = " + countryIsoCode, false);
        boolean neeJoin = hasJoinableCountryFlag(flag);
        boolean isSupportTrustcircle = SiteCountryDataManager.getInstance().isSupportTrustcircleByCountryISOCode(countryIsoCode, siteId);
        LogX.i("TrustCircleUtil", "shouldJoinTrustCircle --- neejoin = " + neeJoin, true);
        LogX.i("TrustCircleUtil", "shouldJoinTrustCircle isSupportTrustcircle" + isSupportTrustcircle, true);
        LogX.i("TrustCircleUtil", "shouldJoinTrustCircle --- flag = " + flag, true);
        LogX.i("TrustCircleUtil", "shouldJoinTrustCircle --- isScreenLockOn = " + isScreenLockOn, true);
        boolean neeJoinFromUIFlag = false;
        // Login-password flows use the login level with siteId; other flows use the register
        // level.
        int JoinTrustCircleGlobal = isLoginPwd ? isLoginPwdJoinTrustcircleSupported(countryIsoCode, siteId) : isRegJoinTrustcircleSupported(countryIsoCode);
        LogX.i("TrustCircleUtil", "shouldJoinTrustCircle --- JoinTrustCircleGlobal = " + JoinTrustCircleGlobal, true);
        // Level 1 allows only the FromSetting route, and level 2 allows FromSetting or FromApp.
        // For example, level 1 with FromApp leaves the UI flag false.
        if ((JoinTrustCircleGlobal == 1 && startActivityWay == HnAccountConstants.StartActivityWay.FromSetting) || (JoinTrustCircleGlobal == 2 && (startActivityWay == HnAccountConstants.StartActivityWay.FromSetting || startActivityWay == HnAccountConstants.StartActivityWay.FromApp))) {
            neeJoinFromUIFlag = true;
        }
        // Returning true needs all of these: not coming from account choice, the UI flag set, a
        // flag that passes hasJoinableCountryFlag, level 1 or 2, site support, a non-empty token
        // and an active screen lock.
        if (isFromChooseAccount || !neeJoinFromUIFlag || !neeJoin || ((JoinTrustCircleGlobal != 1 && JoinTrustCircleGlobal != 2) || !isSupportTrustcircle || TextUtils.isEmpty(tcisToken) || !isScreenLockOn)) {
            return false;
        }
        return true;
    }
}
