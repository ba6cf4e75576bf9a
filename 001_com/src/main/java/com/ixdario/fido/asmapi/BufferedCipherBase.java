package com.ixdario.fido.asmapi;

import com.solretix.a.KeyAgreementSpi$ECKAEGwithSHA512KDF;
import com.solretix.a.KeyAgreementSpi$MQVwithSHA512KDFAndSharedInfo;
import com.solretix.a.KeyFactorySpi$ECDH;

/**
 * A block cipher over a stream of bytes: input is buffered until a whole block can go through the
 * cipher; subclasses decide how the last block is completed.
 */
public abstract class BufferedCipherBase {
    public BlockCipherEngine cipher;
    public byte[] buffer;
    public int bufferOffset;
    public boolean encrypting;

    public final int blockSize() {
        return cipher.getBlockSize();
    }

    /** Empties the buffer and resets the cipher; the key and direction stay. */
    public void reset() {
        java.util.Arrays.fill(buffer, (byte) 0);
        bufferOffset = 0;
        cipher.reset();
    }

    public abstract void init(boolean forEncryption, KeyAgreementSpi$ECKAEGwithSHA512KDF parameters);

    public abstract int getUpdateOutputSize(int len);

    public abstract int getOutputSize(int len);

    public abstract int processBytes(byte[] input, int inOff, int len, byte[] output)
            throws KeyAgreementSpi$MQVwithSHA512KDFAndSharedInfo;

    public abstract int doFinal(byte[] out, int outOff)
            throws KeyAgreementSpi$MQVwithSHA512KDFAndSharedInfo, KeyFactorySpi$ECDH;
}
