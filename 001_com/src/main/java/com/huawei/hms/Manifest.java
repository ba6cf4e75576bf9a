/*
 * Holds string constants for permission names and one inner broadcast name, grouped under the
 * nested permission class for use in code.
 */
package com.huawei.hms;

public final class Manifest {
    public static final class permission {
        public static final String PROCESS_PUSH_MSG = "com.hihonor.id.hihonor.permission.PROCESS_PUSH_MSG";
        public static final String PUSH_PROVIDER = "com.hihonor.id.permission.PUSH_PROVIDER";
        public static final String PUSH_WRITE_PROVIDER = "com.hihonor.id.permission.PUSH_WRITE_PROVIDER";
        public static final String innerbroadcast = "com.hihonor.id.innerbroadcast";
    }
}
