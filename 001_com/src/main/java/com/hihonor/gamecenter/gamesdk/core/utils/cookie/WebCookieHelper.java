/*
 * Holds two process-wide strings, a marketing intercept value read from a string resource and a
 * country code taken from Utils.getDeviceAddress, each with a getter and a setter, and checks
 * whether a URL counts as an HTTP URL. Both strings are filled once by the static initializer when
 * the class is first initialized. After that, the setters replace them for every user of the
 * singleton.
 */
package com.hihonor.gamecenter.gamesdk.core.utils.cookie;

import com.hihonor.gamecenter.gamesdk.aar.R;
import com.hihonor.gamecenter.gamesdk.core.AppContextProvider;
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog;
import com.hihonor.gamecenter.gamesdk.core.net.utils.Utils;

import java.util.Locale;



import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WebCookieHelper {
    @NotNull
    public static final WebCookieHelper INSTANCE = new WebCookieHelper();
    @NotNull
    private static String MARKETING_INTERCEPT;
    @NotNull
    private static String countryCode;

    private WebCookieHelper() {
    }

    @NotNull
    public final String getMARKETING_INTERCEPT() {
        return MARKETING_INTERCEPT;
    }

    public final void setMARKETING_INTERCEPT(@NotNull String value) {
        MARKETING_INTERCEPT = value;
    }

    @NotNull
    public final String getCountryCode() {
        return countryCode;
    }

    public final void setCountryCode(@NotNull String countryCode) {
        WebCookieHelper.countryCode = countryCode;
    }

    /**
     * Lower-cases the URL with the default locale before handing it to Utils.isHttpStartUrl. A
     * null URL is passed on as null, and any Throwable from either step is logged and turns into
     * false.
     */
    public final boolean isValid(@Nullable String url) {
        boolean isHttpStartUrl;
        Object result;
        try {
            String lowerUrl = null;
            if (url != null) {
                Locale locale = Locale.getDefault();
                lowerUrl = url.toLowerCase(locale);
            }
            isHttpStartUrl = Utils.INSTANCE.isHttpStartUrl(lowerUrl);
            result = Boolean.valueOf(isHttpStartUrl);
        } catch (Throwable e) {
            result = e;
        }
        Throwable error = (result instanceof Throwable ? (Throwable) result : null);
        if (error != null) {
            CoreLog.INSTANCE.e("isValid", "onFailure: " + error.getMessage());
        }
        if ((result instanceof Throwable)) {
            result = Boolean.FALSE;
        }
        return ((Boolean) result).booleanValue();
    }

    static {
        // Reads resources through the application context from AppContextProvider. Any exception
        // here is not caught, so it makes initialization of the class fail.
        String string = AppContextProvider.INSTANCE.getSAppContext$core_ipc_prodRelease().getResources().getString(R.string.game_sdk_MARKETING_INTERCEPT);
        MARKETING_INTERCEPT = string;
        countryCode = Utils.INSTANCE.getDeviceAddress();
    }
}
