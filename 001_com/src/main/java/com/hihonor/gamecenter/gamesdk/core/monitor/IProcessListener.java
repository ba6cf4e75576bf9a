/*
 * Receiver for process foreground changes and process deaths, keyed by pid and uid.
 */
package com.hihonor.gamecenter.gamesdk.core.monitor;

public interface IProcessListener {
    void onForegroundActivitiesChanged(int pid, int uid, boolean foregroundActivities);

    void onProcessDied(int pid, int uid);
}
