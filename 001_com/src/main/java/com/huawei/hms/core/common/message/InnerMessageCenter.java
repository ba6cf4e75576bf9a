/*
 * Maps an inner JSON request to the entity object that handles it. getRequestEntity parses the
 * JSON, reads header.uri_name and passes it to getRequestEntityByAuthNaming, which creates one of
 * seven auth entity classes by exact name match. A missing key, empty name, unknown name, parse
 * error or instantiation failure gives null. The class shares one static instance.
 */
package com.huawei.hms.core.common.message;

import android.text.TextUtils;

import sdk.hms.base.auth.inner.CheckFingerprintEntity;
import sdk.hms.base.auth.inner.CheckPermissionEntity;
import sdk.hms.base.auth.inner.ClearAuthInfoEntity;
import sdk.hms.base.auth.inner.GetAuthInfoEntity;
import sdk.hms.base.auth.inner.GetScopeFromGwEntity;
import sdk.hms.base.auth.inner.QueryPermissionEntity;
import sdk.hms.base.auth.inner.UpdateAuthorizationEntity;
import sdk.hms.base.support.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Inner msgCenter singleton
 *
 */

public final class InnerMessageCenter {
    /**
     * TAG
     */
    public static final String TAG = "InnerMessageCenter";

    /**
     * Singleton message center
     */
    public static InnerMessageCenter instance = new InnerMessageCenter();

    /**
     * get instance
     *
     * @return instance
     */
    public static InnerMessageCenter getInstance() {
        // Returns the eagerly created static instance; there is no lazy creation or locking.
        return instance;
    }

    /**
     * The match is exact and case-sensitive, and every call creates a new entity, so no state
     * carries over between requests.
     */
    private InnerServiceEntity getRequestEntityByAuthNaming(String uriName) {
        try {
            if (uriName.equals("auth.getScopeFromGW")) {
                return GetScopeFromGwEntity.class.newInstance();
            } else if (uriName.equals("auth.getAuthInfo")) {
                return GetAuthInfoEntity.class.newInstance();
            } else if (uriName.equals("auth.clearAuthInfo")) {
                return ClearAuthInfoEntity.class.newInstance();
            } else if (uriName.equals("auth.checkPermission")) {
                return CheckPermissionEntity.class.newInstance();
            } else if (uriName.equals("auth.updateAuthorization")) {
                return UpdateAuthorizationEntity.class.newInstance();
            } else if (uriName.equals("auth.checkFingerprint")) {
                return CheckFingerprintEntity.class.newInstance();
            } else if (uriName.equals("auth.queryPermission")) {
                return QueryPermissionEntity.class.newInstance();
            } else {
                return null;
            }
        } catch (Throwable e) {
            // Any Throwable from instantiation is logged and turned into a null result instead of
            // being thrown to the caller.
            Logger.error(TAG, "getRespEntityByKitNaming Exception");
        }
        return null;
    }

    /**
     * Get request instance by parse json string
     *
     * @param jsonReq Json string
     * @return instance info
     */
    public InnerServiceEntity getRequestEntity(String jsonReq) {
        // Stays null unless every step below succeeds, so callers must check for null.
        InnerServiceEntity entity = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonReq);
            if (jsonObject.has("header")) {
                // The header value is read as a string and parsed again; for example,
                // {"header":{"uri_name":"auth.getAuthInfo"}} leads to a GetAuthInfoEntity.
                JSONObject jHeader = new JSONObject(jsonObject.getString("header"));
                if (jHeader.has("uri_name")) {
                    String uriName = jHeader.getString("uri_name");
                    if (!TextUtils.isEmpty(uriName)) {
                        entity = getRequestEntityByAuthNaming(uriName);
                    }
                }
            }
        } catch (JSONException e) {
            // Malformed JSON is logged and null is returned.
            Logger.error(TAG, "getRespEntity error. " + e.getMessage());
        }
        return entity;
    }
}
