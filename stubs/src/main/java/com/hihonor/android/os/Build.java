// Stand-in for the ROM's Build (com.hihonor.android.os, ROM extension API that no registry
// serves): android.os.Build with the ROM's SDK level, which is 0 on a device without the
// extension. The UDID needs a system permission this app does not hold.
package com.hihonor.android.os;

public class Build extends android.os.Build {

    public static String getUDID() {
        throw new SecurityException("UDID needs a system permission");
    }

    public static class VERSION extends android.os.Build.VERSION {

        public static final int MAGIC_SDK_INT = 0;
    }
}
