/*
 * An ApkVersionConfig whose minimum APK version is always 40000300, whatever it was built with.
 */
package com.ixdario.fido.asmapi;

public class DefaultApkVersionConfig extends ApkVersionConfig {

    public DefaultApkVersionConfig(String packageName, String key, String value) {
        super(packageName, key, value);
    }

    @Override
    public int getMinApkVersion() {
        return 40000300;
    }
}
