/*
 * Keeps one process-wide session cookie and the full Set-Cookie list taken from HTTP responses,
 * and rebuilds a Cookie request header from that list. saveCookies takes the first segment of a
 * Set-Cookie value through parseCookie and wraps it in an HwIDCookie that expires ninety minutes
 * later; getCookie hands it out until then and drops it on expiry, while clear discards it at
 * once. Instance methods are synchronized on the single instance from get, so both cookie fields
 * change under one lock. getCookieId cuts a cookie down to its last two characters for logging.
 */
package com.huawei.hwid.common.model.http;

import android.text.TextUtils;

import com.hihonor.hms.app.CoreApplication;
import com.huawei.hms.framework.network.restclient.Headers;
import com.huawei.hwid.common.network.SessionExpireException;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.log.LogX;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 管理HTTP会话的Cookie
 *
 */
public final class HwIDCookieManager
{
    public static final String TAG = "HwIDCookieManager";

    /**
     * cookie最短长度40
     */
    public static final int COOKIE_LENGTH_LEAST_LENGTH = 40;

    /**
     * cookie取KEY的长度
     */
    public static final int COOKIE_KEY_LENGTH = 2;


    /**
     * HwIDCookieManager单实例
     */
    public static HwIDCookieManager instance;

    /**
     * 当前Cookie
     */
    public HwIDCookie mCookie = null;

    /**
     * 当前整个Cookie
     */
    public List<String> mCookieList = null;

    /**
     * 获取HwIDCookieManager实例
     * @return 实例
     */
    public static HwIDCookieManager get()
    {
        // The lock covers both the null check and the creation, so concurrent first calls create
        // only one instance.
        synchronized (HwIDCookieManager.class)
        {
            if (null == instance)
            {
                instance = new HwIDCookieManager();
            }
        }
        return instance;
    }

    public static String getCookieId(String cookie){
        if (TextUtils.isEmpty(cookie)) {
            LogX.i(TAG, "getCookieId cookie is empty", true);
            return "";
        }
        int cookieLen = cookie.length();
        // A cookie of 40 characters or fewer gives an empty id; a 50-character cookie gives its
        // last two characters, starting at index 48.
        if (cookieLen <= COOKIE_LENGTH_LEAST_LENGTH) {
            LogX.i(TAG, "getCookieId cookie is short", true);
            return "";
        }
        cookieLen -= COOKIE_KEY_LENGTH;
        return cookie.substring(cookieLen);
    }

    /**
     * 从HTTP response中解析出Cookie
     * @param headers headers
     * @return Cookie
     */
    public static String parseCookie(final Headers headers)
    {
        String strCookie = null;
        strCookie = headers != null ? headers.get("Set-Cookie") : null;

        // Outside the product environment every Set-Cookie value is scanned and the last one
        // containing JSESSIONID wins, replacing the value taken from get.
        if (headers != null && BaseUtil.isNotProductEnv(CoreApplication.getCoreBaseContext())) {
            List<String> cookies = headers.values("Set-Cookie");
            for (String str : cookies) {
                if (str.contains("JSESSIONID")) {
                    strCookie = str;
                }
            }
        }
        
        // Only the part before the first semicolon is kept, so "JSESSIONID=ab; Path=/" becomes
        // "JSESSIONID=ab"; a value made only of semicolons splits into an empty array and yields
        // null.
        if (strCookie != null && strCookie.split("\\;").length > 0)
        {
            strCookie = strCookie.split("\\;")[0];
        }
        else
        {
            strCookie = null;
        }

        LogX.i(TAG, "parseCookie cookie:" + getCookieId(strCookie), true);
        return strCookie;
    }

    /**
     * 清除Cookie
     */
    public synchronized void clear()
    {
        // cookie会话失效，需要重取
        mCookie = null;

        LogX.i(TAG, "clear cookie is null", true);
    }

