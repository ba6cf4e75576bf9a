/*
 * Holds one app patch's path, size, source and target version codes, checksum, mode and version
 * tag as public fields with setters, and supports copying and a short text form.
 */
package com.ixdario.fido.asmapi;

import org.jetbrains.annotations.NotNull;

/**
 * App patch info
 */
public class AppPatchInfo implements Cloneable {

    public String patchPath;

    public long patchSize;

    public String sourceVersionCode;

    public String targetVersionCode;

    public String patchChecksum;

    public String patchMode;

    public String patchVersionTag;

    public void setPatchSize(long patchSize) {
        this.patchSize = patchSize;
    }

    public void setPatchPath(String patchPath) {
        this.patchPath = patchPath;
    }

    public String getPatchPath() {
        return patchPath;
    }

    public void setPatchChecksum(String patchChecksum) {
        this.patchChecksum = patchChecksum;
    }

    public long getPatchSize() {
        return patchSize;
    }

    public void setPatchMode(String patchMode) {
        this.patchMode = patchMode;
    }

    public String getPatchChecksum() {
        return patchChecksum;
    }

    public void setSourceVersionCode(String sourceVersionCode) {
        this.sourceVersionCode = sourceVersionCode;
    }

    public String getPatchMode() {
        return patchMode;
    }

    public void setPatchVersionTag(String patchVersionTag) {
        this.patchVersionTag = patchVersionTag;
    }

    public String getSourceVersionCode() {
        return sourceVersionCode;
    }

    @Override
    @NotNull
    public AppPatchInfo clone() {
        // Object.clone gives a shallow copy. Every field is a String or a long, so reassigning a
        // field on the copy leaves the original unchanged. On any throwable it logs and returns a
        // fresh instance whose fields are null and whose size is 0.
        try {
            return (AppPatchInfo) super.clone();
        } catch (Throwable e) {
            AmLog.error(getClass().getSimpleName(), "clone error");
            return new AppPatchInfo();
        }
    }

    public void setTargetVersionCode(String targetVersionCode) {
        this.targetVersionCode = targetVersionCode;
    }

    public String getPatchVersionTag() {
        return patchVersionTag;
    }

    @NotNull
    @Override
    public String toString() {
        // Includes only path, size and the two version codes; checksum, mode and version tag are
        // left out.
        return "AppPatchInfo{" +
                "patchPath='" + patchPath + '\'' +
                ", patchSize=" + patchSize +
                ", sourceVersionCode='" + sourceVersionCode + '\'' +
                ", targetVersionCode='" + targetVersionCode + '\'' +
                '}';
    }
}
