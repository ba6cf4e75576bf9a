// Stand-in for the data-update client's provider paths and their columns, in the order DataUpdateProvider
// fills its rows.
package com.hihonor.dataupdate.param;

public enum ProviderPath {
    PARA_PROVIDER("para", new String[] {"type", "subType", "cfgDir", "version", "compatibleVersion", "needRestart",
        "installLocation"}),
    RES_PROVIDER("res", new String[] {"type", "branch", "presetDir", "currentVersion", "apkPackageName",
        "apkVersionCode", "period", "installTimeout", "compatibleVersion", "targetVersion", "updateAction"});

    public final String path;

    public final String[] pathData;

    ProviderPath(String path, String[] pathData) {
        this.path = path;
        this.pathData = pathData;
    }
}
