/*
 * Keeps one lazily created PushCaseManager that holds the latest push token, and hands a
 * token-fetching use case to a handler. getInstance and clear lock on the class, while token reads
 * and writes lock on the instance. After clear, the next getInstance builds a fresh manager whose
 * token starts as null.
 */
package com.huawei.hwid.common.push;

import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.usecase.UseCaseHandler;

/**
 * 消息消息推送业务管理器，单例模式，管理线程间消息推送token缓存
 *
 */
public class PushCaseManager {

    /**
     * 消息推送业务管理器对象
     */
    public static PushCaseManager mInstance = null;

    /**
     * 存放消息推送token
     */
    public String pushToken = null;

    /**
     * 清除实例对象
     */
    public static void clear() {
        synchronized (PushCaseManager.class) {
            mInstance = null;
        }
    }

    /**
     * 获取PushCaseManager实例
     */
    public static PushCaseManager getInstance() {
        synchronized (PushCaseManager.class) {
            // The check and the creation share the class lock, so concurrent first calls get one
            // instance.
            if (mInstance == null) {
                mInstance = new PushCaseManager();
            }
            return mInstance;
        }
    }

    /**
     * 开启消息推送用例
     */
    public void executePushTokenCase(UseCaseHandler mUseCaseHandler, UseCase getPushTokenCase, UseCase.UseCaseCallback callback) {
        // The request value is null and the result goes only to the callback; this method does not
        // store the token.
        mUseCaseHandler.execute(getPushTokenCase, null, callback);
    }

    /**
     * 获取消息推送token
     */
    public synchronized String getPushToken() {
        return pushToken;
    }

    /**
     * 更新消息推送token
     */
    public synchronized void savePushToken(String pushToken) {
        this.pushToken = pushToken;
    }
}
