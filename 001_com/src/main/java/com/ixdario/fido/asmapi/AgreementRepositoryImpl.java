package com.ixdario.fido.asmapi;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.datatype.AgreementVersion;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * Sends the agreement requests of AgreementPresenterImpl to the account's site: the newest
 * versions of the given agreement ids (AgreementRequest), the user's signed agreements
 * (GetUserAgrsRequest) and the signing of versions (UpdateUserAgrsRequest).
 */
public class AgreementRepositoryImpl implements AgreementRequestService {
    private static final String TAG = "AgreementRepositoryImpl";

    private final Context context;

    private final String siteDomain;

    private final boolean isFromChooseAccount;

    private final int siteId;

    public AgreementRepositoryImpl(Context context, String siteDomain, boolean isFromChooseAccount, int siteId) {
        this.context = context;
        this.siteDomain = siteDomain;
        this.isFromChooseAccount = isFromChooseAccount;
        this.siteId = siteId;
    }

    /**
     * The user's signed agreements (bundle "useragrs") and the versions still to sign ("new_agrs").
     */
    @Override
    public void queryAgreement(String userId, String accountName, RequestCallback requestCallback) {
        send(new GetUserAgrsRequest(userId), requestCallback, null);
    }

    /**
     * The newest versions of the agreement ids for the country (bundle "new_agrs").
     */
    @Override
    public void updateAgreements(String accountName, String countryCode, String[] agrIds, boolean upgrade,
        RequestCallback requestCallback, HnAccount account) {
        send(new AgreementRequest(context, agrIds, countryCode), requestCallback, account);
    }

    /**
     * Signs the versions for the user (a version "ignore" withdraws the agreement); a child's
     * agreements carry the guardian's user id and password.
     */
    @Override
    public void signAgreements(String userId, String accountName, String guardianUserId, String guardianPwd,
        AgreementVersion[] agreements, RequestCallback requestCallback, HnAccount account) {
        send(new UpdateUserAgrsRequest(context, userId, agreements, guardianUserId, guardianPwd),
            requestCallback, account);
    }

    private void send(HttpRequest request, RequestCallback requestCallback, HnAccount account) {
        LogX.i(TAG, "send " + request.getClass().getSimpleName(), true);
        // A login from the account choice uses the site id alone, as does a missing site domain.
        if (isFromChooseAccount) {
            request.setFromChooseAccount(true);
        }
        if (TextUtils.isEmpty(siteDomain) || isFromChooseAccount) {
            request.setGlobalSiteId(siteId);
        } else {
            request.setGlobalSiteId(siteId, siteDomain);
        }
        RequestTask.Builder builder = new RequestTask.Builder(context, request, requestCallback);
        if (account != null) {
            builder.addHnAccount(account);
        }
        RequestAgent.get(context).addTask(builder.build());
    }
}
