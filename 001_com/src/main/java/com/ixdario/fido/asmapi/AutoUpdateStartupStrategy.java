/*
 * Decides at startup whether an automatic update should run by passing through ordered gates. The
 * device must have finished OOBE, the update switch must be on, and Wi-Fi must be connected. After
 * that, it runs if a day has passed since the last update or a failed download is pending. Each
 * outcome is logged under the strategy name.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;

import app.tracker.TrackerHelper;

import com.qihoo360.replugin.helper.Logger;

public class AutoUpdateStartupStrategy implements DeviceSupportChecker {
    public String getStrategyName() {
        return "ProcessStartupStrategy";
    }

    @Override
    public boolean isSupported(Context context) {
        if (!AutoUpdateConfig.isOobeFinished(context)) {
            Logger.i(getStrategyName(), "Not Need AutoUpdate: Device is oobe", true);
            return false;
        }
        // Runs only after the OOBE gate, and before the switch check, so the switch state is
        // reported even when it turns out off.
        TrackerHelper.reportAutoUpdateSwitch();
        if (!AutoUpdateConfig.isAutoUpdateSwitchOn()) {
            Logger.i(getStrategyName(), "Not Need AutoUpdate: Switch is disable", true);
            return false;
        }
        if (!AutoUpdateConfig.isWifiConnected(context)) {
            Logger.i(getStrategyName(), "Not Need AutoUpdate: Network is not on wifi", true);
            return false;
        }
        // The threshold is 86,400,000 ms; a last update 25 hours ago passes and also reports
        // router statistics, while 23 hours ago falls through to the failure-task check.
        if (System.currentTimeMillis() - AutoUpdateConfig.getLastUpdateTime() >= 1  * 24 * 60 * 60 * 1000L) {
            Logger.i(getStrategyName(), "Need AutoUpdate", true);
            TrackerHelper.reportRouterStatistics();
            return true;
        }
        if (AutoUpdateConfig.hasDownloadFailureTask()) {
            Logger.i(getStrategyName(), "Need AutoUpdate: There is a download failure task", true);
            return true;
        }
        Logger.i(getStrategyName(), "Not AutoUpdate: Time since last update is too short", true);
        return false;
    }
}
