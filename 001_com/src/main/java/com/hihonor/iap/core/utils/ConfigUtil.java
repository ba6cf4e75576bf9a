/*
 * Static helpers read the user, environment and context from IapServiceManagerUtils and
 * AppContextHolder2 on each call. They fall back to empty strings or false when a service is
 * absent, and getCommonHttpHeader combines them into a new Bundle per call. Two pieces of shared
 * state live here. One is the gray environment string, which is set from outside. The other is the
 * pay error map, which reflection fills on the first lookup.
 */
package com.hihonor.iap.core.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.hihonor.iap.core.api.IAPContext;
import com.hihonor.iap.core.api.IAPEnv;
import com.hihonor.iap.core.api.IapServiceManagerUtils;
import com.hihonor.iap.framework.data.Constants;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.ixdario.fido.asmapi.AppContextHolder2;
import com.ixdario.fido.asmapi.UserInfo2;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Settings of the purchase code that depend on the user, the device and the site: the common
 * request headers, language and country, the pay error texts and the gray environment that the
 * server hands back.
 */
public class ConfigUtil {
    private static final String TAG = "ConfigUtil";

    private static final String PAY_ERROR_PREFIX = "iap_pay_error_code_";

    private static final Map<String, Integer> PAY_ERROR_CODE_MAP = new HashMap<>();

    /**
     * The field is volatile so that a value set on one thread is seen on others; setGrayEnv stores
     * null as empty, so this field never holds null.
     */
    private static volatile String grayEnv = "";

    private static UserInfo2 userInfo() {
        // Returns null when no user service is registered; each caller then returns an empty
        // string or skips its user values.
        return IapServiceManagerUtils.getIUser() == null ? null : IapServiceManagerUtils.getIUser().getUserInfo();
    }

    public static String getUUid() {
        UserInfo2 info = userInfo();
        return info == null ? "" : info.getUuid();
    }

    public static String getUDid() {
        UserInfo2 info = userInfo();
        return info == null ? "" : info.getUdid();
    }

    public static boolean isSiteTypeInCn() {
        IAPEnv env = IapServiceManagerUtils.getIAPEnv();
        return env != null && env.isChina(env.getSerCountry());
    }

    public static boolean isEnvPro() {
        IAPEnv env = IapServiceManagerUtils.getIAPEnv();
        // Counts as production unless an environment is known and names something other than pro,
        // so a missing env service or an empty name also means production.
        return env == null || TextUtils.isEmpty(env.getCurrentEnv()) || "pro".equals(env.getCurrentEnv());
    }

    /**
     * The program names no source for the AM group, so a device is in it only when the server's
     * support answer says so (CheckEnvService compares the two).
     */
    public static boolean isAMGroup() {
        return false;
    }

    public static boolean isNightMode(Context context) {
        if (context == null) {
            return false;
        }
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }

