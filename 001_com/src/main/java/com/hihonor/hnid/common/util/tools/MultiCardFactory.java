package com.hihonor.hnid.common.util.tools;

import android.os.Build;

import com.hihonor.hnid.common.simchange.sim.Utils;
import com.hihonor.hnid.common.util.tools.card.MultiCard;

import java.util.Locale;

/**
 * The dual-SIM telephony of this device: MediaTek's on a MediaTek chip (hardware "mt..."), else the ROM's.
 */
public final class MultiCardFactory {
    private MultiCardFactory() {
    }

    public static boolean isMultiSimEnabled() {
        return Utils.isMultiSimEnabled();
    }

    public static MultiCard createIfGemini() {
        String hardware = Build.HARDWARE == null ? "" : Build.HARDWARE.toLowerCase(Locale.ROOT);
        return hardware.startsWith("mt") ? MultiCardMTKImpl.getInstance() : MultiCardHnImpl.getInstance();
    }
}
