/*
 * Maps five "honorid.*" message names to request handler classes in the InvokeMessageCenter
 * singleton, so calls carrying those names are routed to those classes.
 */
package com.hihonor.cloudservice.hnid;

import com.hihonor.cloudservice.framework.message.InvokeMessageCenter;
import com.hihonor.cloudservice.hnid.api.AuthOperationHonorIDRequest;
import com.hihonor.cloudservice.hnid.api.RevokeAccessRequest;
import com.hihonor.cloudservice.hnid.api.SignHonorIDRequest;
import com.hihonor.cloudservice.hnid.api.SignInBackendRequest;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * OpenSDK Api注册
 *
 */
public class OpenSDKApi {
    private static final String TAG = "OpenSDKApi";

    /**
     * 注册openSDK相关api
     */
    public static void register() {
        InvokeMessageCenter.getInstance().register("honorid.revokeaccess", RevokeAccessRequest.class);
        InvokeMessageCenter.getInstance().register("honorid.silentsignin", SignInBackendRequest.class);
        InvokeMessageCenter.getInstance().register("honorid.signin", SignHonorIDRequest.class);
        // signout and getScope share AuthOperationHonorIDRequest, so that one class receives both
        // message names.
        InvokeMessageCenter.getInstance().register("honorid.signout", AuthOperationHonorIDRequest.class);
        InvokeMessageCenter.getInstance().register("honorid.getScope", AuthOperationHonorIDRequest.class);
        LogX.i(TAG, "register success", true);
    }
}
