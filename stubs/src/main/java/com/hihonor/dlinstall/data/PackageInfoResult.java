// Stand-in for the app store download-install SDK's description of the calling app.
package com.hihonor.dlinstall.data;

public class PackageInfoResult {
    private String callerAppName;

    private int callerAppVer;

    public String getCallerAppName() {
        return callerAppName;
    }

    public void setCallerAppName(String callerAppName) {
        this.callerAppName = callerAppName;
    }

    public int getCallerAppVer() {
        return callerAppVer;
    }

    public void setCallerAppVer(int callerAppVer) {
        this.callerAppVer = callerAppVer;
    }
}
