/*
 * Wraps two MagicUtil lookups that each take a Locale built from the default locale's language and
 * a caller-given country code. Both methods catch every exception and error, log only its class
 * name, and return a fallback instead of throwing: an empty string for the display name, or an
 * empty list for regions.
 */
package com.hihonor.hnid.common.util;

import android.content.Context;

import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * MagicAddonUtils
 *
 */
public final class MagicAddonUtils {
    private static final String TAG = "MagicAddonUtils";

    /**
     * Get country's display name for the ISO 3166 2-letter country code
     * @param country country
     * @return country display name
     */
    public static String getDisplayCountry(String country) {
        try {
            // For example, a default language of "en" and the country "DE" give Locale("en",
            // "DE"); the name is rendered in the default locale.
            return MagicUtil.getDisplayCountry(new Locale(Locale.getDefault().getLanguage(), country),
                    Locale.getDefault());
        } catch (RuntimeException ex) {
            LogX.i(TAG, "getDisplayCountry RuntimeException fail: " + ex.getClass().getSimpleName(), true);
        } catch (Exception ex) {
            LogX.i(TAG, "getDisplayCountry Exception fail: " + ex.getClass().getSimpleName(), true);
        } catch (Error error) {
            LogX.i(TAG, "getDisplayCountry Error fail: " + error.getClass().getSimpleName(), true);
        }
        return "";
    }

    /**
     * Get phone black regions
     * @param country country code
     * @return black regions
     */
    public static List<String> getBlackRegions(String country) {
        // Starts empty, so a null context or any caught failure returns an empty list; on success,
        // the list MagicUtil returns replaces it.
        List<String> regionList = new ArrayList<>();
        Context ctx = ApplicationContext.getInstance().getContext();
        if (ctx == null) {
            LogX.i(TAG, "getBlackRegions fail, context is null.", true);
            return regionList;
        }
        try {
            regionList = MagicUtil.getBlackRegions(ctx, new Locale(Locale.getDefault().getLanguage(), country));
        } catch (RuntimeException ex) {
            LogX.i(TAG, "getBlackRegions RuntimeException fail: " + ex.getClass().getSimpleName(), true);
        } catch (Exception ex) {
            LogX.i(TAG, "getBlackRegions Exception fail: " + ex.getClass().getSimpleName(), true);
        } catch (Error error) {
            LogX.i(TAG, "getBlackRegions Error fail: " + error.getClass().getSimpleName(), true);
        }
        return regionList;
    }
}
