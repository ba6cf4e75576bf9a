// Stand-in for the ROM's FingerprintManagerEx (com.hihonor.android.hardware.fingerprint, ROM
// extension API that no registry serves). A device without the extension reports no fingerprint
// hardware type and no lockout state.
package com.hihonor.android.hardware.fingerprint;

import android.content.Context;

public class FingerprintManagerEx {

    /** The hardware type of a device without the extension. */
    public static final int HARDWARE_TYPE_UNKNOWN = -1;

    public FingerprintManagerEx(Context context) {
    }

    public static int getHardwareType() {
        return HARDWARE_TYPE_UNKNOWN;
    }

    public int getRemainingNum() {
        return -1;
    }

    public long getRemainingTime() {
        return 0L;
    }
}
