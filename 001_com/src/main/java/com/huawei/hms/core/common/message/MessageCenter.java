package com.huawei.hms.core.common.message;

import android.text.TextUtils;

import platform.core.service.framework.aidl.entity.RequestEntity;
import platform.core.service.framework.log.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 内置静态Kit消息中心
 *
 */
public final class MessageCenter {
    public static final String TAG = "MessageCenter";

    public static MessageCenter instance = new MessageCenter();

    /**
     * Maps a URI to its CallObject. This is a plain HashMap, so every access goes through the
     * synchronized containsKey, get, put and remove.
     */
    public Map<String, CallObject> messageMap;

    public MessageCenter() {
        messageMap = new HashMap<>();
    }

    /**
     * 获取消息中心实例
     *
     * @return MessageCenter实例
     */
    public static MessageCenter getInstance() {
        return instance;
    }

    /**
     * 判断是否存在此映射关系
     *
     * @param uri URI值
     * @return true：存在指定映射，否则false
     */
    public synchronized boolean containsKey(String uri) {
        return messageMap.containsKey(uri);
    }

    /**
     * 获取指定映射的处理类
     *
     * @param uri URI值
     * @return 对应的处理类描述类
     */
    public synchronized CallObject get(String uri) {
        return messageMap.get(uri);
    }

    /**
     * 创建一个请求
     *
     * @param uri URI值
     * @return 创建成功返回请求，否则返回null
     */
    public AIDLRequest<RequestEntity> makeRequest(String uri) {
        // Finds any registered URI, exported or not, and gives the request no response callback.
        return this.makeRequest(uri, null, false);
    }

    /**
     * add uri -> callObject to the message map
     *
     * @param uri the uri value
     * @param callObject the callobject to query request or response class by api name
     */
    public synchronized void put(String uri, CallObject callObject) {
        messageMap.put(uri, callObject);
    }

    /**
     * 注册一个请求动作
     *
     * @param uri URI地址，不能为空
     * @param requestClass URI的请求类，不能为空
     */
    public void register(String uri, Class<? extends AIDLRequest<?>> requestClass) {
        // By default the entry is exported and needs an appId.
        register(uri, requestClass, true);
    }

    /**
     * 注册一个无需AppId的请求动作
     *
     * @param uri   URI地址，不能为空
     * @param requestClass URI的请求类，不能为空
     */
    public void registerNoNeedAppId(String uri, Class<? extends AIDLRequest<?>> requestClass) {
        // Validates like register, then stores an entry built with the fixed flags true, false,
        // false.
        if (TextUtils.isEmpty(uri)) {
            throw new IllegalArgumentException("uri must not be null or empty.");
        }
        if (requestClass == null) {
            throw new NullPointerException("requestClass must not be null.");
        }
        put(uri, new CallObject(requestClass, true, false, false));
    }

    /**
     * 取消注册
     *
     * @param uri 对应的URI值
     */
    public synchronized void remove(String uri) {
        messageMap.remove(uri);
    }

    /**
     * 取消注册
     *
     * @param uri 对应的URI值
     */
    public void unregister(String uri) {
        // Unlike remove, an empty URI throws instead of being ignored.
        if (TextUtils.isEmpty(uri)) {
            throw new IllegalArgumentException("uri must not be null or empty.");
        }
        this.remove(uri);
    }

    /**
     * 创建一个请求
     *
     * @param uri 对应的URI值
     * @param response 响应回调
     * @param onlyExport 请求的是否是对于外部app导出的接口
     * @return 创建成功返回请求，否则返回null
     */
    public AIDLRequest<RequestEntity> makeRequest(
            String uri, AIDLResponse response, boolean onlyExport) {
        // Every failure is logged and returns null, so callers must check for null.
        if (TextUtils.isEmpty(uri)) {
            Logger.error(TAG, "makeRequest uri is empty.");
            return null;
        }
        CallObject callObject = this.get(uri);
        if (callObject == null) {
            Logger.error(TAG, "fail to getRequest for " + uri);
            return null;
        }
        // When only exported interfaces are allowed, a URI registered with isExport false is
        // refused even though it exists.
        if (onlyExport && !callObject.isExport()) {
            Logger.error(TAG, "makeRequest onlyExport is true but callObject is not export.");
            return null;
        }
        return callObject.makeRequest(response);
    }

    /**
     * 注册一个请求动作
     *
     * @param uri URI地址，不能为空
     * @param requestClass URI的请求类，不能为空
     * @param isExport 注册的请求是否是对于外部app导出的接口，true：是，否则false
     */
    public void register(String uri, Class<? extends AIDLRequest<?>> requestClass, boolean isExport) {
        // needAppId defaults to true.
        this.register(uri, requestClass, isExport, true);
    }

    /**
     * 注册一个请求动作
     *
     * @param uri URI地址，不能为空
     * @param requestClass URI的请求类，不能为空
     * @param isExport 注册的请求是否是对于外部app导出的接口，true：是，否则false
     * @param needAppId 注册的请求是否需要传入AppId，true：需要，false：否
     */
    public void register(
            String uri,
            Class<? extends AIDLRequest<?>> requestClass,
            boolean isExport,
            boolean needAppId) {
        // Bad arguments throw at registration time rather than producing an entry that fails
        // later.
        if (TextUtils.isEmpty(uri)) {
            throw new IllegalArgumentException("uri must not be null or empty.");
        }
        if (requestClass == null) {
            throw new NullPointerException("requestClass must not be null.");
        }
        // Re-registering a URI replaces the earlier entry.
        put(uri, new CallObject(requestClass, isExport, needAppId));
    }
}
