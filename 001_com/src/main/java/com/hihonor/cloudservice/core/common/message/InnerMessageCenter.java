package com.hihonor.cloudservice.core.common.message;

import android.text.TextUtils;

import com.hihonor.cloudservice.auth.api.CheckFingerprintRequest;
import com.hihonor.cloudservice.auth.api.CheckPermissionRequest;
import com.hihonor.cloudservice.auth.api.ClearAuthRequest;
import com.hihonor.cloudservice.auth.api.GetScopeFromOpenGWRequest;
import com.hihonor.cloudservice.auth.api.QueryAuthRequest;
import com.hihonor.cloudservice.auth.api.QueryPermissionRequest;
import com.hihonor.cloudservice.auth.api.UpdateAuthRequest;
import com.hihonor.hnid.common.util.log.LogX;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The inner message center that maps auth uri names to request entities.
 *
 * <p>This is an single instance class, using factory method {@link #getInstance} get instance
 * Object.
 */
public final class InnerMessageCenter {
    private static final String TAG = "InnerMessageCenter";

    /**
     * Created eagerly when the class loads. It holds no mutable state.
     */
    private static InnerMessageCenter instance = new InnerMessageCenter();

    private InnerMessageCenter() {}

    /**
     * Create the request entity for an auth uri name.
     *
     * @return the request entity, or null if the name is unknown.
     */
    private InnerServiceEntity getRequestEntityByAuthNaming(String authNaming) {
        // Each call builds a fresh entity, so no request state is shared between calls. Names must
        // match exactly, including case. An unknown name, or any Throwable from instantiation,
        // gives null.
        try {
            if (authNaming.equals("auth.getScopeFromGW")) {
                return GetScopeFromOpenGWRequest.class.newInstance();
            }
            if (authNaming.equals("auth.getAuthInfo")) {
                return QueryAuthRequest.class.newInstance();
            }
            if (authNaming.equals("auth.clearAuthInfo")) {
                return ClearAuthRequest.class.newInstance();
            }
            if (authNaming.equals("auth.checkPermission")) {
                return CheckPermissionRequest.class.newInstance();
            }
            if (authNaming.equals("auth.updateAuthorization")) {
                return UpdateAuthRequest.class.newInstance();
            }
            if (authNaming.equals("auth.checkFingerprint")) {
                return CheckFingerprintRequest.class.newInstance();
            }
            if (authNaming.equals("auth.queryPermission")) {
                return QueryPermissionRequest.class.newInstance();
            }
        } catch (Throwable e) {
            LogX.e(TAG, "getRespEntityByKitNaming Exception", true);
        }

        return null;
    }

    /**
     * Get the single instance of <tt>InnerMessageCenter</tt>.
     *
     * @return Get the single instance of <tt>InnerMessageCenter</tt>.
     */
    public static InnerMessageCenter getInstance() {
        return instance;
    }

    /**
     * 根据请求消息获取实体对象
     *
     * @param jsonString 请求消息
     * @return 实体对象
     */
    public InnerServiceEntity getRequestEntity(String jsonString) {
        // This stays null unless every step succeeds. The header is read as a string and parsed
        // again, so it may be a nested object or a string holding one. Example:
        // {"header":{"uri_name":"auth.getAuthInfo"}} yields a QueryAuthRequest. Malformed JSON, a
        // missing header or an empty uri_name yields null.
        InnerServiceEntity entity = null;

        try {
            JSONObject json = new JSONObject(jsonString);
            if (json.has(InnerServiceJsonParam.HEADER)) {
                JSONObject header = new JSONObject(json.getString(InnerServiceJsonParam.HEADER));
                if (header.has(InnerServiceJsonParam.Header.AUTH_URI)) {
                    String naming = header.getString(InnerServiceJsonParam.Header.AUTH_URI);
                    if (!TextUtils.isEmpty(naming)) {
                        entity = getRequestEntityByAuthNaming(naming);
                    }
                }
            }
        } catch (JSONException e) {
            LogX.e(TAG, "getRespEntity error. " + e.getMessage(), true);
        }

        return entity;
    }
}
