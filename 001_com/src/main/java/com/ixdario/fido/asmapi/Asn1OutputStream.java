package com.ixdario.fido.asmapi;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes ASN.1 encodings (BER) to a stream: tags, lengths (short form up to 127, else the count of
 * length bytes and the big-endian length) and whole values.
 */
public class Asn1OutputStream {
    public final OutputStream stream;

    public Asn1OutputStream(OutputStream stream) {
        this.stream = stream;
    }

    public final void write(int b) throws IOException {
        stream.write(b);
    }

    public void writeTag(int tag) throws IOException {
        stream.write(tag);
    }

    /**
     * A tag of the given class and form bits (flags) and number: numbers up to 30 fit in the first
     * octet, larger ones follow it in base-128 groups (the high bit set on all but the last).
     */
    public final void writeTag(int flags, int tagNo) throws IOException {
        if (tagNo < 31) {
            writeTag(flags | tagNo);
            return;
        }
        writeTag(flags | 0x1f);
        byte[] groups = new byte[5];
        int pos = groups.length;
        groups[--pos] = (byte) (tagNo & 0x7f);
        while (tagNo > 127) {
            tagNo >>>= 7;
            groups[--pos] = (byte) ((tagNo & 0x7f) | 0x80);
        }
        stream.write(groups, pos, groups.length - pos);
    }

    public final void writeLength(int length) throws IOException {
        if (length < 128) {
            stream.write(length);
            return;
        }
        int size = 1;
        for (int rest = length >>> 8; rest != 0; rest >>>= 8) {
            size++;
        }
        stream.write(0x80 | size);
        for (int shift = (size - 1) * 8; shift >= 0; shift -= 8) {
            stream.write(length >>> shift);
        }
    }

    public void writeObject(ValuesProvider valuesProvider) throws IOException {
        if (valuesProvider == null) {
            throw new IOException("null object detected");
        }
        valuesProvider.values().encode(this);
    }

    public Asn1OutputStream toDerStream() {
        return new DerOutputStream(stream);
    }

    public Asn1OutputStream toBerStream() {
        return this;
    }

    /**
     * Writes a value under an implicit tag that its caller has written already: the value's own
     * first tag is left out, the rest (lengths and contents) goes through.
     */
    public static final class ImplicitOutputStream extends Asn1OutputStream {
        private boolean first = true;

        public ImplicitOutputStream(OutputStream stream) {
            super(stream);
        }

        @Override
        public void writeTag(int tag) throws IOException {
            if (first) {
                first = false;
                return;
            }
            super.writeTag(tag);
        }
    }
}
