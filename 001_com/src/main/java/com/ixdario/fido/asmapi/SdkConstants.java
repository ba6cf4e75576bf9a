/*
 * String constants: a nested directory path joined with the platform file separator, a temporary
 * directory name, and key names for landscape restore, scope, QR code and proxy app ID.
 */
package com.ixdario.fido.asmapi;

import java.io.File;

/**
 * Public constants that are required by OpenSDK.
 */
public class SdkConstants {

    public static String openSdkDir = "tencent" + File.separator + "mobileqq" + File.separator + "opensdk";

    public static String tmpDirName = "tmp";

    public static String restoreLandscapeKey = "key_restore_landscape";
    public static String scopeKey = "key_scope";
    public static String qrcodeKey = "key_qrcode";

    public static String proxyAppIdKey = "key_proxy_appid";

}
