/*
 * Serves as the base for request handlers, putting authentication in front of the subclass
 * onRequest methods. Both execute methods call auth first, which picks one of three paths: a
 * session check for an identity that already has a session, a scope fetch for the core client, or
 * authBasedOnAuthFlag. Permission comes from a PermissionGuard annotation on the subclass's own
 * onRequest, found by reflection and checked by the AuthChecker it names. Callers must set
 * clientIdentity and response before execute, because auth and the failure replies use both.
 * needAuthFlag and isNeedAppId choose the auth path, and getParamType finds the request entity
 * class from the subclass's generic superclass so that makeParam can create it.
 */
package com.hihonor.cloudservice.core.common.message;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;

import com.hihonor.cloudservice.auth.scope.action.ScopeManager;
import com.hihonor.cloudservice.bridge.ResponseEntity;
import com.hihonor.cloudservice.bridge.StatusInfo;
import com.hihonor.cloudservice.core.permission.AuthChecker;
import com.hihonor.cloudservice.core.permission.PermissionGuard;
import com.hihonor.cloudservice.support.api.transports.IMessageEntity;
import com.hihonor.cloudservice.support.gentyrefs.GenericTypeReflector;
import com.hihonor.cloudservice.tracker.TrackerHandler;
import com.hihonor.cloudservice.tracker.impl.builder.BaseBuilder;
import com.hihonor.cloudservice.tracker.impl.builder.ErrorMaintenanceBuilder;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.util.log.LogX;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base class of AIDL requests. Subclasses implement the onRequest methods to handle the request.
 *
 */
public abstract class AIDLRequest<REQUEST extends IMessageEntity> {
    /**
     * Checked against the host app, and only for sub-app callers, in checkCertFingerprint.
     */
    private static final String PERMISSION_MCP = "com.hihonor.account.supportMCP";

    private static final String TAG = "AIDLRequest";

    /**
     * The application context.
     */
    public Context context;

    /**
     * The client identity.
     */
    public ClientIdentity clientIdentity;

    /**
     * The response.
     */
    public AIDLResponse response;

    private Parcelable parcelable;

    /**
     * When true, auth runs the fingerprint and permission checks and opens a session. Once a
     * session id exists, later calls go through checkSession instead.
     */
    private boolean needAuthFlag;

    /**
     * Read only when needAuthFlag is false and MessageCenter knows the URL. If false, the
     * identity's app ids are blanked and the fingerprint check is skipped.
     */
    private boolean isNeedAppId;

    /**
     * Constructor
     */
    public AIDLRequest() {
        // The context is taken once, at construction, from the shared ApplicationContext.
        this.context = ApplicationContext.getInstance().getContext();
    }

    /**
     * Get the parcelable.
     *
     * @return Parcelable
     */
    public Parcelable getParcelable() {
        return this.parcelable;
    }

    /**
     * Set the parcelable.
     *
     * @param parcelable Parcelable
     */
    public void setParcelable(Parcelable parcelable) {
        this.parcelable = parcelable;
    }

    public boolean isNeedAppId() {
        return isNeedAppId;
    }

    public void setNeedAppId(boolean needAppId) {
        isNeedAppId = needAppId;
    }

    public boolean isNeedAuthFlag() {
        return needAuthFlag;
    }

    /**
     * Set need auth flag.
     *
     * @param needAuthFlag if true need auth
     */
    public void setNeedAuthFlag(boolean needAuthFlag) {
        this.needAuthFlag = needAuthFlag;
    }

    /**
     * Resolve pending intent if necessary.
     *
     * @return null if KPMS does not need to resolve.
     */
    public PendingIntent getResolvePendingIntentForNoNetwork() {
        // Subclasses may override this. execute(String, String) sends the intent with the status
        // only when auth returns 907135700 and this is not null.
        return null;
    }

    /**
     * Check authority
     *
     * @param uri URI
     * @return O success, not 0 error code
     */
    public int checkPermission(String uri) {
        Method method = null;
        try {
            // getDeclaredMethod searches only the runtime class, not its superclasses. When the
            // method is missing, method stays null, and the call on it in doCheck throws;
            // doCheck's catch turns that into 907135001 and an error track.
            method = getClass().getDeclaredMethod("onRequest", String.class);

        } catch (NoSuchMethodException noSuchEx) {
            LogX.e(TAG, "checkPermission NoSuchMethodException", true);
        }
        return doCheck(method, uri);
    }

