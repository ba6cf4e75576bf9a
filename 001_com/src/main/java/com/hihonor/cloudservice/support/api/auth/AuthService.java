/*
 * Runs account authorization requests (fingerprint check, permission check, clearing, gateway
 * scope lookup, auth-info query and update, permission query) and reports each result to a
 * caller-supplied AuthRespCallback. The constructor checks once whether the code runs in the scope
 * manager process; only checkPermission uses that flag, and when it is set the check runs directly
 * in ScopeManager without any binding. Every other path builds a new InnerServiceClientImpl,
 * registers a bind-failure listener, then connects. On connect, work moves to AuthThread, a JSON
 * request is built with ParseJson and sent through invoke, and the client is disconnected. Results
 * are wrapped in the response type for that operation and kept in instance fields before the
 * callback receives them.
 */
package com.hihonor.cloudservice.support.api.auth;

import android.content.Context;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.hihonor.cloudservice.auth.message.AuthRespCallback;
import com.hihonor.cloudservice.auth.scope.action.ScopeManager;
import com.hihonor.cloudservice.core.InnerConnectResult;
import com.hihonor.cloudservice.core.client.InnerServiceClientImpl;
import com.hihonor.cloudservice.core.common.message.InnerServiceCallback;
import com.hihonor.cloudservice.core.common.message.InnerServiceClient.ConnectionCallbacks;
import com.hihonor.cloudservice.core.common.message.InnerServiceClient.OnBindFailedListener;
import com.hihonor.cloudservice.core.common.message.ParseJson;
import com.hihonor.cloudservice.core.common.message.TransactionIdCreater;
import com.hihonor.cloudservice.hutils.ProcessUtil;
import com.hihonor.cloudservice.support.api.entity.auths.AppFingerprint;
import com.hihonor.cloudservice.support.api.entity.auths.AuthResp;
import com.hihonor.cloudservice.support.api.entity.auths.CheckPermissionRequ;
import com.hihonor.cloudservice.support.api.entity.auths.ClearAuthRequ;
import com.hihonor.cloudservice.support.api.entity.auths.QueryAuthResp;
import com.hihonor.cloudservice.support.api.entity.auths.QueryPermissionResp;
import com.hihonor.cloudservice.support.api.entity.auths.UpdateAuthRequ;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * Auth operations, run through the inner service or locally in the scope manager process.
 */
public final class AuthService {
    private static final String TAG = "AuthService";

    /**
     * Holds the last AuthResp parsed from an inner-service reply by checkFingerprint, remote
     * checkPermission, clearAuthInfo, getScopeFromGW or updateAuthInfo; every such reply on this
     * instance overwrites it before the callback runs.
     */
    AuthResp authResp;

    /**
     * Written only by the four-argument queryAuthInfo when the inner service replies; bind-failure
     * responses are handed to the callback without being stored here.
     */
    QueryAuthResp queryAuthResp;

    /**
     * Written only by queryPermission when the inner service replies, in the same way as the other
     * result fields.
     */
    QueryPermissionResp queryPermissionResp;

    /**
     * Fixed at construction; a value of true makes checkPermission skip the cross-process call and
     * ask ScopeManager directly.
     */
    private boolean isLocal = false;

    /**
     * The process lookup happens once per instance, so a service object keeps the mode it was
     * created with for its whole life.
     */
    public AuthService() {
        this.isLocal = isScopeManagerProcess();
    }

    /**
     * Gets the current process name from the application context and compares it with the scope
     * manager process name; an empty or null name yields false, which sends checkPermission down
     * the remote path.
     */
    private boolean isScopeManagerProcess() {
        Context context = ApplicationContext.getInstance().getContext();
        final String SCOPE_MANAGER_PROCESS = "com.hihonor.id:core";
        String processName = ProcessUtil.getProcessName(context);
        if (TextUtils.isEmpty(processName)) {
            Log.i(TAG, "Could not find running process for %d" + Process.myPid());
            return false;
        }
        // Exact string match, so a process whose name only shares a prefix with the constant, such
        // as the main process of the same package, counts as not local.
        return processName.equals(SCOPE_MANAGER_PROCESS);
    }

