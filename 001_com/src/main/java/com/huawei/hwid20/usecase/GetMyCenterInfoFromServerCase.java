/*
 * Requests a resource from a caller-given URL for a given site and stores the result in the
 * current account's user data under "jump_mycenter" and "jump_mycenter_site_id". executeUseCase
 * builds a GetResourceRequest, sets its global site ID and queues it on RequestAgent with a
 * MyCenterInfoCallback that carries the same site ID. On success the callback stores the
 * response's "ResourceContent" and the requested site ID. On failure it stores an empty string and
 * site ID 100, then passes the error bundle on. When HwIDMemCache holds no account, nothing is
 * stored, but the use-case callback is still invoked in both cases.
 */
package com.huawei.hwid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hwid.common.account.APKAccountManager;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.helper.handler.RequestCallback;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.model.http.HttpRequest;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.model.http.request.GetResourceRequest;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.util.log.LogX;

import app.core.logic.usecase.MyCenterInfoValuesCreator;

public class GetMyCenterInfoFromServerCase extends UseCase<GetMyCenterInfoFromServerCase.RequestValues> {
    @Override
    public void executeUseCase(RequestValues requestValues) {
        LogX.i("GetMyCenterInfoFromServerCase", "executeUseCase", true);
        // The request runs asynchronously. executeUseCase returns as soon as the task is queued,
        // and the outcome arrives later in MyCenterInfoCallback.
        HttpRequest getResourceRequest = new GetResourceRequest(this.mContext, RequestValues.getUrl(requestValues), null);
        getResourceRequest.setGlobalSiteId(RequestValues.getSiteId(requestValues));
        LogX.i("GetMyCenterInfoFromServerCase", " executeUseCase mSiteID--" + RequestValues.getSiteId(requestValues), false);
        RequestAgent.get(this.mContext).addTask(new RequestTask.Builder(this.mContext, getResourceRequest, new MyCenterInfoCallback(this.mContext, RequestValues.getSiteId(requestValues))).build());
    }

    /**
     * The Parcel constructor reads url and then siteId, in the same order writeToParcel writes
     * them. The two must be changed together.
     */
    public static final class RequestValues extends com.huawei.hwid.common.usecase.UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new MyCenterInfoValuesCreator();
        public int siteId;
        public String url;

        public RequestValues(Parcel parcel) {
            this.url = parcel.readString();
            this.siteId = parcel.readInt();
        }

        public RequestValues(String str, int i) {
            this.url = str;
            this.siteId = i;
        }

        /**
         * These static accessors read the fields directly, so passing a null RequestValues throws
         * a NullPointerException.
         */
        public static String getUrl(RequestValues requestValues) {
            return requestValues.url;
        }

        public static int getSiteId(RequestValues requestValues) {
            return requestValues.siteId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.url);
            parcel.writeInt(this.siteId);
        }
    }

    class MyCenterInfoCallback extends RequestCallback {
        /**
         * Copied from the request so that onSuccess can record which site the stored content
         * belongs to.
         */
        public int siteId;

        public MyCenterInfoCallback(Context context, int i) {
            super(context);
            this.siteId = i;
        }

        @Override
        public void onFail(Bundle bundle) {
            LogX.i("GetMyCenterInfoFromServerCase", "GetResourceRequestCallback false", true);
            HwAccount hwAccount = HwIDMemCache.getInstance(mContext).getHwAccount();
            if (hwAccount != null) {
                APKAccountManager instance = APKAccountManager.getInstance(mContext);
                Context context = mContext;
                // Failure overwrites any earlier result with an empty content string and the fixed
                // site ID 100.
                instance.setUserData(context, hwAccount.getAccountName(), "jump_mycenter", "", false, false);
                APKAccountManager instance2 = APKAccountManager.getInstance(mContext);
                Context context2 = mContext;
                instance2.setUserData(context2, hwAccount.getAccountName(), "jump_mycenter_site_id", String.valueOf(100), false, false);
            } else {
                LogX.w("GetMyCenterInfoFromServerCase", "hwAccount is null.", true);
            }
            GetMyCenterInfoFromServerCase.this.getUseCaseCallback().onError(bundle);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            // A null bundle skips both the storage and the use-case callback, so the caller
            // receives no answer in that case.
            if (bundle != null) {
                // If the key is absent, getString returns null, and that null is what gets stored
                // as the content.
                String string = bundle.getString("ResourceContent");
                LogX.i("GetMyCenterInfoFromServerCase", "GetResourceRequestCallback   resourceContent --" + string, false);
                HwAccount hwAccount = HwIDMemCache.getInstance(mContext).getHwAccount();
                if (hwAccount != null) {
                    APKAccountManager instance = APKAccountManager.getInstance(mContext);
                    Context context = mContext;
                    instance.setUserData(context, hwAccount.getAccountName(), "jump_mycenter", string, false, false);
                    APKAccountManager instance2 = APKAccountManager.getInstance(mContext);
                    Context context2 = mContext;
                    instance2.setUserData(context2, hwAccount.getAccountName(), "jump_mycenter_site_id", String.valueOf(this.siteId), false, false);
                } else {
                    LogX.w("GetMyCenterInfoFromServerCase", "hwAccount is null.", true);
                }
                // A fresh empty Bundle is passed instead of the response. Callers read the content
                // back from the account's user data.
                GetMyCenterInfoFromServerCase.this.getUseCaseCallback().onSuccess(new Bundle());
            }
        }
    }
}
