/*
 * Copies the device's supported ABI lists (all, 32-bit and 64-bit) from Build into static arrays
 * once, when the class loads. Each list falls back to the pair Build.CPU_ABI and Build.CPU_ABI2
 * when its Build array is null.
 */
package com.ixdario.fido.asmapi;

import android.os.Build;

public class CpuAbiInfo {
    public static String[] supportedAbis = null;
    public static String[] supportedAbis32 = null;
    public static String[] supportedAbis64 = null;

    static {
        if (Build.SUPPORTED_ABIS != null) {
            int length = Build.SUPPORTED_ABIS.length;
            supportedAbis = new String[length];
            // The copy keeps later changes to these public arrays from touching Build's own
            // arrays.
            System.arraycopy(Build.SUPPORTED_ABIS, 0, supportedAbis, 0, length);
        } else {
            supportedAbis = new String[]{Build.CPU_ABI, Build.CPU_ABI2};
        }
        if (Build.SUPPORTED_32_BIT_ABIS != null) {
            int length = Build.SUPPORTED_32_BIT_ABIS.length;
            supportedAbis32 = new String[length];
            System.arraycopy(Build.SUPPORTED_32_BIT_ABIS, 0, supportedAbis32, 0, length);
        } else {
            supportedAbis32 = new String[]{Build.CPU_ABI, Build.CPU_ABI2};
        }
        if (Build.SUPPORTED_64_BIT_ABIS != null) {
            int length = Build.SUPPORTED_64_BIT_ABIS.length;
            supportedAbis64 = new String[length];
            System.arraycopy(Build.SUPPORTED_64_BIT_ABIS, 0, supportedAbis64, 0, length);
        } else {
            // All three lists use the same fallback pair, so in that case they hold identical
            // entries.
            supportedAbis64 = new String[]{Build.CPU_ABI, Build.CPU_ABI2};
        }
    }
}
