/*
 * Runs an in-app request through the handler registered in MessageCenter for this transport's uri,
 * and reports the outcome to the caller's callback through an InAppResponse. post hands the work
 * to MessageExecutor as a Callable, while send runs it on the calling thread. Both end in
 * syncCall, which looks up a request for the uri, checks the client's context, and builds a
 * ClientIdentity from the app id and package name. It then attaches that identity and the response
 * to the request and executes it with the stored entity. Each early exit reports a failure code to
 * the callback instead of throwing.
 */
package com.hihonor.cloudservice.core.common.message;

import android.content.Context;

import com.hihonor.cloudservice.support.api.clients.ApiClient;
import com.hihonor.cloudservice.support.api.transports.DatagramTransport;
import com.hihonor.cloudservice.support.api.transports.IMessageEntity;
import com.hihonor.cloudservice.tracker.TrackerHandler;
import com.hihonor.cloudservice.tracker.impl.builder.BaseBuilder;
import com.hihonor.cloudservice.tracker.impl.builder.ErrorMaintenanceBuilder;
import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.concurrent.Callable;

/**
 * In-App transport layer class.
 */
public class InAppTransport implements DatagramTransport {
    private static final String TAG = "InAppTransport";

    private final String uri;

    private IMessageEntity entity;

    /**
     * Constructor of <tt>InAppTransport</tt>.
     *
     * @param url the url.
     * @param msg the message entity.
     * @param clazz the calss of message entity.
     */
    public InAppTransport(String url, IMessageEntity msg, Class<? extends IMessageEntity> clazz) {
        uri = url;
        entity = msg;
    }

    /**
     * The checks run in a fixed order: an unregistered uri fails before the ApiClient's context is
     * touched, and a null context fails before any identity is built. Each path reports its own
     * failure code through res.failure and then returns.
     */
    private void syncCall(ApiClient apiClient, final InAppResponse res) {
        AIDLRequest<IMessageEntity> request = MessageCenter.getInstance().makeRequest(uri);
        if (null == request) {
            res.failure(907135002);
            LogX.e(TAG, "AIDLRequest not found, Failed to create AIDLRequest instance, uri: " + uri, true);
            return;
        }

        Context context = apiClient.getContext();
        if (null == context) {
            LogX.i(TAG, "invalidate call, context is null.", true);
            res.failure(907135000);
            return;
        }
        // The identity pairs the id the ApiClient reports with the package name of its context, so
        // two clients sharing an app id but running in different packages are told apart.
        String appid = apiClient.getAppID();
        String pkgName = context.getPackageName();
        ClientIdentity ci = new ClientIdentity(appid, pkgName);
        if (LogX.isDebugEnable()) {
            LogX.d(TAG, "In-App Request, uri: " + uri + ", clientIdentity: " +
                            ci + ", body: " + entity,
                    true);
        } else {
            LogX.i(TAG, "In-App Request, uri: " + uri + ", clientIdentity: " +
                            ci,
                    true);
        }
        try {
            // The identity and the response are set before execute, so both are already in place
            // on the request when it runs.
            request.clientIdentity = ci;
            request.response = res;
            request.execute(entity, uri);
        } catch (Exception e) {
            // Any Exception from the steps in the try block reaches the callback as a failure
            // code. It is also recorded through TrackerHandler with the app id, the tag and the
            // uri plus exception text.
            res.failure(907135001);
            LogX.d(TAG, "In-App Request, uri: " + uri + ", exception: " + e, true);
            BaseBuilder builder = new ErrorMaintenanceBuilder().withParams(
                            907135001, appid, "",
                            10001, TAG,
                            "In-App Request, uri: " + uri + ", exception: " + e)
                    .build();
            TrackerHandler.getInstance().track(builder);
        }
    }

    @Override
    public final void post(final ApiClient apiClient, final CallBack callBack) {
        // The InAppResponse is created inside the Callable, so the caller's callback is wrapped on
        // the executor's thread just before syncCall runs there.
        MessageExecutor.execute(new Callable<Void>() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public Void call() {
                NBSRunnableInstrumentation.preRunMethod(this);
                syncCall(apiClient, new InAppResponse(callBack, uri));
                NBSRunnableInstrumentation.sufRunMethod(this);
                return null;
            }
        });
    }

    @Override
    public final void send(ApiClient apiClient, CallBack callBack) {
        // Unlike post, this blocks the caller until syncCall returns, including the time execute
        // takes.
        InAppResponse response = new InAppResponse(callBack, uri);
        syncCall(apiClient, response);
    }
}
