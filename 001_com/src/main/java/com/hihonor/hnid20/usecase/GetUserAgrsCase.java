/*
 * Fetches data for a user and site through GetUserAgrsRequest. Its inputs come from the
 * constructor, not from RequestValues. executeUseCase builds the request from userId, and
 * applyGlobalSiteId sets the site id, adding the service token only when a non-empty one is held.
 * The task is then queued on the RequestAgent for this context. UserAgrsCallback logs and forwards
 * the result Bundle to onError or onSuccess.
 */
package com.hihonor.hnid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.GetUserAgrsRequest;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.log.LogX;

public class GetUserAgrsCase extends UseCase<GetUserAgrsCase.RequestValues> {
    /**
     * Defaults to the empty string, so a case built with the two-argument constructor always takes
     * the site-id-only branch in applyGlobalSiteId.
     */
    public String serviceToken = "";
    public String userId;
    public int siteId;

    /**
     * Instantiates a new GetUserAgrsCase use case.
     *
     * @param userId        the user id
     * @param iGlobalSiteId the global site id
     */
    public GetUserAgrsCase(String userId, int iGlobalSiteId) {
        this.userId = userId;
        this.siteId = iGlobalSiteId;
    }

    /**
     * Instantiates a new GetUserAgrsCase use case.
     *
     * @param userId       the user id
     * @param iGlobaliD    the global id
     * @param serviceToken the service token
     */
    public GetUserAgrsCase(String userId, int iGlobaliD, String serviceToken) {
        this.userId = userId;
        this.siteId = iGlobaliD;
        this.serviceToken = serviceToken;
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        // userId comes from the field set by the constructor; siteId and serviceToken are applied
        // to the request on the next line, before it is queued.
        GetUserAgrsRequest getUserAgrsRequest = new GetUserAgrsRequest(userId);
        applyGlobalSiteId(requestValues, getUserAgrsRequest);
        UserAgrsCallback userAgrsCallback = new UserAgrsCallback(mContext, getUseCaseCallback());
        RequestTask task =
                new RequestTask.Builder(mContext, getUserAgrsRequest, userAgrsCallback).build();
        RequestAgent.get(mContext).addTask(task);
    }

    /**
     * Chooses the setGlobalSiteId overload from the held token. For example, siteId 5 with
     * serviceToken "" calls setGlobalSiteId(5), while siteId 5 with a non-empty token calls
     * setGlobalSiteId(5, token).
     */
    public final void applyGlobalSiteId(RequestValues requestValues, HttpRequest realNameRegisterReq) {
        if (!TextUtils.isEmpty(serviceToken)) {
            realNameRegisterReq.setGlobalSiteId(siteId, serviceToken);
        } else {
            realNameRegisterReq.setGlobalSiteId(siteId);
        }
    }

    /**
     * Holds no data; its only constructor takes a Parcel and reads nothing from it, and
     * writeToParcel writes nothing.
     */
    public static final class RequestValues extends UseCase.RequestValues {

        public RequestValues(Parcel in) {
        }

        public static final Parcelable.Creator<GetUserAgrsCase.RequestValues> CREATOR = new Parcelable.Creator<GetUserAgrsCase.RequestValues>() {
            @Override
            public GetUserAgrsCase.RequestValues createFromParcel(Parcel in) {
                return new GetUserAgrsCase.RequestValues(in);
            }

            @Override
            public GetUserAgrsCase.RequestValues[] newArray(int size) {
                return new GetUserAgrsCase.RequestValues[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }
    }

    /**
     * Static callback that stores the use-case callback it is given. On each outcome it logs under
     * the tag "GetUserInfo" and then forwards the Bundle unchanged.
     */
    public static class UserAgrsCallback extends RequestCallback {
        public UseCase.UseCaseCallback callback;

        public UserAgrsCallback(Context context, UseCase.UseCaseCallback callback) {
            super(context);
            this.callback = callback;
        }

        @Override
        public void onFail(Bundle bundle) {
            LogX.i("GetUserInfo", "GetUserAgrsCallback onFail", true);
            this.callback.onError(bundle);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            LogX.i("GetUserInfo", "GetUserAgrsCallback onSuccess", true);
            this.callback.onSuccess(bundle);
        }
    }
}
