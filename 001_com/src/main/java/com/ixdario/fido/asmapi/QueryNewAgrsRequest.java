package com.ixdario.fido.asmapi;

import android.content.Context;

/**
 * Asks whether newer versions of the given agreements are out for a country and site (the
 * advertising-agreement check of AdvertUpdateAgrsCase). Request and reply have the form of
 * AgreementRequest; the newer versions come back as "new_agrs".
 */
public class QueryNewAgrsRequest extends AgreementRequest {
    public QueryNewAgrsRequest(Context context, String[] agrIds, int siteId, String isoCountry) {
        super(context, agrIds, siteId, isoCountry);
        setAddress("/IUserInfoMng/queryNewAgrs", "QueryNewAgrsReq");
    }
}
