/*
 * Response payload that pairs a list of per-package permission entities with one fingerprint
 * entity. Plain getters and setters store and return the given references as they are, with no
 * null handling.
 */
package com.hihonor.kitassistant.service.api;

import com.hihonor.kitassistant.service.db.entity.FingerprintEntity;
import com.hihonor.kitassistant.service.db.entity.PackagePermissionEntity;

import java.util.List;

public class ContinueScopeResponseEntity {
    private List<PackagePermissionEntity> appList;
    private FingerprintEntity fingerprintWhite;

    public List<PackagePermissionEntity> getAppList() {
        return appList;
    }

    public FingerprintEntity getFingerprintWhite() {
        return fingerprintWhite;
    }

    public void setAppList(List<PackagePermissionEntity> appList) {
        this.appList = appList;
    }

    public void setFingerprintWhite(FingerprintEntity fingerprintWhite) {
        this.fingerprintWhite = fingerprintWhite;
    }
}
