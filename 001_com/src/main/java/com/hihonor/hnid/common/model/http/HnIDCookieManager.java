/*
 * Holds the current session cookie for HTTP calls, taken from Set-Cookie response headers, plus
 * the raw list of all Set-Cookie values. saveCookies parses and stores a JSESSIONID cookie,
 * getCookie returns it until it expires after 90 minutes, and clear drops it. saveAllCookie keeps
 * every Set-Cookie value so that setAllCookie can later join them into one Cookie entry of a
 * request config map. Instance methods are synchronized on the lazily created singleton.
 */
package com.hihonor.hnid.common.model.http;

import android.text.TextUtils;

import com.hihonor.cloudservice.app.CoreApplication;
import com.hihonor.cloudservice.framework.network.restclient.Headers;
import com.hihonor.hnid.common.network.SessionExpireException;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class HnIDCookieManager {
    public static final int COOKIE_KEY_LENGTH = 2;
    public static final int COOKIE_LENGTH_LEAST_LENGTH = 40;
    private static final String TAG = "HnIDCookieManager";
    private static HnIDCookieManager instance = null;
    private HnIDCookie mCookie = null;
    private List<String> mCookieList = null;

    private HnIDCookieManager() {
    }

    public static HnIDCookieManager get() {
        HnIDCookieManager hnIDCookieManager;
        synchronized (HnIDCookieManager.class) {
            if (instance == null) {
                instance = new HnIDCookieManager();
            }
            hnIDCookieManager = instance;
        }
        return hnIDCookieManager;
    }

    /**
     * Gives a short tag for logs: empty for empty values or for values of 40 characters or fewer,
     * otherwise the last two characters, so a 41-character value yields characters 40 and 41.
     */
    public static String getCookieId(String cookieValue) {
        if (TextUtils.isEmpty(cookieValue)) {
            LogX.i(TAG, "getCookieId cookie is empty", true);
            return "";
        }
        int length = cookieValue.length();
        if (length <= 40) {
            LogX.i(TAG, "getCookieId cookie is short", true);
            return "";
        }
        return cookieValue.substring(length - 2);
    }

    /**
     * Keeps only the part before the first semicolon, so "JSESSIONID=abc; Path=/" gives
     * "JSESSIONID=abc"; returns null when there are no headers or no Set-Cookie value.
     */
    public static String parseCookie(Headers mHeaders) {
        String tcookie = null;
        if (mHeaders != null) {
            String cookie = mHeaders.get("Set-Cookie");
            // Outside the production environment, the last Set-Cookie value that contains
            // JSESSIONID wins over the first one.
            if (BaseUtil.isNotProductEnv(CoreApplication.getCoreBaseContext())) {
                for (String setCookie : mHeaders.values("Set-Cookie")) {
                    if (setCookie.contains("JSESSIONID")) {
                        cookie = setCookie;
                    }
                }
            }
            if (cookie != null && cookie.split("\\;").length > 0) {
                tcookie = cookie.split("\\;")[0];
            }
        }
        LogX.i(TAG, "parseCookie cookie:" + getCookieId(tcookie), true);
        return tcookie;
    }

    public synchronized void clear() {
        this.mCookie = null;
        LogX.i(TAG, "clear cookie is null", true);
    }

    public synchronized String getCookie(boolean isCheckNull) throws SessionExpireException {
        String cookie;
        cookie = "";
        if (this.mCookie != null) {
            LogX.i(TAG, "getCookie is not null", true);
            // An expired cookie is dropped here, so later calls also see it as absent.
            if (!this.mCookie.isExpire()) {
                LogX.i(TAG, "getCookie is not expire", true);
                cookie = this.mCookie.getCookie();
            } else {
                LogX.i(TAG, "getCookie is expire", true);
                this.mCookie = null;
            }
        }
        // With isCheckNull, a missing or expired cookie becomes a SessionExpireException instead
        // of an empty string.
        if (isCheckNull && TextUtils.isEmpty(cookie)) {
            LogX.i(TAG, "getCookie is empty", true);
            throw new SessionExpireException("cookie is null");
        }
        return cookie;
    }

    public synchronized void saveAllCookie(Headers mHeaders) {
        // Replaces the earlier list rather than adding to it.
        this.mCookieList = mHeaders.values("Set-Cookie");
        StringBuilder sb = new StringBuilder();
        sb.append("saveAllCookie cookieList:");
        List<String> list = this.mCookieList;
        sb.append(list != null ? list.size() : 0);
        LogX.i(TAG, sb.toString(), true);
    }

    public synchronized void saveCookies(boolean needSaveCookie, Headers mHeaders) {
        if (!needSaveCookie) {
            LogX.e(TAG, "saveCookies not need save session", true);
            return;
        }
        boolean needSave = false;
        int index = 0;
        // Any header value containing JSESSIONID, not only a Set-Cookie value, lets the save go
        // on.
        while (index < mHeaders.size()) {
            if (mHeaders.value(index).contains("JSESSIONID")) {
                needSave = true;
            }
            index++;
        }
        if (!needSave) {
            return;
        }
        String ckString = parseCookie(mHeaders);
        if (TextUtils.isEmpty(ckString)) {
            LogX.e(TAG, "saveCookies cookie string is empty", true);
            return;
        }
        HnIDCookie cookie = new HnIDCookie(ckString, new Date());
        LogX.i(TAG, "saveCookies cookie length :" + ckString.length() + " key:" + getCookieId(ckString), true);
        // Outside production, only a parsed value that contains JSESSIONID replaces the stored
        // cookie; in production any non-empty parsed value does.
        if (BaseUtil.isNotProductEnv(CoreApplication.getCoreBaseContext())) {
            if (ckString.contains("JSESSIONID")) {
                this.mCookie = cookie;
            }
        } else {
            this.mCookie = cookie;
        }
    }

    public synchronized void setAllCookie(HashMap<String, String> mCfg) {
        String strAllCookie = "";
        if (this.mCookieList != null) {
            Iterator<String> it = this.mCookieList.iterator();
            while (it.hasNext()) {
                // Each value is put in front of what came before, so the list [a, b] yields
                // "b;a;".
                strAllCookie = it.next() + ";" + strAllCookie;
            }
            // Nothing is put into the map when no list has been saved.
            mCfg.put("Cookie", strAllCookie);
        }
        LogX.i(TAG, "saveAllCookie strAllCookie:" + getCookieId(strAllCookie), true);
    }
}
