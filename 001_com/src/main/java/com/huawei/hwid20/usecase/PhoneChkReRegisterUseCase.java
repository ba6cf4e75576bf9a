/*
 * Checks whether a phone number can be registered again. executeUseCase builds a
 * PhoneReRegisterCheckRequest from the request values, sets its site through setRequestSiteId and
 * queues it with the account identified by user name and site id. ReRegisterCallback passes the
 * server's success or error bundle unchanged to the use case callback.
 */
package com.huawei.hwid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.huawei.hwid.common.helper.handler.RequestCallback;
import com.huawei.hwid.common.model.http.HttpRequest;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.usecase.UseCase;

import internal.shared.core.data.remote.http.request.PhoneReRegisterCheckRequest;
import internal.shared.app.usecase.PhoneChkRequestValuesCreator;

public class PhoneChkReRegisterUseCase extends UseCase<PhoneChkReRegisterUseCase.RequestValues> {

    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new PhoneChkRequestValuesCreator();
        public String checkCode;
        public String deviceId;
        public String mobileCode;
        public String phoneNumber;
        public String siteCountry;
        public int siteId;
        public String userName;

        /**
         * Leaves siteCountry null, so setRequestSiteId sends only the site id.
         */
        public RequestValues(String userName, String phoneNumber, int siteId, String deviceId, String mobileCode, String checkCode) {
            this.userName = userName;
            this.phoneNumber = phoneNumber;
            this.siteId = siteId;
            this.deviceId = deviceId;
            this.mobileCode = mobileCode;
            this.checkCode = checkCode;
        }

        /**
         * Same as the shorter constructor plus the site country, which makes the request carry
         * both the site id and the country.
         */
        public RequestValues(String userName, String phoneNumber, int siteId, String deviceId, String mobileCode, String checkCode, String siteCountry) {
            this.userName = userName;
            this.phoneNumber = phoneNumber;
            this.siteId = siteId;
            this.deviceId = deviceId;
            this.mobileCode = mobileCode;
            this.checkCode = checkCode;
            this.siteCountry = siteCountry;
        }

        /**
         * The Parcel constructor reads the fields back in exactly this order; siteCountry is
         * written even when null and then reads back as null.
         */
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.userName);
            dest.writeString(this.phoneNumber);
            dest.writeInt(this.siteId);
            dest.writeString(this.deviceId);
            dest.writeString(this.mobileCode);
            dest.writeString(this.checkCode);
            dest.writeString(this.siteCountry);
        }

        public RequestValues(Parcel in) {
            this.userName = in.readString();
            this.phoneNumber = in.readString();
            this.siteId = in.readInt();
            this.deviceId = in.readString();
            this.mobileCode = in.readString();
            this.checkCode = in.readString();
            this.siteCountry = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Private inner class that reports through the enclosing case's use case callback, which is
     * looked up when the response arrives.
     */
    private class ReRegisterCallback extends RequestCallback {
        public ReRegisterCallback(Context context) {
            super(context);
        }

        public void onSuccess(Bundle bundle) {
            PhoneChkReRegisterUseCase.this.getUseCaseCallback().onSuccess(bundle);
        }

        public void onFail(Bundle errBundle) {
            PhoneChkReRegisterUseCase.this.getUseCaseCallback().onError(errBundle);
        }
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        PhoneReRegisterCheckRequest request = new PhoneReRegisterCheckRequest(this.mContext, requestValues.userName, requestValues.deviceId, requestValues.phoneNumber, requestValues.mobileCode, requestValues.checkCode, requestValues.siteId);
        setRequestSiteId(request, requestValues);
        // The account is attached by user name and site id, not by an account object.
        RequestAgent.get(this.mContext).addTask(new RequestTask.Builder(this.mContext, request, new ReRegisterCallback(this.mContext)).addHwAccount(requestValues.userName, requestValues.siteId).build());
    }

    /**
     * A null or empty siteCountry selects the one-argument setter. For example, site 7 with ""
     * gives setGlobalSiteId(7), and site 7 with "FR" gives setGlobalSiteId(7, "FR").
     */
    public final void setRequestSiteId(HttpRequest httpRequest, RequestValues requestValues) {
        if (TextUtils.isEmpty(requestValues.siteCountry)) {
            httpRequest.setGlobalSiteId(requestValues.siteId);
        } else {
            httpRequest.setGlobalSiteId(requestValues.siteId, requestValues.siteCountry);
        }
    }
}
