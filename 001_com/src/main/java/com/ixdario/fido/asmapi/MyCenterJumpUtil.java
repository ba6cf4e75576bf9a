package com.ixdario.fido.asmapi;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.cloudservice.app.CoreApplication;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.sp.AccountInfoPreferences;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * Whether a login screen hands over to the personal center app instead of the account center.
 */
public final class MyCenterJumpUtil {
    private static final String TAG = "MyCenterJumpUtil";

    private static final int NO_SITE_ID = 100;

    private MyCenterJumpUtil() {
    }

    /**
     * True only when the personal center is installed with its launcher action, the home country is known, the
     * account's settings allow the jump for this caller, and the account's site is the site the jump was fetched
     * for ("jump_mycenter_site_id", 100 when none).
     */
    public static boolean shouldJumpMyCenter(Context context, String currentHc, HnAccount hnAccount, boolean isFromSdk,
            String callingPackage) {
        if (!BaseUtil.isAppInstall(context, "com.hihonor.mycenter")
                || !BaseUtil.hasActionInActivity(context, "com.hihonor.mycenter.launcher", "com.hihonor.mycenter")
                || TextUtils.isEmpty(currentHc) || hnAccount == null) {
            return false;
        }
        boolean isJump = AccountInfoPreferences.getInstance(context).isJumpMyCenter(context, currentHc, isFromSdk,
                callingPackage);
        LogX.i(TAG, "isJumpMyCenter:" + isJump, true);
        int jumpSiteId = NO_SITE_ID;
        HnAccount current = HnIDMemCache.getInstance(CoreApplication.getCoreBaseContext()).getHnAccount();
        if (current != null) {
            String siteId = HnAccountManagerBuilder.getInstance(context).getUserData(context,
                    current.getAccountName(), "jump_mycenter_site_id", false, false);
            try {
                jumpSiteId = Integer.parseInt(siteId);
            } catch (NumberFormatException e) {
                jumpSiteId = NO_SITE_ID;
            }
        }
        if (hnAccount.getSiteIdByAccount() != jumpSiteId) {
            return false;
        }
        return isJump;
    }
}
