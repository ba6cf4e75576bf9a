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

    public final void writeTag(int tag) throws IOException {
        stream.write(tag);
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
}
