/*
 * Provides the start-configuration handler whose guide is the roaming activity. The handler keeps
 * the last AppStartConfig it is given through onStartConfig. When showGuideDialog is called, it
 * uses that config and AppStartChecker.shouldStart to decide whether to launch the guide.
 * onStartConfig therefore has to run first, or the check sees a null config.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import com.hihonor.mms.ui.biz.bean.AppStartConfig;

/**
 * The handler of the roaming app's start configuration (ServiceKeys.primaryKey): its guide is
 * RoamingRedGuideActivity.
 */
public final class ModuleFactory {
    private ModuleFactory() {
    }

    public static StartConfigHandler createHandler() {
        return new RoamingGuideHandler();
    }

    private static final class RoamingGuideHandler extends StartConfigHandler implements StartConfigListener {
        private AppStartConfig config;

        @Override
        public void onStartConfig(@Nullable AppStartConfig appStartConfig) {
            config = appStartConfig;
        }

        @Override
        public Bundle showGuideDialog(Context context, Bundle bundle) {
            // A null context, or a check that fails for the current config and bundle, skips the
            // guide.
            if (context == null || !AppStartChecker.shouldStart(config, bundle)) {
                Log.i("CommonBizModule", "roaming guide: switch is closed");
                return null;
            }
            Intent intent = new Intent();
            intent.setClassName(context, "com.hihonor.mms.ui.biz.skytone.RoamingRedGuideActivity");
            // NEW_TASK lets the start succeed when the context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                Log.e("CommonBizModule", "show roaming guide error!");
            }
            return null;
        }
    }
}
