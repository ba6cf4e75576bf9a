/*
 * Decides whether to send the user to the external My Center app. The answer is false on
 * Honor-branded devices, when that app or its launcher action is missing, or when the account name
 * is empty. Otherwise the stored preference answer counts only if the given account's site id
 * matches the site id saved for the cached current account.
 */
package com.huawei.hwid20.util;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.app.CoreApplication;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.sp.AccountInfoPreferences;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;

public class JumpMyCenterUtil {
    private static final String TAG = "JumpMyCenterUtil";

    public static boolean isJumpMyCenter(Context context, String accountName, HnAccount hwAccount, boolean isSilence,
            String scopeJson) {
        if (BaseUtil.isHonorBrand()) {
            return false;
        }

        // check if mycenter is install
        if (BaseUtil.isAppInstall(context, "com.huawei.mycenter")
                && BaseUtil.hasActionInActivitys(context, "com.huawei.mycenter.launcher",
                "com.huawei.mycenter") && !TextUtils.isEmpty(accountName)) {
            // whether the stored preferences allow jumping to mycenter
            boolean isHavaReslist = AccountInfoPreferences.getInstance(context).isJumpMyCenter(context, accountName,
                    isSilence, scopeJson);
            LogX.i(TAG, "isJumpMyCenter:" + isHavaReslist, true);

            HnAccount curHwAccount = HnIDMemCache.getInstance(CoreApplication.getCoreBaseContext()).getHnAccount();
            // The default site id 100 is used when there is no cached account or the stored value
            // does not parse; e.g. null and "abc" both give 100.
            int conuntryIsoCode = 100;
            if (curHwAccount != null) {
                String countryIsoCodeSystr = HnAccountManagerBuilder.getInstance(context).getUserData(context,
                        curHwAccount.getAccountName(), "jump_mycenter_site_id", false, false);
                try {
                    conuntryIsoCode = Integer.parseInt(countryIsoCodeSystr);
                } catch (Exception e) {
                    conuntryIsoCode = 100;
                }
            }

            // hwAccount must be non-null here. Example: with a saved value of "5", an hwAccount on
            // site 5 gets the preference answer and one on site 7 gets false.
            if (hwAccount.getSiteIdByAccount() != conuntryIsoCode) {
                return false;
            }

            return isHavaReslist;
        }
        return false;
    }
}
