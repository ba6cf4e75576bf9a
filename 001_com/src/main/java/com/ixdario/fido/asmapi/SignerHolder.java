/*
 * Pairs a signer with a key and signs the key's left value on each call.
 */
package com.ixdario.fido.asmapi;

public final class SignerHolder {

    public ClusterPair key;

    public Signer signer;

    public SignerHolder(ClusterPair key, Signer signer) {
        this.key = key;
        this.signer = signer;
    }

    public final byte[] sign() {
        return signer.sign(key.left);
    }
}
