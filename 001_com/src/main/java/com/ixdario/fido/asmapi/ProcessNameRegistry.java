/*
 * Builds static lookup tables for three plugin process slots, numbered 0 to 2. They map each ":p"
 * suffix to a negative index, each "$p" alias to a full process name, and each index back to a
 * name. isPluginProcessIndex checks the same index range.
 */
package com.ixdario.fido.asmapi;

import android.util.SparseArray;

import com.qihoo360.replugin.base.IPC;

import java.util.HashMap;
import java.util.Map;

/**
 * 独立进程名注册器
 */
public class ProcessNameRegistry {
    public static final Map<String, Integer> PROC_NAME_TO_IDX = new HashMap<>();
    public static final Map<String, String> PROC_ALIAS_TO_NAME = new HashMap<>();
    public static final SparseArray<String> PROC_IDX_2_NAME = new SparseArray<>();

    static {
        for (int i = 0; i < 3; i++) {
            // Index is -100 + i, so ":p0" maps to -100 and ":p2" to -98.
            PROC_NAME_TO_IDX.put(":p" + i, -100 + i);
            PROC_ALIAS_TO_NAME.put("$p" + i, IPC.getPackageName() + ":p" + i);
            PROC_IDX_2_NAME.put(-100 + i, com.qihoo360.replugin.component.provider.a_2.AUTHORITY_PREFIX + i);
        }
    }

    public static String getProcessSuffix(String process) {
        int separatorIndex = process.indexOf(':');
        if (separatorIndex >= 0) {
            // The whole string is lower-cased before cutting at the first colon, so "App:P1" gives
            // ":p1". A name with no colon is returned unchanged and not lower-cased.
            return process.toLowerCase().substring(separatorIndex);
        } else {
            return process;
        }
    }


    public static boolean isPluginProcessIndex(int index) {
        // The range -100 to -98 covers exactly the three indices registered above.
        return index >= -100 && index < -97;
    }
}
