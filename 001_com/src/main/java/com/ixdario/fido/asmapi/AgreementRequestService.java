/*
 * Declares callback-based agreement operations: querying agreements for a site and country,
 * updating them against a list of white IDs for an account, and signing a set of agreement
 * versions for a device; each reports through a RequestCallback.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.datatype.AgreementVersion;
import com.hihonor.hnid.common.helper.handler.RequestCallback;

public interface AgreementRequestService {
    void queryAgreement(String siteId, String countryCode, RequestCallback requestCallback);
    void updateAgreements(String serviceToken , String countryCode ,String[] whiteIds, boolean isIgnorePrivacyRiskConfirm,
                          RequestCallback requestCallback, HnAccount account);
    void signAgreements(String serviceToken, String siteId,String deviceId,
                        String countryCode, AgreementVersion[] agreements,RequestCallback requestCallback, HnAccount account);
}
