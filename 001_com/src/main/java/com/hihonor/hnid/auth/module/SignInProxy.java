/*
 * Static entry points that build a new SignHonorIDImpl from the caller's arguments, with an empty
 * string as the last argument, and start its sign request; no state is kept between calls.
 */
package com.hihonor.hnid.auth.module;

import com.hihonor.cloudservice.core.common.message.AIDLResponse;
import com.hihonor.cloudservice.hnid.api.impl.SignHonorIDImpl;
import com.hihonor.cloudservice.support.api.entity.hnid.SignInInfo;
import com.hihonor.cloudservice.support.api.entity.hnid.auth.IHonorIdSignInRequestEntity;

public class SignInProxy {
    private SignInProxy() {
    }

    public static void signRequest(String appId, String appPackageName, String transID, String apiName, IHonorIdSignInRequestEntity requestEntity, AIDLResponse response, boolean isBackend, int versionCode, int sdkVersion) {
        new SignHonorIDImpl(appId, appPackageName, transID, apiName, requestEntity, response, isBackend, versionCode, sdkVersion, "").signRequest();
    }

    public static void signRequestWithInfo(String appId, String appPackageName, String transID, String apiName, IHonorIdSignInRequestEntity requestEntity, AIDLResponse response, boolean isBackend, int versionCode, int sdkVersion, SignInInfo signInInfo) {
        SignHonorIDImpl signHonorIDImpl = new SignHonorIDImpl(appId, appPackageName, transID, apiName, requestEntity, response, isBackend, versionCode, sdkVersion, "");
        // initRequestInfo runs before signRequest, so the supplied SignInInfo is already on the
        // instance when the request starts.
        signHonorIDImpl.initRequestInfo(signInInfo);
        signHonorIDImpl.signRequest();
    }
}