    /**
     * 获取Cookie
     * @param mustExist 是否必须有值
     * @return Cookie串
     */
    public synchronized String getCookie(boolean mustExist) throws SessionExpireException
    {
        String cookie = "";

        if (null != mCookie)
        {
            LogX.i(TAG, "getCookie is not null", true);
            // An expired cookie is dropped here, so later calls also see none until saveCookies
            // stores a new one.
            if (!mCookie.isExpire())
            {
                LogX.i(TAG, "getCookie is not expire", true);
                cookie = mCookie.getCookie();
            }
            else
            {
                LogX.i(TAG, "getCookie is expire", true);
                mCookie = null;
            }
        }

        // 如果没有cookie，抛出异常
        if (mustExist && TextUtils.isEmpty(cookie))
        {
            // With mustExist false, a missing or expired cookie yields an empty string instead of
            // this exception.
            LogX.i(TAG, "getCookie is empty", true);
            throw new SessionExpireException("cookie is null");
        }

        return cookie;
    }

    /**
     * 获取headers中的cookie，保存在内存中
     * @param headers HTTP response中headers参数
     */
    public synchronized void saveAllCookie(final Headers headers)
    {
        // The previous list is replaced on every call, not merged with the new values.
        mCookieList = headers.values("Set-Cookie");

        LogX.i(TAG,
                "saveAllCookie cookieList:"
                        + (mCookieList != null ? mCookieList.size() : 0), true);
    }

    /**
     * 把Cookie放在应用级的全局变量
     * @param needSaveSession 是否需要保存session
     * @param headers HTTP response中headers参数
     */
    public synchronized void saveCookies(final boolean needSaveSession,
            final Headers headers)
    {
        if (!needSaveSession)
        {
            LogX.e(TAG, "saveCookies not need save session", true);
            return;
        }

        boolean isContainSet_Cookie = false;
        // A value of any header, not only Set-Cookie, that contains JSESSIONID lets the method go
        // on; without one, the stored cookie is left unchanged.
        for (int i = 0; i < headers.size(); i++) {
           if (headers.value(i).contains("JSESSIONID")) {
               isContainSet_Cookie = true;
           }
        }

        if (!isContainSet_Cookie) {
            return;
        }

        // 分析cookie中SESSIONID保存
        String strCookie = parseCookie(headers);
        if (TextUtils.isEmpty(strCookie))
        {
            LogX.e(TAG, "saveCookies cookie string is empty", true);
            return;
        }

        // 创建一个cookie类
        HwIDCookie newCookie = new HwIDCookie(strCookie, new Date());
        LogX.i(TAG, "saveCookies cookie length :" + strCookie.length()
                + " key:"
                + getCookieId(strCookie), true);

        // Outside the product environment the new cookie is stored only if the parsed string
        // contains JSESSIONID; in the product environment it replaces the old one unconditionally.
        if(BaseUtil.isNotProductEnv(CoreApplication.getCoreBaseContext())){
            if(strCookie.contains("JSESSIONID")) {
                mCookie = newCookie;
            }
        }else{
            mCookie = newCookie;
        }
    }

    /**
     * 设置HTTP request Cookie
     * @param headers HTTP request中headers参数
     */
    public synchronized void setAllCookie(HashMap<String, String> headers)
    {
        String strAllCookie = "";
        if (mCookieList != null)
        {
            // 循环cookie列表，记录到Cookie副本中
            for (String cookie : mCookieList)
            {
                // Each cookie is prepended, so the header lists them in reverse order, each
                // followed by a semicolon: the list [a, b] gives "b;a;".
                strAllCookie = cookie + ";" + strAllCookie;
            }
            // The Cookie header is written only when a list has been saved; otherwise the headers
            // map is not touched.
            headers.put("Cookie", strAllCookie);
        }
        LogX.i(TAG, "saveAllCookie strAllCookie:" + getCookieId(strAllCookie), true);
    }
}
