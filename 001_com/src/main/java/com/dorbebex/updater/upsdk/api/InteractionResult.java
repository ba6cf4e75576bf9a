package com.dorbebex.updater.upsdk.api;

import androidx.annotation.Keep;

/**
 * 用户交互结果
 */
@Keep
public interface InteractionResult {
    /**
     * 传入无效的(activity)
     */
    int ACTIVITY_IS_INVALID = 3001;

    /**
     * 传入应用更新结果无效
     */
    int RESPONSE_INFO_IS_INVALID = 3002;

    /**
     * 无网络
     */
    int NO_NETWORK = 3003;

    /**
     * 无新版本待更新
     */
    int NO_UPDATE = 3004;

    /**
     * 应用信息无效
     */
    int APP_INFO_IS_INVALID = 3005;

    /**
     * 当前已是最新版本
     **/
    int CURRENT_IS_NEW_VERSION = 3006;

    /**
     * 成功跳转应用市场
     */
    int SUCCESSFULLY_SKIP_APP_MARKET = 3007;

    /**
     * 跳转应用市场失败
     */
    int FAILED_TO_SKIP_APP_MARKET = 3008;

    /**
     * 用户点击取消更新提醒
     */
    int CLICK_CANCEL_UPDATE_REMIND = 3009;

    /**
     * 用户点击取消流量提示框
     */
    int CLICK_CANCEL_NET_TIP = 3010;

    /**
     * 更新提示框关闭
     */
    int UPDATE_REMIND_ON_DISMISS = 3011;

    /**
     * 流量提示框关闭
     */
    int NET_TIP_ON_DISMISS = 3012;

    /**
     * 成功触发更新
     */
    int TRIGGER_UPDATER_DOWNLOAD = 3013;
}
