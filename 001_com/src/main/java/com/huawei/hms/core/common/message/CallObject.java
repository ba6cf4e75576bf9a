/*
 * Registration record for one API: the AIDLRequest subclass that handles it, plus export and auth
 * flags. makeRequest creates a new handler for each call and copies needAuthFlag and isNeedAppId
 * onto it, where they steer AIDLRequest.auth. The two-argument constructor requires auth, and
 * isNeedAppId is true unless the four-argument constructor sets it.
 */
package com.huawei.hms.core.common.message;

import common.sdk.core.support.log.LogUtil;
import common.sdk.core.support.message.entity.IMessageEntity;

public final class CallObject {
    public static final String TAG = "CallObject";

    /**
     * Needs an accessible no-arg constructor, because makeRequest creates it by reflection.
     */
    public final Class<? extends AIDLRequest<?>> requestClass;

    public final boolean export;

    public final boolean needAuthFlag;
    public final boolean isNeedAppId;

    public CallObject(Class<? extends AIDLRequest<?>> requestClass, boolean export) {
        this(requestClass, export, true);
    }

    public CallObject(Class<? extends AIDLRequest<?>> requestClass, boolean export, boolean needAuthFlag) {
        if (requestClass == null) {
            throw new NullPointerException("requestClass must not be null.");
        }
        this.requestClass = requestClass;
        this.export = export;
        this.needAuthFlag = needAuthFlag;
        this.isNeedAppId = true;
    }

    public CallObject(Class<? extends AIDLRequest<?>> requestClass, boolean export, boolean needAuthFlag,
                      boolean needSubAppId) {
        if (requestClass == null) {
            throw new NullPointerException("requestClass must not be null.");
        }
        this.requestClass = requestClass;
        this.export = export;
        this.needAuthFlag = needAuthFlag;
        // The fourth argument, needSubAppId, is stored as isNeedAppId.
        this.isNeedAppId = needSubAppId;
    }

    public boolean isExport() {
        return export;
    }

    public AIDLRequest<IMessageEntity> makeRequest(AIDLResponse response) {
        try {
            // Returns a new handler with flags and response set, or null if creation fails.
            // clientIdentity is left unset, so the caller must fill it in before execute.
            AIDLRequest<IMessageEntity> request = (AIDLRequest<IMessageEntity>) requestClass.newInstance();
            request.setNeedAuthFlag(needAuthFlag);
            request.setNeedAppId(isNeedAppId);
            request.response = response;
            return request;
        } catch (Exception e) {
            LogUtil.debug(TAG, "Exception when creating Request-Handler instance.", e);
            LogUtil.error(TAG, "Exception when creating Request-Handler instance, ClassName: " + requestClass.getName());
            return null;
        }
    }

    @Override
    public String toString() {
        return "{export: " + export + ", requestClass: " + requestClass.getName()
                + ", authFlag: " + needAuthFlag + ", isNeedAppId: " + isNeedAppId + "}";
    }
}
