// Stand-in for the app store download-install SDK's state: installing.
package com.hihonor.dlinstall.state;

public class DIInstallingState extends DIState {
    public DIInstallingState(String pkgName) {
        super(pkgName);
    }
}
