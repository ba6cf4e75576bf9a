// Stand-in for the ROM's process observer (com.hihonor.android.app, ROM extension API that no
// registry serves). Subclasses override the callbacks and call these empty base versions first.
package com.hihonor.android.app;

public abstract class IProcessObserverEx {

    public void onForegroundActivitiesChanged(int pid, int uid, boolean foregroundActivities) {
    }

    public void onProcessDied(int pid, int uid) {
    }
}
