/*
 * Asks the server to assess the registration risk of an email address and relays its answer.
 * RequestValues carries the email, country code, numeric global site id, client id, device type,
 * device token and language. executeUseCase reads each of these through its static getter, builds
 * a ChkEmailRegisterRiskRequest with the context and queues it on RequestAgent.
 * ChkEmailRegisterRiskCallback forwards the reply bundle unchanged, success to onSuccess and
 * failure to onError. The values are Parcelable, with CREATOR from
 * ChkEmailRegisterRiskValuesCreator.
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

import lib.hwid.common.model.http.request.account.ChkEmailRegisterRiskRequest;
import lib.hwid.app.creator.ChkEmailRegisterRiskValuesCreator;

public class ChkEmailRegisterRiskUseCase extends UseCase<ChkEmailRegisterRiskUseCase.RequestValues> {
    @Override
    public void executeUseCase(RequestValues values) {
        // Arguments are positional: email, country code, site id, client id, device type, device
        // token, language. Most of them are plain Strings, so the compiler would not catch a
        // reordering.
        HttpRequest request = new ChkEmailRegisterRiskRequest(mContext, RequestValues.getEmailAddress(values),
                RequestValues.getCountryCode(values), RequestValues.getGlobalSiteId(values),
                RequestValues.getClientId(values), RequestValues.getDeviceType(values),
                RequestValues.getDeviceToken(values), RequestValues.getLanguage(values));
        // The site id is also set on the HttpRequest itself through setGlobalSiteId, besides being
        // passed into the constructor.
        request.setGlobalSiteId(RequestValues.getGlobalSiteId(values));
        // The callback stores the use-case callback current at this point, and it is the only path
        // from the server reply back to the caller.
        RequestAgent.get(mContext).addTask(
                new RequestTask.Builder(mContext, request, new ChkEmailRegisterRiskCallback(mContext, getUseCaseCallback())).build());
    }


    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new ChkEmailRegisterRiskValuesCreator();

        public String emailAddress;
        public String countryCode;
        /**
         * Unlike its neighbours this is an int, so it is parcelled with writeInt and readInt
         * rather than as a string.
         */
        public int globalSiteId;
        public String clientId;
        public String deviceType;
        public String deviceToken;
        public String language;

        public RequestValues(String emailAddress, String countryCode, int globalSiteId,
                                String clientId, String deviceType, String deviceToken,
                                String language) {

            this.emailAddress = emailAddress;
            this.countryCode = countryCode;
            this.globalSiteId = globalSiteId;
            this.clientId = clientId;
            this.deviceType = deviceType;
            this.deviceToken = deviceToken;
            this.language = language;
        }

        public RequestValues(Parcel in) {
            // All seven fields are read back in exactly the order writeToParcel writes them, with
            // the int site id third. Adding or moving a field means changing both methods
            // together.
            emailAddress = in.readString();
            countryCode = in.readString();
            globalSiteId = in.readInt();
            clientId = in.readString();
            deviceType = in.readString();
            deviceToken = in.readString();
            language = in.readString();
        }

        public static String getEmailAddress(RequestValues values) {
            return values.emailAddress;
        }

        public static String getCountryCode(RequestValues params) {
            return params.countryCode;
        }

        public static int getGlobalSiteId(RequestValues params) {
            return params.globalSiteId;
        }

        public static String getClientId(RequestValues params) {
            return params.clientId;
        }

        public static String getDeviceType(RequestValues params) {
            return params.deviceType;
        }

        public static String getDeviceToken(RequestValues params) {
            return params.deviceToken;
        }

        public static String getLanguage(RequestValues params) {
            return params.language;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(emailAddress);
            dest.writeString(countryCode);
            dest.writeInt(globalSiteId);
            dest.writeString(clientId);
            dest.writeString(deviceType);
            dest.writeString(deviceToken);
            dest.writeString(language);
        }
    }

    /**
     * Static, so it holds no reference to the use case; the target callback is passed in and
     * stored.
     */
    static class ChkEmailRegisterRiskCallback extends RequestCallback {
        public UseCaseCallback callback;

        public ChkEmailRegisterRiskCallback(Context context, UseCaseCallback callback) {
            super(context);
            this.callback = callback;
        }

        @Override
        public void onSuccess(Bundle bundle) {
            callback.onSuccess(bundle);
        }

        @Override
        public void onFail(Bundle bundle) {
            callback.onError(bundle);
        }
    }
}
