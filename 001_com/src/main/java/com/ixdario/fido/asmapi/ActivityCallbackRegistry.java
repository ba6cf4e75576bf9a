/*
 * Registers one process-wide activity lifecycle listener. When an activity is first created and
 * its intent carries calling info, the listener starts the module that ModuleRegistry looks up by
 * that info's value. When an activity is destroyed while finishing, it calls release on a reader
 * built over that activity's intent. All callbacks other than create and destroy do nothing.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

public class ActivityCallbackRegistry {
    public static LifecycleCallbacks callbacks;

    /**
     * The null check and creation run under the class lock, so repeated calls register the
     * listener once. Registering on the application context covers activities beyond the one
     * passed in.
     */
    public static synchronized void register(Context context) {
        if (callbacks == null) {
            callbacks = new LifecycleCallbacks();
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(callbacks);
        }
    }

    public static class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // A non-null saved state means the activity is being recreated, so the module is
            // started only on a first creation.
            if (savedInstanceState == null) {
                CallingInfoReader reader = new CallingInfoReader(activity.getIntent());
                final StringHolder info = reader.getCallingInfo();
                if (info != null) {
                    activity.getCallingActivity();

                    ModuleRegistry.getInstance()
                        .lookup(info.getValue())
                        .start();
                }
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Destruction without finishing, such as during a configuration change, skips release.
            if (activity.isFinishing()) {
                CallingInfoReader reader = new CallingInfoReader(activity.getIntent());
                reader.release();
            }
        }
    }
}
