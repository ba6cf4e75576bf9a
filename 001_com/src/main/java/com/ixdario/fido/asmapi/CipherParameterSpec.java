/*
 * Holds salt, nonce, info, key size and tag size as an AlgorithmParameterSpec. The shorter
 * constructors delegate to the full one; the three-argument form passes -1 as tagSize and null as
 * info. Salt and nonce are copied with arraycopy, so later changes to the caller's arrays do not
 * reach the spec, and a null array stays null.
 */
package com.ixdario.fido.asmapi;

import com.solretix.a.j2;

import java.security.spec.AlgorithmParameterSpec;

/**
 * {@link AlgorithmParameterSpec} holding defensive copies of the given byte arrays and sizes.
 */
public class CipherParameterSpec implements AlgorithmParameterSpec {

    /**
     * Always false after construction. No method here sets it, so isEnabled changes only through
     * direct writes to this public field.
     */
    public boolean enabled;
    public int keySize;
    /**
     * Public and mutable, so the copy made in the constructor can still be replaced by direct
     * assignment.
     */
    public byte[] nonceBytes;
    public byte[] saltBytes;
    public int tagSize;
    public byte[] infoBytes;

    public CipherParameterSpec(byte[] salt, byte[] nonce, int keySize) {
        this(salt, nonce, keySize, -1, null, (byte) 0);
    }
    public CipherParameterSpec(byte[] salt, byte[] nonce, int keySize, int tagSize, byte[] info) {
        this(salt, nonce, keySize, tagSize, info, (byte) 0);
    }
    public CipherParameterSpec(byte[] salt, byte[] nonce, int keySize, int tagSize, byte[] info, byte reserved) {
        if (salt != null) {
            byte[] copy;
            this.saltBytes = copy = new byte[salt.length];
            System.arraycopy(salt, 0, copy, 0, salt.length);
        } else {
            this.saltBytes = null;
        }
        if (nonce != null) {
            byte[] copy;
            this.nonceBytes = copy = new byte[nonce.length];
            System.arraycopy(nonce, 0, copy, 0, nonce.length);
        } else {
            this.nonceBytes = null;
        }
        this.keySize = keySize;
        this.tagSize = tagSize;
        this.infoBytes = j2.k(info);
        this.enabled = false;
    }
    public final byte[] getInfoCopy() {
        return j2.k(this.infoBytes);
    }
    public final boolean isEnabled() {
        return enabled;
    }

    public final byte[] getNonceCopy() {

        return j2.k(this.nonceBytes);
    }

    public final byte[] getSaltCopy() {

        return j2.k(this.saltBytes);
    }
}
