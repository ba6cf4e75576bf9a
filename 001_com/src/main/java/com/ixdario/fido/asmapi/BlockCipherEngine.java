package com.ixdario.fido.asmapi;

import com.solretix.a.KeyAgreementSpi$ECKAEGwithSHA512KDF;

/**
 * A block cipher: set up for one direction with its key parameters, it turns one block of input
 * into one block of output and says how many bytes it wrote.
 */
public interface BlockCipherEngine {
    void init(boolean forEncryption, KeyAgreementSpi$ECKAEGwithSHA512KDF parameters);

    int getBlockSize();

    int processBlock(byte[] in, int inOff, byte[] out, int outOff);

    void reset();
}
