/*
 * Contract for a cipher fed byte by byte or by array range. It is configured with a boolean flag
 * and a parameters object, and has a byte-array result method that can throw two checked
 * exceptions.
 */
package com.ixdario.fido.asmapi;

import com.solretix.a.KeyAgreementSpi$ECKAEGwithSHA512KDF;
import com.solretix.a.KeyAgreementSpi$MQVwithSHA1KDFAndSharedInfo;
import com.solretix.a.KeyAgreementSpi$MQVwithSHA512KDFAndSharedInfo;

public interface ByteStreamCipher {
    byte[] Cardinal() throws KeyAgreementSpi$MQVwithSHA1KDFAndSharedInfo, KeyAgreementSpi$MQVwithSHA512KDFAndSharedInfo;

    void setCipherParameters(boolean b, KeyAgreementSpi$ECKAEGwithSHA512KDF parameters);

    void writeBytes(byte[] bytes, int offset, int length);

    void writeByte(byte b);

    boolean init(byte[] bytes);
}
