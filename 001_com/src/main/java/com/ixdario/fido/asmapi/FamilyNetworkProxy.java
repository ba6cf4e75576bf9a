/*
 * A binder service that turns each family-group call into an HTTP request and runs it
 * synchronously for the caller. Every interface method wraps the incoming Bundle in its matching
 * request class and passes it to sendRequest. sendRequest queues a RequestTask, blocks on a latch
 * for up to 30 seconds until a callback fires, and returns the callback's Bundle tagged with
 * "proxyResult". Requests run only if the instance was built inside the "com.hihonor.id:core"
 * process; otherwise each call returns a Bundle marked "failed". One shared instance is cached
 * through a weak reference held in InstanceHolder.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.hihonor.cloudservice.hutils.ProcessUtil;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.util.log.LogX;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Proxy class for family network requests, usable only in the core process
 */
public class FamilyNetworkProxy extends IFamilyNetworkProxy.Stub {
    private static final String TAG = "FamilyNetworkProxy";

    /**
     * The key written into the returned Bundle, with the value "failed" or "succeeded".
     */
    private static final String PROXY_RESULT = "proxyResult";

    private static final String PROXY_RESULT_FAILED = "failed";

    private static final String PROXY_RESULT_SUCCEEDED = "succeeded";

    /**
     * Set once in the constructor, and non-null only when coreProcess is true.
     */
    public final Context context;

    public final boolean coreProcess;

    /**
     * getInstance
     *
     * @return FamilyNetworkProxy
     */
    public static synchronized FamilyNetworkProxy getInstance() {
        // The weak reference can be cleared by garbage collection, so a new instance is created
        // and stored whenever it comes back empty. The method is synchronized so concurrent
        // callers do not each store a different instance.
        FamilyNetworkProxy instance = InstanceHolder.getInstance().get();
        if (instance == null) {
            instance = new FamilyNetworkProxy();
            InstanceHolder.setInstance(new WeakReference<>(instance));
        }
        return instance;
    }

    /**
     * All of these binder methods share one shape: wrap the caller's Bundle in the matching
     * request class, then block in sendRequest until a result or the timeout.
     */
    @Override
    public Bundle acceptUserToGroup(Bundle bundle) {
        AcceptUserToGroupRequest request = new AcceptUserToGroupRequest(bundle);
        return sendRequest(request);
    }

    @Override
    public Bundle deleteUserFromGroup(Bundle bundle) {
        DeleteUserFromGroupRequest request = new DeleteUserFromGroupRequest(bundle);
        return sendRequest(request);
    }

    @Override
    public Bundle inviteUserToGroup(Bundle bundle) {
        InviteUserToGroupRequest request = new InviteUserToGroupRequest(bundle);
        return sendRequest(request);
    }

    @Override
    public Bundle refuseInvitation(Bundle bundle) throws RemoteException {
        RefuseInvitationRequest request = new RefuseInvitationRequest(bundle);
        return sendRequest(request);
    }

    @Override
    public Bundle getGroupMemberList(Bundle bundle) {
        GetGroupMemberListRequest request = new GetGroupMemberListRequest(bundle);
        return sendRequest(request);
    }

    @Override
    public Bundle dismissGroup(Bundle bundle) {
        DismissGroupRequest request = new DismissGroupRequest(bundle);
        return sendRequest(request);
    }

    @Override
    public Bundle createGroup(Bundle bundle) {
        CreateGroupRequest request = new CreateGroupRequest(bundle);
        return sendRequest(request);
    }

    @Override
    public Bundle applyUserToGroup(Bundle bundle) {
        ApplyUserToGroupRequest request = new ApplyUserToGroupRequest(bundle);
        return sendRequest(request);
    }

    @Override
    public Bundle getInviteInfo(Bundle bundle) throws RemoteException {
        GetInviteInfoRequest request = new GetInviteInfoRequest(bundle);
        return sendRequest(request);
    }

