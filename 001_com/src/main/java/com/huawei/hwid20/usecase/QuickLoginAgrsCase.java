/*
 * Fetches the agreements of an account and, when the server reports new ones, sends an update for
 * the permitted subset before reporting the outcome. executeUseCase stores the request values in
 * mRequestValues, builds a GetUserAgrsRequest and queues it on RequestAgent; QuickLoginCallback
 * then filters the returned agreements by the allowed ids and either reports success at once or
 * issues an UpdateAgreementRequest whose result UpdateAgrsCallback forwards. The callbacks and
 * setRequestDomain read mRequestValues, so executeUseCase must run before any of them. A failure
 * of either request reaches the use case callback as onError.
 */
package com.huawei.hwid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.huawei.hwid.common.datatype.AgreementVersion;
import com.huawei.hwid.common.helper.handler.RequestCallback;
import com.huawei.hwid.common.model.http.HttpRequest;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.util.log.LogX;

import shared.core.app.usecase.QuickLoginRequestValuesCreator;
import shared.core.common.agreement.AgreementHelper;
import shared.core.common.model.http.request.account.GetUserAgrsRequest;
import shared.core.common.model.http.request.account.UpdateAgreementRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class QuickLoginAgrsCase extends UseCase<QuickLoginAgrsCase.RequestValues> {
    // Agreement ids that are passed on to the update request
    public List<String> allowedAgreementIds = Collections.unmodifiableList(Arrays.asList(new String[]{"0", "2", "12", "16"}));
    /**
     * Holds the values of the most recent execution; QuickLoginCallback reads the account id from
     * it when the fetch returns.
     */
    public RequestValues mRequestValues;

    /**
     * Parcel order is accountId, siteId, siteDomain, fromChooseAccount. The Parcel constructor and
     * writeToParcel must keep this order.
     */
    public static final class RequestValues extends UseCase.RequestValues {
        /**
         * Android unparcels through a public static field that must be named CREATOR.
         */
        public static final Parcelable.Creator<RequestValues> CREATOR = new QuickLoginRequestValuesCreator();
        public String accountId;
        public boolean fromChooseAccount = false;
        public int siteId;
        public String siteDomain = "";

        /**
         * The argument order here differs from the parcel order, so the two must not be confused
         * when editing either.
         */
        public RequestValues(String accountId, boolean fromChooseAccount, int siteId, String siteDomain) {
            this.accountId = accountId;
            this.fromChooseAccount = fromChooseAccount;
            this.siteId = siteId;
            this.siteDomain = siteDomain;
        }

        public RequestValues(Parcel in) {
            this.accountId = in.readString();
            this.siteId = in.readInt();
            this.siteDomain = in.readString();
            // The boolean travels as an int; any non-zero value reads back as true, matching the 1
            // or 0 written below.
            this.fromChooseAccount = in.readInt() != 0;
        }

        /**
         * These static accessors read the field directly, so a null argument throws
         * NullPointerException.
         */
        public static String getAccountId(RequestValues requestValues) {
            return requestValues.accountId;
        }

        public static boolean isFromChooseAccount(RequestValues requestValues) {
            return requestValues.fromChooseAccount;
        }

        public static String getSiteDomain(RequestValues requestValues) {
            return requestValues.siteDomain;
        }

        public static int getSiteId(RequestValues requestValues) {
            return requestValues.siteId;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.accountId);
            dest.writeInt(this.siteId);
            dest.writeString(this.siteDomain);
            dest.writeInt(this.fromChooseAccount ? 1 : 0);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        this.mRequestValues = requestValues;
        HttpRequest mGetUserAgrsRequest = new GetUserAgrsRequest(RequestValues.getAccountId(requestValues));
        // The site and choose-account settings must be applied before the request is handed to the
        // task builder below.
        setRequestDomain(requestValues, mGetUserAgrsRequest);
        // The request runs asynchronously, and its result arrives in QuickLoginCallback, not in
        // this method.
        RequestAgent.get(this.mContext).addTask(new RequestTask.Builder(this.mContext, mGetUserAgrsRequest, new QuickLoginCallback(this.mContext)).build());
    }

    public final void setRequestDomain(RequestValues requestValues, HttpRequest mGetUserAgrsRequest) {
        LogX.i("QuickLoginAgrsCase", "setRequestDomain start.", true);
        // Reads the flag from mRequestValues, which is why executeUseCase assigns that field
        // first; the flag is only ever switched on here, never set to false.
        if (RequestValues.isFromChooseAccount(this.mRequestValues)) {
            mGetUserAgrsRequest.setFromChooseAccount(true);
        }
        // A null or empty domain sends only the site id, so siteId 5 with domain "" calls
        // setGlobalSiteId(5); a non-empty domain is passed along with the id.
        if (TextUtils.isEmpty(RequestValues.getSiteDomain(requestValues))) {
            mGetUserAgrsRequest.setGlobalSiteId(RequestValues.getSiteId(this.mRequestValues));
        } else {
            mGetUserAgrsRequest.setGlobalSiteId(RequestValues.getSiteId(this.mRequestValues), RequestValues.getSiteDomain(this.mRequestValues));
        }
    }

    /**
     * Non-static so it can reach mRequestValues and the callback of the enclosing use case.
     */
    class QuickLoginCallback extends RequestCallback {
        public QuickLoginCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(Bundle data) {
            // When the server returns no new allowed agreements, no update request is sent and
            // success is reported directly.
            List<? extends Parcelable> mAgreementsList = data.getParcelableArrayList("new_agrs");
            // A missing or empty list skips filtering and falls through to report the fetched data
            // as success.
            if (mAgreementsList != null && !mAgreementsList.isEmpty()) {
                // AgreementHelper turns the parcelables into AgreementVersion objects, and the
                // filter then keeps only permitted ids.
                AgreementVersion[] versions = filterAgreementVersions(AgreementHelper.getInstance(this.mContext).getAgreementVersions(mAgreementsList, String.valueOf(1)));
                if (versions != null) {
                    // The early return leaves the final report to UpdateAgrsCallback once the
                    // update request completes.
                    requestUpdateAgreements(RequestValues.getAccountId(QuickLoginAgrsCase.this.mRequestValues), versions);
                    return;
                }
            }
            QuickLoginAgrsCase.this.getUseCaseCallback().onSuccess(data);
        }

        @Override
        public void onFail(Bundle data) {
            QuickLoginAgrsCase.this.getUseCaseCallback().onError(data);
        }

        // Keeps only allowed ids without duplicates; null when nothing is left
        public final AgreementVersion[] filterAgreementVersions(AgreementVersion[] agreementVersions) {
            List<AgreementVersion> allowedAgreements = new ArrayList();
            // A null array from the helper throws NullPointerException here.
            for (AgreementVersion agreementVersion : agreementVersions) {
                // List.contains relies on equals, so whether two entries with the same id count as
                // duplicates depends on how AgreementVersion defines equality; an entry whose id
                // is not in the allowed list, such as "5", is dropped.
                if (QuickLoginAgrsCase.getAgreementIds(QuickLoginAgrsCase.this).contains(agreementVersion.getId()) && !allowedAgreements.contains(agreementVersion)) {
                    allowedAgreements.add(agreementVersion);
                }
            }
            AgreementVersion[] versions = null;
            // Copies the kept entries into an array in their original order.
            if (allowedAgreements.size() > 0) {
                versions = new AgreementVersion[allowedAgreements.size()];
                Iterator iterator = allowedAgreements.iterator();
                int i = 0;
                while (iterator.hasNext()) {
                    versions[i] = (AgreementVersion) iterator.next();
                    i++;
                }
            }
            return versions;
        }

        public final void requestUpdateAgreements(String accountId, AgreementVersion[] agreementVersions) {
            HttpRequest request = new UpdateAgreementRequest(this.mContext, accountId, agreementVersions, "", "");
            // The update always targets global site id 1, whatever site the request values named.
            request.setGlobalSiteId(1);
            // The use case callback is captured now and handed to the static UpdateAgrsCallback,
            // which keeps no link to this use case.
            RequestAgent.get(this.mContext).addTask(new RequestTask.Builder(this.mContext, request, new UpdateAgrsCallback(this.mContext, QuickLoginAgrsCase.this.getUseCaseCallback())).build());
        }
    }

    /**
     * Static accessor through which the inner callback reads the allowed id list.
     */
    public static List<String> getAgreementIds(QuickLoginAgrsCase quickLoginAgrsCase) {
        return quickLoginAgrsCase.allowedAgreementIds;
    }

    static class UpdateAgrsCallback extends RequestCallback {
        public UseCaseCallback useCaseCallback;

        public UpdateAgrsCallback(Context context, UseCaseCallback useCaseCallback) {
            super(context);
            this.useCaseCallback = useCaseCallback;
        }

        @Override
        public void onSuccess(Bundle data) {
            LogX.i("QuickLoginAgrsCase", "updateUserAgrs onSuccess", true);
            // Only this callback reports success on the update path, so the caller sees one result
            // per execution.
            this.useCaseCallback.onSuccess(data);
        }

        @Override
        public void onFail(Bundle data) {
            LogX.i("QuickLoginAgrsCase", "updateUserAgrs onFail", true);
            this.useCaseCallback.onError(data);
        }
    }
}
