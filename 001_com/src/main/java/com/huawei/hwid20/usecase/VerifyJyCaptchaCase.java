/*
 * Verifies a captcha result by extracting three values from a JSON string and sending them in one
 * request, then forwards the response to the use case callback. The site id from the request
 * values is set on the request, and JyCaptchaCallback relays success or failure unchanged.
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

import app.base.net.data.remote.request.impl.VerifyJyCaptchaRequest;
import app.base.usecase.creator.VerifyJyCaptchaRequestValuesCreator;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * geetest captcha verify
 *
 */
public class VerifyJyCaptchaCase extends UseCase<VerifyJyCaptchaCase.RequestValues> {

    @Override
    public void executeUseCase(RequestValues requestValues) {
        // Each value stays empty when its key is absent, so the request is still sent with the
        // missing parts blank.
        String geetest_seccode = "";
        String geetest_challenge = "";
        String geetest_validate = "";
        try {
            JSONObject jsonObject = new JSONObject(requestValues.captchaJson);
            Iterator<String> it = jsonObject.keys();
            while (it.hasNext()) {
                String key = it.next();
                // Keys are matched ignoring case; if two keys differ only in case, the one
                // iterated last wins.
                if("geetest_validate".equalsIgnoreCase(key)) {
                    geetest_validate = (String) jsonObject.get(key);
                }
                if("geetest_seccode".equalsIgnoreCase(key)) {
                    geetest_seccode = (String) jsonObject.get(key);
                }
                if("geetest_challenge".equalsIgnoreCase(key)) {
                    geetest_challenge = (String) jsonObject.get(key);
                }
            }
        } catch (JSONException e) {
            // Text that is not valid JSON makes the constructor throw; the error is only logged,
            // and the request still goes out with all three values empty.
            LogX.i("VerifyJyCaptchaCase","JSONException",true);
        }
        // The arguments are passed in the order validate, seccode, challenge.
        HttpRequest httpRequest = new VerifyJyCaptchaRequest(geetest_validate, geetest_seccode, geetest_challenge);
        httpRequest.setGlobalSiteId(requestValues.siteId);
        RequestAgent.get(mContext).addTask(new RequestTask.Builder(mContext,
            httpRequest, new JyCaptchaCallback(mContext, getUseCaseCallback())).build());
    }

    /**
     * Input holding the site id for the request and the raw JSON text of the captcha result.
     */
    public static final class RequestValues extends UseCase.RequestValues{
        public int siteId;

        public String captchaJson;

        public RequestValues(int siteId, String captchaJson) {
            this.siteId = siteId;
            this.captchaJson = captchaJson;
        }

        /**
         * Writes siteId then captchaJson, in the order the Parcel constructor reads them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(siteId);
            dest.writeString(captchaJson);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<RequestValues> CREATOR = new VerifyJyCaptchaRequestValuesCreator();

        public RequestValues(Parcel in) {
            siteId = in.readInt();
            captchaJson = in.readString();
        }
    }

    /**
     * Relays the verification response unchanged, without logging.
     */
    private static class JyCaptchaCallback extends RequestCallback {

        public UseCase.UseCaseCallback callback;

        public JyCaptchaCallback(Context mContext, UseCase.UseCaseCallback callback) {
            super(mContext);
            this.callback = callback;
        }

        @Override
        public void onFail(Bundle inputData) {
            callback.onError(inputData);
        }

        @Override
        public void onSuccess(Bundle inputData) {
            callback.onSuccess(inputData);
        }

    }
}
