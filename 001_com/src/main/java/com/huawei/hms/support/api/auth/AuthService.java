/*
 * Sends an app's authorization work to an inner service and hands each reply to the caller's
 * AuthRespCallback. This work covers scope lookup, updating, clearing and querying stored
 * authorization, permission checks and signature checks. Each operation creates its own
 * InnerServiceClientImpl and registers a bind-failure listener that turns the connection error
 * code into a response JSON. It then connects, and once connected it builds a request through
 * ParseJson, invokes it and disconnects, all inside a task on the AuthThread executor. Replies are
 * parsed into AuthResp, QueryAuthResp or QueryPermissionResp, kept in a field and passed to the
 * callback. When the instance was created in the process named by AppContext.getCoreProcessName(),
 * permission checks skip the inner service and call ScopeManager directly.
 */
package com.huawei.hms.support.api.auth;

import android.text.TextUtils;
import android.util.Log;

import com.huawei.hms.auth.message.AuthRespCallback;
import com.huawei.hms.auth.scope.action.ScopeManager;
import com.huawei.hms.context.AppContext;
import com.huawei.hms.core.api.InnerConnectResult;
import com.huawei.hms.core.client.InnerServiceClientImpl;
import com.huawei.hms.core.common.message.InnerServiceCallback;
import com.huawei.hms.core.common.message.InnerServiceClient;
import com.huawei.hms.core.common.message.ParseJson;
import com.huawei.hms.core.common.message.TransactionIdCreater;
import com.huawei.hms.hutils.ProcessUtil;
import com.huawei.hms.support.api.entity.auths.AppFingerprint;
import com.huawei.hms.support.api.entity.auths.AuthResp;
import com.huawei.hms.support.api.entity.auths.CheckPermissionRequ;
import com.huawei.hms.support.api.entity.auths.ClearAuthRequ;
import com.huawei.hms.support.api.entity.auths.QueryAuthResp;
import com.huawei.hms.support.api.entity.auths.QueryPermissionResp;
import com.huawei.hms.support.api.entity.auths.UpdateAuthRequ;
import com.huawei.hms.support.logs.HMSLogh;
import com.huawei.hwid.common.context.ApplicationContext;

/**
 * Authentication services
 *
 */
public final class AuthService {
    private static final String TAG = "AuthService";

    /**
     * Last AuthResp parsed from a service reply by getScopeFromGW, updateAuthInfo, clearAuthInfo,
     * checkPermission or checkFingerprint. Each reply overwrites it, and concurrent calls on one
     * instance share it. Bind-failure and local-check responses are handed to the callback without
     * being stored here.
     */
    private AuthResp authResp;

    /**
     * Last QueryAuthResp from queryAuthInfo, written only when the service replies, not on bind
     * failure.
     */
    private QueryAuthResp queryAuthResp;

    /**
     * Last QueryPermissionResp from queryPermission, written only when the service replies.
     */
    private QueryPermissionResp queryPermissionResp;

    /**
     * Set once by the constructor and read only by checkPermission, to choose the in-process
     * ScopeManager path over binding to the inner service.
     */
    private boolean isLocal = false;

    public AuthService() {
        // The process name is checked once here, so an instance keeps its local or remote
        // permission-check mode for its whole life.
        isLocal = isScopeManagerProcess();
    }

