/*
 * Receives every activity lifecycle callback of the application and passes each one on with a
 * matching event constant, the activity and either the callback's bundle or null. Resuming also
 * records an app navigation under the activity's class name through the NavigationTracker
 * singleton. No state is kept here, and the class acts only once it is registered with an
 * Application.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.aldabex.mobile.fortersdk.models.NavigationType;

@RequiresApi(api = 14)
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    @Override public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle
        savedInstanceState) {
        // Only the create and save-instance-state callbacks forward a real bundle; all the others
        // pass null.
        com.aldabex.mobile.fortersdk.b.b().e(com.aldabex.mobile.fortersdk.w.ON_CREATED, activity, savedInstanceState);
    }

    @Override public void onActivityStarted(@NonNull Activity activity) {
        com.aldabex.mobile.fortersdk.b.b().e(com.aldabex.mobile.fortersdk.w.ON_STARTED, activity, null);
    }

    @Override public void onActivityResumed(@NonNull Activity activity) {
        com.aldabex.mobile.fortersdk.b.b().e(com.aldabex.mobile.fortersdk.w.ON_RESUMED, activity, null);
       
        // Runs on every resume, so an activity that returns to the foreground is recorded again
        // each time.
        NavigationTracker.getInstance()
            .trackNavigation(NavigationType.APP, activity.getClass().getName(), null, null, "GENERIC_LS_TRACK");
    }

    @Override public void onActivityPaused(@NonNull Activity activity) {
        com.aldabex.mobile.fortersdk.b.b().e(com.aldabex.mobile.fortersdk.w.ON_PAUSED, activity, null);
    }

    @Override public void onActivityStopped(@NonNull Activity activity) {
        com.aldabex.mobile.fortersdk.b.b().e(com.aldabex.mobile.fortersdk.w.ON_STOPPED, activity, null);
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        com.aldabex.mobile.fortersdk.b.b().e(com.aldabex.mobile.fortersdk.w.ON_SAVE_INSTANCE_STATE, activity, outState);
    }

    @Override public void onActivityDestroyed(@NonNull Activity activity) {
        com.aldabex.mobile.fortersdk.b.b().e(com.aldabex.mobile.fortersdk.w.ON_DESTROYED, activity, null);
    }
}
