/*
 * Describes one registered request handler: the AIDLRequest subclass to create, and whether it is
 * exported, needs authorization and needs an app id. makeRequest makes a new handler for each call
 * through the class's no-arg constructor, applies the two flags and binds the AIDLResponse the
 * handler will reply through.
 */
package com.hihonor.cloudservice.core.common.message;

import com.hihonor.cloudservice.support.api.transports.IMessageEntity;
import com.hihonor.hnid.common.util.log.LogX;

public final class CallObject {
    private static final String TAG = "CallObject";

    private final boolean export;

    private final Class<? extends AIDLRequest<?>> requestClass;

    private final boolean needAuthFlag;

    private final boolean isNeedAppId;

    /**
     * Defaults needAuthFlag to true; the app id requirement is also true.
     */
    public CallObject(Class<? extends AIDLRequest<?>> requestClass, boolean export) {
        this(requestClass, export, true);
    }

    /**
     * This form always sets isNeedAppId to true; use the four-argument form to turn it off.
     */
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
        boolean needAppid) {
        if (requestClass == null) {
            throw new NullPointerException("requestClass must not be null.");
        }

        this.requestClass = requestClass;
        this.export = export;
        this.needAuthFlag = needAuthFlag;
        this.isNeedAppId = needAppid;
    }

    public boolean isExport() {
        return export;
    }

    /**
     * Returns null when the class can't be created, for example when it is abstract or lacks an
     * accessible no-arg constructor, so callers must check for null. The class name is logged at
     * error level.
     */
    public AIDLRequest<IMessageEntity> makeRequest(AIDLResponse response) {
        try {
            AIDLRequest<IMessageEntity> request = (AIDLRequest<IMessageEntity>) requestClass.newInstance();

            request.setNeedAuthFlag(needAuthFlag);
            request.setNeedAppId(isNeedAppId);
            request.response = response;

            return request;
        } catch (Exception e) {
            LogX.d(TAG, "Exception when creating Request-Handler instance." + e.getMessage(), true);
            LogX.e(TAG, "Exception when creating Request-Handler instance, ClassName: "
                + requestClass.getName(), true);
        }

        return null;
    }

    @Override
    public String toString() {
        return "{export: " + export +
            ", requestClass: " + requestClass.getName() +
            ", authFlag: " + needAuthFlag +
            ", isNeedAppId: " + isNeedAppId + "}";
    }
}
