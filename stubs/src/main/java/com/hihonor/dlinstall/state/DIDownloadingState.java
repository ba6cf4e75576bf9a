// Stand-in for the app store download-install SDK's state: downloading (sizes in bytes, -1 when not reported).
package com.hihonor.dlinstall.state;

public class DIDownloadingState extends DIState {
    private final long currSize;

    private final long totalSize;

    private final float speed;

    private final int taskType;

    public DIDownloadingState(String pkgName, long currSize, long totalSize, float speed, int taskType) {
        super(pkgName);
        this.currSize = currSize;
        this.totalSize = totalSize;
        this.speed = speed;
        this.taskType = taskType;
    }

    public long getCurrSize() {
        return currSize;
    }

    public long getTotalSize() {
        return totalSize;
    }
}
