/*
 * Runs group-management HTTP requests as blocking calls. Each send method builds one request
 * object, sometimes with an arguments bundle or extra UI-handled error codes, and hands it to
 * executeRequestBlocking. That method queues the request on RequestAgent and waits on a latch for
 * the callback's bundle. Requests run only when the constructor found the app context in the core
 * process. A single shared instance sits behind a SoftReference, and getInstance rebuilds it after
 * it has been cleared.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hihonor.cloudservice.hutils.ProcessUtil;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.id.core.data.entity.BizException;

import java.lang.ref.SoftReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The client used for communicate with Family Network Services.
 */
public final class FamilyNetworkClient {
    private static final String TAG = "FamilyNetworkClient";

    /**
     * Marker stored under PROXY_RESULT in every returned bundle to tell success from failure.
     */
    private static final String PROXY_RESULT_SUCCEED = "succeeded";

    private static final String PROXY_RESULT_FAILED = "failed";

    private static final String PROXY_RESULT = "proxyResult";

    /**
     * Null outside the core process; executeRequestBlocking never uses it in that case because
     * ensureCoreProcess returns first.
     */
    public final Context context;

    public final boolean isCoreProcess;

    /**
     * The process check runs once per instance, so a client built outside the core process never
     * sends requests.
     */
    public FamilyNetworkClient() {
        Context tempContext = ApplicationContext.getInstance().getContext();
        if (tempContext != null && ProcessUtil.isCoreProcess(tempContext)) {
            this.isCoreProcess = true;
            this.context = tempContext;
        } else {
            this.isCoreProcess = false;
            this.context = null;
        }
    }

    public static class InstanceHolder {
        /**
         * The first instance is created when InstanceHolder is first loaded; getInstance replaces
         * it once the reference has been cleared.
         */
        public static SoftReference<FamilyNetworkClient> sReference =
                new SoftReference<FamilyNetworkClient>(new FamilyNetworkClient());
    }

    /**
     * Returns the cached instance, creating a new one if it has been collected.
     *
     * @return The client instance.
     */
    public static synchronized FamilyNetworkClient getInstance() {
        FamilyNetworkClient famClient = InstanceHolder.sReference.get();
        if (famClient == null) {
            famClient = new FamilyNetworkClient();
            InstanceHolder.sReference = new SoftReference<>(famClient);
            LogX.i(TAG, "FamilyNetworkClient refreshed. ", true);
        }
        return famClient;
    }

    public final boolean ensureCoreProcess() {
        if (!this.isCoreProcess) {
            LogX.e(TAG, "Invoking FamilyNetworkClient on non-core process.", true);
            return false;
        }
        return true;
    }

    public Bundle sendRequestWithCode(String accountType, String groupId, String userId,
            String isFamilyOwner) throws BizException {
        // The constructor receives isFamilyOwner before userId, a different order from this
        // method's parameters.
        AcceptUserToGroupRequest request =
                new AcceptUserToGroupRequest(accountType, groupId, isFamilyOwner, userId);
        return executeRequestBlocking(request);
    }

    public Bundle sendApplyUserToGroupRequest(String accountType, String thirdTels) throws BizException {
        ApplyUserToGroupRequest request = new ApplyUserToGroupRequest(accountType, thirdTels);
        return executeRequestBlocking(request);
    }

    public Bundle sendApproveUserToGroupRequest(String accessToken, String hnid) throws BizException {
        // Differs from sendApproveUserToGroupRequestAlt only in the integer passed to
        // createArguments: 3 here, 2 there.
        Bundle withdraw = ApproveUserToGroupRequest.createArguments(accessToken, hnid, 3);
        ApproveUserToGroupRequest request = new ApproveUserToGroupRequest(withdraw);
        return executeRequestBlocking(request);
    }

    public Bundle sendRequestIgnoringCodes(String accountType) throws BizException {
        CreateGroupRequest request = new CreateGroupRequest(accountType);
        // These codes, plus 70002001 added in executeRequestBlocking, are registered as UI-handled
        // error codes for this request.
        request.addUIHandlerErrorCode(70007025);
        request.addUIHandlerErrorCode(70110003);
        return executeRequestBlocking(request);
    }

    public Bundle sendQueryUserInGroupRequest(String accountType, String userId) throws BizException {
        DismissGroupRequest request = new DismissGroupRequest(accountType, userId);
        return executeRequestBlocking(request);
    }

    public Bundle sendDeleteUserFromGroupRequest(String accountType, String groupId) throws BizException {
        // Unlike the two Alt variants, which pass accessToken and hnid with 3 or 1, this one
        // passes accountType and groupId with 2.
        Bundle withdraw = DeleteUserFromGroupRequest.createArguments(accountType, groupId, 2);
        DeleteUserFromGroupRequest request = new DeleteUserFromGroupRequest(withdraw);
        return executeRequestBlocking(request);
    }

    public Bundle sendDeviceRequest(
            String accountType, String groupId, DeviceInfo deviceInfo) throws BizException {
        final Bundle retainAll = DeviceGroupRequest.createArguments(
                accountType, groupId, deviceInfo, "1");
        final DeviceGroupRequest request = new DeviceGroupRequest(retainAll);
        // Adds one extra UI-handled code on top of the 70002001 that every request receives.
        request.addUIHandlerErrorCode(70001201);
        return executeRequestBlocking(request);
    }

