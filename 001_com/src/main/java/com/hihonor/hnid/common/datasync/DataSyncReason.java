/*
 * Lists the reasons one process gives others for refreshing in-memory data; each reason crosses
 * processes as its ordinal code.
 */
package com.hihonor.hnid.common.datasync;

/**
 * 同步进程内数据原因
 */
public enum DataSyncReason {
    /**
     * 未知原因
     */
    UNKNOWN,
    /**
     * 保存账号
     */
    SAVE_ACCOUNT,
    /**
     * 清空账号
     */
    REMOVE_ACCOUNT,
    /**
     * 帐号信息变更
     */
    USER_INFO_CHANGE,
    /**
     * 单个应用授权变更
     */
    APP_SCOPE_CHANGE,
    /**
     * 所有应用授权变更
     */
    ALL_APP_SCOPE_CHANGE,
    /**
     * 红点通知变更
     */
    RED_TID_CHANGE,
    /**
     * 全局配置变更
     */
    GLOBAL_CONFIG_CHANGE;

    /**
     * Codes outside 0 to values().length - 1 map to UNKNOWN; with these eight constants, 7 gives
     * GLOBAL_CONFIG_CHANGE and 8 or -1 give UNKNOWN.
     */
    public static DataSyncReason fromInt(int code) {
        DataSyncReason[] values = values();
        if (code >= values.length || code < 0) {
            return UNKNOWN;
        }
        return values[code];
    }

    /**
     * Uses the ordinal, so adding or reordering constants changes the codes sender and receiver
     * agree on.
     */
    public int toInt() {
        return this.ordinal();
    }
}
