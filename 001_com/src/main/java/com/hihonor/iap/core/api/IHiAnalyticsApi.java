package com.hihonor.iap.core.api;

import java.util.Map;

/**
 * analytics event reporting.
 */
public interface IHiAnalyticsApi {
    /**
     * report result
     * @param eventId String
     * @param identities Map
     * @param result String
     */
    void reportResult(String eventId, Map<String, String> identities, String result);

    /**
     * report count
     * @param eventId String
     * @param identities Map
     */
    void reportCount(String eventId, Map<String, String> identities);
    /**
     * report Agreement
     * @param eventId String
     * @param userAgreementsHa UserAgreementsHa
     * @param clickCheckbox boolean
     */
    void reportAgreement(String eventId, UserAgreementsHa userAgreementsHa, boolean clickCheckbox);

    /**
     * report CountFromCashier
     * @param eventId String
     */
    void reportCountFromCashier(String eventId);

    /**
     * report CountFromAccount
     * @param eventId String
     */
    void reportCountFromAccount(String eventId);
}
