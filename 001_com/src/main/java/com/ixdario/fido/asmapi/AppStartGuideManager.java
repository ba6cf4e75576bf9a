/*
 * A singleton that decides whether to show a guide dialog, records when it was shown, and binds to
 * a local service that presents it. config arrives through onStartConfig and must be set before
 * showGuideDialog does anything. Every path of showGuideDialog returns null; it acts only by
 * binding. Gating runs in order: required inputs, device not locked, guide enabled and new app
 * installed, then not already shown within the configured frequency window. That window is tracked
 * in shared preferences under config.getOldApp(). GuideServiceConnection tears the binding down on
 * dialog dismissal, binder death or disconnection.
 */
package com.ixdario.fido.asmapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.mms.ui.biz.AppStartGuideService;
import com.hihonor.mms.ui.biz.bean.AppStartConfig;

public class AppStartGuideManager extends StartConfigHandler implements StartConfigListener {
    /**
     * Opened lazily from the first context passed to hasGuideDialogDisplayed or recordDisplayTime,
     * then reused for later calls.
     */
    public SharedPreferences sharedPreferences = null;
    /**
     * Written only by onStartConfig; while it is null, showGuideDialog returns at once, and the
     * other methods would fail on dereference.
     */
    public AppStartConfig config;

    public static AppStartGuideManager getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public Bundle showGuideDialog(Context context, Bundle bundle) {
        if (context == null || bundle == null || config == null) {
            Log.i("CommonBizModule", "Required information data is null");
            return null;
        }
        if (KeyguardUtil.isDeviceLocked(context)) {
            return null;
        }
        if (!isGuideEnabled(context, bundle)) {
            return null;
        }
        if (hasGuideDialogDisplayed(context)) {
            Log.i("CommonBizModule", "showGuideDialog: hasGuideDialogDisplayed");
            return null;
        }
        bindGuideService(context);
        // The return value is always null; the dialog itself is shown by the bound service, not
        // returned here.
        return null;
    }

    @Override
    public void onStartConfig(@Nullable AppStartConfig config) {
        this.config = config;
    }

    public static final class InstanceHolder {

        /**
         * Built when InstanceHolder is first initialized, which the JVM does once, so every
         * getInstance call returns the same object.
         */
        public static final AppStartGuideManager INSTANCE = new AppStartGuideManager();

        public static AppStartGuideManager getInstance() {
            return INSTANCE;
        }
    }

    public boolean hasGuideDialogDisplayed(@NonNull Context context) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences("sp_mms_common_ui", Context.MODE_PRIVATE);
        }
        // A stored 0 means never shown and returns false. Example: frequency 86,400,000 ms, last
        // shown one hour ago (3,600,000 ms), so the result is true and the dialog is suppressed.
        // Math.abs also suppresses it when the clock was moved back within the window.
        long lastDisplayTime = sharedPreferences.getLong(config.getOldApp(), 0);
        return lastDisplayTime > 0 && Math.abs(System.currentTimeMillis() - lastDisplayTime) <= config.getMillisecondsOfDisplayFrequency();
    }

    public boolean isGuideEnabled(@NonNull Context context, Bundle bundle) {
        boolean isEnabled = AppStartChecker.shouldStart(config, bundle) && PackageUtil.isPackageInstalled(context, config.getNewApp());
        if (!isEnabled) {
            Log.i("CommonBizModule", "switch is closed or new app uninstalled");
        }
        return isEnabled;
    }

    public final void recordDisplayTime(@NonNull Context context) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences("sp_mms_common_ui", Context.MODE_PRIVATE);
        }
        // Uses the same preferences key that hasGuideDialogDisplayed reads; apply writes
        // asynchronously, so the value is in memory at once but reaches disk later.
        sharedPreferences.edit().putLong(config.getOldApp(), System.currentTimeMillis()).apply();
        Log.i("CommonBizModule", "recordDisplayTime");
    }

    public static final class GuideServiceConnection implements ServiceConnection {

        /**
         * The same context binds and later unbinds this connection.
         */
        public final Context context;

        public final DialogStatusListener dialogListener;
        public final IBinder.DeathRecipient deathRecipient;
        /**
         * Set on connection and cleared by unlinkDeath; null means there is no live service to
         * unlink from.
         */
        public GuideDialogService boundService;

        public GuideServiceConnection(Context context) {
            this.context = context;
            // A dismissal reported by the remote dialog unbinds, so the service lives only as long
            // as its dialog.
            this.dialogListener = new DialogStatusListener.Stub() {
                @Override
                public void onDismiss() {
                    GuideServiceConnection.this.unbind();
                }
            };
            this.deathRecipient = GuideServiceConnection.this::onBinderDied;
        }

        private void onBinderDied() {
            unbind();
        }

        public final void unlinkDeath() {
            if (boundService != null) {
                // Exceptions from unlinkToDeath are ignored. The finally block clears
                // boundService, so a second call does nothing.
                try {
                    boundService.asBinder().unlinkToDeath(deathRecipient, 0);
                    Log.i("CommonBizModule", "unLinkToDeath");
                } catch (Exception e) {
                } finally {
                    boundService = null;
                }
            }
        }

        public final void unbind() {
            if (context != null) {
                try {
                    // unbind can be reached from dismissal, binder death and disconnection. A
                    // repeated unbindService may throw, and that exception is ignored.
                    context.unbindService(GuideServiceConnection.this);
                    Log.i("CommonBizModule", "unbindService");
                } catch (Exception e) {
                }
            }
            unlinkDeath();
        }


        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // If registerListener or linkToDeath throws RemoteException, the error is ignored and
            // boundService stays set.
            boundService = GuideDialogService.Stub.asInterface(service);
            if (boundService != null) {
                try {
                    boundService.registerListener(this.dialogListener);
                    boundService.asBinder().linkToDeath(deathRecipient, 0);
                    Log.i("CommonBizModule", "register dialog status change listener success!");
                } catch (RemoteException e) {
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i("CommonBizModule", "onServiceDisconnected");
            unbind();
        }
    }

    public final void bindGuideService(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, AppStartGuideService.class);
        intent.putExtra("app_start_config", config);
        try {
            // Restricts the intent to this app's own package.
            intent.setPackage(context.getPackageName());
            // Each call creates a new connection object. The display time is recorded only when
            // the bind is accepted, so a failed bind does not start the frequency window.
            if (context.bindService(intent, new GuideServiceConnection(context), Context.BIND_AUTO_CREATE)) {
                recordDisplayTime(context);
            }
        } catch (Exception e) {
            Log.e("CommonBizModule", "show Guide Dialog error!");
        }
    }
}
