package com.hihonor.cloudservice.core.common.message;

import android.text.TextUtils;

import com.hihonor.cloudservice.support.api.transports.IMessageEntity;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.HashMap;
import java.util.Map;

/**
 * The Server Message Center used to registe the Service Kit plugin request.
 *
 * <p>This is an single instance class, using factory method {@link #getInstance} get instance
 * Object.
 *
 */
public final class MessageCenter {
    private static final String TAG = "MessageCenter";

    private static MessageCenter instance = new MessageCenter();

    /**
     * All access goes through the synchronized accessors below. makeRequest and register are not
     * synchronized themselves and rely on them.
     */
    private Map<String, CallObject> messageMap = new HashMap<String, CallObject>();

    private MessageCenter() {}

    /**
     * Get the single instance of <tt>MessageCenter</tt>.
     *
     * @return Get the single instance of <tt>MessageCenter</tt>.
     */
    public static MessageCenter getInstance() {
        return instance;
    }

    /**
     * Check whether this message registed.
     *
     * @param uri message uri.
     * @return true, this message existed.
     */
    public synchronized boolean containsKey(String uri) {
        return messageMap.containsKey(uri);
    }

    /**
     * Get the message object by uri.
     *
     * @param uri message uri.
     * @return Get the message object.
     */
    public synchronized CallObject get(String uri) {
        return messageMap.get(uri);
    }

    /**
     * Make request instance by message's uri. This request target to process specific message.
     *
     * @param uri the uri of message.
     * @return AIDLRequest instance.
     */
    public AIDLRequest<IMessageEntity> makeRequest(String uri) {
        // This passes no response and isExport false, so the export check is skipped and
        // unexported entries are returned too.
        return (AIDLRequest<IMessageEntity>) makeRequest(uri, null, false);
    }

    /**
     * Put message instance into message center.
     *
     * @param uri message uri.
     * @param callObj the message instance.
     */
    public synchronized void put(String uri, CallObject callObj) {
        // An existing entry for the same uri is replaced.
        messageMap.put(uri, callObj);
    }

    /**
     * Register the message to message center.
     *
     * @param uri message uri
     * @param clazz request class.
     */
    public void register(String uri, Class<? extends AIDLRequest<?>> clazz) {
        // By default the entry is exported and an app id is required.
        register(uri, clazz, true);
    }


    /**
     * Register the message to message center without requiring an app id.
     *
     * @param uri message uri
     * @param clazz request class.
     */
    public void registerNoNeedAppId(String uri, Class<? extends AIDLRequest<?>> clazz) {
        // Arguments are checked before put, so a bad call leaves the map unchanged. Unlike
        // register, the entry is built with the four-argument CallObject constructor.
        if (TextUtils.isEmpty(uri)) {
            throw new IllegalArgumentException("uri must not be null or empty.");
        }
        if (null == clazz) {
            throw new NullPointerException("requestClass must not be null.");
        }
        put(uri, new CallObject(clazz, true, false, false));
    }


    /**
     * Remove the message from message center.
     *
     * @param uri message uri.
     */
    public synchronized void remove(String uri) {
        // Removing an unknown uri does nothing.
        messageMap.remove(uri);
    }

    /**
     * Unregister the message from message center.
     *
     * @param uri message uri.
     */
    public void unregister(String uri) {
        if (TextUtils.isEmpty(uri)) {
            throw new IllegalArgumentException("uri must not be null or empty.");
        }
        remove(uri);
    }

    /**
     * Make request instance by message's uri. This request target to process specific message.
     *
     * @param uri the uri of message.
     * @param resp the response of callback interface.
     * @param isExport true means the function can be called in external.
     * @return AIDLRequest instance.
     */
    public AIDLRequest<IMessageEntity> makeRequest(String uri, AIDLResponse resp, boolean isExport) {
        // Null covers three cases: an empty uri, an unregistered uri, or an unexported entry
        // requested with isExport true. With isExport false, any registered entry is returned.
        if (TextUtils.isEmpty(uri)) {
            LogX.e(TAG, "makeRequest uri is empty.", true);
            return null;
        }
        CallObject callObj = get(uri);
        if (null == callObj) {
            LogX.e(TAG, "fail to getRequest for " + uri, true);
            return null;
        }
        if (isExport && !callObj.isExport()) {
            LogX.e(TAG, "makeRequest onlyExport is true but callObject is not export.", true);
            return null;
        }
        // The CallObject builds the request. resp is passed on as given, including null.
        return (AIDLRequest<IMessageEntity>) callObj.makeRequest(resp);
    }

    /**
     * Register the message to message center.
     *
     * @param uri message uri
     * @param clazz request class.
     * @param isExport true means the function can be called in external.
     */
    public void register(String uri, Class<? extends AIDLRequest<?>> clazz, boolean isExport) {
        register(uri, clazz, isExport, true);
    }

    /**
     * Register the message to message center.
     *
     * @param uri message uri
     * @param clazz request class.
     * @param isExport true means the function can be called in external.
     * @param isNeedAppId message is need input appid。
     */
    public void register(String uri, Class<? extends AIDLRequest<?>> clazz, boolean isExport,
            boolean isNeedAppId) {
        if (TextUtils.isEmpty(uri)) {
            throw new IllegalArgumentException("uri must not be null or empty.");
        }
        if (null == clazz) {
            throw new NullPointerException("requestClass must not be null.");
        }
        // Registering a uri that already exists overwrites its entry.
        put(uri, new CallObject(clazz, isExport, isNeedAppId));
    }


}
