package com.huawei.hms.fwkcom;

/**
 * information about a framework kit
 */
public class FwkKitInfo {
    /**
     * The first eight fields are filled by FwkKitMapper.getFwkKitInfo from its eight-entry table,
     * in table order. The last four start at defaults and are set later.
     */
    public String fwkKitName;

    public String kitApkName;

    public String kitPkgName;

    /**
     * Package name plus ".apk", for example "com.huawei.hms.fwkit.apk".
     */
    public String installedKitName;

    /**
     * A directory with leading and trailing slashes, for example "/kits/com.huawei.hms.fwkit/".
     */
    public String installedKitPath;

    /**
     * A key name such as "frameworkApkPath", not a path itself.
     */
    public String keyToInstalledKitPath;

    /**
     * For example "fwkit.lock". It pairs with lockApkName ("fwkit.apk") for the same kit.
     */
    public String lockFileName; // unzip and invoke kit

    public String lockApkName; // install kit

    /**
     * The value is 0 until it is replaced by the version read from JSON. getFwkKitInfo resets it
     * to 0 explicitly.
     */
    public int kitApkVerInJson = 0; // for installation

    public String kitApkNameInJson; // for installation

    /**
     * getFwkKitInfo always starts this as false. Only setApkInAssetOk turns it true.
     */
    public boolean isApkInAssetOk; // for installation

    public boolean isSystemApp; // for installation

    /**
     * get fwkKitName
     *
     * @return
     */
    public String getFwkKitName() {
        return fwkKitName;
    }

    /**
     * set fwkKitName
     *
     * @param fwkKitName
     */
    public void setFwkKitName(String fwkKitName) {
        this.fwkKitName = fwkKitName;
    }

    /**
     * get kitApkName
     *
     * @return
     */
    public String getKitApkName() {
        return kitApkName;
    }

    /**
     * set kitApkName
     *
     * @param kitApkName
     */
    public void setKitApkName(String kitApkName) {
        this.kitApkName = kitApkName;
    }

    /**
     * get kitPkgName
     *
     * @return
     */
    public String getKitPkgName() {
        return kitPkgName;
    }

    /**
     * set kitPkgName
     *
     * @param kitPkgName
     */
    public void setKitPkgName(String kitPkgName) {
        this.kitPkgName = kitPkgName;
    }

    /**
     * get InstalledKitName
     *
     * @return
     */
    public String getInstalledKitName() {
        return installedKitName;
    }

    /**
     * set InstalledKitName
     *
     * @param installedKitName
     */
    public void setInstalledKitName(String installedKitName) {
        this.installedKitName = installedKitName;
    }

    /**
     * get InstalledKitPath
     *
     * @return
     */
    public String getInstalledKitPath() {
        return installedKitPath;
    }

    /**
     * set InstalledKitPath
     *
     * @param installedKitPath
     */
    public void setInstalledKitPath(String installedKitPath) {
        this.installedKitPath = installedKitPath;
    }

    /**
     * get KeyToInstalledKitPath
     *
     * @return
     */
    public String getKeyToInstalledKitPath() {
        return keyToInstalledKitPath;
    }

    /**
     * set KeyToInstalledKitPath
     *
     * @param keyToInstalledKitPath
     */
    public void setKeyToInstalledKitPath(String keyToInstalledKitPath) {
        this.keyToInstalledKitPath = keyToInstalledKitPath;
    }

    /**
     * get LockFileName
     *
     * @return
     */
    public String getLockFileName() {
        return lockFileName;
    }

    /**
     * set LockFileName
     *
     * @param lockFileName
     */
    public void setLockFileName(String lockFileName) {
        this.lockFileName = lockFileName;
    }

    /**
     * get LockApkName
     *
     * @return
     */
    public String getLockApkName() {
        return lockApkName;
    }

    /**
     * set LockApkName
     *
     * @param lockApkName
     */
    public void setLockApkName(String lockApkName) {
        this.lockApkName = lockApkName;
    }

    /**
     * set KitApkVerInJson
     *
     * @param kitApkVerInJson
     */
    public void setKitApkVerInJson(int kitApkVerInJson) {
        this.kitApkVerInJson = kitApkVerInJson;
    }

    /**
     * get KitApkVerInJson
     *
     * @return
     */
    public int getKitApkVerInJson() {
        return kitApkVerInJson;
    }

    /**
     * set KitApkNameInJson
     *
     * @param kitApkNameInJson
     */
    public void setKitApkNameInJson(String kitApkNameInJson) {
        this.kitApkNameInJson = kitApkNameInJson;
    }

    /**
     * get KitApkNameInJson
     *
     * @return
     */
    public String getKitApkNameInJson() {
        return kitApkNameInJson;
    }

    /**
     * set ApkInAssetOk
     *
     * @param isApkInAssetOk
     */
    public void setApkInAssetOk(boolean isApkInAssetOk) {
        this.isApkInAssetOk = isApkInAssetOk;
    }

    /**
     * get ApkInAssetOk
     *
     * @return
     */
    public boolean isApkInAssetOk() {
        return isApkInAssetOk;
    }

    /**
     * set if is system app
     *
     * @param isSystemApp
     */
    public void setSystemApp(boolean isSystemApp) {
        this.isSystemApp = isSystemApp;
    }

    /**
     * if is system app
     *
     * @return
     */
    public boolean isSystemApp() {
        return isSystemApp;
    }

    /**
     * override the Object.toString().
     *
     * @return string
     */
    @Override
    public String toString() {
        // Includes every field. Null strings print as "null" through string concatenation, so this
        // never throws on unset fields.
        return "FwkKitInfo fwkKitName=" + fwkKitName + ", kitApkName=" + kitApkName + ", kitPkgName=" + kitPkgName +
            ", installedKitName=" + installedKitName + ", installedKitPath=" + installedKitPath +
            ", keyToInstalledKitPath=" + keyToInstalledKitPath + ", lockFileName=" + lockFileName + ", lockApkName=" +
            lockApkName + ", kitApkVerInJson=" + kitApkVerInJson + ", kitApkNameInJson=" + kitApkNameInJson +
            ", isApkInAssetOk=" + isApkInAssetOk + ", isSystemApp=" + isSystemApp;

    }
}
