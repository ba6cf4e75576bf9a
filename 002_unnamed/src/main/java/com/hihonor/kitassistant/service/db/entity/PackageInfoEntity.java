/*
 * Package record keyed by package name, carrying an app ID and a fingerprint list in public fields
 * that also have getters and setters; equality and hashing use the package name alone.
 */
package com.hihonor.kitassistant.service.db.entity;

import java.util.List;
import java.util.Objects;

import unnamed.Sanitizer;

/**
 *  DB中的实体类型
 * */
public class PackageInfoEntity {
    public PackageInfoEntity(String packageName, String appId, List<String> fingerprint) {
        this.packageName = packageName;
        this.appId = appId;
        this.fingerprint = fingerprint;
    }

    // 应用包名
    public String packageName;
    // 应用包ID
    public String appId;
    // 签名指纹列表
    public List<String> fingerprint;

    /**
     * Two entities with the same package name are equal even when their appId or fingerprint lists
     * differ, and the exact-class check keeps a subclass instance from equaling a base instance.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PackageInfoEntity p = (PackageInfoEntity) o;
        return Objects.equals(packageName, p.packageName);
    }

    public String getAppId() {
        return appId;
    }

    public List<String> getFingerprint() {
        return fingerprint;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * Hashes only packageName, matching equals, so hash-based sets and maps hold one entry per
     * package name.
     */
    @Override
    public int hashCode() {
        return Objects.hash(packageName);
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setFingerprint(List<String> fingerprint) {
        this.fingerprint = fingerprint;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * appId goes through Sanitizer.mask before printing while packageName is printed as is, and
     * fingerprints are left out.
     */
    @Override
    public String toString() {
        return "{appId=" + Sanitizer.mask(appId) + ", " +
                "packageName=" + packageName + "}";
    }
}
