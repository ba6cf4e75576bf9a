package com.ixdario.fido.asmapi;

import java.io.IOException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * An OCTET STRING in the BER constructed form: its octets go out in chunks of at most 1000, each a
 * DER octet string, between an indefinite-length header and the end-of-contents octets.
 */
public final class Asn1ObjectEnumeration extends Asn1Primitive {
    private static final int CHUNK_SIZE = 1000;

    public Asn1ObjectEnumeration(byte[] bytes) {
        super(bytes);
    }

    /**
     * The chunks, in order, as DER octet strings.
     */
    public Enumeration getObjects() {
        return new Enumeration() {
            private int pos = 0;

            @Override
            public boolean hasMoreElements() {
                return pos < bytes.length;
            }

            @Override
            public Object nextElement() {
                if (pos >= bytes.length) {
                    throw new NoSuchElementException();
                }
                int end = Math.min(bytes.length, pos + CHUNK_SIZE);
                DerOctetString2 chunk = new DerOctetString2(Arrays.copyOfRange(bytes, pos, end));
                pos = end;
                return chunk;
            }
        };
    }

    @Override
    public boolean isConstructed() {
        return true;
    }

    @Override
    public int encodedLength() {
        int length = 0;
        for (Enumeration chunks = getObjects(); chunks.hasMoreElements(); ) {
            length += ((DerOctetString2) chunks.nextElement()).encodedLength();
        }
        return 2 + length + 2;
    }

    @Override
    public void encode(Asn1OutputStream out) throws IOException {
        out.writeTag(0x24);
        out.write(0x80);
        for (Enumeration chunks = getObjects(); chunks.hasMoreElements(); ) {
            ((DerOctetString2) chunks.nextElement()).encode(out);
        }
        out.write(0);
        out.write(0);
    }
}
