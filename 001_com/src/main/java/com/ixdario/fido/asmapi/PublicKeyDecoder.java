/*
 * Reads an encoded elliptic-curve public point from a stream and wraps it as a DigestSignatureSpi
 * key. The first byte picks the encoding, and the curve's field size sets how many more bytes are
 * read. Those bytes are decoded into a point on the stored curve and paired with the same domain
 * parameters.
 */
package com.ixdario.fido.asmapi;

import com.solretix.a.DigestSignatureSpi;
import com.solretix.a.setKeyboardNavigationCluster;

import java.io.IOException;
import java.io.InputStream;

public final class PublicKeyDecoder implements KeyParser {

    /**
     * Used both to size and decode the point and as the parameters of the returned key.
     */
    public ECDomainParams curve;

    public PublicKeyDecoder(ECDomainParams eCDomainParams) {
        this.curve = eCDomainParams;
    }

    @Override
    public final setKeyboardNavigationCluster readKey(InputStream inputStream) throws IOException {
        // End of stream gives -1, which falls through to the invalid-encoding branch.
        int read = inputStream.read();
        if (read == 0) {
            throw new IOException("Sender's public key invalid.");
        }
        byte[] bArr;
        // encodings 0x02/0x03 carry one coordinate, 0x04/0x06/0x07 carry two
        if (read == 2 || read == 3) {
            // For a 256-bit field, (256 + 7) / 8 = 32, so a one-coordinate point takes 33 bytes
            // and a two-coordinate point takes 65.
            bArr = new byte[(((this.curve.ecCurve.getFieldSize() + 7) / 8) + 1)];
        } else if (read == 4 || read == 6 || read == 7) {
            bArr = new byte[(((((this.curve.ecCurve.getFieldSize() + 7) / 8) * 2) + 1))];
        } else {
            throw new IOException(new StringBuilder("Sender's public key has invalid point encoding 0x").append(Integer.toString(read, 16)).toString());
        }
        // The prefix byte is kept at index 0 because decodePoint reads the encoding from the first
        // byte.
        bArr[0] = (byte) read;
        StreamUtils2.readFullyRange(inputStream, bArr, 1, bArr.length - 1);
        return new DigestSignatureSpi(this.curve.ecCurve.decodePoint(bArr), this.curve);
    }
}
