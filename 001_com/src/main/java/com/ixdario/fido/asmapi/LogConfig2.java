package com.ixdario.fido.asmapi;

public class LogConfig2 {

    /**
     * 设置默认日志级别
     */
    public static void setDefaultLevel() {
        // The default sends level 3 down the same path as setLevel.
        setLevel(3);
    }

    /**
     * 设置日志级别
     * @param level 日志级别
     */
    public static void setLevel(int level) {
        NativeLog.setLevel(level); // 设置 Native 日志级别
    }
}
