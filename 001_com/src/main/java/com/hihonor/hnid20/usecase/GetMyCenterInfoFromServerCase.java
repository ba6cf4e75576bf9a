/*
 * Fetches a resource chosen by the caller's resource id from a given site and stores the outcome
 * on the current account as the user data entries jump_mycenter and jump_mycenter_site_id.
 * executeUseCase queues a GetResourceRequest on RequestAgent. MyCenterInfoCallback keeps the
 * requested site id so it can be saved next to the content. On failure the entries are set to
 * empty content and site id 100 before onError. On success the content and site id are saved and
 * an empty bundle is reported, so callers read the result from the account data.
 */
package com.hihonor.hnid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.hnid.common.account.APKAccountManager;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.model.http.request.GetResourceRequest;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.log.LogX;

public class GetMyCenterInfoFromServerCase extends UseCase<GetMyCenterInfoFromServerCase.RequestValues> {

    /**
     * Parcel order is resource id, then site id; the writer and the Parcel constructor must match.
     */
    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new Parcelable.Creator<RequestValues>() {
            @Override // android.os.Parcelable.Creator
            public RequestValues createFromParcel(Parcel parcel) {
                return new RequestValues(parcel);
            }

            @Override // android.os.Parcelable.Creator
            public RequestValues[] newArray(int size) {
                return new RequestValues[size];
            }
        };
        private String mResourceId;
        private int mSiteID;

        public RequestValues(String resourceId, int siteId) {
            this.mResourceId = resourceId;
            this.mSiteID = siteId;
        }

        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(this.mResourceId);
            parcel.writeInt(this.mSiteID);
        }

        public RequestValues(Parcel parcel) {
            this.mResourceId = parcel.readString();
            this.mSiteID = parcel.readInt();
        }
    }

    @Override // com.hihonor.hnid.common.usecase.UseCase
    public void executeUseCase(RequestValues requestValues) {
        LogX.i("GetMyCenterInfoFromServerCase", "executeUseCase", true);
        // The caller's resource id names the resource to fetch; the reply text comes back under
        // ResourceContent.
        HttpRequest getResourceRequest = new GetResourceRequest(this.mContext, requestValues.mResourceId, null);
        getResourceRequest.setGlobalSiteId(requestValues.mSiteID);
        LogX.i("GetMyCenterInfoFromServerCase", " executeUseCase mSiteID--" + requestValues.mSiteID, false);
        RequestAgent requestAgent = RequestAgent.get(this.mContext);
        Context context = this.mContext;
        // The site id is handed to the callback so onSuccess can store which site was asked.
        requestAgent.addTask(new RequestTask.Builder(context, getResourceRequest, new MyCenterInfoCallback(context, requestValues.mSiteID)).build());
    }

    public class MyCenterInfoCallback extends RequestCallback {
        public int siteId;

        public MyCenterInfoCallback(Context context, int siteId) {
            super(context);
            this.siteId = siteId;
        }

        @Override // com.hihonor.hnid.common.helper.handler.RequestCallback
        public void onFail(Bundle bundle) {
            LogX.i("GetMyCenterInfoFromServerCase", "GetResourceRequestCallback false", true);
            // The account comes from the in-memory cache. When it is null, nothing is stored, but
            // onError is still called.
            HnAccount hnAccount = HnIDMemCache.getInstance(this.mContext).getHnAccount();
            if (hnAccount != null) {
                APKAccountManager.getInstance(this.mContext).setUserData(this.mContext, hnAccount.getAccountName(), "jump_mycenter", "", false, false);
                // The site id is stored as the string "100", and the content as an empty string.
                APKAccountManager.getInstance(this.mContext).setUserData(this.mContext, hnAccount.getAccountName(), "jump_mycenter_site_id", String.valueOf(100), false, false);
            } else {
                LogX.w("GetMyCenterInfoFromServerCase", "hwAccount is null.", true);
            }
            GetMyCenterInfoFromServerCase.this.getUseCaseCallback().onError(bundle);
        }

        @Override // com.hihonor.hnid.common.helper.handler.RequestCallback
        public void onSuccess(Bundle bundle) {
            // A null bundle stores nothing and reports nothing to the use-case callback.
            if (bundle != null) {
                String resourceContent = bundle.getString("ResourceContent");
                LogX.i("GetMyCenterInfoFromServerCase", "GetResourceRequestCallback   resourceContent --" + resourceContent, false);
                HnAccount hnAccount = HnIDMemCache.getInstance(this.mContext).getHnAccount();
                if (hnAccount != null) {
                    // resourceContent is stored exactly as read, including null if the key is
                    // absent.
                    APKAccountManager.getInstance(this.mContext).setUserData(this.mContext, hnAccount.getAccountName(), "jump_mycenter", resourceContent, false, false);
                    APKAccountManager.getInstance(this.mContext).setUserData(this.mContext, hnAccount.getAccountName(), "jump_mycenter_site_id", String.valueOf(this.siteId), false, false);
                } else {
                    LogX.w("GetMyCenterInfoFromServerCase", "hwAccount is null.", true);
                }
                // An empty bundle is reported: the fetched content is available only through the
                // account data written above.
                GetMyCenterInfoFromServerCase.this.getUseCaseCallback().onSuccess(new Bundle());
            }
        }
    }
}
