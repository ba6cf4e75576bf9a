/*
 * Sets up a host-manager component through GlobalConfigKt.initAlmeZa, but only on non-overseas
 * builds and only in the core or install process. init must run first, because it stores the
 * context in the static field that every other member reads. initAlmeZa is called at once with the
 * current provisioned state. If the device is not yet provisioned, a settings observer is also
 * registered. Its first change notification reruns initAlmeZa as provisioned, loads a plugin and
 * unregisters the observer.
 */
package com.hihonor.hnid.common.util;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.util.Log;

import com.hihonor.cloudservice.hutils.ProcessUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hosmananger.config.GlobalConfigKt;
import com.qihoo360.replugin.RePlugin;

/**
 * Init host manager util.
 *
 */
public class InitHostManagerUtil {
    private static final String TAG = "InitHostManagerUtil";

    /**
     * Stays null until init accepts a context; the observer reads it later, when it fires.
     */
    private static Context mContext;

    /**
     * Not cleared after onChange unregisters the observer, so registerOOBEListener registers at
     * most once.
     */
    private static SettingsContentObserver mContentObserver;

    /**
     * Init HostManagerUtil
     *
     * @param ctx context
     */
    public static void init(Context ctx) {
        if (!Features.isOverSeaVersion() && (ProcessUtil.isCoreProcess(ctx) || ProcessUtil.isInstallProcess(ctx))) {
            mContext = ctx;
            Log.i(TAG, " InitHostManagerUtil init ");
            initHostManagerConfig();
        }
    }

    /**
     * Init hostmanager config
     */
    public static void initHostManagerConfig() {
        boolean provisioned = DataAnalyseUtil.isDeviceProvisioned(mContext);
        if (!provisioned) {
            registerOOBEListener();
        }
        // Runs whether or not the device is provisioned; the observer repeats it later with
        // provisioned set to true.
        GlobalConfigKt.initAlmeZa(mContext, BaseUtil.isDebug(mContext), provisioned);
    }

    private static void registerOOBEListener() {
        if (mContentObserver == null) {
            mContentObserver = new SettingsContentObserver();
            BaseUtil.registerDeviceProvisioned(mContext, mContentObserver);
        }
    }

    /**
     * Settings content observer.
     *
     */
    public static class SettingsContentObserver extends ContentObserver {
        public SettingsContentObserver() {
            // The no-argument Handler binds to the calling thread's Looper, so this must be
            // constructed on a thread that has one.
            super(new Handler());
        }

        @Override
        public void onChange(final boolean selfChange) {
            LogX.i(TAG, "OOBE complete inithostmanager", true);
            // Any change notification is treated as provisioning complete; the setting is not read
            // again here.
            boolean provisioned = true;
            GlobalConfigKt.initAlmeZa(mContext, BaseUtil.isDebug(mContext), provisioned);
            RePlugin.loadPlugin("com.hihonor.mms.permissionservice");
            Log.i(TAG, "oobe end load kitassistant plugin");
            BaseUtil.unregisterContentObserver(mContext, mContentObserver);
        }
    }
}
