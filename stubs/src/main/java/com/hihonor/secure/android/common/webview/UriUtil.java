// Stand-in for the secure SDK's UriUtil (com.hihonor.secure.android.common, outside code that no
// registry serves). isUrlHostInWhitelist is true when the URL's host equals a listed entry's host,
// or is a subdomain of it.
package com.hihonor.secure.android.common.webview;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Locale;

public class UriUtil {

    public static boolean isUrlHostInWhitelist(String url, String[] whitelist) {
        String host = getHost(url);
        if (TextUtils.isEmpty(host) || whitelist == null) {
            return false;
        }
        for (String entry : whitelist) {
            String allowed = entry != null && entry.contains("://") ? getHost(entry) : entry;
            if (TextUtils.isEmpty(allowed)) {
                continue;
            }
            allowed = allowed.toLowerCase(Locale.ROOT);
            if (host.equals(allowed) || host.endsWith("." + allowed)) {
                return true;
            }
        }
        return false;
    }

    private static String getHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String host = Uri.parse(url.trim()).getHost();
        return host == null ? "" : host.toLowerCase(Locale.ROOT);
    }
}
