/*
 * Writes and clears a fixed set of session cookies for one cookie domain through CookieUtils, and
 * picks a device identifier to go with them. setDeviceInfoCookie takes a map keyed by the same
 * constants that serve as cookie names and writes each entry as a name=value cookie with that
 * domain and the root path. cleanCookie overwrites the same thirteen names with empty values on
 * the calling thread. Both first ask CookieUtils.checkCookieUsable and do nothing when the
 * platform cookie manager cannot be obtained.
 */
package com.hihonor.gamecenter.gamesdk.core.utils.cookie;

import com.hihonor.gamecenter.gamesdk.core.AppContextProvider;
import com.hihonor.gamecenter.gamesdk.core.net.utils.DeviceUtil;
import com.hihonor.gamecenter.gamesdk.core.utils.Configuration;
import com.hihonor.gamecenter.gamesdk.core.utils.MultipleExecutor;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public final class CookieCenter {
    @NotNull
    public static final CookieCenter INSTANCE = new CookieCenter();
    @NotNull
    public static final String COOKIE_TYPE = "token_type";
    @NotNull
    public static final String COOKIE_LOCALE_MS = "locale_MS";
    @NotNull
    public static final String COOKIE_KEY_ROOT = "root";
    @NotNull
    public static final String COOKIE_KEY_EMULATOR = "emulator";
    @NotNull
    public static final String COOKIE_KEY_PROXY = "proxy";
    @NotNull
    public static final String COOKIE_KEY_DEVICE_INFO = "deviceInfo";
    @NotNull
    public static final String COOKIE_VERSION_CODE = "versionCode";
    @NotNull
    public static final String COUNTRY_CODE = "country_code";

    @NotNull
    public static final String COOKIE_APPID = "hshop_appid";
    /**
     * Cookie name for the access token. applySessionCookies writes this cookie and
     * COOKIE_UNION_TOKEN only when this key is present in the map.
     */
    @NotNull
    public static final String UNION_TOKEN = "hshop_accessToken";
    @NotNull
    public static final String COOKIE_UNION_TOKEN = "union_token";
    /**
     * Used both as the URL passed to the cookie manager and as the Domain attribute of every
     * cookie built here, so writes and clears target the same stored entries.
     */
    @NotNull
    public static final String COOKIE_DOMAIN = "gameservice.example";
    @NotNull
    public static final String COOKIE_GCJOINT_OAID = "oaid";
    @NotNull
    public static final String COOKIE_GCJOINT_AID = "aid";

    private CookieCenter() {
    }

    /**
     * Empties the cookies rather than removing them: each name is rewritten with no value and no
     * expiry attribute, keeping the same Domain and Path so it replaces the stored entry. For
     * example, the first call sends hshop_appid= followed by the Domain and Path attributes.
     */
    public final void cleanCookie() {
        final CookieUtils cookieUtils = CookieUtils.INSTANCE;
        if (!cookieUtils.checkCookieUsable()) {
            return;
        }
        cookieUtils.setCookies(COOKIE_DOMAIN, COOKIE_APPID + "=" + ";Domain=" + COOKIE_DOMAIN + ";Path = /;");
        cookieUtils.setCookies(COOKIE_DOMAIN, UNION_TOKEN + "=" + ";Domain=" + COOKIE_DOMAIN + ";Path = /;");
        cookieUtils.setCookies(COOKIE_DOMAIN, COUNTRY_CODE + "=" + ";Domain=" + COOKIE_DOMAIN + ";Path = /;");
        cookieUtils.setCookies(COOKIE_DOMAIN, COOKIE_KEY_ROOT + "=" + ";Domain=" + COOKIE_DOMAIN + ";Path = /;");
        cookieUtils.setCookies(COOKIE_DOMAIN, COOKIE_KEY_EMULATOR + "=" + ";Domain=" + COOKIE_DOMAIN + ";Path = /;");
        cookieUtils.setCookies(COOKIE_DOMAIN, COOKIE_KEY_PROXY + "=" + ";Domain=" + COOKIE_DOMAIN + ";Path = /;");
        cookieUtils.setCookies(COOKIE_DOMAIN, COOKIE_KEY_DEVICE_INFO + "=" + ";Domain=" + COOKIE_DOMAIN + ";Path = /;");
        cookieUtils.setCookies(COOKIE_DOMAIN, COOKIE_VERSION_CODE + "=" + ";Domain=" + COOKIE_DOMAIN + ";Path = /;");
        cookieUtils.setCookies(COOKIE_DOMAIN, COOKIE_UNION_TOKEN + "=" + ";Domain=" + COOKIE_DOMAIN + ";Path = /;");
        cookieUtils.setCookies(COOKIE_DOMAIN, COOKIE_TYPE + "=" + ";Domain=" + COOKIE_DOMAIN + ";Path = /;");
        cookieUtils.setCookies(COOKIE_DOMAIN, COOKIE_LOCALE_MS + "=" + ";Domain=" + COOKIE_DOMAIN + ";Path = /;");
        cookieUtils.setCookies(COOKIE_DOMAIN, COOKIE_GCJOINT_OAID + "=" + ";Domain=" + COOKIE_DOMAIN + ";Path = /;");
        cookieUtils.setCookies(COOKIE_DOMAIN, COOKIE_GCJOINT_AID + "=" + ";Domain=" + COOKIE_DOMAIN + ";Path = /;");
    }

    // Falls back from the UDID to the OAID and finally to a device UUID.
    @NotNull
    public final String getCookieUdid() {
        String udid = Configuration.INSTANCE.getUdid();
        // An empty string counts as missing just like null, so an empty UDID also moves on to the
        // OAID.
        if (udid == null || udid.length() == 0) {
            udid = Configuration.INSTANCE.getOaid();
        }
        if (udid == null || udid.length() == 0) {
            // Last resort. Its result is returned without any further check.
            udid = DeviceUtil.INSTANCE.getUUID(AppContextProvider.INSTANCE.getSAppContext$core_ipc_prodRelease());
        }
        return udid;
    }

    /**
     * The availability check runs on the caller's thread. The writes run inside the Runnable given
     * to MultipleExecutor.executeTask, which reads the caller's map itself rather than a copy.
     */
    public final void setDeviceInfoCookie(@NotNull final HashMap<String, String> sessionCookie) {
        if (!CookieUtils.INSTANCE.checkCookieUsable()) {
            return;
        }
        final CookieUtils cookieUtils = CookieUtils.INSTANCE;
        MultipleExecutor.INSTANCE.executeTask(new Runnable() {
            @Override
            public final void run() {
                CookieCenter.applySessionCookies(sessionCookie, cookieUtils);
            }
        });
    }

    /**
     * Writes each entry as name=value;Domain=...;Path = /; to the cookie domain. Application id,
     * access token, country code, root, emulator, proxy and device info are written only when
     * their key maps to non-null. Token type, locale, oaid, aid and version code are always
     * written, and a missing value becomes the text null through string concatenation, so an
     * absent oaid yields oaid=null.
     */
    private static void applySessionCookies(final HashMap<String, String> sessionCookie, final CookieUtils cookieUtils) {
        if (sessionCookie.get(COOKIE_APPID) != null) {
            cookieUtils.setCookies(COOKIE_DOMAIN, COOKIE_APPID + "=" + sessionCookie.get(COOKIE_APPID) + ";Domain=" + COOKIE_DOMAIN + ";Path = /;");
        }
        sessionCookie.get(COOKIE_LOCALE_MS);
        // This literal equals COOKIE_TYPE, the name the cookie is written under below.
        String tokenType = sessionCookie.get("token_type");
        String locale = sessionCookie.get(COOKIE_LOCALE_MS);
        cookieUtils.setCookies(COOKIE_DOMAIN, COOKIE_TYPE + "=" + tokenType + ";Domain=" + COOKIE_DOMAIN + ";Path = /;");
        cookieUtils.setCookies(COOKIE_DOMAIN, COOKIE_LOCALE_MS + "=" + locale + ";Domain=" + COOKIE_DOMAIN + ";Path = /;");
        if (sessionCookie.get(UNION_TOKEN) != null) {
            cookieUtils.setCookies(COOKIE_DOMAIN, UNION_TOKEN + "=" + sessionCookie.get(UNION_TOKEN) + ";Domain=" + COOKIE_DOMAIN + ";Path = /;");
            // Gated on the access-token key, not on union_token itself, so a map with
            // hshop_accessToken but no union_token writes union_token=null.
            cookieUtils.setCookies(COOKIE_DOMAIN, COOKIE_UNION_TOKEN + "=" + sessionCookie.get(COOKIE_UNION_TOKEN) + ";Domain=" + COOKIE_DOMAIN + ";Path = /;");
        }
        if (sessionCookie.get(COUNTRY_CODE) != null) {
            cookieUtils.setCookies(COOKIE_DOMAIN, COUNTRY_CODE + "=" + sessionCookie.get(COUNTRY_CODE) + ";Domain=" + COOKIE_DOMAIN + ";Path = /;");
        }
        if (sessionCookie.get(COOKIE_KEY_ROOT) != null) {
            cookieUtils.setCookies(COOKIE_DOMAIN, COOKIE_KEY_ROOT + "=" + sessionCookie.get(COOKIE_KEY_ROOT) + ";Domain=" + COOKIE_DOMAIN + ";Path = /;");
        }
        if (sessionCookie.get(COOKIE_KEY_EMULATOR) != null) {
            cookieUtils.setCookies(COOKIE_DOMAIN, COOKIE_KEY_EMULATOR + "=" + sessionCookie.get(COOKIE_KEY_EMULATOR) + ";Domain=" + COOKIE_DOMAIN + ";Path = /;");
        }
        if (sessionCookie.get(COOKIE_KEY_PROXY) != null) {
            cookieUtils.setCookies(COOKIE_DOMAIN, COOKIE_KEY_PROXY + "=" + sessionCookie.get(COOKIE_KEY_PROXY) + ";Domain=" + COOKIE_DOMAIN + ";Path = /;");
        }
        if (sessionCookie.get(COOKIE_KEY_DEVICE_INFO) != null) {
            cookieUtils.setCookies(COOKIE_DOMAIN, COOKIE_KEY_DEVICE_INFO + "=" + sessionCookie.get(COOKIE_KEY_DEVICE_INFO) + ";Domain=" + COOKIE_DOMAIN + ";Path = /;");
        }
        cookieUtils.setCookies(COOKIE_DOMAIN, COOKIE_GCJOINT_OAID + "=" + sessionCookie.get(COOKIE_GCJOINT_OAID) + ";Domain=" + COOKIE_DOMAIN + ";Path = /;");
        cookieUtils.setCookies(COOKIE_DOMAIN, COOKIE_GCJOINT_AID + "=" + sessionCookie.get(COOKIE_GCJOINT_AID) + ";Domain=" + COOKIE_DOMAIN + ";Path = /;");
        cookieUtils.setCookies(COOKIE_DOMAIN, COOKIE_VERSION_CODE + "=" + sessionCookie.get(COOKIE_VERSION_CODE) + ";Domain=" + COOKIE_DOMAIN + ";Path = /;");
    }
}