    /**
     * Get the scopes of an app from the gateway
     *
     * @param appID app ID
     * @param callback Query Scope task callback
     */
    public void getScopeFromGW( final String appID, final AuthRespCallback callback) {
        // A fresh client is built for every call, so each request binds, invokes and unbinds on
        // its own; no client is kept in a field or shared between calls.
        HMSLogh.i(TAG, "Enter getScopeFromGW of appId: " + appID);
        final InnerServiceClientImpl authClient = new InnerServiceClientImpl(ApplicationContext.getInstance().getContext());
        // On bind failure the connection error code is wrapped into a response JSON with no other
        // data, so the caller still gets an AuthResp carrying that code; the wrapping runs on
        // AuthThread like the success path.
        authClient.setBindFailedListener(new InnerServiceClient.OnBindFailedListener() {
            @Override
            public void onBindFailed(final InnerConnectResult result) {
                AuthThread.execute(new Runnable() {
                    @Override
                    public void run() {
                        String respJson = ParseJson.buildRespJsonStr(String.valueOf(result.getErrorCode()), null, null);
                        callback.onResult(new AuthResp(respJson));
                    }
                });
            }
        });
        // The failure listener is registered before innerConnect, so it is already in place when
        // the connect attempt starts.
        authClient.innerConnect(new InnerServiceClient.ConnectionCallbacks() {
            @Override
            public void onConnected()
            {
                // Building the request, invoking and disconnecting are moved off the connection
                // callback onto AuthThread's executor.
                AuthThread.execute(new Runnable() {
                    @Override
                    public void run() {
                        // If the client holds no bound inner service, the request is skipped and
                        // only the disconnect below runs, so the callback is not called on this
                        // path.
                        if (authClient.getmInnerService() != null)
                        {
                            // Only the method name and app ID are filled; the other four request
                            // fields are null.
                            String reqJson = ParseJson.buildReqJsonStr("auth.getScopeFromGW", appID, null,
                                null, null, null);
                            HMSLogh.d(TAG, "getScopeFromGW: " + reqJson);

                            // The reply JSON is parsed into an AuthResp, kept in authResp and then
                            // passed to the caller.
                            authClient.invoke(reqJson, new InnerServiceCallback() {
                                @Override
                                public void onResult(String data) {
                                    authResp = new AuthResp(data);
                                    callback.onResult(authResp);
                                }
                            });
                        }

                        // Disconnect runs whether or not a request was sent, so the connection
                        // opened here is released either way; it comes directly after the invoke
                        // call.
                        authClient.innerDisConnect();
                    }
                });
            }
        });
    }

