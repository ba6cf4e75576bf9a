package com.hihonor.hnid.common.constant;

/**
 * check the key of the new version<br>
 */
public interface UpdateConstants {
    /**
     * the number of milliseconds to delay the installation operation
     */
    int INSTALL_FINISH_DELAY = 200;
    /**
     * refresh download progress
     */
    int DOWNLOAD_SHOW_PROGRESS = 3;
    /**
     * failed to download with new version
     */
    int DOWNLOAD_VERSION_FAILURE = 4;
    /**
     * the APK is successfully downloaded
     */
    int APK_DOWNLOAD_COMPLETED = 5;
    /**
     * checked with no new version
     */
    int CHECK_NO_NEW_VERSION = 2;
    /**
     * failed to check the version
     */
    int CHECK_VERSION_ERROR = 3;
    /**
     * new version is checked
     */
    int CHECK_VERSION_FINISHED = 1;
    /**
     * component download is cancelled
     */
    int COMPONENT_DOWNLOAD_CANCEL = 11;
    /**
     * key of package name
     */
    String PACKAGE_NAME = "packageName";

    /**
     * SP name for saving version information
     */
    interface VersionInfoSp {
        /**
         * Name of the SharedPreferences file that holds the two entries below. Renaming it leaves
         * version information saved under the old name unread.
         */
        String VERSION_INFO = "HwIDVersionInfo";
        String VERSION_NAME = "version_name";
        String DOWNLOAD_PATH = "download_path";
    }
}
