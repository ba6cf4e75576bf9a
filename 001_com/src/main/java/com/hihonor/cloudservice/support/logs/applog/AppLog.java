package com.hihonor.cloudservice.support.logs.applog;

/**
 * One entry of the app log file: its level letter, tag and message.
 *
 */
public class AppLog {
    private final String level;

    private final String tag;

    private final String msg;

    public AppLog(String level, String tag, String msg) {
        this.level = level;
        this.tag = tag;
        this.msg = msg;
    }

    public String getLevel() {
        return level;
    }

    public String getTag() {
        return tag;
    }

    public String getMsg() {
        return msg;
    }
}
