/*
 * Reports whether a site id is the Chinese site, which is true only for id 1.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.util.log.LogX;

public class AccountSiteUtil {
    public static boolean isChineseSite(int siteId) {
        LogX.i("AccountSiteUtil", "enter isChineseSite", true);
        return siteId == 1;
    }
}
