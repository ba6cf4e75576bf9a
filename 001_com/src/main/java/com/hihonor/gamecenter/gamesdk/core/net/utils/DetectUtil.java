/*
 * Wraps the secure library's emulator, proxy and root checks, turning any Throwable they raise
 * into a logged false. After the first successful check, emulator and root results are memoised in
 * static value and flag pairs, while proxy state is queried again on every call. A failed check
 * leaves its flag unset, so the next call tries the library again. No locking is used, so
 * concurrent first calls may each run the check.
 */
package com.hihonor.gamecenter.gamesdk.core.net.utils;

import android.content.Context;

import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog;



import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DetectUtil {

    @NotNull
    public static final DetectUtil INSTANCE = new DetectUtil();
    /**
     * Meaningful only once isEmulatorDetected is true; before that the false default just means
     * not yet checked.
     */
    private static boolean isEmulator;
    private static boolean isEmulatorDetected;
    private static boolean isRooted;
    private static boolean isRootedDetected;

    private DetectUtil() {
    }

    public final boolean isEmulator() {
        if (isEmulatorDetected) {
            return isEmulator;
        }
        try {
            // Fully qualified because the library class shares this class's simple name.
            boolean isEmulatorSync = com.hihonor.secure.android.common.detect.DetectUtil.isEmulator();
            isEmulator = isEmulatorSync;
            isEmulatorDetected = true;
            return isEmulatorSync;
        } catch (Throwable th) {
            Throwable localizeMessage = (th instanceof Throwable ? th : null);
            if (localizeMessage != null) {
                CoreLog.INSTANCE.e("detect", "unsupported isEmulator : " + localizeMessage.getLocalizedMessage());
            }
            // Also false when detection is unsupported, so callers cannot tell a negative result
            // from a failed check.
            return false;
        }
    }

    public final boolean isProxy(@Nullable Context mContext) {
        try {
            // Not cached, so each call queries the library again; mContext is passed through
            // unchanged, null included.
            return com.hihonor.secure.android.common.detect.DetectUtil.isProxy(mContext);
        } catch (Throwable th) {
            Throwable localizeMessage = (th instanceof Throwable ? th : null);
            if (localizeMessage != null) {
                CoreLog.INSTANCE.e("detect", "unsupported isProxy : " + localizeMessage.getLocalizedMessage());
            }
            return false;
        }
    }

    public final boolean isRooted() {
        if (isRootedDetected) {
            return isRooted;
        }
        try {
            boolean isRootedSync = com.hihonor.secure.android.common.detect.DetectUtil.isRooted();
            isRooted = isRootedSync;
            isRootedDetected = true;
            return isRootedSync;
        } catch (Throwable th) {
            Throwable localizeMessage = (th instanceof Throwable ? th : null);
            if (localizeMessage != null) {
                CoreLog.INSTANCE.e("detect", "unsupported isRooted : " + localizeMessage.getLocalizedMessage());
            }
            return false;
        }
    }
}
