/*
 * Fans system process events out to registered listeners. registerProcessObserver hooks an
 * observer into ActivityManagerEx when its classes are present; that observer copies the shared
 * listener list under the singleton's lock, then calls each listener outside the lock in
 * registration order. addIProcessObserver and removeIProcessObserver edit the same list under that
 * lock, so listeners can join or leave before or after the hook is installed.
 */
package com.hihonor.gamecenter.gamesdk.core.monitor;

import com.hihonor.android.app.ActivityManagerEx;
import com.hihonor.android.app.IProcessObserverEx;
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog;
import com.hihonor.gamecenter.gamesdk.core.utils.ReflectionHelper;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class ProcessObserverManage {
    @NotNull
    private static final String TAG = "POManager";

    @NotNull
    public static final ProcessObserverManage INSTANCE = new ProcessObserverManage();

    /**
     * Every read and write locks INSTANCE, the only instance, because the synchronized methods and
     * the callbacks' synchronized blocks share its monitor.
     */
    @NotNull
    static final List<IProcessListener> mProcessListenerList = new ArrayList<>();

    private ProcessObserverManage() {
    }

    /**
     * add ProcessListener.
     *
     * @param processListener IProcessListener
     */
    public final synchronized void addIProcessObserver(@NotNull IProcessListener processListener) {
        CoreLog.INSTANCE.i(TAG, "add@" + processListener.hashCode());
        // contains uses equals, so adding the same listener twice keeps one entry and it is
        // notified once per event.
        if (!mProcessListenerList.contains(processListener)) {
            mProcessListenerList.add(processListener);
        }
    }

    /**
     * register.
     */
    public final void registerProcessObserver() {
        CoreLog.INSTANCE.i(TAG, "registerProcessObserver");
        // Class presence is checked by name first so devices without these system classes log an
        // error instead of reaching code that references them.
        if (ReflectionHelper.isClassExist("com.hihonor.android.app.ActivityManagerEx")
                && ReflectionHelper.isClassExist("com.hihonor.android.app.IProcessObserverEx")) {
            // Each call of this method registers another observer with the system.
            ActivityManagerEx.registerProcessObserver(new IProcessObserverEx() {
                @Override
                public void onForegroundActivitiesChanged(int pid, int uid, boolean foregroundActivities) {
                    // The superclass hook runs first; the list is then copied so listeners may add
                    // or remove themselves during dispatch without a
                    // ConcurrentModificationException, and listener code runs without the lock
                    // held.
                    super.onForegroundActivitiesChanged(pid, uid, foregroundActivities);
                    CoreLog.INSTANCE.i(TAG, "onForegroundActivitiesChanged");
                    final List<IProcessListener> listeners;
                    synchronized (ProcessObserverManage.this) {
                        listeners = new ArrayList<>(mProcessListenerList);
                    }
                    if (listeners.size() > 0) {
                        for (IProcessListener processListener : listeners) {
                            processListener.onForegroundActivitiesChanged(pid, uid, foregroundActivities);
                        }
                    }
                }

                @Override
                public void onProcessDied(int pid, int uid) {
                    // Same copy-then-dispatch order as the foreground callback, but logged at
                    // debug level, which CoreLog writes only on QA builds.
                    super.onProcessDied(pid, uid);
                    CoreLog.INSTANCE.d(TAG, "onProcessDied");
                    final List<IProcessListener> listeners;
                    synchronized (ProcessObserverManage.this) {
                        listeners = new ArrayList<>(mProcessListenerList);
                    }
                    if (listeners.size() > 0) {
                        for (IProcessListener processListener : listeners) {
                            processListener.onProcessDied(pid, uid);
                        }
                    }
                }
            });
        } else {
            CoreLog.INSTANCE.e(TAG, "ActivityManagerEx not exist");

        }
    }

    /**
     * remove ProcessListener.
     *
     * @param processListener IProcessListener
     */
    public final synchronized void removeIProcessObserver(@NotNull IProcessListener processListener) {
        CoreLog.INSTANCE.i(TAG, "remove@" + processListener.hashCode());
        // Removes the first entry equal to the listener; for a listener never added, the call only
        // logs.
        if (mProcessListenerList.contains(processListener)) {
            mProcessListenerList.remove(processListener);
        }
    }
}
