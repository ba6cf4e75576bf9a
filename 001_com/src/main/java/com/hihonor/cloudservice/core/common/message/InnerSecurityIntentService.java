package com.hihonor.cloudservice.core.common.message;

import android.content.Intent;

import com.hihonor.cloudservice.security.SecurityIntentCallback;

/**
 * 安全Intent跨进程AIDL接口
 */
public interface InnerSecurityIntentService {

    /**
     * 创建Intent
     *
     * @param validPeriod validPeriod
     * @param callback callback
     */
    void newIntent(int validPeriod, SecurityIntentCallback callback);

    /**
     * 验证并解析intent
     *
     * @param intent intent
     * @param validPeriod validPeriod
     * @param callback callback
     */
    void fromIntent(Intent intent, int validPeriod, SecurityIntentCallback callback);

    /**
     * 获取intent
     *
     * @param intent intent
     * @param callback callback
     */
    void getAndRemove(Intent intent, SecurityIntentCallback callback);

    /**
     * 校验intent
     *
     * @param intent intent
     * @return 是否符合预期
     */
    boolean checkAndRemove(Intent intent);
}
