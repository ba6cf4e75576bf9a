/*
 * Holds raw bytes as an ASN.1 primitive and writes them as an OCTET STRING: tag 4, then the
 * length, then the content.
 */
package com.ixdario.fido.asmapi;

import java.io.IOException;

public final class DerOctetString2 extends Asn1Primitive {
    public DerOctetString2(byte[] bytes) {
        super(bytes);
    }

    @Override
    public final boolean isConstructed() {
        return false;
    }

    /**
     * The content becomes the DER encoding of provider.values(), not the provider's values
     * themselves.
     */
    public DerOctetString2(ValuesProvider provider) throws IOException {
        super(provider.values().getEncoded("DER"));
    }

    @Override
    public final void encode(Asn1OutputStream stream) throws IOException {
        byte[] bytes = this.bytes;
        stream.writeTag(4);
        stream.writeLength(bytes.length);
        stream.stream.write(bytes);
    }

    @Override
    public final int encodedLength() {
        byte[] bytes = this.bytes;
        return StreamUtil2.asn1LengthSize(bytes.length) + 1 + bytes.length;
    }
}
