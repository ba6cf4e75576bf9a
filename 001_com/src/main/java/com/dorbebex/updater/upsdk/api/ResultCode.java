package com.dorbebex.updater.upsdk.api;

import androidx.annotation.Keep;

/**
 * 返回码
 */
@Keep
public interface ResultCode {
    /**
     * 成功
     */
    int SUCCESS = 0;

    /**
     * 无版本
     */
    int NO_UPDATE = 1;

    /**
     * 参数错误
     */
    int PARAMS_ERROR = 2;

    /**
     * 正在更新中
     */
    int CUR_UPDATING = 3;

    /**
     * 无网络
     */
    int NO_NETWORK = 4;

    /**
     * 无外置存储
     */
    int NO_EXTERNAL = 5;

    /**
     * 未同意协议
     */
    int AGREEMENT_NOT_AGREED = 6;

    /**
     * 不支持网络规格
     */
    int NETWORK_NOT_SUPPORT = 7;

    /**
     * 间隔时间检测不支持
     */
    int CHECK_UPDATE_INTERVAL_NOT_SUPPORT = 8;

    /**
     * 调用过于频繁
     */
    int CALL_TOO_FREQUENCY = 9;

    /**
     * 接口不支持
     */
    int UNSUPPORTED_VERSION = 10;

    /**
     * 更新取消
     */
    int UPDATE_CANCEL = 11;

    /**
     * 线程数受限
     */
    int BINDER_THREAD_LIMIT = 12;

    /**
     * 默认错误码
     */
    int CODE_DEF = -1;
}
