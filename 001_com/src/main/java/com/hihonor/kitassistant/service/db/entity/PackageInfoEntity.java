/*
 * Holds a package name with its app id and certificate fingerprints. Equality and hashing use only
 * packageName, so two entries for the same package match even when their appId or fingerprint
 * differ, and a set keeps just one of them.
 */
package com.hihonor.kitassistant.service.db.entity;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Objects;

import unnamed.StringHelper;

public class PackageInfoEntity {
    public String packageName;

    public String appId;

    public List<String> fingerprint;

    public PackageInfoEntity(String packageName, String appId, List<String> fingerprint) {
        this.packageName = packageName;
        this.appId = appId;
        this.fingerprint = fingerprint;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        // Changing packageName on an entry already in a hash-based collection changes its hash,
        // and lookups for that entry then miss.
        return Objects.equals(this.packageName, ((PackageInfoEntity) obj).packageName);
    }

    public String getAppId() {
        return this.appId;
    }

    public List<String> getFingerprint() {
        return this.fingerprint;
    }

    public String getPackageName() {
        return this.packageName;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.packageName);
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

    @Override
    @NonNull
    public String toString() {
        // appId passes through StringHelper.mask, packageName is printed as is, and fingerprint is
        // left out.
        return "{appId=" + StringHelper.mask(this.appId) + ", packageName=" + this.packageName + "}";
    }
}
