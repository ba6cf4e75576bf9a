/*
 * Base class for handlers of incoming AIDL requests. A subclass implements onRequest; the caller
 * sets response, clientIdentity and the two flags, then calls execute(String, String). execute
 * runs auth, which takes one of three paths: a core caller, a flag-based check for SDK callers, or
 * validation of an existing session. It then either dispatches to onRequest or sends an error
 * ResponseEntity through response.callJson. Permission checks read a PermissionGuard annotation on
 * the subclass's own onRequest method by reflection and run the AuthChecker it names, and
 * makeParam builds the REQUEST type found in the generic superclass.
 */
package com.huawei.hms.core.common.message;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;

import com.hihonor.hms.bridge.ResponseEntity;
import com.huawei.hms.core.permission.AuthChecker;
import com.huawei.hms.core.permission.PermissionGuard;
import com.huawei.hwid.common.context.ApplicationContext;

import common.sdk.core.auth.check.impl.AppAuthManager;
import common.sdk.core.report.EventReporter;
import common.sdk.core.status.StatusInfo;
import common.sdk.core.support.log.LogUtil;
import common.sdk.core.support.message.entity.IMessageEntity;
import common.sdk.core.support.reflect.TypeUtil;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONException;

public abstract class AIDLRequest<REQUEST extends IMessageEntity> {

    /**
     * Permission checked against the host app id in checkCertFingerprint, and only when the client
     * is a sub-app.
     */
    public static final String PERMISSION_MCP = "com.hihonor.account.supportMCP";
    public static final String TAG = "AIDLRequest";

    /**
     * Application context captured once in the constructor.
     */
    public Context context;
    /**
     * Receives every reply. CallObject.makeRequest assigns it, and execute and authBasedOnAuthFlag
     * dereference it, so it must be set before execute.
     */
    public AIDLResponse response;
    /**
     * Caller identity read by every auth path, so it must be non-null before execute. auth may
     * blank its app ids or give it a new session id.
     */
    public ClientIdentity clientIdentity;

    /**
     * When true, auth needs either a valid existing session or, for SDK callers without one,
     * fingerprint and permission checks that end by creating a session.
     */
    public boolean needAuthFlag;
    /**
     * Read only in authBasedOnAuthFlag when needAuthFlag is false. If this is false, the caller's
     * app ids are blanked instead of verified.
     */
    public boolean isNeedAppId;
    public Parcelable parcelable;

    public AIDLRequest() {
        context = ApplicationContext.getInstance().getContext();
    }

    public abstract void onRequest(REQUEST request);

    public abstract void onRequest(String jsonBody) throws JSONException;

    public Parcelable getParcelable()  {
        return parcelable;
    }

    public void setParcelable(Parcelable parcelable) {
        this.parcelable = parcelable;
    }

    public boolean isNeedAppId() {
        return isNeedAppId;
    }

    public void setNeedAppId(boolean isNeedAppId) {
        this.isNeedAppId = isNeedAppId;
    }

    public boolean isNeedAuthFlag() {
        return needAuthFlag;
    }

    public void setNeedAuthFlag(boolean needAuthFlag) {
        this.needAuthFlag = needAuthFlag;
    }

    /**
     * Typed entry point that goes straight to onRequest and runs no auth, unlike the String
     * overload.
     */
    public final void execute(REQUEST body, String jsonHeader) {
        onRequest(body);
    }

    /**
     * Subclasses may override this to return an intent the client can launch. The default null
     * makes a 907135700 auth result fall through to the ordinary error reply.
     */
    public PendingIntent getResolvePendingIntentForNoNetwork() {
        return null;
    }

    public final void execute(String body, String jsonHeader) {
        // 权限认证
        int error = auth(body, jsonHeader);
        // If auth returns 907135700 and a resolution intent exists, the reply has status code 1
        // with the intent attached, and onRequest is skipped.
        if (error == 907135700) {
            PendingIntent pendingIntent = getResolvePendingIntentForNoNetwork();
            if (pendingIntent != null) {
                ResponseEntity entity = new ResponseEntity("{}", new StatusInfo(1, error, "", ""));
                entity.setPendingIntent(pendingIntent);
                response.callJson(entity);
                return;
            }
        }
        try {
            // Zero or negative means auth passed. A positive code goes back to the client with
            // status code 0 and the body "{}".
            if (error <= 0) {
                onRequest(body);
            } else {
                ResponseEntity entity = new ResponseEntity("{}", new StatusInfo(0, error, "", ""));
                response.callJson(entity);
            }
        } catch (JSONException e) {
            LogUtil.error(TAG, "catch JSONException " + e.getMessage());
            // A JSON failure inside onRequest is answered with status code 1, carrying the auth
            // result, which is 0 or below here, as error code.
            ResponseEntity entity = new ResponseEntity("{}", new StatusInfo(1, error, "", ""));
            response.callJson(entity);
        }
    }

