/*
 * Updates the user's agreements in two chained network requests. executeUseCase keeps the request
 * values and queues a request for the agreement list. NewAgrsCallback takes the returned
 * agreements, labels each with a "siteId-countryCode" site string, and swaps in a locally held
 * version for notice IDs. It then queues an update request, and UpdateAgrsCallback passes that
 * result to the use case callback. When the list comes back null or empty, the list result itself
 * is reported as success and no update is sent.
 */
package com.huawei.hwid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hwid.common.datatype.AgreementVersion;
import com.huawei.hwid.common.helper.handler.RequestCallback;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.model.http.HttpRequest;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.util.log.LogX;

import app.core.feature.usecase.AdvertUpdateAgrsRequestValuesCreator;
import app.core.network.model.http.request.account.UpdateAgreementRequest;
import app.core.network.model.http.request.account.AgrsListRequest;

import java.util.List;

public class AdvertUpdateAgrsCase extends UseCase<AdvertUpdateAgrsCase.RequestValues> {
    /**
     * Written by executeUseCase and read by NewAgrsCallback when the list request completes. If
     * the case runs again before that, the callback sees the later values.
     */
    public RequestValues mRequestValues;

    @Override
    public void executeUseCase(RequestValues requestValues) {
        // Must be assigned before the task is queued, because the list callback reads site,
        // country and account from this field rather than from the argument.
        this.mRequestValues = requestValues;
        AgrsListRequest agrsListRequest = new AgrsListRequest(this.mContext, RequestValues.getAgreementIds(requestValues), RequestValues.getSiteId(requestValues), RequestValues.getCountryCode(requestValues));
        RequestAgent requestAgent = RequestAgent.get(this.mContext);
        Context context2 = this.mContext;
        // Both the list request and its callback use this same context. The update request queued
        // later reuses the callback's context.
        requestAgent.addTask(new RequestTask.Builder(context2, agrsListRequest, new NewAgrsCallback(context2)).build());
    }

    /**
     * Parcelable input for the case. The Parcel constructor and writeToParcel must keep one field
     * order: accountId, agreementIds, siteId, countryCode.
     */
    public static final class RequestValues extends com.huawei.hwid.common.usecase.UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new AdvertUpdateAgrsRequestValuesCreator();
        public String accountId;
        public String[] agreementIds;
        public String countryCode;
        public int siteId;

        public RequestValues(String accountId2, String[] agreementIds2, int siteId2, String countryCode2) {
            this.accountId = accountId2;
            // A null array stays null. Otherwise the array is cloned, so later writes to the
            // caller's array do not change what is sent.
            if (agreementIds2 != null) {
                this.agreementIds = (String[]) agreementIds2.clone();
            }
            this.siteId = siteId2;
            this.countryCode = countryCode2;
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them. Reordering either method
         * alone shifts every later field.
         */
        public RequestValues(Parcel in) {
            this.accountId = in.readString();
            this.agreementIds = in.createStringArray();
            this.siteId = in.readInt();
            this.countryCode = in.readString();
        }

        /**
         * Returns the stored array itself, not a copy.
         */
        public static String[] getAgreementIds(RequestValues requestValues) {
            return requestValues.agreementIds;
        }

        public static int getSiteId(RequestValues requestValues) {
            return requestValues.siteId;
        }

        public static String getCountryCode(RequestValues requestValues) {
            return requestValues.countryCode;
        }

        public static String getAccountId(RequestValues requestValues) {
            return requestValues.accountId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(this.accountId);
            out.writeStringArray(this.agreementIds);
            out.writeInt(this.siteId);
            out.writeString(this.countryCode);
        }
    }

    /**
     * Static callback for the second (update) request. It captures the use case callback when the
     * update is submitted and forwards the result Bundle unchanged.
     */
    static class UpdateAgrsCallback extends RequestCallback {
        public UseCaseCallback callback;

