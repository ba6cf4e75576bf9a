package com.hihonor.iap.core.api;

import com.hihonor.iap.core.bean.LocalConfig;
import com.hihonor.iap.core.bean.SupportIapServiceResponse;
import com.hihonor.iap.core.env.EnvConfig;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The purchase environment: the service country, its data region (DR1 China, DR2 Asia-Pacific,
 * DR3 Europe, DR4 Russia, DR5 Iran), the base URLs and the switches of the site. IAPEnvImpl is the
 * one implementation, reached through ServiceLocator.
 */
public interface IAPEnv {
    Set<String> DR1Countries = Collections.unmodifiableSet(new HashSet<>(Arrays.asList("CN")));

    Set<String> DR2Countries = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
        "AU", "BD", "BN", "HK", "ID", "IN", "JP", "KH", "KR", "LA", "LK", "MM", "MN", "MO", "MV", "MY",
        "NP", "NZ", "PH", "PK", "SG", "TH", "TW", "VN", "AE", "BH", "EG", "JO", "KW", "LB", "MA", "OM",
        "QA", "SA", "TN", "DZ", "IQ", "NG", "KE", "ZA", "MX", "BR", "AR", "CL", "CO", "PE")));

    Set<String> DR3Countries = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
        "AT", "BE", "BG", "CH", "CY", "CZ", "DE", "DK", "EE", "ES", "FI", "FR", "GB", "GR", "HR", "HU",
        "IE", "IS", "IT", "LI", "LT", "LU", "LV", "MT", "NL", "NO", "PL", "PT", "RO", "SE", "SI", "SK",
        "RS", "BA", "ME", "MK", "AL", "MD", "UA", "TR")));

    Set<String> DR4Countries = Collections.unmodifiableSet(new HashSet<>(Arrays.asList("RU")));

    Set<String> DR5Countries = Collections.unmodifiableSet(new HashSet<>(Arrays.asList("IR")));

    /**
     * Answer of {@link #checkEnv}: whether the purchase service is open for the country.
     */
    interface EnvListener {
        void envStatus(boolean isReady, SupportIapServiceResponse response);
    }

    EnvConfig getEnvConfig();

    LocalConfig getLocalConfig();

    String getBaseUrl();

    String getBaseUrl(String serCountry, String addrPkgNameX, String addrName);

    String getSerCountry();

    void reloadIpsBaseUrl();

    void loadIpsBaseUrl(String serCountry);

    String getCurrentSite();

    String getCurrentEnv();

    int[] getAmsAgrType();

    void setProEnv();

    void setDevEnv();

    void setTestEnv(String testEnv);

    void reset(boolean isFirst);

    boolean isChina(String country);

    boolean isAsiaPacific(String country);

    boolean isEurope(String country);

    boolean isRussia(String country);

    boolean isIran(String country);

    void checkEnv(EnvListener envListener, boolean refresh);

    boolean useNativeCashier();

    String gray();

    String getAtAppId();

    boolean isEnableFingerPay();

    boolean isSupportPayPal();
}
