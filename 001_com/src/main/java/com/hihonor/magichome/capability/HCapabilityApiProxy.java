// Stand-in for the smart-home kit's generated client of HCapabilityApi (outside code that no registry serves; kept
// here because it hands out the first commit's HCapabilityApi). The smart-home service is a device service that is
// not rebuilt, so no api is available and callers take their "unavailable" path.
package com.hihonor.magichome.capability;

import android.content.Context;

public enum HCapabilityApiProxy {
    INST;

    public HCapabilityApi getCapabilityApi(Context context) {
        return null;
    }
}
