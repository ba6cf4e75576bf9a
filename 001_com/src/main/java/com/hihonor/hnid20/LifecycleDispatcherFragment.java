/*
 * Headless fragment that relays its host activity's lifecycle into that activity's
 * LifecycleRegistry, which gives a plain activity the AndroidX lifecycle events. install attaches
 * it once per activity under a fixed tag. Each later fragment callback calls super and then
 * forwards the matching event. The pause, hidden-state, view-creation and visibility-hint
 * callbacks are also passed to a tracking helper.
 */
package com.hihonor.hnid20;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.networkbench.agent.impl.fragmentadapt.FragmentTrackHelper;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public final class LifecycleDispatcherFragment extends Fragment {
    public LifecycleDispatcherFragment() {
    }

    /**
     * Activities that are not LifecycleOwners are left alone, and this check is what makes the
     * cast in dispatchLifecycleEvent hold.
     */
    public static void install(Activity activity) {
        if (activity instanceof LifecycleOwner) {
            FragmentManager fragmentManager = activity.getFragmentManager();
            Fragment existing = fragmentManager.findFragmentByTag("LifecycleFragment");
            // After recreation the framework restores the old fragment under the same tag, so
            // skipping it here stops two dispatchers from sending every event twice.
            if (existing == null) {
                fragmentManager.beginTransaction().add(new LifecycleDispatcherFragment(), "LifecycleFragment").commit();
                // Runs the add at once, so the fragment is attached during the activity's onCreate
                // and not at some later point.
                fragmentManager.executePendingTransactions();
            }

        }
    }

    public final void dispatchLifecycleEvent(@NonNull Lifecycle.Event event) {
        Lifecycle lifecycle = ((LifecycleOwner) this.getActivity()).getLifecycle();
        // A lifecycle that is not a LifecycleRegistry cannot take events from outside, so it is
        // left untouched.
        if (lifecycle instanceof LifecycleRegistry) {
            ((LifecycleRegistry) lifecycle).handleLifecycleEvent(event);
        }

    }

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ON_CREATE is sent only once the host activity has finished its onCreate.
        this.dispatchLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    public void onDestroy() {
        super.onDestroy();
        // For BaseComponentActivity this event is what clears the ViewModelStore when the
        // configuration is not changing.
        this.dispatchLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this,hidden);
    }

    public void onPause() {
        super.onPause();
        this.dispatchLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        FragmentTrackHelper.trackFragmentPause(this);
    }

    public void onResume() {
        super.onResume();
        this.dispatchLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    public void onStart() {
        super.onStart();
        this.dispatchLifecycleEvent(Lifecycle.Event.ON_START);
    }

    public void onStop() {
        super.onStop();
        this.dispatchLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this,view,savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
