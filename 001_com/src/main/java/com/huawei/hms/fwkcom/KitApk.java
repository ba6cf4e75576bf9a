package com.huawei.hms.fwkcom;

import java.util.ArrayList;
import java.util.List;

/**
 * kit or module information of kit apk.
 *
 */
public class KitApk implements Comparable<KitApk>{

    /**
     * Origin codes stored in the source field. The values are plain ints, so nothing limits source
     * to this set.
     */
    public interface Source {
        int invalid_kit = -1;
        int assets_kit = 0;
        int system_kit = 1;
        int product_total_kit = 2;
        int product_middle_kit = 3;
        int product_min_kit = 4;
        int download_kit = 5;

        int product_kit = 6;
        int preset_hmscore_kit = 7;

        int reinstall_kit = 8;

    }

    /**
     * Values for the priority field. compareTo puts larger values first, so kit_core (5) sorts
     * ahead of kit_app_high (4).
     */
    public interface Priority {
        int kit_app_high = 4;
        int kit_app_normal = 3;
        int kit_other_high = 2;
        int kit_other_normal = 1;
        int kit_core = 5;

    }

    /**
     * Result codes for jsonInfoStatus. Zero means complete, -1 means invalid, and positive codes
     * name the part that is incomplete.
     */
    public interface JsonInfoStatus {
        /**
         * json info is invalid
         */
        int json_info_invalid = -1;
        /**
         * the json info is complete
         */
        int json_info_complete = 0;
        /**
         * main entry is invalid
         */
        int json_info_no_mainentry = 1;
        /**
         * the module is incomplete in json info
         */
        int json_info_module_notcomplete = 2;
        /**
         * the kit is incomplete in json.info
         */
        int json_info_kit_notcomplete = 3;
    }

    /**
     * One of the Source values. If it is never set it stays 0 like any int field, which reads as
     * assets_kit.
     */
    public int source;

    /**
     * priority, use for sorting, high priority has the priority to upgrade, only use in the kitapklist
     */
    public int priority;

    /**
     * source file whole path.
     */
    public String srcFilePath = "";

    /**
     * decompress kit apk file full path
     */
    public String kitCodePath = "";

    /**
     * decompress module file full path
     */
    public String moduleCodePath = "";

    /**
     * process module in kit apk
     */
    public int moduleResult = -1;


    /**
     * package name of kit apk.
     */
    public String packageName;

    /**
     * version code of kit apk.
     */
    public int versionCode;

    /**
     * File name of the kit apk.
     */
    public String apkFileName;

    /**
     * kit info list in kit apk.
     */
    public List<KitInfo> kitInfoList;

    /**
     * module dependencies info
     */
    public String dependencies;

    /**
     * json info status
     */
    public int jsonInfoStatus;

    /**
     * It is the fileSize(byte) of the kit apk
     */
    public long fileSize = 0;

    public String extraMsg;

    /**
     * The minSdkVersion of assets kit
     */
    public int minSdkVersion = -1;

    public String armeabiType;
    /**
     * The constructor
     */
    public KitApk() {

    }

    /**
     * The other fields keep their defaults: paths are empty strings, moduleResult and
     * minSdkVersion are -1, and kitInfoList is null.
     */
    public KitApk(String apkFileName, String packageName, int versionCode) {
        this.apkFileName = apkFileName;
        this.packageName = packageName;
        this.versionCode = versionCode;
    }

    /**
     * contain kit or not
     *
     * @return boolean
     */
    public boolean containsKit() {
        // kitInfoList must be set first, because it stays null until setKitInfoList gets a
        // non-null list. An empty list returns false.
        for (KitInfo kitInfo : kitInfoList) {
            int kitType = kitInfo.getType();
            // kit types 1 and 4 carry a kit
            if (kitType == 1
                    || kitType == 4) {
                return true;
            }
        }
        return false;
    }

    /**
     * contain module or not
     *
     * @return boolean
     */
    public boolean containsModule() {
        // Same precondition as containsKit. Type 4 counts here and in containsKit, so an apk can
        // contain both a kit and a module.
        for (KitInfo kitInfo : kitInfoList) {
            int kitType = kitInfo.getType();
            // kit types 2, 3 and 4 carry a module
            if (kitType == 2
                    || kitType == 3
                    || kitType == 4) {
                return true;
            }
        }
        return false;
    }

