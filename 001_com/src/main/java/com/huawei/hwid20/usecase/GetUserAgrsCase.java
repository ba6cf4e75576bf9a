/*
 * Queues a GetUserAgrsRequest for the user ID given to the constructor and reports the outcome
 * through the use-case callback. The site ID and an optional site domain also come from the
 * constructor; the RequestValues passed to executeUseCase supplies nothing. setSiteId chooses how
 * the site is attached to the request. UserAgrsCallback forwards the response bundle unchanged to
 * onError or onSuccess.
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
import com.huawei.hwid.common.util.log.LogX;

import app.core.data.model.http.request.account.GetUserAgrsRequest;
import app.core.logic.usecase.UserAgrsValuesCreator;

public class GetUserAgrsCase extends UseCase<GetUserAgrsCase.RequestValues> {

    /**
     * These defaults are replaced by either constructor, except siteDomain. With the two-argument
     * constructor siteDomain stays "", so setSiteId uses the form that takes the site ID only.
     */
    public String userId = "";

    public int siteId = 0;

    public String siteDomain = "";

    public GetUserAgrsCase(String str, int i) {
        this.userId = str;
        this.siteId = i;
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        GetUserAgrsRequest getUserAgrsRequest = new GetUserAgrsRequest(this.userId);
        setSiteId(requestValues, getUserAgrsRequest);
        RequestAgent.get(this.mContext).addTask(new RequestTask.Builder(this.mContext, getUserAgrsRequest, new UserAgrsCallback(this.mContext, getUseCaseCallback())).build());
    }

    public GetUserAgrsCase(String str, int i, String str2) {
        this.userId = str;
        this.siteId = i;
        this.siteDomain = str2;
    }

    /**
     * An empty or null domain selects the single-argument setGlobalSiteId. For example, ("uid", 5)
     * leads to setGlobalSiteId(5), while ("uid", 5, "d") leads to setGlobalSiteId(5, "d").
     */
    public final void setSiteId(RequestValues requestValues, HttpRequest httpRequest) {
        if (!TextUtils.isEmpty(this.siteDomain)) {
            httpRequest.setGlobalSiteId(this.siteId, this.siteDomain);
        } else {
            httpRequest.setGlobalSiteId(this.siteId);
        }
    }

    /**
     * Carries no data. The Parcel constructor and writeToParcel are both empty.
     */
    public static final class RequestValues extends com.huawei.hwid.common.usecase.UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new UserAgrsValuesCreator();

        public RequestValues(Parcel parcel) {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
        }
    }

    /**
     * Logs under the tag "GetUserInfo" and passes the bundle through unchanged, so callers see
     * exactly what the request layer produced.
     */
    private static class UserAgrsCallback extends RequestCallback {

        public UseCaseCallback callback;

        public UserAgrsCallback(Context context, UseCaseCallback useCaseCallback) {
            super(context);
            this.callback = useCaseCallback;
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