    public static boolean isRightToLeft() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    public static String base64Decode(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        try {
            // The decoded bytes are read as UTF-8. Input that is not valid Base64 is logged and
            // turned into an empty string, the same as empty input.
            return new String(Base64.decode(value, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            IapLogUtils.printlnError(TAG, "base64Decode error");
            return "";
        }
    }

    /**
     * The language tag of the default locale, such as "zh-CN".
     */
    public static String getLanguage() {
        Locale locale = Locale.getDefault();
        String country = locale.getCountry();
        // For example, a locale of en with country US gives en-US, and a locale with no country
        // gives just en; the script is left out, unlike in getRealLanguage.
        return TextUtils.isEmpty(country) ? locale.getLanguage() : locale.getLanguage() + "-" + country;
    }

    /**
     * The language with its script where the locale has one (zh-Hans-CN); withCountry adds the
     * region.
     */
    public static String getRealLanguage(boolean withCountry) {
        Locale locale = Locale.getDefault();
        StringBuilder builder = new StringBuilder(locale.getLanguage());
        if (!TextUtils.isEmpty(locale.getScript())) {
            builder.append('-').append(locale.getScript());
        }
        // For example, zh with script Hans and country CN gives zh-Hans-CN when withCountry is
        // true and zh-Hans when it is false.
        if (withCountry && !TextUtils.isEmpty(locale.getCountry())) {
            builder.append('-').append(locale.getCountry());
        }
        return builder.toString();
    }

    public static String getCountry() {
        IAPEnv env = IapServiceManagerUtils.getIAPEnv();
        String country = env == null ? null : env.getSerCountry();
        return country == null ? "" : country;
    }

    public static Bundle getCommonHttpHeader() {
        Bundle header = new Bundle();
        Context context = AppContextHolder2.getInstance().getContext();
        IAPContext iapContext = IapServiceManagerUtils.getIAPContext();
        header.putString(Constants.HONOR_DEVICE,
            DeviceUtil.isHonorPhone() ? Constants.HONOR_DEVICE_INSIDE : Constants.HONOR_DEVICE_OUTSIDE);
        header.putString(Constants.REGION, getCountry());
        header.putString(Constants.LANGUAGE, getLanguage());
        if (context != null) {
            header.putString(Constants.PACKAGE_NAME, context.getPackageName());
        }
        if (iapContext != null) {
            header.putString(Constants.CORE_VERSION_CODE, iapContext.coreVersionCode());
            header.putString(Constants.CHARSET, iapContext.charset());
        }
        // The access token and user id go in only when user info exists. Each call also gets its
        // own random trace id.
        UserInfo2 info = userInfo();
        if (info != null) {
            header.putString(Constants.AT, info.getAccessToken());
            header.putString(Constants.UU_ID, info.getUuid());
        }
        header.putString(Constants.TRACEID, UUID.randomUUID().toString());
        return header;
    }

    public static void setGrayEnv(String env) {
        grayEnv = env == null ? "" : env;
    }

    public static String getGrayEnv() {
        return grayEnv;
    }

    /**
     * Whether the URL's path holds the segment and ends with the suffix, such as a pay result page.
     */
    public static boolean checkUrlReg(String url, String segment, String suffix) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String path = Uri.parse(url).getPath();
        // Only the path is checked, so the query and fragment are ignored. Because contains also
        // matches a prefix, the path /a/payment/done.html passes with segment pay and suffix
        // .html.
        return path != null && path.contains("/" + segment) && path.endsWith(suffix);
    }

    public static String getPaymentProcess(String cashierVersion) {
        return cashierVersion == null ? "" : cashierVersion;
    }

    public static Map<String, Integer> getPayErrorCodeMap() {
        // Returns the shared map itself, not a copy; it stays empty until initPayErrorCodeMap or
        // getPayErrorMsgResId fills it.
        return PAY_ERROR_CODE_MAP;
    }

    /**
     * Fills the map from the pay error texts: iap_pay_error_code_cnl_0604003 answers CNL0604003.
     */
    public static synchronized void initPayErrorCodeMap() {
        for (Field field : com.hihonor.iap.core.res.R.string.class.getFields()) {
            String name = field.getName();
            if (!name.startsWith(PAY_ERROR_PREFIX)) {
                continue;
            }
            // Underscores are dropped and letters are upper-cased with the root locale, so the key
            // does not change with the device language.
            String code = name.substring(PAY_ERROR_PREFIX.length()).replace("_", "").toUpperCase(Locale.ROOT);
            try {
                // Static fields are read with a null target; a second run puts the same keys again
                // with the same ids.
                PAY_ERROR_CODE_MAP.put(code, field.getInt(null));
            } catch (IllegalAccessException e) {
                IapLogUtils.printlnError(TAG, "initPayErrorCodeMap error");
            }
        }
    }

    public static synchronized int getPayErrorMsgResId(String errorCode) {
        // The map is filled lazily on the first lookup. The method is synchronized like
        // initPayErrorCodeMap, so two threads cannot fill the map at once.
        if (PAY_ERROR_CODE_MAP.isEmpty()) {
            initPayErrorCodeMap();
        }
        Integer resId = PAY_ERROR_CODE_MAP.get(errorCode);
        // Unknown or null codes get the default error text's id, so the caller always receives a
        // string resource id.
        return resId != null ? resId : com.hihonor.iap.core.res.R.string.iap_pay_error_code_cnl_0609000;
    }

    public static String getPayFailReason(Context context, String errorCode) {
        // The context must not be null; the text comes from that context's resources.
        return context.getString(getPayErrorMsgResId(errorCode));
    }
}
