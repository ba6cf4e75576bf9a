/*
 * Interface for byte-array handlers: update takes data and a size, and decode may throw
 * KeyFactorySpi$ECDH.
 */
package com.ixdario.fido.asmapi;

import com.solretix.a.KeyFactorySpi$ECDH;

public interface BlockProcessor {
    int update(byte[] data, int size);

    int decode(byte[] data) throws KeyFactorySpi$ECDH;

}
