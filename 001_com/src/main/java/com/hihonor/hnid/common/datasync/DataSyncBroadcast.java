package com.hihonor.hnid.common.datasync;

/**
 * 数据同步广播
 */
public class DataSyncBroadcast {
    /**
     * DataSync广播Action
     */
    public static final String ACTION = "com.hihonor.id.datasync.notify";

    /**
     * 发送广播需要的权限
     */
    public static final String PERMISSION = "com.hihonor.id.permission.DATASYNC_NOTIFY";

    /**
     * 广播数据 - 发送广播的进程名称
     */
    public static final String KEY_SEND_PROCESS = "send_process";

    /**
     * 广播数据 - 通知数据同步的原因
     */
    public static final String KEY_REASON = "reason";

    /**
     * 广播数据 - 数据
     */
    public static final String KEY_DATA = "data";
}
