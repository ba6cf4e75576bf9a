// Stand-in for the ROM's PackageManagerEx (com.hihonor.android.app, ROM extension API that no
// registry serves). A device without the extension has no preinstalled-APK scan list and installs
// nothing from it.
package com.hihonor.android.app;

import java.util.ArrayList;
import java.util.List;

public class PackageManagerEx {

    public static List<String> getScanInstallList() {
        return new ArrayList<>();
    }

    public static boolean scanInstallApk(String path) {
        return false;
    }
}
