package com.ixdario.fido.asmapi;

import android.text.TextUtils;

public  final class SiteUrlChecker {
    /**
     * Проверьте, действителен ли URL - адрес сайта.
     * Если это действительный адрес веб - сайта, верните true; В противном случае верните false
     */
    public static boolean isValidSiteUrl(String url) {
        LogUtils2.logDebugChunks("site url is :" + url);
        // Rejects null, empty, and any URL containing lowercase "test" anywhere. The check is
        // case-sensitive.
        return !TextUtils.isEmpty(url) && !url.contains("test");
    }
}