    /**
     * check inner cert finger print
     *
     * @return O success, non O fail
     */
    public int checkCertFingerprint() {
        // Three checks run in order and the first nonzero code is returned: the caller's
        // fingerprint, then, for sub-apps only, the host app's MCP permission and the sub-app's
        // own scope.
        int errorCode = ScopeManager.getInstance()
                .checkCertFingerprint(clientIdentity.getHostAppId(), clientIdentity.getPackageName(),
                        clientIdentity.getTransactionId(), clientIdentity.getUri());
        if (errorCode != 0) {
            LogX.e(TAG, "Failed to check fingerprint, errorCode: " + errorCode, true);
            return errorCode;
        }

        if (clientIdentity.isSubApp()) {
            errorCode = ScopeManager.getInstance()
                    .checkPermission(clientIdentity.getHostAppId(), PERMISSION_MCP,
                            clientIdentity.getTransactionId(), clientIdentity.getUri(), clientIdentity.getPackageName());
            if (errorCode != 0) {
                LogX.e(TAG, "Failed to check permission, errorCode: " + errorCode, true);
                return errorCode;
            }

            // The scope is fetched for the sub-app's own app id, while the permission check above
            // used the host app id.
            errorCode = ScopeManager.getInstance()
                    .getScope(clientIdentity.getAppID(), true,
                            clientIdentity.getTransactionId(), clientIdentity.getUri(), clientIdentity.getPackageName());
            if (errorCode != 0) {
                LogX.e(TAG, "Failed to get sub-app scopes, errorCode: " + errorCode, true);
                return errorCode;
            }
        }
        return 0;
    }

    /**
     * Check authority
     *
     * @param request REQUEST
     * @param url URL
     * @return O success, not O error code
     */
    public int checkPermission(REQUEST request, String url) {
        Method method = null;
        try {
            // The lookup uses the exact runtime class of request. A missing method returns
            // 907135001 directly, without the error track that doCheck records.
            method = getClass().getDeclaredMethod("onRequest", request.getClass());
        } catch (NoSuchMethodException noSuchMethodException) {
            LogX.e(TAG, "checkPermission NoSuchMethodException:" + noSuchMethodException.getMessage(), true);
            return 907135001;
        }
        return doCheck(method, url);
    }

    /**
     * Each branch returns a code. Only the needAuthFlag branch can fail, and it opens a session
     * once both checks pass.
     */
    private int authBasedOnAuthFlag(String url) {
        int errorCode;
        if (needAuthFlag) {
            errorCode = checkCertFingerprint();
            if (errorCode != 0) {
                LogX.i(TAG, "Need auth and failed to check fingerprint, errorCode: " + errorCode, true);
                return errorCode;
            }
            errorCode = checkPermission(url);
            if (errorCode != 0) {
                LogX.i(TAG, "Need auth and failed to check permission, errorCode: " + errorCode, true);
                return errorCode;
            }
            // Authorized: open a session so later calls only need a session check
            Session session = SessionManager.getInstance().createSession(clientIdentity);
            // The new session id is kept on the identity and also sent back through the response.
            clientIdentity.setSessionId(session.getSessionId());
            response.setSessionId(session.getSessionId());
        } else if (MessageCenter.getInstance().containsKey(url)) {
            if (TextUtils.isEmpty(clientIdentity.getHostAppId())) {
                return 0;
            }

            if (!isNeedAppId) {
                clientIdentity.setAppID("");
                clientIdentity.setHostAppId("");
                return 0;
            }
            errorCode = checkCertFingerprint();
            if (errorCode != 0) {
                clientIdentity.setAppID("");
                clientIdentity.setHostAppId("");
                return 0;
            }
        } else {
            // A URL that MessageCenter does not know, with needAuthFlag false, passes without any
            // check.
            errorCode = 0;
        }
        return errorCode;
    }

    /**
     * Auth.
     *
     * @param url URL
     * @param apiName API
     * @return O success, not O error code
     */
    public int auth(String url, String apiName) {
        LogX.d(TAG, "start auth, needAuthFlag: " + needAuthFlag + ", isNeedAppId: " + isNeedAppId, true);

        // This path needs both the flag and a non-empty session id. A valid session is still
        // followed by the annotation-based permission check.
        if (needAuthFlag && !TextUtils.isEmpty(clientIdentity.getSessionId())) {
            int errorCode = checkSession();
            if (errorCode != 0) {
                return errorCode;
            }

            return checkPermission(apiName);
        }

        // Core clients always pass, because a failed scope fetch is only logged.
        if (clientIdentity.isCore()) {
            int errorCode = ScopeManager.getInstance()
                    .getScope(clientIdentity.getHostAppId(), false, clientIdentity.getTransactionId(),
                            clientIdentity.getUri(), clientIdentity.getPackageName());
            if (errorCode != 0) {
                LogX.i(TAG, "get scope of CloudServiceCore fail", true);
            }
            return 0;
        }

        return authBasedOnAuthFlag(apiName);
    }

    /**
     * Check session
     *
     * @return no error code 0 , not exist session 907135006
     */
    public int checkSession() {
        if (SessionManager.getInstance().checkSession(clientIdentity)) {
            return 0;
        }
        return 907135006;
    }

