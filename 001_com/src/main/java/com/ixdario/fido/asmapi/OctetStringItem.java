package com.ixdario.fido.asmapi;

import java.io.IOException;

public final class OctetStringItem extends BitString {

    public OctetStringItem(byte[] value, int unusedBits) {
        super(value, unusedBits);
    }

    @Override
    public final boolean isConstructed() {
        return false;
    }

    @Override
    public final void encode(Asn1OutputStream out) throws IOException {
        // Body layout: one leading byte, the unused bits, then content. Five content bytes give a
        // 6-byte body.
        byte[] encoded = new byte[1 + content.length];
        encoded[0] = (byte) getUnusedBits();
        System.arraycopy(content, 0, encoded, 1, encoded.length - 1);
        // The tag is written before the length, and both come before the body.
        out.writeTag(3);
        out.writeLength(encoded.length);
        out.stream.write(encoded);
    }

    @Override
    public final int encodedLength() {
        // Tag byte, plus the length field size for content+1, plus the body itself.
        return 1 + StreamUtil2.asn1LengthSize(content.length + 1) + content.length + 1;
    }
}
