/*
 * Groups package-name prefixes into string arrays and returns them as a list in a fixed order:
 * analytics, androidx, UI kit, secure. Each call builds a new list, but the list holds the same
 * array objects as the fields, so changes to an array's contents show up everywhere.
 */
package com.hihonor.hnid.common.util;

import java.util.ArrayList;
import java.util.List;

public class ResPackageShareUtil {
    /**
     * Public and not final, so another array can be assigned to it. Each call to
     * getResourcePackageShareList picks up whichever array the field holds at that moment.
     */
    public static String[] HI_ANALYTICS_PACKAGES = {"com.hihonor.hianalytics"};
    private static final String[] ANDROIDX_PACKAGES = {"androidx"};
    private static final String[] UI_KIT_PACKAGES = {"com.hihonor.uikit"};
    private static final String[] SECURE_PACKAGES = {"com.hihonor.secure.android.common"};

    public static List<String[]> getResourcePackageShareList() {
        List<String[]> shareResourcePackages = new ArrayList<>();

        shareResourcePackages.add(HI_ANALYTICS_PACKAGES);
        shareResourcePackages.add(ANDROIDX_PACKAGES);
        shareResourcePackages.add(UI_KIT_PACKAGES);
        shareResourcePackages.add(SECURE_PACKAGES);

        return shareResourcePackages;
    }
}
