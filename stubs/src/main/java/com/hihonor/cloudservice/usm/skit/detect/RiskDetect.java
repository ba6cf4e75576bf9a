// Stand-in for the security kit's risk detection: it answers from the secure SDK stand-in's checks of this device
// (an HTTP proxy set for the network).
package com.hihonor.cloudservice.usm.skit.detect;

import android.content.Context;

import com.hihonor.secure.android.common.detect.DetectUtil;
import com.hihonor.secure.android.common.detect.exception.UnsupportedFunctionException;

public final class RiskDetect {
    private RiskDetect() {
    }

    /**
     * Whether the network goes through an HTTP proxy.
     */
    public static boolean isPY(Context context) {
        try {
            return DetectUtil.isProxy(context);
        } catch (UnsupportedFunctionException e) {
            return false;
        }
    }
}