    public Bundle sendQueryGroupRequest(String accountType) throws BizException {
        GetGroupInfoRequest request = new GetGroupInfoRequest(accountType);
        return executeRequestBlocking(request);
    }

    public Bundle sendGetGroupMemberListRequest(String accountType, String fhName) throws BizException {
        GetGroupMemberListRequest request = new GetGroupMemberListRequest(accountType, fhName);
        return executeRequestBlocking(request);
    }

    public Bundle sendQueryGroupMemberRequest(String accountType, String fhName) throws BizException {
        QueryGroupMemberRequest request = new QueryGroupMemberRequest(accountType, fhName);
        return executeRequestBlocking(request);
    }

    public Bundle sendInviteUserToGroupRequest(
            String groupId, String accountType, String thirdTels, String thirdTel)
            throws BizException {
        InviteUserToGroupRequest request =
                new InviteUserToGroupRequest(groupId, accountType, thirdTels, thirdTel);
        return executeRequestBlocking(request);
    }

    public Bundle sendGetInviteInfoRequest(String accountType, String inviteCode) throws BizException {
        GetInviteInfoRequest request = new GetInviteInfoRequest(accountType, inviteCode);
        return executeRequestBlocking(request);
    }

    public Bundle sendApproveUserToGroupRequestAlt(String accessToken, String hnid) throws BizException {
        Bundle withdraw = ApproveUserToGroupRequest.createArguments(accessToken, hnid, 2);
        ApproveUserToGroupRequest request = new ApproveUserToGroupRequest(withdraw);
        return executeRequestBlocking(request);
    }

    public Bundle sendDeleteUserFromGroupRequestAlt(String accessToken, String hnid) throws BizException {
        Bundle withdraw = DeleteUserFromGroupRequest.createArguments(accessToken, hnid, 3);
        DeleteUserFromGroupRequest request = new DeleteUserFromGroupRequest(withdraw);
        return executeRequestBlocking(request);
    }

    public Bundle sendDeleteUserFromGroupRequestAltTwo(String accessToken, String hnid) throws BizException {
        Bundle withdraw = DeleteUserFromGroupRequest.createArguments(accessToken, hnid, 1);
        DeleteUserFromGroupRequest request = new DeleteUserFromGroupRequest(withdraw);
        return executeRequestBlocking(request);
    }

    /**
     * Runs the request and blocks for up to 30 seconds; an error status in the
     * response is thrown as a BizException.
     */
    public final Bundle executeRequestBlocking(@NonNull final HttpRequest request)
            throws BizException {
        // Added to every request sent through this method.
        request.addUIHandlerErrorCode(70002001);
        // A one-element array lets the anonymous callback replace the result that this method
        // later reads.
        final Bundle[] results = new Bundle[1];
        results[0] = new Bundle();
        // The default failed bundle is what gets returned outside the core process, and normally
        // after a timeout.
        results[0].putString(PROXY_RESULT, PROXY_RESULT_FAILED);
        if (!this.ensureCoreProcess()) {
            return results[0];
        }
        final CountDownLatch latch = new CountDownLatch(1);
        request.setIsUIHandlerAllErrCode(false);
        RequestTask requestTask = new RequestTask.Builder(this.context, request, new RequestCallback(this.context) {
            @Override
            public void onSuccess(Bundle bundle) {
                // A null bundle returns without counting down, so the caller waits the full 30
                // seconds and gets the default bundle.
                if (bundle == null) {
                    return;
                }
                bundle.putString(PROXY_RESULT, PROXY_RESULT_SUCCEED);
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
        }).build();
        RequestAgent.get(this.context).addTask(requestTask);
        try {
            // On timeout the method continues with whatever results[0] holds, normally the default
            // failed bundle. That bundle has no "requestError", so it is returned rather than
            // thrown.
            boolean countDownStatus = latch.await(30, TimeUnit.SECONDS);
            if (!countDownStatus) {
                LogX.e(TAG, "Countdown Latch timed out. ", true);
            }
        } catch (InterruptedException exception) {
            LogX.e(TAG, "Unexpected InterruptedException. ", true);
            // An interrupt while waiting is reported as BizException code 1008.
            throw new BizException(1008, "Unexpected InterruptedException. ");
        }
        Bundle bundle = results[0];
        // An error is detected by a "requestError" parcelable in the bundle, whether the success
        // or the fail callback delivered it.
        ErrorStatus errorStatus = bundle.getParcelable("requestError");
        if (errorStatus != null) {
            BizException exception;
            // When the status has no reason text, the message falls back to the bundle's
            // "errorDesc" string.
            if (TextUtils.isEmpty(errorStatus.getErrorReason())) {
                exception = new BizException(errorStatus.getErrorCode(), bundle
                        .getString("errorDesc"));
            } else {
                exception =
                        new BizException(errorStatus.getErrorCode(), errorStatus.getErrorReason());
            }
            // Only error code 4099 also copies "bindDeviceFlag" onto the exception, defaulting to
            // 0.
            if (4099 == errorStatus.getErrorCode()) {
                exception.setBindDeviceFlag(bundle.getInt("bindDeviceFlag", 0));
            }
            throw exception;
        }
        return bundle;
    }
}