    /**
     * A method without a PermissionGuard returns 0. Otherwise the guard's scope key and URL go to
     * a fresh instance of its AuthChecker.
     */
    private int doCheck(Method method, String url) {
        try {
            if (method.isAnnotationPresent(PermissionGuard.class)) {
                PermissionGuard permissionGuard = method.getAnnotation(PermissionGuard.class);
                String scopKey = permissionGuard.value();
                Class<? extends AuthChecker> authChecker = permissionGuard.authChecker();
                // newInstance needs an accessible no-argument constructor. Any failure here, or
                // any Throwable from doAuth, reaches the catch below.
                AuthChecker checker = authChecker.newInstance();
                return checker.doAuth(clientIdentity, scopKey, url);
            }
        } catch (Throwable throwable) {
            LogX.d(TAG, "Exception when instancing or executing AuthChecker, exception: " + throwable, true);
            String appId = "";
            String transactionId = "";
            if (clientIdentity != null) {
                appId = clientIdentity.getAppID();
                transactionId = clientIdentity.getTransactionId();
            }
            BaseBuilder errorTrackBuilder = new ErrorMaintenanceBuilder().withParams(
                    907135001, appId,
                    transactionId, 10004, TAG,
                    "Exception when instancing or executing AuthChecker, exception: " + throwable).build();
            TrackerHandler.getInstance().track(errorTrackBuilder);
            return 907135001;
        }
        return 0;
    }

    /**
     * Create the REQUEST entity
     *
     * @return REQUEST entity
     */
    public REQUEST makeParam() {
        REQUEST param = null;
        Class<REQUEST> paramType = getParamType();
        String className = null;
        try {
            className = paramType.getName();
            param = paramType.newInstance();
        } catch (Exception e) {
            LogX.d(TAG, "Exception when creating Request-Parameter instance." + e.getMessage(), true);
            LogX.e(TAG, "Exception when creating Request-Parameter instance, ClassName: " + className, true);
        }
        // Returns null when the entity class cannot be instantiated, so callers must check before
        // use.
        return param;
    }

    /**
     * For "Foo extends AIDLRequest<Bar>" this yields Bar. For "Baz extends Foo", the generic
     * superclass of Baz is the plain class Foo, so the loop moves up to Foo and reads Bar there.
     */
    private Class<REQUEST> getParamType() {
        Class<?> clz = getClass();
        Type type = clz.getGenericSuperclass();
        while (!(type instanceof ParameterizedType)) {
            clz = clz.getSuperclass();
            type = clz.getGenericSuperclass();
        }
        ParameterizedType pType = (ParameterizedType) type;
        Type[] arrays = pType.getActualTypeArguments();
        // Only the first actual type argument of the nearest parameterized superclass is used.
        return (Class<REQUEST>) GenericTypeReflector.getType(arrays[0]);
    }

    /**
     * Call this method when received request
     *
     * @param params param
     * @param uri URI
     */
    public final void execute(REQUEST params, String uri) {
        int errorCode = auth(uri, uri);
        // Only a positive code from auth sends response.failure, and onRequest is then skipped.
        if (errorCode > 0) {
            LogX.e(TAG, "auth failed, errorCode: " + errorCode, true);
            response.failure(errorCode);
            return;
        }
        onRequest(params);
    }

    /**
     * Call this method when received request. Authenticates first and answers with an error status on failure.
     *
     * @param params Json pass params
     * @param url URL
     */
    public final void execute(String params, String url) {
        int errorCode = auth(params, url);
        // This code gets an answer carrying the override's pending intent. Without one, it falls
        // through to the ordinary failure reply below.
        if (errorCode == 907135700) {
            PendingIntent pendingIntent = getResolvePendingIntentForNoNetwork();
            if (pendingIntent != null) {
                ResponseEntity responseEntity = new ResponseEntity(new JSONObject().toString(),
                        new StatusInfo(1, errorCode, "", ""));
                responseEntity.setPendingIntent(pendingIntent);
                response.callJson(responseEntity);
                return;
            }
        }
        try {
            // A positive auth code is answered with an empty JSON body and the code in the status,
            // and onRequest is not called.
            if (errorCode > 0) {
                ResponseEntity responseEntity = new ResponseEntity(new JSONObject().toString(),
                        new StatusInfo(0, errorCode, "", ""));
                response.callJson(responseEntity);
            } else {
                onRequest(params);
            }
        } catch (JSONException exception) {
            LogX.e(TAG, "catch JSONException " + exception.getMessage(), true);
            ResponseEntity responseEntity = new ResponseEntity(new JSONObject().toString(),
                    new StatusInfo(1, errorCode, "", ""));
            response.callJson(responseEntity);
        }
    }

    /**
     * OnRequest.
     *
     * @param params Json pass params
     * @throws JSONException json exception
     */
    public abstract void onRequest(String params) throws JSONException;

    /**
     * onRequest.
     *
     * @param params REQUEST
     */
    public abstract void onRequest(REQUEST params);
}