    // core 接口auth
    // sdk 接口auth时，需要校验指纹
    public int auth(String body, String jsonHeader) {
        // When the auth flag is off or there is no session id, core callers always pass (a failed
        // scope fetch is only logged) and SDK callers go to authBasedOnAuthFlag. Otherwise the
        // session is validated and the PermissionGuard on onRequest(String) is checked. Example:
        // needAuthFlag true with empty session id on an SDK caller gives fingerprint, permission,
        // then a new session.
        LogUtil.debug(TAG, "start auth, needAuthFlag: " + needAuthFlag + ", isNeedAppId: " + isNeedAppId);
        if (!needAuthFlag || TextUtils.isEmpty(clientIdentity.getSessionId())) {
            if (clientIdentity.isCore()) { // core的API，当前直接通过
                int errorCode = AppAuthManager.getInstance().fetchScopes(
                        clientIdentity.getHostAppId(), false, clientIdentity.getTransactionId(),
                        clientIdentity.getUri(), clientIdentity.getPackageName());
                if (errorCode != 0) {
                    LogUtil.info(TAG, "get scope of HMSCore fail");
                }
                return 0;
            } else {
                // sdk 接口按鉴权标志进行鉴权
                return authBasedOnAuthFlag(jsonHeader);
            }
        }
        // Reached only when needAuthFlag is set and a session id is already present.
        int errorCode = checkSession();
        if (errorCode != 0) {
            return errorCode;
        }
        return checkPermission(jsonHeader);
    }

    /**
     * Returns 0 if SessionManager accepts the identity's session, otherwise 907135006.
     */
    public int checkSession() {
        if (SessionManager.getInstance().checkSession(clientIdentity)) {
            return 0;
        }
        return 907135006;
    }

    public int checkPermission(String api) {
        Method m = null;
        try {
            // getDeclaredMethod looks only at the concrete class's own declaration, not at one
            // inherited from an intermediate superclass.
            m = this.getClass().getDeclaredMethod("onRequest", String.class);
        } catch (NoSuchMethodException e) {
            LogUtil.error(TAG, "checkPermission NoSuchMethodException");
        }
        return doCheck(m, api);
    }

    public int checkPermission(REQUEST param, String api) {
        Method m = null;
        try {
            // Looks up the overload that takes the runtime class of param. If the concrete class
            // declares no such method, the result is 907135001.
            m = this.getClass().getDeclaredMethod("onRequest", param.getClass());
        } catch (NoSuchMethodException e) {
            LogUtil.error(TAG, "checkPermission NoSuchMethodException", e);
            return 907135001;
        }
        return doCheck(m, api);
    }

    private int doCheck(Method method, String api) {
        int checkResult = 0;
        try {
            // A method without PermissionGuard passes with 0. Otherwise a fresh instance of the
            // annotation's AuthChecker class decides, given the identity, the annotated permission
            // string and api.
            if (method.isAnnotationPresent(PermissionGuard.class)) {
                PermissionGuard cardCoverPermission = method.getAnnotation(PermissionGuard.class);
                String permission = cardCoverPermission.value();
                AuthChecker checker;
                checker = (AuthChecker) cardCoverPermission.authChecker().newInstance();
                checkResult = checker.doAuth(clientIdentity, permission, api);
            }
        } catch (Throwable e) {
            // Any failure while creating or running the checker is logged, reported through
            // EventReporter and mapped to 907135001.
            LogUtil.debug(TAG, "Exception when instancing or executing AuthChecker, exception: " + e);
            String appId = clientIdentity == null ? "" : clientIdentity.getAppID();
            EventReporter.getInstance().reportException(907135001, appId,
                    clientIdentity.getTransactionId(), 10004, TAG,
                    "Exception when instancing or executing AuthChecker, exception: " + e);
            checkResult = 907135001;
        }
        return checkResult;
    }