    /**
     * get apk file name
     *
     * @return String
     */
    public String getApkFileName() {
        return apkFileName;
    }

    /**
     * get kitCodePath
     * @return String get kitCodePath
     */
    public String getKitCodePath() {
        return kitCodePath;
    }

    /**
     * get kit info
     *
     * @return List KitInfo List
     */
    public List<KitInfo> getKitInfoList() {
        return kitInfoList;
    }

    /**
     * get moduleCodePath
     * @return String get moduleCodePath
     */
    public String getModuleCodePath() {
        return moduleCodePath;
    }

    /**
     * get moduleResult
     * @return int get  moduleResult
     */
    public int getModuleResult() {
        return moduleResult;
    }

    /**
     * get package nam
     *
     * @return package name
     */
    public String getPackageName() {
        return packageName;
    }

    /**
     * get srcFilePath
     * @return String get srcFilePath
     */
    public String getSrcFilePath() {
        return srcFilePath;
    }

    /**
     * get versionCode
     * @return int get versionCode
     */
    public int getVersionCode() {
        return versionCode;
    }

    /**
     * set kitCodePath
     * @param kitCodePath kitCodePath
     */
    public void setKitCodePath(String kitCodePath) {
        this.kitCodePath = kitCodePath;
    }

    /**
     * set moduleCodePath
     * @param moduleCodePath new moduleCodePath
     */
    public void setModuleCodePath(String moduleCodePath) {
        this.moduleCodePath = moduleCodePath;
    }

    /**
     * set package name
     *
     * @param packageName packageName
     */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * set srcFilePath
     * @param srcFilePath new srcFilePath
     */
    public void setSrcFilePath(String srcFilePath) {
        this.srcFilePath = srcFilePath;
    }

    /**
     * set versionCode
     * @param versionCode new versionCode
     */
    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    /**
     * set moduleRet
     * @param moduleResult new moduleRet
     */
    public void setModuleResult(int moduleResult) {
        this.moduleResult = moduleResult;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setArmeabiType(String type){
        this.armeabiType = type;
    }

    public String getArmeabiType(){
        return this.armeabiType;
    }

    /**
     * set apk file name
     *
     * @param apkFileName apk file name
     */
    public void setApkFileName(String apkFileName) {
        this.apkFileName = apkFileName;
    }

    /**
     * Set KitInfo information for this apk
     *
     * @param kitInfoList List
     */
    public void setKitInfoList(List<KitInfo> kitInfoList) {
        // A null argument leaves the current list as it was instead of clearing it.
        if (kitInfoList == null) {
            return;
        }
        // Copies into a new ArrayList, so later adds or removes on the caller's list do not reach
        // this apk. The KitInfo elements themselves are shared.
        this.kitInfoList = new ArrayList<>();
        this.kitInfoList.addAll(kitInfoList);
    }

    public String getDependencies() {
        return dependencies;
    }

    public void setDependencies(String dependencies) {
        this.dependencies = dependencies;
    }

    public int getJsonInfoStatus() {
        return jsonInfoStatus;
    }

    public void setJsonInfoStatus(int jsonInfoStatus) {
        this.jsonInfoStatus = jsonInfoStatus;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getExtraMsg() {
        return extraMsg;
    }

    public void setExtraMsg(String extraMsg) {
        this.extraMsg = extraMsg;
    }

    public int getMinSdkVersion() {
        return minSdkVersion;
    }

    public void setMinSdkVersion(int minSdkVersion) {
        this.minSdkVersion = minSdkVersion;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    @Override
    public String toString() {
        return "KitApk{" + "packageName=" + packageName + ", versionCode=" + versionCode + ", dependencies="
            + dependencies + ", moduleResult=" + moduleResult + ", kitInfoList=" + kitInfoList + '}';
    }

    @Override
    public int compareTo(KitApk apk) {

        // Sorts by priority, highest first. Comparing priority 5 with 3 returns 3 - 5 = -2, so the
        // priority 5 apk comes first. Equal priorities return 0.
        return apk.getPriority() - priority;
    }
}
