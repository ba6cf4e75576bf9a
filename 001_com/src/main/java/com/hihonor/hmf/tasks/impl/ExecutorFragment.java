/*
 * Holds weak references to cancellable tasks and cancels every task still reachable when the
 * fragment stops. Before cancelling, it takes the list's own lock, and it empties the list
 * afterwards. The static map links an activity to its fragment. The activity is a weak key and the
 * fragment sits behind a WeakReference, so neither is kept alive by the map. Both collections are
 * filled outside this file. The other overrides call super and report the event to
 * FragmentTrackHelper.
 */
package com.hihonor.hmf.tasks.impl;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.View;

import com.ixdario.fido.asmapi.Cancellable;
import com.networkbench.agent.impl.fragmentadapt.FragmentTrackHelper;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Holds tasks bound to an activity and cancels them when the fragment stops.
 */
@NBSInstrumented
public final class ExecutorFragment extends Fragment {

    /**
     * WeakHashMap drops an entry once its activity key is collected. The fragment value is wrapped
     * weakly because a strongly held fragment would keep a path to its activity alive and stop the
     * key from ever being cleared.
     */
    public static final WeakHashMap<Activity, WeakReference<ExecutorFragment>> activityFragments = new WeakHashMap<>();
    /**
     * Writers should lock this list as onStop does. Adding during the iteration below without the
     * lock can throw ConcurrentModificationException.
     */
    public final List<WeakReference<Cancellable<?>>> cancelableTasks = new ArrayList<>();

    @Override
    @NBSInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @NBSInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        synchronized (cancelableTasks) {
            for (WeakReference<Cancellable<?>> weakReference : cancelableTasks) {
                final Cancellable<?> task = weakReference.get();
                // A task that has already been garbage collected returns null here and is simply
                // skipped.
                if (task != null) {
                    task.cancel();
                }
            }
            // Clearing after cancelling stops tasks from being cancelled again on the next stop.
            // After a restart, only newly registered tasks are tracked.
            cancelableTasks.clear();
        }
    }

    @Override
    @NBSInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @NBSInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
