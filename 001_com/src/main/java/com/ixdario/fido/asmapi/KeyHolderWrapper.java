/*
 * Holds a key with domain parameters: it stores key.h() when key.l() returns non-null, and
 * otherwise stores the given key itself.
 */
package com.ixdario.fido.asmapi;

public class KeyHolderWrapper extends WrappedKeySpec {
    public com.solretix.a.d key2;
    public KeyHolderWrapper(com.solretix.a.d key, DomainParameterSpec d) {
        super(d);
        if (key.l() != null) {
            this.key2 = key.h();
        } else {
            this.key2 = key;
        }
    }

}
