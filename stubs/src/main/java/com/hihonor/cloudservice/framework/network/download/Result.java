// Stand-in for the network kit's answer to a task command: code 0 when it was done.
package com.hihonor.cloudservice.framework.network.download;

public class Result {
    public static final int SUCCESS = 0;

    public static final int NO_TASK = 1;

    private final int code;

    public Result(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