    public REQUEST makeParam() {
        // Builds an empty REQUEST through its no-arg constructor, or returns null if that fails.
        Class<REQUEST> paramClass = getParamType();
        String className = null;
        try {
            className = paramClass.getName();
            return paramClass.newInstance();
        } catch (Exception e) {
            LogUtil.debug(TAG, "Exception when creating Request-Parameter instance.", e);
            LogUtil.error(TAG, "Exception when creating Request-Parameter instance, ClassName: " + className);
            return null;
        }
    }

    private Class<REQUEST> getParamType() {
        // Walks up from the concrete class until a superclass is declared with type arguments,
        // then takes its first argument. Example: Foo extends AIDLRequest<Bar> gives Bar, and a
        // subclass of Foo moves up to Foo's generic superclass.
        Class<?> clazz = this.getClass();
        Type type = clazz.getGenericSuperclass();
        while (!(type instanceof ParameterizedType)) {
            clazz = clazz.getSuperclass();
            type = clazz.getGenericSuperclass();
        }
        @SuppressWarnings("unchecked")
        Class<REQUEST> paramType = (Class<REQUEST>)TypeUtil.getRawClass(((ParameterizedType)type).getActualTypeArguments()[0]);
        return paramType;
    }

    private int authBasedOnAuthFlag(String api) {
        // SDK-caller path from auth, reached when there is no session id or needAuthFlag is false.
        int result = 0;
        if (needAuthFlag) {
            // 需要鉴权的接口，先校验指纹和权限，再创建会话
            result = checkCertFingerprint();
            if (result != 0) {
                LogUtil.info(TAG, "Need auth and failed to check fingerprint, errorCode: " + result);
                return result;
            }
            result = checkPermission(api);
            if (result != 0) {
                LogUtil.info(TAG, "Need auth and failed to check permission, errorCode: " + result);
                return result;
            }
            Session session = SessionManager.getInstance().createSession(clientIdentity);
            clientIdentity.setSessionId(session.getSessionId());
            response.setSessionId(session.getSessionId());
            return result;
        } else {
            // An api not found in MessageCenter passes with 0 and no checks.
            if (MessageCenter.getInstance().containsKey(api)) {
                // With no host app id there is nothing to verify, so the call passes as it is.
                if (TextUtils.isEmpty(clientIdentity.getHostAppId())) {
                    return result;
                }
                if (!isNeedAppId) {
                    // App id not wanted: both ids are blanked so the handler sees empty ids, and
                    // the call passes.
                    clientIdentity.setAppID("");
                    clientIdentity.setHostAppId("");
                    return result;
                }
                result = checkCertFingerprint();
                if (result != 0) {
                    // 对于部分接口，不需要鉴权，但会校验appId信息，因此，如果针对这一类接口，信息校验失败后，不抛出异常信息
                    clientIdentity.setAppID("");
                    clientIdentity.setHostAppId("");
                    return 0;
                }
                return result;
            }
        }
        return result;
    }

    public int checkCertFingerprint() {
        // 校验证书指纹
        int verify = AppAuthManager.getInstance().checkFingerprint(clientIdentity.getHostAppId(), clientIdentity.getPackageName(),
                clientIdentity.getTransactionId(), clientIdentity.getUri());
        if (verify != 0) {
            LogUtil.error(TAG, "Failed to check fingerprint, errorCode: " + verify);
            return verify;
        }

        // 鉴定 MCP 权限，并获取 scopes
        if (clientIdentity.isSubApp()) {
            int errorCode = AppAuthManager.getInstance().checkPermission(clientIdentity.getHostAppId(), PERMISSION_MCP,
                    clientIdentity.getTransactionId(), clientIdentity.getUri(), clientIdentity.getPackageName());
            if (errorCode != 0) {
                LogUtil.error(TAG, "Failed to check permission, errorCode: " + errorCode);
                return errorCode;
            }
            int result = AppAuthManager.getInstance().fetchScopes(
                    clientIdentity.getAppID(), true,
                    clientIdentity.getTransactionId(), clientIdentity.getUri(), clientIdentity.getPackageName());
            if (result != 0) {
                LogUtil.error(TAG, "Failed to get sub-app scopes, errorCode: " + result);
                return result;
            }
        }
        return 0;
    }
}