        public UpdateAgrsCallback(Context context, UseCaseCallback callback2) {
            super(context);
            this.callback = callback2;
        }

        @Override
        public void onFail(Bundle errorInfo) {
            // The log text matches NewAgrsCallback's, so the log alone does not show which of the
            // two requests failed.
            LogX.i("AdvertUpdateAgrsCase", "updateUserAgrs onFail", true);
            this.callback.onError(errorInfo);
        }

        @Override
        public void onSuccess(Bundle successInfo) {
            LogX.i("AdvertUpdateAgrsCase", "updateUserAgrs onSuccess", true);
            this.callback.onSuccess(successInfo);
        }
    }

    /**
     * Inner (non-static) class, so it can read the outer mRequestValues and fetch the use case
     * callback at completion time.
     */
    class NewAgrsCallback extends RequestCallback {
        public NewAgrsCallback(Context context) {
            super(context);
        }

        @Override
        public void onFail(Bundle errorInfo) {
            LogX.i("AdvertUpdateAgrsCase", "updateUserAgrs onFail", true);
            // A failed list request ends the flow here, and no update request is sent.
            AdvertUpdateAgrsCase.this.getUseCaseCallback().onError(errorInfo);
        }

        @Override
        public void onSuccess(Bundle successInfo) {
            LogX.i("AdvertUpdateAgrsCase", "updateUserAgrs onSuccess", true);
            // New agreements come under the "new_agrs" key. If the list is absent or empty, the
            // else branch reports the list result as success.
            List<AgreementVersion> newAgrs = successInfo.getParcelableArrayList("new_agrs");
            if (newAgrs != null && !newAgrs.isEmpty()) {
                AgreementVersion[] agrsArray = new AgreementVersion[newAgrs.size()];
                int len = 0;
                // For example, siteId 1 and countryCode "CN" give the site string "1-CN", which is
                // stamped on every agreement.
                String site = RequestValues.getSiteId(AdvertUpdateAgrsCase.this.mRequestValues) + "-" + RequestValues.getCountryCode(AdvertUpdateAgrsCase.this.mRequestValues);
                for (AgreementVersion newAgr : newAgrs) {
                    newAgr.setSite(site);
                    String agrId = newAgr.getId();
                    // Only agreement IDs that SiteCountryDataManager treats as notice IDs get
                    // their version replaced, using the request's site and country. Other
                    // agreements keep the version the server returned.
                    if (SiteCountryDataManager.getInstance().isNoticeId(agrId)) {
                        newAgr.setVer(SiteCountryDataManager.getInstance().getVersion(agrId, RequestValues.getSiteId(AdvertUpdateAgrsCase.this.mRequestValues), RequestValues.getCountryCode(AdvertUpdateAgrsCase.this.mRequestValues)));
                    }
                    // The index starts at 0 and rises once per item, so the array is filled in
                    // list order and ends exactly full.
                    int len2 = len + 1;
                    agrsArray[len] = newAgr;
                    len = len2;
                }
                submitAgreements(RequestValues.getAccountId(AdvertUpdateAgrsCase.this.mRequestValues), agrsArray);
            } else {
                AdvertUpdateAgrsCase.this.getUseCaseCallback().onSuccess(successInfo);
            }
        }

        public final void submitAgreements(String account, AgreementVersion[] agrs) {
            HttpRequest request = new UpdateAgreementRequest(this.mContext, account, agrs, "", "");
            // The update request is pinned to the same site ID that was used for the list request.
            request.setGlobalSiteId(RequestValues.getSiteId(AdvertUpdateAgrsCase.this.mRequestValues));
            Context context = this.mContext;
            // The outcome of the update goes to the use case callback through UpdateAgrsCallback.
            // This callback's own work ends once the task is queued.
            RequestAgent.get(this.mContext).addTask(new RequestTask.Builder(context, request, new UpdateAgrsCallback(context, AdvertUpdateAgrsCase.this.getUseCaseCallback())).build());
        }
    }
}