    /**
     * Local path for checkPermission: asks ScopeManager synchronously and calls the callback on
     * the caller's own thread, with no binding and no AuthThread hop.
     */
    private void localCheckPermission(CheckPermissionRequ checkPermissionRequ,
            final AuthRespCallback callback) {
        // The transaction id comes from the app id and "core.connect", and the api name passed is
        // the same "auth.checkPermission" the remote request uses; an error code of 0 means the
        // permission check passed.
        int errorCode = ScopeManager.getInstance().checkPermission(checkPermissionRequ.getAppID(),
                checkPermissionRequ.getPermission(),
                checkPermissionRequ.getCheckExpiredTimeFlag(),
                TransactionIdCreater.getId(checkPermissionRequ.getAppID(), "core.connect"),
                "auth.checkPermission", "", checkPermissionRequ.getAccountIndex());
        // A nonzero code is passed on unchanged, together with a message naming the app id, code,
        // permission and expiry flag; for example, code 5 produces AuthResp(5, "Failed to check
        // the permission, appID: ..., errorCode: 5, ...").
        if (errorCode != 0) {
            String apiName = "Failed to check the permission, appID: "
                    + checkPermissionRequ.getAppID() + ", errorCode: " + errorCode + ", permission: "
                    + checkPermissionRequ.getPermission() + ", checkExpiredTimeFlag: "
                    + checkPermissionRequ.getCheckExpiredTimeFlag();
            LogX.e(TAG, apiName, true);
            callback.onResult(new AuthResp(errorCode, apiName));
        } else {
            // Success is reported as code 0 with a null message rather than a parsed JSON reply.
            callback.onResult(new AuthResp(0, null));
        }
    }

