package com.hihonor.it.ips.cashier.common.model.entity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The cashier's configuration: the bundled ips_config.json merged with the SDK configuration the
 * order carries (IPSConfigInstance). Keys are the field names.
 */
public class LocalConfig {
    private String siteDomainCnUrl;

    private String publicKeyProduct;

    private String adyenTestKey;

    private String adyenProductKey;

    private String klarna_pay_return_url;

    private int logLevel;

    private List<Map<String, String>> logRules;

    private int maxSubscriptionPollingCount;

    private int noPasswordPollingCount;

    private int noPasswordPollingInterval;

    private Map<String, String> payToolsMapping;

    public String getSiteDomainCnUrl() {
        return siteDomainCnUrl;
    }

    public String getPublicKeyProduct() {
        return publicKeyProduct;
    }

    public String getAdyenTestKey() {
        return adyenTestKey;
    }

    public String getAdyenProductKey() {
        return adyenProductKey;
    }

    public String getKlarna_pay_return_url() {
        return klarna_pay_return_url;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public List<Map<String, String>> getLogRules() {
        return logRules;
    }

    public int getMaxSubscriptionPollingCount() {
        return maxSubscriptionPollingCount;
    }

    public int getNoPasswordPollingCount() {
        return noPasswordPollingCount;
    }

    public int getNoPasswordPollingInterval() {
        return noPasswordPollingInterval;
    }

    /**
     * Pay tool key ("channel:bank:type" or with ":merchandiseType") to the class name of its pay
     * plug-in. Never null.
     */
    public Map<String, String> getPayToolsMapping() {
        return payToolsMapping == null ? new HashMap<>() : payToolsMapping;
    }
}
