/*
 * Builds the web address of the user agreement or privacy statement page for the device's language
 * and market region. getProtocolAddress picks a base address from string resources by protocol
 * type, then appends a branch, a language code and a country group. The language and country come
 * from LanguageHelper and AMSCountryCodeHelper, applied to the device address from Utils. The
 * finished address is logged and returned, and the private constructor leaves INSTANCE as the only
 * object.
 */
package com.hihonor.gamecenter.gamesdk.core.utils;

import android.content.Context;

import com.hihonor.gamecenter.gamesdk.aar.R;
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog;
import com.hihonor.gamecenter.gamesdk.core.net.utils.Utils;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public final class ProtocolUtil {

    @NotNull
    public static final String TAG = "ProtocolUtil";

    @NotNull
    public static final String ENV_PROD = "prod";

    /**
     * Protocol type for getProtocolAddress; any value other than this and PRIVACY_STATEMENT
     * produces an empty address.
     */
    public static final int USER_AGREEMENT = 0;

    public static final int PRIVACY_STATEMENT = 1;

    @NotNull
    public static final ProtocolUtil INSTANCE = new ProtocolUtil();

    @NotNull
    public final String getProtocolAddress(int protocolType, @NotNull Context context) {
        LanguageHelper languageHelper = LanguageHelper.INSTANCE;
        Utils utils = Utils.INSTANCE;
        Locale localLinkAddress = languageHelper.getAdaptedCountry(utils.getDeviceAddress());
        String env = "prod";
        String protocolUrl = "";
        // env is set to "prod" just above, so the prod resource strings are the ones read here.
        if (env.equals("prod")) {
            if (protocolType == 0) {
                protocolUrl = context.getResources().getString(R.string.game_sdk_prod_user_agreement_url);
            } else if (protocolType == 1) {
                protocolUrl = context.getResources().getString(R.string.game_sdk_prod_privacy_statement_url);
            }
        } else if (protocolType == 0) {
            protocolUrl = context.getResources().getString(R.string.game_sdk_uat_user_agreement_url);
        } else if (protocolType == 1) {
            protocolUrl = context.getResources().getString(R.string.game_sdk_uat_privacy_statement_url);
        }
        // An unknown protocol type, or an empty resource string, returns "" before any parameter
        // is appended.
        if ("".equals(protocolUrl)) {
            return "";
        }
        // Each parameter starts with "&", so the base address from the resource has to already
        // contain a query part.
        StringBuilder sb = new StringBuilder(protocolUrl);
        sb.append("&branchId=0");
        sb.append("&langCode=");
        sb.append(languageHelper.getLanguageRegionCode(utils.getDeviceAddress(), "-", true));
        sb.append("&country=");
        String country = localLinkAddress.getCountry();
        String upperCountry = country.toUpperCase();
        AMSCountryCodeHelper countryCodeHelper = AMSCountryCodeHelper.INSTANCE;
        // Only codes the helper counts as global market are grouped. The checks run in the order
        // AALA, Europe, China, Russia, so a code accepted by two groups takes the first. Any code
        // outside all four groups, or outside the global market, becomes "global".
        if (countryCodeHelper.isGlobalMarketCountryCode(upperCountry)) {
            if (countryCodeHelper.isAALACountryCode(upperCountry)) {
                sb.append("aala");
            } else if (countryCodeHelper.isEuropeCountryCode(upperCountry)) {
                sb.append("euro");
            } else if (countryCodeHelper.isChinaCountryCode(upperCountry)) {
                sb.append("cn");
            } else if (countryCodeHelper.isRussiaCountryCode(upperCountry)) {
                sb.append("ru");
            } else {
                sb.append("global");
            }
        } else {
            sb.append("global");
        }
        String protocolAddress = sb.toString();
        CoreLog.INSTANCE.d(TAG, protocolAddress);
        return protocolAddress;
    }

    private ProtocolUtil() {
    }
}
