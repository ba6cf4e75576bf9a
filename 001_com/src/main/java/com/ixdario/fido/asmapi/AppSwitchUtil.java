/*
 * Decides whether a switch-controlled feature may run. No config allows it and a closed switch
 * forbids it. Otherwise either an exempted device or memory that is not limited allows it.
 */
package com.ixdario.fido.asmapi;

import androidx.annotation.Nullable;

import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.mms.appswitch.AppSwitchBizInfo;

public final class AppSwitchUtil {
    public static boolean isAllowed(@Nullable AppSwitchBizInfo config) {
        if (config == null) {
            return true;
        }
        if (!config.isSwitchOpened()) {
            return false;
        }
        return BaseUtil.isDeviceExempted(config.getExemptDevices())
                || !BaseUtil.isMemoryLimited(config.getMemory());
    }
}
