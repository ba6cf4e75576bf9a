/*
 * Composite cache key that pairs a source key with a signature, both Charsets2 values, and derives
 * equality, hashing and digest input from the pair in a fixed order.
 */
package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public final class DataCacheKey implements Charsets2 {
    public final Charsets2 sourceKey;
    public final Charsets2 signature;

    public DataCacheKey(Charsets2 sourceKey, Charsets2 signature) {
        this.sourceKey = sourceKey;
        this.signature = signature;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Source goes into the digest before signature, so reordering these two calls changes
        // every disk key produced.
        sourceKey.updateDiskCacheKey(messageDigest);
        signature.updateDiskCacheKey(messageDigest);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof DataCacheKey) {
            DataCacheKey other = (DataCacheKey) o;
            return sourceKey.equals(other.sourceKey)
                    && signature.equals(other.signature);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = sourceKey.hashCode();
        // Standard 31-multiplier mix that agrees with equals: a source hash of 2 and a signature
        // hash of 5 give 31*2+5 = 67.
        result = 31 * result + signature.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "DataCacheKey{"
                + "sourceKey=" + sourceKey
                + ", signature=" + signature
                + '}';
    }
}
