/*
 * Engine contract: it is initialised with a direction flag and parameters, then processes a byte
 * range and may throw KeyFactorySpi$ECDH. configure and getInstance return ints.
 */
package com.ixdario.fido.asmapi;

import com.solretix.a.KeyAgreementSpi$ECKAEGwithSHA512KDF;
import com.solretix.a.KeyFactorySpi$ECDH;

public interface KeyAgreementEngine {

    void init(boolean forEncryption, KeyAgreementSpi$ECKAEGwithSHA512KDF params);

    byte[] process(byte[] input, int offset, int length) throws KeyFactorySpi$ECDH;

    int configure();

    int getInstance();
}
