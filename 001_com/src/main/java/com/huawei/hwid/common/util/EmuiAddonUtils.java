/*
 * Wraps LocaleHelperEx region lookups. Each builds a Locale from the default language and a given
 * country code, and turns any failure into an empty result instead of passing it on.
 */
package com.huawei.hwid.common.util;

import android.content.Context;

import com.huawei.android.app.LocaleHelperEx;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class EmuiAddonUtils {
    public static final String TAG = "EmuiAddonUtils";

    /**
     * get display country
     * @param countryCode: countryCode
     * @return String display country
     */
    public static String getDisplayCountry(String countryCode) {
        // The three catches together cover every exception and error type, so a missing or failing
        // helper yields "" instead of crashing the caller.
        try {
            Locale country = new Locale(Locale.getDefault().getLanguage(), countryCode);
            return LocaleHelperEx.getDisplayCountry(country, Locale.getDefault());
        } catch (RuntimeException exp) {
            LogX.i(TAG, "getDisplayCountry RuntimeException fail: " + exp.getClass().getSimpleName(), true);
        } catch (Exception exp) {
            LogX.i(TAG, "getDisplayCountry Exception fail: " + exp.getClass().getSimpleName(), true);
        } catch (Error exp) {
            LogX.i(TAG, "getDisplayCountry Error fail: " + exp.getClass().getSimpleName(), true);
        }
        return "";
    }

    /**
     * getBlackRegions
     * @param language country part of the locale, combined with the default language
     * @return List<String>
     */
    public static List<String> getBlackRegions(String language) {
        // Starts empty so a null context or a failed call returns an empty list rather than null.
        List<String> regions = new ArrayList<String>();
        Context context = ApplicationContext.getInstance().getContext();
        if (context != null) {
            try {
                // Only the country part comes from the argument, and the language is always the
                // default locale's: default language en with argument GB gives en_GB.
                Locale locale = new Locale(Locale.getDefault().getLanguage(), language);
                regions = LocaleHelperEx.getBlackRegions(context, locale);
            } catch (RuntimeException exp) {
                LogX.i(TAG, "getBlackRegions RuntimeException fail: " + exp.getClass().getSimpleName(), true);
            } catch (Exception exp) {
                LogX.i(TAG, "getBlackRegions Exception fail: " + exp.getClass().getSimpleName(), true);
            } catch (Error exp) {
                LogX.i(TAG, "getBlackRegions Error fail: " + exp.getClass().getSimpleName(), true);
            }
        } else {
            LogX.i(TAG, "getBlackRegions fail, context is null.", true);
        }
        return regions;
    }
}
