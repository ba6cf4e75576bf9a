// Stand-in for the app store download-install SDK's state of a package, as the store reports it.
package com.hihonor.dlinstall.state;

public class DIState {
    private final String pkgName;

    public DIState(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getPkgName() {
        return pkgName;
    }
}
