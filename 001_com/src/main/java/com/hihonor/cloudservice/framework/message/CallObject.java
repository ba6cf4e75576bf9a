/*
 * Holds one registered request class with its export, auth and app-id flags, and turns it into a
 * fresh request object for each incoming call. A registry looks up the CallObject for an
 * operation, checks isExport when asked to, then calls makeRequest. makeRequest creates an
 * instance of the class by reflection and copies onto it the flags, the response and the client
 * identity parsed from the call's body.
 */
package com.hihonor.cloudservice.framework.message;

import com.hihonor.cloudservice.core.common.message.AIDLRequest;
import com.hihonor.cloudservice.core.common.message.AIDLResponse;
import com.hihonor.cloudservice.framework.aidl.DataBuffer;
import com.hihonor.cloudservice.framework.utils.InvokeParamParsingUtil;
import com.hihonor.cloudservice.support.api.transports.IMessageEntity;
import com.hihonor.hnid.common.util.log.LogX;

public final class CallObject {
    private static final String TAG = "CallObject";

    /**
     * Read by the registry through isExport, and consulted only when a request is made with inner
     * set to true.
     */
    private final boolean export;

    private final Class<? extends AIDLRequest<?>> requestClass;

    private final boolean needAuthFlag;

    private final boolean isNeedAppId;

    /**
     * Shorthand that requires auth, and through the three-argument constructor also requires an
     * app id.
     */
    public CallObject(Class<? extends AIDLRequest<?>> requestClass, boolean export) {
        this(requestClass, export, true);
    }

    public CallObject(Class<? extends AIDLRequest<?>> requestClass, boolean export,
                      boolean needAuthFlag) {
        if (requestClass != null) {
            this.requestClass = requestClass;
            this.export = export;
            this.needAuthFlag = needAuthFlag;
            this.isNeedAppId = true;
            return;
        }
        throw new NullPointerException("requestClass must not be null.");
    }

    public CallObject(Class<? extends AIDLRequest<?>> requestClass, boolean export,
                      boolean needAuthFlag, boolean isNeedAppId) {
        if (requestClass != null) {
            this.requestClass = requestClass;
            this.export = export;
            this.needAuthFlag = needAuthFlag;
            this.isNeedAppId = isNeedAppId;
            return;
        }
        throw new NullPointerException("requestClass must not be null.");
    }

    public boolean isExport() {
        return export;
    }

    public AIDLRequest<IMessageEntity> makeRequest(AIDLResponse response, DataBuffer dataBuffer) {
        try {
            // Needs an accessible no-argument constructor, and the unchecked cast assumes the
            // registered class handles IMessageEntity payloads.
            AIDLRequest<IMessageEntity> iAidlRequest = (AIDLRequest<IMessageEntity>) requestClass
                    .newInstance();
            iAidlRequest.setNeedAuthFlag(needAuthFlag);
            iAidlRequest.setNeedAppId(isNeedAppId);
            iAidlRequest.response = response;
            iAidlRequest.clientIdentity = InvokeParamParsingUtil.parsToClient(dataBuffer.body);
            return iAidlRequest;
        } catch (Exception e) {
            LogX.d(TAG, "Exception when creating Request-Handler instance.", true);
            LogX.e(TAG,
                "Exception when creating Request-Handler instance, ClassName: " +
                        requestClass.getName(), true);
            return null;
        }
    }

    @Override
    public String toString() {
        return "{" + "export: " + this.export + ", requestClass: " + this.requestClass.getName() +
                ", authFlag: " + this.needAuthFlag + ", isNeedAppId: " + this.isNeedAppId + "}";
    }
}
