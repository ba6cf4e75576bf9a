/*
 * Requests configuration from the server for a service name, app version and package name, routed
 * by site id. executeUseCase builds a ConfigRequest from the RequestValues accessors, sets its
 * global site id, and queues it on the RequestAgent. When the reply arrives, ConfigCallback passes
 * the bundle unchanged to the use-case callback: success goes to onSuccess and failure to onError.
 * No field is checked before sending, so empty or null values go into the request as they are.
 */
package com.huawei.hwid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hwid.common.helper.handler.RequestCallback;
import com.huawei.hwid.common.model.http.HttpRequest;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.util.log.LogX;

import hwid.core.common.model.http.request.impl.ConfigRequest;
import hwid.core.usecase.parcel.ConfigCreator;

public class GetConfigurationFromServerCase extends UseCase<GetConfigurationFromServerCase.RequestValues> {

    /**
     * The parcel layout is serviceName, appVersion, packageName, then siteId. The Parcel
     * constructor reads the same order, so both sides must change together.
     */
    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new ConfigCreator();
        public String appVersion;
        public String packageName;
        public String serviceName;
        public int siteId;

        public RequestValues(String serviceName2, String appVersion2, String packageName2, int siteId2) {
            this.serviceName = serviceName2;
            this.appVersion = appVersion2;
            this.packageName = packageName2;
            this.siteId = siteId2;
        }

        public RequestValues(Parcel in) {
            this.serviceName = in.readString();
            this.appVersion = in.readString();
            this.packageName = in.readString();
            this.siteId = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(this.serviceName);
            parcel.writeString(this.appVersion);
            parcel.writeString(this.packageName);
            parcel.writeInt(this.siteId);
        }

        /**
         * Static accessors return the public fields as they are; a null instance throws
         * NullPointerException.
         */
        public static String getServiceName(RequestValues values) {
            return values.serviceName;
        }

        public static String getAppVersion(RequestValues values) {
            return values.appVersion;
        }

        public static String getPackageName(RequestValues values) {
            return values.packageName;
        }

        public static int getSiteId(RequestValues values) {
            return values.siteId;
        }
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        LogX.i("GetConfigurationFromServerCase", "GetConfigurationFromServerCase", true);
        HttpRequest configRequest = new ConfigRequest(RequestValues.getServiceName(requestValues), RequestValues.getAppVersion(requestValues), RequestValues.getPackageName(requestValues));
        // Routing uses the site id alone; no account name or domain is consulted.
        configRequest.setGlobalSiteId(RequestValues.getSiteId(requestValues));
        RequestAgent.get(this.mContext).addTask(new RequestTask.Builder(this.mContext, configRequest, new ConfigCallback(this.mContext)).build());
    }

    /**
     * Non-static inner class that calls getUseCaseCallback on the enclosing instance when the
     * reply arrives, rather than keeping a callback captured at execute time.
     */
    class ConfigCallback extends RequestCallback {
        public ConfigCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            GetConfigurationFromServerCase.this.getUseCaseCallback().onSuccess(bundle);
        }

        @Override
        public void onFail(Bundle bundle) {
            GetConfigurationFromServerCase.this.getUseCaseCallback().onError(bundle);
        }
    }
}
