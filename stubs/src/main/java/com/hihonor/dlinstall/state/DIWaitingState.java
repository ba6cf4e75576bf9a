// Stand-in for the app store download-install SDK's state: waiting to download (sizes in bytes, -1 when not
// reported, and why it waits).
package com.hihonor.dlinstall.state;

public class DIWaitingState extends DIState {
    private final long currSize;

    private final long totalSize;

    private final int waitingState;

    private final int taskType;

    public DIWaitingState(String pkgName, long currSize, long totalSize, int waitingState, int taskType) {
        super(pkgName);
        this.currSize = currSize;
        this.totalSize = totalSize;
        this.waitingState = waitingState;
        this.taskType = taskType;
    }
}
