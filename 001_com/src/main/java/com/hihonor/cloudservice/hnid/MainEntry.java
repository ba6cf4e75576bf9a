/*
 * Module lifecycle entry. On creation it initializes the application context and maps five public
 * operation names to request handler classes in InvokeMessageCenter, logging before and after. On
 * destruction it only logs.
 */
package com.hihonor.cloudservice.hnid;

import android.content.Context;

import com.hihonor.cloudservice.framework.message.InvokeMessageCenter;
import com.hihonor.cloudservice.hnid.api.AuthOperationHonorIDRequest;
import com.hihonor.cloudservice.hnid.api.RevokeAccessRequest;
import com.hihonor.cloudservice.hnid.api.SignHonorIDRequest;
import com.hihonor.cloudservice.hnid.api.SignInBackendRequest;
import com.hihonor.cloudservice.support.api.entity.ModuleLifecycleCallback;
import com.hihonor.hnid.common.context.HnIDApplicationContext;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * hnid的入口类
 */
public class MainEntry implements ModuleLifecycleCallback {

    private static final String TAG = "HnID_Auth_MainEntry";

    @Override
    public void onCreated(Context context) {
        // Initialization runs before any registration, so the context is set up before handlers
        // are mapped.
        HnIDApplicationContext.getInstance(context).init();
        LogX.i(TAG, "onCreated", true);
        InvokeMessageCenter.getInstance().register("honorid.revokeaccess", RevokeAccessRequest.class);
        InvokeMessageCenter.getInstance().register("honorid.silentsignin", SignInBackendRequest.class);
        InvokeMessageCenter.getInstance().register("honorid.signin", SignHonorIDRequest.class);
        // signout and getScope share AuthOperationHonorIDRequest, so one handler class is
        // registered under both names.
        InvokeMessageCenter.getInstance().register("honorid.signout", AuthOperationHonorIDRequest.class);
        InvokeMessageCenter.getInstance().register("honorid.getScope", AuthOperationHonorIDRequest.class);
        LogX.i(TAG, "onCreated success", true);

    }

    /**
     * Nothing registered in onCreated is undone here.
     */
    @Override
    public void onDestroyed(Context context) {
        LogX.i(TAG, "onDestroyed", true);
    }
}
