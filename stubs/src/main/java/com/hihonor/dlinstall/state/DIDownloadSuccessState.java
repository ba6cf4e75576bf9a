// Stand-in for the app store download-install SDK's state: downloaded (size in bytes, -1 when not reported).
package com.hihonor.dlinstall.state;

public class DIDownloadSuccessState extends DIState {
    private final long totalSize;

    private final int taskType;

    public DIDownloadSuccessState(String pkgName, long totalSize, int taskType) {
        super(pkgName);
        this.totalSize = totalSize;
        this.taskType = taskType;
    }

    public long getTotalSize() {
        return totalSize;
    }
}
