/*
 * Abstract identity for a file pair that subclasses define by a key, primary and secondary files,
 * an optional suffix and a version. isSameAs compares two identities from these values.
 */
package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

public abstract class FileIdentity {
    public static final File EMPTY_FILE = new File("");

    @NonNull
    public abstract File getPrimaryFile();

    @NonNull
    public abstract File getSecondaryFile();

    @NonNull
    public abstract String getKey();

    @Nullable
    public abstract String getSuffix();

    public abstract int getVersion();

    /**
     * Keys must be equal. An empty key, or this side's primary equal to EMPTY_FILE, never matches.
     * Equal secondary files then decide a match; otherwise the primaries and non-null suffixes
     * must both be equal. Version is never compared.
     */
    public boolean isSameAs(FileIdentity fileIdentity) {
        if (!getKey().equals(fileIdentity.getKey())) {
            return false;
        }
        if (getKey().equals("") || getPrimaryFile().equals(EMPTY_FILE)) {
            return false;
        }
        if (getSecondaryFile().equals(fileIdentity.getSecondaryFile())) {
            return true;
        }
        if (!getPrimaryFile().equals(fileIdentity.getPrimaryFile())) {
            return false;
        }
        String suffix = getSuffix();
        String suffix2 = fileIdentity.getSuffix();
        return suffix2 != null && suffix != null && suffix2.equals(suffix);
    }
}
