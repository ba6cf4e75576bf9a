/*
 * DER primitive value that writes an application-class tag, then the content length, then the raw
 * content bytes unchanged.
 */
package com.ixdario.fido.asmapi;

import java.io.IOException;

public final class DerOctetStringValue extends DerPrimitive {
    public DerOctetStringValue(boolean constructed, int tag, byte[] contents) {
        super(constructed, tag, contents);
    }

    @Override
    public final void encode(Asn1OutputStream out) throws IOException {
        byte[] bytes = contents;
        // application class tag, with the constructed bit when set
        out.writeTag(isConstructed ? 0x60 : 0x40, tag);
        // The length must come before the contents, because a decoder needs it to know how many
        // bytes follow.
        out.writeLength(bytes.length);
        out.stream.write(bytes);
    }
}
