/*
 * Static lookup tables, filled once in the static initialiser and chained through channel code
 * strings. A numeric code in channelCodes gives a channel, which then keys the display-name
 * resource, the account id code and the ThirdAccountType. For example, 2007 maps to "7", which
 * gives R.string.CloudSetting_account_qq, account id 10 and ThirdAccountType.QQ.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.constant.HnAccountConstants;

import java.util.HashMap;
import java.util.Map;

public class ThirdAccountMappings {
    // Maps numeric codes to third-party channel codes.
    public static final Map<Integer, String> channelCodes = new HashMap<Integer, String>();

    // Maps each channel code to the string resource of its display name.
    public static final Map<String, Integer> channelNameResIds = new HashMap<String, Integer>();

    /**
     * Maps each of the six channel codes to one of the account id codes 10 through 15.
     */
    public static final Map<String, Integer> accountIdCodes = new HashMap<String, Integer>();

    /**
     * Also covers "32", which no other table contains, so looking it up in the others returns
     * null.
     */
    public static final Map<String, HnAccountConstants.ThirdAccountType> thirdAccountTypes =
            new HashMap<String, HnAccountConstants.ThirdAccountType>();

    static {
        channelCodes.put(2006, "22");
        channelCodes.put(2007, "7");
        channelCodes.put(2008, "4");
        channelCodes.put(2009, "24");
        channelCodes.put(2010, "27");
        channelCodes.put(2011, "25");

        // further codes mapped to the same channels
        channelCodes.put(32973, "4");
        // Channel "22" is reachable only through 2006. Each of the other five channels also has a
        // second numeric code here.
        channelCodes.put(11101, "7");
        channelCodes.put(9001, "24");
        channelCodes.put(64206, "27");
        channelCodes.put(140, "25");

        channelNameResIds.put("22", R.string.CloudSetting_account_weixin);
        channelNameResIds.put("7", R.string.CloudSetting_account_qq);
        channelNameResIds.put("4", R.string.CloudSetting_account_sinablog);
        channelNameResIds.put("24", R.string.hnid_google);
        channelNameResIds.put("27", R.string.hnid_facebook);
        channelNameResIds.put("25", R.string.hnid_twitter);

        accountIdCodes.put("7", 10);
        accountIdCodes.put("22", 11);
        accountIdCodes.put("4", 12);
        accountIdCodes.put("24", 13);
        accountIdCodes.put("27", 14);
        accountIdCodes.put("25", 15);

        thirdAccountTypes.put("7", HnAccountConstants.ThirdAccountType.QQ);
        thirdAccountTypes.put("22", HnAccountConstants.ThirdAccountType.WEIXIN);
        thirdAccountTypes.put("4", HnAccountConstants.ThirdAccountType.WEIBO);
        thirdAccountTypes.put("32", HnAccountConstants.ThirdAccountType.HW);
        thirdAccountTypes.put("24", HnAccountConstants.ThirdAccountType.GOOGLEPLUS);
        thirdAccountTypes.put("27", HnAccountConstants.ThirdAccountType.FACEBOOK);
        thirdAccountTypes.put("25", HnAccountConstants.ThirdAccountType.TWITTER);
    }
}
