/*
 * Keeps in-app payment settings in the CE preference store named by PREFERENCE_IAP, through one
 * shared instance per process. getInstance seeds that store with the built-in country list as JSON
 * whenever the key is missing. isOpenPaymentCountry combines getSerCountry, which takes the
 * account's service country or falls back to the GRS issue country, with the stored JSON text.
 */
package com.hihonor.hnid.common.sp;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.hihonor.framework.network.grs.GrsApp;
import com.google.gson.reflect.TypeToken;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.Arrays;
import java.util.List;

public class IapPreferences extends HnIdCeSharedPreferences {
    public static final String KEY_ENV_READY = "envReadyKey";
    public static final String KEY_OPEN_PAYMENTS_COUNTRY = "openPaymentsCountryKey";
    public static final String PREFERENCE_IAP = "IapSharePreferenceNew";
    public static final List<String> OpenPaymentCountries = Arrays.asList(
            "CN", "RU", "FR", "IT", "ES",
            "GB", "DE", "CZ", "RO", "FI",
            "SA", "AE", "MY", "PE", "IQ");
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile IapPreferences iapPreferences;
    /**
     * Context from the first getInstance call; contexts passed on later calls are not kept.
     */
    private Context mContext;

    private IapPreferences(Context context) {
        super(context, PREFERENCE_IAP);
        this.mContext = context;
    }

    public static IapPreferences getInstance(Context context) {
        if (iapPreferences == null) {
            synchronized (IapPreferences.class) {
                if (iapPreferences == null) {
                    iapPreferences = new IapPreferences(context);
                }
            }
        }
        // Runs on every call, not only on creation, and never overwrites a list that is already
        // stored.
        if (!iapPreferences.hasKey(KEY_OPEN_PAYMENTS_COUNTRY)) {
            iapPreferences.saveString(KEY_OPEN_PAYMENTS_COUNTRY, new Gson().toJson(OpenPaymentCountries));
        }
        return iapPreferences;
    }

    public List<String> getOpenPaymentCountryList() {
        String countriesStr;
        try {
            countriesStr = getString(KEY_OPEN_PAYMENTS_COUNTRY, "");
            // An absent or empty value yields null rather than an empty list, and parse failures
            // also yield null.
            if (TextUtils.isEmpty(countriesStr)) {
                return null;
            }
            return new Gson().fromJson(countriesStr, new TypeToken<List<String>>() {
            }.getType());
        } catch (Exception e) {
            LogX.e(TAG, "IAP getOpenPaymentCountryList Exception: " + e, true);
            return null;
        }
    }

    public String getSerCountry() {
        String countryCode = null;
        HnIDMemCache.getInstance(mContext).initHnAccount();
        if (BaseUtil.checkHasAccount(mContext)) {
            HnAccount account = HnIDMemCache.getInstance(mContext).getHnAccount();
            if (account != null) {
                countryCode = account.getServiceCountryCode();
            }
        }
        // The GRS issue country is used when there is no account, no cached account object or an
        // empty service country code.
        return TextUtils.isEmpty(countryCode) ? GrsApp.getInstance().getIssueCountryCode(mContext) : countryCode;
    }

    public boolean isOpenPaymentCountry() {
        boolean isOpen = false;
        String countryStr = getSerCountry();
        String countriesCodes = getString(KEY_OPEN_PAYMENTS_COUNTRY, "");
        // Matches against the raw JSON text, not the parsed list: for service country cn, the
        // upper-cased CN is found in the stored text, so the result is true.
        if (!TextUtils.isEmpty(countriesCodes) && countriesCodes.contains(countryStr.toUpperCase())) {
            isOpen = true;
        }
        return isOpen;
    }
}
