/*
 * Builds one check request from the values: account, type, code, country code, scene and site. It
 * sets the request's site either from the site id alone or together with a site value, ties the
 * task to the account at that site, and queues it. Each reply goes to the use case callback that
 * is set when it arrives. RequestValues is immutable and carries every field, site value included,
 * through a Parcel.
 */
package com.hihonor.hnid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;
import com.ixdario.fido.asmapi.ChkReRegisterRequest;

/**
 * Asks the server whether an account (a phone number) may be registered again, with the code sent
 * to it, and passes the server's answer to the use case callback unchanged.
 */
public class PhoneChkReRegisterUseCase extends UseCase<PhoneChkReRegisterUseCase.RequestValues> {

    @Override
    public void executeUseCase(RequestValues values) {
        // The argument order here differs from the constructor's. The request takes account, type,
        // code, country, scene, site, while RequestValues is built with account, code, site, type,
        // country, scene.
        ChkReRegisterRequest request = new ChkReRegisterRequest(mContext, values.userAccount, values.accountType,
            values.authCode, values.countryCode, values.sceneId, values.siteId);
        // Without a site value the site id goes alone.
        if (TextUtils.isEmpty(values.siteValue)) {
            // Null and "" both take this branch, so values from the six-argument constructor
            // always land here.
            request.setGlobalSiteId(values.siteId);
        } else {
            // With a site value present, the two-argument form sends the site id and the value
            // together.
            request.setGlobalSiteId(values.siteId, values.siteValue);
        }
        // addHnAccount uses the account being checked, with the same site id the request was
        // routed to.
        RequestAgent.get(mContext).addTask(new RequestTask.Builder(mContext, request, new ReRegisterCallback(mContext))
            .addHnAccount(values.userAccount, values.siteId).build());
    }

    /**
     * Reply bundles are relayed one to one, with nothing logged or mapped here.
     */
    private final class ReRegisterCallback extends RequestCallback {
        ReRegisterCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            getUseCaseCallback().onSuccess(bundle);
        }

        @Override
        public void onFail(Bundle bundle) {
            getUseCaseCallback().onError(bundle);
        }
    }

    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new Parcelable.Creator<RequestValues>() {
            @Override
            public RequestValues createFromParcel(Parcel in) {
                return new RequestValues(in);
            }

            @Override
            public RequestValues[] newArray(int size) {
                return new RequestValues[size];
            }
        };

        private final String userAccount;

        private final String authCode;

        private final int siteId;

        private final String accountType;

        private final String countryCode;

        private final String sceneId;

        private final String siteValue;

        public RequestValues(String userAccount, String authCode, int siteId, String accountType, String countryCode,
            String sceneId) {
            // Delegates with a null site value.
            this(userAccount, authCode, siteId, accountType, countryCode, sceneId, null);
        }

        /**
         * siteValue goes with the site id (as HttpRequest.setGlobalSiteId takes it).
         */
        public RequestValues(String userAccount, String authCode, int siteId, String accountType, String countryCode,
            String sceneId, String siteValue) {
            this.userAccount = userAccount;
            this.authCode = authCode;
            this.siteId = siteId;
            this.accountType = accountType;
            this.countryCode = countryCode;
            this.sceneId = sceneId;
            this.siteValue = siteValue;
        }

        /**
         * Reads in writeToParcel's order: the int sits third and siteValue comes last. A null
         * siteValue written there reads back as null and takes the single-argument site branch.
         */
        RequestValues(Parcel in) {
            userAccount = in.readString();
            authCode = in.readString();
            siteId = in.readInt();
            accountType = in.readString();
            countryCode = in.readString();
            sceneId = in.readString();
            siteValue = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(userAccount);
            dest.writeString(authCode);
            dest.writeInt(siteId);
            dest.writeString(accountType);
            dest.writeString(countryCode);
            dest.writeString(sceneId);
            dest.writeString(siteValue);
        }
    }
}