    /**
     * Checks whether the apk fingerprint is valid.
     *
     * @param appFingerprint The fingerprint of the application.
     * @param callback Thread pool callback.
     */
    public void checkFingerprint(final AppFingerprint appFingerprint,
            final AuthRespCallback callback) {

        LogX.i(TAG, "Enter checkFingerprint", true);
        // A new client is created for each call and dropped after the call's own disconnect, so
        // separate calls never share a connection.
        final InnerServiceClientImpl impl = new InnerServiceClientImpl(
                ApplicationContext.getInstance().getContext());
        // The failure listener is registered before innerConnect starts, so it is already in place
        // while the connection attempt runs.
        impl.setBindFailedListener(new OnBindFailedListener() {
            @Override
            public void onBindFailed(final InnerConnectResult result) {
                AuthThread.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Turns the bind error code into a response JSON whose only set field is
                        // the code (the other two are null) and wraps it in AuthResp, the same
                        // type the success path delivers.
                        String json = ParseJson
                                .buildRespJsonStr(String.valueOf(result.getErrorCode()), null,
                                        null);
                        callback.onResult(new AuthResp(json));
                    }
                });
            }
        });
        impl.innerConnect(new ConnectionCallbacks() {
            @Override
            public void onConnected() {
                // Request building and invoke run on AuthThread rather than in the connection
                // callback.
                AuthThread.execute(new Runnable() {
                    @Override
                    public void run() {
                        // When the client has no inner service, no request is sent and this path
                        // never calls the callback; the disconnect below still runs.
                        if (impl.getmInnerService() != null) {
                            String checkFingerprint = "auth.checkFingerprint";
                            // The fingerprint request carries the api name, app id, sub-app id and
                            // package name taken from the AppFingerprint.
                            String jsonRequest = ParseJson
                                    .buildReqJsonStrForFingerprint(checkFingerprint,
                                            appFingerprint.getAppId(), appFingerprint.getSubAppId(),
                                            appFingerprint.getPackageName());
                            LogX.i(TAG, "checkFingerprint: " + jsonRequest, true);
                            impl.invoke(jsonRequest, new InnerServiceCallback() {
                                @Override
                                public void onResult(String result) {
                                    // The reply string is parsed into AuthResp and stored in the
                                    // shared field, and then the same object goes to the caller.
                                    authResp = new AuthResp(result);
                                    callback.onResult(authResp);
                                }
                            });
                        }
                        // Called once invoke returns, whether or not a request was sent, so each
                        // connection made by this method is released in the same task.
                        impl.innerDisConnect();
                    }
                });
            }
        });
    }

    /**
     * Check whether the client app's authorization is valid.
     *
     * @param checkPermissionRequ The request to CheckPermission.
     * @param callback Thread pool callback.
     */
    public void checkPermission(final CheckPermissionRequ checkPermissionRequ,
            final AuthRespCallback callback) {
        // Logs the app id before the local/remote decision, so both paths leave the same entry
        // line.
        LogX.i(TAG, "Enter checkPermission, appId: " + checkPermissionRequ.getAppID(), true);
        // 如果当前处于scopemanager进程,则不进行跨进程调用
        if (isLocal) {
            LogX.i(TAG, "in scope manager process, local check permission", true);
            // The return stops the method from binding to the inner service when the check can be
            // done in-process.
            localCheckPermission(checkPermissionRequ, callback);
            return;
        }

        final InnerServiceClientImpl impl = new InnerServiceClientImpl(
                ApplicationContext.getInstance().getContext());
        impl.setBindFailedListener(new OnBindFailedListener() {
            @Override
            public void onBindFailed(final InnerConnectResult result) {
                AuthThread.execute(new Runnable() {
                    @Override
                    public void run() {
                        String json = ParseJson
                                .buildRespJsonStr(String.valueOf(result.getErrorCode()), null,
                                        null);
                        callback.onResult(new AuthResp(json));
                    }
                });
            }
        });
        impl.innerConnect(new ConnectionCallbacks() {
            @Override
            public void onConnected() {
                AuthThread.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (impl.getmInnerService() != null) {
                            String checkPermissionApiName = "auth.checkPermission";
                            // Unlike the fingerprint request, this one carries the permission, the
                            // expiry-check flag and the account index, matching the arguments of
                            // the local ScopeManager call.
                            String jsonRequest = ParseJson
                                    .buildCheckPermissionReqJsonStr(checkPermissionApiName,
                                            checkPermissionRequ.getAppID(),
                                            checkPermissionRequ.getPermission(),
                                            checkPermissionRequ.getCheckExpiredTimeFlag(),
                                            checkPermissionRequ.getAccountIndex());
                            // Logged at debug level, whereas the fingerprint and clear requests
                            // are logged at info level.
                            LogX.d(TAG, "checkPermission: " + jsonRequest, true);
                            impl.invoke(jsonRequest, new InnerServiceCallback() {
                                @Override
                                public void onResult(String result) {
                                    authResp = new AuthResp(result);
                                    callback.onResult(authResp);
                                }
                            });
                        }
                        impl.innerDisConnect();
                    }
                });
            }
        });
    }

    /**
     * Remove currently login user's authcode or the authorization information
     * based on the input of type and appId.
     *
     * @param clearAuthRequ The request to ClearAuth.
     * @param callback Thread pool callback.
     */
    public void clearAuthInfo(final ClearAuthRequ clearAuthRequ, final AuthRespCallback callback) {
        LogX.i(TAG, "Enter clearAuthInfo", true);
        final InnerServiceClientImpl impl = new InnerServiceClientImpl(
                ApplicationContext.getInstance().getContext());
        impl.setBindFailedListener(new OnBindFailedListener() {
            @Override
            public void onBindFailed(final InnerConnectResult result) {
                AuthThread.execute(new Runnable() {
                    @Override
                    public void run() {
                        String json = ParseJson
                                .buildRespJsonStr(String.valueOf(result.getErrorCode()), null,
                                        null);
                        callback.onResult(new AuthResp(json));
                    }
                });
            }
        });
        impl.innerConnect(new ConnectionCallbacks() {
            @Override
            public void onConnected() {
                AuthThread.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (impl.getmInnerService() != null) {
                            String clearAuthInfo = "auth.clearAuthInfo";
                            // The request sends the app id, the numeric type converted to a string
                            // (type 1 becomes "1") and the account index, and leaves the other
                            // slots null.
                            String jsonRequest = ParseJson
                                    .buildReqJsonStr(clearAuthInfo, clearAuthRequ.getAppID(), null,
                                            String.valueOf(clearAuthRequ.getType()), null,
                                            clearAuthRequ.getAccountIndex());
                            LogX.i(TAG, "clearAuthInfo: " + jsonRequest, true);
                            impl.invoke(jsonRequest, new InnerServiceCallback() {
                                @Override
                                public void onResult(String result) {
                                    authResp = new AuthResp(result);
                                    callback.onResult(authResp);
                                }
                            });
                        }
                        impl.innerDisConnect();
                    }
                });
            }
        });
    }

    /**
     * 直接获取GetWay中的权限列表。
     *
     * @param appId The appId of the application.
     * @param callback Thread pool callback.
     */
    public void getScopeFromGW(final String appId, final AuthRespCallback callback) {
        LogX.i(TAG, "Enter getScopeFromGW of appId: " + appId, true);
        final InnerServiceClientImpl impl = new InnerServiceClientImpl(
                ApplicationContext.getInstance().getContext());
        impl.setBindFailedListener(new OnBindFailedListener() {
            @Override
            public void onBindFailed(final InnerConnectResult result) {
                AuthThread.execute(new Runnable() {
                    @Override
                    public void run() {
                        String json = ParseJson
                                .buildRespJsonStr(String.valueOf(result.getErrorCode()), null,
                                        null);
                        callback.onResult(new AuthResp(json));
                    }
                });
            }
        });
        impl.innerConnect(new ConnectionCallbacks() {
            @Override
            public void onConnected() {
                AuthThread.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (impl.getmInnerService() != null) {
                            String getScopeFromGW = "auth.getScopeFromGW";
                            // Only the api name and app id are filled; every other slot, the
                            // account index included, is null.
                            String jsonRequest = ParseJson
                                    .buildReqJsonStr(getScopeFromGW, appId, null, null, null, null);
                            LogX.d(TAG, "getScopeFromGW: " + jsonRequest, true);
                            impl.invoke(jsonRequest, new InnerServiceCallback() {
                                @Override
                                public void onResult(String result) {
                                    authResp = new AuthResp(result);
                                    callback.onResult(authResp);
                                }
                            });
                        }
                        impl.innerDisConnect();
                    }
                });
            }
        });
    }

    /**
     * Get the authorized scope list of certain app for current user.
     *
     * @param appId The appId of the application.
     * @param callback Thread pool callback.
     */
    public void queryAuthInfo(final String appId, final AuthRespCallback callback) {
        // Goes through the three-argument overload with applied set to false, which in turn passes
        // a null account index, so the four-argument method logs its own entry line a second time.
        LogX.i(TAG, "Enter queryAuthInfo", true);
        queryAuthInfo(appId, callback, false);
    }

    /**
     * Query app's permission Info whether it is applied by this service.
     *
     * @param appId The appId of the application.
     * @param callback Thread pool callback.
     */
    public void queryPermission(final String appId, final AuthRespCallback callback) {
        // Note the full-width comma in the log text; it is part of the message as written.
        LogX.i(TAG, "Enter queryPermission， appId: " + appId, true);
        final InnerServiceClientImpl impl = new InnerServiceClientImpl(
                ApplicationContext.getInstance().getContext());
        impl.setBindFailedListener(new OnBindFailedListener() {
            @Override
            public void onBindFailed(final InnerConnectResult result) {
                AuthThread.execute(new Runnable() {
                    @Override
                    public void run() {
                        String json = ParseJson
                                .buildRespJsonStr(String.valueOf(result.getErrorCode()), null,
                                        null);
                        // Bind failures here produce a QueryPermissionResp, not an AuthResp, so
                        // the callback gets the same response type on both the failure and the
                        // success path.
                        callback.onResult(new QueryPermissionResp(json));
                    }
                });
            }
        });
        impl.innerConnect(new ConnectionCallbacks() {
            @Override
            public void onConnected() {
                AuthThread.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (impl.getmInnerService() != null) {
                            String queryPermission = "auth.queryPermission";
                            // Uses a dedicated request builder that takes only the api name and
                            // app id.
                            String jsonRequest = ParseJson
                                    .buildQueryPermissionReqJsonStr(queryPermission, appId);
                            LogX.i(TAG, "queryPermission: " + jsonRequest, true);
                            impl.invoke(jsonRequest, new InnerServiceCallback() {
                                @Override
                                public void onResult(String result) {
                                    queryPermissionResp = new QueryPermissionResp(result);
                                    callback.onResult(queryPermissionResp);
                                }
                            });
                        }
                        impl.innerDisConnect();
                    }
                });
            }
        });
    }

    /**
     * Update auth info.
     *
     * @param updateAuthRequ The request to UpdateAuth.
     * @param callback Thread pool callback.
     */
    public void updateAuthInfo(final UpdateAuthRequ updateAuthRequ,
            final AuthRespCallback callback) {
        // Reads the auth info on the caller's thread before connecting, so the request and its
        // auth info must be non-null; only the app id and account index are logged.
        LogX.i(TAG, "Enter updateAuthInfo, appID: " + updateAuthRequ.getAuthInfo().getAppID()
                + ", accountIndex: " + updateAuthRequ.getAuthInfo().getAccountIndex(), true);
        final InnerServiceClientImpl impl = new InnerServiceClientImpl(
                ApplicationContext.getInstance().getContext());
        impl.setBindFailedListener(new OnBindFailedListener() {
            @Override
            public void onBindFailed(final InnerConnectResult result) {
                AuthThread.execute(new Runnable() {
                    @Override
                    public void run() {
                        String json = ParseJson
                                .buildRespJsonStr(String.valueOf(result.getErrorCode()), null,
                                        null);
                        callback.onResult(new AuthResp(json));
                    }
                });
            }
        });
        impl.innerConnect(new ConnectionCallbacks() {
            @Override
            public void onConnected() {
                AuthThread.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (impl.getmInnerService() != null) {
                            String updateAuthorization = "auth.updateAuthorization";
                            // Serializes every field of the auth info, including client secret,
                            // tokens, id token and authorization code, into one JSON string that
                            // becomes part of the request.
                            String authInfoJson = ParseJson
                                    .buildAppAuthInfo(updateAuthRequ.getAuthInfo().getAppID(),
                                            updateAuthRequ.getAuthInfo().getClientID(),
                                            updateAuthRequ.getAuthInfo().getClientSecret(),
                                            updateAuthRequ.getAuthInfo().getExpiredTime(),
                                            updateAuthRequ.getAuthInfo().getAccessToken(),
                                            updateAuthRequ.getAuthInfo().getRefreshToken(),
                                            updateAuthRequ.getAuthInfo().getOpenID(),
                                            updateAuthRequ.getAuthInfo().getScopeList(),
                                            updateAuthRequ.getAuthInfo().getUnionID(),
                                            updateAuthRequ.getAuthInfo().getVenderCode(),
                                            updateAuthRequ.getAuthInfo().getIdToken(),
                                            updateAuthRequ.getAuthInfo().getIdTokenExpiredTime(),
                                            updateAuthRequ.getAuthInfo().getAccountIndex(),
                                            updateAuthRequ.getAuthInfo().getAuthorizationCode());

                            // The auth-info JSON goes in the fifth slot with app id and other
                            // fields null, and the account index appears twice, inside the auth
                            // info and again at request level.
                            String jsonRequest = ParseJson
                                    .buildReqJsonStr(updateAuthorization, null, null, null,
                                            authInfoJson,
                                            updateAuthRequ.getAuthInfo().getAccountIndex());
                            // The request carries the client secret and tokens, so only the api name is logged
                            LogX.d(TAG, "updateAuthInfo: " + updateAuthorization, true);
                            impl.invoke(jsonRequest, new InnerServiceCallback() {
                                @Override
                                public void onResult(String result) {
                                    authResp = new AuthResp(result);
                                    callback.onResult(authResp);
                                }
                            });
                        }
                        impl.innerDisConnect();
                    }
                });
            }
        });
    }

    /**
     * Get the authorized information or the authorized scope list of certain app for current
     * user.
     *
     * @param appId The appId of the application.
     * @param callback Thread pool callback.
     * @param applied Passed on as the applied flag of the request.
     */
    public void queryAuthInfo(final String appId, final AuthRespCallback callback,
            final boolean applied) {
        // Passes a null account index, leaving the account choice to the request builder or the
        // inner service.
        queryAuthInfo(appId, callback, applied, null);
    }

    /**
     * Fetches auth info for one app on the inner service; applied and accountIndex go into the
     * request unchanged, and the reply or bind failure arrives as a QueryAuthResp.
     */
    public void queryAuthInfo(final String appId, final AuthRespCallback callback,
            final boolean applied, final String accountIndex) {
        LogX.i(TAG, "Enter queryAuthInfo", true);
        final InnerServiceClientImpl impl = new InnerServiceClientImpl(
                ApplicationContext.getInstance().getContext());
        impl.setBindFailedListener(new OnBindFailedListener() {
            @Override
            public void onBindFailed(final InnerConnectResult result) {
                AuthThread.execute(new Runnable() {
                    @Override
                    public void run() {
                        String json = ParseJson
                                .buildRespJsonStr(String.valueOf(result.getErrorCode()), null,
                                        null);
                        // Bind failures are wrapped in QueryAuthResp so callers of every
                        // queryAuthInfo overload can expect one response type.
                        callback.onResult(new QueryAuthResp(json));
                    }
                });
            }
        });
        impl.innerConnect(new ConnectionCallbacks() {
            @Override
            public void onConnected() {
                AuthThread.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (impl.getmInnerService() != null) {
                            String getAuthInfo = "auth.getAuthInfo";
                            // The api name sent is "auth.getAuthInfo", not the method's own name;
                            // applied and the possibly null account index are passed on as given.
                            String jsonRequest = ParseJson
                                    .buildAuthReqJsonStr(getAuthInfo, appId, applied, accountIndex);
                            LogX.i(TAG, "queryAuthInfo: " + jsonRequest, true);
                            impl.invoke(jsonRequest, new InnerServiceCallback() {
                                @Override
                                public void onResult(String result) {
                                    // Only the reply from the inner service is stored in
                                    // queryAuthResp; the object delivered to the callback is the
                                    // same one.
                                    queryAuthResp = new QueryAuthResp(result);
                                    callback.onResult(queryAuthResp);
                                }
                            });
                        }
                        // Disconnects after invoke returns, matching the other remote methods,
                        // including when no inner service was present and no callback was made.
                        impl.innerDisConnect();
                    }
                });
            }
        });
    }
}
