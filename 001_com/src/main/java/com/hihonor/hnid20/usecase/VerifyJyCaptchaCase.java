/*
 * Sends a captcha verification request built from a JSON string of captcha results. executeUseCase
 * scans the JSON for three geetest keys, passes the values it finds to a CaptchaVerifyRequest
 * tagged with the request's site id, and queues that request on the request agent.
 * JyCaptchaCallback then relays a failure as onError and a success as onSuccess.
 */
package com.hihonor.hnid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;

import com.ixdario.fido.asmapi.CaptchaVerifyRequest;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyJyCaptchaCase extends UseCase<VerifyJyCaptchaCase.RequestValues> {
    @Override
    public void executeUseCase(VerifyJyCaptchaCase.RequestValues values) {
        String json = values.json;
        // Each value stays an empty string unless its key appears. A missing key, or JSON that
        // fails to parse, still produces a request, with empty fields.
        String validate = "";
        String seccode = "";
        String challenge = "";
        try {
            JSONObject res = new JSONObject(json);
            Iterator<String> iterator = res.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // Keys are matched without regard to case. For
                // {"GEETEST_VALIDATE":"v","geetest_challenge":"c"} this gives validate v,
                // challenge c and an empty seccode.
                if ("geetest_validate".equalsIgnoreCase(key)) {
                    validate = (String) res.get(key);
                }
                if ("geetest_seccode".equalsIgnoreCase(key)) {
                    seccode = (String) res.get(key);
                }
                if ("geetest_challenge".equalsIgnoreCase(key)) {
                    challenge = (String) res.get(key);
                }
            }
        } catch (JSONException e) {
            LogX.i("VerifyJyCaptchaCase", "JSONException", true);
        }
        HttpRequest httpRequest = new CaptchaVerifyRequest(validate, seccode, challenge);
        httpRequest.setGlobalSiteId(values.siteId);
        // The callback is captured when the request is sent, so replacing the case's callback
        // afterwards does not redirect this reply.
        RequestAgent.get(mContext)
                .addTask(new RequestTask.Builder(mContext, httpRequest,
                        new JyCaptchaCallback(mContext, getUseCaseCallback())).build());
    }

    public static class JyCaptchaCallback extends RequestCallback {

        /**
         * Set once at construction; the outer case is not consulted again.
         */
        public UseCaseCallback callback;

        public JyCaptchaCallback(Context context, UseCaseCallback callback) {
            super(context);
            this.callback = callback;
        }

        @Override
        public void onFail(Bundle bundle) {
            callback.onError(bundle);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            callback.onSuccess(bundle);
        }
    }

    /**
     * Parcelable holder for the site id and the JSON text. The parcel order, int then string, must
     * match between writeToParcel and the Parcel constructor.
     */
    public static final class RequestValues extends com.hihonor.hnid.common.usecase.UseCase.RequestValues {

        public int siteId;
        public String json;

        public RequestValues(int siteId, String json) {
            this.siteId = siteId;
            this.json = json;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(siteId);
            dest.writeString(json);
        }

        public RequestValues(Parcel in) {
            this.siteId = in.readInt();
            this.json = in.readString();
        }

        public static final Creator<RequestValues> CREATOR = new Creator<RequestValues>() {
            @Override
            public RequestValues createFromParcel(Parcel source) {
                return new RequestValues(source);
            }

            @Override
            public RequestValues[] newArray(int size) {
                return new RequestValues[size];
            }
        };
    }
}
