/*
 * Provides the start-configuration handler whose guide is AppStartGuideActivity. The handler keeps
 * the AppStartConfig last passed to onStartConfig. showGuideDialog asks
 * AppStartChecker.shouldStart whether to show the guide, then starts the activity with that config
 * attached as an extra. onStartConfig has to run before showGuideDialog, or the check and the
 * extra both carry a null config.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import com.hihonor.mms.ui.biz.bean.AppStartConfig;

/**
 * The handler of the wallet's start configuration (ServiceKeys.secondaryKey): its guide is
 * AppStartGuideActivity, which reads the configuration from the "app_start_config" extra.
 */
public final class ModuleFactoryAlt {
    private ModuleFactoryAlt() {
    }

    public static StartConfigHandler createHandler() {
        return new GuideActivityHandler();
    }

    private static final class GuideActivityHandler extends StartConfigHandler implements StartConfigListener {
        private AppStartConfig config;

        @Override
        public void onStartConfig(@Nullable AppStartConfig appStartConfig) {
            config = appStartConfig;
        }

        @Override
        public Bundle showGuideDialog(Context context, Bundle bundle) {
            // Nothing is launched when the context is null or the check rejects the config and
            // bundle.
            if (context == null || !AppStartChecker.shouldStart(config, bundle)) {
                Log.i("CommonBizModule", "guide activity: switch is closed");
                return null;
            }
            Intent intent = new Intent();
            intent.setClassName(context, "com.hihonor.mms.ui.biz.AppStartGuideActivity");
            // NEW_TASK is needed for a start from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The guide reads its configuration from this extra, so the key has to match the one
            // it looks up.
            intent.putExtra("app_start_config", config);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                Log.e("CommonBizModule", "show guide activity error!");
            }
            return null;
        }
    }
}
