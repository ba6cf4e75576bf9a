// Stand-in for the app store download-install SDK's state: no download or install task.
package com.hihonor.dlinstall.state;

public class DINoneState extends DIState {
    public DINoneState(String pkgName) {
        super(pkgName);
    }
}