    /**
     * Update offline authorization
     *
     * @param info update authentication parameters
     * @param callback Results callback
     */
    public void updateAuthInfo(final UpdateAuthRequ info, final AuthRespCallback callback) {
        // info and info.getAuthInfo() must be non-null, because both are dereferenced here on the
        // caller's thread before any connection is made; only the app ID and account index are
        // logged.
        HMSLogh.i(TAG, "Enter updateAuthInfo, appID: " + info.getAuthInfo().getAppID() + ", accountIndex: " +
            info.getAuthInfo().getAccountIndex());
        final InnerServiceClientImpl authServiceClient =
            new InnerServiceClientImpl(ApplicationContext.getInstance().getContext());
        authServiceClient.setBindFailedListener(new InnerServiceClient.OnBindFailedListener() {
            @Override
            public void onBindFailed(final InnerConnectResult result) {
                // Bind failure yields an AuthResp built from the error code alone, the same shape
                // as in the other AuthResp operations.
                AuthThread.execute(new Runnable() {
                    @Override
                    public void run() {
                        String respJson = ParseJson.buildRespJsonStr(String.valueOf(result.getErrorCode()), null, null);
                        callback.onResult(new AuthResp(respJson));
                    }
                });
            }
        });
        authServiceClient.innerConnect(new InnerServiceClient.ConnectionCallbacks() {
            @Override
            public void onConnected() {
                AuthThread.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (authServiceClient.getmInnerService() != null) {
                            // ParseJson.buildAppAuthInfo packs all thirteen auth-info values,
                            // including the client secret and tokens, into the fifth request
                            // argument. The app ID slot stays null, and the account index is sent
                            // both inside that block and as the last request argument.
                            String reqJson = ParseJson.buildReqJsonStr("auth.updateAuthorization", null, null, null,
                                ParseJson.buildAppAuthInfo(info.getAuthInfo().getAppID(), info.getAuthInfo().getClientID(),
                                    info.getAuthInfo().getClientSecret(), info.getAuthInfo().getExpiredTime(),
                                    info.getAuthInfo().getAccessToken(), info.getAuthInfo().getRefreshToken(),
                                    info.getAuthInfo().getOpenID(), info.getAuthInfo().getScopeList(),
                                    info.getAuthInfo().getUnionID(), info.getAuthInfo().getVenderCode(),
                                    info.getAuthInfo().getIdToken(), info.getAuthInfo().getIdTokenExpiredTime(),
                                    info.getAuthInfo().getAccountIndex()), info.getAuthInfo().getAccountIndex());
                            // The request holds the client secret and tokens, so it is not logged
                            HMSLogh.d(TAG, "updateAuthInfo, appID: " + info.getAuthInfo().getAppID());

                            authServiceClient.invoke(reqJson, new InnerServiceCallback() {
                                @Override
                                public void onResult(String data) {
                                    // A reply overwrites authResp, which the scope, clear, check
                                    // and fingerprint operations share.
                                    authResp = new AuthResp(data);
                                    callback.onResult(authResp);
                                }
                            });
                        }
                        // Released even when no service was bound, matching the other operations.
                        authServiceClient.innerDisConnect();
                    }
                });
            }
        });
    }

    /**
     * Clear offline authorization
     *
     * @param info clearAuthInfo parameters: app_id
     *             type:ScopeType.ALL
     * @param callback Results callback
     */
    public void clearAuthInfo(final ClearAuthRequ info, final AuthRespCallback callback) {
        // Unlike updateAuthInfo, nothing from info is read on the caller's thread; its fields are
        // first read inside the connected task.
        HMSLogh.i(TAG, "Enter clearAuthInfo");
        final InnerServiceClientImpl authServiceClient =
            new InnerServiceClientImpl(ApplicationContext.getInstance().getContext());
        authServiceClient.setBindFailedListener(new InnerServiceClient.OnBindFailedListener() {
            @Override
            public void onBindFailed(final InnerConnectResult result) {
                AuthThread.execute(new Runnable() {
                    @Override
                    public void run() {
                        String respJson = ParseJson.buildRespJsonStr(String.valueOf(result.getErrorCode()), null, null);
                        callback.onResult(new AuthResp(respJson));
                    }
                });
            }
        });
        authServiceClient.innerConnect(new InnerServiceClient.ConnectionCallbacks() {
            @Override
            public void onConnected()
            {
                AuthThread.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (authServiceClient.getmInnerService() != null)
                        {
                            // The clear type goes in the fourth request field as its
                            // String.valueOf form, and the account index goes in the sixth; the
                            // third and fifth fields stay null.
                            String reqJson = ParseJson.buildReqJsonStr("auth.clearAuthInfo", info.getAppID(), null,
                                String.valueOf(info.getType()), null, info.getAccountIndex());
                            // The whole request is logged at info level; it carries the app ID,
                            // clear type and account index.
                            HMSLogh.i(TAG, "clearAuthInfo: " + reqJson);

                            authServiceClient.invoke(reqJson, new InnerServiceCallback() {
                                @Override
                                public void onResult(String data) {
                                    // Stored in the shared authResp before the caller sees it.
                                    authResp = new AuthResp(data);
                                    callback.onResult(authResp);
                                }
                            });
                        }
                        authServiceClient.innerDisConnect();
                    }
                });
            }
        });
    }

    /**
     * Query offline authorization
     *
     * @param appID appID
     * @param callback callback
     */
    public void queryAuthInfo(final String appID, final AuthRespCallback callback) {
        // Defaults applied to false; the three-argument overload then defaults the account index
        // to null.
        HMSLogh.i(TAG, "Enter queryAuthInfo");
        queryAuthInfo(appID, callback, false);
    }

    /**
     * Query offline authorization
     *
     * @param appID appID
     * @param callback callback
     * @param applied applied flag
     */
    public void queryAuthInfo(final String appID, final AuthRespCallback callback, final boolean applied){
        // A null account index is passed unchanged to ParseJson.buildAuthReqJsonStr through the
        // four-argument overload.
        queryAuthInfo(appID, callback, applied, null);
    }

    /**
     * Query offline authorization
     *
     * @param appID appID
     * @param callback callback
     * @param applied applied flag
     * @param accountIndex account index
     */
    public void queryAuthInfo(final String appID, final AuthRespCallback callback, final boolean applied,
                              final String accountIndex) {
        HMSLogh.i(TAG, "Enter queryAuthInfo");
        final InnerServiceClientImpl authServiceClient =
            new InnerServiceClientImpl(ApplicationContext.getInstance().getContext());
        // Bind failure here produces a QueryAuthResp rather than an AuthResp, so the callback gets
        // the same response type on failure and on success.
        authServiceClient.setBindFailedListener(new InnerServiceClient.OnBindFailedListener() {
            @Override
            public void onBindFailed(final InnerConnectResult result) {
                AuthThread.execute(new Runnable() {
                    @Override
                    public void run() {
                        String respJson = ParseJson.buildRespJsonStr(String.valueOf(result.getErrorCode()), null, null);
                        callback.onResult(new QueryAuthResp(respJson));
                    }
                });
            }
        });
        authServiceClient.innerConnect(new InnerServiceClient.ConnectionCallbacks() {
            @Override
            public void onConnected()
            {
                AuthThread.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (authServiceClient.getmInnerService() != null) {
                            // A dedicated builder carries the applied flag and account index along
                            // with the app ID.
                            String reqJson = ParseJson.buildAuthReqJsonStr("auth.getAuthInfo", appID,
                                applied, accountIndex);
                            HMSLogh.i(TAG, "queryAuthInfo: " + reqJson);

                            authServiceClient.invoke(reqJson, new InnerServiceCallback() {
                                @Override
                                public void onResult(String data) {
                                    // Kept in queryAuthResp, apart from authResp, so a query reply
                                    // does not overwrite the last update, clear or check result.
                                    queryAuthResp = new QueryAuthResp(data);
                                    callback.onResult(queryAuthResp);
                                }
                            });
                        }
                        authServiceClient.innerDisConnect();
                    }
                });
            }
        });
    }

    /**
     * Query the permissions of an app
     *
     * @param appID appID
     * @param callback callback
     */
    public void queryPermission(final String appID, final AuthRespCallback callback) {
        HMSLogh.i(TAG, "Enter queryPermission\uff0c appId: " + appID);
        // Follows the same bind, invoke and disconnect sequence as queryAuthInfo, but the request
        // holds only the method name and the app ID.
        final InnerServiceClientImpl authServiceClient =
            new InnerServiceClientImpl(ApplicationContext.getInstance().getContext());
        authServiceClient.setBindFailedListener(new InnerServiceClient.OnBindFailedListener() {
            @Override
            public void onBindFailed(final InnerConnectResult result) {
                AuthThread.execute(new Runnable() {
                    @Override
                    public void run() {
                        String respJson = ParseJson.buildRespJsonStr(String.valueOf(result.getErrorCode()), null, null);
                        // Failure is reported as a QueryPermissionResp, matching the success path.
                        callback.onResult(new QueryPermissionResp(respJson));
                    }
                });
            }
        });
        authServiceClient.innerConnect(new InnerServiceClient.ConnectionCallbacks() {
            @Override
            public void onConnected()
            {
                AuthThread.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (authServiceClient.getmInnerService() != null) {
                            String reqJson = ParseJson.buildQueryPermissionReqJsonStr("auth.queryPermission", appID);
                            HMSLogh.i(TAG, "queryPermission: " + reqJson);

                            authServiceClient.invoke(reqJson, new InnerServiceCallback() {
                                @Override
                                public void onResult(String data) {
                                    // Kept in its own field, separate from the other operations'
                                    // results.
                                    queryPermissionResp = new QueryPermissionResp(data);
                                    callback.onResult(queryPermissionResp);
                                }
                            });
                        }
                        authServiceClient.innerDisConnect();
                    }
                });
            }
        });
    }

    /**
     * Check user grant the svc have the particular intf auth.
     * @param info checkPermission parameters: app_id and permission value(BASE_PROFILE/PROFILE/ID_TOKEN, etc.)
     * @param callback Results callback(error_code)
     */
    public void checkPermission(final CheckPermissionRequ info, final AuthRespCallback callback) {
        HMSLogh.i(TAG, "Enter checkPermission, appId: " + info.getAppID());
        // In the process chosen at construction, the check runs synchronously on the caller's
        // thread through localCheckPermission and no client is created. The callback has therefore
        // been called before this method returns, whereas on the remote path it is called from an
        // AuthThread task.
        if (isLocal) {
            HMSLogh.i(TAG, "in scope manager process, local check permission");
            localCheckPermission(info, callback);
            // Returning here keeps the remote path from also answering, which would call the
            // callback a second time.
            return;
        }
        final InnerServiceClientImpl authServiceClient =
            new InnerServiceClientImpl(ApplicationContext.getInstance().getContext());
        authServiceClient.setBindFailedListener(new InnerServiceClient.OnBindFailedListener() {
            @Override
            public void onBindFailed(final InnerConnectResult result) {
                AuthThread.execute(new Runnable() {
                    @Override
                    public void run() {
                        String respJson = ParseJson.buildRespJsonStr(String.valueOf(result.getErrorCode()), null, null);
                        callback.onResult(new AuthResp(respJson));
                    }
                });
            }
        });
        authServiceClient.innerConnect(new InnerServiceClient.ConnectionCallbacks() {
            @Override
            public void onConnected()
            {
                AuthThread.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (authServiceClient.getmInnerService() != null) {
                            // The request carries the app ID, permission, expiry-check flag and
                            // account index, the same four values the local path hands to
                            // ScopeManager.
                            String reqJson = ParseJson.buildCheckPermissionReqJsonStr("auth.checkPermission",
                                info.getAppID(), info.getPermission(),
                                info.getCheckExpiredTimeFlag(), info.getAccountIndex());
                            // Logged at debug level, unlike the clear, query and fingerprint
                            // requests, which are logged at info.
                            HMSLogh.d(TAG, "checkPermission: " + reqJson);

                            authServiceClient.invoke(reqJson, new InnerServiceCallback() {
                                @Override
                                public void onResult(String data) {
                                    authResp = new AuthResp(data);
                                    callback.onResult(authResp);
                                }
                            });
                        }

                        authServiceClient.innerDisConnect();
                    }
                });
            }
        });
    }

    /**
     * Check application digital signature
     *
     * @param appFingerprint AppFingerprint
     * @param callback Results callback(return_code/error_reason)
     */
    public void checkFingerprint(final AppFingerprint appFingerprint, final AuthRespCallback callback) {
        // appFingerprint is read only inside the connected task, so its values are taken once the
        // service is connected, not when this method is called.
        HMSLogh.i(TAG, "Enter checkFingerprint");
        final InnerServiceClientImpl authServiceClient =
            new InnerServiceClientImpl(ApplicationContext.getInstance().getContext());
        authServiceClient.setBindFailedListener(new InnerServiceClient.OnBindFailedListener() {
            @Override
            public void onBindFailed(final InnerConnectResult result) {
                AuthThread.execute(new Runnable() {
                    @Override
                    public void run() {
                        String respJson = ParseJson.buildRespJsonStr(String.valueOf(result.getErrorCode()), null, null);
                        callback.onResult(new AuthResp(respJson));
                    }
                });
            }
        });
        authServiceClient.innerConnect(new InnerServiceClient.ConnectionCallbacks() {
            @Override
            public void onConnected()
            {
                AuthThread.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (authServiceClient.getmInnerService() != null) {
                            // The app ID, sub app ID and package name go through a
                            // fingerprint-specific request builder.
                            String reqJson = ParseJson.buildReqJsonStrForFingerprint("auth.checkFingerprint",
                                appFingerprint.getAppId(), appFingerprint.getSubAppId(), appFingerprint.getPackageName());
                            HMSLogh.i(TAG, "checkFingerprint: " + reqJson);

                            authServiceClient.invoke(reqJson, new InnerServiceCallback() {
                                @Override
                                public void onResult(String data) {
                                    // Shares the authResp field with the other AuthResp
                                    // operations.
                                    authResp = new AuthResp(data);
                                    callback.onResult(authResp);
                                }
                            });
                        }
                        authServiceClient.innerDisConnect();
                    }
                });
            }
        });
    }

    /**
     * local check permission for scope manager process
     * @param requ checkPermission parameters: app_id and permission value(BASE_PROFILE/PROFILE/ID_TOKEN, etc.)
     * @param callback Results callback(error_code)
     */
    private void localCheckPermission(final CheckPermissionRequ requ, final AuthRespCallback callback) {
        // ScopeManager is called directly, with a transaction ID derived from the app ID and
        // "core.connect"; a return of 0 means the permission holds.
        int errorCode = ScopeManager.getInstance().checkPermission(requ.getAppID(), requ.getPermission(),
            requ.getCheckExpiredTimeFlag(), TransactionIdCreater.getId(requ.getAppID(), "core.connect"),
            "auth.checkPermission", "", requ.getAccountIndex());
        // Any non-zero code becomes an AuthResp with that code and a message listing the app ID,
        // permission and expiry flag, and the message is also logged at error level. For example,
        // a return of 5 gives the caller an AuthResp whose code is 5.
        if (errorCode != 0) {
            String errorMsg = "Failed to check the permission, appID: " + requ.getAppID() + ", errorCode: " +
                errorCode + ", permission: " + requ.getPermission() + ", checkExpiredTimeFlag: " +
                requ.getCheckExpiredTimeFlag();
            HMSLogh.e(TAG, errorMsg);
            callback.onResult(new AuthResp(errorCode, errorMsg));
        } else {
            // Success is built directly as code 0 with no message rather than parsed from JSON,
            // and like the failure case it is not stored in authResp.
            callback.onResult(new AuthResp(0, null));
        }
    }

    /**
     * check current process is Scope Manager process
     * @return boolean true is Scope Manager process, false is not
     */
    private boolean isScopeManagerProcess() {
        // When the process name is null or empty, the process cannot be identified and the method
        // answers false, which sends checkPermission down the remote path.
        String processName = ProcessUtil.getProcessName(ApplicationContext.getInstance().getContext());
        if (TextUtils.isEmpty(processName)) {
            Log.i(TAG, "Could not find running process for %d" + android.os.Process.myPid());
            return false;
        } else {
            // equals is called on the core process name, so only an exact, case-sensitive match
            // selects the local path.
            return AppContext.getCoreProcessName().equals(processName);
        }
    }
}
