// Stand-in for the secure SDK's AppKeyUtil (com.hihonor.secure.android.common, outside code that
// no registry serves). It would recover an app key hidden in the program's assets; that decoding
// is not rebuilt here, so every call fails and the callers take their error path.
package com.hihonor.secure.android.common.tool;

public class AppKeyUtil {

    public static byte[] decryptAppKey(byte[] keyMaterial, byte[] encrypted, byte[] aad) {
        throw new UnsupportedOperationException("app key decoding is not available");
    }
}
