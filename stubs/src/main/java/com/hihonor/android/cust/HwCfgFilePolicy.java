// Stand-in for the ROM's customisation file policy (com.hihonor.android.cust, ROM extension API
// that no registry serves). A device without the extension has no customisation or cloud
// configuration: no files are found and every value answers its default.
package com.hihonor.android.cust;

import java.io.File;
import java.util.ArrayList;

public class HwCfgFilePolicy {

    public static ArrayList<File> getCfgFileList(String fileName, int type) {
        return new ArrayList<>();
    }

    public static String[] getDownloadCfgFile(String fileName, String defValue) {
        return new String[0];
    }

    public static boolean getCloudCfgBoolValue(String khdm, String mhdm, boolean defValue) {
        return defValue;
    }

    public static String getCloudCfgListValue(String name, String key) {
        return "";
    }
}
