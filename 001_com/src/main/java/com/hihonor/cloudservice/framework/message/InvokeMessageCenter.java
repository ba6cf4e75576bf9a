/*
 * Process-wide registry that maps operation names to CallObject entries and builds requests from
 * them. Registration checks the uri and class and stores an entry with the chosen export, auth and
 * app-id flags. Registering the same uri again replaces the earlier entry. makeRequest looks up
 * the operation carried in a DataBuffer, applies the export check when asked, and hands creation
 * to the entry. All map access goes through synchronized methods on the single instance.
 */
package com.hihonor.cloudservice.framework.message;

import android.text.TextUtils;

import com.hihonor.cloudservice.core.common.message.AIDLRequest;
import com.hihonor.cloudservice.core.common.message.AIDLResponse;
import com.hihonor.cloudservice.framework.aidl.DataBuffer;
import com.hihonor.cloudservice.support.api.transports.IMessageEntity;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.HashMap;
import java.util.Map;

public final class InvokeMessageCenter {

    /**
     * Created eagerly at class load, so getInstance never returns null.
     */
    private static InvokeMessageCenter instance = new InvokeMessageCenter();

    private static final String TAG = "MessageCenter";

    private Map<String, CallObject> messageMap = new HashMap<String, CallObject>();

    private InvokeMessageCenter() {
    }

    public static InvokeMessageCenter getInstance() {
        return instance;
    }

    public synchronized boolean containsKey(String uri) {
        return messageMap.containsKey(uri);
    }

    public synchronized CallObject get(String uri) {
        return messageMap.get(uri);
    }

    /**
     * Variant with no response and no export check.
     */
    public AIDLRequest<IMessageEntity> makeRequest(DataBuffer dataBuffer) {
        return makeRequest(dataBuffer, null, false);
    }

    public synchronized void put(String uri, CallObject call) {
        messageMap.put(uri, call);
    }

    /**
     * Defaults to exported, auth required and app id required.
     */
    public void register(String uri, Class<? extends AIDLRequest<?>> requestClass) {
        register(uri, requestClass, true);
    }

    /**
     * Registers an exported entry that skips both auth and the app-id requirement.
     */
    public void registerNoNeedAppId(String uri, Class<? extends AIDLRequest<?>> requestClass) {
        if (TextUtils.isEmpty(uri)) {
            throw new IllegalArgumentException("uri must not be null or empty.");
        }
        if (requestClass == null) {
            throw new NullPointerException("requestClass must not be null.");
        }
        boolean export = true;
        boolean needAuthFlag = false;
        boolean isNeedAppId = false;
        put(uri, new CallObject(requestClass, export, needAuthFlag, isNeedAppId));
    }

    public synchronized void remove(String uri) {
        messageMap.remove(uri);
    }

    /**
     * Removing a uri that was never registered does nothing, and only a null or empty uri throws.
     */
    public void unregister(String uri) {
        if (!TextUtils.isEmpty(uri)) {
            remove(uri);
        } else {
            throw new IllegalArgumentException("uri must not be null or empty.");
        }
    }

    /**
     * Returns null when the operation is empty, when it is unregistered, or when inner is true and
     * the entry is not exported. Otherwise the entry builds the request, which may itself be null.
     * Example: inner true with an entry registered with export false yields null.
     */
    public AIDLRequest<IMessageEntity> makeRequest(DataBuffer dataBuffer,
        AIDLResponse response, boolean inner) {
        if (TextUtils.isEmpty(dataBuffer.operation)) {
            LogX.e(TAG, "makeRequest uri is empty.", true);
            return null;
        }
        CallObject callObj = get(dataBuffer.operation);
        if (callObj == null) {
            LogX.e(TAG, "fail to getRequest for " + dataBuffer.operation, true);
            return null;
        } else if (inner && !callObj.isExport()) {
            LogX
                .e(TAG, "makeRequest onlyExport is true but callObject is not export.", true);
            return null;
        } else {
            return callObj.makeRequest(response, dataBuffer);
        }
    }

    public void register(String uri, Class<? extends AIDLRequest<?>> requestClass, boolean export) {
        register(uri, requestClass, export, true);

    }

    public void register(String uri, Class<? extends AIDLRequest<?>> requestClass, boolean export,
                         boolean needAuthFlag) {
        if (TextUtils.isEmpty(uri)) {
            throw new IllegalArgumentException("uri must not be null or empty.");
        }
        if (requestClass == null) {
            throw new NullPointerException("requestClass must not be null.");
        }
        put(uri, new CallObject(requestClass, export, needAuthFlag));
    }

}
