/*
 * Static pass-through that hands the account nickname and head URL to the ThirdInfoCacheManager
 * singleton, so callers need no instance of their own.
 */
package com.huawei.hwid.third.module;

import com.huawei.hwid.datatype.ThirdInfoCacheManager;

public class ThirdInfoCacheProxy {

    public static void setmHuaweiAccoutNickName(String nickName) {
        ThirdInfoCacheManager.getInstance().setmHuaweiAccoutNickName(nickName);
    }

    public static void setmHuaweiAccoutHeadUrl(String headUrl) {
        ThirdInfoCacheManager.getInstance().setmHuaweiAccoutHeadUrl(headUrl);
    }
}
