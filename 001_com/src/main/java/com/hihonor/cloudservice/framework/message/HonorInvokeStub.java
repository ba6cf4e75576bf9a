/*
 * Binder entry point that receives a DataBuffer naming an operation, builds the registered request
 * for it through the shared InvokeMessageCenter, then checks the calling package's signature
 * before running it. When the check passes, it turns the body Bundle into a sign-in, revoke or
 * sign-out request according to the operation and hands it to execute. Any other result code is
 * sent back through the request's response. The context set by init goes to the tracker and to the
 * sign check.
 */
package com.hihonor.cloudservice.framework.message;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.ixdario.fido.asmapi.RouterTracker;
import com.hihonor.cloudservice.core.common.message.AIDLRequest;
import com.hihonor.cloudservice.framework.AIDLInvokeResponseImpl;
import com.hihonor.cloudservice.framework.ISignCheckCallback;
import com.hihonor.cloudservice.framework.aidl.DataBuffer;
import com.hihonor.cloudservice.framework.aidl.IServiceCallback;
import com.hihonor.cloudservice.framework.aidl.IServiceInvoke;
import com.hihonor.cloudservice.framework.utils.AidlSignCheckUtil;
import com.hihonor.cloudservice.hnid.api.impl.HnIDCloudServiceUtils;
import com.hihonor.cloudservice.hnid.api.impl.HonorIdSignInResultUtil;
import com.hihonor.cloudservice.support.api.entity.hnid.AuthCallReq;
import com.hihonor.cloudservice.support.api.entity.hnid.BaseAuthReq;
import com.hihonor.cloudservice.support.api.entity.hnid.SignInReq;
import com.hihonor.cloudservice.support.api.entity.hnid.SignOutReq;
import com.hihonor.cloudservice.support.api.transports.IMessageEntity;
import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.HashSet;
import java.util.Set;

@NBSInstrumented
public class HonorInvokeStub extends IServiceInvoke.Stub {

    private static final String TAG = "HonorInvokeStub";

    private final InvokeMessageCenter messageCenter = InvokeMessageCenter.getInstance();
    private Context mContext;

    public HonorInvokeStub() {
    }


    @Override
    public void call(final DataBuffer dataBuffer, final IServiceCallback callback) throws RemoteException {
        // Every return path, including the early one below, must reach the matching sufRunMethod
        // to close this instrumented span.
        NBSRunnableInstrumentation.preRunMethod(this);
        final String operation = dataBuffer.operation;
        LogX.i(TAG, "HonorInvokeStub : call = " + operation, true);
        RouterTracker.trackRouter(mContext, operation);
        // Passing inner as false means the registry does not reject entries that are not exported,
        // and the response wraps the binder callback so that results reach the caller.
        final AIDLRequest<IMessageEntity> aidlRequest = messageCenter.makeRequest(dataBuffer,
                new AIDLInvokeResponseImpl(callback, dataBuffer), false);
        if (aidlRequest == null) {
            LogX.e(TAG, "HonorInvokeStub : call aidlRequest is null", true);
            // When the operation is unknown or the request class could not be built, this null is
            // the only reply the caller gets.
            callback.onResult(null);
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }

        final Bundle bundle = dataBuffer.body;
        // Falls back to an empty string when the caller sent no package name, so the signature
        // check still runs.
        String packageName = bundle.getString("packageName", "");

        AidlSignCheckUtil.checkAppSign(mContext, packageName, new ISignCheckCallback() {
            @Override
            public void onResult(int resultCode) {
                LogX.i(TAG, "onResult : = " + resultCode, true);
                // -1 lets the request through; any other code is returned to the caller
                if (resultCode == -1) {
                    BaseAuthReq baseAuthReq = null;
                    if ("honorid.silentsignin".equals(operation)) {
                        String scope = bundle.getString("scope");
                        // The scope string becomes a set used as the device data scopes, and the
                        // second set is passed empty.
                        Set<String> devicesDataScopes = HnIDCloudServiceUtils.string2Set(scope);
                        SignInReq signInReq = new SignInReq(devicesDataScopes, new HashSet<String>());
                        signInReq.clientIdentity = aidlRequest.clientIdentity;
                        baseAuthReq = signInReq;
                    } else if ("honorid.revokeaccess".equals(operation)) {
                        baseAuthReq = buidRevokeParam(bundle);
                    } else if ("honorid.signout".equals(operation) ||
                            "honorid.getScope".equals(operation)) {
                        baseAuthReq = buidSiginOutParam(operation, bundle);
                    }
                    // Operations other than the four matched above reach execute with a null
                    // request object.
                    aidlRequest.execute(baseAuthReq, operation);
                } else {
                    AuthCallReq authCallReq = new AuthCallReq();
                    // The result code is wrapped and converted into the response entity, so the
                    // caller receives the code that stopped the request.
                    authCallReq.setRetCode(resultCode);
                    aidlRequest.response.call(HonorIdSignInResultUtil.convertHnIDRespEntity(authCallReq));
                }
            }
        });
        NBSRunnableInstrumentation.sufRunMethod(this);
    }

    /**
     * Builds the revoke request as a SignInReq that carries only the app id and package name from
     * the body.
     */
    private SignInReq buidRevokeParam(Bundle bundle) {
        String appId = bundle.getString("app_id");
        String packangeName = bundle.getString("packageName");
        SignInReq signInReq = new SignInReq();
        signInReq.setAppId(appId);
        signInReq.setPackageName(packangeName);
        return signInReq;
    }

    /**
     * Serves both signout and getScope, storing the operation name on the request next to the app
     * id, token, uid and package name read from the body.
     */
    private SignOutReq buidSiginOutParam(String operation, Bundle bundle) {

        String appId = bundle.getString("app_id");
        String accessToken = bundle.getString("access_token");
        String uid = bundle.getString("uid");
        String packageName = bundle.getString("packageName");
        // signOut
        SignOutReq signOutReq = new SignOutReq();
        signOutReq.setAppId(appId);
        signOutReq.setAccessToken(accessToken);
        signOutReq.setUid(uid);
        signOutReq.setPackageName(packageName);
        signOutReq.setOperation(operation);
        return signOutReq;
    }

    public void init(Context ctx) {
        mContext = ctx;
    }
}