    @Override
    public Bundle approveUserToGroup(Bundle bundle) {
        ApproveUserToGroupRequest request = new ApproveUserToGroupRequest(bundle);
        return sendRequest(request);
    }

    @Override
    public Bundle quitGroup(Bundle bundle) {
        QuitGroupRequest request = new QuitGroupRequest(bundle);
        return sendRequest(request);
    }

    @Override
    public Bundle getGroupInfo(Bundle bundle) {
        GetGroupInfoRequest request = new GetGroupInfoRequest(bundle);
        return sendRequest(request);
    }

    public FamilyNetworkProxy() {
        Context acquired = ApplicationContext.getInstance().getContext();
        // Core status is decided once, from the process name. The context is kept only in the core
        // process, so checkCoreProcess stops sendRequest before a task could be built with a null
        // context.
        if (acquired != null && "com.hihonor.id:core".equals(ProcessUtil.getProcessName(acquired))) {
            context = acquired;
            coreProcess = true;
            return;
        }
        context = null;
        coreProcess = false;
    }

    /**
     * Send http request synchronously and return result {@link Bundle}
     *
     * @param request
     * @return Bundle
     */
    public final Bundle sendRequest(@NonNull final HttpRequest request) {
        // A one-element array lets the anonymous callback replace the result, since captured
        // locals must be effectively final. The "failed" default is what gets returned on a
        // non-core process, a timeout or an interruption.
        final Bundle[] results = {new Bundle()};
        results[0].putString(PROXY_RESULT, PROXY_RESULT_FAILED);

        if (!checkCoreProcess()) {
            return results[0];
        }
        final CountDownLatch latch = new CountDownLatch(1);
        request.setIsUIHandlerAllErrCode(false);
        RequestTask.Builder builder = new RequestTask.Builder(context, request, new RequestCallback(context) {
            @Override
            public void onSuccess(Bundle bundle) {
                // A null callback Bundle neither replaces the result nor counts down the latch.
                // The caller then waits the full 30 seconds and receives the default "failed"
                // Bundle.
                if (bundle == null) {
                    return;
                }
                bundle.putString(PROXY_RESULT, PROXY_RESULT_SUCCEEDED);
                results[0] = bundle;
                latch.countDown();
            }

            @Override
            public void onFail(Bundle bundle) {
                if (bundle == null) {
                    return;
                }
                bundle.putString(PROXY_RESULT, PROXY_RESULT_FAILED);
                results[0] = bundle;
                latch.countDown();
            }
        });
        RequestAgent.get(context).addTask(builder.build());
        try {
            boolean await = latch.await(30L, TimeUnit.SECONDS);
            if (!await) {
                LogX.e(TAG, "Countdown Latch timed out. ", true);
            }
        } catch (InterruptedException e) {
            // On interruption, whatever results[0] holds at that moment is returned, normally the
            // "failed" default.
            LogX.e(TAG, "Unexpected InterruptedException. ", true);
        }
        return results[0];
    }

    /**
     * Check if this proxy is used in core process, return false iff not.
     *
     * @return boolean
     */
    public final boolean checkCoreProcess() {
        if (!coreProcess) {
            LogX.e(TAG, "Invoking FamilyNetworkProxy on non-core process.", true);
            return false;
        }
        return true;
    }

    /**
     * The static initializer creates an instance when this holder class is first loaded. That
     * instance is held only weakly, so getInstance may find it already collected.
     */
    public static class InstanceHolder {
        public static WeakReference<FamilyNetworkProxy> instance = new WeakReference<>(
                new FamilyNetworkProxy());

        public static WeakReference<FamilyNetworkProxy> getInstance() {
            return instance;
        }

        public static WeakReference<FamilyNetworkProxy> setInstance(
                WeakReference<FamilyNetworkProxy> familyNetworkProxyWeakReference) {
            instance = familyNetworkProxyWeakReference;
            return instance;
        }
    }
}
