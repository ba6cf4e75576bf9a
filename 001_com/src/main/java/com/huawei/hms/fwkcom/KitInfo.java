package com.huawei.hms.fwkcom;

/**
 * kit info in Kit APK.
 *
 */
public class KitInfo {
    /**
     * The consturction is called
     */
    public KitInfo() {
        // Starts with a null name and api level 1. The type stays 0, which containsKit and
        // containsModule count as neither a kit nor a module.
        this(null, 1);
    }

    /**
     * The consturction will init the kitName and apiLevel
     *
     * @param name     kit name
     * @param apiLevel kit api level
     */
    public KitInfo(String name, int apiLevel) {
        this.kitName = name;
        this.apiLevel = apiLevel;
    }

    /**
     * api level of kit.
     */
    public int apiLevel;

    /**
     * kit name.
     */
    public String kitName;

    /**
     * kit loader.
     */
    public String loader;

    /**
     *  main entry
     */
    public String mainEntry;

    /**
     * component type
     */
    public int type;

    /**
     * get apiLevel
     *
     * @return int
     */
    public int getApiLevel() {
        return apiLevel;
    }

    /**
     * get kit name
     *
     * @return String
     */
    public String getKitName() {
        return kitName;
    }

    /**
     * get kit loader
     *
     * @return String
     */
    public String getLoader() {
        return loader;
    }

    /**
     * get main entry
     *
     * @return String
     */
    public String getMainEntry() {
        return mainEntry;
    }

    /**
     * get kit type
     *
     * @return int
     */
    public int getType() {
        return type;
    }

    /**
     * set apiLevel
     *
     * @param apiLevel apiLevel
     */
    public void setApiLevel(int apiLevel) {
        this.apiLevel = apiLevel;
    }

    /**
     * set kit name
     *
     * @param kitName kit name
     */
    public void setKitName(String kitName) {
        this.kitName = kitName;
    }

    /**
     * set kit loader
     *
     * @param loader loader
     */
    public void setLoader(String loader) {
        this.loader = loader;
    }

    /**
     * set main entry
     *
     * @param mainEntry mainEntry
     */
    public void setMainEntry(String mainEntry) {
        this.mainEntry = mainEntry;
    }

    /**
     * set kit type
     *
     * @param type kit type
     */
    public void setType(int type) {
        // KitApk reads these codes: 1 is a kit, 2 and 3 are modules, and 4 is both. Other values
        // count as neither.
        this.type = type;
    }

    @Override
    public String toString() {
        return "KitInfo{" + "kitName=" + kitName + ", apiLevel=" + apiLevel + ", kitType=" + type + '}';
    }
}
